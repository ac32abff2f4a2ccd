package com.lantarel.CitasClient.activitys.agenda_multiple_por_sillon_v2;

import app.agenda.ByKeyComparatorAlt;
import app.agenda.ByKeyComparatorSecond;

import android.util.Log;

import app.booking.AgendaProperties;
import app.booking.Appointment;
import app.booking.ResultLog;
import app.booking.ScheduleSlot;
import app.booking.UserProfile2;

import gf.m_2;

import java.util.ArrayList;
import java.util.Date;
import java.util.Map;

import pf.l_2;

import qf.j_2;
import qf.k_2;
import qf.x_2;
import qf.z_2;

import schedule.AgendaBuilder;
import schedule.Day;
import schedule.ServiceItem;

import app.appointments.AppUtils;

import validation.SlotValidator;

public final class AgendaMultipleSillonV2Controller extends k_2 implements l_2 {
    /**
     * loadedCount and days are shared by the callbacks of all serviceItems; each callback counts
     * itself once.
     */
    public final x_2 loadedCount;
    public final ArrayList<ServiceItem> serviceItems;
    public final ArrayList<Day> days;
    public final ServiceItem serviceItem;
    public final l_2<ResultLog, ff.l_2> callback;
    public final String logLabel;
    public final int chairCount;
    public final AgendaMultiplePorSillonV2Controller.SlotGenerator generator;
    public final String date;
    public final int interval;
    public final z_2<AgendaProperties> propertiesRef;

    @Override
    public final Object invoke(Object param1) {
        ResultLog milestoneO = (ResultLog) param1;
        j_2.f(milestoneO, "milestoneO");
        Log.d("AgendaMultiplePorSillonV2Controller", milestoneO.logText);
        int result = milestoneO.result;
        String dayKey = null;
        int chair = 1;
        // Result 5 builds no day for this item but still counts it, so the agenda can complete.
        if (result == 5) {
            loadedCount.a++;
            // The equality test means the callback fires only once, when the last item reports.
            if (this.serviceItems.size() == loadedCount.a) {
                AgendaBuilder builderTemp = new AgendaBuilder();
                for (Day day : days) {
                    ArrayList schedulesTemp = new ArrayList<>();
                    Iterable appointments = day.appointments;
                    ArrayList filtered = new ArrayList<>();
                    for (Object item : appointments) {
                        // This assembly drops only type 3 entries, while the other path keeps only
                        // types 1 and 2.
                        if (((Appointment) item).type != 3) {
                            filtered.add(item);
                        }
                    }
                    schedulesTemp.addAll(filtered);
                    builderTemp.addDay(day.barber, day.dateKey, day.properties, this.serviceItem.name, schedulesTemp);
                }
                ResultLog daySchedule = new ResultLog(builderTemp, 1, null, "AgendaMultiplePorSillonV2Controller " + logLabel + ":successful \ud83d\udc4d Datos descargados");
                callback.invoke(daySchedule);
            }
        } else {
            Object data = milestoneO.data;
            if (data instanceof String) {
                dayKey = (String) data;
            }
            // Data that is not a String is never counted, so in that case the callback never
            // fires.
            if (dayKey != null) {
                ScheduleSlot executor = new ScheduleSlot(dayKey);
                // Chairs run from 1 to chairCount; a count below 1 builds no day but the item is
                // still counted.
                if (1 <= this.chairCount) {
                    while (true) {
                        new ArrayList<>().clear();
                        ArrayList citasSlot = new ArrayList<>();
                        ArrayList<Appointment> agendaSlots = AgendaMultiplePorSillonV2Controller.agendaSlots;
                        ArrayList barberSlots = new ArrayList<>();
                        ServiceItem item = this.serviceItem;
                        // Holds this barber's appointments on other chairs; it goes to the slot
                        // generator for this chair.
                        for (Appointment appointment : AgendaMultiplePorSillonV2Controller.agendaSlots) {
                            if (appointment.chair != chair && j_2.a(appointment.barberUid, item.barber.uid)) {
                                barberSlots.add(appointment);
                            }
                        }
                        // Only appointments on this chair that SlotValidator finds overlapping the
                        // day become fixed points for the gaps.
                        for (Appointment appointment : agendaSlots) {
                            if (appointment.chair != chair || !SlotValidator.overlaps(dayKey, appointment)) {
                                continue;
                            }
                            citasSlot.add(appointment);
                            AgendaMultiplePorSillonV2Controller.slotsCollected.add(appointment);
                        }
                        // The second period is added as a type 3 entry, so gaps are cut around it;
                        // both of its times must be non-null.
                        if (executor.hasSecondSlot()) {
                            ff.f[] pairs = new ff.f[4];
                            pairs[0] = new ff.f<>("fecha", this.date);
                            Date secondStart = executor.second_start;
                            j_2.c(secondStart);
                            pairs[1] = new ff.f<>("horaInicio", AppUtils.formatDate(secondStart, 3));
                            Date secondEnd = executor.second_end;
                            j_2.c(secondEnd);
                            pairs[2] = new ff.f<>("horaFin", AppUtils.formatDate(secondEnd, 3));
                            pairs[3] = new ff.f<>("nombrePeluquero", this.serviceItem.barber.username);
                            Map map = gf.k_2.p1(pairs);
                            citasSlot.add(new Appointment(3, map));
                        }
                        if (citasSlot.isEmpty()) {
                            AgendaMultiplePorSillonV2Controller.SlotGenerator.generateSlots(chair, this.serviceItem.barber, executor.start, this.interval, executor.end, executor, barberSlots);
                        } else {
                            // The gap walk pairs each entry's end with the next entry's start, so
                            // this order decides the gaps.
                            if (citasSlot.size() > 1) {
                                m_2.e1(citasSlot, new ByKeyComparatorAlt<>());
                            }
                            int last = citasSlot.size() - 1;
                            // For a 9:00-14:00 day with entries 10:00-10:30 and 12:00-12:45, gaps
                            // are 9:00-10:00, 10:30-12:00 and 12:45-14:00.
                            if (-1 <= last) {
                                // Index -1 is the gap before the first appointment, the last index the gap after it.
                                int index = -1;
                                while (true) {
                                    Date gapEnd;
                                    int gapInterval;
                                    Date gapStart;
                                    UserProfile2 gapBarber;
                                    if (index == -1) {
                                        gapBarber = this.serviceItem.barber;
                                        gapStart = executor.start;
                                        gapInterval = this.interval;
                                        gapEnd = ((Appointment) citasSlot.get(0)).getStartTime();
                                    } else {
                                        int lastIndex = citasSlot.size() - 1;
                                        if (index == lastIndex) {
                                            gapBarber = this.serviceItem.barber;
                                            gapStart = ((Appointment) citasSlot.get(index)).getEndTime();
                                            gapInterval = this.interval;
                                            gapEnd = executor.end;
                                        } else {
                                            gapBarber = this.serviceItem.barber;
                                            gapStart = ((Appointment) citasSlot.get(index)).getEndTime();
                                            gapInterval = this.interval;
                                            gapEnd = ((Appointment) citasSlot.get(index + 1)).getStartTime();
                                        }
                                    }
                                    AgendaMultiplePorSillonV2Controller.SlotGenerator.generateSlots(chair, gapBarber, gapStart, gapInterval, gapEnd, executor, barberSlots);
                                    if (index == last) {
                                        break;
                                    }
                                    index++;
                                }
                            }
                        }
                        ArrayList collected = AgendaMultiplePorSillonV2Controller.slotsCollected;
                        if (collected.size() > 1) {
                            m_2.e1(collected, new ByKeyComparatorSecond<>());
                        }
                        ArrayList citasSorted = new ArrayList<>();
                        for (Appointment appointment : AgendaMultiplePorSillonV2Controller.slotsCollected) {
                            int type = appointment.type;
                            // Type 1 entries stay only for this chair and this barber; entries of
                            // other types always stay.
                            if (type == 1 && appointment.chair != chair || type == 1 && !j_2.a(appointment.barberUid, this.serviceItem.barber.uid)) {
                                continue;
                            }
                            citasSorted.add(appointment);
                        }
                        UserProfile2 barber = this.serviceItem.barber;
                        // The properties are read when each chair's day is built, not when the
                        // controller is created.
                        AgendaProperties properties = propertiesRef.a;
                        Day daySchedule = new Day(barber, dayKey, properties, citasSorted);
                        days.add(daySchedule);
                        // slotsCollected is static, so clearing it here keeps entries from leaking
                        // into the next chair's day.
                        AgendaMultiplePorSillonV2Controller.slotsCollected.clear();
                        if (chair == this.chairCount) {
                            break;
                        }
                        chair++;
                    }
                }
                loadedCount.a++;
                if (this.serviceItems.size() == loadedCount.a) {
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
                        builderTemp.addDay(day.barber, day.dateKey, day.properties, this.serviceItem.name, schedulesTemp);
                    }
                    ResultLog daySchedule = new ResultLog(builderTemp, 1, null, "AgendaMultiplePorSillonV2Controller " + logLabel + ":successful \ud83d\udc4d Datos descargados");
                    callback.invoke(daySchedule);
                }
            }
        }

        return ff.l_2.a;
    }

    public AgendaMultipleSillonV2Controller(x_2 loadedCount, ArrayList<ServiceItem> serviceItems, ArrayList<Day> days, ServiceItem serviceItem, l_2<? super ResultLog, ff.l_2> callback, String logLabel, int chairCount, AgendaMultiplePorSillonV2Controller.SlotGenerator generator, String date, int interval, z_2<AgendaProperties> propertiesRef) {
        super(1);
        this.loadedCount = loadedCount;
        this.serviceItems = serviceItems;
        this.days = days;
        this.serviceItem = serviceItem;
        this.callback = (l_2<ResultLog, ff.l_2>) callback;
        this.logLabel = logLabel;
        this.chairCount = chairCount;
        this.generator = generator;
        this.date = date;
        this.interval = interval;
        this.propertiesRef = propertiesRef;
    }
}
