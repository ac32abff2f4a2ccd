package evraVik;

import android.content.Context;
import android.content.DialogInterface;

import androidx.recyclerview.widget.RecyclerView;

import agenda2.LinksViewHolder;
import app.booking.Appointment;
import app.booking.SocialLinks;
import links.LinkLauncher;
import com.lantarel.CitasClient.activitys.agenda.PeluqueroCitaActivity;

/**
 * The meaning of owner and item depends on kind. For 0 they are the activity and an Appointment.
 * For any other kind they are a LinksViewHolder and SocialLinks. A wrong pairing fails the casts.
 */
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
                qf.j_2.f(activity, "this$0");
                qf.j_2.f(appointment, "$citaSeleccionada");
                // The selected appointment is passed with null as the second argument.
                activity.checkMilestoneAndCreate(appointment, null);
            }
            default -> {
                RecyclerView.z_2 holder = (LinksViewHolder) owner;
                SocialLinks links = (SocialLinks) item;
                qf.j_2.f(holder, "$holder");
                Context context = holder.a.getContext();
                qf.j_2.e(context, "holder.itemView.context");
                String link = links.link;
                qf.j_2.c(link);
                // The link opens with the item view's context, so no activity reference is needed.
                LinkLauncher.open(context, link);
            }
        }
    }
}
