/*
 * Runs the booking screen for one hairdresser's agenda. It checks the launch extras and asks
 * MilestoneChecker whether the signed-in user is blocked, then loads the user and hairdresser
 * data. After that the user picks services or prepaid bonos, taps a day on a month grid, and then
 * taps a free slot to book it. The selections build up shared running state (totalMinutes,
 * totalPrice, selectedServices, selectedAppointments, exclusiveService), and the calendar, the
 * availability fetch and the booking dialogs all read that state. Day data comes from one Realtime
 * Database listener kept in DayListener.current. That listener is replaced each time a day loads
 * and detached by resetView. The flowStep field gates loading: onDayClick sets it to 1,
 * onPreviousDate and onDateChanged set it to 3, and fetchDayAvailability only subscribes while it
 * is 1.
 */
package com.lantarel.CitasClient.activitys.agenda;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lantarel.CitasClient.App;
import com.lantarel.CitasClient.R;
import com.lantarel.CitasClient.activitys.waitinglist.FormWaitingListActivity;
import com.lantarel.CitasClient.services.CurrentServerDateApi;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.gson.Gson;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.ActionBar;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import agenda2.AppointmentAdapter;
import agenda2.AppointmentCellListener;
import agenda2.BonoCellHolder;
import agenda2.CalendarAdapter;
import agenda2.CalendarListener;
import agenda2.ServiceInfoListener;
import adapters.ServiceSectionAdapter;
import agenda2.ServiceHolder;

import app.bonos.ServiceSelectionListener;

import app.booking.AgendaProperties;
import app.booking.AppVersionConfig;
import app.booking.Appointment;
import app.booking.Barbershop;
import app.booking.BlockStatus;
import app.booking.ProfileName;
import app.booking.CategoryTag;
import app.booking.DayCell;
import app.booking.Invoice;
import app.booking.ResultLog;
import app.booking.Service;
import app.booking.ServiceInfo;
import app.booking.TransactionStatus;
import app.booking.User;
import app.booking.UserProfile2;

import evraVik.AccessCodeConfirmListener;
import evraVik.AgendaLoadHandler;
import evraVik.AgendaReloadHandler;
import evraVik.BackPressCallback;
import evraVik.BonoSelectionListener;
import evraVik.CheckLimitCallback;
import evraVik.AppointmentUiUpdate;
import evraVik.DialogCompletionListener;
import evraVik.DialogConfirmListener;
import evraVik.DialogShowListener;
import callbacks.FailureDialogCallback;
import evraVik.FastStartClickListener;
import callbacks.IgnoreWaitingCallback;
import evraVik.MilestoneResultHandler;
import evraVik.PermissionClickListener;
import evraVik.ProfileNavigationHandler;
import evraVik.AgendaResultHandler;
import callbacks.StatusUpdateCallback;


import base.ActivityHost;




import app.ui.AgendaBinding;

import app.callbacks.DialogClickListener;
import app.callbacks.DialogDismissListener;
import app.callbacks.PenaltyAlertClickListener;

import app.firebase.AgendaPropertiesListener;
import app.firebase.CallbackSuccessListener;
import app.firebase.FailureHandler;
import app.firebase.FirebaseDatabaseUtil;
import app.firebase.FirestoreUtil;
import app.firebase.HairdresserFetcher;
import app.firebase.SpecialServicesFetcher;



import app.models.Bono;
import model.ServiceSection;





import app.preferences.SessionPreferences;

import text.ResourceText;


import app.prefs.UserSharedPreferences;

import app.appointments.AppHelpers;
import app.appointments.AppUtils;
import utils.DayListener;
import utils.ListenerHandle;
import app.appointments.LoadingDialogView;
import utils.MilestoneChecker;
import utils.SpacingDecoration;
import android.view.Gravity;
import android.text.InputType;


/**
 * The activity is itself the listener for the calendar, service, bono and slot adapters, so each
 * tap arrives in one of its overridden callbacks, which changes the shared selection fields
 * directly. The static helpers take the activity as an explicit argument, so callback objects
 * built elsewhere can call them.
 */
public final class PeluqueroCitaActivity extends ActivityHost implements ServiceInfoListener, CalendarListener, AppointmentCellListener, ServiceSelectionListener {

    public static final int DEFAULT_MILESTONE_INDEX = 0;

    /**
     * Read from the "uidPeluquero" extra. It is the first child under "agendas" in every agenda
     * path and the child under "users" for the hairdresser fetch. onCreate stops with an error
     * toast if it is null or empty.
     */
    public String hairdresserUid;

    /**
     * Read from the "idPeluqueria" extra. onCreate requires it to be non-empty and equal to
     * agendaId before anything loads. It also names the Firestore document that special-service
     * templates are read from.
     */
    public String barberShopId;

    /**
     * Read from the "idAgenda" extra. It is the second child of the "agendas" path. Paths format
     * it with String.valueOf, so a null value would become the literal segment "null".
     */
    public String agendaId;

    /**
     * Holds every view that onCreate looked up. It stays null until onCreate succeeds, so every
     * other method assumes onCreate has already run.
     */
    public AgendaBinding binding;

    /**
     * Set by loadHairdresserData only when the cached user has no empty required field.
     */
    public User userData;

    /**
     * Built with String.valueOf, so it holds the text "null" when nobody is signed in.
     * onFreeAppointmentClick compares each slot's owner against it.
     */
    public String currentUid;

    /**
     * Shared progress overlay. Callers show it before asynchronous Firebase work, and the result,
     * failure and early-exit paths hide it.
     */
    public LoadingDialogView loadingDialog;

    /**
     * Shop data, null until assigned. loadDaySlots, fetchDayAvailability, createAppointment,
     * checkMilestoneAndCreate and disableFastStart all return early while it is null.
     */
    public Barbershop peluquero;

    /**
     * Filled by buildServiceSections, which hands this same list to the section adapter.
     * resetSelection and loadHairdresserData clear it, so it must be rebuilt before the list is
     * shown again.
     */
    public ArrayList<ServiceSection> serviceSections = new ArrayList<>();

    /**
     * Day key from the "waitingListNotificationDay" extra. refreshCalendar compares it with
     * AppUtils.formatDate(day, 1), and the matching cell's label is drawn in brackets, for example
     * "[14]" instead of "14".
     */
    public String waitingListDay;

    public String barberName;

    public UserProfile2 selectedBarber;

    /**
     * Running sum of the durations of the selected services and bonos. When it drops to zero or
     * below, the slot view is reset. refreshCalendar compares it with each dayLimits entry.
     */
    public int totalMinutes;

    /**
     * Sum of the prices of the selected services only; bono toggles in onShopSelected change
     * totalMinutes but never the price.
     */
    public double totalPrice;

    /**
     * Passed to the server date API when a user cancels their own appointment. Cancellation does
     * nothing while it is null.
     */
    public String serverDateKey;

    /**
     * Key of the chosen day as produced by AppUtils.formatDate(date, 1). It is used as the
     * Realtime Database child under "days", as the "fecha" value of generated slots, and as the
     * test for whether a day is selected.
     */
    public String selectedDateKey;

    public Date selectedDate;

    /**
     * Set to true when loadDaySlots opens the special-services dialog. The next ordinary day
     * rebuilds the regular sections once, skips the reload flag and clears this field.
     */
    public boolean showingSpecialDialog;

    /**
     * Bonos shown in the bonos list. resetSelection unselects them only when the list is
     * non-empty. hideEmptyState hides the list when it is empty.
     */
    public List<Bono> services = new ArrayList<>();

    /**
     * The selected service that has a restrictionRange. While it is non-null, onServiceChanged,
     * onShopSelected and onServiceSelected refuse any further selection until it is deselected.
     */
    public Service exclusiveService;

    /**
     * Day whose slots were last requested. onDayClick compares each tap with it so that tapping
     * the same day again shows a toast instead of reloading.
     */
    public Date lastLoadedDate = new Date();

    public String emptyText = "";

    /**
     * Last dialog opened from a slot tap. onDayClick dismisses it and clears the field so that an
     * old booking dialog cannot outlive a day change.
     */
    public AlertDialog dialog;

    /**
     * Set to true by onDayClick and to false by onPreviousDate and onDateChanged.
     */
    public boolean dayChangePending;

    /**
     * Cleared when a reservation transaction fails.
     */
    public boolean saving;

    public Date currentDate = new Date();

    public Date serverNow = new Date();

    public ArrayList<Appointment> pendingAppointments = new ArrayList<>();

    /**
     * Slots shown for the selected day. addTimeSlots appends to it, resetView empties it, and
     * onFreeAppointmentClick counts the current user's entries in it.
     */
    public ArrayList<Appointment> appointments = new ArrayList<>();

    public String queryKey = new String();

    /**
     * Raw list that holds the selected Bono objects; onFreeAppointmentClick casts its entries back
     * to Bono. onShopSelected toggles membership, and removeBono and resetSelection remove
     * entries.
     */
    public ArrayList selectedAppointments = new ArrayList();

    /**
     * Zero-based month (0 = January), as returned by Calendar.MONTH. It indexes both monthNames
     * and monthDays.
     */
    public int displayedMonth;

    public int displayedYear;

    public Date now = new Date();

    /**
     * Starts another screen for a result. It reloads the hairdresser data only when that screen
     * asks for it.
     */
    public final ActivityResultLauncher fetchUserLauncher;

    /**
     * Requests a runtime permission and receives a Boolean grant result.
     */
    public final ActivityResultLauncher notificationLauncher;

    public String pendingDateKey = new String();

    /**
     * Matched with List.contains, which relies on Date.equals. Entries must therefore hold exactly
     * the same instant that AppUtils.parseDate produces for a cell, or the day will not match.
     */
    public ArrayList<Date> specialDates = new ArrayList<>();

    public ArrayList<Date> closedDates = new ArrayList<>();

    public ArrayList<Date> restrictedDates = new ArrayList<>();

    /**
     * Weekday names compared with AppUtils.weekdayName(cell date). A matching in-range day gets
     * the same cell kind as a closed date.
     */
    public ArrayList<String> specialDateKeys = new ArrayList<>();

    /**
     * Agenda settings such as the bookable window, the access-coded days, the maximum appointments
     * per user and the currency symbol. A default instance is used until real settings are loaded.
     */
    public AgendaProperties agendaData = new AgendaProperties();

    /**
     * Maps a day key to a number of minutes. refreshCalendar marks a day as limited when that
     * number is smaller than totalMinutes; for example, 30 against a 45-minute selection is
     * limited. The selection callbacks redraw the calendar only when this map is non-empty.
     */
    public Map<String, Integer> dayLimits = new LinkedHashMap<>();

    /**
     * Spanish month names, indexed by the zero-based displayedMonth.
     */
    public ArrayList<String> monthNames = CollectionsKt.arrayListOf(
        new String[]{"Enero", "Febrero", "Marzo", "Abril", "Mayo", "Junio", "Julio", "Agosto", "Septiembre", "Octubre", "Noviembre", "Diciembre"}
    );

    /**
     * Starts empty and is pointed at one of the two tables below by showAgenda, so refreshCalendar
     * needs showAgenda to have run first.
     */
    public ArrayList<Integer> monthDays = new ArrayList<>();

    /**
     * Month lengths for a common year, with February at 28 days.
     */
    public ArrayList<Integer> daysInMonthNormal = CollectionsKt.arrayListOf(
        new Integer[]{31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31}
    );

    /**
     * Month lengths for a leap year, with February at 29 days.
     */
    public ArrayList<Integer> daysInMonthLeap = CollectionsKt.arrayListOf(
        new Integer[]{31, 29, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31}
    );

    public String monthLabel = new String();

    /**
     * Booking phase. onDayClick sets it to 1, which is the only value that lets
     * fetchDayAvailability subscribe. onPreviousDate and onDateChanged set it to 3.
     */
    public int flowStep;

    /**
     * ServiceInfo entries of the selected bonos. onShopSelected toggles them, and
     * openWaitingListForm sums their durations and names.
     */
    public ArrayList<ServiceInfo> selectedGroups = new ArrayList<>();

    /**
     * Regular service list. loadDaySlots passes it back to buildServiceSections when it leaves a
     * special-services day.
     */
    public ArrayList<Service> allServices = new ArrayList<>();

    public ArrayList<CategoryTag> serviceGroups = new ArrayList<>();

    /**
     * Reflects whether selectedDateKey is non-empty whenever a selection change triggers an
     * availability fetch.
     */
    public boolean hasSelectedDay;

    /**
     * Services picked from the section list. Their durations and prices are in totalMinutes and
     * totalPrice.
     */
    public ArrayList<Service> selectedServices = new ArrayList<>();

    /**
     * Weekday name of the selected day, taken from AppUtils.weekdayName. getWeekDayName returns it
     * in lower case.
     */
    public String weekDayKey;

    /**
     * Both launchers are registered here, in the constructor, so they exist as final fields before
     * onCreate runs.
     */
    public PeluqueroCitaActivity() {
        fetchUserLauncher = registerForResult(new ActivityResultCallback() {
            @Override
            public final void onActivityResult(Object result) {
                ActivityResult activityResult = (ActivityResult) result;
                // A result code of -1 is Activity.RESULT_OK. Any other code, such as a cancelled
                // screen, is ignored.
                if (activityResult.getResultCode() == -1) {
                    Intent data = activityResult.getData();
                    Boolean fetchUserData;
                    if (data != null) {
                        fetchUserData = data.getBooleanExtra("PeluqueroCitaController_fetchUserData", false);
                    } else {
                        fetchUserData = null;
                    }
                    // The reload happens only when the returned intent carries the boolean extra
                    // set to true. A missing intent, a missing extra or false all leave the screen
                    // unchanged.
                    if (fetchUserData != null && fetchUserData) {
                        loadHairdresserData(PeluqueroCitaActivity.this);
                    }
                }
            }
        }, new ActivityResultContracts.StartActivityForResult());
        notificationLauncher = registerForResult(new ActivityResultCallback() {
            @Override
            public final void onActivityResult(Object granted) {
                // The RequestPermission contract delivers a Boolean. Granting hides the
                // notifications banner, and refusing offers a dialog whose callback opens the
                // system settings.
                if ((Boolean) granted) {
                    binding.activarNotificacionesView.setVisibility(View.GONE);
                } else {
                    PeluqueroCitaActivity activity = PeluqueroCitaActivity.this;
                    AppUtils.showAlertDialog(activity, "Las notificaciones est\u00e1n desactivadas.",
                            "\u00bfQuieres abrir los ajustes para activarlas?", "OK", "Cancelar", null,
                            new PeluqueroCitaOpenSettingsCallback(activity));
                }
            }
        }, new ActivityResultContracts.RequestPermission());
    }

    public final LoadingDialogView getLoadingDialog() {
        return this.loadingDialog;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated by hand, without attaching to a parent, so that each required view can be
        // checked before setContentView.
        View rootView = getLayoutInflater().inflate(R.layout.activity_peluquero_cita, null, false);
        // index always holds the id of the view currently being looked up. When a lookup returns
        // null, the thrown exception can therefore name that view; for example, a layout without
        // backButton fails with that id's resource name.
        int index = R.id.activarNotificacionesButton;
        Button activarNotificacionesButton = (Button) rootView.findViewById(R.id.activarNotificacionesButton);
        if (activarNotificacionesButton != null) {
            index = R.id.activarNotificacionesView;
            LinearLayout activarNotificacionesView = (LinearLayout) rootView.findViewById(R.id.activarNotificacionesView);
            if (activarNotificacionesView != null) {
                index = R.id.availableHoursTextView;
                TextView availableHoursTextView = (TextView) rootView.findViewById(R.id.availableHoursTextView);
                if (availableHoursTextView != null) {
                    index = R.id.backButton;
                    ImageButton backButton = (ImageButton) rootView.findViewById(R.id.backButton);
                    if (backButton != null) {
                        index = R.id.bonos_agenda_RecyclerView;
                        RecyclerView bonosRecycler = (RecyclerView) rootView.findViewById(R.id.bonos_agenda_RecyclerView);
                        if (bonosRecycler != null) {
                            index = R.id.calendarioView;
                            // calendarioView and container_under_barber_information are only
                            // checked for presence and are not passed to the binding.
                            if ((LinearLayout) rootView.findViewById(R.id.calendarioView) != null) {
                                index = R.id.citasScrollView;
                                ScrollView citasScrollView = (ScrollView) rootView.findViewById(R.id.citasScrollView);
                                if (citasScrollView != null) {
                                    index = R.id.citasView;
                                    LinearLayout citasView = (LinearLayout) rootView.findViewById(R.id.citasView);
                                    if (citasView != null) {
                                        index = R.id.container_linearlayout;
                                        LinearLayout containerLinearLayout = (LinearLayout) rootView.findViewById(R.id.container_linearlayout);
                                        if (containerLinearLayout != null) {
                                            index = R.id.container_under_barber_information;
                                            if ((LinearLayout) rootView.findViewById(R.id.container_under_barber_information) != null) {
                                                index = R.id.diaSeleccionadoTexView;
                                                TextView diaSeleccionadoTexView = (TextView) rootView.findViewById(R.id.diaSeleccionadoTexView);
                                                if (diaSeleccionadoTexView != null) {
                                                    index = R.id.fastStartButton;
                                                    ImageButton fastStartButton = (ImageButton) rootView.findViewById(R.id.fastStartButton);
                                                    if (fastStartButton != null) {
                                                        index = R.id.formWaitingListButton;
                                                        LinearLayout formWaitingListButton = (LinearLayout) rootView.findViewById(R.id.formWaitingListButton);
                                                        if (formWaitingListButton != null) {
                                                            index = R.id.grupoServiciosRecyclerView;
                                                            RecyclerView grupoServiciosRecyclerView = (RecyclerView) rootView.findViewById(R.id.grupoServiciosRecyclerView);
                                                            if (grupoServiciosRecyclerView != null) {
                                                                index = R.id.horaAperturaTexView;
                                                                TextView horaAperturaTexView = (TextView) rootView.findViewById(R.id.horaAperturaTexView);
                                                                if (horaAperturaTexView != null) {
                                                                    index = R.id.horaCierreTexView;
                                                                    TextView horaCierreTexView = (TextView) rootView.findViewById(R.id.horaCierreTexView);
                                                                    if (horaCierreTexView != null) {
                                                                        index = R.id.instagramButton;
                                                                        ImageButton instagramButton = (ImageButton) rootView.findViewById(R.id.instagramButton);
                                                                        if (instagramButton != null) {
                                                                            index = R.id.mesTextView;
                                                                            TextView mesTextView = (TextView) rootView.findViewById(R.id.mesTextView);
                                                                            if (mesTextView != null) {
                                                                                index = R.id.messageForTheUsersView;
                                                                                LinearLayout messageForTheUsersView = (LinearLayout) rootView.findViewById(R.id.messageForTheUsersView);
                                                                                if (messageForTheUsersView != null) {
                                                                                    index = R.id.nextButton;
                                                                                    ImageButton nextButton = (ImageButton) rootView.findViewById(R.id.nextButton);
                                                                                    if (nextButton != null) {
                                                                                        index = R.id.nombrePeluqueriaTextView;
                                                                                        TextView nombrePeluqueriaTextView = (TextView) rootView.findViewById(R.id.nombrePeluqueriaTextView);
                                                                                        if (nombrePeluqueriaTextView != null) {
                                                                                            index = R.id.presupuestoServiciosTextView;
                                                                                            TextView presupuestoServiciosTextView = (TextView) rootView.findViewById(R.id.presupuestoServiciosTextView);
                                                                                            if (presupuestoServiciosTextView != null) {
                                                                                                index = R.id.profile_image_ImageView;
                                                                                                ImageView profileImage = (ImageView) rootView.findViewById(R.id.profile_image_ImageView);
                                                                                                if (profileImage != null) {
                                                                                                    index = R.id.recyclerView_celendar;
                                                                                                    RecyclerView calendarRecycler = (RecyclerView) rootView.findViewById(R.id.recyclerView_celendar);
                                                                                                    if (calendarRecycler != null) {
                                                                                                        index = R.id.recyclerView_citas;
                                                                                                        RecyclerView citasRecycler = (RecyclerView) rootView.findViewById(R.id.recyclerView_citas);
                                                                                                        if (citasRecycler != null) {
                                                                                                            index = R.id.servicesNoteTextView;
                                                                                                            TextView servicesNoteTextView = (TextView) rootView.findViewById(R.id.servicesNoteTextView);
                                                                                                            if (servicesNoteTextView != null) {
                                                                                                                index = R.id.tiempoServicioTextView;
                                                                                                                TextView tiempoServicioTextView = (TextView) rootView.findViewById(R.id.tiempoServicioTextView);
                                                                                                                if (tiempoServicioTextView != null) {
                                                                                                                    index = R.id.title_bonos_TextView;
                                                                                                                    TextView titleBonosTextView = (TextView) rootView.findViewById(R.id.title_bonos_TextView);
                                                                                                                    if (titleBonosTextView != null) {
                                                                                                                        index = R.id.tituloMessageForTheUsersViewTextView;
                                                                                                                        TextView tituloMessageForTheUsersViewTextView = (TextView) rootView.findViewById(R.id.tituloMessageForTheUsersViewTextView);
                                                                                                                        if (tituloMessageForTheUsersViewTextView != null) {
                                                                                                                            ConstraintLayout rootLayout = (ConstraintLayout) rootView;
                                                                                                                            // Every view in the binding is known to be non-null
                                                                                                                            // here, so later code reads binding fields without
                                                                                                                            // null checks.
                                                                                                                            this.binding = new AgendaBinding(rootLayout, activarNotificacionesButton, activarNotificacionesView, availableHoursTextView, backButton, bonosRecycler, citasScrollView, citasView, containerLinearLayout, diaSeleccionadoTexView, fastStartButton, formWaitingListButton, grupoServiciosRecyclerView, horaAperturaTexView, horaCierreTexView, instagramButton, mesTextView, messageForTheUsersView, nextButton, nombrePeluqueriaTextView, presupuestoServiciosTextView, profileImage, calendarRecycler, citasRecycler, servicesNoteTextView, tiempoServicioTextView, titleBonosTextView, tituloMessageForTheUsersViewTextView);
                                                                                                                            setContentView(rootLayout);
                                                                                                                            // Any of the four extras may be missing; each then
                                                                                                                            // becomes null, and the validation below treats null
                                                                                                                            // like an empty string.
                                                                                                                            Bundle intentExtras = getIntent().getExtras();
                                                                                                                            hairdresserUid = intentExtras != null ? intentExtras.getString("uidPeluquero") : null;
                                                                                                                            barberShopId = intentExtras != null ? intentExtras.getString("idPeluqueria") : null;
                                                                                                                            agendaId = intentExtras != null ? intentExtras.getString("idAgenda") : null;
                                                                                                                            waitingListDay = intentExtras != null ? intentExtras.getString("waitingListNotificationDay") : null;
                                                                                                                            ActionBar actionBar = getSupportActionBar();
                                                                                                                            String emptyJson = "";
                                                                                                                            if (actionBar != null) {
                                                                                                                                ActionBar actionBar2 = getSupportActionBar();
                                                                                                                                if (actionBar2 != null) {
                                                                                                                                    actionBar2.setDisplayHomeAsUpEnabled(true);
                                                                                                                                }
                                                                                                                                ActionBar actionBar3 = getSupportActionBar();
                                                                                                                                if (actionBar3 != null) {
                                                                                                                                    actionBar3.setTitle("");
                                                                                                                                }
                                                                                                                            }
                                                                                                                            // Created before any asynchronous work, because the
                                                                                                                            // milestone callback and loadHairdresserData both
                                                                                                                            // show or hide it.
                                                                                                                            loadingDialog = new LoadingDialogView(this);
                                                                                                                            FirebaseUser currentUser = FirebaseAuth.getInstance().getCurrentUser();
                                                                                                                            // String.valueOf turns a missing user into the text
                                                                                                                            // "null" rather than a null reference.
                                                                                                                            currentUid = String.valueOf(currentUser != null ? currentUser.getUid() : null);
                                                                                                                            binding.backButton.setOnClickListener(new FastStartClickListener(this, 2));
                                                                                                                            binding.nextButton.setOnClickListener(new PermissionClickListener(this, 2));
                                                                                                                            // The bonos list scrolls horizontally. Orientation 0
                                                                                                                            // is LinearLayoutManager.HORIZONTAL.
                                                                                                                            binding.bonosAgendaRecyclerView.setLayoutManager(new LinearLayoutManager(this, 0, false));
                                                                                                                            binding.grupoServiciosRecyclerView.setLayoutManager(new GridLayoutManager(this, 1));
                                                                                                                            binding.grupoServiciosRecyclerView.addItemDecoration(new SpacingDecoration());
                                                                                                                            // Seven columns make one calendar row per week, in
                                                                                                                            // the Monday-first order that getFirstWeekdayIndex
                                                                                                                            // uses.
                                                                                                                            binding.recyclerViewCelendar.setLayoutManager(new GridLayoutManager(this, 7));
                                                                                                                            binding.recyclerViewCitas.setLayoutManager(new GridLayoutManager(this, 1));
                                                                                                                            BackPressCallback backPressCallback = new BackPressCallback(this);
                                                                                                                            // Registering with this activity as the owner ties
                                                                                                                            // the back callback to the activity's lifecycle.
                                                                                                                            getOnBackPressedDispatcher().addCallback(this, backPressCallback);
                                                                                                                            String hairdresserIdVal = hairdresserUid;
                                                                                                                            if (!(hairdresserIdVal == null || hairdresserIdVal.length() == 0)) {
                                                                                                                                String barberIdVal = barberShopId;
                                                                                                                                if (!(barberIdVal == null || barberIdVal.length() == 0)) {
                                                                                                                                    String agendaIdVal = agendaId;
                                                                                                                                    // All three ids must be non-empty and agendaId must
                                                                                                                                    // equal barberShopId. For example, idAgenda "a1"
                                                                                                                                    // with idPeluqueria "b2" skips to the error toast
                                                                                                                                    // even though both are set.
                                                                                                                                    if (!(agendaIdVal == null || agendaIdVal.length() == 0) && Objects.equals(agendaId, barberShopId)) {
                                                                                                                                        SharedPreferences sharedPreferences = getSharedPreferences("STATUSAPP", 0);
                                                                                                                                        Gson parser = new Gson();
                                                                                                                                        String statusJson = sharedPreferences.getString("statusAppJson", "");
                                                                                                                                        String safeJson = statusJson != null ? statusJson : emptyJson;
                                                                                                                                        // Gson.fromJson returns null for an empty string, so
                                                                                                                                        // with no stored status the config is null and the
                                                                                                                                        // waiting-list button stays hidden.
                                                                                                                                        AppVersionConfig config = parser.fromJson(safeJson, AppVersionConfig.class);
                                                                                                                                        if (config != null ? config.waitingList : false) {
                                                                                                                                            binding.formWaitingListButton.setVisibility(View.VISIBLE);
                                                                                                                                        }
                                                                                                                                        // From API 33 onward, the runtime POST_NOTIFICATIONS
                                                                                                                                        // permission decides whether the banner shows; a
                                                                                                                                        // value of 0 is PERMISSION_GRANTED. Older versions
                                                                                                                                        // only have the app-level notification switch, which
                                                                                                                                        // AppHelpers checks.
                                                                                                                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                                                                                                                            if (ContextCompat.checkSelfPermission(this, "android.permission.POST_NOTIFICATIONS") != 0) {
                                                                                                                                                binding.activarNotificacionesView.setVisibility(View.VISIBLE);
                                                                                                                                            }
                                                                                                                                        } else if (!AppHelpers.areNotificationsActive(NotificationManagerCompat.from(this))) {
                                                                                                                                            binding.activarNotificacionesView.setVisibility(View.VISIBLE);
                                                                                                                                        }
                                                                                                                                        binding.activarNotificacionesButton.setOnClickListener(new PermissionClickListener(this, 1));
                                                                                                                                        String shopId = barberShopId;
                                                                                                                                        if (shopId == null) {
                                                                                                                                            return;
                                                                                                                                        }
                                                                                                                                        FirebaseUser firstUser = FirebaseAuth.getInstance().getCurrentUser();
                                                                                                                                        if (firstUser != null) {
                                                                                                                                            String uid = firstUser.getUid();
                                                                                                                                            if (uid != null) {
                                                                                                                                                FirebaseUser secondUser = FirebaseAuth.getInstance().getCurrentUser();
                                                                                                                                                if (secondUser != null) {
                                                                                                                                                    String email = secondUser.getEmail();
                                                                                                                                                    if (email != null) {
                                                                                                                                                        // Loading waits for the milestone answer. If the
                                                                                                                                                        // current user, uid or email is null, nothing loads
                                                                                                                                                        // and the screen stays empty without a message.
                                                                                                                                                        MilestoneChecker.check(shopId, uid, email, milestoneO -> {
                                                                                                                                                            Object data = milestoneO.data;
                                                                                                                                                            BlockStatus blockStatus;
                                                                                                                                                            // The check's payload is untyped. Anything other
                                                                                                                                                            // than a BlockStatus, including null, leaves the
                                                                                                                                                            // screen unloaded.
                                                                                                                                                            if (data instanceof BlockStatus) {
                                                                                                                                                                blockStatus = (BlockStatus) data;
                                                                                                                                                            } else {
                                                                                                                                                                blockStatus = null;
                                                                                                                                                            }
                                                                                                                                                            if (blockStatus != null) {
                                                                                                                                                                // An unblocked user starts the full load. A blocked
                                                                                                                                                                // user gets fast start switched off silently and
                                                                                                                                                                // sees a dialog that cannot be cancelled.
                                                                                                                                                                if (!blockStatus.blocked) {
                                                                                                                                                                    loadHairdresserData(this);
                                                                                                                                                                } else {
                                                                                                                                                                    disableFastStart(false);
                                                                                                                                                                    String restrictTitle = App.instance.getString(R.string.RESTRIC_1, new Object[0]);
                                                                                                                                                                    String restrictMessage = App.instance.getString(R.string.RESTRIC_2, new Object[0]);
                                                                                                                                                                    AlertDialog.Builder restrictDialog = new AlertDialog.Builder(this);
                                                                                                                                                                    restrictDialog.setTitle(restrictTitle);
                                                                                                                                                                    restrictDialog.setMessage(restrictMessage);
                                                                                                                                                                    restrictDialog.setCancelable(false);
                                                                                                                                                                    restrictDialog.setPositiveButton("OK", new PenaltyAlertClickListener(true, this, 2));
                                                                                                                                                                    restrictDialog.show();
                                                                                                                                                                }
                                                                                                                                                            }
                                                                                                                                                            return Unit.INSTANCE;
                                                                                                                                                        });
                                                                                                                                                    }
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                        return;
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                            // Reached when any id fails validation. The main
                                                                                                                            // content is hidden and only a long, centred toast
                                                                                                                            // remains.
                                                                                                                            binding.containerLinearlayout.setVisibility(View.GONE);
                                                                                                                            Toast toast = Toast.makeText(this, "Error, por favor contacta por Instagram con @soporte_reservas o por correo a soporte@reservas.example gracias \ud83d\ude0a", Toast.LENGTH_LONG);
                                                                                                                            toast.setGravity(Gravity.CENTER, 0, 0);
                                                                                                                            toast.show();
                                                                                                                            return;
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a required view is missing from the layout. The message names the
        // failing view through its resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(index)));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Recheck on every resume, for example after the user returns from the system settings.
        // The banner is hidden when notifications are on but is never shown again here.
        if (AppHelpers.areNotificationsActive(NotificationManagerCompat.from(this))) {
            binding.activarNotificacionesView.setVisibility(View.GONE);
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;
        // The toolbar's up arrow, android.R.id.home, closes the screen instead of navigating up a
        // task stack.
        if (item.getItemId() == android.R.id.home) {
            finish();
            handled = true;
        } else {
            handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    @Override
    public final void showInfo(String title, String message) {
        // Single-button dialog; the callback ignores the chosen value.
        String okText = App.instance.getString(R.string.WORDS_OK, new Object[0]);
        AppUtils.showAlertDialog(this, title, message, okText, null, Boolean.TRUE, value -> Unit.INSTANCE);
    }

    @Override
    public final void showMessage(String message) {
        Toast toast = Toast.makeText(this, message, Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    @Override
    public final void onWeekChanged() {
        // Redraws the whole month grid from the current fields.
        refreshCalendar();
    }

    /**
     * Opens the calendar on the month of the current (server) date.
     */
    public final void showAgenda() {
        Calendar calendar = Calendar.getInstance();
        // now is the reference instant for the whole calendar, so the grid opens on the month and
        // year that now falls in.
        calendar.setTime(now);
        displayedYear = calendar.get(Calendar.YEAR);
        displayedMonth = calendar.get(Calendar.MONTH);
        monthLabel = monthNames.get(displayedMonth);
        int year = displayedYear;
        // Gregorian rule: a year is leap if it divides by 4 and not by 100, or if it divides by
        // 400. For example, 1900 takes daysInMonthNormal, while 2000 and 2024 take
        // daysInMonthLeap.
        monthDays = ((year % 4 != 0 || year % 100 == 0) && year % 400 != 0) ? daysInMonthNormal : daysInMonthLeap;
        refreshCalendar();
    }

    public final void refreshCalendar() {
        String currentMonthLabel = monthLabel;
        // The year is passed as the number that follows the month name in the title.
        setMonthTitle(displayedYear, currentMonthLabel);

        int daysInMonth = ((Number) monthDays.get(displayedMonth)).intValue();

        // One cell per leading blank plus one per day. For example, a 31-day month whose first day
        // is a Wednesday (index 2) gives 33 cells, and cells 1 and 2 are blanks.
        int totalCells = getFirstWeekdayIndex(displayedYear, displayedMonth) + daysInMonth;

        int firstDayIndex = getFirstWeekdayIndex(displayedYear, displayedMonth);

        ArrayList<DayCell> dayCells = new ArrayList<>();

        if (1 <= totalCells) {
            int cellIndex = 1;
            while (true) {
                DayCell cell;

                // Cells up to the weekday index are blanks. After that, the cell index minus the
                // index gives the day: with index 2, cell 3 is day 1 and cell 33 is day 31.
                if (cellIndex > getFirstWeekdayIndex(displayedYear, displayedMonth)) {
                    int dayOfMonth = cellIndex - firstDayIndex;
                    int month = displayedMonth + 1;

                    // The date is built from text so that it passes through the same AppUtils
                    // parse and format path as the keys in dayLimits, specialDates and the
                    // waiting-list day.
                    Date parsedDate = AppUtils.parseDate(AppUtils.reformatDate(displayedYear + "-" + month + "-" + dayOfMonth, 1), 1);

                    String label = Objects.equals(waitingListDay, AppUtils.formatDate(parsedDate, 1))
                            ? "[" + dayOfMonth + "]"
                            : String.valueOf(dayOfMonth);

                    Integer maxMinutesForDay = dayLimits.get(AppUtils.formatDate(parsedDate, 1));

                    // A day is flagged only when it has an explicit limit below the current
                    // selection. Days without an entry are never flagged, and with nothing
                    // selected (0 minutes) no limit can be below the total.
                    boolean isGloballyLimited =
                            maxMinutesForDay != null && maxMinutesForDay.intValue() < totalMinutes;

                    Date todayMidnight = AppUtils.normalizeDate(new Date(now.getTime()), 1);
                    Date firstBookableDay;

                    // When same-day reservations are off, the lower bound is moved forward with
                    // AppUtils.addToDateField before normalising. Otherwise the window opens on
                    // the day of now.
                    if (agendaData.reservationsNotAllowedCurrentDay) {
                        firstBookableDay = new Date(now.getTime());
                        AppUtils.addToDateField(firstBookableDay, 5, 1);
                    } else {
                        firstBookableDay = new Date(now.getTime());
                    }
                    Date minAllowedDate = AppUtils.normalizeDate(firstBookableDay, 1);

                    boolean isToday = Objects.equals(todayMidnight, parsedDate);

                    // The upper bound is now moved forward by agendaData.startSlotDays through
                    // AppUtils.addToDateField and then normalised.
                    Date lastBookableDay = new Date(now.getTime());
                    AppUtils.addToDateField(lastBookableDay, 5, agendaData.startSlotDays);
                    Date maxAllowedDate = AppUtils.normalizeDate(lastBookableDay, 1);

                    boolean isSelected = Objects.equals(parsedDate, selectedDate);

                    // Inside the window, the first matching list decides the cell kind:
                    // specialDates gives 6, a weekday in specialDateKeys or a closedDates entry
                    // gives 3, restrictedDates gives 7, and otherwise the kind is 1. Every day
                    // outside the window gets 8, whatever lists it is in.
                    if (AppUtils.isBetween(parsedDate, minAllowedDate, maxAllowedDate)) {
                        String weekDay = AppUtils.weekdayName(parsedDate);

                        if (specialDates.contains(parsedDate)) {
                            cell = new DayCell(parsedDate, label, isToday, isSelected, isGloballyLimited, 6);
                        } else if (specialDateKeys.contains(weekDay)) {
                            cell = new DayCell(parsedDate, label, isToday, isSelected, isGloballyLimited, 3);
                        } else if (closedDates.contains(parsedDate)) {
                            cell = new DayCell(parsedDate, label, isToday, isSelected, isGloballyLimited, 3);
                        } else if (restrictedDates.contains(parsedDate)) {
                            cell = new DayCell(parsedDate, label, isToday, isSelected, isGloballyLimited, 7);
                        } else {
                            cell = new DayCell(parsedDate, label, isToday, isSelected, isGloballyLimited, 1);
                        }
                    } else {
                        cell = new DayCell(parsedDate, label, isToday, isSelected, isGloballyLimited, 8);
                    }
                } else {
                    // Leading empty cells before the first weekday of the month
                    cell = new DayCell(now, null, false, false, false, 5);
                }

                dayCells.add(cell);

                // The adapter is created once, after the last cell is added, and the loop exits
                // right after it.
                if (cellIndex == totalCells) {
                    binding.recyclerViewCelendar.setAdapter(new CalendarAdapter(dayCells, this));
                }

                if (cellIndex == totalCells) return;

                cellIndex++;
            }
        }
    }

    @Override
    public final void onDayClick(Date date, boolean isSelectable) {
        // Closes any booking dialog left from the previous day before the selection changes.
        if (dialog != null) {
            dialog.dismiss();
        }
        dialog = null;

        flowStep = 1;
        selectedDate = date;

        String dayKey = AppUtils.formatDate(AppUtils.normalizeDate(date, 1), 1);

        // A repeat tap on the day already loaded does not reload, unless that day has an access
        // code. In that case the flow continues so that fetchDayAvailability can ask for the code
        // again.
        if (Objects.equals(lastLoadedDate, date)) {
            LinkedHashMap accessCodesForDay = new LinkedHashMap<>();
            // Keeps only the access-code entry whose key equals the tapped day's normalised key,
            // so the map ends up with zero or one entry.
            for (Map.Entry entry : agendaData.daysWithAccessCode.entrySet()) {
                if (Objects.equals(entry.getKey(), dayKey)) {
                    accessCodesForDay.put(entry.getKey(), entry.getValue());
                }
            }
            if (accessCodesForDay.isEmpty()) {
                getLoadingDialog().hide();

                String message = App.instance.getString(R.string.AGENDA_DIA_YA_SELECCIONADO, new Object[0]);

                Toast toast = Toast.makeText(this, message, Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();

                dayChangePending = true;
                return;
            }
        }

        // A true flag means no slot is loaded. If the stored status enables the waiting list, the
        // dialog offers to join it; otherwise it explains that the day is full and reloads the
        // agenda through AgendaReloadHandler.
        if (isSelectable) {
            SharedPreferences prefs = getSharedPreferences("STATUSAPP", 0);
            Gson parser = new Gson();

            String statusJson = prefs.getString("statusAppJson", "");
            String safeJson = statusJson == null ? "" : statusJson;
            AppVersionConfig config = parser.fromJson(safeJson, AppVersionConfig.class);

            Boolean cancelable;
            Function1 action;
            String msg;
            String positiveBtn;
            String negativeBtn;

            if (config != null ? config.waitingList : false) {
                cancelable = Boolean.FALSE;
                action = new IgnoreWaitingCallback(this);
                msg = "\ud83e\udd16 Para el servicio seleccionado no hay ninguna hora disponible este d\u00eda.\n\u00bfQuieres apuntarte en la lista de espera?";
                positiveBtn = "Si";
                negativeBtn = "No";
            } else {
                msg = App.instance.getString(R.string.AGENDA_DIA_COMPLETO, new Object[0]);
                cancelable = Boolean.FALSE;
                action = new AgendaReloadHandler(this);
                negativeBtn = null;
                positiveBtn = "OK";
            }

            AppUtils.showAlertDialog(this, "", msg, positiveBtn, negativeBtn, cancelable, action);
        } else {
            // A false flag loads the day's slots, and flowStep stays 1 so the fetch is allowed.
            loadDaySlots();
        }

        dayChangePending = true;
    }

    /**
     * Requires both selectedDate and the shop data; without either it does nothing. It records the
     * day as loaded and fills the date labels. It then either opens the special-services dialog or
     * goes straight to the availability fetch.
     */
    public final void loadDaySlots() {
        Date date = selectedDate;
        if (date == null) {
            return;
        }
        Barbershop peluquero = this.peluquero;
        if (peluquero == null) {
            return;
        }
        boolean reload = true;
        String dayKey = AppUtils.formatDate(AppUtils.normalizeDate(date, 1), 1);

        // Detaches the previous day's database listener first, so that updates from an old day
        // cannot reach this screen while the new one loads.
        ListenerHandle listener = DayListener.current;
        if (listener != null) {
            listener.reference.removeEventListener(listener.listener);
        }

        lastLoadedDate = date;

        Locale locale = Locale.forLanguageTag("es-Es");
        String dateFormatted = AppUtils.formatFullDate(date, locale);

        binding.diaSeleccionadoTexView.setText(dateFormatted);
        weekDayKey = AppUtils.weekdayName(date);
        selectedDateKey = AppUtils.formatDate(date, 1);
        hasSelectedDay = true;

        // A day counts as special when the shop lists it in specialServiceDays and the agenda does
        // not list it in avoidSpecialServicesDays. Only then is the template fetch offered.
        if (peluquero.properties.specialServiceDays.containsKey(dayKey) && !agendaData.avoidSpecialServicesDays.containsKey(dayKey)) {
            StringBuilder builder = new StringBuilder("\u2b50\ufe0f ");
            builder.append(ResourceText.text(R.string.AGENDA_DIA_SERVICIOS_ESPECIALES_ACTUALIZACION));

            String message = ResourceText.text(R.string.AGENDA_DIA_SERVICIOS_ESPECIALES);
            String okButton = ResourceText.text(R.string.WORDS_DE_ACUERDO);

            AppUtils.showAlertDialog(this, builder.toString(), message, okButton, null, Boolean.FALSE, value -> {
                Barbershop shop = this.peluquero;
                if (shop != null) {
                    String hairdresser = hairdresserUid;
                    if (hairdresser != null) {
                        String shopId = barberShopId;
                        if (shopId != null) {
                            getLoadingDialog().show();
                            // The template is looked up with selectedDateKey. A day without a
                            // template hides the loader, clears the slot view and shows the error
                            // toast instead of fetching.
                            String templateId = shop.properties.specialServiceDays.get(selectedDateKey);
                            if (templateId == null) {
                                getLoadingDialog().hide();
                                resetView();
                                Toast toast = Toast.makeText(this,
                                        "Error, por favor contacta por Instagram con @soporte_reservas o por correo a soporte@reservas.example gracias \ud83d\ude0a",
                                        Toast.LENGTH_LONG);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();
                            } else {
                                AgendaResultHandler handler = new AgendaResultHandler(this);
                                ArrayList fetchedServices = new ArrayList<>();
                                // Reads only visible services from the common-template
                                // subcollection for this shop and template. SpecialServicesFetcher
                                // fills fetchedServices, and failures are reported under the tag
                                // "fetchPlantillaServiciosEspeciales".
                                Task task = FirebaseFirestore.getInstance().collection("hairdressing-salons").document(shopId)
                                        .collection("plantillas_servicios_comunes").document(templateId).collection("servicios")
                                        .whereEqualTo("visibility", Boolean.TRUE).get();
                                SpecialServicesFetcher fetcher = new SpecialServicesFetcher(hairdresser, fetchedServices, handler);
                                task.addOnSuccessListener(new CallbackSuccessListener(10, fetcher))
                                        .addOnFailureListener(new FailureHandler(handler, "fetchPlantillaServiciosEspeciales", 9));
                            }
                        }
                    }
                }
                return Unit.INSTANCE;
            });
            showingSpecialDialog = true;
        } else {
            binding.grupoServiciosRecyclerView.setVisibility(View.VISIBLE);
            // When the previous day showed special services, the regular sections are rebuilt from
            // allServices and serviceGroups. The fetch then runs with false, the same flag
            // fetchDayAvailability hands to the day observer.
            if (showingSpecialDialog) {
                runOnUiThread(() -> buildServiceSections(serviceGroups, allServices));
                showingSpecialDialog = false;
                reload = false;
            }
            fetchDayAvailability(reload);
        }
    }

    /**
     * Returns every selection to zero and updates the labels and the calendar to match. It runs at
     * the start of each buildServiceSections call, so changing the service list always drops the
     * previous choices.
     */
    public final void resetSelection() {
        totalMinutes = 0;
        totalPrice = 0.0;
        serviceSections.clear();
        selectedServices.clear();

        // Bonos are unselected, and selectedAppointments is cleared, only when there are bonos to
        // show. The bonos adapter is then told that its data changed.
        if (!services.isEmpty()) {
            Iterator<Bono> iterator = services.iterator();
            while (iterator.hasNext()) {
                iterator.next().selected = false;
            }
            selectedAppointments.clear();
            RecyclerView.Adapter adapter = binding.bonosAgendaRecyclerView.getAdapter();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }

        exclusiveService = null;

        String currencySymbol = agendaData.currencySymbol;

        // With totals at zero, the labels read "Tiempo: 0 min" and the total label followed by the
        // formatted zero amount and the currency symbol.
        StringBuilder builder = new StringBuilder("Tiempo: ");
        builder.append(totalMinutes).append(" min");
        binding.tiempoServicioTextView.setText(builder.toString());

        TextView totalTextView = binding.presupuestoServiciosTextView;
        StringBuilder priceBuilder = new StringBuilder();

        String totalLabel = App.instance.getString(R.string.AGENDA_TOTAL_SIN_CERO, new Object[0]);

        priceBuilder.append(totalLabel).append(' ').append(AppUtils.formatDecimal(AppUtils.roundToTwoDecimals(totalPrice))).append(' ').append(currencySymbol);
        totalTextView.setText(priceBuilder.toString());

        // The calendar is redrawn because the limited-day flags depend on totalMinutes.
        refreshCalendar();
    }

    @Override
    public final void onServiceChanged(BonoCellHolder holder, boolean isSelected) {
        // While a single-selection service is active, any other bono tap is refused with a warning
        // and no colour changes.
        if (exclusiveService != null) {
            AppUtils.showAlertDialog(this, "\u26a0\ufe0f Tienes seleccionado un servicio",
                    "El servicio seleccionado es de selecci\u00f3n \u00fanica, antes de seleccionar otro tendr\u00e1s que desactivar su selecci\u00f3n.",
                    "Ok", null, Boolean.FALSE, value -> Unit.INSTANCE);
            return;
        }
        // The yellowApp colour resource is read as text and parsed. The selected state uses it at
        // alpha 80 of 255 (about 31% opacity); the unselected state uses it opaque.
        String colorCode = getResources().getString(R.color.yellowApp);
        View container;
        int color;
        if (isSelected) {
            int parsedColor = Color.parseColor(colorCode);
            // Masks out red, green and blue so that only the alpha is replaced. For example,
            // 0xFFFFC107 gives red 255, green 193 and blue 7, which become argb(80, 255, 193, 7).
            int red = (0xff0000 & parsedColor) >> 16;
            int green = (0xff00 & parsedColor) >> 8;
            int blue = parsedColor & 0xff;
            container = holder.container;
            // A holder without a container is left unchanged.
            if (container == null) {
                return;
            }
            color = Color.argb(80, red, green, blue);
        } else {
            container = holder.container;
            if (container == null) {
                return;
            }
            color = Color.parseColor(colorCode);
        }
        container.setBackgroundColor(color);
    }

    @Override
    public final void onPreviousDate(Date date) {
        // Handles a tap on a day that cannot be booked: phase 3 blocks fetches, the slot view is
        // cleared and a toast explains the bookable window.
        flowStep = 3;
        selectedDate = date;
        lastLoadedDate = date;
        dayChangePending = false;

        resetView();

        String message;

        // Both messages append agendaData.startSlotDays between two text resources. The opening
        // text depends on whether same-day reservations are allowed.
        if (agendaData.reservationsNotAllowedCurrentDay) {
            StringBuilder builder = new StringBuilder();
            String baseMessage = ResourceText.text(R.string.Agenda_0002);
            builder.append(baseMessage);

            int seats = agendaData.startSlotDays;

            builder.append(' ').append(seats);

            String suffix = ResourceText.text(R.string.Agenda_0003);
            builder.append(' ').append(suffix);

            message = builder.toString();
        } else {
            StringBuilder builder = new StringBuilder();
            String baseMessage = ResourceText.text(R.string.Agenda_0001);
            builder.append(baseMessage);

            int seats = agendaData.startSlotDays;

            builder.append(' ').append(seats);

            String suffix = ResourceText.text(R.string.Agenda_0003);
            builder.append(' ').append(suffix);

            message = builder.toString();
        }

        Toast toast = Toast.makeText(this, message, Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * Hides the loader and shows a short toast; no state changes here.
     */
    public final void showDayUnavailable() {
        getLoadingDialog().hide();

        String message = App.instance.getString(R.string.AGENDA_DIA_NO_DISPONIBLE, new Object[0]);

        Toast toast = Toast.makeText(this, message, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    @Override
    public final void onShopSelected(Bono bono) {
        // Bono taps are refused entirely while a single-selection service is chosen.
        if (exclusiveService != null) {
            AppUtils.showAlertDialog(this, "\u26a0\ufe0f Tienes seleccionado un servicio",
                    "El servicio seleccionado es de selecci\u00f3n \u00fanica, antes de seleccionar otro tendr\u00e1s que desactivar su selecci\u00f3n.",
                    "Ok", null, Boolean.FALSE, value -> Unit.INSTANCE);
            return;
        }

        Date targetDate = bono.details.expirationDate;
        if (targetDate != null) {
            Date referenceDate = AppUtils.normalizeDate(now, 1);
            Date dateOnly = bono.details.expirationDate;

            // Both dates are normalised with AppUtils.normalizeDate(..., 1), so a bono expiring
            // today still counts. Only an expiry day strictly before today's counts as expired.
            if (referenceDate.compareTo(AppUtils.normalizeDate(dateOnly, 1)) > 0) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("\ud83e\udd16");
                String body = getString(R.string.bonos_0006) + "\n" + getString(R.string.bonos_0007) + " ";
                builder.setMessage(body);
                builder.setNegativeButton("no", new DialogClickListener(7));
                builder.setPositiveButton("Si", new BonoSelectionListener(this, bono, 0));
                builder.show();
                // The expired bono is removed from the selection as soon as the dialog opens,
                // whichever button is pressed later. The buttons only carry out the follow-up
                // action.
                removeBono(bono);
                return;
            }
        }

        Invoice details = bono.details;
        // A bono with no remaining uses is handled like an expired one: a prompt appears and the
        // bono is dropped from the selection.
        if (details.amountAvailable == 0) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("\ud83e\udd16");
            String body = getString(R.string.bonos_0005) + "\n" + getString(R.string.bonos_0007) + " ";
            builder.setMessage(body);
            builder.setNegativeButton("no", new DialogClickListener(8));
            builder.setPositiveButton("Si", new BonoSelectionListener(this, bono, 1));
            builder.show();
            removeBono(bono);
            return;
        }

        // The service is toggled in selectedGroups and the bono is toggled in
        // selectedAppointments, as two separate toggles. openWaitingListForm reads the first list,
        // and totalMinutes follows the second.
        if (this.selectedGroups.contains(details.service)) {
            this.selectedGroups.remove(bono.details.service);
        } else {
            this.selectedGroups.add(bono.details.service);
        }

        // Toggling changes the minute total in both directions. For example, selecting a 30-minute
        // bono from 0 gives 30, and tapping it again returns to 0, which resets the slot view.
        if (this.selectedAppointments.contains(bono)) {
            this.totalMinutes -= bono.details.service.durationMinutes;
            this.selectedAppointments.remove(bono);
        } else {
            this.totalMinutes += bono.details.service.durationMinutes;
            this.selectedAppointments.add(bono);
        }

        if (this.totalMinutes <= 0) {
            resetView();
        } else {
            String dateKey = this.selectedDateKey;

            boolean isDateKeyNullOrEmpty =
                    dateKey == null || dateKey.length() == 0;

            this.hasSelectedDay = !isDateKeyNullOrEmpty;
            // With time still selected, availability is fetched again for the current day.
            // hasSelectedDay records whether a day is chosen.
            fetchDayAvailability(true);
        }

        // The calendar is redrawn only when some day has a limit, since only limited days depend
        // on the new total.
        if (!this.dayLimits.isEmpty()) {
            refreshCalendar();
        }

        binding.tiempoServicioTextView.setText("Tiempo: " + this.totalMinutes + " min");
    }

    /**
     * Takes a bono out of the selection if present and subtracts its minutes. It then clears the
     * slots or refetches them, like a deselect tap. A bono that was not selected changes no total,
     * but the reset or refetch still runs.
     */
    public final void removeBono(Bono bono) {
        if (this.selectedAppointments.contains(bono)) {
            this.totalMinutes -= bono.details.service.durationMinutes;
            this.selectedAppointments.remove(bono);
        }

        if (this.totalMinutes <= 0) {
            resetView();
        } else {
            String dateKey = this.selectedDateKey;
            boolean isDateKeyNullOrEmpty =
                    dateKey == null || dateKey.length() == 0;

            this.hasSelectedDay = !isDateKeyNullOrEmpty;
            fetchDayAvailability(true);
        }

        binding.tiempoServicioTextView.setText("Tiempo: " + this.totalMinutes + " min");
    }

    @Override
    public final void onDateChanged(Date date) {
        // Same state change as onPreviousDate, but the message is the short "day not available"
        // toast.
        this.flowStep = 3;

        this.selectedDate = date;

        this.lastLoadedDate = date;

        this.dayChangePending = false;

        resetView();
        showDayUnavailable();
    }

    /**
     * Static step that starts the booking once the shop, its id and the signed-in uid are all
     * present. It asks FirestoreUtil whether this user may hold reservations at several
     * barbershops and passes everything needed to continue to CheckLimitCallback. If any piece is
     * missing, it returns without a message.
     */
    public static final void createAppointment(PeluqueroCitaActivity activity, Appointment appointment, ProfileName details, Integer limit) {
        Barbershop peluquero = activity.peluquero;
        if (peluquero != null) {
            String barberShopId = activity.barberShopId;
            if (barberShopId != null) {
                FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
                if (user != null) {
                    String uid = user.getUid();

                    if (uid != null) {
                        FirestoreUtil.fetchAllowReservationsSeveralBarbershops(uid, new CheckLimitCallback(
                            uid,
                            activity,
                            barberShopId,
                            peluquero,
                            limit,
                            appointment,
                            details
                        ));
                    }
                }
            }
        }
    }

    /**
     * Undoes the in-progress state of a failed reservation. It hides the loader, clears saving and
     * tells the user. It then logs the error and marks the transaction FAILED in the Realtime
     * Database, in that order.
     */
    public static final void onTransactionFailed(PeluqueroCitaActivity activity, String userId, String transactionId, String message, String errorDetail) {
        activity.getLoadingDialog().hide();
        activity.saving = false;
        AppUtils.showAlertDialog(activity, "", message, "Ok", null, Boolean.TRUE, FailureDialogCallback.INSTANCE);
        FirestoreUtil.reportError(userId, "PeluqueroCitaActivity", "transactionFailed", errorDetail);
        FirebaseDatabaseUtil.updateAppointmentReservationTransactionStatus(userId, transactionId, TransactionStatus.FAILED, StatusUpdateCallback.INSTANCE);
    }

    /**
     * Shows the loader and re-checks the user's block status before every booking. A blocked user
     * gets the same dialog as in onCreate, and fast start is switched off.
     */
    public final void checkMilestoneAndCreate(Appointment appointment, ProfileName details) {
        Barbershop peluquero = this.peluquero;
        if (peluquero == null) {
            return;
        }
        String barberShopId = this.barberShopId;
        if (barberShopId == null) {
            return;
        }

        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        if (user != null) {
            String userId = user.getUid();

            if (userId != null) {
                FirebaseUser user2 = FirebaseAuth.getInstance().getCurrentUser();
                if (user2 != null) {
                    String email = user2.getEmail();

                    if (email != null) {
                        getLoadingDialog().show();

                        MilestoneChecker.check(barberShopId, userId, email, milestoneO -> {
                            Object data = milestoneO.data;
                            BlockStatus blockStatus;

                            if (data instanceof BlockStatus) {
                                blockStatus = (BlockStatus) data;
                            } else {
                                blockStatus = null;
                            }

                            if (blockStatus != null) {
                                if (!blockStatus.blocked) {
                                    // The limit on future appointments uses the user-specific
                                    // value first, then the shop's value, and finally null, which
                                    // means no limit is passed. For example, a user limit of 2
                                    // overrides a shop limit of 5.
                                    Integer limit = blockStatus.limitFutureAppointments;
                                    if (limit == null) {
                                        limit = peluquero.properties.limitFutureAppointments;
                                        if (limit == null) {
                                            createAppointment(this, appointment, details, null);
                                        } else {
                                            createAppointment(this, appointment, details, limit);
                                        }
                                    } else {
                                        createAppointment(this, appointment, details, limit);
                                    }
                                } else {
                                    getLoadingDialog().hide();
                                    disableFastStart(false);

                                    String restrictTitle = App.instance.getString(R.string.RESTRIC_1, new Object[0]);
                                    String restrictMessage = App.instance.getString(R.string.RESTRIC_2, new Object[0]);

                                    AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
                                    dialogBuilder.setTitle(restrictTitle);
                                    dialogBuilder.setMessage(restrictMessage);
                                    dialogBuilder.setCancelable(false);
                                    dialogBuilder.setPositiveButton("OK", new PenaltyAlertClickListener(true, this, 2));
                                    dialogBuilder.show();
                                }
                            }

                            return Unit.INSTANCE;
                        });
                    }
                }
            }
        }
    }

    /**
     * Collects everything selected into the waiting-list form. Bono services and regular services
     * are summed together. For example, a 30-minute bono "Corte" and a 15-minute "Barba" give
     * minutesToBook 45 and the descriptions "Corte\nBarba\n".
     */
    public final void openWaitingListForm() {
        ArrayList serviceCodes = new ArrayList<>();
        int total = 0;
        String descriptions = "";

        for (ServiceInfo info : this.selectedGroups) {
            total += info.durationMinutes;
            serviceCodes.add(info.id);
            descriptions = new StringBuilder().append(descriptions).append(info.name).append('\n').toString();
        }

        ArrayList selectedServiceCodes = new ArrayList<>();
        for (Service service : this.selectedServices) {
            total += service.durationMinutes;
            selectedServiceCodes.add(service.serviceId);
            descriptions = new StringBuilder().append(descriptions).append(service.name).append('\n').toString();
        }

        Intent intent = new Intent(this, FormWaitingListActivity.class);
        intent.putExtra("barberShopId", this.barberShopId);
        intent.putExtra("huid", this.hairdresserUid);
        intent.putExtra("minutesToBook", total);
        intent.putExtra("servicesToBook", descriptions);

        Date dateSelected = this.selectedDate;
        // With no chosen day, both date extras are null.
        intent.putExtra("dateSelected", dateSelected != null ? AppUtils.formatDate(dateSelected, 1) : null);

        intent.putExtra("weekDaySelected", dateSelected != null ? AppUtils.weekdayName(dateSelected) : null);

        startActivity(intent);
    }

    /**
     * Checks run in order: the phase must be 1, some minutes must be selected, and a day key must
     * exist; each failure ends with a toast or a hidden loader. After that, an access-coded day
     * asks for its code, and any other day subscribes at once. The flag travels to the day
     * observer in a BooleanRef.
     */
    public final void fetchDayAvailability(boolean confirmedDate) {
        if (this.flowStep != 1) {
            getLoadingDialog().hide();
            return;
        }

        // Kotlin's BooleanRef is a mutable box, so the lambda below and the day observer share one
        // flag that either can change.
        Ref.BooleanRef dateConfirmed = new Ref.BooleanRef();
        dateConfirmed.element = confirmedDate;

        if (this.totalMinutes <= 0) {
            getLoadingDialog().hide();

            String message = App.instance.getString(R.string.AGENDA_SELECCIONA_SERVICIOS, new Object[0]);

            Toast toast = Toast.makeText(this, message, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            return;
        }

        String dayKey = this.selectedDateKey;

        if (dayKey == null || dayKey.length() == 0) {
            Log.d("PeluqueroCitaActivity", "\u274c No hay d\u00edas seleccionado");

            String message = App.instance.getString(R.string.AGENDA_SELECCIONA_UN_DIA, new Object[0]);

            Toast toast = Toast.makeText(this, message, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            return;
        }

        // Subscribes to the selected day's agenda once access is granted
        Function1 dayCallback = result -> {
            if ((Boolean) result) {
                getLoadingDialog().show();

                // Path agendas/{hairdresserUid}/{agendaId}/days/{selectedDateKey}. String.valueOf
                // turns a null id into the segment "null".
                DatabaseReference reference = FirebaseDatabase.getInstance().getReference("agendas")
                        .child(String.valueOf(this.hairdresserUid))
                        .child(String.valueOf(this.agendaId))
                        .child("days")
                        .child(dayKey);

                PeluqueroCitaDayAgendaObserver observer = new PeluqueroCitaDayAgendaObserver(dateConfirmed, this);

                // Only one day listener may be live. The old one is detached before the new one is
                // attached and recorded in DayListener.current, so taps across days never stack
                // listeners.
                ListenerHandle previous = DayListener.current;
                if (previous != null) {
                    previous.reference.removeEventListener(previous.listener);
                }

                reference.addValueEventListener(observer);

                DayListener.current = new ListenerHandle(reference, observer);
            }
            return Unit.INSTANCE;
        };

        Date date = this.selectedDate;
        if (date != null) {
            Barbershop peluquero = this.peluquero;
            if (peluquero != null) {
                String dateKey = AppUtils.formatDate(date, 1);

                LinkedHashMap filteredMap = new LinkedHashMap<>();

                // Collects the access-code entries whose key equals this day's key. An empty
                // result means the day is open.
                for (Map.Entry entry : this.agendaData.daysWithAccessCode.entrySet()) {
                    if (Objects.equals(entry.getKey(), dateKey)) {
                        filteredMap.put(entry.getKey(), entry.getValue());
                    }
                }

                if (!filteredMap.isEmpty()) {
                    // Slots are cleared before the code prompt, so nothing from an earlier day
                    // stays visible behind it.
                    resetView();

                    AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);

                    EditText inputCode = new EditText(this);
                    // Numeric keypad only, so the code can contain digits only.
                    inputCode.setInputType(InputType.TYPE_CLASS_NUMBER);
                    inputCode.setHint("Introduce el c\u00f3digo");

                    dialogBuilder.setTitle("\ud83d\udd10 D\u00eda bloqueado con c\u00f3digo de acceso.");

                    StringBuilder bodyBuilder = new StringBuilder("* ").append(peluquero.name).append(" ha bloqueado el d\u00eda ");

                    Locale locale = Locale.forLanguageTag("es-Es");

                    String formattedDate = AppUtils.formatFullDate(date, locale);
                    bodyBuilder.append(formattedDate).append(" con c\u00f3digo de acceso.");

                    dialogBuilder.setMessage(bodyBuilder.toString());
                    dialogBuilder.setView(inputCode);

                    // The confirm listener gets the typed field, the day's code entry and the
                    // subscribe callback, and can call the callback once the code is checked.
                    // Cancel passes the callback to DialogCompletionListener.
                    dialogBuilder.setPositiveButton("Acceder", new AccessCodeConfirmListener(inputCode, filteredMap, dateKey, dayCallback, this));
                    dialogBuilder.setNegativeButton("Cancelar", new DialogCompletionListener(0, dayCallback));
                    dialogBuilder.show();
                } else {
                    // No code is needed, so the subscription runs at once as if a code had been
                    // accepted.
                    dayCallback.invoke(Boolean.TRUE);
                }
            }
        }
    }

    /**
     * Clears the stored fast-start entry and sets the button to its off icon and tag 0. When the
     * shop has autoOpenAfterBooking, the shop id is saved again through saveBusinessFastStart
     * after clearing. The flag only controls the confirmation toast.
     */
    public final void disableFastStart(boolean isToastMade) {
        Barbershop peluquero = this.peluquero;
        if (peluquero == null) {
            return;
        }
        SessionPreferences prefs = new SessionPreferences(this);
        prefs.clearFastStart();

        if (peluquero.properties.autoOpenAfterBooking) {
            prefs.saveBusinessFastStart(peluquero.id);
        }

        binding.fastStartButton.setBackgroundResource(R.drawable.ic_fast_start_off);
        // The tag mirrors the icon: 0 goes with the off drawable, and loadHairdresserData sets 1
        // with the on drawable.
        binding.fastStartButton.setTag(Integer.valueOf(0));

        if (isToastMade) {
            Toast toast = Toast.makeText(this,
                    "Inicio r\u00e1pido desactivado \u274c",
                    Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }

    public final void setMonthTitle(int monthNumber, String customMonth) {
        // The label is followed by a space and the first argument. refreshCalendar passes the
        // year, so the title reads as the month name and then the year.
        binding.mesTextView.setText(customMonth + " " + monthNumber);
    }

    /**
     * Maps the first day of the month to a Monday-first column index from 0 to 6, for example
     * Monday 0, Wednesday 2 and Sunday 6. Locale.ENGLISH keeps the day names that the switch
     * compares against fixed, whatever the device language. Any other result returns 10, which
     * refreshCalendar would treat as ten leading blanks.
     */
    public final int getFirstWeekdayIndex(int year, int monthIndex) {
        String dateString = year + "-" + (monthIndex + 1) + "-01";

        Date asDate = AppUtils.parseDate(dateString, 1);

        SimpleDateFormat formatter = new SimpleDateFormat("EEEE", Locale.ENGLISH);

        String dayOfWeek = formatter.format(asDate);
        if (dayOfWeek != null) {
            switch (dayOfWeek) {
                case "Saturday":
                    return 5;
                case "Monday":
                    return 0;
                case "Sunday":
                    return 6;
                case "Wednesday":
                    return 2;
                case "Tuesday":
                    return 1;
                case "Thursday":
                    return 3;
                case "Friday":
                    return 4;
                default:
                    break;
            }
        }
        return 10;
    }

    public final String getWeekDayName() {
        String weekDayKey = this.weekDayKey;
        String weekDayFormatted;

        if (weekDayKey != null) {
            // A stored key is lower-cased with Locale.ROOT so the result does not depend on the
            // device language. Without one, the weekday of now is returned as AppUtils produces
            // it.
            weekDayFormatted = String.valueOf(weekDayKey).toLowerCase(Locale.ROOT);
        } else {
            weekDayFormatted = AppUtils.weekdayName(now);
        }

        return weekDayFormatted;
    }

    /**
     * Rebuilds the section list from scratch after resetting all selections. Tagged services are
     * grouped under their category, sorted by category title and then by service name with nulls
     * first, and untagged services go into a final "Otros servicios" section. Categories that end
     * up with no services get no section.
     */
    public final void buildServiceSections(ArrayList<CategoryTag> categories, ArrayList<Service> allServicesList) {
        resetSelection();
        ArrayList<Service> categorizedServices = new ArrayList<>();

        for (Service service : allServicesList) {
            if (!AppUtils.isBlank(service.tag)) {
                categorizedServices.add(service);
            }
        }

        ArrayList<Service> uncategorizedServices = new ArrayList<>();

        for (Service service : allServicesList) {
            if (AppUtils.isBlank(service.tag)) {
                uncategorizedServices.add(service);
            }
        }

        // Nulls sort first, so a service without a name cannot make the comparator throw.
        Collections.sort(uncategorizedServices, Comparator.comparing((Service item) -> item.name, Comparator.nullsFirst(Comparator.naturalOrder())));

        // With no tagged services at all, a single "Servicios" section holds the whole list in its
        // given order, and the adapter is set on the calling thread.
        if (categorizedServices.isEmpty()) {
            serviceSections.add(new ServiceSection("", "Servicios", allServicesList, null));

            binding.grupoServiciosRecyclerView.setAdapter(new ServiceSectionAdapter(this, serviceSections, agendaData.currencySymbol, this));
        } else {
            if (categories.size() > 1) {
                // Sorts the caller's list in place, so serviceGroups itself keeps the new order.
                Collections.sort(categories, Comparator.comparing((CategoryTag item) -> item.title, Comparator.nullsFirst(Comparator.naturalOrder())));
            }

            for (CategoryTag category : categories) {
                ArrayList<Service> localServices = new ArrayList<>();

                for (Service service : allServicesList) {
                    // A service joins each category whose tag equals its own, so two categories
                    // with the same tag would both list the same services.
                    if (Objects.equals(service.tag, category.tag) && !AppUtils.isBlank(service.tag)) {
                        localServices.add(service);
                    }
                }

                Collections.sort(localServices, Comparator.comparing((Service item) -> item.name, Comparator.nullsFirst(Comparator.naturalOrder())));

                if (!localServices.isEmpty()) {
                    serviceSections.add(new ServiceSection(category.tag, category.title, localServices, category.colorHex));
                }
            }

            if (!uncategorizedServices.isEmpty()) {
                serviceSections.add(new ServiceSection("", "Otros servicios", uncategorizedServices, null));
            }

            // Posted to the UI thread, because this method can also be reached from a
            // runOnUiThread block started by loadDaySlots.
            runOnUiThread(() -> binding.grupoServiciosRecyclerView.setAdapter(new ServiceSectionAdapter(this, serviceSections, agendaData.currencySymbol, this)));
        }
    }

    /**
     * Static entry point used after the milestone check and by the fetch-user result. It shows the
     * loader and reads the cached user; with a complete profile, it fetches the hairdresser record
     * and wires the header buttons. The click listeners are attached only on that success branch.
     */
    public static final void loadHairdresserData(PeluqueroCitaActivity activity) {
        activity.getLoadingDialog().show();

        User user = UserSharedPreferences.getUser();
        if (user != null) {
            // A cached user with any empty required field is sent to complete the profile and
            // nothing else loads. If there is no cached user, the loader is hidden again.
            boolean isMissingSomeData = user.missingFieldsMessage().length() > 0;

            if (isMissingSomeData) {
                activity.getLoadingDialog().hide();

                String message = "\u26a0\ufe0f No puedes realizar esta acci\u00f3n. Los siguientes datos personales est\u00e1n vac\u00edos: " +
                        user.missingFieldsMessage() + ".\nA continuaci\u00f3n podr\u00e1s completar los datos requeridos.";

                AppUtils.showAlertDialog(activity, "",
                        message + "\nSi tienes alg\u00fan problema por favor contacta por Instagram con @soporte_reservas o por correo a soporte@reservas.example gracias \ud83d\ude0a\ufe0f",
                        "\ud83d\udc49\ud83c\udffc Completar \u00a1Aqu\u00ed!", "Atr\u00e1s", Boolean.FALSE,
                        new ProfileNavigationHandler(activity));
            } else {
                // The user is kept and old sections are dropped before the hairdresser fetch, so
                // that results build on an empty list.
                activity.userData = user;

                activity.serviceSections.clear();

                String hairdresserUid = String.valueOf(activity.hairdresserUid);

                MilestoneResultHandler callback = new MilestoneResultHandler(activity);

                // A blank uid skips the database and hands MilestoneResultHandler an error result
                // directly. Otherwise the users/{uid} record is read once through
                // HairdresserFetcher.
                if (AppUtils.isBlank(hairdresserUid)) {
                    callback.invoke(new ResultLog(null, 6,
                            "Error, por favor contacta por Instagram con @soporte_reservas o por correo a soporte@reservas.example gracias \ud83d\ude0a",
                            "\ud83d\udcc4 FirebaseDatabaseUtil fetchHairdresser:someParamEmpty \u274c "));
                } else {
                    FirebaseDatabase.getInstance().getReference("users").child(hairdresserUid)
                            .addListenerForSingleValueEvent(new HairdresserFetcher(hairdresserUid, callback));
                }

                SharedPreferences sharedPreferences = activity.getSharedPreferences("HAIRDRESSER_FAST_START", 0);

                sharedPreferences.edit();

                // Fast start shows as on only when both the stored shop id and the stored
                // hairdresser uid match this screen. A stored entry for another shop or
                // hairdresser shows it as off.
                if (Objects.equals(sharedPreferences.getString("barber_shop_id", null), activity.barberShopId)
                        && Objects.equals(sharedPreferences.getString("hairdresser_uid", null), activity.hairdresserUid)) {
                    activity.binding.fastStartButton.setBackgroundResource(R.drawable.ic_fast_start_on);

                    int enabledTag = 1;
                    activity.binding.fastStartButton.setTag(Integer.valueOf(enabledTag));
                } else {
                    activity.binding.fastStartButton.setBackgroundResource(R.drawable.ic_fast_start_off);

                    int disabledTag = 0;
                    activity.binding.fastStartButton.setTag(Integer.valueOf(disabledTag));
                }

                activity.binding.fastStartButton.setOnClickListener(new FastStartClickListener(activity, 0));

                activity.binding.instagramButton.setOnClickListener(new PermissionClickListener(activity, 0));

                activity.binding.formWaitingListButton.setOnClickListener(new FastStartClickListener(activity, 1));
            }
        } else {
            activity.getLoadingDialog().hide();
        }
    }

    /**
     * Reads agendas/{hairdresserUid}/{agendaId}/properties once and hands the result to
     * AgendaLoadHandler. A null shop id or hairdresser uid skips the read without a message.
     */
    public static final void loadAgendaProperties(PeluqueroCitaActivity activity) {
        String barberShopId = activity.barberShopId;
        if (barberShopId != null) {
            String hairdresserUid = activity.hairdresserUid;
            if (hairdresserUid != null) {
                String agendaId = String.valueOf(activity.agendaId);

                AgendaLoadHandler callback = new AgendaLoadHandler(activity, hairdresserUid, barberShopId);

                FirebaseDatabase.getInstance().getReference("agendas").child(hairdresserUid).child(agendaId).child("properties")
                        .addListenerForSingleValueEvent(new AgendaPropertiesListener(hairdresserUid, callback));
            }
        }
    }

    /**
     * Only ever hides the bonos title and list, either on request or when there are no bonos; it
     * never makes them visible.
     */
    public static final void hideEmptyState(PeluqueroCitaActivity activity, boolean forceHide) {
        if (forceHide || activity.services.isEmpty()) {
            activity.binding.titleBonosTextView.setVisibility(View.GONE);
            activity.binding.bonosAgendaRecyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * Appends consecutive slots of intervalMinutes, starting at startDate, for as long as each
     * slot's end passes AppUtils.isBetween against startDate and endDate. Each slot end is
     * computed from startDate rather than from the previous slot. For example, 10:00 with 30
     * minutes gives 10:00–10:30 and then tests 11:00.
     */
    public final void addTimeSlots(Date startDate, int intervalMinutes, Date endDate) {
        Date nextTime = AppUtils.addMinutes(startDate, intervalMinutes);

        if (AppUtils.isBetween(nextTime, startDate, endDate)) {

            int minutesToAdd = intervalMinutes;

            while (AppUtils.isBetween(nextTime, startDate, endDate)) {
                minutesToAdd += intervalMinutes;

                // The start time is the current end minus one interval, so slot n runs from start
                // + (n-1)·interval to start + n·interval.
                String startTime = AppUtils.formatDate(AppUtils.addMinutes(nextTime, -intervalMinutes), 3);

                String endTimeStr = AppUtils.formatDate(nextTime, 3);

                nextTime = AppUtils.addMinutes(startDate, minutesToAdd);

                Map<String, String> slotData = new LinkedHashMap<>();
                slotData.put("horaInicio", startTime);
                slotData.put("horaFin", endTimeStr);
                String dateValue = selectedDateKey;
                // selectedDateKey must be set, or requireNonNull throws here in the middle of
                // filling the list.
                slotData.put("fecha", Objects.requireNonNull(dateValue));

                // Each slot is stored as an Appointment of kind 2 with start, end and date
                // strings.
                appointments.add(new Appointment(2, slotData));
            }
        }
    }

    /**
     * Detaches the current day listener, empties the hour labels and both slot lists, and hides
     * the slot area. DayListener.current keeps its handle, so later code removes that listener
     * again before adding a new one.
     */
    public final void resetView() {
        ListenerHandle pending = DayListener.current;

        if (pending != null) {
            pending.reference.removeEventListener(pending.listener);
        }

        binding.horaAperturaTexView.setText("");
        binding.horaCierreTexView.setText("");

        pendingAppointments.clear();

        appointments.clear();

        // A fresh adapter on the now-empty list makes the grid show no slots immediately.
        binding.recyclerViewCitas.setAdapter(new AppointmentAdapter(appointments, this));
        binding.citasView.setVisibility(View.GONE);
    }

    @Override
    public final void onOwnAppointmentClick(Appointment appointment) {
        FirebaseUser currentUser = FirebaseAuth.getInstance().getCurrentUser();
        if (currentUser != null) {
            String uid = currentUser.getUid();

            // Only the owner of a slot is offered cancellation; taps on other users' slots do
            // nothing here.
            if (uid != null && Objects.equals(uid, appointment.userUid)) {
                String msg = ResourceText.text(R.string.AGENDA_CANCELAR_TU_CITA);
                String positiveButtonText = ResourceText.text(R.string.SI);
                String negativeButtonText = ResourceText.text(R.string.NO);

                AppUtils.showAlertDialog(this, msg, "", positiveButtonText, negativeButtonText, true, value -> {
                    // The cancellation runs only when the dialog reports 1. It also needs the
                    // server date key, the shop id and the hairdresser uid, and without them it
                    // stops silently.
                    if (((Number) value).intValue() == 1) {
                        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
                        if (user != null) {
                            String userId = user.getUid();
                            if (userId != null) {
                                String serverDate = this.serverDateKey;
                                if (serverDate != null && this.barberShopId != null && this.hairdresserUid != null) {
                                    String appointmentId = appointment.userAppointmentId;
                                    String dateKey = appointment.reference;
                                    appointment.getDate();
                                    int cancellationHours = this.agendaData.timeBeforeCancellation;
                                    getLoadingDialog().show();
                                    AppointmentUiUpdate handler = new AppointmentUiUpdate(this, appointment, cancellationHours, userId, dateKey, appointmentId);
                                    // The server's current date is fetched first.
                                    // AppointmentUiUpdate then receives the agenda's
                                    // timeBeforeCancellation hours together with the appointment
                                    // ids to decide the cancellation.
                                    CurrentServerDateApi.Companion.getCurrentServerDateRetrofit(serverDate, handler);
                                }
                            }
                        }
                    }
                    return Unit.INSTANCE;
                });
            }
        }
    }

    @Override
    public final void onFreeAppointmentClick(Appointment appointment) {
        FirebaseUser currentUser = FirebaseAuth.getInstance().getCurrentUser();
        if ((currentUser != null ? currentUser.getUid() : null) == null) {
            return;
        }

        String firstId = selectedDateKey;
        if (firstId == null) {
            Log.d("PeluqueroCitaActivity", "\u274c Error al obtener dateFirebase");
            return;
        }

        // Booking needs a day key and a selected date; without either, the tap is logged and
        // ignored.
        Date selectedDate = this.selectedDate;
        if (selectedDate == null) {
            Log.d("PeluqueroCitaActivity", "\u274c Error al obtener dateSelected");
            return;
        }

        boolean bonosValidForDate = true;
        // A bono whose expiry day falls before the selected day, according to AppUtils.isAfterDay,
        // blocks the booking with an info dialog.
        for (Bono bono : (ArrayList<Bono>) selectedAppointments) {
            Date expiry = bono.details.expirationDate;
            if (expiry != null && AppUtils.isAfterDay(selectedDate, expiry)) {
                bonosValidForDate = false;
            }
        }

        if (!bonosValidForDate) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getString(R.string.info_0001));
            builder.setMessage(getString(R.string.bonos_0004));
            builder.setPositiveButton("Ok", new DialogClickListener(6));
            builder.show();
            return;
        }

        // Any selected bono with no uses left blocks the booking with a toast.
        ArrayList usedUpBonos = new ArrayList<>();
        for (Object item : selectedAppointments) {
            if (((Bono) item).details.amountAvailable == 0) {
                usedUpBonos.add(item);
            }
        }

        if (usedUpBonos.size() > 0) {
            String message = getString(R.string.bonos_0001);

            Toast toast = Toast.makeText(this, message, Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            return;
        }

        int activeAppointmentsCount;
        if (appointments.isEmpty()) {
            activeAppointmentsCount = 0;
        } else {
            activeAppointmentsCount = 0;
            for (Appointment slot : appointments) {
                // Counts the current user's slots on this day. The overflow check throws only if
                // the count would pass Integer.MAX_VALUE.
                if (Objects.equals(slot.userUid, this.currentUid) && ++activeAppointmentsCount < 0) {
                    throw new ArithmeticException("Count overflow has happened.");
                }
            }
        }

        int maxAppointmentsPerUser = agendaData.maximumUserAppointments;

        Date parsedDate = AppUtils.parseDate(firstId, 1);
        Locale locale = Locale.forLanguageTag("es-Es");

        String dateText = AppUtils.formatFullDate(parsedDate, locale);

        String appointmentWord;
        // "cita" is used for a count of 0 or 1, and "citas" for 2 or more.
        if (activeAppointmentsCount >= 0 && activeAppointmentsCount < 2) {
            appointmentWord = "cita";
        } else {
            appointmentWord = "citas";
        }

        // The first booking of the day gets a plain confirm dialog. It runs even when
        // maximumUserAppointments is 0, because only counts of one or more are compared with the
        // limit.
        if (activeAppointmentsCount == 0) {
            String body = new StringBuilder("\ud83d\uddd3 ").append(dateText).append("\n\u231a \ufe0f").append(appointment.startTime).toString();
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("");
            builder.setMessage(body);
            builder.setNegativeButton("Cancelar", new DialogDismissListener(4));
            builder.setPositiveButton("Reservar", new DialogConfirmListener(0, this, appointment));
            (dialog = builder.create()).show();
        } else if (1 <= activeAppointmentsCount && activeAppointmentsCount <= maxAppointmentsPerUser - 1) {
            String userName = "\ud83d\ude4b\ud83c\udffb\u200d\u2642\ufe0f\ufe0f Ya tienes " + activeAppointmentsCount + ' ' +
                    appointmentWord + " par el \n\ud83d\uddd3" + dateText +
                    "\n\u00bfQuieres reservar una m\u00e1s a las \u231a\ufe0f" +
                    appointment.startTime + " h para otra persona usando tu perfil?";

            EditText inputName = new EditText(this);
            inputName.setHint("Nombre del acompa\u00f1ante");
            inputName.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS);

            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
            dialogBuilder.setTitle("");
            dialogBuilder.setMessage(userName);
            dialogBuilder.setView(inputName);
            dialogBuilder.setCancelable(false);

            dialogBuilder.setNegativeButton("Cancelar", new DialogDismissListener(5));
            // No listener is passed to the positive button here; DialogShowListener gets the
            // dialog, the name field and the slot once the dialog is shown.
            dialogBuilder.setPositiveButton("Reservar", null);

            AlertDialog createdDialog = dialogBuilder.create();
            dialog = createdDialog;

            createdDialog.setOnShowListener(new DialogShowListener(createdDialog, inputName, this, appointment));
            createdDialog.show();
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("");
            // The limit message quotes the user's current count for the day.
            String message = "\u26a0\ufe0f No puede tener m\u00e1s de " + activeAppointmentsCount + " " + appointmentWord + " para el \ud83d\uddd3 " + dateText;
            builder.setMessage(message);
            builder.setPositiveButton("OK", new DialogDismissListener(6));
            builder.show();
        }
    }

    /**
     * Toggles one service in or out of the selection. Running totals, single-selection rules, the
     * header tint, the availability fetch, the calendar flags and both summary labels are kept in
     * step. Deselecting always succeeds. Selecting is refused while a single-selection service is
     * active, or when a service with a restrictionRange meets existing plain services or bonos.
     */
    @Override
    public final void onServiceSelected(ServiceHolder headerHolder, Service service, String colorHex) {
        String defaultColor = getResources().getString(R.color.yellowApp);

        if (selectedServices.contains(service)) {
            totalMinutes -= service.durationMinutes;
            totalPrice -= service.price;

            // Deselecting the single-selection service lifts the block on other selections.
            if (service.restrictionRange != null) {
                exclusiveService = null;
            }

            selectedServices.remove(service);

            CardView cardView = headerHolder.card;
            if (cardView != null) {
                int parsedColor;
                // A valid section colour is used opaque for the deselected state. An empty value,
                // or one that Color.parseColor rejects, falls back to yellowApp.
                parse: {
                    if (!(colorHex == null || colorHex.length() == 0)) {
                        try {
                            parsedColor = Color.parseColor(colorHex);
                            break parse;
                        } catch (Exception e) {
                        }
                    }
                    parsedColor = Color.parseColor(defaultColor);
                }
                cardView.setCardBackgroundColor(parsedColor);
            }

            if (totalMinutes <= 0) {
                resetView();
            } else {
                String dateKey = selectedDateKey;
                hasSelectedDay = !(dateKey == null || dateKey.length() == 0);
                fetchDayAvailability(true);
            }
        } else {
            ArrayList<Service> singleServices = new ArrayList<>();

            for (Service current : selectedServices) {
                if (current.restrictionRange == null) {
                    singleServices.add(current);
                }
            }

            // A service with a restrictionRange cannot join a selection that already has plain
            // services or any bono.
            if (service.restrictionRange != null && !singleServices.isEmpty()
                    || !selectedAppointments.isEmpty() && service.restrictionRange != null) {
                String title = App.instance.getString(R.string.AGENDA_TIENES_SELECIONADO_UN_SERVICIOS, new Object[0]);
                String descSingleService = App.instance.getString(R.string.AGENDA_SELECCION_SERVI_UNICO, new Object[0]);

                AppUtils.showAlertDialog(this, title, descSingleService, "Ok", null, Boolean.TRUE, value -> Unit.INSTANCE);
                return;
            }

            // When a single-selection service is already chosen, every further service is refused.
            if (exclusiveService != null) {
                String title = App.instance.getString(R.string.AGENDA_TIENES_SELECIONADO_UN_SERVICIOS, new Object[0]);
                String descUnselectExclusive = App.instance.getString(R.string.AGENDA_DESSELECCIONAR_SERVICIO_UNICO, new Object[0]);

                AppUtils.showAlertDialog(this, title, descUnselectExclusive, "Ok", null, Boolean.TRUE, value -> Unit.INSTANCE);
                return;
            }

            totalMinutes += service.durationMinutes;
            totalPrice += service.price;

            int parsedColor;
            parse: {
                if (!(colorHex == null || colorHex.length() == 0)) {
                    try {
                        parsedColor = Color.parseColor(colorHex);
                        break parse;
                    } catch (Exception e) {
                    }
                }
                parsedColor = Color.parseColor(defaultColor);
            }

            // Keeps the section colour's red, green and blue and sets alpha 80, the same
            // translucent selected look as the bono cells.
            int red = (0xff0000 & parsedColor) >> 16;
            int green = (0xff00 & parsedColor) >> 8;
            int blue = parsedColor & 0xff;

            CardView header = headerHolder.card;

            if (header != null) {
                header.setCardBackgroundColor(Color.argb(80, red, green, blue));
            }

            selectedServices.add(service);

            // Always true at this point unless durations are zero or negative, so adding a service
            // normally refreshes availability for the current day.
            if (totalMinutes > 0) {
                String dateKey = selectedDateKey;
                hasSelectedDay = !(dateKey == null || dateKey.length() == 0);

                fetchDayAvailability(true);
            }

            // Selecting a restricted service locks further selections until it is deselected, and
            // a warning about its availability is shown.
            if (service.restrictionRange != null) {
                exclusiveService = service;

                String warningMsg = "Este servicio solo estar\u00e1 disponible a \u00faltima hora siempre y cuando haya hueco en la agenda.";

                AppUtils.showAlertDialog(this, "\u26a0\ufe0f Atenci\u00f3n", warningMsg, "Ok", null, Boolean.TRUE, value -> Unit.INSTANCE);
            }
        }

        StringBuilder builder = new StringBuilder("Tiempo: ");
        builder.append(totalMinutes).append(" min");
        binding.tiempoServicioTextView.setText(builder.toString());

        // As with bonos, the calendar is redrawn only when some day has a minute limit that the
        // new total could cross.
        if (!this.dayLimits.isEmpty()) {
            refreshCalendar();
        }

        String currencySymbol = this.agendaData.currencySymbol;

        TextView totalTextView = binding.presupuestoServiciosTextView;

        StringBuilder priceBuilder = new StringBuilder();

        String totalLabel = App.instance.getString(R.string.AGENDA_TOTAL_SIN_CERO, new Object[0]);
        priceBuilder.append(totalLabel);
        priceBuilder.append(' ');
        // The total is rounded to two decimals and then formatted. For example, 12.5 plus 7.25 is
        // shown as 19.75 followed by the currency symbol.
        priceBuilder.append(AppUtils.formatDecimal(AppUtils.roundToTwoDecimals(totalPrice)));
        priceBuilder.append(' ').append(currencySymbol);

        totalTextView.setText(priceBuilder.toString());
    }
}
