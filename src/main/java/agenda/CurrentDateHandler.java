/*
 * Handles the salon detail result and, on success, asks for the current server date in the salon's
 * time zone. Any code other than 1 hides the loading dialog and shows a centred long toast with
 * the result source. Code 1 with Barbershop data stores the salon on the activity and starts the
 * date request. Its answer goes to a ScheduleUpdateHandler that holds the same Barbershop.
 */
package agenda;

import android.util.Log;
import android.widget.Toast;

import app.booking.Barbershop;
import app.booking.ResultLog;

import com.lantarel.CitasClient.activitys.multiple_appointment.AgendaMultipleActivity;
import com.lantarel.CitasClient.services.CurrentServerDateApi;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;
import android.view.Gravity;

public final class CurrentDateHandler extends Lambda implements Function1 {

    public final AgendaMultipleActivity activity;

    public CurrentDateHandler(AgendaMultipleActivity agendaMultipleActivity) {
        super(1);
        this.activity = agendaMultipleActivity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        ResultLog resultLog = (ResultLog) obj;
        Intrinsics.checkNotNullParameter(resultLog, "milestoneO");
        Log.d(this.activity.logTag, resultLog.logText);
        // Every result code except 1 takes this failure branch.
        if (resultLog.result != 1) {
            this.activity.getLoadingDialogView().hide();
            String message = String.valueOf(resultLog.source);
            AgendaMultipleActivity context = this.activity;
            Intrinsics.checkNotNullParameter(context, "context");
            Toast toast = Toast.makeText(context, message, Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        } else {
            Object obj2 = resultLog.data;
            Barbershop barbershop = (Barbershop) (obj2 instanceof Barbershop ? obj2 : null);
            // With code 1 but data that is not a Barbershop, nothing further happens here.
            if (barbershop != null) {
                AgendaMultipleActivity agendaMultipleActivity = this.activity;
                agendaMultipleActivity.salonData = barbershop;
                // The trimmed time zone id is what the server-date request receives. For example, " abc "
                // becomes "abc".
                String obj3 = StringsKt.trim(barbershop.timeZoneId.toString()).toString();
                Intrinsics.checkNotNullParameter(obj3, "<set-?>");
                // The trimmed id is stored on the activity and read back just below, so the
                // request receives exactly the stored value.
                agendaMultipleActivity.unusedText = obj3;
                AgendaMultipleActivity agendaMultipleActivity2 = this.activity;
                String pendingText = agendaMultipleActivity2.unusedText;
                // The handler keeps this Barbershop, so the date step reads closed dates, schedule
                // and currency from it rather than from salonData.
                ScheduleUpdateHandler scheduleUpdateHandler = new ScheduleUpdateHandler(agendaMultipleActivity2, barbershop);
                CurrentServerDateApi.Companion.getCurrentServerDateRetrofit(pendingText, scheduleUpdateHandler);
            }
        }
        return Unit.INSTANCE;
    }
}
