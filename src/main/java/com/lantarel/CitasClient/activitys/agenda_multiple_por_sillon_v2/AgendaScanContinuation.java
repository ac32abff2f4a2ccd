/*
 * Handles the booked appointments of the searched day and starts one agenda-properties read for
 * each selected service item. When the result carries an ArrayList, it is appended to
 * AgendaMultipleSharedState.agendaSlots. A new IntRef counter is created here and shared by every
 * SlotSearchContinuation of this pass, so each service item that ends without slots is counted
 * toward one total. The counter is compared with the number of service items, and the continuation
 * whose increment makes the two equal is the one that reports to callback.
 */
package com.lantarel.CitasClient.activitys.agenda_multiple_por_sillon_v2;

import android.util.Log;

import app.booking.Barbershop;
import app.booking.ResultLog;
import app.firebase.AgendaPropertiesListener;
import app.schedule.Day;
import app.schedule.ServiceItem;

import com.lantarel.CitasClient.activitys.agenda_multiple_por_sillon_v2.AgendaMultipleSharedState.SlotGenerator;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

import kotlin.jvm.functions.Function1;

import com.google.firebase.database.FirebaseDatabase;

import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AgendaScanContinuation extends Lambda implements Function1 {
    /**
     * Label added to the log text of every result, set to fetchCitasDisponibles by
     * FetchAvailableSlotsContinuation.
     */
    public final String $TAG;
    public final String $barberiaId;
    public final Barbershop $barberia;
    public final ArrayList<ServiceItem> $agendas;
    public final Function1<ResultLog, Unit> $callback;
    public final String $fechaFirebase;
    public final ArrayList<Day> $citas;
    public final Date $day;
    /**
     * Holds the numberChairs value given to fetchCitasDisponibles.
     */
    public final int $sillon;
    public final String $weekDay;
    public final SlotGenerator $slotGenerator;

    /**
     * Stores the values the per-agenda continuations need; super(1) marks this as a one-argument
     * function.
     */
    public AgendaScanContinuation(SlotGenerator slotGenerator, ArrayList<ServiceItem> agendas, Function1<? super ResultLog, Unit> callback, String tag, String barberiaId, Date day, Barbershop barberia, String weekDay, String fechaFirebase, ArrayList<Day> citas, int sillon) {
        super(1);
        this.$slotGenerator = slotGenerator;
        this.$agendas = agendas;
        this.$callback = (Function1<ResultLog, Unit>) callback;
        this.$TAG = tag;
        this.$barberiaId = barberiaId;
        this.$day = day;
        this.$barberia = barberia;
        this.$weekDay = weekDay;
        this.$fechaFirebase = fechaFirebase;
        this.$citas = citas;
        this.$sillon = sillon;
    }

    @Override
    public final Object invoke(Object obj) {
        ResultLog milestoneO = (ResultLog) obj;
        Intrinsics.checkNotNullParameter(milestoneO, "milestoneO");
        Log.d("AgendaMultiplePorSillonV2Controller", milestoneO.logText);
        ArrayList bookedSlots;
        Object data = milestoneO.data;
        // Data of any other type, including null, is treated as no booked appointments.
        if (data instanceof ArrayList) {
            bookedSlots = (ArrayList) data;
        } else {
            bookedSlots = null;
        }
        if (bookedSlots != null) {
            AgendaMultipleSharedState.agendaSlots.addAll(bookedSlots);
        }
        // Counter shared by every continuation started from this call; it begins at zero and is
        // compared against the number of service items.
        Ref.IntRef bonoCounter = new Ref.IntRef();
        Iterator<ServiceItem> it = AgendaScanContinuation.this.$agendas.iterator();
        while (it.hasNext()) {
            ServiceItem serviceItem = it.next();
            int duracion = serviceItem.duration;
            // A zero duration skips the properties read for that item and counts it straight away.
            if (duracion != 0) {
                String uidPeluquero = serviceItem.hairdresser.uid;
                String barberiaId = AgendaScanContinuation.this.$barberiaId;
                Date date = AgendaScanContinuation.this.$day;
                ArrayList<ServiceItem> agendas = AgendaScanContinuation.this.$agendas;
                Function1<ResultLog, Unit> callback = AgendaScanContinuation.this.$callback;
                String tag = AgendaScanContinuation.this.$TAG;
                Barbershop barbershop = AgendaScanContinuation.this.$barberia;
                String weekDay = AgendaScanContinuation.this.$weekDay;
                String fechaFirebase = AgendaScanContinuation.this.$fechaFirebase;
                ArrayList<Day> citas = AgendaScanContinuation.this.$citas;
                int sillon = AgendaScanContinuation.this.$sillon;
                SlotGenerator slotGenerator = AgendaScanContinuation.this.$slotGenerator;
                // Each continuation receives its own item and duration along with the shared
                // counter and the shared citas list.
                SlotSearchContinuation slotSearchContinuation = new SlotSearchContinuation(date, bonoCounter, agendas, callback, tag, barbershop, weekDay, serviceItem, barberiaId, fechaFirebase, citas, sillon, slotGenerator, duracion);
                Intrinsics.checkNotNullParameter(uidPeluquero, "uidPeluquero");
                Intrinsics.checkNotNullParameter(barberiaId, "idAgenda");
                // Reads agendas/<hairdresser uid>/<barberiaId>/properties once; barberiaId serves
                // as the agenda key in this path.
                FirebaseDatabase.getInstance().getReference("agendas").child(uidPeluquero).child(barberiaId).child("properties").addListenerForSingleValueEvent(new AgendaPropertiesListener(uidPeluquero, slotSearchContinuation));
            } else {
                // agendas without a service time count as done; the last one reports that nothing is available
                bonoCounter.element++;
                // For example, with three items that all have duration zero, the third increment
                // brings the count to 3, which equals the size, so status 5 is reported; if any
                // item has a nonzero duration, the count cannot reach the size inside this loop.
                if (AgendaScanContinuation.this.$agendas.size() == bonoCounter.element) {
                    Function1<ResultLog, Unit> callback = AgendaScanContinuation.this.$callback;
                    callback.invoke(new ResultLog(null, 5, "\ud83d\ude4b\ud83c\udffb\u200d\u2642\ufe0f No hay tiempo de servicios", "AgendaMultiplePorSillonV2Controller " + AgendaScanContinuation.this.$TAG + ":notExist ⚠️  No hay citas disponibles."));
                    return Unit.INSTANCE;
                }
            }
        }
        return Unit.INSTANCE;
    }
}
