/*
 * Handles the barbershop load result. On failure it dismisses the loading dialog and toasts the
 * result's source. On success with Barbershop data, it stores the shop and its time-zone id on the
 * activity. It then asks CurrentServerDateApi for the current date in that zone, with a
 * RunOnUiThreadAction as the next step. Data of any other type starts nothing further.
 */
package evraVik;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

import android.util.Log;
import android.widget.Toast;

import app.booking.Barbershop;
import app.booking.ResultLog;
import com.lantarel.CitasClient.activitys.agenda.PeluqueroCitaActivity;
import com.lantarel.CitasClient.services.CurrentServerDateApi;
import android.view.Gravity;

public final class ServerDateResultAction extends Lambda implements Function1 {
    public final PeluqueroCitaActivity activity;

    public ServerDateResultAction(PeluqueroCitaActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object milestoneO) {
        ResultLog milestone = (ResultLog) milestoneO;
        Intrinsics.checkNotNullParameter(milestone, "milestoneO");
        Log.d("PeluqueroCitaActivity", milestone.logText);
        if (milestone.result != 1) {
            activity.getLoadingDialog().dismiss();
            PeluqueroCitaActivity activity1 = activity;
            // A null source is shown as the text "null".
            String sourceText = String.valueOf(milestone.source);
            Intrinsics.checkNotNullParameter(activity1, "context");
            Toast t = Toast.makeText(activity1, sourceText, Toast.LENGTH_LONG);
            t.setGravity(Gravity.CENTER, 0, 0);
            t.show();
        } else {
            // The holder shares the shop with RunOnUiThreadAction, which reads its closed dates
            // and week days once the date arrives.
            final Ref.ObjectRef<Barbershop> resultHolder = new Ref.ObjectRef<>();
            Object data = milestone.data;
            Barbershop result = data instanceof Barbershop ? (Barbershop) data : null;
            resultHolder.element = result;
            if (result != null) {
                PeluqueroCitaActivity activity = this.activity;
                activity.peluquero = result;
                activity.serverDateKey = result.timeZoneId;
                CurrentServerDateApi.Companion companion = CurrentServerDateApi.Companion;
                // Read back from the activity; a null timeZoneId is sent as the text "null".
                String serverDateKey = String.valueOf(this.activity.serverDateKey);
                RunOnUiThreadAction onDone = new RunOnUiThreadAction(this.activity, resultHolder);
                companion.getClass();
                CurrentServerDateApi.Companion.getCurrentServerDateRetrofit(serverDateKey, onDone);
            }
        }
        return Unit.INSTANCE;
    }
}
