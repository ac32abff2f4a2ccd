/*
 * Turns load milestones for one ServiceItem into per-chair Day schedules, then hands an
 * AgendaBuilder to the callback once every ServiceItem has reported. For a milestone carrying a
 * day key, it builds a ScheduleSlot for that day and loops over chairs 1 to chairCount. For each
 * chair it gathers the chair's appointments from the static AgendaMultipleSharedState lists, has
 * SlotGenerator.generateSlots fill the open gaps, and appends a Day to days. Result 5 adds no days
 * and only counts as loaded. loadedCount and days are passed in by reference, so they accumulate
 * across invocations, and whichever invocation makes loadedCount equal serviceItems.size() builds
 * and delivers the result.
 */
package com.lantarel.CitasClient.activitys.agenda_multiple_por_sillon_v2;

import app.agenda.ByKeyComparator;
import app.appointments.AppHelpers;

import android.util.Log;

import app.booking.AgendaProperties;
import app.booking.Appointment;
import app.booking.ResultLog;
import app.booking.ScheduleSlot;
import app.booking.UserProfile2;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

import java.util.ArrayList;
import java.util.Date;
import java.util.Map;

import app.schedule.AgendaBuilder;
import app.schedule.Day;
import app.schedule.ServiceItem;

import app.appointments.AppUtils;

public final class AgendaMultipleSillonV2Controller extends Lambda implements Function1 {
    public final Ref.IntRef loadedCount;
    public final ArrayList<ServiceItem> serviceItems;
    public final ArrayList<Day> days;
    public final ServiceItem serviceItem;
    /**
     * Receives one ResultLog with result 1 whose data is the finished AgendaBuilder.
     */
    public final Function1<ResultLog, Unit> callback;
    public final String logLabel;
    /**
     * Chairs are numbered 1 to chairCount; with zero or less no Day is added, but the item still
     * counts as loaded.
     */
    public final int chairCount;
    public final AgendaMultipleSharedState.SlotGenerator generator;
    public final String date;
    public final int interval;
    /**
     * Read when each Day is created, so the element current at that moment is used, not the one
     * present at construction.
     */
    public final Ref.ObjectRef<AgendaProperties> propertiesRef;

    @Override
    public final Object invoke(Object param1) {
        ResultLog milestoneO = (ResultLog) param1;
        Intrinsics.checkNotNullParameter(milestoneO, "milestoneO");
        Log.d("AgendaMultiplePorSillonV2Controller", milestoneO.logText);
        int result = milestoneO.result;
        String dayKey = null;
        int chair = 1;
        // Result 5 only advances the counter and may finish the build with the days gathered so
        // far.
        if (result == 5) {
            loadedCount.element++;
            if (this.serviceItems.size() == loadedCount.element) {
                AgendaBuilder builderTemp = new AgendaBuilder();
                for (Day day : days) {
                    ArrayList schedulesTemp = new ArrayList<>();
                    Iterable appointments = day.appointments;
                    ArrayList filtered = new ArrayList<>();
                    for (Object item : appointments) {
                        if (((Appointment) item).type != 3) {
                            filtered.add(item);
                        }
                    }
                    schedulesTemp.addAll(filtered);
                    // This build drops only type-3 entries, while the build after a day-key
                    // milestone keeps only types 1 and 2.
                    builderTemp.addDay(day.hairdresser, day.horario, day.properties, this.serviceItem.duration, schedulesTemp);
                }
                ResultLog daySchedule = new ResultLog(builderTemp, 1, null, "AgendaMultiplePorSillonV2Controller " + logLabel + ":successful \ud83d\udc4d Datos descargados");
                callback.invoke(daySchedule);
            }
        } else {
            // Data that is not a String leaves dayKey null, so the milestone is ignored and
            // loadedCount does not advance.
            Object data = milestoneO.data;
            if (data instanceof String) {
                dayKey = (String) data;
            }
            if (dayKey != null) {
                ScheduleSlot executor = new ScheduleSlot(dayKey);
                if (1 <= this.chairCount) {
                    while (true) {
                        new ArrayList<>().clear();
                        ArrayList citasSlot = new ArrayList<>();
                        ArrayList<Appointment> agendaSlots = AgendaMultipleSharedState.agendaSlots;
                        ArrayList barberSlots = new ArrayList<>();
                        ServiceItem item = this.serviceItem;
                        for (Appointment appointment : AgendaMultipleSharedState.agendaSlots) {
                            // barberSlots holds the same hairdresser's appointments on other
                            // chairs; it goes to every generateSlots call for this chair.
                            if (appointment.chair != chair && Intrinsics.areEqual(appointment.barberUid, item.hairdresser.uid)) {
                                barberSlots.add(appointment);
                            }
                        }
                        for (Appointment appointment : agendaSlots) {
                            // Only this chair's appointments that fall inside dayKey's schedule
                            // become fixed entries; they are also added to slotsCollected so they
                            // appear in the Day.
                            if (appointment.chair != chair || !AppHelpers.isWithinSchedule(dayKey, appointment)) {
                                continue;
                            }
                            citasSlot.add(appointment);
                            AgendaMultipleSharedState.slotsCollected.add(appointment);
                        }
                        // A second range on the ScheduleSlot becomes a type-3 entry in citasSlot
                        // only, so it splits the gaps but is never copied into slotsCollected.
                        if (executor.hasSecondSlot()) {
                            Pair[] pairs = new Pair[4];
                            pairs[0] = new Pair<>("fecha", this.date);
                            Date secondStart = executor.secondStart;
                            Intrinsics.checkNotNull(secondStart);
                            pairs[1] = new Pair<>("horaInicio", AppUtils.formatDate(secondStart, 3));
                            Date secondEnd = executor.secondEnd;
                            Intrinsics.checkNotNull(secondEnd);
                            pairs[2] = new Pair<>("horaFin", AppUtils.formatDate(secondEnd, 3));
                            pairs[3] = new Pair<>("nombrePeluquero", this.serviceItem.hairdresser.username);
                            Map map = MapsKt.mapOf(pairs);
                            citasSlot.add(new Appointment(3, map));
                        }
                        // With no entries, the whole range from executor.start to executor.end is
                        // treated as one gap.
                        if (citasSlot.isEmpty()) {
                            AgendaMultipleSharedState.SlotGenerator.generateSlots(chair, this.serviceItem.hairdresser, executor.start, this.interval, executor.end, executor, barberSlots);
                        } else {
                            // Sorting is required because gaps are taken between neighbours in
                            // list order.
                            if (citasSlot.size() > 1) {
                                CollectionsKt.sortWith(citasSlot, new ByKeyComparator<>());
                            }
                            int last = citasSlot.size() - 1;
                            if (-1 <= last) {
                                // Index -1 is the gap before the first appointment, the last index the gap after it.
                                int index = -1;
                                while (true) {
                                    Date gapEnd;
                                    int gapInterval;
                                    Date gapStart;
                                    UserProfile2 gapBarber;
                                    // For example, entries 10:00–10:30 and 11:00–11:45 in a
                                    // 09:00–14:00 day give three gaps: 09:00–10:00 at index -1,
                                    // 10:30–11:00 at index 0 and 11:45–14:00 at index 1, so size
                                    // plus one calls are made.
                                    if (index == -1) {
                                        gapBarber = this.serviceItem.hairdresser;
                                        gapStart = executor.start;
                                        gapInterval = this.interval;
                                        gapEnd = ((Appointment) citasSlot.get(0)).getStartTime();
                                    } else {
                                        int lastIndex = citasSlot.size() - 1;
                                        if (index == lastIndex) {
                                            gapBarber = this.serviceItem.hairdresser;
                                            gapStart = ((Appointment) citasSlot.get(index)).getEndTime();
                                            gapInterval = this.interval;
                                            gapEnd = executor.end;
                                        } else {
                                            gapBarber = this.serviceItem.hairdresser;
                                            gapStart = ((Appointment) citasSlot.get(index)).getEndTime();
                                            gapInterval = this.interval;
                                            gapEnd = ((Appointment) citasSlot.get(index + 1)).getStartTime();
                                        }
                                    }
                                    AgendaMultipleSharedState.SlotGenerator.generateSlots(chair, gapBarber, gapStart, gapInterval, gapEnd, executor, barberSlots);
                                    // Stops after the gap that follows the last entry.
                                    if (index == last) {
                                        break;
                                    }
                                    index++;
                                }
                            }
                        }
                        ArrayList collected = AgendaMultipleSharedState.slotsCollected;
                        if (collected.size() > 1) {
                            CollectionsKt.sortWith(collected, new ByKeyComparator<>());
                        }
                        ArrayList citasSorted = new ArrayList<>();
                        for (Appointment appointment : AgendaMultipleSharedState.slotsCollected) {
                            int type = appointment.type;
                            // Type-1 entries survive only if they are on this chair and belong to
                            // this hairdresser; entries of any other type pass through unchanged.
                            if (type == 1 && appointment.chair != chair || type == 1 && !Intrinsics.areEqual(appointment.barberUid, this.serviceItem.hairdresser.uid)) {
                                continue;
                            }
                            citasSorted.add(appointment);
                        }
                        UserProfile2 barber = this.serviceItem.hairdresser;
                        AgendaProperties properties = propertiesRef.element;
                        Day daySchedule = new Day(barber, dayKey, properties, citasSorted);
                        days.add(daySchedule);
                        // The shared list must be emptied so the next chair starts clean;
                        // otherwise its Day would also hold this chair's entries.
                        AgendaMultipleSharedState.slotsCollected.clear();
                        if (chair == this.chairCount) {
                            break;
                        }
                        chair++;
                    }
                }
                // Counted once per day-key milestone, after all chairs are done.
                loadedCount.element++;
                if (this.serviceItems.size() == loadedCount.element) {
                    AgendaBuilder builderTemp = new AgendaBuilder();
                    for (Day day : days) {
                        ArrayList schedulesTemp = new ArrayList<>();
                        Iterable appointments = day.appointments;
                        ArrayList filtered = new ArrayList<>();
                        for (Object item : appointments) {
                            int type = ((Appointment) item).type;
                            if (type == 2 || type == 1) {
                                filtered.add(item);
                            }
                        }
                        schedulesTemp.addAll(filtered);
                        builderTemp.addDay(day.hairdresser, day.horario, day.properties, this.serviceItem.duration, schedulesTemp);
                    }
                    ResultLog daySchedule = new ResultLog(builderTemp, 1, null, "AgendaMultiplePorSillonV2Controller " + logLabel + ":successful \ud83d\udc4d Datos descargados");
                    callback.invoke(daySchedule);
                }
            }
        }

        return Unit.INSTANCE;
    }

    /**
     * The callback is stored with a narrowing unchecked cast; it is only ever invoked with
     * ResultLog values.
     */
    public AgendaMultipleSillonV2Controller(Ref.IntRef loadedCount, ArrayList<ServiceItem> serviceItems, ArrayList<Day> days, ServiceItem serviceItem, Function1<? super ResultLog, Unit> callback, String logLabel, int chairCount, AgendaMultipleSharedState.SlotGenerator generator, String date, int interval, Ref.ObjectRef<AgendaProperties> propertiesRef) {
        super(1);
        this.loadedCount = loadedCount;
        this.serviceItems = serviceItems;
        this.days = days;
        this.serviceItem = serviceItem;
        this.callback = (Function1<ResultLog, Unit>) callback;
        this.logLabel = logLabel;
        this.chairCount = chairCount;
        this.generator = generator;
        this.date = date;
        this.interval = interval;
        this.propertiesRef = propertiesRef;
    }
}
