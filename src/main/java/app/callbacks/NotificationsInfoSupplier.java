/*
 * Returns a new bold Spanish heading about notifications, after two line breaks, scaled to 90%
 * size like the other section headings built in this package.
 */
package app.callbacks;

import android.text.style.RelativeSizeSpan;

import app.appointments.SpannableUtils;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NotificationsInfoSupplier
        extends Lambda
        implements Function0 {

    public static final NotificationsInfoSupplier INSTANCE = new NotificationsInfoSupplier();

    public NotificationsInfoSupplier() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return SpannableUtils.applySpan(SpannableUtils.makeBold("\n\n\u00bfNotificaciones? \uD83D\uDECE"),
                new RelativeSizeSpan(0.9f));
    }
}
