/*
 * Holds the static state for a one-day search of free slots per chair, and starts that search.
 * fetchCitasDisponibles resets the two shared lists and currentDate, then reads the salon node
 * once. FetchAvailableSlotsContinuation, AgendaScanContinuation and SlotSearchContinuation then
 * carry the request on in that order, and booked appointments are appended to agendaSlots along
 * the way. SlotGenerator.generateSlots reads currentDate and appends each free slot it finds to
 * slotsCollected. A search must therefore be started before slots are generated, and two searches
 * running at once would share and clear the same lists.
 */
package com.lantarel.CitasClient.activitys.agenda_multiple_por_sillon_v2;

import android.util.Log;

import app.appointments.AppUtils;
import app.booking.Appointment;
import app.booking.ResultLog;
import app.booking.ScheduleSlot;
import app.booking.UserProfile2;
import app.firebase.SalonCallback;
import app.schedule.Day;
import app.schedule.ServiceItem;

import com.google.firebase.database.FirebaseDatabase;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class AgendaMultipleSharedState {

    /**
     * Single generator instance, handed down the continuation chain through
     * FetchAvailableSlotsContinuation; generateSlots is static, so the instance itself holds no
     * state.
     */
    public static final SlotGenerator generator = new SlotGenerator();

    /**
     * Booked appointments of the searched day, appended by AgendaScanContinuation from the citas
     * node and emptied at the start of every search.
     */
    public static ArrayList<Appointment> agendaSlots = new ArrayList<>();

    /**
     * Free slots built by generateSlots for the current search; each entry is an Appointment of
     * type 2 carrying date, start and end times, hairdresser uid and name, and chair.
     */
    public static ArrayList<Appointment> slotsCollected = new ArrayList<>();

    /**
     * Date string of the running search, copied into the fecha field of every generated slot.
     */
    public static String currentDate = new String();

    /**
     * Searches the free slots of every chair for the selected services on one day. The lists above
     * are emptied first; the result arrives in callback once every service item has been counted.
     */
    public static void fetchCitasDisponibles(ArrayList<ServiceItem> serviceItems, String barberiaId, String dateFirebase, String weekDay, Function1<? super ResultLog, Unit> callback, int numberChairs) {
        // Both lists are cleared before any read starts, so results from an earlier search never
        // mix with this one, and any holder of these lists sees them empty at once.
        agendaSlots.clear();
        slotsCollected.clear();
        Log.d("AgendaMultiplePorSillonV2Controller", "\u26a1\ufe0f Ejecutando fetchCitasDisponibles()");
        // Set before the salon read so that generateSlots, called later in the chain, stamps each
        // slot with this day.
        currentDate = dateFirebase;
        Date day = AppUtils.parseDate(dateFirebase, 1);
        ArrayList<Day> citas = new ArrayList<>();
        // numberChairs travels down the chain as the sillon value, and the empty citas list is
        // shared by every later continuation of this search.
        FetchAvailableSlotsContinuation continuation = new FetchAvailableSlotsContinuation(callback, barberiaId, dateFirebase, serviceItems, day, weekDay, citas, numberChairs);
        // Single-value read of hairdressing-salons/<barberiaId>; SalonCallback passes its result
        // to the continuation, which stops with an error when no Barbershop comes back.
        FirebaseDatabase.getInstance().getReference("hairdressing-salons").child(barberiaId).addListenerForSingleValueEvent(new SalonCallback(barberiaId, continuation));
    }

    public static final class SlotGenerator {
        /**
         * Cuts the span hora1..hora2 into consecutive slots of intervaloCitaTimeMinutes and keeps
         * each one that lies inside horario, is not wholly inside its break and overlaps no
         * appointment in workingAgendaAppointments. Nothing is returned; kept slots are appended
         * to slotsCollected, and if hora1 and hora2 do not both fit one schedule range, no slot is
         * produced.
         */
        public static void generateSlots(int sillon, UserProfile2 hairdresser, Date hora1, int intervaloCitaTimeMinutes, Date hora2, ScheduleSlot horario, ArrayList workingAgendaAppointments) {
            boolean insideSchedule;
            Intrinsics.checkNotNullParameter(hairdresser, "hairdresser");
            Intrinsics.checkNotNullParameter(hora1, "hora1");
            Intrinsics.checkNotNullParameter(hora2, "hora2");
            String format = horario.format();
            Intrinsics.checkNotNullParameter(format, "horario");
            // horario.format() gives either one start-end range or two such ranges joined by a
            // pipe, and hora1 and hora2 must both fall inside the same range.
            if (StringsKt.contains(format, "|", false)) {
                // two ranges separated by "|", each one written as start-end
                List ranges = StringsKt.split(format, new String[]{"|"}, false, 0);
                List firstRange = StringsKt.split((CharSequence) ranges.get(0), new String[]{"-"}, false, 0);
                List secondRange = StringsKt.split((CharSequence) ranges.get(1), new String[]{"-"}, false, 0);
                Date firstStart = AppUtils.parseDate(AppUtils.reformatDate((String) firstRange.get(0), 3), 3);
                Date firstEnd = AppUtils.parseDate(AppUtils.reformatDate((String) firstRange.get(1), 3), 3);
                Date secondStart = AppUtils.parseDate(AppUtils.reformatDate((String) secondRange.get(0), 3), 3);
                Date secondEnd = AppUtils.parseDate(AppUtils.reformatDate((String) secondRange.get(1), 3), 3);
                // The pair is rejected only when it fits neither range; for example, with ranges
                // 09:00 to 13:00 and 16:00 to 20:00, hora1 at 10:00 and hora2 at 17:00 each sit in
                // a different range, so nothing is generated.
                if ((!AppUtils.isBetween(hora1, firstStart, firstEnd) || !AppUtils.isBetween(hora2, firstStart, firstEnd)) && (!AppUtils.isBetween(hora1, secondStart, secondEnd) || !AppUtils.isBetween(hora2, secondStart, secondEnd))) {
                    insideSchedule = false;
                } else {
                    insideSchedule = true;
                }
            } else {
                List range = StringsKt.split(format, new String[]{"-"}, false, 0);
                Date start = AppUtils.parseDate(AppUtils.reformatDate((String) range.get(0), 3), 3);
                Date end = AppUtils.parseDate(AppUtils.reformatDate((String) range.get(1), 3), 3);
                if (!AppUtils.isBetween(hora1, start, end) || !AppUtils.isBetween(hora2, start, end)) {
                    insideSchedule = false;
                } else {
                    insideSchedule = true;
                }
            }
            if (!insideSchedule) {
                return;
            }
            // The first slot ends one interval after hora1, and the loop runs while
            // AppUtils.isBetween accepts slotEnd within hora1..hora2.
            Date slotEnd = AppUtils.addMinutes(hora1, intervaloCitaTimeMinutes);
            if (AppUtils.isBetween(slotEnd, hora1, hora2)) {
                int offset = intervaloCitaTimeMinutes;
                while (AppUtils.isBetween(slotEnd, hora1, hora2)) {
                    offset += intervaloCitaTimeMinutes;
                    Date slotStart = AppUtils.addMinutes(slotEnd, -intervaloCitaTimeMinutes);
                    // Each slot must also lie within horario.start and horario.end, compared
                    // directly as Dates.
                    if (horario.start.compareTo(slotStart) <= 0 && slotEnd.compareTo(horario.end) <= 0) {
                        boolean available;
                        // a slot that lies completely inside the break is not offered
                        if (horario.hasSecondSlot()) {
                            Date breakStart = horario.secondStart;
                            Intrinsics.checkNotNull(breakStart);
                            Date breakEnd = horario.secondEnd;
                            Intrinsics.checkNotNull(breakEnd);
                            // The slot is dropped only when both slotStart and slotEnd are inside
                            // the break; a slot that crosses either edge of the break stays
                            // available.
                            if (AppUtils.isBetween(slotStart, breakStart, breakEnd)) {
                                Date breakStart2 = horario.secondStart;
                                Intrinsics.checkNotNull(breakStart2);
                                Date breakEnd2 = horario.secondEnd;
                                Intrinsics.checkNotNull(breakEnd2);
                                if (AppUtils.isBetween(slotEnd, breakStart2, breakEnd2)) {
                                    available = false;
                                } else {
                                    available = true;
                                }
                            } else {
                                available = true;
                            }
                        } else {
                            available = true;
                        }
                        // the slot is taken when it overlaps a booked appointment
                        for (Appointment appointment : (ArrayList<Appointment>) workingAgendaAppointments) {
                            // Both slot edges are moved one minute inward before the test, so a
                            // slot that merely touches an appointment does not count as
                            // overlapping; for example, a 10:00-10:30 slot tests 10:01 and 10:29,
                            // neither of which is inside a 09:30-10:00 appointment.
                            if (!AppUtils.isBetween(AppUtils.addMinutes(slotStart, 1), appointment.getStartTime(), appointment.getEndTime()) && !AppUtils.isBetween(AppUtils.addMinutes(slotEnd, -1), appointment.getStartTime(), appointment.getEndTime())) {
                                // When neither edge falls inside, the slot is still taken if the
                                // appointment's start and end, each passed through addToDateField,
                                // both lie inside the slot, which catches an appointment contained
                                // in the slot.
                                Date startTime = appointment.getStartTime();
                                AppUtils.addToDateField(startTime, 12, 1);
                                if (!AppUtils.isBetween(startTime, slotStart, slotEnd)) {
                                    continue;
                                }
                                Date endTime = appointment.getEndTime();
                                AppUtils.addToDateField(endTime, 12, -1);
                                if (!AppUtils.isBetween(endTime, slotStart, slotEnd)) {
                                    continue;
                                }
                            }
                            // Reached on the first overlap found, and the break stops the scan of
                            // the remaining appointments.
                            available = false;
                            break;
                        }
                        if (available) {
                            ArrayList<Appointment> collected = slotsCollected;
                            Pair[] pairs = new Pair[6];
                            pairs[0] = new Pair("fecha", currentDate);
                            String formatDate = AppUtils.formatDate(slotStart, 3);
                            pairs[1] = new Pair("horaInicio", formatDate);
                            String formatDate2 = AppUtils.formatDate(slotEnd, 3);
                            pairs[2] = new Pair("horaFin", formatDate2);
                            String uid = hairdresser.uid;
                            pairs[3] = new Pair("uidPeluquero", uid);
                            String nombre = hairdresser.username;
                            pairs[4] = new Pair("nombrePeluquero", nombre);
                            pairs[5] = new Pair("chair", Integer.valueOf(sillon));
                            // Slots are appended in generation order, so one call adds its slots
                            // to slotsCollected by ascending start.
                            collected.add(new Appointment(2, MapsKt.mapOf(pairs)));
                        }
                    }
                    // offset stays one interval ahead of the slot just built: with hora1 at 09:00
                    // and 30 minutes, the first pass builds 09:00-09:30 and raises offset to 60,
                    // so slotEnd becomes 10:00 and the next slot is 09:30-10:00.
                    slotEnd = AppUtils.addMinutes(hora1, offset);
                }
            }
        }
    }
}
