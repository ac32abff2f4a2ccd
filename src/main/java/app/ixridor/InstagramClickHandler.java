/*
 * Click handler for the Instagram button: invoke passes the stored activity and a fixed string to
 * LinkLauncher.open, which does the actual opening.
 */
package app.ixridor;

import com.lantarel.CitasClient.activitys.alerts.IxriDorAlertActivity;

import links.LinkLauncher;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class InstagramClickHandler extends Lambda<Unit> implements Function0<Unit> {
    public final IxriDorAlertActivity activity;

    public InstagramClickHandler(IxriDorAlertActivity ixriDorAlertActivity) {
        super(0);
        this.activity = ixriDorAlertActivity;
    }

    @Override
    public final Unit invoke() {
        LinkLauncher.open(this.activity, "sampleshop");
        return Unit.INSTANCE;
    }
}
