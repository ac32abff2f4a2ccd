/*
 * Handles the result of loading appointments. It logs the ResultLog and ends the loading state
 * unless a cancellation chain is still pending. It then clears the fragment's appointments and
 * branches on result. A result of 3 shows an error toast. A result of 5 resets the counters and
 * shows the empty view. Any other result takes an AppointmentsResult from data, replaces the list,
 * updates the confirmed and cancelled counters, installs a new AppointmentsAdapter, and shows the
 * empty view only when both counters are zero.
 */
package app.bonos;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import app.booking.BookingContext;
import app.booking.ResultLog;
import app.models.AppointmentsResult;

import app.ui.BonosBinding;

import com.lantarel.CitasClient.fragments.CitasYBonos.BonosYCitasFragment;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import android.view.Gravity;
import android.view.View;

public final class BonosResultHandler extends Lambda implements Function1 {
    public final BonosYCitasFragment fragment;

    public BonosResultHandler(BonosYCitasFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        ResultLog milestoneO = (ResultLog) obj;
        Intrinsics.checkNotNullParameter(milestoneO, "milestoneO");
        Log.d(this.fragment.TAG, milestoneO.logText);
        BonosYCitasFragment bonosYCitasFragment = this.fragment;
        // hasPendingRequest is set while a cancellation is in progress and cleared by
        // CancelStatusHandler, CancelSuccessHandler or a failed deletion, so a reload during that
        // time keeps the loading state on.
        if (!bonosYCitasFragment.hasPendingRequest) {
            bonosYCitasFragment.setLoading(false);
        }
        // The clear happens before any branch, so the notifyDataSetChanged calls in the error,
        // empty and no-data paths redraw the existing adapter after the fragment's list has been
        // emptied.
        this.fragment.appointments.clear();
        int result = milestoneO.result;
        BonosBinding binding;
        if (result != 3) {
            BonosBinding emptyBinding;
            if (result == 5) {
                // No appointments: reset the counters and show the empty view
                BonosBinding summaryBinding = this.fragment.binding;
                Intrinsics.checkNotNull(summaryBinding);
                summaryBinding.titleTextView.setText("Confirmadas 0\nCanceladas 0");
                BonosBinding listBinding = this.fragment.binding;
                Intrinsics.checkNotNull(listBinding);
                RecyclerView.Adapter adapter = listBinding.appointmentsRecyclerView.getAdapter();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                emptyBinding = this.fragment.binding;
                Intrinsics.checkNotNull(emptyBinding);
                emptyBinding.emptyAppointmentTextView.setVisibility(View.VISIBLE);
            } else {
                Object data = milestoneO.data;
                AppointmentsResult appointmentsResult;
                if (data instanceof AppointmentsResult) {
                    appointmentsResult = (AppointmentsResult) data;
                } else {
                    appointmentsResult = null;
                }
                // When data is not an AppointmentsResult, only a redraw happens; the counters text
                // and the empty view keep their previous state.
                if (appointmentsResult == null) {
                    BonosBinding listBinding = this.fragment.binding;
                    Intrinsics.checkNotNull(listBinding);
                    RecyclerView.Adapter adapter = listBinding.appointmentsRecyclerView.getAdapter();
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    BonosYCitasFragment owner = this.fragment;
                    ArrayList<BookingContext> appointments = appointmentsResult.appointments;
                    Intrinsics.checkNotNullParameter(appointments, "<set-?>");
                    // Replaces the list the fragment holds with the one from the result, rather
                    // than filling the list that was cleared above.
                    owner.appointments = appointments;
                    BonosBinding summaryBinding = this.fragment.binding;
                    Intrinsics.checkNotNull(summaryBinding);
                    // For example, confirmed 2 and cancelled 1 gives "Confirmadas 2" and
                    // "Canceladas 1" on two lines.
                    summaryBinding.titleTextView.setText(new StringBuilder("Confirmadas ").append(appointmentsResult.confirmed).append("\nCanceladas ")
                            .append(appointmentsResult.cancelled).toString());
                    Context context = this.fragment.getContext();
                    if (context != null) {
                        BonosYCitasFragment adapterOwner = this.fragment;
                        BonosBinding listBinding = adapterOwner.binding;
                        Intrinsics.checkNotNull(listBinding);
                        listBinding.appointmentsRecyclerView.setAdapter(new AppointmentsAdapter(context, adapterOwner.appointments, adapterOwner));
                    }
                    // The empty view depends only on the two counters, not on the size of the
                    // appointments list.
                    if (appointmentsResult.confirmed != 0 || appointmentsResult.cancelled != 0) {
                        binding = this.fragment.binding;
                        Intrinsics.checkNotNull(binding);
                        binding.emptyAppointmentTextView.setVisibility(View.GONE);
                    } else {
                        emptyBinding = this.fragment.binding;
                        Intrinsics.checkNotNull(emptyBinding);
                        emptyBinding.emptyAppointmentTextView.setVisibility(View.VISIBLE);
                    }
                }
            }
        } else {
            // requireActivity throws if the fragment is no longer attached. The toast is centred
            // and shown for the long duration.
            Toast toast = Toast.makeText(this.fragment.requireActivity(),
                    "Error, por favor contacta por Instagram con @cuenta_ejemplo o por correo a equipo@soporte.example gracias \ud83d\ude0a",
                    Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            binding = this.fragment.binding;
            Intrinsics.checkNotNull(binding);
            binding.emptyAppointmentTextView.setVisibility(View.GONE);
            RecyclerView.Adapter adapter = binding.appointmentsRecyclerView.getAdapter();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
        return Unit.INSTANCE;
    }
}
