/*
 * Holds the six arguments of one PermissionInformationActivity.PermissionInformationScreen call
 * together with that call's change flags. Each invoke with a Composer repeats the call with
 * exactly those stored values.
 */
package composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.graphics.vector.ImageVector;

import com.lantarel.CitasClient.activitys.permisos.PermissionInformationActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Recomposes PermissionInformationScreen with the arguments of its last call.
 */
public final class PermissionInformationScreenUpdate extends Lambda<Unit> implements Function2<Composer, Integer, Unit> {
    public final PermissionInformationActivity activity;
    public final String title;
    public final String message;
    public final ImageVector iconType;
    public final Function0<Unit> onPrimaryButtonClick;
    public final Function0<Unit> onSecondaryButtonClick;
    /**
     * Flags of the original call; the field is final, so each invoke reuses the same value.
     */
    public final int changed;

    public PermissionInformationScreenUpdate(PermissionInformationActivity activity, String title, String message,
            ImageVector iconType, Function0<Unit> onPrimaryButtonClick, Function0<Unit> onSecondaryButtonClick, int changed) {
        // Arity 2 for the Kotlin Lambda base, matching the Function2 it implements.
        super(2);
        this.activity = activity;
        this.title = title;
        this.message = message;
        this.iconType = iconType;
        this.onPrimaryButtonClick = onPrimaryButtonClick;
        this.onSecondaryButtonClick = onSecondaryButtonClick;
        this.changed = changed;
    }

    @Override
    public final Unit invoke(Composer composer, Integer force) {
        // ORs 1 into the stored flags, then passes them through updateChangedFlags before handing
        // them to the screen.
        PermissionInformationActivity.PermissionInformationScreen(this.activity, this.title, this.message, this.iconType,
                this.onPrimaryButtonClick, this.onSecondaryButtonClick, composer,
                RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
