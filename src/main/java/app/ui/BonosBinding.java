/*
 * Holds the view references of one screen and exposes them as public final fields. It does no
 * lookups of its own, so whoever calls the constructor decides which views it points at.
 */
package app.ui;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Views of fragment_bonos_y_citas: the vouchers strip and the appointments list.
 */
public final class BonosBinding {
    public final FrameLayout root;
    public final RecyclerView bonosRecyclerView;
    public final LinearLayout bonosView;
    public final TextView emptyAppointmentTextView;
    public final RecyclerView appointmentsRecyclerView;
    public final TextView titleTextView;

    /**
     * Stores the references without checking them, so a null passed in stays null in its field.
     */
    public BonosBinding(FrameLayout root, RecyclerView bonosRecyclerView, LinearLayout bonosView,
                        TextView emptyAppointmentTextView, RecyclerView appointmentsRecyclerView,
                        TextView titleTextView) {
        this.root = root;
        this.bonosRecyclerView = bonosRecyclerView;
        this.bonosView = bonosView;
        this.emptyAppointmentTextView = emptyAppointmentTextView;
        this.appointmentsRecyclerView = appointmentsRecyclerView;
        this.titleTextView = titleTextView;
    }

    public FrameLayout getRoot() {
        return root;
    }
}
