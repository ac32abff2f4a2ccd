/*
 * Outermost layer of the form's composition. It fills all available size with a surface and
 * delegates everything inside it to WaitingListContent, which draws the activity's screen.
 */
package com.lantarel.CitasClient.activitys.waitinglist;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.compose.ComposeCalls;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import theme.AppColors;


/**
 * Outer content of the activity. It wraps WaitingListContent with AppColors.background as its
 * colour.
 */
public final class WaitingListScaffold extends Lambda implements Function2 {
    public final FormWaitingListActivity activity;

    public WaitingListScaffold(FormWaitingListActivity formWaitingListActivity) {
        super(2);
        this.activity = formWaitingListActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer $composer, int $changed) {
        if (($changed & 11) != 2 || !$composer.getSkipping()) {
            // Wrapping WaitingListContent in composableLambda under a fixed key, with tracking on,
            // gives the content its own restartable group, so it can recompose apart from the
            // surface.
            ComposeCalls.surface(SizeKt.fillMaxSize(Modifier.Companion, 1.0F), AppColors.background, (Function2) ComposableLambdaKt.composableLambda($composer, -2096993310, true, new WaitingListContent(this.activity)), $composer, 0);
            return;
        }
        $composer.skipToGroupEnd();
    }
}
