/*
 * Returns a new spannable Spanish paragraph, starting with a line break, that says the profile
 * screen has a button to delete all of the user's personal information from the database. It is
 * scaled to 80% like the other body paragraphs.
 */
package app.callbacks;

import android.text.style.RelativeSizeSpan;

import app.appointments.SpannableUtils;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ProfileDeletionInfoSupplier
        extends Lambda
        implements Function0 {

    public static final ProfileDeletionInfoSupplier INSTANCE = new ProfileDeletionInfoSupplier();

    public ProfileDeletionInfoSupplier() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return SpannableUtils.applySpan(SpannableUtils.makeSpannable(
                "\nEn la pantalla de perfil encontraras un bot\u00f3n donde podr\u00e1s eliminar toda la informaci\u00f3n que tenga que ver con tu persona dentro de nuestra base de datos."),
                new RelativeSizeSpan(0.8f));
    }
}
