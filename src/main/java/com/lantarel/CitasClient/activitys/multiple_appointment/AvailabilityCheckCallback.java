/*
 * Decides from one hairdresser's agenda properties whether a service in a multi-service search can
 * be booked on the requested date. The date is treated as closed in four cases: the agenda lists
 * it as closed; the barbershop closes it and the agenda does not open it; or barberUid appears in
 * the agenda's personal schedule day names, with or without the barbershop's closed weekdays, and
 * the agenda does not open the date. A closed service only advances the shared counter. Otherwise
 * the time of day is fetched with an AppointmentDownloadCallback that carries the same counter,
 * days holder and onResult, so the search reports once, from whichever service finishes last.
 */
package com.lantarel.CitasClient.activitys.multiple_appointment;

import app.firebase.FirebaseDatabaseUtil;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;
import java.util.ArrayList;
import java.util.Date;

import app.booking.AgendaProperties;
import app.booking.Appointment;
import app.booking.Barbershop;
import app.booking.ResultLog;



import app.schedule.AgendaBuilder;
import app.schedule.Day;
import app.schedule.ServiceItem;

public final class AvailabilityCheckCallback
extends Lambda
implements Function1 {
    public final Barbershop barbershop;
    public final int duration;
    public final ArrayList<ServiceItem> services;
    public final String barberUid;
    public final Function1<ResultLog, Unit> onResult;
    public final String label;
    public final String agendaName;
    public final MultipleAppointmentState.SlotBuilder slotBuilder;
    public final ServiceItem service;
    public final Date endDate;
    public final Date date;
    public final String agendaId;
    public final Ref.IntRef counter;
    public final Ref.ObjectRef<ArrayList<Day>> days;

    @Override
    public final Object invoke(Object object) {
        ResultLog milestoneO = (ResultLog)object;
        // Starts as empty properties so the checks below still run when the reply carries no
        // AgendaProperties; this holder is later handed to the download callback.
        Ref.ObjectRef<AgendaProperties> agendaHolder = new Ref.ObjectRef<AgendaProperties>();
        agendaHolder.element = new AgendaProperties();
        Object data = milestoneO.data;
        AgendaProperties agendaProperties = data instanceof AgendaProperties ? (AgendaProperties)data : null;
        if (agendaProperties != null) {
            agendaHolder.element = agendaProperties;
        }
        // The checks run in order and the first match wins: dates the agenda closes beat any
        // opening, while the barbershop closures and day-name rules give way to the agenda's open
        // dates.
        if (agendaHolder.element.closedDayDates().contains(this.date)) {
            // A closed service is counted at once, because no download will run to count it later.
            ++this.counter.element;
            if (this.services.size() == this.counter.element) {
                Function1<ResultLog, Unit> callback = this.onResult;
                // When the closing service is the last to report, it hands over the days that the
                // other services downloaded, and this result 5 with no data only when there are
                // none. If another service is still downloading, that download sends the final
                // result instead.
                callback.invoke(this.days.element.isEmpty() ? new ResultLog(null, 5, "\ud83d\ude4b\ud83c\udffb\u200d\u2642 \ufe0fNo hay citas disponibles este d\u00eda", "MultipleAppointmentController" + ' ' + this.label + ":notExist \u26a0\ufe0f  No hay citas disponibles.") : this.collectedDays());
            }
        } else if (this.barbershop.getClosedDates().contains(this.date) && !agendaHolder.element.openDayDates().contains(this.date)) {
            // The barbershop closes this date and the agenda does not reopen it, so the service is
            // counted as done.
            ++this.counter.element;
            if (this.services.size() == this.counter.element) {
                Function1<ResultLog, Unit> callback = this.onResult;
                callback.invoke(this.days.element.isEmpty() ? new ResultLog(null, 5, "\ud83d\ude4b\ud83c\udffb\u200d\u2642\ufe0f No hay citas disponibles este d\u00eda", "MultipleAppointmentController" + ' ' + this.label + ":notExist \u26a0\ufe0f  No hay citas disponibles.") : this.collectedDays());
            }
        } else if (this.barbershop.getClosedWeekdays().contains(this.barberUid) && !agendaHolder.element.openDayDates().contains(this.date) && agendaHolder.element.personalSchedule.getDayNames().contains(this.barberUid)) {
            ++this.counter.element;
            if (this.services.size() == this.counter.element) {
                Function1<ResultLog, Unit> callback = this.onResult;
                callback.invoke(this.days.element.isEmpty() ? new ResultLog(null, 5, "\ud83d\ude4b\ud83c\udffb\u200d\u2642\ufe0f No hay citas disponibles este d\u00eda", "MultipleAppointmentController" + ' ' + this.label + ":notExist \u26a0\ufe0f  No hay citas disponibles.") : this.collectedDays());
            }
        } else if (agendaHolder.element.personalSchedule.getDayNames().contains(this.barberUid) && !agendaHolder.element.openDayDates().contains(this.date)) {
            // The barbershop's closed weekdays are not consulted here: barberUid in the agenda's
            // personal schedule day names alone closes the date unless it is an open date.
            ++this.counter.element;
            if (this.services.size() == this.counter.element) {
                Function1<ResultLog, Unit> callback = this.onResult;
                callback.invoke(this.days.element.isEmpty() ? new ResultLog(null, 5, "\ud83d\ude4b\ud83c\udffb\u200d\u2642\ufe0f No hay citas disponibles este d\u00eda", "MultipleAppointmentController" + ' ' + this.label + ":notExist \u26a0\ufe0f  No hay citas disponibles.") : this.collectedDays());
            }
        } else {
            // An open date hands the service to the time-of-day fetch; endDate, not date, becomes
            // the date given to the download callback.
            ServiceItem serviceItem = this.service;
            String uidPeluquero = serviceItem.hairdresser.uid;
            FirebaseDatabaseUtil.fetchTimeOfDaySelected(uidPeluquero, this.agendaId, this.barbershop.id, this.agendaName, this.barberUid, new AppointmentDownloadCallback(serviceItem, this.agendaName, this.barberUid, this.counter, this.services, this.days, this.onResult, this.label, this.agendaId, this.slotBuilder, agendaHolder, this.endDate, this.duration));
        }
        return Unit.INSTANCE;
    }

    /**
     * The days collected so far, in the result that a download reporting last gives.
     */
    private ResultLog collectedDays() {
        AgendaBuilder agendaBuilder = new AgendaBuilder();
        for (Day day : this.days.element) {
            // Type 3 appointments are left out, and each day keeps its own duration; for example,
            // a day stored with 45 minutes is added with 45 whatever this service lasts.
            ArrayList<Appointment> withoutBreaks = new ArrayList<>();
            for (Appointment appointment : day.appointments) {
                if (appointment.type != 3) {
                    withoutBreaks.add(appointment);
                }
            }
            agendaBuilder.addDay(day.hairdresser, day.horario, day.properties, day.duration, withoutBreaks);
        }
        // Code 1 with the builder is the same success shape that a download reporting last
        // produces.
        return new ResultLog(agendaBuilder, 1, null, "MultipleAppointmentController " + this.label + ":successful \ud83d\udc4d Datos descargados");
    }

    /**
     * date2 is stored as endDate and n as duration; both only travel on to the download callback.
     */
    public AvailabilityCheckCallback(Date date, Ref.IntRef counter, ArrayList<ServiceItem> arrayList, Function1<? super ResultLog, Unit> onResult, String label, Barbershop barbershop, String barberUid, ServiceItem serviceItem, String agendaId, String agendaName, Ref.ObjectRef<ArrayList<Day>> days, MultipleAppointmentState.SlotBuilder slotBuilder, Date date2, int n) {
        super(1);
        this.date = date;
        this.counter = counter;
        this.services = arrayList;
        this.onResult = (Function1<ResultLog, Unit>) onResult;
        this.label = label;
        this.barbershop = barbershop;
        this.barberUid = barberUid;
        this.service = serviceItem;
        this.agendaId = agendaId;
        this.agendaName = agendaName;
        this.days = days;
        this.slotBuilder = slotBuilder;
        this.endDate = date2;
        this.duration = n;
    }
}
