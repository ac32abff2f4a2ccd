/*
 * Dialog button handler whose work is chosen by the mode passed to its constructor. For each
 * listed mode the click only reads one static field of an activity class into a local variable.
 * Modes such as 0, 5, 9, 10, negative values or anything above 16 match no case at all. The dialog
 * and the pressed button index are never read, so any dismissal is left to the dialog itself.
 */
package app.callbacks;

import android.content.DialogInterface;

import com.lantarel.CitasClient.activitys.EmailVerifiedActivity;
import com.lantarel.CitasClient.activitys.LoginActivity;
import com.lantarel.CitasClient.activitys.ProfileActivity;
import com.lantarel.CitasClient.activitys.SignUpActivity;
import com.lantarel.CitasClient.activitys.agenda.PeluqueroCitaActivity;
import com.lantarel.CitasClient.activitys.agenda_multiple_por_sillon_v2.AgendaMultiplePorSillonV2Activity;
import com.lantarel.CitasClient.activitys.multiple_appointment.AgendaMultipleActivity;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    /**
     * Several values share one target class: 6 to 8 read PeluqueroCitaActivity, 11 to 13 read
     * AgendaMultiplePorSillonV2Activity and 14 to 16 read AgendaMultipleActivity.
     */
    public final int mode;

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int i) {
        // The switch has no default branch, so an unmatched mode simply leaves it.
        switch (this.mode) {
            // Modes 1 to 4 each read a constant from a different screen class:
            // EmailVerifiedActivity, LoginActivity, ProfileActivity and SignUpActivity.
            case 1: {
                int flag = EmailVerifiedActivity.INITIAL_STATE;
                break;
            }
            case 2: {
                int flag = LoginActivity.DEFAULT_FLAG;
                break;
            }
            case 3: {
                int flag = ProfileActivity.DEFAULT_FLAG;
                break;
            }
            case 4: {
                int flag = SignUpActivity.DEFAULT_VALUE;
                break;
            }
            case 6: {
                int flag = PeluqueroCitaActivity.DEFAULT_MILESTONE_INDEX;
                break;
            }
            case 7: {
                int flag = PeluqueroCitaActivity.DEFAULT_MILESTONE_INDEX;
                break;
            }
            case 8: {
                int flag = PeluqueroCitaActivity.DEFAULT_MILESTONE_INDEX;
                break;
            }
            case 11: {
                int flag = AgendaMultiplePorSillonV2Activity.DEFAULT_INDEX;
                break;
            }
            case 12: {
                int flag = AgendaMultiplePorSillonV2Activity.DEFAULT_INDEX;
                break;
            }
            case 13: {
                int flag = AgendaMultiplePorSillonV2Activity.DEFAULT_INDEX;
                break;
            }
            case 14: {
                int flag = AgendaMultipleActivity.INITIAL_MODE;
                break;
            }
            case 15: {
                int flag = AgendaMultipleActivity.INITIAL_MODE;
                break;
            }
            case 16: {
                int flag = AgendaMultipleActivity.INITIAL_MODE;
                break;
            }
        }
    }

    /**
     * Any int is accepted; nothing checks it against the handled cases.
     */
    public DialogClickListener(int i) {
        this.mode = i;
    }
}
