/*
 * Continues the search once the salon node has been read. If the result does not carry a
 * Barbershop, it emits a status 3 error for the caller's callback and stops there. Otherwise it
 * builds an AgendaScanContinuation from the salon, the service items, the day and the shared citas
 * list. It then reads that day's booked appointments under multiple_appointment_book_by_chair
 * once, handing them to that continuation.
 */
package com.lantarel.CitasClient.activitys.agenda_multiple_por_sillon_v2;

import android.util.Log;

import app.agenda.BookedAppointmentsListener;
import app.agenda.MiscHelpers;
import app.booking.Barbershop;
import app.booking.ResultLog;
import app.schedule.Day;
import app.schedule.ServiceItem;

import com.lantarel.CitasClient.activitys.agenda_multiple_por_sillon_v2.AgendaMultipleSharedState.SlotGenerator;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.Date;

import kotlin.jvm.functions.Function1;

import com.google.firebase.database.FirebaseDatabase;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

public final class FetchAvailableSlotsContinuation extends Lambda implements Function1 {
    public final String $barberiaId;
    public final Function1<ResultLog, Unit> $callback;
    public final String $dateFirebase;
    public final String $weekDay;
    public final ArrayList<ServiceItem> $agendas;
    public final ArrayList<Day> $appointments;
    public final Date $day;
    /**
     * Holds the numberChairs value given to fetchCitasDisponibles, passed on unchanged as the
     * sillon value.
     */
    public final int $sillon;
    /**
     * Always taken from AgendaMultipleSharedState.generator rather than from a constructor
     * argument.
     */
    public final SlotGenerator $slotGenerator;

    public FetchAvailableSlotsContinuation(Function1<? super ResultLog, Unit> callback, String barberiaId, String dateFirebase, ArrayList agendas, Date day, String weekDay, ArrayList appointments, int sillon) {
        super(1);
        this.$callback = (Function1<ResultLog, Unit>) callback;
        this.$barberiaId = barberiaId;
        this.$dateFirebase = dateFirebase;
        this.$slotGenerator = AgendaMultipleSharedState.generator;
        this.$agendas = agendas;
        this.$day = day;
        this.$weekDay = weekDay;
        this.$appointments = appointments;
        this.$sillon = sillon;
    }

    @Override
    public final Object invoke(Object obj) {
        Object obj2;
        ResultLog milestoneO = (ResultLog) obj;
        Intrinsics.checkNotNullParameter(milestoneO, "milestoneO");
        Log.d("AgendaMultiplePorSillonV2Controller", milestoneO.logText);
        // Null data and data of any other type both lead to the error branch.
        Object obj3 = milestoneO.data;
        if (obj3 instanceof Barbershop) {
            obj2 = (Barbershop) obj3;
        } else {
            obj2 = null;
        }
        if (obj2 == null) {
            // The error goes through MiscHelpers.emitValueEvent with $callback instead of calling
            // $callback directly, and no later continuation is created.
            MiscHelpers.emitValueEvent(null, 3, "\ud83d\udc88 La barbería actualmente no está disponible \ud83d\ude41", "AgendaMultiplePorSillonV2Controller fetchCitasDisponibles:error ❌ la barbería no está disponible", FetchAvailableSlotsContinuation.this.$callback);
            return Unit.INSTANCE;
        }
        String barberiaId = FetchAvailableSlotsContinuation.this.$barberiaId;
        String dateFirebase = FetchAvailableSlotsContinuation.this.$dateFirebase;
        // The tag fetchCitasDisponibles ends up in the log text of every later result in this
        // chain.
        AgendaScanContinuation agendaScanContinuation = new AgendaScanContinuation(FetchAvailableSlotsContinuation.this.$slotGenerator, FetchAvailableSlotsContinuation.this.$agendas, FetchAvailableSlotsContinuation.this.$callback, "fetchCitasDisponibles", barberiaId, FetchAvailableSlotsContinuation.this.$day, (Barbershop) obj2, FetchAvailableSlotsContinuation.this.$weekDay, dateFirebase, FetchAvailableSlotsContinuation.this.$appointments, FetchAvailableSlotsContinuation.this.$sillon);
        Intrinsics.checkNotNullParameter(barberiaId, "idBarberia");
        Intrinsics.checkNotNullParameter(dateFirebase, "dateFirebase");
        // A fresh empty list is wrapped in an ObjectRef and given to BookedAppointmentsListener
        // together with the next continuation.
        Ref.ObjectRef objectRef = new Ref.ObjectRef();
        objectRef.element = new ArrayList();
        // Reads multiple_appointment_book_by_chair/<barberiaId>/days/<dateFirebase>/citas once.
        FirebaseDatabase.getInstance().getReference("multiple_appointment_book_by_chair").child(barberiaId).child("days").child(dateFirebase).child("citas").addListenerForSingleValueEvent(new BookedAppointmentsListener(agendaScanContinuation, objectRef));
        return Unit.INSTANCE;
    }
}
