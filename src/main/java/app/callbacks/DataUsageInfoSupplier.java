/*
 * Builds, on each call, a spannable Spanish paragraph that lists which personal data is stored and
 * who can see it, and says that the password is stored encrypted, with the whole text scaled to
 * 80% of the surrounding size.
 */
package app.callbacks;

import android.text.style.RelativeSizeSpan;

import app.appointments.SpannableUtils;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DataUsageInfoSupplier
        extends Lambda
        implements Function0 {

    public static final DataUsageInfoSupplier INSTANCE = new DataUsageInfoSupplier();

    public DataUsageInfoSupplier() {
        super(0);
    }

    @Override
    public final Object invoke() {
        // The 0.8 span keeps this body paragraph smaller than the 0.9-sized bold headings that the
        // sibling suppliers build.
        return SpannableUtils.applySpan(SpannableUtils.makeSpannable(
                "\nEn TurnoApp almacenamos los datos que acaba de introducir. Nombre y apellidos completos, email, tel\u00e9fono. Estos datos solo son visibles para los barberos a los que pide cita. Estos datos son para ver quien coge cita y poder llamarle si fuera necesario.\nLa contrase\u00f1a es almacenada y encriptada. Si usted pone de contrase\u00f1a '1234', nosotros veremos letras y n\u00fameros al azar, que no tienen nada que ver con la contrase\u00f1a."),
                new RelativeSizeSpan(0.8f));
    }
}
