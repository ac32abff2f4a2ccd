/*
 * Stateless singleton function that returns the bold closing reminder sentence at 90% size,
 * preceded by two newlines so it follows a blank line.
 */
package app.callbacks;

import android.text.style.RelativeSizeSpan;

import app.appointments.SpannableUtils;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ReminderText extends Lambda implements Function0 {
    public static final ReminderText INSTANCE = new ReminderText();

    @Override
    public final Object invoke() {
        return SpannableUtils.applySpan(SpannableUtils.makeBold("\n\nRecordarle que estamos a su disposición."), new RelativeSizeSpan(0.9f));
    }

    public ReminderText() {
        super(0);
    }
}
