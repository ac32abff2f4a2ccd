/*
 * Zero-argument function for the email verification screen. Each call reads the activity's accent
 * colour and returns the "Contáctanos" label in bold, tinted with that colour. The two leading
 * spaces keep it apart from any text placed before it.
 */
package app.callbacks;

import android.content.res.Resources;
import android.text.style.ForegroundColorSpan;

import androidx.core.content.res.ResourcesCompat;

import app.appointments.SpannableUtils;
import com.lantarel.CitasClient.activitys.EmailVerifiedActivity;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ContactUsText extends Lambda implements Function0 {
    public final EmailVerifiedActivity activity;

    @Override
    public final Object invoke() {
        Resources resources = this.activity.getResources();
        // A null theme reads the colour exactly as defined in resources, with no theme overrides.
        int colorAccent = ResourcesCompat.getColor(resources, com.lantarel.CitasClient.R.color.colorAccent, null);
        return SpannableUtils.applySpan(SpannableUtils.makeBold("  Contáctanos"), new ForegroundColorSpan(colorAccent));
    }

    public ContactUsText(EmailVerifiedActivity activity) {
        super(0);
        this.activity = activity;
    }
}
