/*
 * One dialog-button listener whose behaviour is picked by kind. Kind 0 asks the activity to check
 * the milestone and create the chosen appointment; any other kind opens the instagram link of a
 * row's SocialLinks. owner and item must match the kind's types (activity and Appointment, or
 * ViewHolder and SocialLinks), or the casts throw ClassCastException.
 */
package evraVik;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.DialogInterface;

import androidx.recyclerview.widget.RecyclerView;

import app.booking.Appointment;
import app.booking.SocialLinks;
import links.LinkLauncher;
import com.lantarel.CitasClient.activitys.agenda.PeluqueroCitaActivity;

public final class DialogConfirmListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object owner;
    public final Object item;

    public DialogConfirmListener(int kind, Object owner, Object item) {
        this.kind = kind;
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (kind) {
            case 0 -> {
                PeluqueroCitaActivity activity = (PeluqueroCitaActivity) owner;
                Appointment appointment = (Appointment) item;
                int milestoneIndex = PeluqueroCitaActivity.DEFAULT_MILESTONE_INDEX;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(appointment, "$citaSeleccionada");
                activity.checkMilestoneAndCreate(appointment, null);
            }
            default -> {
                RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) owner;
                SocialLinks links = (SocialLinks) item;
                Intrinsics.checkNotNullParameter(holder, "$holder");
                // The row's own view context launches the link, so no activity reference is needed
                // for this kind.
                Context context = holder.itemView.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "holder.itemView.context");
                String link = links.instagram;
                // A missing instagram link throws here instead of being opened.
                Intrinsics.checkNotNull(link);
                LinkLauncher.open(context, link);
            }
        }
    }
}
