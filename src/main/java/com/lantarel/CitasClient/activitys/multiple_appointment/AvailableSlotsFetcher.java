/*
 * Starts the multi-service availability search once the barbershop has been read. A reply carrying
 * a Barbershop fans out into one agenda-properties read per service; any other reply ends the
 * search with code 3. All services share one counter and one days holder. The
 * AvailabilityCheckCallback and download callbacks they lead to report to onResult once that
 * counter reaches the number of services.
 */
package com.lantarel.CitasClient.activitys.multiple_appointment;

import android.util.Log;

import app.firebase.AgendaPropertiesListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

import app.booking.Barbershop;
import app.booking.ResultLog;


import com.google.firebase.database.FirebaseDatabase;


import app.schedule.Day;
import app.schedule.ServiceItem;

public final class AvailableSlotsFetcher
extends Lambda
implements Function1 {
    public final ArrayList<ServiceItem> services;
    public final Function1<ResultLog, Unit> onResult;
    public final Date date;
    public final String agendaName;
    public final String barberName;
    public final MultipleAppointmentState.SlotBuilder slotBuilder;
    public final Date endDate;
    public final String agendaId;
    public final Ref.ObjectRef<ArrayList<Day>> barbershopHolder;

    @Override
    public final Object invoke(Object object) {
        ResultLog milestoneO = (ResultLog)object;
        Log.d("MultipleAppointmentController", milestoneO.logText);
        Object data = milestoneO.data;
        Barbershop barbershop = data instanceof Barbershop ? (Barbershop)data : null;
        if (barbershop != null) {
            // One counter per search: zero-duration services are counted here synchronously, and
            // the others later from their asynchronous callbacks.
            Ref.IntRef counter = new Ref.IntRef();
            Iterator<ServiceItem> iterator = this.services.iterator();
            while (iterator.hasNext()) {
                ServiceItem service = iterator.next();
                int n = service.duration;
                // A service with no duration is counted without any read; with two services both
                // at 0 minutes, the counter reaches 2 on the second, and the code-5
                // no-service-time result is sent from here.
                if (n == 0) {
                    ++counter.element;
                    if (this.services.size() == counter.element) {
                        Function1<ResultLog, Unit> callback = this.onResult;
                        callback.invoke(new ResultLog(null, 5, "\ud83d\ude4b\ud83c\udffb\u200d\u2642\ufe0f No hay tiempo de servicios", "MultipleAppointmentController fetchCitasDisponibles:notExist \u26a0\ufe0f  No hay citas disponibles."));
                        // The counter can equal the list size only on the last item, since each
                        // item adds at most one here, so this break ends a loop that is already
                        // finishing.
                        break;
                    }
                    continue;
                }
                String uidPeluquero = service.hairdresser.uid;
                // barberName goes in the barberUid position, and the holder named barbershopHolder
                // is the shared list of days.
                AvailabilityCheckCallback availabilityCheck = new AvailabilityCheckCallback(this.date, counter, this.services, this.onResult, "fetchCitasDisponibles", barbershop, this.barberName, service, this.agendaId, this.agendaName, this.barbershopHolder, this.slotBuilder, this.endDate, n);
                // Reads the properties of the hairdresser's agenda
                FirebaseDatabase.getInstance().getReference("agendas").child(uidPeluquero).child(this.agendaId).child("properties").addListenerForSingleValueEvent(new AgendaPropertiesListener(uidPeluquero, availabilityCheck));
            }
            return Unit.INSTANCE;
        }
        // Without a Barbershop no service is checked, and the search ends with code 3.
        Function1<ResultLog, Unit> callback = this.onResult;
        callback.invoke(new ResultLog(null, 3, "\ud83d\udc88 La barber\u00eda actualmente no est\u00e1 disponible \ud83d\ude41", "MultipleAppointmentController fetchCitasDisponibles:error \u274c la barber\u00eda no est\u00e1 disponible"));
        return Unit.INSTANCE;
    }

    public AvailableSlotsFetcher(Function1<? super ResultLog, Unit> resultCallback, ArrayList<ServiceItem> serviceItems, String agendaId, Date date, String barberName, String agendaName, Ref.ObjectRef<ArrayList<Day>> objectRef, Date date2) {
        super(1);
        this.onResult = (Function1<ResultLog, Unit>) resultCallback;
        this.services = serviceItems;
        this.agendaId = agendaId;
        this.date = date;
        this.barberName = barberName;
        this.agendaName = agendaName;
        this.barbershopHolder = objectRef;
        // Taken from the static MultipleAppointmentState, so every search uses the same
        // SlotBuilder instance.
        this.slotBuilder = MultipleAppointmentState.slotBuilder;
        this.endDate = date2;
    }
}
