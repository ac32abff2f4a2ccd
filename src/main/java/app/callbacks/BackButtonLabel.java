package app.callbacks;

import android.content.res.Resources;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;

import app.appointments.SpannableUtils;

import com.lantarel.CitasClient.R;
import com.lantarel.CitasClient.activitys.SignUpActivity;

/**
 * Supplies the bold white "Atrás" label used by SignUpActivity.
 */
public final class BackButtonLabel extends qf.k_2 implements pf.a_2 {

    public final SignUpActivity activity;

    public BackButtonLabel(SignUpActivity signUpActivity) {
        super(0);
        this.activity = signUpActivity;
    }

    @Override
    public final Object I() {
        Resources resources = this.activity.getResources();
        ThreadLocal<TypedValue> threadLocal = u2.e_2.a;
        // Built on each call, resolving the white color from the activity's current resources with
        // a null theme.
        return SpannableUtils.applySpan(SpannableUtils.makeBold("Atrás"), new ForegroundColorSpan(u2.e_2.b_2.a(resources, R.color.white, null)));
    }
}
