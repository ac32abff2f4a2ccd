/*
 * Holds static state for the multiple appointment search: the appointment lists and date string
 * that slot building writes to, plus one shared SlotBuilder instance.
 */
package com.lantarel.CitasClient.activitys.multiple_appointment;

import java.util.ArrayList;
import java.util.Date;

import app.booking.Appointment;
import app.booking.UserProfile2;

import app.appointments.AppUtils;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class MultipleAppointmentState {
    public static final SlotBuilder slotBuilder = new SlotBuilder();
    public static ArrayList<Appointment> slots = new ArrayList<Appointment>();
    public static ArrayList<Appointment> appointments = new ArrayList<Appointment>();
    public static String dateString = new String();

    public static final class SlotBuilder {

        // Splits the time between hora1 and hora2 into free slots of the given length
        public static void buildSlots(UserProfile2 hairdresser, Date hora1, int duration, Date hora2) {
            // For example, hora1 10:00, duration 30 and hora2 11:00 give a first end of 10:30,
            // hence a 10:00–10:30 slot; the next end, 11:00, is added only if AppUtils.isBetween
            // counts the upper bound.
            Date appointmentTimeStart = AppUtils.addMinutes(hora1, duration);
            if (AppUtils.isBetween(appointmentTimeStart, hora1, hora2)) {
                int duration2 = duration;
                while (AppUtils.isBetween(appointmentTimeStart, hora1, hora2)) {
                    duration2 += duration;
                    // hour1 is the start of the slot that ends at appointmentTimeStart, formatted
                    // with the same style 3 as hour2.
                    String hour1 = AppUtils.formatDate(AppUtils.addMinutes(appointmentTimeStart, -duration), 3);
                    String hour2 = AppUtils.formatDate(appointmentTimeStart, 3);
                    appointmentTimeStart = AppUtils.addMinutes(hora1, duration2);
                    // Each slot is a type 2 appointment stamped with whatever dateString holds at
                    // that moment, and it is appended to the shared static list rather than
                    // returned.
                    MultipleAppointmentState.appointments.add(new Appointment(2, MapsKt.mapOf(new Pair<String, String>("fecha", dateString), new Pair<String, String>("horaInicio", hour1), new Pair<String, String>("horaFin", hour2), new Pair<String, String>("uidPeluquero", hairdresser.uid), new Pair<String, String>("nombrePeluquero", hairdresser.username))));
                }
            }
        }
    }

}
