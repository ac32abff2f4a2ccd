/*
 * Callback that logs the incoming LogEntry, then reads a cached JSON status from the STATUSAPP
 * preferences. When that status has its waitingList flag set, it calls notifyWaiting with the
 * captured values and LogAndHideProgress as the next step; otherwise it dismisses the loading
 * dialog at once.
 */
package evraVik;

import android.content.SharedPreferences;
import android.util.Log;

import com.lantarel.CitasClient.activitys.agenda.PeluqueroCitaActivity;
import com.google.gson.Gson;

import app.booking.AppVersionConfig;
import app.booking.LogEntry;
import app.firebase.FunctionsUtil;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class StatusCheckThenNotify extends Lambda implements Function1 {
    private final PeluqueroCitaActivity activity;
    private final String peluqueriaId;
    private final String name;
    private final String time;
    private final String email;
    private final String uid;
    private final String date;

    public StatusCheckThenNotify(PeluqueroCitaActivity activity, String peluqueriaId, String name, String time, String email, String uid, String date) {
        super(1);
        this.activity = activity;
        this.peluqueriaId = peluqueriaId;
        this.name = name;
        this.time = time;
        this.email = email;
        this.uid = uid;
        this.date = date;
    }

    @Override
    public final Object invoke(Object o) {
        LogEntry it = (LogEntry) o;
        Intrinsics.checkNotNullParameter(it, "milestone");
        Log.d("PeluqueroCitaActivity", it.logText);
        // Cached app status decides whether the waiting list is notified
        SharedPreferences sharedPreferences = this.activity.getSharedPreferences("STATUSAPP", 0);
        Gson gson = new Gson();
        // A missing key yields the empty default, and Gson returns null for empty input, so an
        // absent cache counts as the waiting list being off.
        String json = sharedPreferences.getString("statusAppJson", "");
        AppVersionConfig statusAppJson = gson.fromJson(json != null ? json : "", AppVersionConfig.class);
        if ((statusAppJson != null && statusAppJson.waitingList)) {
            // LogAndHideProgress is the callback here, so on this path the dialog is dismissed
            // there rather than in this method.
            FunctionsUtil.notifyWaiting(peluqueriaId, name, time, email, uid, date, new LogAndHideProgress(this.activity));
        } else {
            this.activity.getLoadingDialog().dismiss();
        }
        return Unit.INSTANCE;
    }
}
