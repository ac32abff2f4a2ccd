/*
 * Handles the result of the special-template services query. Every call first hides the loading
 * dialog, calls firstWeekdayOfMonth for the current year and month, and clears the calendar view.
 * Any code other than 1 sets scrollPending and hides the total label, the service list and the
 * body. Code 1 with list data attaches the list to the footer RecyclerView and shows the service
 * views.
 */
package agenda;

import androidx.recyclerview.widget.RecyclerView;

import app.booking.ResultLog;
import app.ui.adapters.ServiceAdapter;
import app.ui.LayoutViews;

import com.lantarel.CitasClient.activitys.multiple_appointment.AgendaMultipleActivity;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import android.view.View;

public final class ServicesListHandler extends Lambda implements Function1 {

    public final AgendaMultipleActivity activity;

    public ServicesListHandler(AgendaMultipleActivity agendaMultipleActivity) {
        super(1);
        this.activity = agendaMultipleActivity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        ResultLog resultLog = (ResultLog) obj;
        Intrinsics.checkNotNullParameter(resultLog, "milestoneO");
        Object obj2 = resultLog.data;
        ArrayList arrayList = (ArrayList) (obj2 instanceof ArrayList ? obj2 : null);
        this.activity.getLoadingDialogView().hide();
        AgendaMultipleActivity.firstWeekdayOfMonth(this.activity, this.activity.currentYear, this.activity.currentMonth);
        this.activity.clearCalendarView();
        // Code 1 with data that is not an ArrayList ends after the shared steps above.
        if (resultLog.result != 1) {
            // scrollPending is raised only on this failure path; this handler never clears it.
            this.activity.scrollPending = true;
            AgendaMultipleActivity agendaMultipleActivity = this.activity;
            LayoutViews layoutViews = agendaMultipleActivity.viewBinding;
            if (layoutViews == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // GONE removes these views from layout, unlike INVISIBLE, which keeps their space.
            layoutViews.countText.setVisibility(View.GONE);
            LayoutViews layoutViews2 = agendaMultipleActivity.viewBinding;
            if (layoutViews2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            ((RecyclerView) layoutViews2.footerView).setVisibility(View.GONE);
            LayoutViews layoutViews3 = agendaMultipleActivity.viewBinding;
            if (layoutViews3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            layoutViews3.bodyContainer.setVisibility(View.GONE);
        } else if (arrayList != null) {
            // The list is shown on the UI thread.
            final AgendaMultipleActivity agendaMultipleActivity = this.activity;
            // The list is captured in a final local so the block run on the UI thread can use it.
            final ArrayList services = arrayList;
            agendaMultipleActivity.runOnUiThread(() -> {
                // salonData is dereferenced below without a null check, so it must be set before a
                // successful result arrives.
                LayoutViews layoutViews = agendaMultipleActivity.viewBinding;
                if (layoutViews == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((RecyclerView) layoutViews.footerView).setAdapter(new ServiceAdapter(services, String.valueOf(agendaMultipleActivity.salonData.properties.currencySymbol), agendaMultipleActivity));
                // The service views are shown only after the adapter has been attached.
                agendaMultipleActivity.showServiceViews();
            });
        }
        return Unit.INSTANCE;
    }
}
