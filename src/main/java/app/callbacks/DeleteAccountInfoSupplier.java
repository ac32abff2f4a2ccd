/*
 * Returns a new bold Spanish heading, after two line breaks, that asks how to delete the account
 * and all personal data. Like the other heading suppliers, it scales the text to 90% with a
 * RelativeSizeSpan.
 */
package app.callbacks;

import android.text.style.RelativeSizeSpan;

import app.appointments.SpannableUtils;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DeleteAccountInfoSupplier
        extends Lambda
        implements Function0 {

    public static final DeleteAccountInfoSupplier INSTANCE = new DeleteAccountInfoSupplier();

    public DeleteAccountInfoSupplier() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return SpannableUtils.applySpan(SpannableUtils.makeBold("\n\n\u00bfQu\u00e9 hago si quiero eliminar mi cuenta y cualquier dato relacionado con mi persona? \ud83d\uddd1\ud83d\ude4e\ud83c\udffb\u200d\u2642\ufe0f"),
                new RelativeSizeSpan(0.9f));
    }
}
