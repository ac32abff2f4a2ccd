/*
 * Finishes a cancellation after the waiting list has been notified. It checks only that the
 * LogEntry is not null, then clears the fragment's hasPendingRequest and shows the same success
 * alert that CancelStatusHandler shows when there is no waiting list.
 */
package app.bonos;

import com.lantarel.CitasClient.fragments.CitasYBonos.BonosYCitasFragment;

import app.booking.LogEntry;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CancelSuccessHandler extends Lambda implements Function1 {
    public final BonosYCitasFragment fragment;

    public CancelSuccessHandler(BonosYCitasFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        LogEntry it = (LogEntry) obj;
        Intrinsics.checkNotNullParameter(it, "it");
        // The flag is cleared before the alert, so any reload the alert triggers sees no pending
        // request and can end the loading state.
        this.fragment.hasPendingRequest = false;
        BonosYCitasFragment.showAlert(this.fragment, "Cita cancelada correctamente \ud83d\udc4d", "");
        return Unit.INSTANCE;
    }
}
