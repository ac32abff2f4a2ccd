package com.lantarel.CitasClient.activitys.agenda;

import android.util.Log;

import evraVik.CheckFreeSlotCallback;

import app.booking.Service;

import app.firebase.FirebaseDatabaseUtil;

import h0.a3_2;

import java.util.ArrayList;

import qb.s_2;

import qf.j_2;
import qf.v_2;
import qf.x_2;

import schedule.Bono;

public final class PeluqueroCitaDayAgendaObserver implements s_2 {
    // The first event only closes the loading dialog; later events reload the day.
    public final v_2 firstEventHandled;
    public final PeluqueroCitaActivity activity;

    @Override
    public final void a(a3_2 dataSnapshot) {
        j_2.f(dataSnapshot, "dataSnapshot");
        if (firstEventHandled.a) {
            PeluqueroCitaActivity activity = this.activity;
            // The appointments list is emptied before any check, so even the no-date path leaves
            // it empty.
            activity.appointments.clear();
            String dateSelect = activity.selectedDateKey;
            if (dateSelect == null || dateSelect.length() == 0) {
                Log.d("PeluqueroCitaActivity", "❌ No hay días seleccionado");
            } else if (!activity.dayChangePending) {
                activity.showDayUnavailable();
            } else {
                // Total minutes to book: two bonos of 30 and one 45-minute service give 105.
                x_2 selectDay = new x_2();
                for (Bono bono : (ArrayList<Bono>) activity.selectedAppointments) {
                    selectDay.a += bono.serviceItem.slot.minutes;
                }
                for (Service service : activity.selectedServices) {
                    selectDay.a += service.durationMinutes;
                }
                // With nothing selected there is nothing to fit into the day, so no free-slot
                // lookup is made.
                if (selectDay.a == 0) {
                    activity.getLoadingDialog().dismiss();
                } else {
                    activity.getLoadingDialog().show();
                    FirebaseDatabaseUtil.fetchTimeOfDaySelected(String.valueOf(activity.hairdresserUid), String.valueOf(activity.agendaId), String.valueOf(activity.barberShopId), dateSelect, activity.getWeekDayName(), new CheckFreeSlotCallback(activity, selectDay));
                }
            }
        } else {
            this.activity.getLoadingDialog().dismiss();
            firstEventHandled.a = true;
        }
    }

    @Override
    public final void c(qb.a_2 error) {
        j_2.f(error, "error");
        // Errors are only logged; the loading dialog is left as it is.
        Log.d("PeluqueroCitaActivity", "Error en el observer de observerDayAgenda -> Err: " + error.b);
    }

    public PeluqueroCitaDayAgendaObserver(v_2 firstEventHandled, PeluqueroCitaActivity activity) {
        this.firstEventHandled = firstEventHandled;
        this.activity = activity;
    }
}
