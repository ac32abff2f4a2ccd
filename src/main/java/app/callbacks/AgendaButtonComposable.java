/*
 * Supplies the content of a Compose button: given its RowScope, the Composer and a change bitmask,
 * it either skips the group or emits one white text label of size 18 that invites the user to open
 * the agenda. A single stateless INSTANCE serves every use.
 */
package app.callbacks;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import app.compose.ComposeCalls;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AgendaButtonComposable extends Lambda implements Function3 {
    public static final AgendaButtonComposable INSTANCE = new AgendaButtonComposable();

    public AgendaButtonComposable() {
        super(3);
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object scope, Object composerArg, Object changed) {
        RowScope buttonScope = (RowScope) scope;
        Composer composer = (Composer) composerArg;
        int i = ((Number) changed).intValue();
        Intrinsics.checkNotNullParameter(buttonScope, "$this$Button");
        // Drawing is skipped through skipToGroupEnd() only when (i & 81) == 16 and the composer is
        // skipping. Otherwise the label is emitted.
        if ((i & 81) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            ComposeCalls.text("Acceder a la agenda", Modifier.Companion, ComposeCalls.WHITE, 18, null, 0, null, composer, 6);
        }
        return Unit.INSTANCE;
    }
}
