/*
 * Gives typed access to fifteen child views of the agenda layout plus its ConstraintLayout root.
 * inflate creates the tree and hands the root to bind, which resolves each child with findViewById
 * in a fixed order. The first lookup that returns null stops the chain, and that view's id is
 * reported in a NullPointerException. bind returns only after every lookup succeeded, so a caller
 * holding an AgendaBinding can use each field without null checks.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lantarel.CitasClient.R;

/**
 * View binding of activity_agenda_multiple_por_sillon_v2.
 */
public final class AgendaBinding {
    private final ConstraintLayout rootView;
    /**
     * Field names follow the layout ids, except containerLinearLayout and the three RecyclerViews,
     * whose ids use underscores (container_linearlayout, recyclerView_calendar,
     * recyclerView_citas, recyclerView_servicios).
     */
    public final Button activarNotificacionesButton;
    public final LinearLayout activarNotificacionesView;
    public final ImageButton backButton;
    public final ScrollView citasScrollView;
    public final LinearLayout citasView;
    public final LinearLayout containerLinearLayout;
    public final TextView diaSeleccionadoTextView;
    public final TextView mesTextView;
    public final ImageButton nextButton;
    public final TextView presupuestoServiciosTextView;
    public final RecyclerView recyclerViewCalendar;
    public final RecyclerView recyclerViewCitas;
    public final RecyclerView recyclerViewServicios;
    public final LinearLayout serviceSummaryView;
    public final TextView titleViewTextView;

    /**
     * Private, so the only way to get an instance is bind, which passes a found view for every
     * parameter.
     */
    private AgendaBinding(ConstraintLayout rootView, Button activarNotificacionesButton, LinearLayout activarNotificacionesView,
            ImageButton backButton, ScrollView citasScrollView, LinearLayout citasView, LinearLayout containerLinearLayout,
            TextView diaSeleccionadoTextView, TextView mesTextView, ImageButton nextButton, TextView presupuestoServiciosTextView,
            RecyclerView recyclerViewCalendar, RecyclerView recyclerViewCitas, RecyclerView recyclerViewServicios,
            LinearLayout serviceSummaryView, TextView titleViewTextView) {
        this.rootView = rootView;
        this.activarNotificacionesButton = activarNotificacionesButton;
        this.activarNotificacionesView = activarNotificacionesView;
        this.backButton = backButton;
        this.citasScrollView = citasScrollView;
        this.citasView = citasView;
        this.containerLinearLayout = containerLinearLayout;
        this.diaSeleccionadoTextView = diaSeleccionadoTextView;
        this.mesTextView = mesTextView;
        this.nextButton = nextButton;
        this.presupuestoServiciosTextView = presupuestoServiciosTextView;
        this.recyclerViewCalendar = recyclerViewCalendar;
        this.recyclerViewCitas = recyclerViewCitas;
        this.recyclerViewServicios = recyclerViewServicios;
        this.serviceSummaryView = serviceSummaryView;
        this.titleViewTextView = titleViewTextView;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the root's own layout_ attributes have nothing to resolve against.
     */
    public static AgendaBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static AgendaBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so inflate returns the ConstraintLayout itself; passing true
        // would return the parent, and the cast in bind would apply to the wrong view.
        View root = inflater.inflate(R.layout.activity_agenda_multiple_por_sillon_v2, parent, false);
        // parent is dereferenced here, so attachToParent true with a null parent throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Searches with View.findViewById, which checks rootView itself and then its descendants. Each
     * result is cast to the type of its local variable, so a view of another class throws
     * ClassCastException at that line.
     */
    public static AgendaBinding bind(View rootView) {
        int id;
        // The order decides which view the error names: if both backButton and nextButton are
        // absent, backButton is reported, because it is looked up third and nextButton ninth.
        missingId: {
            id = R.id.activarNotificacionesButton;
            Button activarNotificacionesButton = rootView.findViewById(id);
            if (activarNotificacionesButton == null) break missingId;
            id = R.id.activarNotificacionesView;
            LinearLayout activarNotificacionesView = rootView.findViewById(id);
            if (activarNotificacionesView == null) break missingId;
            id = R.id.backButton;
            ImageButton backButton = rootView.findViewById(id);
            if (backButton == null) break missingId;
            id = R.id.citasScrollView;
            ScrollView citasScrollView = rootView.findViewById(id);
            if (citasScrollView == null) break missingId;
            id = R.id.citasView;
            LinearLayout citasView = rootView.findViewById(id);
            if (citasView == null) break missingId;
            id = R.id.container_linearlayout;
            LinearLayout containerLinearLayout = rootView.findViewById(id);
            if (containerLinearLayout == null) break missingId;
            id = R.id.diaSeleccionadoTextView;
            TextView diaSeleccionadoTextView = rootView.findViewById(id);
            if (diaSeleccionadoTextView == null) break missingId;
            id = R.id.mesTextView;
            TextView mesTextView = rootView.findViewById(id);
            if (mesTextView == null) break missingId;
            id = R.id.nextButton;
            ImageButton nextButton = rootView.findViewById(id);
            if (nextButton == null) break missingId;
            id = R.id.presupuestoServiciosTextView;
            TextView presupuestoServiciosTextView = rootView.findViewById(id);
            if (presupuestoServiciosTextView == null) break missingId;
            id = R.id.recyclerView_calendar;
            RecyclerView recyclerViewCalendar = rootView.findViewById(id);
            if (recyclerViewCalendar == null) break missingId;
            id = R.id.recyclerView_citas;
            RecyclerView recyclerViewCitas = rootView.findViewById(id);
            if (recyclerViewCitas == null) break missingId;
            id = R.id.recyclerView_servicios;
            RecyclerView recyclerViewServicios = rootView.findViewById(id);
            if (recyclerViewServicios == null) break missingId;
            id = R.id.serviceSummaryView;
            LinearLayout serviceSummaryView = rootView.findViewById(id);
            if (serviceSummaryView == null) break missingId;
            id = R.id.titleViewTextView;
            TextView titleViewTextView = rootView.findViewById(id);
            if (titleViewTextView == null) break missingId;
            // Reached only when all fifteen lookups found a view; the root cast throws
            // ClassCastException if the layout's root is not a ConstraintLayout.
            return new AgendaBinding((ConstraintLayout) rootView, activarNotificacionesButton, activarNotificacionesView, backButton,
                    citasScrollView, citasView, containerLinearLayout, diaSeleccionadoTextView, mesTextView, nextButton,
                    presupuestoServiciosTextView, recyclerViewCalendar, recyclerViewCitas, recyclerViewServicios, serviceSummaryView,
                    titleViewTextView);
        }
        // id still holds the failing lookup, and getResourceName turns it into a full name such as
        // com.lantarel.CitasClient:id/mesTextView for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
