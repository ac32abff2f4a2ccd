/*
 * Handles the ResultLog from loading the barber's profile. On result 1 with a UserProfile2, it
 * shows the name and stores the profile. If the barber has no services it shows an alert;
 * otherwise it stores the service tags and active services, clears four date lists and reads the
 * salon node once from Firebase Realtime Database, with ServerDateResultAction receiving the
 * outcome. Any other result dismisses the loading dialog and shows milestone.source in a centred
 * toast.
 */
package evraVik;

import com.google.firebase.database.FirebaseDatabase;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.lantarel.CitasClient.activitys.agenda.PeluqueroCitaActivity;

import java.util.ArrayList;

import app.appointments.AppUtils;
import app.booking.CategoryTag;
import app.booking.ResultLog;
import app.booking.Service;
import app.booking.UserProfile2;
import app.callbacks.DialogClickListener2;
import app.firebase.SalonCallback;
import androidx.appcompat.app.AlertDialog;
import app.ui.AgendaBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import android.view.Gravity;

public final class MilestoneResultHandler extends Lambda implements Function1 {

   public final PeluqueroCitaActivity activity;

   public MilestoneResultHandler(PeluqueroCitaActivity activity) {
      super(1);
      this.activity = activity;
   }

   @Override
   public final Object invoke(Object value) {
    UserProfile2 profile;
    ArrayList<Service> services;
    ResultLog milestone = (ResultLog) value;
    Intrinsics.checkNotNullParameter(milestone, "milestoneO");
    Log.d("PeluqueroCitaActivity", milestone.logText);
    PeluqueroCitaActivity current;
    if (milestone.result == 1) {
       Object data = milestone.data;
       // With result 1 but data that is not a UserProfile2, nothing further happens here and the
       // loading dialog stays open.
       if (data instanceof UserProfile2) {
          profile = (UserProfile2) data;
       } else {
          profile = null;
       }
        if (profile != null) {
            // Almacenando el userprofile en una variable del activity
            AgendaBinding binding = this.activity.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            }
            // The name is shown and the profile stored before the services check, so both branches
            // have them.
            binding.nombrePeluqueriaTextView.setText(profile.username);
            current = this.activity;
            current.barberName = profile.username;
            current.selectedBarber = profile;
            // With no services, the loading dialog is closed and an alert with one OK button
            // replaces the agenda load.
            if (profile.services.isEmpty()) {
                current.getLoadingDialog().dismiss();
                // No hay servicios
                AlertDialog.Builder builder = new AlertDialog.Builder(current);
                builder.setTitle("\uD83D\uDE4B\uD83C\uDFFB\u200D\u2642\uFE0F");
                String barberName = profile.username;
                builder.setMessage(barberName + " no tiene servicios disponibles actualmente \uD83D\uDE1F");
                current = this.activity;
                builder.setPositiveButton("Ok", new DialogClickListener2(current, 1));
                builder.show();
            } else {
                PeluqueroCitaActivity target = this.activity;
                ArrayList<CategoryTag> categories = profile.serviceTags;
                target.getClass();
                Intrinsics.checkNotNullParameter(categories, "<set-?>");
                target.serviceGroups = categories;

                PeluqueroCitaActivity serviceTarget = this.activity;
                services = profile.getActiveServices();
                serviceTarget.getClass();
                serviceTarget.allServices = services;

                PeluqueroCitaActivity listsOwner = this.activity;
                // All four date lists are emptied, so no dates carry over into the load that
                // follows.
                listsOwner.closedDates.clear();
                listsOwner.restrictedDates.clear();
                listsOwner.specialDateKeys.clear();
                listsOwner.specialDates.clear();

                // String.valueOf turns a null barberShopId into the key "null".
                String salonKey = String.valueOf(listsOwner.barberShopId);
                ServerDateResultAction onSalonLoaded = new ServerDateResultAction(listsOwner);
                // addListenerForSingleValueEvent reads the node once and keeps no listener
                // attached.
                FirebaseDatabase.getInstance().getReference("hairdressing-salons").child(salonKey).addListenerForSingleValueEvent(new SalonCallback(salonKey, onSalonLoaded));

            }
        }
    } else {
        current = this.activity;
        current.getLoadingDialog().dismiss();
        // A null source is shown as the text "null".
        String message = String.valueOf(milestone.source);
        Intrinsics.checkNotNullParameter(current, "context");
        Toast toast = Toast.makeText(current, message, Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
    return Unit.INSTANCE;
   }
}
