/*
 * Zero-argument function that builds the bold " Pulsa aquí" label for the email verification
 * screen. The label is coloured with the activity's accent colour, read from resources on each
 * call. The leading space separates it from any text placed before it.
 */
package app.callbacks;

import android.content.res.Resources;
import android.text.style.ForegroundColorSpan;

import androidx.core.content.res.ResourcesCompat;

import app.appointments.SpannableUtils;
import com.lantarel.CitasClient.activitys.EmailVerifiedActivity;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class TapHereText extends Lambda implements Function0 {
    public final EmailVerifiedActivity activity;

    @Override
    public final Object invoke() {
        Resources resources = this.activity.getResources();
        // A null theme means the colour is read from resources as defined, with no theme
        // overrides.
        int colorAccent = ResourcesCompat.getColor(resources, com.lantarel.CitasClient.R.color.colorAccent, null);
        return SpannableUtils.applySpan(SpannableUtils.makeBold(" Pulsa aquí"), new ForegroundColorSpan(colorAccent));
    }

    public TapHereText(EmailVerifiedActivity emailVerifiedActivity) {
        super(0);
        this.activity = emailVerifiedActivity;
    }
}
