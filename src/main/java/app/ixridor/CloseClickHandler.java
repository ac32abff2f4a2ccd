/*
 * Click handler for the alert's back button: invoke finishes the stored activity, and
 * IxriDorContent remembers one instance per activity.
 */
package app.ixridor;

import com.lantarel.CitasClient.activitys.alerts.IxriDorAlertActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CloseClickHandler extends Lambda<Unit> implements Function0<Unit> {
    public final IxriDorAlertActivity activity;

    public CloseClickHandler(IxriDorAlertActivity ixriDorAlertActivity) {
        super(0);
        this.activity = ixriDorAlertActivity;
    }

    @Override
    public final Unit invoke() {
        this.activity.finish();
        return Unit.INSTANCE;
    }
}
