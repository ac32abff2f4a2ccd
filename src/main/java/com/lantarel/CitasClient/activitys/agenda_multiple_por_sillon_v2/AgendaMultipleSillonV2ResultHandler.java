package com.lantarel.CitasClient.activitys.agenda_multiple_por_sillon_v2;

import app.agenda.AppointmentCellAdapter;
import app.agenda.ByKeyComparator;

import android.util.Log;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import app.booking.ResultLog;

import databinding.AgendaMultipleBinding;

import gf.m_2;

import java.util.ArrayList;

import pf.l_2;

import qf.j_2;
import qf.k_2;

import schedule.AgendaBuilder;

import app.appointments.AppUtils;

public final class AgendaMultipleSillonV2ResultHandler extends k_2 implements l_2 {
    public final AgendaMultiplePorSillonV2Activity activity;

    @Override
    public final Object invoke(Object param1) {
        ResultLog milestoneO = (ResultLog) param1;
        j_2.f(milestoneO, "milestoneO");
        // The dialog is dismissed for every result, including data that turns out not to be an
        // AgendaBuilder.
        Log.d(this.activity.logTag, milestoneO.logText);
        this.activity.getLoadingDialog().dismiss();
        int result = milestoneO.result;
        // Results 5 and 3 show the source as a long toast and redraw the list from the current
        // pendingAppointments.
        if (result != 5 && result != 3) {
            Object data = milestoneO.data;
            AgendaBuilder builder;
            // Data of any other type leaves the agenda unchanged, with no message shown.
            if (data instanceof AgendaBuilder) {
                builder = (AgendaBuilder) data;
            } else {
                builder = null;
            }
            if (builder != null) {
                AgendaMultiplePorSillonV2Activity activity = this.activity;
                activity.appointmentStore = builder;
                ArrayList days = builder.getDays();
                activity.pendingAppointments = days;
                // With zero or one day the comparator step is skipped.
                if (days.size() > 1) {
                    m_2.e1(days, new ByKeyComparator<>());
                }
                AgendaMultipleBinding binding = activity.binding;
                if (binding == null) {
                    j_2.l("binding");
                    throw null;
                }
                binding.recyclerView.setAdapter(new AppointmentCellAdapter(activity.pendingAppointments, activity));
                // The scroll to the end happens once after a date is picked; the flag is cleared
                // either way.
                if (activity.dateChosen) {
                    AgendaMultipleBinding scrollBinding = activity.binding;
                    if (scrollBinding == null) {
                        j_2.l("binding");
                        throw null;
                    }
                    ScrollView scrollView = scrollBinding.citasScrollView;
                    j_2.e(scrollView, "binding.citasScrollView");
                    AgendaMultipleBinding viewBinding = activity.binding;
                    if (viewBinding == null) {
                        j_2.l("binding");
                        throw null;
                    }
                    LinearLayout citasView = viewBinding.citasView;
                    j_2.e(citasView, "binding.citasView");
                    AppUtils.scrollToEnd(scrollView, citasView);
                }
                activity.dateChosen = false;
            }
        } else {
            AgendaMultiplePorSillonV2Activity context = this.activity;
            String msg = String.valueOf(milestoneO.source);
            j_2.f(context, "context");
            Toast toast = Toast.makeText(context, msg, 1);
            toast.setGravity(17, 0, 0);
            toast.show();
            AgendaMultiplePorSillonV2Activity activity = this.activity;
            AgendaMultipleBinding binding = activity.binding;
            if (binding == null) {
                j_2.l("binding");
                throw null;
            }
            binding.recyclerView.setAdapter(new AppointmentCellAdapter(activity.pendingAppointments, activity));
        }

        return ff.l_2.a;
    }

    public AgendaMultipleSillonV2ResultHandler(AgendaMultiplePorSillonV2Activity activity) {
        super(1);
        this.activity = activity;
    }
}
