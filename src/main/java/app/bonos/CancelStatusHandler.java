/*
 * Ends a cancellation by reading a cached app configuration and choosing how to finish. It takes
 * the JSON stored under "statusAppJson" in the "STATUSAPP" preferences and parses it with Gson
 * into an AppVersionConfig. When waitingList is set, it calls FunctionsUtil.notifyWaiting with its
 * stored fields, and CancelSuccessHandler finishes afterwards. Otherwise it clears the fragment's
 * hasPendingRequest and shows the success alert directly.
 */
package app.bonos;

import android.content.SharedPreferences;
import android.util.Log;

import com.lantarel.CitasClient.fragments.CitasYBonos.BonosYCitasFragment;

import app.booking.AppVersionConfig;
import app.booking.LogEntry;

import app.firebase.FunctionsUtil;

import com.google.gson.Gson;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CancelStatusHandler extends Lambda implements Function1 {
    public final String appointmentId;
    public final String date;
    public final String email;
    public final String service;
    public final String time;
    public final String userId;
    public final BonosYCitasFragment fragment;

    /**
     * The arguments are stored by position in the order date, time, service, email, userId,
     * appointmentId, and that order is what notifyWaiting receives.
     */
    public CancelStatusHandler(BonosYCitasFragment fragment, String date, String time, String service, String email, String userId, String appointmentId) {
        super(1);
        this.fragment = fragment;
        this.date = date;
        this.time = time;
        this.service = service;
        this.email = email;
        this.userId = userId;
        this.appointmentId = appointmentId;
    }

    @Override
    public final Object invoke(Object obj) {
        LogEntry milestone = (LogEntry) obj;
        Intrinsics.checkNotNullParameter(milestone, "milestone");
        Log.d(this.fragment.TAG, milestone.logText);
        // Mode 0 is Context.MODE_PRIVATE. requireContext throws if the fragment is detached when
        // this callback runs.
        SharedPreferences sharedPreferences = this.fragment.requireContext().getSharedPreferences("STATUSAPP", 0);
        Gson jsonParser = new Gson();
        String statusAppJson = sharedPreferences.getString("statusAppJson", "");
        if (statusAppJson == null) {
            statusAppJson = "";
        }
        // With nothing stored, the empty string parses to null, which leads to the branch without
        // the waiting list.
        AppVersionConfig appVersionConfig = jsonParser.fromJson(statusAppJson, AppVersionConfig.class);
        if (appVersionConfig == null) {
            appVersionConfig = null;
        }
        // With the waiting list enabled, waiting users are notified before confirming the cancellation
        if (appVersionConfig != null ? appVersionConfig.waitingList : false) {
            FunctionsUtil.notifyWaiting(this.date, this.time, this.service, this.email, this.userId, this.appointmentId, new CancelSuccessHandler(this.fragment));
        } else {
            // Clearing the flag lets the next BonosResultHandler run end the loading state.
            this.fragment.hasPendingRequest = false;
            BonosYCitasFragment.showAlert(this.fragment, "Cita cancelada correctamente \ud83d\udc4d", "");
        }
        return Unit.INSTANCE;
    }
}
