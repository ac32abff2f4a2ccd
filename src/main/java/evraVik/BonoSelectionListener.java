/*
 * Dialog listener that acts on a selected voucher (Bono). Both branches show the loading dialog
 * and call FirestoreUtil.updateVoucherStatus with the current uid and the voucher's details.id.
 * Kind 0 passes a PeluqueroCitaMilestoneRefreshG callback; any other kind passes a
 * PeluqueroCitaMilestoneRefreshH.
 */
package evraVik;

import android.content.DialogInterface;

import com.lantarel.CitasClient.activitys.agenda.PeluqueroCitaActivity;
import com.lantarel.CitasClient.activitys.agenda.PeluqueroCitaMilestoneRefreshG;
import com.lantarel.CitasClient.activitys.agenda.PeluqueroCitaMilestoneRefreshH;

import app.firebase.FirestoreUtil;
import app.models.Bono;
import kotlin.jvm.internal.Intrinsics;

public final class BonoSelectionListener implements DialogInterface.OnClickListener {
    /**
     * 0 selects the G callback; every other value selects the H callback.
     */
    public final int kind;
    public final PeluqueroCitaActivity activity;
    public final Bono selectedBono;

    public BonoSelectionListener(PeluqueroCitaActivity activity, Bono selectedBono, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.selectedBono = selectedBono;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        String uid;
        switch (this.kind) {
            case 0:
                PeluqueroCitaActivity host = this.activity;
                Bono selection = this.selectedBono;
                int index = PeluqueroCitaActivity.DEFAULT_MILESTONE_INDEX;
                Intrinsics.checkNotNullParameter(host, "this$0");
                Intrinsics.checkNotNullParameter(selection, "$tuplaBonoUserProSelected");
                // The loading dialog is shown before the asynchronous update starts. Nothing in
                // this listener dismisses it.
                host.getLoadingDialog().show();
                uid = host.currentUid;
                // If currentUid is null this throws, so no update is sent.
                if (uid == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("uid");
                }

                FirestoreUtil.updateVoucherStatus(uid, selection.details.id, new PeluqueroCitaMilestoneRefreshG(host, selection));
                break;
            default:
                host = this.activity;
                selection = this.selectedBono;
                index = PeluqueroCitaActivity.DEFAULT_MILESTONE_INDEX;
                Intrinsics.checkNotNullParameter(host, "this$0");
                Intrinsics.checkNotNullParameter(selection, "$tuplaBonoUserProSelected");
                host.getLoadingDialog().show();
                uid = host.currentUid;
                if (uid == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("uid");
                }

                FirestoreUtil.updateVoucherStatus(uid, selection.details.id, new PeluqueroCitaMilestoneRefreshH(host, selection));
        }
    }
}
