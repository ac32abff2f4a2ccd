/*
 * Per-stylist callback of a multi-stylist agenda load: each call turns one stylist's bookings for
 * the day into a Day whose list mixes those bookings with free slots from
 * MultipleAppointmentState.SlotBuilder.buildSlots. Slot generation goes through shared static
 * state: buildSlots appends to MultipleAppointmentState.appointments, and the loader copies out
 * only the entries added after the index it noted at the start. The Ref holders days and counter
 * are shared by all loaders of one request, so whichever callback finishes last builds the
 * AgendaBuilder and calls onResult.
 */
package com.lantarel.CitasClient.activitys.multiple_appointment;

import android.util.Log;

import app.agenda.ByKeyComparator;
import app.appointments.AppUtils;
import app.booking.AgendaProperties;
import app.booking.Appointment;
import app.booking.ResultLog;
import app.booking.ScheduleSlot;
import app.booking.UserProfile2;
import app.schedule.AgendaBuilder;
import app.schedule.Day;
import app.schedule.ServiceItem;

import java.util.ArrayList;
import java.util.Date;
import java.util.Map;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

/**
 * Receives one stylist's booked appointments of the day and fills the gaps of the day's schedule
 * (before the first booking, between bookings and after the last one; the break of a split
 * schedule counts as a booking) with free slots of the service duration. When every service item
 * has been counted, the collected days go to onResult as an AgendaBuilder, breaks left out.
 */
public final class MultipleAppointmentLoader extends Lambda implements Function1 {
    public final String horario;
    public final String dateFirebase;
    public final ServiceItem service;
    public final MultipleAppointmentState.SlotBuilder slotBuilder;
    public final Ref.ObjectRef<AgendaProperties> agendaHolder;
    public final Date currentDate;
    public final int duration;
    public final Ref.ObjectRef<ArrayList<Day>> days;
    /**
     * Shared count of finished loaders, compared with services.size() to find the last one.
     */
    public final Ref.IntRef counter;
    public final ArrayList<ServiceItem> services;
    public final Function1<ResultLog, Unit> onResult;
    public final String tag;

    public MultipleAppointmentLoader(String horario, String dateFirebase, ServiceItem service, MultipleAppointmentState.SlotBuilder slotBuilder, Ref.ObjectRef<AgendaProperties> agendaHolder, Date currentDate, int duration, Ref.ObjectRef<ArrayList<Day>> days, Ref.IntRef counter, ArrayList<ServiceItem> services, Function1<? super ResultLog, Unit> onResult, String tag) {
        super(1);
        this.horario = horario;
        this.dateFirebase = dateFirebase;
        this.service = service;
        this.slotBuilder = slotBuilder;
        this.agendaHolder = agendaHolder;
        this.currentDate = currentDate;
        this.duration = duration;
        this.days = days;
        this.counter = counter;
        this.services = services;
        this.onResult = (Function1<ResultLog, Unit>) onResult;
        this.tag = tag;
    }

    @Override
    public final Object invoke(Object object) {
        ResultLog milestoneO = (ResultLog) object;
        Intrinsics.checkNotNullParameter(milestoneO, "milestoneO");
        Log.d("MultipleAppointmentController", milestoneO.logText);
        ArrayList<Appointment> citas = new ArrayList<>();
        Object data = milestoneO.data;
        // Status 5 (no bookings that day) leaves the list empty.
        if (data instanceof ArrayList) {
            citas.addAll((ArrayList<Appointment>) data);
        }
        ScheduleSlot schedule = new ScheduleSlot(horario);
        // For a split schedule a type 3 entry spanning secondStart to secondEnd is added, so no
        // free slots are generated inside it; it is removed again before onResult.
        if (schedule.hasSecondSlot()) {
            Date breakStart = schedule.secondStart;
            Intrinsics.checkNotNull(breakStart);
            Date breakEnd = schedule.secondEnd;
            Intrinsics.checkNotNull(breakEnd);
            // Built with the same keys a booking carries, so the break takes part in the sort and
            // the gap loop like a real booking.
            Map map = MapsKt.mapOf(new Pair<>("fecha", dateFirebase), new Pair<>("horaInicio", AppUtils.formatDate(breakStart, 3)),
                    new Pair<>("horaFin", AppUtils.formatDate(breakEnd, 3)), new Pair<>("nombrePeluquero", service.hairdresser.username));
            citas.add(new Appointment(3, map));
        }
        UserProfile2 hairdresser = service.hairdresser;
        // buildSlots appends to this static list, so everything after this index belongs to the
        // current day.
        int first = MultipleAppointmentState.appointments.size();
        if (citas.isEmpty()) {
            // No bookings and no break: the whole schedule from start to end is a single gap.
            MultipleAppointmentState.SlotBuilder.buildSlots(hairdresser, schedule.start, duration, schedule.end);
        } else {
            if (citas.size() > 1) {
                // The gap loop needs the bookings in time order, since it pairs each end with the
                // next start.
                CollectionsKt.sortWith(citas, new ByKeyComparator<>());
            }
            // i = -1 gives the gap before the first booking and i = size - 1 the gap after the
            // last; with bookings A and B the three gaps are start to A's start, A's end to B's
            // start and B's end to end.
            for (int i = -1; i < citas.size(); i++) {
                Date gapStart = i == -1 ? schedule.start : citas.get(i).getEndTime();
                Date gapEnd = i == citas.size() - 1 ? schedule.end : citas.get(i + 1).getStartTime();
                MultipleAppointmentState.SlotBuilder.buildSlots(hairdresser, gapStart, duration, gapEnd);
            }
        }
        ArrayList<Appointment> dayAppointments = new ArrayList<>(citas);
        dayAppointments.addAll(MultipleAppointmentState.appointments.subList(first, MultipleAppointmentState.appointments.size()));
        // Re-sorting interleaves the new free slots with the bookings by time.
        if (dayAppointments.size() > 1) {
            CollectionsKt.sortWith(dayAppointments, new ByKeyComparator<>());
        }
        // agendaHolder is read now, so each Day takes the properties the holder has when its
        // callback runs.
        days.element.add(new Day(hairdresser, horario, agendaHolder.element, duration, dayAppointments));
        // Incremented after the day is added, so when the count reaches services.size() every day
        // is already in days; with 3 services, only the third callback to arrive builds the
        // agenda.
        counter.element++;
        if (services.size() == counter.element) {
            AgendaBuilder agendaBuilder = new AgendaBuilder();
            for (Day day : days.element) {
                // Type 3 entries are the break markers added above; dropping them leaves the break
                // as a stretch with no slots.
                ArrayList<Appointment> withoutBreaks = new ArrayList<>();
                for (Appointment appointment : day.appointments) {
                    if (appointment.type != 3) {
                        withoutBreaks.add(appointment);
                    }
                }
                agendaBuilder.addDay(day.hairdresser, day.horario, day.properties, day.duration, withoutBreaks);
            }
            onResult.invoke(new ResultLog(agendaBuilder, 1, null, "MultipleAppointmentController " + tag + ":successful \ud83d\udc4d Datos descargados"));
        }
        return Unit.INSTANCE;
    }
}
