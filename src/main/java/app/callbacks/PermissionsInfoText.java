/*
 * Stateless singleton function that returns the bold heading about which permissions will be
 * requested, at 90% size, preceded by two newlines so it follows a blank line.
 */
package app.callbacks;

import android.text.style.RelativeSizeSpan;

import app.appointments.SpannableUtils;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PermissionsInfoText extends Lambda implements Function0 {
    public static final PermissionsInfoText INSTANCE = new PermissionsInfoText();

    @Override
    public final Object invoke() {
        return SpannableUtils.applySpan(SpannableUtils.makeBold("\n\n¿Qué permisos le pediremos? 📱"), new RelativeSizeSpan(0.9f));
    }

    public PermissionsInfoText() {
        super(0);
    }
}
