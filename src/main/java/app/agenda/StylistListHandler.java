/*
 * First stage after the stylist list loads: result 5 hides the loader and the content, then shows
 * an alert whose button finishes the activity through FinishActivityHandler. For any other result
 * the list is stored in the activity's services field. A single-value read of
 * agendas/uid/salonId/properties then starts for each stylist, each with its own ChairLoadHandler.
 * Those handlers share one counter, so the last to return triggers the salon load.
 */
package app.agenda;

import android.util.Log;

import app.appointments.AppUtils;
import app.booking.ResultLog;
import app.booking.UserProfile2;
import app.firebase.AgendaPropertiesListener;
import databinding.AgendaBinding;
import com.google.firebase.database.FirebaseDatabase;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

import com.lantarel.CitasClient.activitys.agenda_multiple_por_sillon_v2.AgendaMultiplePorSillonV2Activity;

import java.util.ArrayList;
import android.view.View;

/**
 * Handles the stylist list result: shows an alert for result 5,
 * otherwise stores the stylists and loads each one's agenda properties.
 */
public final class StylistListHandler extends Lambda implements Function1 {
    public final AgendaMultiplePorSillonV2Activity activity;

    public StylistListHandler(AgendaMultiplePorSillonV2Activity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj) {
        ResultLog milestoneO = (ResultLog) obj;
        Intrinsics.checkNotNullParameter(milestoneO, "milestoneO");
        Log.d(this.activity.logTag, milestoneO.logText);
        // Only code 5 takes the alert path; every other code, failures included, goes on to
        // inspect the data field.
        if (milestoneO.result == 5) {
            this.activity.getLoadingDialogView().hide();
            AgendaBinding binding = this.activity.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // INVISIBLE hides the container but keeps its layout space.
            binding.containerLinearLayout.setVisibility(View.INVISIBLE);
            AppUtils.showAlertDialog(
                this.activity,
                String.valueOf(milestoneO.source),
                "",
                "Ok",
                null,
                Boolean.TRUE,
                new FinishActivityHandler(this.activity));
        } else {
            // A fresh counter per result, shared by every ChairLoadHandler made below, so counts
            // from an earlier load never carry over.
            Ref.IntRef counter = new Ref.IntRef();
            Object data = milestoneO.data;
            ArrayList<UserProfile2> stylists = null;
            if (data instanceof ArrayList) {
                // The cast is unchecked: a list of other element types passes here and fails with
                // ClassCastException in the loop.
                stylists = (ArrayList<UserProfile2>) data;
            }
            // An empty list starts no reads, so no ChairLoadHandler runs and the salon record is
            // never requested.
            if (stylists != null) {
                Log.d(this.activity.logTag, String.valueOf(stylists.size()));
                this.activity.services = stylists;
                AgendaMultiplePorSillonV2Activity act = this.activity;
                for (UserProfile2 profile : stylists) {
                    // Load AgendaProperties for each stylist
                    String uidPeluquero = profile.uid;
                    String salonKey = String.valueOf(act.salonId);
                    ChairLoadHandler handler = new ChairLoadHandler(counter, act, profile, stylists);
                    // A stylist with a null uid throws NullPointerException here, after reads for
                    // earlier stylists in the loop have already started.
                    Intrinsics.checkNotNullParameter(uidPeluquero, "uidPeluquero");
                    FirebaseDatabase.getInstance().getReference("agendas").child(uidPeluquero).child(salonKey)
                        .child("properties").addListenerForSingleValueEvent(new AgendaPropertiesListener(uidPeluquero, handler));
                }
            } else {
                // Data that is not an ArrayList only hides the loader.
                this.activity.getLoadingDialogView().hide();
            }
        }
        return Unit.INSTANCE;
    }
}
