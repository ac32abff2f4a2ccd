/*
 * Handles the result of loading the salon's agenda list. Code 5 stops the flow with an alert. Any
 * other code with list data stores the list, shows every username in the progress label and starts
 * one properties read per agenda. All reads report to AgendaItemLoaded instances that share a
 * single counter, so the last answer to arrive continues the chain. Data that is not a list only
 * hides the loading dialog.
 */
package agenda;

import com.google.firebase.database.FirebaseDatabase;

import android.util.Log;
import android.widget.TextView;


import app.booking.ResultLog;
import app.booking.User;
import app.booking.UserProfile2;
import app.firebase.AgendaPropertiesListener;
import app.ui.LayoutViews;
import app.appointments.AppUtils;

import com.lantarel.CitasClient.activitys.multiple_appointment.AgendaMultipleActivity;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;
import android.view.View;

public final class AppointmentsListHandler extends Lambda implements Function1 {

    public final AgendaMultipleActivity activity;

    public AppointmentsListHandler(AgendaMultipleActivity agendaMultipleActivity) {
        super(1);
        this.activity = agendaMultipleActivity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        ResultLog resultLog = (ResultLog) obj;
        Intrinsics.checkNotNullParameter(resultLog, "milestoneO");
        Log.d(this.activity.logTag, resultLog.logText);
        // Code 5 is handled as a stop: the loading dialog and footer are hidden, and an alert
        // shows the result source text with a FinishActivityHandler on its button.
        if (resultLog.result == 5) {
            this.activity.getLoadingDialogView().hide();
            LayoutViews layoutViews = this.activity.viewBinding;
            if (layoutViews == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // INVISIBLE hides the footer but keeps its layout space.
            layoutViews.footerContainer.setVisibility(View.INVISIBLE);
            AppUtils.showAlertDialog(this.activity, String.valueOf(resultLog.source), "", "Ok", null, Boolean.TRUE, new FinishActivityHandler(this.activity));
        } else {
            // One counter serves every AgendaItemLoaded built in the loop below, which is how the
            // last answer is recognised whatever order the reads finish in.
            Ref.IntRef counter = new Ref.IntRef();
            Object obj2 = resultLog.data;
            // Data that is not an ArrayList, null included, goes no further and only hides the
            // loading dialog.
            ArrayList<UserProfile2> arrayList = (ArrayList) (obj2 instanceof ArrayList ? obj2 : null);
            if (arrayList != null) {
                Log.d(this.activity.logTag, String.valueOf(arrayList.size()));
                AgendaMultipleActivity agendaMultipleActivity = this.activity;
                // The list is kept on the activity before any read starts.
                agendaMultipleActivity.agendas = arrayList;
                // One name per line
                String names = new String();
                Iterator iterator = arrayList.iterator();
                while (iterator.hasNext()) {
                    User user = (UserProfile2) iterator.next();
                    // Each username is followed by a newline, and the trim below drops the final
                    // one. Agendas a and b therefore give the label a, a newline, then b.
                    names = new StringBuilder(names).append(user.username).append('\n').toString();
                }
                LayoutViews layoutViews2 = agendaMultipleActivity.viewBinding;
                if (layoutViews2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((TextView) layoutViews2.progressView).setText(StringsKt.trim(names).toString());
                // Each agenda starts its own single-value read at agendas, uid, salon id,
                // properties. The reads can answer in any order, so completion goes by count, not
                // position. An empty list starts no reads.
                for (final UserProfile2 agenda : arrayList) {
                    String agendaId = agenda.uid;
                    String str = String.valueOf(agendaMultipleActivity.salonId);
                    AgendaItemLoaded agendaItemLoaded = new AgendaItemLoaded(counter, agendaMultipleActivity, agenda, arrayList);
                    Intrinsics.checkNotNullParameter(agendaId, "uidPeluquero");
                    FirebaseDatabase.getInstance().getReference("agendas").child(agendaId).child(str).child("properties").addListenerForSingleValueEvent(new AgendaPropertiesListener(agendaId, agendaItemLoaded));
                }
            } else {
                this.activity.getLoadingDialogView().hide();
            }
        }
        return Unit.INSTANCE;
    }
}
