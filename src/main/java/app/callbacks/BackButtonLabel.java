/*
 * Builds a bold, white "Atrás" label for the sign-up activity as a no-argument function, so the
 * text is styled each time the function is invoked.
 */
package app.callbacks;

import android.content.res.Resources;
import android.text.style.ForegroundColorSpan;

import androidx.core.content.res.ResourcesCompat;

import app.appointments.SpannableUtils;

import com.lantarel.CitasClient.R;
import com.lantarel.CitasClient.activitys.SignUpActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class BackButtonLabel extends Lambda implements Function0 {

    public final SignUpActivity activity;

    public BackButtonLabel(SignUpActivity signUpActivity) {
        // Arity 0 marks this as a function taking no arguments.
        super(0);
        this.activity = signUpActivity;
    }

    @Override
    public final Object invoke() {
        Resources resources = this.activity.getResources();
        // Passing null as the theme resolves the color from resources alone.
        return SpannableUtils.applySpan(SpannableUtils.makeBold("Atrás"), new ForegroundColorSpan(ResourcesCompat.getColor(resources, R.color.white, null)));
    }
}
