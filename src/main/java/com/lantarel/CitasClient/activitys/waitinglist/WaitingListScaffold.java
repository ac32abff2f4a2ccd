package com.lantarel.CitasClient.activitys.waitinglist;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import d0.e1_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import theme.ThemeColors;

import v.y0_2;

/**
 * Outer content of the activity. It wraps WaitingListContent with ThemeColors.background as its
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
            // A new WaitingListContent is created on each run, capturing only the activity.
            e1_2.a(y0_2.c(Modifier.Companion), null, ThemeColors.background, 0L, null, 0.0f, o0.b_2.b($composer, -2096993310, new WaitingListContent(this.activity)), $composer, 1573254, 58);
            // Returning here keeps skipToGroupEnd limited to the skip case.
            return;
        }
        $composer.skipToGroupEnd();
    }
}
