/*
 * Renders the activity's waiting-list screen: each run asks the activity for its view model and
 * passes it to FormWaitingListScreen with 72 as the changed flags; it keeps only the activity
 * reference.
 */
package com.lantarel.CitasClient.activitys.waitinglist;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class WaitingListContent extends Lambda implements Function2 {
    public final FormWaitingListActivity activity;

    public WaitingListContent(FormWaitingListActivity formWaitingListActivity) {
        super(2);
        this.activity = formWaitingListActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer $composer, int $changed) {
        // Drawing is skipped only when the masked flags equal 2 (no input change) and the composer
        // permits skipping.
        if (($changed & 11) != 2 || !$composer.getSkipping()) {
            this.activity.FormWaitingListScreen(this.activity.getViewModel(), $composer, 72);
        } else {
            $composer.skipToGroupEnd();
        }
    }
}
