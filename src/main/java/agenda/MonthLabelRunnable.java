/*
 * Writes "<month> <year>" into the agenda screen's subtitle, so month M with year Y shows "M Y".
 * The activity's viewBinding is read when run() executes, not when the runnable is built, so it
 * must run after the binding is set or it throws the uninitialized binding error.
 */
package agenda;

import app.ui.LayoutViews;

import com.lantarel.CitasClient.activitys.multiple_appointment.AgendaMultipleActivity;

import kotlin.jvm.internal.Intrinsics;

public final class MonthLabelRunnable implements Runnable {
    public final AgendaMultipleActivity activity;
    public final String month;
    public final int year;

    public MonthLabelRunnable(AgendaMultipleActivity agendaMultipleActivity, String str, int i) {
        this.activity = agendaMultipleActivity;
        this.month = str;
        this.year = i;
    }

    @Override // java.lang.Runnable
    public final void run() {
        AgendaMultipleActivity this$0 = this.activity;
        String month = this.month;
        int i = this.year;
        int i2 = AgendaMultipleActivity.INITIAL_MODE;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(month, "$month");
        LayoutViews layoutViews = this$0.viewBinding;
        if (layoutViews != null) {
            layoutViews.subtitleText.setText(month + " " + i);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }
}
