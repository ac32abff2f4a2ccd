/*
 * Draws the Instagram button's label inside a Material Button row, and IxriDorContent reaches it
 * through AlertButtonLambdas.instagramButtonLambda.
 */
package app.ixridor;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.res.StringResources_androidKt;

import app.compose.ComposeCalls;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Instagram button label: one text in white from R.string.instagram.
 */
public final class InstagramButtonLambda extends Lambda<Unit> implements Function3<RowScope, Composer, Integer, Unit> {
    /**
     * One shared instance is enough because the class keeps no per-instance state, so every
     * composition reuses this object.
     */
    public static final InstagramButtonLambda INSTANCE = new InstagramButtonLambda();

    public InstagramButtonLambda() {
        // Arity 3 matches invoke's three inputs: the Button's row scope, the composer and the
        // changed flags.
        super(3);
    }

    @Override
    public final Unit invoke(RowScope box, Composer composer, Integer changed) {
        int intValue = changed.intValue();
        // A null row scope throws here, so neither the skip test nor the text call runs.
        Intrinsics.checkNotNullParameter(box, "$this$Button");
        // 81 is 0x51, bits 0, 4 and 6; the text is skipped only when those bits equal 16 and
        // composer.getSkipping() holds.
        if ((intValue & 81) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // The text comes from resources through the composer and is drawn in
            // ComposeCalls.WHITE, with 0 and null where AlertColumn passes a number such as 18 and
            // a FontWeight.
            ComposeCalls.text(StringResources_androidKt.stringResource(com.lantarel.CitasClient.R.string.instagram, composer, 0),
                    Modifier.Companion, ComposeCalls.WHITE, 0, null, 0, null, composer, 0);
        }

        return Unit.INSTANCE;
    }
}
