/*
 * Shared singleton function that returns the explanation of why notification permission is
 * requested, as spannable text at 80% of the surrounding size. It takes no input and holds no
 * state, so INSTANCE can be reused anywhere. The leading newline starts the text on its own line.
 */
package app.callbacks;

import android.text.style.RelativeSizeSpan;

import app.appointments.SpannableUtils;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NotificationInfoText extends Lambda implements Function0 {
    public static final NotificationInfoText INSTANCE = new NotificationInfoText();

    @Override
    public final Object invoke() {
        return SpannableUtils.applySpan(SpannableUtils.makeSpannable("\nLe pediremos que permita las notificaciones para poder enviarle única y exclusivamente, información relacionada con su barbería y con el estado de su cita.\nEjemplo: La notificación de la cancelación de su reserva por parte de su barbero."),
                new RelativeSizeSpan(0.8f));
    }

    public NotificationInfoText() {
        super(0);
    }
}
