/*
 * Label content for a TextButton that draws the stored text with default styling. It skips itself
 * when its flags and the composer allow. It differs from TextButtonLabel only in which parent flag
 * bits it forwards.
 */
package app.about;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;


import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import app.compose.ComposeCalls;



public final class TextButtonLabelAlt extends Lambda implements Function3 {
    public final String text;
    /**
     * Flags from the enclosing call. The bits for text are taken after a shift by 12.
     */
    public final int parentChanged;

    public TextButtonLabelAlt(String text, int parentChanged) {
        super(3);
        this.text = text;
        this.parentChanged = parentChanged;
    }

    @Override
    public final Object invoke(Object receiver$0, Object obj, Object obj2) {
        RowScope $this$TextButton = (RowScope) receiver$0;
        Composer composer = (Composer) obj;
        int changed = ((Number) obj2).intValue();
        // Fails with an exception if the receiver scope is null.
        Intrinsics.checkNotNullParameter($this$TextButton, "$this$TextButton");
        // 81 is binary 1010001. changed = 16 gives 0 and can skip, while changed = 17 gives 1 and
        // the text is drawn.
        if (((changed & 81) ^ 16) == 0 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {

            // For example, parentChanged = 8192 gives 8192 >> 12 = 2, and 2 & 14 = 2 becomes the
            // text's flags.
            ComposeCalls.text(this.text, Modifier.Companion, ComposeCalls.UNSPECIFIED, 0, null, 0, null, composer, (this.parentChanged >> 12) & 14);
        }
        return Unit.INSTANCE;
    }
}
