/*
 * Holds direct references to the views of the activity_peluquero_cita layout, so callers reach
 * them without repeated lookups. inflate creates the view tree and hands its root to bind. bind
 * looks up each required view by id in a fixed order, and either builds the holder or throws
 * naming the first id it could not find. Once built, the holder keeps the same references for its
 * lifetime, and getRoot returns the top ConstraintLayout to put on screen.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lantarel.CitasClient.R;

public final class AgendaBinding {

    /**
     * Top of the inflated tree; it is private and reached only through getRoot, while the child
     * views are public fields.
     */
    private final ConstraintLayout rootView;

    /**
     * Each public field is final and set once by the constructor, so it keeps pointing at the view
     * bind found, whatever happens to the tree later.
     */
    public final Button activarNotificacionesButton;

    public final LinearLayout activarNotificacionesView;

    public final TextView availableHoursTextView;

    public final ImageButton backButton;

    /**
     * None of the RecyclerView fields gets an adapter or layout manager here; the holder only
     * finds them, and the caller must attach the rest.
     */
    public final RecyclerView bonosAgendaRecyclerView;

    public final ScrollView citasScrollView;

    public final LinearLayout citasView;

    public final LinearLayout containerLinearlayout;

    public final TextView diaSeleccionadoTexView;

    public final ImageButton fastStartButton;

    public final LinearLayout formWaitingListButton;

    public final RecyclerView grupoServiciosRecyclerView;

    public final TextView horaAperturaTexView;

    public final TextView horaCierreTexView;

    public final ImageButton instagramButton;

    public final TextView mesTextView;

    public final LinearLayout messageForTheUsersView;

    public final ImageButton nextButton;

    public final TextView nombrePeluqueriaTextView;

    public final TextView presupuestoServiciosTextView;

    public final ImageView profileImage;

    public final RecyclerView recyclerViewCelendar;

    public final RecyclerView recyclerViewCitas;

    public final TextView servicesNoteTextView;

    public final TextView tiempoServicioTextView;

    public final TextView titleBonosTextView;

    public final TextView tituloMessageForTheUsersViewTextView;

    /**
     * Takes each view as given and checks none of them for null; bind is the path that guarantees
     * every field is set.
     */
    public AgendaBinding(ConstraintLayout rootView, Button activarNotificacionesButton,
            LinearLayout activarNotificacionesView, TextView availableHoursTextView, ImageButton backButton,
            RecyclerView bonosAgendaRecyclerView, ScrollView citasScrollView, LinearLayout citasView,
            LinearLayout containerLinearlayout, TextView diaSeleccionadoTexView, ImageButton fastStartButton,
            LinearLayout formWaitingListButton, RecyclerView grupoServiciosRecyclerView,
            TextView horaAperturaTexView, TextView horaCierreTexView, ImageButton instagramButton,
            TextView mesTextView, LinearLayout messageForTheUsersView, ImageButton nextButton,
            TextView nombrePeluqueriaTextView, TextView presupuestoServiciosTextView, ImageView profileImage,
            RecyclerView recyclerViewCelendar, RecyclerView recyclerViewCitas, TextView servicesNoteTextView,
            TextView tiempoServicioTextView, TextView titleBonosTextView,
            TextView tituloMessageForTheUsersViewTextView) {
        this.rootView = rootView;
        this.activarNotificacionesButton = activarNotificacionesButton;
        this.activarNotificacionesView = activarNotificacionesView;
        this.availableHoursTextView = availableHoursTextView;
        this.backButton = backButton;
        this.bonosAgendaRecyclerView = bonosAgendaRecyclerView;
        this.citasScrollView = citasScrollView;
        this.citasView = citasView;
        this.containerLinearlayout = containerLinearlayout;
        this.diaSeleccionadoTexView = diaSeleccionadoTexView;
        this.fastStartButton = fastStartButton;
        this.formWaitingListButton = formWaitingListButton;
        this.grupoServiciosRecyclerView = grupoServiciosRecyclerView;
        this.horaAperturaTexView = horaAperturaTexView;
        this.horaCierreTexView = horaCierreTexView;
        this.instagramButton = instagramButton;
        this.mesTextView = mesTextView;
        this.messageForTheUsersView = messageForTheUsersView;
        this.nextButton = nextButton;
        this.nombrePeluqueriaTextView = nombrePeluqueriaTextView;
        this.presupuestoServiciosTextView = presupuestoServiciosTextView;
        this.profileImage = profileImage;
        this.recyclerViewCelendar = recyclerViewCelendar;
        this.recyclerViewCitas = recyclerViewCitas;
        this.servicesNoteTextView = servicesNoteTextView;
        this.tiempoServicioTextView = tiempoServicioTextView;
        this.titleBonosTextView = titleBonosTextView;
        this.tituloMessageForTheUsersViewTextView = tituloMessageForTheUsersViewTextView;
    }

    /**
     * Returns the same ConstraintLayout that bind received, the view to put on screen.
     */
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Shortcut with no parent: the root gets no layout parameters from a container and is attached
     * nowhere.
     */
    public static AgendaBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates activity_peluquero_cita and binds it. attachToParent set to true needs a non-null
     * parent, since parent.addView is then called; with false, parent may be null or may only lend
     * its layout parameters.
     */
    public static AgendaBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is passed as false even when attaching is asked for, because with true
        // LayoutInflater returns the parent instead of the layout's own root, and bind would then
        // search the wrong view; the attaching is done by hand just below.
        View root = inflater.inflate(R.layout.activity_peluquero_cita, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any addView, so if a view is missing the exception comes after the root
        // is already inside parent.
        return bind(root);
    }

    /**
     * Builds the holder from an already inflated tree. Every listed view is required, and rootView
     * itself must be a ConstraintLayout or the cast at the end fails.
     */
    public static AgendaBinding bind(View rootView) {
        // id always holds the id being looked up, so after a break it names the view that was not
        // found; for example, if backButton is absent, the three earlier lookups succeed and the
        // message reports the backButton id.
        int id = R.id.activarNotificacionesButton;
        // Labeled block: break missingId skips the return and falls through to the error path
        // after the block, the only way out of it without a holder.
        missingId: {
            // findViewById checks rootView itself and then its descendants and returns the first
            // match, so a duplicated id inside the layout binds whichever view is met first.
            Button activarNotificacionesButton = rootView.findViewById(id);
            if (activarNotificacionesButton == null) break missingId;
            id = R.id.activarNotificacionesView;
            LinearLayout activarNotificacionesView = rootView.findViewById(id);
            if (activarNotificacionesView == null) break missingId;
            id = R.id.availableHoursTextView;
            TextView availableHoursTextView = rootView.findViewById(id);
            if (availableHoursTextView == null) break missingId;
            id = R.id.backButton;
            ImageButton backButton = rootView.findViewById(id);
            if (backButton == null) break missingId;
            // Field names need not match ids: bonos_agenda_RecyclerView is stored as
            // bonosAgendaRecyclerView, and further down profile_image_ImageView as profileImage.
            id = R.id.bonos_agenda_RecyclerView;
            RecyclerView bonosAgendaRecyclerView = rootView.findViewById(id);
            if (bonosAgendaRecyclerView == null) break missingId;
            id = R.id.citasScrollView;
            ScrollView citasScrollView = rootView.findViewById(id);
            if (citasScrollView == null) break missingId;
            id = R.id.citasView;
            LinearLayout citasView = rootView.findViewById(id);
            if (citasView == null) break missingId;
            id = R.id.container_linearlayout;
            LinearLayout containerLinearlayout = rootView.findViewById(id);
            if (containerLinearlayout == null) break missingId;
            id = R.id.diaSeleccionadoTexView;
            TextView diaSeleccionadoTexView = rootView.findViewById(id);
            if (diaSeleccionadoTexView == null) break missingId;
            id = R.id.fastStartButton;
            ImageButton fastStartButton = rootView.findViewById(id);
            if (fastStartButton == null) break missingId;
            id = R.id.formWaitingListButton;
            LinearLayout formWaitingListButton = rootView.findViewById(id);
            if (formWaitingListButton == null) break missingId;
            id = R.id.grupoServiciosRecyclerView;
            RecyclerView grupoServiciosRecyclerView = rootView.findViewById(id);
            if (grupoServiciosRecyclerView == null) break missingId;
            id = R.id.horaAperturaTexView;
            TextView horaAperturaTexView = rootView.findViewById(id);
            if (horaAperturaTexView == null) break missingId;
            id = R.id.horaCierreTexView;
            TextView horaCierreTexView = rootView.findViewById(id);
            if (horaCierreTexView == null) break missingId;
            id = R.id.instagramButton;
            ImageButton instagramButton = rootView.findViewById(id);
            if (instagramButton == null) break missingId;
            id = R.id.mesTextView;
            TextView mesTextView = rootView.findViewById(id);
            if (mesTextView == null) break missingId;
            id = R.id.messageForTheUsersView;
            LinearLayout messageForTheUsersView = rootView.findViewById(id);
            if (messageForTheUsersView == null) break missingId;
            id = R.id.nextButton;
            ImageButton nextButton = rootView.findViewById(id);
            if (nextButton == null) break missingId;
            id = R.id.nombrePeluqueriaTextView;
            TextView nombrePeluqueriaTextView = rootView.findViewById(id);
            if (nombrePeluqueriaTextView == null) break missingId;
            id = R.id.presupuestoServiciosTextView;
            TextView presupuestoServiciosTextView = rootView.findViewById(id);
            if (presupuestoServiciosTextView == null) break missingId;
            id = R.id.profile_image_ImageView;
            ImageView profileImage = rootView.findViewById(id);
            if (profileImage == null) break missingId;
            id = R.id.recyclerView_celendar;
            RecyclerView recyclerViewCelendar = rootView.findViewById(id);
            if (recyclerViewCelendar == null) break missingId;
            id = R.id.recyclerView_citas;
            RecyclerView recyclerViewCitas = rootView.findViewById(id);
            if (recyclerViewCitas == null) break missingId;
            id = R.id.servicesNoteTextView;
            TextView servicesNoteTextView = rootView.findViewById(id);
            if (servicesNoteTextView == null) break missingId;
            id = R.id.tiempoServicioTextView;
            TextView tiempoServicioTextView = rootView.findViewById(id);
            if (tiempoServicioTextView == null) break missingId;
            id = R.id.title_bonos_TextView;
            TextView titleBonosTextView = rootView.findViewById(id);
            if (titleBonosTextView == null) break missingId;
            id = R.id.tituloMessageForTheUsersViewTextView;
            TextView tituloMessageForTheUsersViewTextView = rootView.findViewById(id);
            if (tituloMessageForTheUsersViewTextView == null) break missingId;
            // Reached only when all 27 lookups found a view; the cast throws ClassCastException if
            // the layout root is not a ConstraintLayout.
            return new AgendaBinding((ConstraintLayout) rootView, activarNotificacionesButton,
                    activarNotificacionesView, availableHoursTextView, backButton, bonosAgendaRecyclerView,
                    citasScrollView, citasView, containerLinearlayout, diaSeleccionadoTexView, fastStartButton,
                    formWaitingListButton, grupoServiciosRecyclerView, horaAperturaTexView, horaCierreTexView,
                    instagramButton, mesTextView, messageForTheUsersView, nextButton, nombrePeluqueriaTextView,
                    presupuestoServiciosTextView, profileImage, recyclerViewCelendar, recyclerViewCitas,
                    servicesNoteTextView, tiempoServicioTextView, titleBonosTextView,
                    tituloMessageForTheUsersViewTextView);
        }
        // Turns the failing integer id into its resource name, in package:type/entry form, so the
        // message names the view and not a raw number.
        String missingId = rootView.getResources().getResourceName(id);
        // The failure surfaces at once as a NullPointerException with that message, so no caller
        // ever receives a holder with an empty field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
