/*
 * Shows the signed-in user's vouchers in a horizontal list and their upcoming appointments in a
 * one-column list, and handles taps on both. onCreateView binds the views, creates the shared
 * loading dialog, and starts two listeners. A Firestore snapshot listener on the user's vouchers
 * collection re-runs fetchUserBono2 on every change. A Realtime Database listener watches
 * appointments from today onward, and its fetcher is stored in static ResourceText fields. A
 * voucher tap either opens the shop screen or, when no uses remain, offers a status update whose
 * DeleteBonoCallback may drop the voucher from the local list. Appointment taps either start a
 * cancellation through a server-date request or open the shop's location in a maps app.
 */
package com.lantarel.CitasClient.fragments.CitasYBonos;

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

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import views.ViewBinder;

import agenda2.BonoCellHolder;

import app.appointments.AppUtils;
import app.appointments.LoadingDialogView;
import app.bonos.AppointmentActionListener;
import app.bonos.BonosLoadHandler;
import app.bonos.BonosResultHandler;
import app.bonos.ServiceSelectionListener;
import app.booking.Barbershop;
import app.booking.BookingContext;
import app.booking.GeoPoint;
import app.booking.UserAppointmentFetcher;
import app.bonos.ShowMilestoneOnUiHandler;
import app.firebase.CallbackSuccessListener;
import app.firebase.FailureHandler;
import app.firebase.FetchUserBonoLambda;
import app.firebase.FirestoreUtil;
import app.models.Bono;
import app.reservations.ResourceText;
import app.ui.BonosBinding;

import com.lantarel.CitasClient.R;
import com.lantarel.CitasClient.activitys.BarberShopActivity;
import com.lantarel.CitasClient.services.CurrentServerDateApi;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.ListenerRegistration;

import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

/**
 * Shows the user's vouchers and appointments. It keeps one Firestore listener and one database
 * listener, and both are removed in onDestroyView().
 */
public final class BonosYCitasFragment extends Fragment implements ServiceSelectionListener, AppointmentActionListener {
    public static final int INITIAL_COUNT = 0;
    public final String TAG = "BonosYCitasFragment";
    public boolean hasPendingRequest;
    /**
     * Vouchers behind the horizontal list; DeleteBonoCallback removes entries from it by
     * details.id and then refreshes the adapter of binding.bonosRecyclerView.
     */
    public ArrayList<Bono> bonos = new ArrayList<>();
    public Date startDate = new Date();
    /**
     * Set in onCreateView only when every required view is found; DeleteBonoCallback later reads
     * bonosRecyclerView from it.
     */
    public BonosBinding binding;
    public ArrayList<BookingContext> appointments = new ArrayList<>();
    /**
     * Stays null when onCreateView ran without a context, and getLoadingDialog then throws instead
     * of returning null.
     */
    public LoadingDialogView loadingDialog;
    /**
     * Handle of the Firestore snapshot listener from onCreateView; it stays null when no user was
     * signed in, and onDestroyView removes it when present.
     */
    public ListenerRegistration registration;

    /**
     * Throws UninitializedPropertyAccessException naming loadingDialogView rather than returning
     * null. Callers such as the voucher dialog and DeleteBonoCallback therefore skip null checks,
     * but they must run after an onCreateView that had a context.
     */
    public final LoadingDialogView getLoadingDialog() {
        LoadingDialogView loadingDialogView = loadingDialog;
        if (loadingDialog == null)
            Intrinsics.throwUninitializedPropertyAccessException("loadingDialogView");

        return loadingDialogView;
    }

    /**
     * Does nothing unless isAdded() is true and getContext() is non-null, so late callbacks cannot touch a
     * missing dialog.
     */
    public final void setLoading(boolean loading) {
        if (this.isAdded() && this.getContext() != null) {
            if (loading)
                this.getLoadingDialog().show();
            else
                this.getLoadingDialog().hide();
        }
    }

    /**
     * Static helper for code that holds the fragment. It hides the loading dialog first so it
     * cannot stay over the alert, and it shows nothing once the fragment is detached or has no
     * activity.
     */
    public static final void showAlert(BonosYCitasFragment fragment, String title, String message) {
        if (fragment.isAdded()) {
            fragment.setLoading(false);
            FragmentActivity activity = fragment.getActivity();
            if (activity != null) {
                AppUtils.showAlertDialog(activity, title, message, "Ok", null, Boolean.TRUE, null);
            }
        }
    }

    /**
     * One-shot read of the signed-in user's vouchers whose status equals "unarchived". Each call
     * starts a fresh empty list in an ObjectRef, which FetchUserBonoLambda receives with the uid
     * and a BonosLoadHandler bound to this fragment. Failures go to FailureHandler labelled
     * "fetchUserBono()". Nothing happens when no user is signed in.
     */
    public final void fetchUserBono2() {
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        if (user != null) {
            final String uid = user.getUid();
            if (uid != null) {
                final BonosLoadHandler loadHandler = new BonosLoadHandler(this);
                final Ref.ObjectRef<ArrayList<Bono>> bonosRef = new Ref.ObjectRef<>();
                bonosRef.element = new ArrayList();
                Task task = FirebaseFirestore.getInstance().collection("users").document(uid).collection("vouchers").whereEqualTo("status", "unarchived").get();
                FetchUserBonoLambda fetchLambda = new FetchUserBonoLambda(uid, loadHandler, bonosRef);
                task.addOnSuccessListener(new CallbackSuccessListener(5, fetchLambda)).addOnFailureListener(new FailureHandler(loadHandler, "fetchUserBono()", 5));
            }
        }
    }

    /**
     * A voucher with amountAvailable exactly 0 leads to a yes/no dialog. Its "Si" button shows the
     * loading dialog and asks FirestoreUtil.updateVoucherStatus to change the voucher's status,
     * with DeleteBonoCallback handling the result. Any other amount opens BarberShopActivity
     * preset to the voucher's barbershop and hairdresser; for example, amountAvailable 3 goes
     * straight to the shop screen.
     */
    @Override
    public final void onShopSelected(Bono bono) {
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        if (user != null) {
            final String uid = user.getUid();
            if (uid != null) {
                if (bono.details.amountAvailable == 0) {
                    final Context context = this.getContext();
                    if (context != null) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(context);

                        builder.setTitle("☹️");

                        String message = this.getString(R.string.bonos_0005) + "\n" + this.getString(R.string.bonos_0007) + " ";
                        builder.setMessage(message);

                        // No-op handler: the dialog just closes and the voucher is left untouched.
                        builder.setNegativeButton("no", (dialog, which) -> {
                        });
                        builder.setPositiveButton("Si", (dialog, which) -> {
                            // The loading dialog is shown before the voucher update so it covers
                            // the asynchronous call.
                            getLoadingDialog().show();
                            FirestoreUtil.updateVoucherStatus(uid, bono.voucher.id, new DeleteBonoCallback(BonosYCitasFragment.this, bono));
                        });
                        builder.show();
                    }
                } else {
                    FragmentActivity activity = getActivity();

                    if (activity != null) {
                        Intent intent = new Intent(activity, BarberShopActivity.class);
                        intent.putExtra("idPeluqueria", bono.voucher.barbershopId);
                        intent.putExtra("uidPeluqueroFastStart", bono.voucher.hairdresserUid);
                        startActivity(intent);
                    }
                }
            }
        }
    }

    /**
     * Binds the views by hand, sets up the dialog and both layout managers, and starts the voucher
     * and appointment listeners before returning the root. It throws if fragment_bonos_y_citas
     * lacks any required view.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View view = inflater.inflate(R.layout.fragment_bonos_y_citas, container, false);
        // id is moved to each view just before its lookup, so the exception at the end names the
        // first view not found. For example, if recyclerView_mis_citas is absent, id still holds
        // that id when its check fails.
        int id = R.id.bonos_RecyclerView;
        RecyclerView bonosRecyclerView = (RecyclerView) ViewBinder.findChildViewById(view, R.id.bonos_RecyclerView);

        if (bonosRecyclerView != null) {
            id = R.id.bonos_view;
            LinearLayout bonosView = (LinearLayout) ViewBinder.findChildViewById(view, R.id.bonos_view);

            if (bonosView != null) {
                id = R.id.empty_appointment_TextView;
                TextView emptyAppointmentTextView = (TextView) ViewBinder.findChildViewById(view, R.id.empty_appointment_TextView);

                if (emptyAppointmentTextView != null) {
                    // The inflated root must itself be a FrameLayout, because the binding stores
                    // it as the root.
                    FrameLayout v4 = (FrameLayout) view;
                    id = R.id.recyclerView_mis_citas;
                    RecyclerView appointmentsRecyclerView = (RecyclerView) ViewBinder.findChildViewById(view, R.id.recyclerView_mis_citas);

                    if (appointmentsRecyclerView != null) {
                        id = R.id.titleTextView;
                        TextView titleTextView = (TextView) ViewBinder.findChildViewById(view, R.id.titleTextView);

                        if (titleTextView != null) {
                            this.binding = new BonosBinding(v4, bonosRecyclerView,
                                    bonosView,
                                    emptyAppointmentTextView, appointmentsRecyclerView,
                                    titleTextView);
                            Context context = this.getContext();

                            if (context != null) {
                                // Without a context the dialog stays null, and any later
                                // getLoadingDialog call throws.
                                this.loadingDialog = new LoadingDialogView(context);
                            }

                            if (this.getContext() != null)
                                binding.appointmentsRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 1));

                            RecyclerView bonosList = binding.bonosRecyclerView;
                            // requireActivity throws IllegalStateException if the fragment has no
                            // host activity at this point.
                            bonosList.setLayoutManager(new LinearLayoutManager(requireActivity(), RecyclerView.HORIZONTAL, false));

                            FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
                            if (user != null) {
                                String uid = user.getUid();
                                if (uid != null) {
                                    // Live listener on the whole vouchers collection. The returned
                                    // registration must be kept so onDestroyView() can remove it.
                                    CollectionReference vouchers = FirebaseFirestore.getInstance().collection("users").document(uid)
                                            .collection("vouchers");
                                    final String nameOfMethod = "setupBonosObserver()";
                                    // Firestore delivers an initial snapshot right after
                                    // registration, so the first voucher load starts here. The
                                    // snapshot's own documents are ignored; every event triggers a
                                    // fresh filtered read instead.
                                    registration = vouchers.addSnapshotListener((bonosSnapshot, firebaseFirestoreException) -> {
                                        if (firebaseFirestoreException != null) {
                                            Log.e(TAG, "Error al observar cambios en bonos para el usuario " + uid, firebaseFirestoreException);
                                            // On error the voucher list keeps its current contents
                                            // and no refetch is started.
                                            return;
                                        }
                                        Log.d(TAG, TAG + " " + nameOfMethod + " -> Observer bonos active");
                                        fetchUserBono2();
                                    });
                                }
                            }

                            FirebaseUser currentUser = FirebaseAuth.getInstance().getCurrentUser();
                            if (currentUser != null) {
                                String currentUid = currentUser.getUid();
                                if (currentUid != null) {
                                    // setLoading shows the dialog before the query is built, and
                                    // does nothing while the fragment is not added or has no
                                    // context.
                                    setLoading(true);

                                    BonosResultHandler theHandler = new BonosResultHandler(this);
                                    DatabaseReference userAppointments = FirebaseDatabase.getInstance().getReference("citas").child(currentUid);
                                    // Today's date, formatted by AppUtils.formatDate with argument
                                    // 1, is the lower bound on the dia ordering. Only appointments
                                    // whose dia sorts at or after it are delivered.
                                    String today = AppUtils.formatDate(new Date(), 1);
                                    Query query = userAppointments.orderByChild("dia").startAt(today);
                                    UserAppointmentFetcher fetcher = new UserAppointmentFetcher(today, currentUid, theHandler);
                                    // addValueEventListener keeps the query live, so the fetcher
                                    // runs again on every change to the user's appointments, not
                                    // only once.
                                    query.addValueEventListener(fetcher);
                                    // Fetcher and reference go into static fields so onDestroyView() can
                                    // detach them. Being static, only the last instance's listener
                                    // is tracked.
                                    ResourceText.observer = fetcher;
                                    ResourceText.databaseReference = userAppointments;
                                }
                            }

                            FrameLayout root = this.binding.root;
                            Intrinsics.checkNotNullExpressionValue(root, "binding.root");

                            return root;
                        }
                    }
                }
            }
        }
        // Reached only when a lookup fails; getResourceName turns the stored id into its full
        // resource name for the message.
        String str = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));

        throw new NullPointerException(str);
    }

    /**
     * Empty: a change of selection in a voucher cell has no effect on this screen.
     */
    @Override
    public final void onServiceChanged(BonoCellHolder holder, boolean selected) {
    }

    /**
     * Asks the user to confirm cancelling the appointment, showing its full date in Spanish, a
     * newline, then the start time with "h" appended, such as "10:30h". Confirming builds a
     * ShowMilestoneOnUiHandler from the appointment, its timeBeforeCancellation, the uid and both
     * appointment keys. That handler and the shop settings' timeZoneId are then passed to
     * CurrentServerDateApi.
     */
    @Override
    public final void onDetailsClick(BookingContext appointment) {
        Date fechaFormatoDate = appointment.agenda.getDate();
        String hora = appointment.agenda.startTime;

        // Language tags are case-insensitive, so "es-Es" selects Spanish as used in Spain.
        Locale local = Locale.forLanguageTag("es-Es");

        Intrinsics.checkNotNullExpressionValue(local, "forLanguageTag(\"es-Es\")");

        String fechaHoraFormateada = AppUtils.formatFullDate(fechaFormatoDate, local) + "\n" + hora + "h";

        Context context = this.getContext();

        if (context != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);

            builder.setTitle("¿Quieres cancelar esta cita?");

            String message = fechaHoraFormateada;

            builder.setMessage(message);
            builder.setPositiveButton("Sí", (dialog, which) -> {
                FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
                if (user != null) {
                    String uid = user.getUid();
                    if (uid != null) {
                        String appointmentId = appointment.agenda.userAppointmentId;
                        String appointmentKey = appointment.agenda.reference;
                        int index = appointment.properties.timeBeforeCancellation;
                        // The dialog can outlive the fragment; this check stops a late tap from
                        // starting the request or the loading dialog.
                        if (isAdded()) {
                            setLoading(true);
                            String agendaKey = appointment.settings.timeZoneId;
                            ShowMilestoneOnUiHandler milestone = new ShowMilestoneOnUiHandler(this, appointment, index, uid, appointmentKey, appointmentId);
                            CurrentServerDateApi.Companion.getCurrentServerDateRetrofit(agendaKey, milestone);
                        }
                    }
                }
            });
            // Declining hides the loading dialog through getLoadingDialog, which throws if the
            // dialog was never created.
            builder.setNegativeButton("No", (dialog, which) -> getLoadingDialog().hide());
            builder.show();
        }
    }

    /**
     * Opens the shop's location in whichever app handles geo URIs. The URI centres on the
     * coordinates and labels the pin with the encoded shop name. For example, latitude 40.4,
     * longitude -3.7 and name "Pelu Sol" give geo:40.4,-3.7?q=40.4,-3.7(Pelu%20Sol).
     */
    @Override
    public final void onCancelClick(BookingContext appointment) {

        Barbershop datosPeluqueria = appointment.settings;

        GeoPoint coordPeluqueria = datosPeluqueria.coordinates;

        double latitud = coordPeluqueria.latitude;
        double longitud = coordPeluqueria.longitude;

        String namePelu = datosPeluqueria.name;

        Intent intent =
                new Intent("android.intent.action.VIEW", Uri.parse("geo:" + latitud + "," + longitud + "?" + "q=" + latitud + "," + longitud + "(" + Uri.encode(namePelu) + ")"));
        startActivity(intent);
    }

    @Override
    public final void onDestroyView() {
        // Detaches both live listeners so neither callback reaches this fragment after its view is
        // gone.
        super.onDestroyView();
        ListenerRegistration registration = this.registration;

        if (registration != null) {
            registration.remove();
        }

        // Reads the shared static slot. Setting observer to null afterwards makes a second call
        // skip this block.
        UserAppointmentFetcher temporalListener = ResourceText.observer;
        if (temporalListener != null) {
            // Eliminamos el listener del Manager usando su referencia estática
            Query dbRef = ResourceText.databaseReference;

            // A non-null observer paired with a null reference throws
            // UninitializedPropertyAccessException here.
            if (dbRef == null) {
                Intrinsics.throwUninitializedPropertyAccessException("databaseReference");
                throw null;
            }
            dbRef.removeEventListener(temporalListener);

            ResourceText.observer = null;
            Log.d("UserReservationsManager", "UserReservationsManager removeListener() -> Observer eliminado");
        }

        Log.d(this.TAG, TAG + " onDestroyView() -> Eliminados observer de bonos y citas");
    }
}
