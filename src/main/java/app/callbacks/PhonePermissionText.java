/*
 * Stateless singleton function that returns the note that the phone permission is optional and
 * used only to call the shop from the app. The text is spannable, at 80% size, and starts on a new
 * line.
 */
package app.callbacks;

import android.text.style.RelativeSizeSpan;

import app.appointments.SpannableUtils;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PhonePermissionText extends Lambda implements Function0 {
    public static final PhonePermissionText INSTANCE = new PhonePermissionText();

    @Override
    public final Object invoke() {
        return SpannableUtils.applySpan(SpannableUtils.makeSpannable("\n1. Permiso Teléfono: este permiso es opcional ya que simplemente se usa si quiere llamar a la barbería desde la App."),
                new RelativeSizeSpan(0.8f));
    }

    public PhonePermissionText() {
        super(0);
    }
}
