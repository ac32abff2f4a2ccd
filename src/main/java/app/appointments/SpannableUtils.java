/*
 * Builds SpannableStrings whose single span covers the whole text; makeBold uses StyleSpan(1),
 * which is Typeface.BOLD.
 */
package app.appointments;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function0;

import android.text.SpannableString;
import android.text.style.StyleSpan;


public final class SpannableUtils {
    public static SpannableString makeSpannable(String input) {
        return applySpan(input, new SpannableString(input));
    }

    public static SpannableString makeBold(String input) {
        return applySpan(input, new StyleSpan(1));
    }

    /**
     * A String is copied into a new SpannableString, and a SpannableString is changed in place and
     * returned. Any other CharSequence yields an empty SpannableString. Flag 33 is
     * SPAN_EXCLUSIVE_EXCLUSIVE.
     */
    public static SpannableString applySpan(CharSequence charSequence, Object span) {
        SpannableString spannableString;
        if (charSequence instanceof String) {
            spannableString = new SpannableString(charSequence);
        } else {
            spannableString = charSequence instanceof SpannableString ? (SpannableString) charSequence : null;
            if (spannableString == null) {
                spannableString = new SpannableString("");
            }
        }
        spannableString.setSpan(span, 0, spannableString.length(), 33);
        return spannableString;
    }

    public static SpannableString buildSpannable(Function0 func) {
        Intrinsics.checkNotNullParameter(func, "func");
        // A result that is not a SpannableString throws ClassCastException.
        return (SpannableString) func.invoke();
    }
}
