package app.callbacks;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import links.LinkLauncher;
import com.lantarel.CitasClient.activitys.SelectCountryCodeActivity;
import com.lantarel.CitasClient.activitys.SignUpActivity;
import com.lantarel.CitasClient.activitys.agenda.PeluqueroCitaActivity;
import kotlin.jvm.internal.Intrinsics;

/** Dialog button handler shared by several screens; {@code branch} selects the action. */
public final class DialogClickListener2 implements DialogInterface.OnClickListener {
    /**
     * 0 reopens the country picker from sign-up, 1 finishes PeluqueroCitaActivity, and any other
     * value passes context to LinkLauncher. For 0 and 1, context must be that activity type or the
     * cast throws.
     */
    public final int branch;
    public final Context context;

    public DialogClickListener2(AppCompatActivity context, int branch) {
        this.branch = branch;
        this.context = context;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (branch) {
            case 0: {
                SignUpActivity activity = (SignUpActivity) context;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intent intent = new Intent(activity, SelectCountryCodeActivity.class);
                activity.countryCodeLauncher.launch(intent);
                return;
            }

            case 1: {
                Activity activity = (PeluqueroCitaActivity) context;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.finish();
                return;
            }

            default: {
                Context context = this.context;
                Intrinsics.checkNotNullParameter(context, "$context");
                LinkLauncher.open(context, "gobarberco");
                return;
            }
        }
    }
}
