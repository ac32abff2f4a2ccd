package com.lantarel.CitasClient.fragments.CitasYBonos;

import ab.l0_2;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertController;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import agenda.DialogConfirmListener;
import agenda2.BonoCellHolder;
import evraVik.DialogClickListener;

import app.appointments.AppUtils;
import app.appointments.LoadingDialogView;
import app.bonos.AppointmentActionListener;
import app.bonos.BonosLoadHandler;
import app.bonos.BonosResultHandler;
import app.bonos.FirestoreCallback;
import app.bonos.ServiceSelectionListener;
import app.booking.Barbershop;
import app.booking.BookingContext;
import app.booking.GeoPoint;
import app.booking.UserAppointmentFetcher;
import app.callbacks.DialogClickHandler;
import app.callbacks.DialogDismissListener;
import app.firebase.CallbackSuccessListener;
import app.firebase.FailureHandler;
import app.firebase.FetchUserBonoLambda;
import app.reservations.ResourceText;
import app.ui.BonosBinding;
import app.vouchers.Bono;

import com.lantarel.CitasClient.R;
import com.lantarel.CitasClient.activitys.BarberShopActivity;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.Executor;

import qb.h_2;
import qb.m_2;

import qc.x_2;

import qf.j_2;
import qf.z_2;

import vb.s_2;
import vb.w0_2;

import xc.f;

import za.l_2;

/**
 * Shows the user's vouchers and appointments. It keeps one Firestore listener and one database
 * listener, and both are removed in I().
 */
public final class BonosYCitasFragment extends Fragment implements ServiceSelectionListener, AppointmentActionListener {
    public static final int INITIAL_COUNT = 0;
    public final String TAG = "BonosYCitasFragment";
    public boolean hasPendingRequest;
    public ArrayList<Bono> bonos = new ArrayList<>();
    public Date startDate = new Date();
    public BonosBinding binding;
    public ArrayList<BookingContext> appointments = new ArrayList<>();
    public LoadingDialogView loadingDialog;
    public x_2 registration;

    /**
     * The dialog is created in onCreateView only when a context exists.
     */
    public final LoadingDialogView getLoadingDialog() {
        LoadingDialogView loadingDialogView = loadingDialog;
        if (loadingDialog == null)
            j_2.l("loadingDialogView");

        return loadingDialogView;
    }

    /**
     * Does nothing unless x() is true and p() is non-null, so late callbacks cannot touch a
     * missing dialog.
     */
    public final void setLoading(boolean loading) {
        if (this.x() && this.p() != null) {
            if (loading)
                this.getLoadingDialog().show();
            else
                this.getLoadingDialog().hide();
        }
    }

    /**
     * Loading is stopped before the alert so the dialog does not stay over it.
     */
    public static final void showAlert(BonosYCitasFragment fragment, String title, String message) {
        if (fragment.x()) {
            fragment.setLoading(false);
            FragmentActivity activity = fragment.m();
            if (activity != null) {
                AppUtils.showAlertDialogOptional(activity, title, message, "Ok", null, Boolean.TRUE, null, 32);
            }
        }
    }

    /**
     * One-off read of users/<uid>/vouchers filtered on "unarchived" and "status". Success and
     * failure both end in BonosLoadHandler, and bonosRef starts as an empty list.
     */
    public final void fetchUserBono2() {
        l_2 user = FirebaseAuth.getInstance().f;
        if (user != null) {
            final String uid = user.R();
            if (uid != null) {
                final BonosLoadHandler loadHandler = new BonosLoadHandler(this);
                final z_2<ArrayList<Bono>> bonosRef = new z_2<>();
                bonosRef.a = new ArrayList();
                Task task = FirebaseFirestore.b().a("users").i(uid).a("vouchers").g("unarchived", "status").b();
                FetchUserBonoLambda fetchLambda = new FetchUserBonoLambda(uid, loadHandler, bonosRef);
                task.addOnSuccessListener(new CallbackSuccessListener(5, fetchLambda)).addOnFailureListener(new FailureHandler(loadHandler, "fetchUserBono()", 5));
            }
        }
    }

    @Override
    public final void onShopSelected(Bono bono) {
        l_2 user = FirebaseAuth.getInstance().f;
        if (user != null) {
            final String uid = user.R();
            if (uid != null) {
                // A bono with count 0 opens a confirmation dialog, and "Si" goes to
                // DialogConfirmListener. Any other count opens BarberShopActivity with the salon
                // id and hairdresser uid.
                if (bono.details.count == 0) {
                    final Context context = this.p();
                    if (context != null) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(context);

                        AlertController.AlertParams params = builder.a;
                        params.d = "☹️";

                        String message = this.t(R.string.bonos_0005) + "\n" + this.t(R.string.bonos_0007) + " ";
                        params.f = message;

                        builder.b("no", new DialogDismissListener(9));
                        builder.c("Si", new DialogConfirmListener(BonosYCitasFragment.this, uid, bono, 1));
                        builder.d();
                    }
                } else {
                    FragmentActivity activity = m();

                    if (activity != null) {
                        Intent intent = new Intent(activity, BarberShopActivity.class);
                        intent.putExtra("idPeluqueria", bono.salon.id);
                        intent.putExtra("uidPeluqueroFastStart", bono.salon.hairdresserUid);
                        startActivity(intent);
                    }
                }
            }
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        j_2.f(inflater, "inflater");
        View view = inflater.inflate(R.layout.fragment_bonos_y_citas, container, false);
        // id follows each lookup so the exception at the end names the first missing view.
        int id = R.id.bonos_RecyclerView;
        RecyclerView bonosRecyclerView = (RecyclerView) l8.a_2.E(view, R.id.bonos_RecyclerView);

        if (bonosRecyclerView != null) {
            id = R.id.bonos_view;
            LinearLayout bonosView = (LinearLayout) l8.a_2.E(view, R.id.bonos_view);

            if (bonosView != null) {
                id = R.id.empty_appointment_TextView;
                TextView emptyAppointmentTextView = (TextView) l8.a_2.E(view, R.id.empty_appointment_TextView);

                if (emptyAppointmentTextView != null) {
                    FrameLayout v4 = (FrameLayout) view;
                    id = R.id.recyclerView_mis_citas;
                    RecyclerView appointmentsRecyclerView = (RecyclerView) l8.a_2.E(view, R.id.recyclerView_mis_citas);

                    if (appointmentsRecyclerView != null) {
                        id = R.id.titleTextView;
                        TextView titleTextView = (TextView) l8.a_2.E(view, R.id.titleTextView);

                        if (titleTextView != null) {
                            this.binding = new BonosBinding(v4, bonosRecyclerView,
                                    bonosView,
                                    emptyAppointmentTextView, appointmentsRecyclerView,
                                    titleTextView);
                            // The loading dialog is only built with a context. setLoading below
                            // depends on it being set.
                            Context context = this.p();

                            if (context != null) {
                                this.loadingDialog = new LoadingDialogView(context);
                            }

                            if (this.p() != null)
                                binding.appointmentsRecyclerView.setLayoutManager(new GridLayoutManager(1));

                            RecyclerView bonosList = binding.bonosRecyclerView;
                            W();
                            bonosList.setLayoutManager(new LinearLayoutManager(0));

                            l_2 user = FirebaseAuth.getInstance().f;
                            if (user != null) {
                                String uid = user.R();
                                if (uid != null) {
                                    // Live listener on the whole vouchers collection, with all
                                    // three options false. The returned registration must be kept
                                    // so I() can remove it.
                                    com.google.firebase.firestore.e_2 vouchers = FirebaseFirestore.b().a("users").i(uid)
                                            .a("vouchers");
                                    FirestoreCallback bonosCallback = new FirestoreCallback(this, uid, "setupBonosObserver()", 0);
                                    Executor executor = f.a;
                                    l0_2.G(executor, "Provided executor must not be null.");
                                    qc.k_2.a_2 options = new qc.k_2.a_2();
                                    options.a = false;
                                    options.b = false;
                                    options.c = false;
                                    registration = vouchers.a(executor, options, bonosCallback);
                                }
                            }

                            l_2 currentUser = FirebaseAuth.getInstance().f;
                            if (currentUser != null) {
                                String currentUid = currentUser.R();
                                if (currentUid != null) {
                                    // Loading is shown before the appointments query starts.
                                    setLoading(true);

                                    BonosResultHandler theHandler = new BonosResultHandler(this);
                                    qb.f userAppointments = h_2.a().d("citas").j(currentUid);
                                    // The appointments under citas/<uid> are read by "dia" using
                                    // today's date formatted by AppUtils.formatDate.
                                    String today = AppUtils.formatDate(new Date(), 1);
                                    m_2 query = userAppointments.d("dia").g(today);
                                    UserAppointmentFetcher fetcher = new UserAppointmentFetcher(today, currentUid, theHandler);
                                    s_2 repo = query.a;
                                    vb.j_2 path = query.b;
                                    ac.j_2 params = query.c;
                                    ac.k_2 querySpec = new ac.k_2(path, params);
                                    query.a(new w0_2(repo, fetcher, querySpec));
                                    // Fetcher and reference go into static fields so I() can
                                    // detach them. Being static, only the last instance's listener
                                    // is tracked.
                                    ResourceText.observer = fetcher;
                                    ResourceText.databaseReference = userAppointments;
                                }
                            }

                            FrameLayout root = this.binding.root;
                            j_2.e(root, "binding.root");

                            return root;
                        }
                    }
                }
            }
        }
        String str = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));

        throw new NullPointerException(str);
    }

    /**
     * Required by ServiceSelectionListener. Selection changes are ignored here.
     */
    @Override
    public final void onServiceChanged(BonoCellHolder holder, boolean selected) {
    }

    /**
     * Opens a dialog asking whether to cancel the appointment, showing its full date and hour.
     * "Sí" goes to DialogClickListener.
     */
    @Override
    public final void onDetailsClick(BookingContext appointment) {
        Date fechaFormatoDate = appointment.agenda.getDate();
        String hora = appointment.agenda.hour;

        // Language tags are case-insensitive, so "es-Es" gives Spanish as used in Spain for the
        // date text.
        Locale local = Locale.forLanguageTag("es-Es");

        j_2.e(local, "forLanguageTag(\"es-Es\")");

        // The hour gets an "h" suffix on its own line, so an hour of "10:30" shows as "10:30h".
        String fechaHoraFormateada = AppUtils.formatFullDate(fechaFormatoDate, local) + "\n" + hora + "h";

        Context context = this.p();

        if (context != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);

            AlertController.AlertParams params = builder.a;

            params.d = "¿Quieres cancelar esta cita?";

            String message = fechaHoraFormateada;

            params.f = message;
            builder.c("Sí", new DialogClickListener(4, this, appointment));
            builder.b("No", new DialogClickHandler(this, 4));
            builder.d();
        }
    }

    /**
     * Opens a map app on the salon through a geo: URI with the coordinates repeated as a labelled
     * query.
     */
    @Override
    public final void onCancelClick(BookingContext appointment) {

        Barbershop datosPeluqueria = appointment.settings;

        GeoPoint coordPeluqueria = datosPeluqueria.coordinates;

        double latitud = coordPeluqueria.latitude;
        double longitud = coordPeluqueria.longitude;

        String namePelu = datosPeluqueria.name;

        // The name is URI-encoded so spaces or parentheses keep the label intact. For example,
        // 40.4, -3.7 and "Pelu Uno" give "geo:40.4,-3.7?q=40.4,-3.7(Pelu%20Uno)".
        Intent intent =
                new Intent("android.intent.action.VIEW", Uri.parse("geo:" + latitud + "," + longitud + "?" + "q=" + latitud + "," + longitud + "(" + Uri.encode(namePelu) + ")"));
        startActivity(intent);
    }

    /**
     * Detaches both listeners set up in onCreateView, so no callback runs against this view
     * afterwards.
     */
    @Override
    public final void I() {
        P = true;
        x_2 registration = this.registration;

        if (registration != null) {
            registration.remove();
        }

        UserAppointmentFetcher temporalListener = ResourceText.observer;
        if (temporalListener != null) {
            // Eliminamos el listener del Manager usando su referencia estática
            m_2 dbRef = ResourceText.databaseReference;

            // An observer stored without its reference cannot be detached, so this path throws.
            if (dbRef == null) {
                j_2.l("databaseReference");
                throw null;
            }
            dbRef.e(temporalListener);

            // Clearing the static observer makes a second call skip the removal.
            ResourceText.observer = null;
            Log.d("UserReservationsManager", "UserReservationsManager removeListener() -> Observer eliminado");
        }

        Log.d(this.TAG, TAG + " onDestroyView() -> Eliminados observer de bonos y citas");
    }
}
