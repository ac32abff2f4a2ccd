/*
 * Applies a controller outcome to AgendaMultiplePorSillonV2Activity after logging it and hiding
 * the loading view. For any result other than 5 or 3 that carries an AgendaBuilder, it stores the
 * builder, sorts its appointments into pendingAppointments and rebinds the appointment list. If a
 * date was just chosen, it also scrolls to the end. Results 5 and 3 show the source text as a
 * toast and rebind the list with the existing pendingAppointments.
 */
package com.lantarel.CitasClient.activitys.agenda_multiple_por_sillon_v2;

import app.agenda.AppointmentCellAdapter;
import app.agenda.ByKeyComparator;

import android.util.Log;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import app.booking.ResultLog;

import databinding.AgendaBinding;

import java.util.ArrayList;

import app.schedule.AgendaBuilder;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.appointments.AppUtils;
import android.view.Gravity;

public final class AgendaMultipleSillonV2ResultHandler extends Lambda implements Function1 {
    public final AgendaMultiplePorSillonV2Activity activity;

    @Override
    public final Object invoke(Object param1) {
        ResultLog milestoneO = (ResultLog) param1;
        Intrinsics.checkNotNullParameter(milestoneO, "milestoneO");
        Log.d(this.activity.logTag, milestoneO.logText);
        this.activity.getLoadingDialogView().hide();
        int result = milestoneO.result;
        // Results 5 and 3 take the toast path below; any other result whose data is not an
        // AgendaBuilder changes nothing after the loader is hidden.
        if (result != 5 && result != 3) {
            Object data = milestoneO.data;
            AgendaBuilder builder;
            if (data instanceof AgendaBuilder) {
                builder = (AgendaBuilder) data;
            } else {
                builder = null;
            }
            if (builder != null) {
                AgendaMultiplePorSillonV2Activity activity = this.activity;
                activity.appointmentStore = builder;
                ArrayList days = builder.getAppointments();
                // pendingAppointments and days are one list, so the in-place sort below orders
                // exactly what the adapter will show.
                activity.pendingAppointments = days;
                if (days.size() > 1) {
                    CollectionsKt.sortWith(days, new ByKeyComparator<>());
                }
                AgendaBinding binding = activity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // A new adapter is built instead of notifying the old one, so the view picks up
                // the newly stored list.
                binding.recyclerViewCitas.setAdapter(new AppointmentCellAdapter(activity.pendingAppointments, activity));
                if (activity.dateChosen) {
                    AgendaBinding scrollBinding = activity.binding;
                    if (scrollBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ScrollView scrollView = scrollBinding.citasScrollView;
                    Intrinsics.checkNotNullExpressionValue(scrollView, "binding.citasScrollView");
                    AgendaBinding viewBinding = activity.binding;
                    if (viewBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    LinearLayout citasView = viewBinding.citasView;
                    Intrinsics.checkNotNullExpressionValue(citasView, "binding.citasView");
                    AppUtils.scrollToEnd(scrollView, citasView);
                }
                // Reset after every successful build, so only the first build after a date pick
                // scrolls to the end.
                activity.dateChosen = false;
            }
        } else {
            AgendaMultiplePorSillonV2Activity context = this.activity;
            String msg = String.valueOf(milestoneO.source);
            Intrinsics.checkNotNullParameter(context, "context");
            // A null source is shown as the text null.
            Toast toast = Toast.makeText(context, msg, Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            AgendaMultiplePorSillonV2Activity activity = this.activity;
            AgendaBinding binding = activity.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // Rebinding with the previous pendingAppointments keeps the last stored list on screen
            // after a result 5 or 3.
            binding.recyclerViewCitas.setAdapter(new AppointmentCellAdapter(activity.pendingAppointments, activity));
        }

        return Unit.INSTANCE;
    }

    public AgendaMultipleSillonV2ResultHandler(AgendaMultiplePorSillonV2Activity activity) {
        super(1);
        this.activity = activity;
    }
}
