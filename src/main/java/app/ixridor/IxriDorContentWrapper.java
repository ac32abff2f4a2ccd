/*
 * Calls IxriDorAlertActivity.AlertContent again for the stored activity, with flags derived from
 * the stored int, so the alert content can be recomposed from a plain two-argument lambda.
 */
package app.ixridor;

import com.lantarel.CitasClient.activitys.alerts.IxriDorAlertActivity;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class IxriDorContentWrapper extends Lambda<Unit> implements Function2<Composer, Integer, Unit> {
    public final IxriDorAlertActivity activity;
    /**
     * Changed flags kept from construction; invoke sets bit 0 on them and passes them through
     * updateChangedFlags before calling AlertContent.
     */
    public final int flags;

    public IxriDorContentWrapper(IxriDorAlertActivity ixriDorAlertActivity, int i) {
        super(2);
        this.activity = ixriDorAlertActivity;
        this.flags = i;
    }

    @Override
    public final Unit invoke(Composer composer, Integer changed) {
        changed.intValue();
        IxriDorAlertActivity.AlertContent(this.activity, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
        return Unit.INSTANCE;
    }
}
