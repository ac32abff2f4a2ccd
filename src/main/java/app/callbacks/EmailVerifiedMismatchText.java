/*
 * Zero-argument function that builds the "¿Este no es tu correo?" prompt for the email
 * verification screen, in bold and tinted with the activity's primary colour. The colour is looked
 * up on every call, so each call returns a newly styled text.
 */
package app.callbacks;

import android.content.res.Resources;
import android.text.style.ForegroundColorSpan;

import androidx.core.content.res.ResourcesCompat;

import app.appointments.SpannableUtils;
import com.lantarel.CitasClient.activitys.EmailVerifiedActivity;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class EmailVerifiedMismatchText extends Lambda implements Function0 {
    public final EmailVerifiedActivity activity;

    @Override
    public final Object invoke() {
        Resources resources = this.activity.getResources();
        // A null theme means the colour comes straight from resources.
        int colorPrimary = ResourcesCompat.getColor(resources, com.lantarel.CitasClient.R.color.colorPrimary, null);
        return SpannableUtils.applySpan(SpannableUtils.makeBold("¿Este no es tu correo?"), new ForegroundColorSpan(colorPrimary));
    }

    public EmailVerifiedMismatchText(EmailVerifiedActivity emailVerifiedActivity) {
        super(0);
        this.activity = emailVerifiedActivity;
    }
}
