package com.lantarel.CitasClient.activitys.alerts;

import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.activity.compose.ComponentActivityKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.ixridor.IxriDorContent;
import app.ixridor.IxriDorContentWrapper;
import kotlin.jvm.functions.Function2;

/**
 * Shown instead of booking when the user already has appointments in other salons and may not
 * book in several: it explains the rule and offers Instagram, WhatsApp and back.
 */
public final class IxriDorAlertActivity extends ComponentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ComponentActivityKt.setContent(this, null,
                (Function2) ComposableLambdaKt.composableLambdaInstance(-1_463_520_617, true, new IxriDorContentWrapper(this, 0)));
    }

    /** The alert's body, restarted on its own when it recomposes. */
    public static final void AlertContent(IxriDorAlertActivity activity, Composer composer, int changed) {
        Composer restartGroup = composer.startRestartGroup(1_093_811_402);
        if ((changed & 1) == 0 && restartGroup.getSkipping()) {
            restartGroup.skipToGroupEnd();
        } else {
            new IxriDorContent(activity, 0).invoke(restartGroup, 0);
        }
        ScopeUpdateScope scope = restartGroup.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new IxriDorContentWrapper(activity, changed));
        }
    }
}
