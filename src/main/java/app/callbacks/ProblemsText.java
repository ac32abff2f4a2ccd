/*
 * Zero-argument function that produces the bold "¿Problemas?" label for the email verification
 * screen. The label is tinted with the activity's primary colour, which is read from resources on
 * each call. The function keeps the activity so it can resolve that colour when invoked.
 */
package app.callbacks;

import android.content.res.Resources;
import android.text.style.ForegroundColorSpan;

import androidx.core.content.res.ResourcesCompat;

import app.appointments.SpannableUtils;
import com.lantarel.CitasClient.activitys.EmailVerifiedActivity;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ProblemsText extends Lambda implements Function0 {
    public final EmailVerifiedActivity activity;

    @Override
    public final Object invoke() {
        Resources resources = this.activity.getResources();
        // A null theme means no theme attribute changes the resolved colour.
        int colorPrimary = ResourcesCompat.getColor(resources, com.lantarel.CitasClient.R.color.colorPrimary, null);
        return SpannableUtils.applySpan(SpannableUtils.makeBold("¿Problemas?"), new ForegroundColorSpan(colorPrimary));
    }

    public ProblemsText(EmailVerifiedActivity activity) {
        super(0);
        this.activity = activity;
    }
}
