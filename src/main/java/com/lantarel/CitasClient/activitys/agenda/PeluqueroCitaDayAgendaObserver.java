/*
 * Firebase listener that rebuilds the selected day's free-slot lookup on every change after its
 * first delivery. It adds up the minutes of the selected bonos' services and of the selected
 * services. It then passes that total and the activity to CheckFreeSlotCallback through
 * FirebaseDatabaseUtil.fetchTimeOfDaySelected.
 */
package com.lantarel.CitasClient.activitys.agenda;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import kotlin.jvm.internal.Intrinsics;

import android.util.Log;

import evraVik.CheckFreeSlotCallback;

import app.booking.Service;

import app.firebase.FirebaseDatabaseUtil;


import java.util.ArrayList;


import kotlin.jvm.internal.Ref;

import app.models.Bono;

public final class PeluqueroCitaDayAgendaObserver implements ValueEventListener {
    // The first event only closes the loading dialog; later events reload the day.
    public final Ref.BooleanRef firstEventHandled;
    public final PeluqueroCitaActivity activity;

    @Override
    public final void onDataChange(DataSnapshot dataSnapshot) {
        Intrinsics.checkNotNullParameter(dataSnapshot, "dataSnapshot");
        if (firstEventHandled.element) {
            PeluqueroCitaActivity activity = this.activity;
            // Cleared before the branch checks, so the old appointments are dropped even when no
            // fetch follows.
            activity.appointments.clear();
            String dateSelect = activity.selectedDateKey;
            if (dateSelect == null || dateSelect.length() == 0) {
                Log.d("PeluqueroCitaActivity", "❌ No hay días seleccionado");
            } else if (!activity.dayChangePending) {
                activity.showDayUnavailable();
            } else {
                // Total minutes, held in an IntRef shared with the callback; for example, a
                // 30-minute bono service plus services of 15 and 45 gives 90.
                Ref.IntRef selectDay = new Ref.IntRef();
                for (Bono bono : (ArrayList<Bono>) activity.selectedAppointments) {
                    selectDay.element += bono.details.service.durationMinutes;
                }
                for (Service service : activity.selectedServices) {
                    selectDay.element += service.durationMinutes;
                }
                // Zero minutes means nothing is selected, so the dialog closes and no fetch is
                // made.
                if (selectDay.element == 0) {
                    activity.getLoadingDialog().dismiss();
                } else {
                    activity.getLoadingDialog().show();
                    // String.valueOf turns a null id into the text null instead of throwing.
                    FirebaseDatabaseUtil.fetchTimeOfDaySelected(String.valueOf(activity.hairdresserUid), String.valueOf(activity.agendaId), String.valueOf(activity.barberShopId), dateSelect, activity.getWeekDayName(), new CheckFreeSlotCallback(activity, selectDay));
                }
            }
        } else {
            this.activity.getLoadingDialog().dismiss();
            firstEventHandled.element = true;
        }
    }

    @Override
    public final void onCancelled(DatabaseError error) {
        Intrinsics.checkNotNullParameter(error, "error");
        // Cancellation is only logged; the loading dialog is left as it is.
        Log.d("PeluqueroCitaActivity", "Error en el observer de observerDayAgenda -> Err: " + error.getMessage());
    }

    public PeluqueroCitaDayAgendaObserver(Ref.BooleanRef firstEventHandled, PeluqueroCitaActivity activity) {
        this.firstEventHandled = firstEventHandled;
        this.activity = activity;
    }
}
