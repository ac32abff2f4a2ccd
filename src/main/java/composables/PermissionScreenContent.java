/*
 * Implements the card content as a three-argument lambda over ColumnScope, Composer and change
 * flags. It either skips its group or calls PermissionScreenBody with the stored icon, title,
 * message and both callbacks.
 */
package composables;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.vector.ImageVector;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

/**
 * Content of the permission explainer's card. The screen's change flags come along in
 * screenChanged; the body compares its own arguments.
 */
public final class PermissionScreenContent extends Lambda<Unit> implements Function3<ColumnScope, Composer, Integer, Unit> {
    public final Function0<Unit> onPrimaryButtonClick;
    public final int screenChanged;
    public final ImageVector iconType;
    public final String title;
    public final String message;
    public final Function0<Unit> onSecondaryButtonClick;

    public PermissionScreenContent(Function0<Unit> onPrimaryButtonClick, int screenChanged, ImageVector iconType, String title,
            String message, Function0<Unit> onSecondaryButtonClick) {
        // Arity 3, matching Function3.
        super(3);
        this.onPrimaryButtonClick = onPrimaryButtonClick;
        this.screenChanged = screenChanged;
        this.iconType = iconType;
        this.title = title;
        this.message = message;
        this.onSecondaryButtonClick = onSecondaryButtonClick;
    }

    @Override
    public final Unit invoke(ColumnScope scope, Composer composer, Integer changed) {
        // Skips only when the flags masked with 81 equal 16 and the composer allows skipping. With
        // changed 16, 16 & 81 is 16 and the group is skipped; with changed 17, the result is 17
        // and the body runs.
        if ((changed & 81) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // The ColumnScope is not passed on, and the body is called with flags 0.
            PermissionScreenKt.PermissionScreenBody(this.iconType, this.title, this.message, this.onPrimaryButtonClick,
                    this.onSecondaryButtonClick, composer, 0);
        }
        return Unit.INSTANCE;
    }
}
