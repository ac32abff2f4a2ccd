/*
 * Click listener for dialog buttons that does no work of its own. For each kind value it reads a
 * static int field of one screen class and then returns, so any visible effect of a click, such as
 * the dialog closing, is not done here.
 */
package app.callbacks;

import android.content.DialogInterface;

import com.lantarel.CitasClient.activitys.EmailVerifiedActivity;
import com.lantarel.CitasClient.activitys.ProfileActivity;
import com.lantarel.CitasClient.activitys.TermsAndConditionsActivity;
import com.lantarel.CitasClient.activitys.agenda.PeluqueroCitaActivity;
import com.lantarel.CitasClient.activitys.multiple_appointment.AgendaMultipleActivity;
import com.lantarel.CitasClient.fragments.CitasYBonos.BonosYCitasFragment;

/**
 * Dialog button listener that only closes the dialog; {@link #kind} tells which screen it
 * belongs to.
 */
public final class DialogDismissListener implements DialogInterface.OnClickListener {

    /**
     * Set once at construction. Values 0, 1, 3, 4, 5, 6, 8 and 9 have their own case, and every
     * other value, including 2 and 7, goes to default.
     */
    public final int kind;

    public DialogDismissListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Cases 4, 5 and 6 read the same field, and every branch ends in a plain return.
        switch (this.kind) {
            case 0:
                int unused = EmailVerifiedActivity.INITIAL_STATE;
                return;
            case 1:
                int unused2 = ProfileActivity.DEFAULT_FLAG;
                return;
            case 3:
                int unused3 = TermsAndConditionsActivity.DEFAULT_FLAG;
                return;
            case 4:
                int unused4 = PeluqueroCitaActivity.DEFAULT_MILESTONE_INDEX;
                return;
            case 5:
                int unused5 = PeluqueroCitaActivity.DEFAULT_MILESTONE_INDEX;
                return;
            case 6:
                int unused6 = PeluqueroCitaActivity.DEFAULT_MILESTONE_INDEX;
                return;
            case 8:
                int unused7 = AgendaMultipleActivity.INITIAL_MODE;
                return;
            case 9:
                int unused8 = BonosYCitasFragment.INITIAL_COUNT;
                return;
            default:
                return;
        }
    }
}
