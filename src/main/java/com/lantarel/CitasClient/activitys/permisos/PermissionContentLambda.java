/*
 * Composable body placed inside the app theme. Unless Compose lets it skip, it draws the
 * permission information screen with the stored activity, texts and icon. The primary button
 * finishes the activity and the secondary button requests the phone permission.
 */
package com.lantarel.CitasClient.activitys.permisos;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.vector.ImageVector;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

/**
 * message.element and note.element are read each time this runs, not when it is constructed.
 */
public final class PermissionContentLambda extends Lambda<Unit> implements Function2<Composer, Integer, Unit> {
    public final PermissionInformationActivity activity;
    public final Ref.ObjectRef<String> message;
    public final Ref.ObjectRef<String> note;
    public final ImageVector icon;

    public PermissionContentLambda(PermissionInformationActivity activity,
                                   Ref.ObjectRef<String> message,
                                   Ref.ObjectRef<String> note,
                                   ImageVector icon) {
        super(2);
        this.activity = activity;
        this.message = message;
        this.note = note;
        this.icon = icon;
    }

    @Override
    public final Unit invoke(Composer composer, Integer changedArg) {
        int changed = changedArg.intValue();
        // Skips only when the 0xb mask of the change flags equals 2 and the composer reports it
        // may skip; otherwise the screen is emitted again.
        if ((changed & 0xb) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // message goes in as the screen title and note as its message; both action objects are
            // created anew on every run.
            PermissionInformationActivity.PermissionInformationScreen(
                    this.activity,
                    this.message.element,
                    this.note.element,
                    this.icon,
                    new FinishActivityAction(this.activity),
                    new RequestPhonePermissionAction(this.activity),
                    composer,
                    262144
            );
        }

        return Unit.INSTANCE;
    }
}
