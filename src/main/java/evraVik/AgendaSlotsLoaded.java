/*
 * Builds the day's agenda list once its bookings arrive. It parses dateText into opening, closing
 * and an optional break (secondStart to secondEnd), and gathers the break and the booked entries
 * in pendingAppointments. It then fills activity.appointments in one of two ways. If a selected
 * service has a restrictionRange, at most one slot ending at closing time is offered, or the
 * user's own last booking is shown instead; otherwise free slots are generated in each gap around
 * the bookings through addTimeSlots. The result is sorted, filtered for today and for
 * showOnlyAvailableAppointments, and bound to a new AppointmentAdapter.
 */
package evraVik;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import android.util.Log;
import android.view.View;

import agenda2.AppointmentAdapter;
import app.appointments.AppHelpers;
import app.appointments.AppUtils;
import app.booking.Appointment;
import app.booking.ResultLog;
import app.booking.ScheduleSlot;
import app.booking.Service;
import app.booking.TimeSlotParser;
import com.lantarel.CitasClient.R;
import com.lantarel.CitasClient.activitys.agenda.PeluqueroCitaActivity;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import text.ResourceText;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

public final class AgendaSlotsLoaded extends Lambda implements Function1 {
    public final PeluqueroCitaActivity activity;
    /**
     * dateText is the schedule string parsed into ScheduleSlot and checked by isWithinSchedule;
     * slotMinutes is the step passed to each addTimeSlots call.
     */
    public final String dateText;

    public final Date date;

    public final int slotMinutes;

    public AgendaSlotsLoaded(PeluqueroCitaActivity activity, String dateText, Date date, int slotMinutes) {
        super(1);
        this.activity = activity;
        this.dateText = dateText;
        this.date = date;
        this.slotMinutes = slotMinutes;
    }

    @Override
    public final Object invoke(Object o) {
        ResultLog milestoneO = (ResultLog) o;
        Log.d("PeluqueroCitaActivity", milestoneO.logText);
        // Both lists are rebuilt from scratch on each call; the adapter set next on the empty list
        // is replaced at the end by one on the finished list.
        activity.pendingAppointments.clear();
        activity.appointments.clear();

        activity.binding.recyclerViewCitas.setAdapter(new AppointmentAdapter(activity.appointments, activity));

        activity.binding.citasView.setVisibility(View.VISIBLE);
        ScheduleSlot scheduleSlot = new ScheduleSlot(dateText);
        // currentDate starts at opening and serverNow at closing; currentDate may later move
        // forward for today, while serverNow stays the last bound for generated slots.
        activity.currentDate = scheduleSlot.start;
        activity.serverNow = scheduleSlot.end;
        activity.queryKey = scheduleSlot.format();

        activity.binding.horaAperturaTexView.setText("Apertura " + AppUtils.formatDate(scheduleSlot.start, 3) + " h");
        activity.binding.horaCierreTexView.setText("Cierre " + AppUtils.formatDate(scheduleSlot.end, 3) + " h");

        if (scheduleSlot.hasSecondSlot()) {
            // The break between both opening periods is blocked like an appointment
            Pair[] fields = new Pair[3];
            Date startSecond = Objects.requireNonNull(scheduleSlot.secondStart);
            fields[0] = new Pair<>("horaInicio", AppUtils.formatDate(startSecond, 3));
            Date endSecond = Objects.requireNonNull(scheduleSlot.secondEnd);
            fields[1] = new Pair<>("horaFin", AppUtils.formatDate(endSecond, 3));
            fields[2] = new Pair<>("fecha", AppUtils.formatDate(AppUtils.normalizeDate(date, 1), 1));
            Map map = MapsKt.mapOf(fields);

            // Type 3 marks the break; it counts as a booking in the restricted-service check and,
            // for today, is dropped when it heads the final list.
            activity.pendingAppointments.add(new Appointment(3, map));
        }

        Object data = milestoneO.data;
        ArrayList citas = data instanceof ArrayList ? (ArrayList) data : null;

        // A non-list or null payload leaves only the break, if any.
        if (citas != null) activity.pendingAppointments.addAll(citas);

        // Only services with a restrictionRange switch to single-slot mode; the last one in
        // selectedServices order supplies the duration and the availability date.
        ArrayList<Service> services = new ArrayList<>();
        for (Service service : activity.selectedServices) {
            if (service.restrictionRange != null) {
                services.add(service);
            }
        }

        if (services.size() > 0) {
            Service service = CollectionsKt.last(services);
            TimeSlotParser availability = Objects.requireNonNull(service.restrictionRange);
            ArrayList pendingAppointments = activity.pendingAppointments;
            if (pendingAppointments.size() > 1) {
                // The candidate chosen below is the last entry in this order.
                CollectionsKt.sortWith(pendingAppointments, new AppointmentEndComparator<>());
            }
            int duration = service.durationMinutes;
            // This is a copy because addToDateField changes the Date passed to it, and
            // scheduleSlot.end must stay at closing.
            Date closingTime = new Date(scheduleSlot.end.getTime());
            new ArrayList<Appointment>();
            ArrayList<Appointment> candidates = new ArrayList<>();
            for (Appointment appointment : activity.pendingAppointments) {
                // Only non-cancelled entries of type 1 or 3 count, so cancelled bookings never
                // block the offered slot.
                if (!appointment.isCancelled && (appointment.type == 1 || appointment.type == 3)) {
                    candidates.add(appointment);
                }
            }
            if (!candidates.isEmpty()) {
                Appointment candidate = CollectionsKt.last(candidates);
                // If the current user holds that last booking, only it is listed and no free slot
                // is offered.
                if (Objects.equals(candidate.userUid, activity.currentUid)) {
                    activity.appointments.clear();
                    activity.appointments.add(candidate);
                } else {
                    // Whole minutes between that booking's end and closing: closing at 20:00 and a
                    // booking ending at 19:15 give 45, so a 30-minute service gets 19:30–20:00 and
                    // a 60-minute one gets nothing.
                    long freeMinutes = (scheduleSlot.end.getTime() - candidate.getEndTime().getTime()) / 1000 / 60;
                    activity.appointments.clear();
                    if (freeMinutes >= duration) {
                        // One slot of the service's length that ends at closing time
                        Pair[] fields = new Pair[3];
                        AppUtils.addToDateField(closingTime, 12, -duration);
                        fields[0] = new Pair<>("horaInicio", AppUtils.formatDate(closingTime, 3));
                        fields[1] = new Pair<>("horaFin", AppUtils.formatDate(scheduleSlot.end, 3));
                        fields[2] = new Pair<>("fecha", Objects.requireNonNull(activity.selectedDateKey));
                        Map map = MapsKt.mapOf(fields);
                        Appointment slot = new Appointment(2, map);
                        Date availableFrom = availability.date;
                        // A null availability date drops the slot; otherwise the slot must start
                        // at or after that date.
                        if (availableFrom != null) {
                            if (slot.getStartTime().compareTo(availableFrom) >= 0) {
                                activity.appointments.add(slot);
                            }
                        }
                    }
                }
            } else {
                // With no bookings, the slot runs from duration before closing to closing and must
                // also pass isWithinSchedule for dateText.
                Date slotStart = new Date(closingTime.getTime());
                int offset = -duration;
                AppUtils.addToDateField(slotStart, 12, offset);
                Pair[] fields = new Pair[3];
                fields[0] = new Pair<>("horaInicio", AppUtils.formatDate(slotStart, 3));
                fields[1] = new Pair<>("horaFin", AppUtils.formatDate(scheduleSlot.end, 3));
                fields[2] = new Pair<>("fecha", Objects.requireNonNull(activity.selectedDateKey));
                Map map = MapsKt.mapOf(fields);
                Appointment slot = new Appointment(2, map);
                Date availableFrom = availability.date;
                if (availableFrom != null) {
                    if (slot.getStartTime().compareTo(availableFrom) >= 0 && AppHelpers.isWithinSchedule(dateText, slot)) {
                        ArrayList<Appointment> appointments = activity.appointments;
                        Pair[] slotFields = new Pair[3];
                        // closingTime gets the same shift as slotStart, so the added entry equals
                        // the slot just checked.
                        AppUtils.addToDateField(closingTime, 12, offset);
                        slotFields[0] = new Pair<>("horaInicio", AppUtils.formatDate(closingTime, 3));
                        slotFields[1] = new Pair<>("horaFin", AppUtils.formatDate(scheduleSlot.end, 3));
                        slotFields[2] = new Pair<>("fecha", Objects.requireNonNull(activity.selectedDateKey));
                        Map slotMap = MapsKt.mapOf(slotFields);
                        appointments.add(new Appointment(2, slotMap));
                    }
                }
            }
        } else {

            // Only for today with currentTimeSlice set. If now is inside the schedule or at or
            // past closing, slots start at now plus minutesAdvanceBlockReservations, so 10:10 plus
            // 30 gives 10:40. If now falls in the break, they start at its end; otherwise
            // currentDate is left unchanged.
            if (activity.agendaData.currentTimeSlice && Objects.equals(AppUtils.normalizeDate(activity.now, 1), AppUtils.normalizeDate(date, 1))) {
                if (
                        AppHelpers.isTimeInSchedule(AppUtils.formatDate(AppUtils.normalizeDate(activity.now, 3), 3), scheduleSlot.format())
                                || AppUtils.normalizeDate(activity.now, 3).compareTo(activity.serverNow) >= 0
                ) {
                    activity.currentDate = AppUtils.addMinutes(AppUtils.normalizeDate(activity.now, 3), activity.agendaData.minutesAdvanceBlockReservations);
                } else {
                    if (scheduleSlot.hasSecondSlot()) {
                        Date currentTime = AppUtils.normalizeDate(activity.now, 3);
                        Date secondStart = Objects.requireNonNull(scheduleSlot.secondStart);
                        Date secondEnd = Objects.requireNonNull(scheduleSlot.secondEnd);
                        if (AppUtils.isBetween(currentTime, secondStart, secondEnd)) {
                            activity.currentDate = Objects.requireNonNull(scheduleSlot.secondEnd);
                        }
                    }
                }
                // Entries matching EndDateLimitPredicate are removed here, so they neither bound
                // the gaps nor appear in the list.
                CollectionsKt.removeAll(activity.pendingAppointments, new EndDateLimitPredicate(activity));
            }

            if (activity.pendingAppointments.isEmpty()) {
                // With no bookings, a single range from currentDate to closing is filled.
                activity.addTimeSlots(activity.currentDate, slotMinutes, activity.serverNow);
            } else {
                ArrayList pendingAppointments = activity.pendingAppointments;
                if (pendingAppointments.size() > 1) {
                    CollectionsKt.sortWith(pendingAppointments, new AppointmentStartComparator<>());
                }

                // Free slots before the first, between and after the last pending appointment
                int i = -1;
                // i = -1 covers currentDate to the first start, each later i covers booking i's
                // end to the next start, and the last covers up to serverNow. With bookings
                // 10:00–10:30 and 12:00–12:30, opening at 9:00 and closing at 14:00, the loop runs
                // for i = -1, 0 and 1 and fills 9:00–10:00, 10:30–12:00 and 12:30–14:00.
                int lastIndex = activity.pendingAppointments.size() - 1;
                if (lastIndex >= -1) {
                    while (true) {
                        Date time1 = i == -1 ? activity.currentDate : (i == activity.pendingAppointments.size() - 1 ? activity.pendingAppointments.get(i).getEndTime() : activity.pendingAppointments.get(i).getEndTime());
                        Date time2 = i == -1 ? activity.pendingAppointments.get(0).getStartTime() : (i == activity.pendingAppointments.size() - 1 ? activity.serverNow : activity.pendingAppointments.get(i + 1).getStartTime());
                        activity.addTimeSlots(time1, slotMinutes, time2);
                        if (i == lastIndex) break;
                        ++i;
                    }
                }

                // Bookings join the generated slots here and are ordered among them by the sort
                // below.
                activity.appointments.addAll(activity.pendingAppointments);
            }
        }

        ArrayList appointments = activity.appointments;
        if (appointments.size() > 1)

            CollectionsKt.sortWith(appointments, new AppointmentKeyComparator<>());


        // While activity.saving is true, the loading dialog is left showing.
        if (!activity.saving) activity.getLoadingDialog().dismiss();


        if (Objects.equals(AppUtils.normalizeDate(date, 1), AppUtils.normalizeDate(activity.now, 1))) {

            activity.binding.horaAperturaTexView.setVisibility(View.GONE);
            activity.binding.horaCierreTexView.setVisibility(View.GONE);

            if (!activity.agendaData.currentTimeSlice) {
                // This filter is skipped when currentTimeSlice is on, since today's start was
                // already moved by the earlier block.
                CollectionsKt.removeAll(activity.appointments, new StartDateLimitPredicate(activity));
            }

            // Only the first entry is checked, so a type 3 break elsewhere in the sorted list
            // stays.
            if (!activity.appointments.isEmpty() && CollectionsKt.first(activity.appointments).type == 3) {
                activity.appointments.remove(0);
            }
        }

        // Runs after the today block and sets the final visibility of the opening and closing
        // labels for every day; when only available times are shown, entries matching
        // NotOwnedByUserPredicate are removed.
        if (activity.agendaData.showOnlyAvailableAppointments) {

            activity.binding.horaAperturaTexView.setVisibility(View.GONE);
            activity.binding.horaCierreTexView.setVisibility(View.GONE);

            CollectionsKt.removeAll(activity.appointments, new NotOwnedByUserPredicate(activity));

        } else {

            activity.binding.horaAperturaTexView.setVisibility(View.VISIBLE);
            activity.binding.horaCierreTexView.setVisibility(View.VISIBLE);
        }

        ArrayList<Appointment> agendaItems = activity.appointments;
        Collection freeSlots = new ArrayList();
        Iterator iterator = agendaItems.iterator();
        while (iterator.hasNext()) {
            Object item = iterator.next();
            // Type 2 entries are the free slots built above, so their count decides the header
            // text.
            if (((Appointment) item).type == 2) {
                freeSlots.add(item);
            }
        }


        // The no-hours text needs zero free slots and a non-null selectedDate; otherwise the
        // available-hours text shows, even for an empty list.
        if (freeSlots.size() == 0 && activity.selectedDate != null) {
            activity.binding.availableHoursTextView.setText(ResourceText.text(R.string.AGENDA_NO_HAY_HORAS));
        } else {
            activity.binding.availableHoursTextView.setText(ResourceText.text(R.string.AGENDA_HORAS_DISPONIBLES));
        }

        activity.binding.recyclerViewCitas.setAdapter(new AppointmentAdapter(activity.appointments, activity));
        activity.refreshCalendar();


        // hasSelectedDay gives a single scroll to the end and is cleared on each call, so later
        // reloads do not scroll unless it is set again.
        if (activity.hasSelectedDay) {

            AppUtils.scrollToEnd(activity.binding.citasScrollView, activity.binding.citasView);


        }

        activity.hasSelectedDay = false;

        return Unit.INSTANCE;
    }


}
