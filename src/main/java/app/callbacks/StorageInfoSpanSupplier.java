/*
 * Returns a new bold Spanish heading asking which information is stored, scaled to 90% size.
 * Unlike the other headings here it has no leading line break, and it matches the 0.8-sized body
 * paragraph about stored data.
 */
package app.callbacks;

import android.text.style.RelativeSizeSpan;

import app.appointments.SpannableUtils;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class StorageInfoSpanSupplier
        extends Lambda
        implements Function0 {

    public static final StorageInfoSpanSupplier INSTANCE = new StorageInfoSpanSupplier();

    public StorageInfoSpanSupplier() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return SpannableUtils.applySpan(SpannableUtils.makeBold("\u00bfQu\u00e9 informaci\u00f3n almacenamos? \u270d\ud83c\udffb"),
                new RelativeSizeSpan(0.9f));
    }
}
