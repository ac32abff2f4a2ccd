/*
 * Builds the styled " Inicia sesión" text for the sign-up screen: the phrase is made bold, then
 * coloured with the accent colour from the activity's resources, and returned as the function's
 * result.
 */
package app.callbacks;

import android.content.res.Resources;
import android.text.style.ForegroundColorSpan;

import app.appointments.SpannableUtils;
import androidx.core.content.res.ResourcesCompat;

import com.lantarel.CitasClient.R;
import com.lantarel.CitasClient.activitys.SignUpActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class LoginLinkSpanProvider extends Lambda implements Function0 {
    public final SignUpActivity activity;

    @Override
    public final Object invoke() {
        Resources resources = this.activity.getResources();
        // Passing a null theme resolves the colour without theme attributes.
        int color = ResourcesCompat.getColor(resources, R.color.colorAccent, null);
        return SpannableUtils.applySpan(SpannableUtils.makeBold(" Inicia sesión"), new ForegroundColorSpan(color));
    }

    public LoginLinkSpanProvider(SignUpActivity activity) {
        super(0);
        this.activity = activity;
    }
}
