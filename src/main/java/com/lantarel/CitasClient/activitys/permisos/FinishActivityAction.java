/*
 * A no-argument callback that closes the given permission information activity. The screen
 * receives it as its primary button action, and it returns Kotlin Unit.
 */
package com.lantarel.CitasClient.activitys.permisos;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FinishActivityAction extends Lambda<Unit> implements Function0<Unit> {

    public final PermissionInformationActivity activity;

    public FinishActivityAction(PermissionInformationActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final Unit invoke() {
        this.activity.finish();
        return Unit.INSTANCE;
    }
}
