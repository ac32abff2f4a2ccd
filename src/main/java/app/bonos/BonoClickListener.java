/*
 * Handles taps on cells of two adapters, choosing the behaviour by kind. Both paths drop the
 * tapped view's alpha to 0.2, then animate it back to 1.0 over 500 ms after a 150 ms delay, and
 * forward payload to the owning screen. Kind 0 sends a Bono to the BonoAdapter's fragment through
 * onShopSelected. Any other kind sends a BookingContext to the AppointmentsAdapter's listener
 * through onDetailsClick.
 */
package app.bonos;

import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.recyclerview.widget.RecyclerView;

import app.booking.BookingContext;
import app.models.Bono;

import kotlin.jvm.internal.Intrinsics;

public final class BonoClickListener implements View.OnClickListener {

    // 0: bono cell of a BonoAdapter, otherwise appointment cell of an AppointmentsAdapter
    public final int kind;
    /**
     * Must be a BonoAdapter when kind is 0 and an AppointmentsAdapter otherwise; the cast in
     * onClick throws ClassCastException on a mismatch.
     */
    public final RecyclerView.Adapter target;
    /**
     * A Bono for kind 0 and a BookingContext for any other kind, cast in the matching branch.
     */
    public final Object payload;

    public BonoClickListener(RecyclerView.Adapter target, Object payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                BonoAdapter bonoAdapter = (BonoAdapter) target;
                Bono tuplaBonoUserPro = (Bono) payload;
                Intrinsics.checkNotNullParameter(bonoAdapter, "this$0");
                Intrinsics.checkNotNullParameter(tuplaBonoUserPro, "$tuplaBonoUserPro");
                Intrinsics.checkNotNullExpressionValue(v, "it");
                // The callback fires right away, without waiting for the fade animation to finish.
                v.setAlpha(0.2f);
                ViewPropertyAnimator animator = v.animate();
                animator.setDuration(500L).alpha(1.0f);
                animator.setStartDelay(150L);
                animator.start();
                bonoAdapter.fragment.onShopSelected(tuplaBonoUserPro);
                return;
            default:
                // Every non-zero kind lands here, not only one specific value.
                AppointmentsAdapter appointmentsAdapter = (AppointmentsAdapter) target;
                BookingContext citaCompleta = (BookingContext) payload;
                Intrinsics.checkNotNullParameter(appointmentsAdapter, "this$0");
                Intrinsics.checkNotNullParameter(citaCompleta, "$citaCompleta");
                Intrinsics.checkNotNullExpressionValue(v, "it");
                v.setAlpha(0.2f);
                ViewPropertyAnimator citaAnimator = v.animate();
                citaAnimator.setDuration(500L).alpha(1.0f);
                citaAnimator.setStartDelay(150L);
                citaAnimator.start();
                appointmentsAdapter.listener.onDetailsClick(citaCompleta);
                return;
        }
    }
}
