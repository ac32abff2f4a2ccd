/*
 * Handles the reply about one service's time of day in a multi-service appointment search.
 * Depending on that reply, it either counts the service as finished or starts downloading the
 * service's booked appointments. Every service's callback shares the counter, the services list
 * and the days holder. So whichever reply brings the counter up to the number of services builds
 * the AgendaBuilder and passes it to onResult with code 1. A reply that is not code 5 but carries
 * a String agenda id hands this same shared state on to a MultipleAppointmentLoader.
 */
package com.lantarel.CitasClient.activitys.multiple_appointment;

import android.util.Log;

import app.firebase.FirebaseDatabaseUtil;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;
import java.util.ArrayList;
import java.util.Date;

import app.booking.AgendaProperties;
import app.booking.Appointment;
import app.booking.ResultLog;



import app.schedule.AgendaBuilder;
import app.schedule.Day;
import app.schedule.ServiceItem;

public final class AppointmentDownloadCallback
extends Lambda
implements Function1 {
    public final ArrayList<ServiceItem> services;
    public final Function1<ResultLog, Unit> onResult;
    public final String agendaId;
    public final int duration;
    public final ServiceItem service;
    public final String agendaName;
    public final String barberUid;
    public final MultipleAppointmentState.SlotBuilder slotBuilder;
    public final Date date;
    /**
     * Shared with the callbacks of every other service in the same search; each service adds one
     * when it is done, and the total is compared with services.size().
     */
    public final Ref.IntRef counter;
    public final String tag;
    public final Ref.ObjectRef<AgendaProperties> agendaHolder;
    public final Ref.ObjectRef<ArrayList<Day>> days;

    @Override
    public final Object invoke(Object object) {
        ResultLog milestoneO = (ResultLog)object;
        Log.d("MultipleAppointmentController", milestoneO.logText);
        Log.d("\ud83e\udd86", this.service.hairdresser.username + "  " + this.service.duration + " " + this.agendaName + " " + this.barberUid);
        // Code 5 counts this service as finished without downloading anything more for it.
        if (milestoneO.result == 5) {
            ++this.counter.element;
            // Once every service has reported, the collected days are handed over
            if (this.services.size() == this.counter.element) {
                AgendaBuilder agendaBuilder = new AgendaBuilder();
                for (Day day : this.days.element) {
                    ArrayList<Appointment> arrayList = new ArrayList<Appointment>();
                    ArrayList<Appointment> freeAppointments = new ArrayList<Appointment>();
                    // Appointments of type 3 are dropped before the day is added; for a day
                    // holding types 2, 3, 2 the builder receives only the two type-2 entries.
                    for (Object element : (Iterable) day.appointments) {
                        Appointment appointment = (Appointment)element;
                        if (appointment.type != 3) {
                            freeAppointments.add(appointment);
                        }
                    }
                    arrayList.addAll(freeAppointments);
                    // Every day is added with this callback's own service duration, whereas
                    // collectedDays in AvailabilityCheckCallback uses each day's stored duration.
                    agendaBuilder.addDay(day.hairdresser, day.horario, day.properties, this.service.duration, arrayList);
                }
                Function1<ResultLog, Unit> callback = this.onResult;
                callback.invoke(new ResultLog(agendaBuilder, 1, null, "MultipleAppointmentController" + ' ' + this.tag + ":successful \ud83d\udc4d Datos descargados"));
            }
        } else {
            Object data = milestoneO.data;
            String idAgenda = data instanceof String ? (String)data : null;
            // Without a String agenda id the reply ends here: the counter is not advanced, so this
            // service never counts toward the final report.
            if (idAgenda == null) return Unit.INSTANCE;
            ServiceItem serviceItem = this.service;
            String uidPeluquero = serviceItem.hairdresser.uid;
            // The loader gets the same counter, days holder and onResult, so the final report can
            // come from it rather than from this callback.
            FirebaseDatabaseUtil.fetchBookedAppointments(uidPeluquero, this.agendaId, this.agendaName, new MultipleAppointmentLoader(idAgenda, this.agendaName, serviceItem, this.slotBuilder, this.agendaHolder, this.date, this.duration, this.days, this.counter, this.services, this.onResult, this.tag));
        }
        return Unit.INSTANCE;
    }

    public AppointmentDownloadCallback(ServiceItem serviceItem, String agendaName, String barberUid, Ref.IntRef counter, ArrayList<ServiceItem> arrayList, Ref.ObjectRef<ArrayList<Day>> days, Function1<? super ResultLog, Unit> onResult, String tag, String agendaId, MultipleAppointmentState.SlotBuilder slotBuilder, Ref.ObjectRef<AgendaProperties> agendaHolder, Date date, int n) {
        // Arity 1 matches the single ResultLog argument that invoke receives.
        super(1);
        this.service = serviceItem;
        this.agendaName = agendaName;
        this.barberUid = barberUid;
        this.counter = counter;
        this.services = arrayList;
        this.days = days;
        this.onResult = (Function1<ResultLog, Unit>) onResult;
        this.tag = tag;
        this.agendaId = agendaId;
        this.slotBuilder = slotBuilder;
        this.agendaHolder = agendaHolder;
        this.date = date;
        this.duration = n;
    }
}
