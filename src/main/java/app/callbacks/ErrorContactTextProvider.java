/*
 * Builds a new spannable footer on each call: a line break followed by a request to report errors
 * to support, shrunk to 80% of the surrounding text size.
 */
package app.callbacks;

import android.text.style.RelativeSizeSpan;

import app.appointments.SpannableUtils;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class ErrorContactTextProvider extends Lambda implements Function0 {
    public static final ErrorContactTextProvider INSTANCE = new ErrorContactTextProvider();

    public ErrorContactTextProvider() {
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        RelativeSizeSpan relativeSizeSpan = new RelativeSizeSpan(0.8f);
        // The leading newline keeps the footer on its own line when it is appended after other
        // text.
        return SpannableUtils.applySpan(SpannableUtils.makeSpannable("\nSi detecta algún error, le rogamos que se ponga en contacto con nosotros mediante el instagram @appsoporte."), relativeSizeSpan);
    }
}
