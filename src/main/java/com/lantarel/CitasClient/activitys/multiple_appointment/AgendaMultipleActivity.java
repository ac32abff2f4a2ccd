/*
 * Runs the multiple-appointment booking screen: the user picks one or more salon services, chooses
 * a calendar day, sees the slots for that day and books one, optionally for a companion. onCreate
 * binds the views, reads the salon id and starts a restriction check. loadUserData, which the
 * profile-result callback also invokes, sets up month state, grids and the common-services query.
 * onServiceSelected and onDayClick update shared state (serviceCart, selectedServices,
 * selectedDateKey, selectionMode) and call fetchAvailableSlots, which refills dayAppointments. A
 * slot tap then flows through onFreeAppointmentClick, checkRestrictionsAndBook and
 * bookAppointment. viewBinding and loadingDialog are only set in onCreate, and almost every method
 * throws if it runs before that.
 */
package com.lantarel.CitasClient.activitys.multiple_appointment;

import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.agenda.DispatchClickListener;

import com.lantarel.CitasClient.App;
import com.lantarel.CitasClient.R;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.FirebaseDatabase;

import agenda.AgendaClickListener;
import agenda.BookingSubmitHandler;
import agenda.CalendarSetupCoroutineKt;
import agenda.AppointmentsListHandler;
import agenda.FetchTemplateServicesAction;
import agenda.MonthLabelRunnable;
import agenda.ProfileResultHandler;
import agenda.RestrictionAlertHandler;

import app.ui.adapters.AppointmentAdapter;
import app.ui.adapters.ServiceSelectListener;

import app.calendar.ConstantesCalendario;

import app.firebase.MultipleAppointmentHandler;
import app.firebase.CommonServicesListener;
import app.firebase.FirestoreUtil;
import app.firebase.SalonCallback;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;

import app.ui.LayoutViews;

import app.prefs.UserSharedPreferences;

import app.booking.AppConfig;
import app.booking.Appointment;
import app.booking.Barbershop;
import app.booking.BlockStatus;
import app.booking.BookingSettings;
import app.booking.ProfileName;
import app.booking.ResultLog;
import app.booking.ServicePackage;
import app.booking.User;

import app.schedule.AgendaBuilder;
import app.schedule.Day;
import app.schedule.ServiceCart;
import app.schedule.ServiceCartItem;
import app.schedule.ServiceItem;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import text.ResourceText;


import app.appointments.AppHelpers;
import app.appointments.AppUtils;
import app.appointments.LoadingDialogView;
import app.appointments.RestrictionChecker;

import agenda2.AppointmentCellListener;
import agenda2.CalendarListener;
import android.text.InputType;

public final class AgendaMultipleActivity extends AppCompatActivity implements ServiceSelectListener, AppointmentCellListener, CalendarListener {

    public static final int INITIAL_MODE = 0;
    /**
     * Read from the "idPeluqueria" intent extra in onCreate; when it is null or empty, onCreate
     * shows an error and skips the restriction check, and the booking methods return without doing
     * anything.
     */
    public String salonId;
    public LoadingDialogView loadingDialog;
    public String userId;
    /**
     * Set when a special-service-day alert interrupts onDayClick, and cleared by the next
     * onDayClick that reaches the normal path, which then scrolls to the slot list once.
     */
    public boolean scrollPending;
    public User userProfile;
    public LayoutViews viewBinding;
    /**
     * Not assigned anywhere in this activity.
     */
    public int serviceCount;
    public Barbershop salonData;
    /**
     * Date key produced by AppUtils.formatDate(date, 1) in onDayClick and parsed back with the
     * same format code. It stays null until a day is chosen, and fetchAvailableSlots stops with a
     * toast while it is null.
     */
    public String selectedDateKey;
    public Date selectedDate;
    /**
     * Asks the next successful slot fetch to scroll the slot list into view. The fetch callback
     * resets it to false, so only one refresh scrolls.
     */
    public boolean scrollToSlots;
    public int currentMonth;
    public int currentYear;
    public String selectedDateText;
    /**
     * Gate for fetchAvailableSlots: onDayClick sets 1, and onDateChanged and onPreviousDate set 3.
     * Only mode 1 lets a fetch go ahead, so once an unavailable day is tapped, service changes
     * stop loading slots until a valid day is picked.
     */
    public int selectionMode;
    public AlertDialog currentDialog;
    /**
     * Running sum of the price of every entry in selectedServices, updated by onServiceSelected
     * and zeroed by resetServices. It is always shown rounded to two decimals.
     */
    public double totalPrice;
    public final String logTag;
    /**
     * Untyped list. resetServices casts every element to ServicePackage, so anything else placed
     * here throws there.
     */
    public ArrayList services;
    public ArrayList<app.booking.UserProfile2> agendas;
    public ArrayList extraServices;
    public Date lastSelectedDate;
    public Date currentServerDate;
    /**
     * Launcher for the profile-completion screen; its result callback reloads user data only when
     * the returned intent asks for it.
     */
    public final ActivityResultLauncher profileLauncher;
    public final ActivityResultLauncher notificationPermissionLauncher;
    public ArrayList<app.booking.CategoryTag> serviceGroups;
    /**
     * Holds the duration values of the selected services. Its count decides whether the calendar
     * is cleared or the slots refetched, and its items are sent with each slot fetch.
     */
    public ServiceCart serviceCart;
    /**
     * Replaced by the AgendaBuilder that a successful slot fetch returns. onFreeAppointmentClick
     * searches its days for the tapped slot's barber.
     */
    public AgendaBuilder availability;
    /**
     * Starts as a default BookingSettings. Its flags choose the filtering, the barber-name
     * display, the appointment limit and the wording of the unavailable-day message.
     */
    public BookingSettings bookingOptions;
    public ArrayList<Date> calendarDates;
    public ArrayList<Date> unusedDates;
    public ArrayList<String> unusedDateLabels;
    public ArrayList<String> unusedTimeLabels;
    public String unusedText;
    public ArrayList<Appointment> appointmentsCache;
    /**
     * Slots for the selected day that back the slot grid adapter. The list is cleared at the start
     * of each fetch and replaced or filtered when the result arrives.
     */
    public ArrayList<Appointment> dayAppointments;
    public String monthName;
    public ArrayList<Integer> monthDayIndices;
    /**
     * Services currently toggled on. onServiceSelected uses contains/remove on it, so it relies on
     * ServicePackage equality.
     */
    public ArrayList<ServicePackage> selectedServices;

    /**
     * Sends the booking to BookingSubmitHandler once the server says whether reservations across
     * several barbershops are allowed. futureLimit may be null, meaning no limit was found.
     * Returns without doing anything if the salon data, salon id, signed-in user or uid is
     * missing.
     */
    public static final void bookAppointment(AgendaMultipleActivity activity, Appointment appointment, ProfileName slotSelectedCallback, Integer futureLimit) {
        Barbershop salon = activity.salonData;
        if (salon == null) return;
        String salonIdL = activity.salonId;
        if (salonIdL == null) return;
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        if (user == null) return;
        String uid = user.getUid();
        if (uid == null) return;
        FirestoreUtil.fetchAllowReservationsSeveralBarbershops(uid, new BookingSubmitHandler(uid, activity, salonIdL, salon, futureLimit, appointment, slotSelectedCallback));
    }

    /**
     * Shows the loading dialog, then either asks for missing profile data or sets up the month
     * state, the grids and the salon's common services. When there is no session user, the
     * loading dialog is hidden again and nothing else runs.
     */
    public static final void loadUserData(AgendaMultipleActivity activity) {
        activity.getLoadingDialogView().show();
        User user = UserSharedPreferences.getUser();
        if (user != null) {
            // A non-empty missing-fields message means the profile is incomplete. The dialog's
            // ProfileResultHandler takes over, and none of the month or service setup below runs.
            if (user.missingFieldsMessage().length() != 0) {
                activity.getLoadingDialogView().hide();
                String message = "\u26a0\ufe0f No puedes realizar esta acci\u00f3n. Los siguientes datos personales est\u00e1n vac\u00edos: "
                        + user.missingFieldsMessage() + ".\nA continuaci\u00f3n podr\u00e1s completar los datos requeridos.";
                AppUtils.showAlertDialog(activity, "",
                        message
                        + "\nSi tienes alg\u00fan problema por favor contacta por Instagram con @soporte_app o por correo a equipo@soporte.example gracias \ud83d\ude0a\ufe0f",
                        "\ud83d\udc49\ud83c\udffc Completar \u00a1Aqu\u00ed!", "Atr\u00e1s", Boolean.FALSE,
                        new ProfileResultHandler(activity));
            } else {
                activity.userProfile = user;
                Calendar calendar = Calendar.getInstance();
                calendar.get(Calendar.DAY_OF_MONTH);
                calendar.get(Calendar.DAY_OF_WEEK);
                // Calendar.MONTH is zero-based (January is 0), which matches its use as an index
                // into the month-name list.
                activity.currentMonth = calendar.get(Calendar.MONTH);
                int year = activity.currentYear = calendar.get(Calendar.YEAR);
                ArrayList<String> months = ConstantesCalendario.meses;
                // Days-per-month list for the current year, so a leap year gets the right length
                // for February.
                activity.monthDayIndices = ConstantesCalendario.Companion.daysPerMonth(year);
                Object month = ConstantesCalendario.meses.get(activity.currentMonth);
                Intrinsics.checkNotNullExpressionValue(month, "ConstantesCalendario.meses[month]");
                String monthName = activity.monthName = (String) month;
                activity.updateMonthTitle(activity.currentYear, monthName);
                LayoutViews views = activity.viewBinding;
                // viewBinding is assigned only in onCreate; reaching this before then throws
                // instead of failing later with a null view.
                if (views == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((RecyclerView) views.footerView).setLayoutManager(new GridLayoutManager(activity, 3));
                views = activity.viewBinding;
                if (views == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                views.listView.setLayoutManager(new GridLayoutManager(activity, 7));
                views = activity.viewBinding;
                if (views == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((RecyclerView) views.loadingView).setLayoutManager(new GridLayoutManager(activity, 3));
                views = activity.viewBinding;
                if (views == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                views.backButton.setOnClickListener(new DispatchClickListener(activity, 1));
                views = activity.viewBinding;
                if (views == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                views.menuButton.setOnClickListener(new AgendaClickListener(activity, 1));
                // Both lists are cleared before the new query so that calling this method again,
                // for example after the profile is completed, does not duplicate entries.
                activity.serviceGroups.clear();
                activity.services.clear();
                // String.valueOf turns a null salonId into the text "null", so the database path
                // is built even without an id.
                String salonIdText = String.valueOf(activity.salonId);
                AppointmentsListHandler resultHandler = new AppointmentsListHandler(activity);
                // Mutable holders shared with MultipleAppointmentHandler so that services,
                // categories and extras gathered across asynchronous callbacks end up in the same
                // lists.
                Ref.ObjectRef collectedServices = new Ref.ObjectRef<>();
                collectedServices.element = new ArrayList<>();
                Ref.ObjectRef collectedCategories = new Ref.ObjectRef<>();
                collectedCategories.element = new ArrayList<>();
                Ref.ObjectRef collectedExtras = new Ref.ObjectRef<>();
                collectedExtras.element = new ArrayList<>();
                MultipleAppointmentHandler servicesCallback = new MultipleAppointmentHandler(resultHandler, collectedServices, salonIdText, collectedExtras, collectedCategories);
                Ref.ObjectRef collectedItems = new Ref.ObjectRef<>();
                collectedItems.element = new ArrayList<>();
                // Reads hairdressing-salons/<salonId>/multiple_appointment_book/common_services
                // once. The result flows through CommonServicesListener into
                // MultipleAppointmentHandler and then AppointmentsListHandler.
                FirebaseDatabase.getInstance().getReference("hairdressing-salons").child(salonIdText).child("multiple_appointment_book").child("common_services")
                        .addListenerForSingleValueEvent(new CommonServicesListener(servicesCallback, collectedItems));
            }
        } else {
            // No signed-in user is stored, so only the loading dialog is undone.
            activity.getLoadingDialogView().hide();
        }
    }

    @Override
    public final void onPreviousDate(Date date) {
        Intrinsics.checkNotNullParameter(date, "date");
        this.selectionMode = 3;
        this.selectedDate = date;
        this.lastSelectedDate = date;
        this.clearCalendarView();
        this.getLoadingDialogView().hide();
        StringBuilder builder;
        int messageRes;
        // The lead text depends on whether same-day booking is disallowed, and the sentence is
        // then built as lead + " " + daysInAdvance + " " + tail; with daysInAdvance 7 it reads
        // "<lead> 7 <tail>".
        if (bookingOptions.reservationsNotAllowedCurrentDay) {
            builder = new StringBuilder();
            messageRes = R.string.Agenda_0002;
        } else {
            builder = new StringBuilder();
            messageRes = R.string.Agenda_0001;
        }
        String texto = builder.append(ResourceText.text(messageRes)).append(' ')
                .append(bookingOptions.daysInAdvance).append(' ')
                .append(ResourceText.text(R.string.Agenda_0003)).toString();
        Intrinsics.checkNotNullParameter(texto, "texto");

        Toast toast = Toast.makeText(this, texto, Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * Loads the slots for selectedDateKey and the selected services. It always clears
     * dayAppointments first, so every early exit leaves the slot list empty.
     */
    public final void fetchAvailableSlots() {
        dayAppointments.clear();

        // Only a date chosen through onDayClick (mode 1) may load slots. Any other mode just hides
        // the loading dialog.
        if (this.selectionMode != 1) {
            getLoadingDialogView().hide();
            return;
        }
        String firebaseDate = this.selectedDateKey;
        if (firebaseDate == null) {
            getLoadingDialogView().hide();
            Object[] formatArgs = new Object[0];
            Context context = App.instance;
            if (context == null) {
                Intrinsics.throwUninitializedPropertyAccessException("instance");
                throw null;
            }
            String errorMessage = context.getString(R.string.AGENDA_SELECCIONA_UN_DIA,
                    Arrays.copyOf(formatArgs, formatArgs.length));
            Intrinsics.checkNotNullExpressionValue(errorMessage, "App.instance.getString(stringRes, *formatArgs)");
            Toast toast = Toast.makeText(this, errorMessage, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            return;
        }
        // Without at least one selected service there is no duration to fit into slots, so the
        // user is prompted instead.
        if (this.selectedServices.isEmpty()) {
            getLoadingDialogView().hide();
            String alert = "\ud83d\ude4b\ud83c\udffb\u200d\u2642\ufe0f Selecciona al menos un servicio";
            Toast toast = Toast.makeText(this, alert, Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            return;
        }
        ArrayList<ServiceItem> serviceItems = this.serviceCart.getItems();
        getLoadingDialogView().show();
                Date currentDate = this.currentServerDate;
        String salonId = String.valueOf(this.salonId);
        String weekday = getSelectedDateText();
        // Runs when the fetch finishes. Result codes 5 and 3 go to the error branch, which shows
        // milestoneO.source. Any other code renders whatever dayAppointments holds.
        final class SlotsFetchCallback extends Lambda implements Function1 {
            @Override
            public final Object invoke(Object o) {
                ResultLog milestoneO = (ResultLog) o;
                Intrinsics.checkNotNullParameter(milestoneO, "milestoneO");
                Log.d(AgendaMultipleActivity.this.logTag, milestoneO.logText);
                AgendaMultipleActivity.this.getLoadingDialogView().hide();
                int status = milestoneO.result;
                if (status != 5 && status != 3) {
                    Object data = milestoneO.data;
                    AgendaBuilder agenda;
                    // If data is not an AgendaBuilder, the previous availability is kept but
                    // dayAppointments stays as cleared at the start of the fetch, so an empty grid
                    // is shown.
                    if (data instanceof AgendaBuilder) {
                        agenda = (AgendaBuilder) data;
                    } else {
                        agenda = null;
                    }
                    if (agenda != null) {
                        AgendaMultipleActivity.this.availability = agenda;
                        AgendaMultipleActivity.this.dayAppointments = agenda.getAppointments();
                    }
                    // With showOnlyAvailableAppointments on, entries matching
                    // ForeignConfirmedFilter and then OwnAppointmentFilter are removed, and the
                    // header text says whether any hours remain.
                    if (bookingOptions.showOnlyAvailableAppointments) {
                        CollectionsKt.removeAll(dayAppointments, new ForeignConfirmedFilter(AgendaMultipleActivity.this));
                        ArrayList<Appointment> l0 = dayAppointments;
                        CollectionsKt.removeAll(l0, new OwnAppointmentFilter(AgendaMultipleActivity.this));
                        TextView textView;
                        int labelRes;
                        // An empty list with a date selected means the day is full, so a toast is
                        // shown and the header switches to the no-hours label.
                        if (l0.isEmpty() && selectedDate != null) {
                            Toast toast = Toast.makeText(AgendaMultipleActivity.this,
                                    ResourceText.text(R.string.AGENDA_DIA_COMPLETO), Toast.LENGTH_LONG);
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.show();
                            LayoutViews views = viewBinding;
                            if (views == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            textView = (TextView) views.overlayView;
                            labelRes = R.string.AGENDA_NO_HAY_HORAS;
                        } else {
                            LayoutViews views = viewBinding;
                            if (views == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            textView = (TextView) views.overlayView;
                            labelRes = R.string.AGENDA_HORAS_DISPONIBLES;
                        }
                        textView.setText(ResourceText.text(labelRes));
                    }
                    LayoutViews views = viewBinding;
                    if (views == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    views.bodyContainer.setVisibility(View.VISIBLE);
                    LayoutViews views2 = viewBinding;
                    if (views2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ((RecyclerView) views2.loadingView).setAdapter(new AppointmentAdapter(dayAppointments, bookingOptions.showBarberNames, AgendaMultipleActivity.this));
                    // Scrolls only when the triggering action asked for it, such as a day tap or a
                    // service change after a date was chosen.
                    if (scrollToSlots) {
                        LayoutViews views3 = viewBinding;
                        if (views3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        ScrollView scrollView = (ScrollView) views3.contentView;
                        Intrinsics.checkNotNullExpressionValue(scrollView, "binding.citasScrollView");
                        LayoutViews views4 = viewBinding;
                        if (views4 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        LinearLayout mainStackView = views4.bodyContainer;
                        Intrinsics.checkNotNullExpressionValue(mainStackView, "binding.citasView");
                        AppUtils.scrollToEnd(scrollView, mainStackView);
                    }
                    // Reset unconditionally so later refreshes, such as returning here from other
                    // callbacks, do not scroll again.
                    scrollToSlots = false;
                } else {
                    String err = String.valueOf(milestoneO.source);
                    Intrinsics.checkNotNullParameter(AgendaMultipleActivity.this, "context");
                    Toast toast = Toast.makeText(AgendaMultipleActivity.this, err, Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                    LayoutViews views = viewBinding;
                    if (views == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ((RecyclerView) views.loadingView).setAdapter(new AppointmentAdapter(dayAppointments, false, AgendaMultipleActivity.this));
                }
                return Unit.INSTANCE;
            }

            public SlotsFetchCallback() {
                super(1);
            }
        }
        SlotsFetchCallback myCompletion = new SlotsFetchCallback();
        // currentServerDate starts as the device time at construction and is passed to the fetcher
        // unchanged.
        Intrinsics.checkNotNullParameter(currentDate, "currentServerDate");
        Ref.ObjectRef<ArrayList<Day>> slotsRef = new Ref.ObjectRef<>();
        slotsRef.element = new ArrayList<>();
        // MultipleAppointmentState holds static lists shared with the fetcher, so they are emptied
        // and the date string set before each request.
        MultipleAppointmentState.slots.clear();
        MultipleAppointmentState.appointments.clear();
        Log.d("MultipleAppointmentController", "\u26a1\ufe0f Ejecutando fetchCitasDisponibles()");
        MultipleAppointmentState.dateString = firebaseDate;
        // Parses with format code 1, the same code onDayClick uses to build selectedDateKey, so
        // the round trip yields the chosen day.
        Date parsedDate = AppUtils.parseDate(firebaseDate, 1);
        AvailableSlotsFetcher slotsCallback = new AvailableSlotsFetcher(myCompletion, serviceItems, salonId, parsedDate, weekday, firebaseDate, slotsRef, currentDate);
        // Reads the whole salon node once. SalonCallback hands it to AvailableSlotsFetcher, which
        // gathers the days into slotsRef and finally calls myCompletion.
        FirebaseDatabase.getInstance().getReference("hairdressing-salons").child(salonId).addListenerForSingleValueEvent(new SalonCallback(salonId, slotsCallback));
    }

    /**
     * Checks the user's restrictions for this salon before booking. Returns without doing anything
     * if the salon, salon id, user, uid or account email is missing, and shows the loading dialog
     * only once all of them are present.
     */
    public final void checkRestrictionsAndBook(Appointment appointment, ProfileName slotSelectedCallback) {
        Barbershop salon = this.salonData;
        if (salon == null) return;
        String salonIdL = this.salonId;
        if (salonIdL == null) return;
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        if (user == null) return;
        String uid = user.getUid();
        if (uid == null) return;

        FirebaseUser user1 = FirebaseAuth.getInstance().getCurrentUser();
        if (user1 == null) return;
        // The variable is named phoneNumber but holds the account email, which is what
        // checkRestrictions receives.
        String phoneNumber = user1.getEmail();
        if (phoneNumber == null) return;
        getLoadingDialogView().show();
        final class BookingCheckCallback extends Lambda implements Function1 {
            @Override
            public final Object invoke(Object var1) {
                ResultLog milestoneO = (ResultLog) var1;
                Intrinsics.checkNotNullParameter(milestoneO, "milestoneO");
                Object data = milestoneO.data;
                BlockStatus status;
                if (data instanceof BlockStatus) {
                    status = (BlockStatus) data;
                } else {
                    status = null;
                }
                // Data that is not a BlockStatus only hides the loading dialog: no booking and no
                // alert.
                if (status == null) {
                    getLoadingDialogView().hide();
                } else {
                    // For an unblocked user, the future-appointment limit comes from the user's
                    // status first, then the salon's properties, and is otherwise null. For
                    // example, a status limit of 3 wins over a salon limit of 5; with no status
                    // limit the salon's 5 is used.
                    if (!status.blocked) {
                        Integer block = status.limitFutureAppointments;
                        if (block == null) {
                            block = salon.properties.limitFutureAppointments;
                            if (block == null) {
                                bookAppointment(AgendaMultipleActivity.this, appointment, slotSelectedCallback, null);
                            } else {
                                bookAppointment(AgendaMultipleActivity.this, appointment, slotSelectedCallback, block);
                            }
                        } else {
                            bookAppointment(AgendaMultipleActivity.this, appointment, slotSelectedCallback, block);
                        }
                    } else {
                        getLoadingDialogView().hide();
                        Object[] optionalArgs = new Object[0];
                        App app = App.instance;
                        if (app == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("instance");
                            throw null;
                        }
                        String restricModifyRes = app.getString(R.string.RESTRIC_1, Arrays.copyOf(optionalArgs, optionalArgs.length));
                        Object[] optionalArgs1 = new Object[0];
                        App app1 = App.instance;
                        if (app1 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("instance");
                            throw null;
                        }
                        String restricModifyText = app1.getString(R.string.RESTRIC_2, Arrays.copyOf(optionalArgs1, optionalArgs1.length));
                        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(AgendaMultipleActivity.this);
                        dialogBuilder.setTitle(restricModifyRes);
                        dialogBuilder.setMessage(restricModifyText);
                        dialogBuilder.setCancelable(false);
                        dialogBuilder.setPositiveButton("OK", (dialogInterface, which) -> AgendaMultipleActivity.this.finish());
                        dialogBuilder.show();
                    }
                }
                return Unit.INSTANCE;
            }

            public BookingCheckCallback() {
                super(1);
            }
        }
        RestrictionChecker.checkRestrictions(salonIdL, uid, phoneNumber, new BookingCheckCallback());
    }

    @Override
    public final void onServiceSelected(ServicePackage model) {
        boolean isEmpty;
        if (this.selectedServices.contains(model)) {
            // Removing durations, price and list entry together keeps the cart, totalPrice and
            // selectedServices in step.
            this.serviceCart.remove(model.durations);
            this.totalPrice -= model.price;
            this.selectedServices.remove(model);
            // With no services left there is nothing to fit into a slot, so the slot area is
            // cleared and the calendar rebuilt instead of fetching.
            if (this.serviceCart.count() <= 0) {
                this.clearCalendarView();
                this.refreshSalon();
            } else {
                String selectedDateL = this.selectedDateKey;
                if (selectedDateL == null || selectedDateL.length() == 0) {
                    isEmpty = true;
                } else {
                    isEmpty = false;
                }
                // Scroll to the slots only if a date was already chosen; without one,
                // fetchAvailableSlots just shows its select-a-day toast.
                this.scrollToSlots = !isEmpty;
                this.fetchAvailableSlots();
            }
        } else {
            this.serviceCart.add(model.durations);
            this.totalPrice += model.price;
            this.selectedServices.add(model);
            if (this.serviceCart.count() > 0) {
                LayoutViews views = this.viewBinding;
                if (views == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                views.footerContainer.setVisibility(View.GONE);
                this.scrollToSlots = false;
                views = this.viewBinding;
                if (views == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                views.footerContainer.setVisibility(View.VISIBLE);
                String selectedDateTxt = this.selectedDateKey;
                if (selectedDateTxt == null || selectedDateTxt.length() == 0) {
                    isEmpty = true;
                } else {
                    isEmpty = false;
                }
                this.scrollToSlots = !isEmpty;
                this.fetchAvailableSlots();
            }
        }
        Barbershop salon = this.salonData;
        AppConfig properties;
        String currency;
        // Falls back to the euro sign when the salon, its properties or the currency symbol is
        // missing.
        if (salon == null || (properties = salon.properties) == null || (currency = properties.currencySymbol) == null) {
            currency = "\u20ac";
        }
        LayoutViews views = this.viewBinding;
        if (views == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        TextView totalText = views.countText;
        StringBuilder builder = new StringBuilder();
        Object[] formatArgs = new Object[0];
        Context context = App.instance;
        if (context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("instance");
            throw null;
        }
        String totalLabel = context.getString(R.string.AGENDA_TOTAL_SIN_CERO,
                Arrays.copyOf(formatArgs, formatArgs.length));
        Intrinsics.checkNotNullExpressionValue(totalLabel, "App.instance.getString(stringRes, *formatArgs)");
        // Renders label + " " + rounded total + " " + currency. For example, services priced 10.0
        // and 2.5 give totalPrice 12.5. Rounding to two decimals also hides any floating-point
        // residue left by repeated adds and subtracts.
        totalText.setText(builder.append(totalLabel).append(' ').append(AppUtils.formatDecimal(AppUtils.roundToTwoDecimals(this.totalPrice))).append(' ').append(currency).toString());
    }

    @Override
    public final void onOwnAppointmentClick(Appointment appointment) {
        Object[] formatArgs = new Object[0];
        App app = App.instance;
        if (app == null) {
            Intrinsics.throwUninitializedPropertyAccessException("instance");
            throw null;
        }
        String reserva = app.getString(R.string.AGENDA_CITA_TUYA, Arrays.copyOf(formatArgs, formatArgs.length));
        Object[] formatArgs1 = new Object[0];
        App app1 = App.instance;
        if (app1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("instance");
            throw null;
        }
        AppUtils.showAlertDialog(this, reserva,
                app1.getString(R.string.AGENDA_CITA_TUYA_CNACELAR, Arrays.copyOf(formatArgs1, formatArgs1.length)), "Ok", null, Boolean.TRUE, IgnoreIntCallback.INSTANCE);
    }

    /**
     * Zeroes every cart item's minutes rather than removing the items, zeroes the total, clears
     * the selection and unmarks each service, then rewrites the total text. Returns first if no
     * salon data is loaded.
     */
    public final void resetServices() {
        Barbershop salon = this.salonData;
        if (salon == null) {
            return;
        }
        Iterator<ServiceCartItem> entries = serviceCart.items.iterator();
        while (entries.hasNext()) {
            entries.next().minutes = 0;
        }
        totalPrice = 0.0;
        selectedServices.clear();
        Iterator serviceIterator = services.iterator();
        while (serviceIterator.hasNext()) {
            ((ServicePackage) serviceIterator.next()).selected = false;
        }
        // Unlike onServiceSelected, this reads salon.properties without a null check on
        // properties. Only a null currency symbol falls back to the euro sign.
        String currency = salon.properties.currencySymbol;
        if (currency == null) {
            currency = "\u20ac";
        }
        LayoutViews views = viewBinding;
        if (views == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        TextView totalText = views.countText;
        StringBuilder builder = new StringBuilder();
        Object[] formatArgs = new Object[0];
        Context context = App.instance;
        if (context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("instance");
            throw null;
        }
        String totalLabel = context.getString(R.string.AGENDA_TOTAL_SIN_CERO,
                Arrays.copyOf(formatArgs, formatArgs.length));
        Intrinsics.checkNotNullExpressionValue(totalLabel, "App.instance.getString(stringRes, *formatArgs)");
        totalText.setText(builder.append(totalLabel).append(' ').append(AppUtils.formatDecimal(AppUtils.roundToTwoDecimals(totalPrice))).append(' ').append(currency).toString());
    }

    /**
     * Redraws the month title and rebuilds the calendar for the loaded salon in a coroutine. Does
     * nothing until salonData is set.
     */
    public final void refreshSalon() {
        Barbershop peluqueria = this.salonData;
        if (peluqueria == null) return;

        String monthName = this.monthName;
        updateMonthTitle(currentYear, monthName);
        // Launched in the activity's lifecycleScope, so the setup coroutine is cancelled if the
        // activity is destroyed.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> CalendarSetupCoroutineKt.CalendarSetupCoroutine(this, peluqueria, continuation));
    }

    @Override
    public final void onDateChanged(Date date) {
        Intrinsics.checkNotNullParameter(date, "date");
        this.selectionMode = 3;
        this.selectedDate = date;
        this.lastSelectedDate = date;
        this.clearCalendarView();
        this.getLoadingDialogView().hide();
        Object[] formatArgs = new Object[0];
        Context context = App.instance;
        if (context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("instance");
            throw null;
        }
        String selectedDateST = context.getString(R.string.AGENDA_DIA_NO_DISPONIBLE,
                Arrays.copyOf(formatArgs, formatArgs.length));
        Intrinsics.checkNotNullExpressionValue(selectedDateST, "App.instance.getString(stringRes, *formatArgs)");
        Toast toast = Toast.makeText(this, selectedDateST, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    @Override
    public final void onFreeAppointmentClick(Appointment appointment) {
        ArrayList<Day> agendas = availability.days;
        ArrayList matchingAgendas = new ArrayList<>();
        for (Object item : agendas) {
            // Finds the Day for the slot's barber by uid and uses the first match. Without a match
            // the error toast is shown and nothing is booked.
            if (Intrinsics.areEqual(((Day) item).hairdresser.uid, appointment.barberUid)) {
                matchingAgendas.add(item);
            }
        }
        Day agenda = (Day) CollectionsKt.firstOrNull(matchingAgendas);
        if (agenda == null) {
            Toast toast = Toast.makeText(this,
                    "Error, por favor contacta por Instagram con @soporte_app o por correo a equipo@soporte.example gracias \ud83d\ude0a",
                    Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            return;
        }
        String firebaseDate = this.selectedDateKey;
        if (firebaseDate == null) {
            Log.d(logTag, "\u274c Error al obtener self.dateFirebase");
        } else {
            BookingSettings settings = this.bookingOptions;
            boolean byEmployee = settings.showBarberNames;
            // With barber names shown, the limit and count are per barber (that Day's setting and
            // countAppointmentsFor). Otherwise the salon-wide setting is used and the count is the
            // user's own entries in dayAppointments.
            int limit = byEmployee ? agenda.properties.maximumUserAppointments : settings.maximumUserAppointments;
            int count;
            if (byEmployee) {
                String uid = userId;
                // userId is set in onCreate with String.valueOf, so it holds the text "null"
                // rather than null when no one is signed in.
                if (uid == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("uid");
                    throw null;
                }
                count = agenda.countAppointmentsFor(uid);
            } else {
                Iterable appointments = this.dayAppointments;
                ArrayList ownAppointments = new ArrayList<>();
                for (Object item : appointments) {
                    String owner = ((Appointment) item).userUid;
                    String uid = userId;
                    if (uid == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("uid");
                        throw null;
                    }
                    if (Intrinsics.areEqual(owner, uid)) {
                        ownAppointments.add(item);
                    }
                }
                count = ownAppointments.size();
            }
            String employeeName = agenda.hairdresser.username;
            new String();
            Date date = AppUtils.parseDate(firebaseDate, 1);
            Locale locale = Locale.forLanguageTag("es-Es");
            Intrinsics.checkNotNullExpressionValue(locale, "forLanguageTag(\"es-Es\")");
            String dayText = AppUtils.formatFullDate(date, locale);
            String noun;
            // "cita" for a count of 0 or 1 and "citas" for anything else; this is only the wording
            // of the messages below.
            if (count >= 0 && count < 2) {
                noun = "cita";
            } else {
                noun = "citas";
            }
            // Branches with a limit of 2: count 0 gives a plain confirm dialog, count 1 asks for a
            // companion name, and count 2 or more gives the refusal. With a limit of 1, any count
            // of 1 or more is refused.
            if (count == 0) {
                String message = this.bookingOptions.showBarberNames
                        ? "\ud83d\udc87\ud83c\udffb\u200d\u2642\ufe0f " + employeeName + "\n\ud83d\uddd3 " + dayText + "\n\u231a\ufe0f "
                        + appointment.startTime
                        : new StringBuilder("\ud83d\uddd3 ").append(dayText).append("\n\u231a\ufe0f ").append(appointment.startTime).toString();
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
                dialogBuilder.setTitle("");
                dialogBuilder.setMessage(message);
                dialogBuilder.setNegativeButton("Cancelar", (dialogInterface, which) -> { });
                // The dialog is stored in currentDialog so a later day tap can dismiss it.
                // Confirming books with no companion name.
                dialogBuilder.setPositiveButton("Reservar", (dialogInterface, which) -> checkRestrictionsAndBook(appointment, null));
                (currentDialog = dialogBuilder.create()).show();
            } else if (1 <= count && count <= limit - 1) {
                String message = this.bookingOptions.showBarberNames
                        ? new StringBuilder()
                        .append("\ud83d\udc87\ud83c\udffb\u200d\u2642\ufe0f\ufe0f ").append(employeeName)
                        .append("\n\ud83d\ude4b\ud83c\udffb\u200d\u2642\ufe0f\ufe0f Ya tienes ").append(count).append(' ')
                        .append(noun).append(" par el \n\ud83d\uddd3").append(dayText)
                        .append("\n\u00bfQuieres reservar una m\u00e1s a las \u231a\ufe0f").append(appointment.startTime).append(" h para otra persona usando tu perfil?").toString()
                        : new StringBuilder()
                        .append("\ud83d\ude4b\ud83c\udffb\u200d\u2642\ufe0f\ufe0f Ya tienes ").append(count).append(' ')
                        .append(noun).append(" par el \n\ud83d\uddd3").append(dayText)
                        .append("\n\u00bfQuieres reservar una m\u00e1s a las \u231a\ufe0f").append(appointment.startTime).append(" h para otra persona usando tu perfil?").toString();
                EditText companionInput = new EditText(this);
                companionInput.setHint("Nombre del acompa\u00f1ante");
                companionInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS);
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
                dialogBuilder.setTitle("");
                dialogBuilder.setMessage(message);
                dialogBuilder.setView(companionInput);
                dialogBuilder.setCancelable(false);
                dialogBuilder.setNegativeButton("Cancelar", (dialogInterface, which) -> { });
                // A null positive listener is set here and replaced in the show listener below.
                // That stops the button from closing the dialog automatically, so a blank name
                // keeps the dialog open.
                dialogBuilder.setPositiveButton("Reservar", null);
                AlertDialog dialog = dialogBuilder.create();
                currentDialog = dialog;
                dialog.setOnShowListener(shown -> dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(view -> {
                    String name = companionInput.getText().toString();
                    // A name made only of whitespace counts as empty. A valid name becomes the
                    // ProfileName passed through to the booking.
                    if (StringsKt.trim(name).toString().length() == 0) {
                        Toast toast = Toast.makeText(this, "\ud83d\ude4b\ud83c\udffb\u200d\u2642\ufe0f Introduce el nombre de la persona que asistir\u00e1 a esta cita", Toast.LENGTH_LONG);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    } else {
                        checkRestrictionsAndBook(appointment, new ProfileName(name));
                        dialog.dismiss();
                    }
                }));
                dialog.show();
            } else {
                // The refusal message quotes the current count, not the limit.
                String message = this.bookingOptions.showBarberNames
                        ? "\u26a0\ufe0f No puedes tener m\u00e1s de " + count + " " + noun + " con " + employeeName
                        + " para el \ud83d\uddd3 " + dayText
                        : "\u26a0\ufe0f No puedes tener m\u00e1s de " + count + " " + noun + " para el \ud83d\uddd3 " + dayText;
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
                dialogBuilder.setTitle("");
                dialogBuilder.setMessage(message);
                dialogBuilder.setPositiveButton("OK", (dialogInterface, which) -> { });
                dialogBuilder.show();
            }
        }
    }

    @Override
    public final void onDayClick(Date date, boolean advancePage) {
        Intrinsics.checkNotNullParameter(date, "date");
        AlertDialog dialog = this.currentDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
        this.currentDialog = null;
        this.selectionMode = 1;
        this.selectedDate = date;
        Barbershop salon = this.salonData;
        // The mode and date are set before this check, so without salon data they change but
        // nothing is shown or fetched.
        if (salon == null) return;
        LayoutViews views = this.viewBinding;
        if (views == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        views.bodyContainer.setVisibility(View.VISIBLE);
        if (Intrinsics.areEqual(this.lastSelectedDate, date) && !this.selectedServices.isEmpty()) {
            this.getLoadingDialogView().hide();
            Object[] formatArgs = new Object[0];
            Context context = App.instance;
            if (context == null) {
                Intrinsics.throwUninitializedPropertyAccessException("instance");
                throw null;
            }
            String selectedDateST = context.getString(R.string.AGENDA_DIA_YA_SELECCIONADO,
                    Arrays.copyOf(formatArgs, formatArgs.length));
            Intrinsics.checkNotNullExpressionValue(selectedDateST, "App.instance.getString(stringRes, *formatArgs)");
            Toast toast = Toast.makeText(this, selectedDateST, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        } else {
            this.lastSelectedDate = date;
            Locale location = Locale.forLanguageTag("es-Es");
            Intrinsics.checkNotNullExpressionValue(location, "forLanguageTag(\"es-Es\")");
            String selectedDateST = String.valueOf(AppUtils.formatFullDate(date, location));
            LayoutViews views2 = this.viewBinding;
            if (views2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            views2.titleText.setText(selectedDateST);
            // The weekday name and the date key are both taken from the tapped date, and the fetch
            // reads them via getSelectedDateText and selectedDateKey.
            this.selectedDateText = AppUtils.weekdayName(date);
            this.selectedDateKey = AppUtils.formatDate(date, 1);
            String firebaseDateAlt = AppUtils.formatDate(date, 1);
            this.scrollToSlots = true;
            // specialServiceDays is keyed by the same formatDate(date, 1) text. On such a day,
            // FetchTemplateServicesAction takes over after the alert and no fetch runs here.
            // scrollPending makes the next normal day tap scroll.
            if (salon.properties.specialServiceDays.containsKey(AppUtils.formatDate(date, 1))) {
                this.getLoadingDialogView().hide();
                AppUtils.showAlertDialog(this,
                        "\u2b50\ufe0f " + ResourceText.text(R.string.AGENDA_DIA_SERVICIOS_ESPECIALES_ACTUALIZACION),
                        ResourceText.text(R.string.AGENDA_DIA_SERVICIOS_ESPECIALES),
                        ResourceText.text(R.string.WORDS_DE_ACUERDO), null, Boolean.FALSE,
                        new FetchTemplateServicesAction(this));
                this.scrollPending = true;
            } else {
                this.showServiceViews();
                if (this.scrollPending) {
                    // The scroll is posted to the UI thread, and the flag is cleared so it happens
                    // only once.
                    this.runOnUiThread(() -> AppUtils.scrollToEnd((ScrollView) viewBinding.contentView, viewBinding.bodyContainer));
                    this.scrollPending = false;
                }
                this.fetchAvailableSlots();
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View viewL = getLayoutInflater().inflate(R.layout.activity_agenda_multiple, null, false);
        // id always holds the view being looked up, so if any lookup fails the exception after the
        // nested checks names that view.
        int id = R.id.activarNotificacionesButton;
        Button notificationsButton = (Button) viewL.findViewById(R.id.activarNotificacionesButton);
        if (notificationsButton != null) {
            id = R.id.activarNotificacionesView;
            LinearLayout notificationsView = (LinearLayout) viewL.findViewById(R.id.activarNotificacionesView);
            if (notificationsView != null) {
                id = R.id.backButton;
                ImageButton backButton = (ImageButton) viewL.findViewById(R.id.backButton);
                if (backButton != null) {
                    id = R.id.calendarioView;
                    LinearLayout calendarView = (LinearLayout) viewL.findViewById(R.id.calendarioView);
                    if (calendarView != null) {
                        id = R.id.citasScrollView;
                        ScrollView citasScrollView = (ScrollView) viewL.findViewById(R.id.citasScrollView);
                        if (citasScrollView != null) {
                            id = R.id.citasView;
                            LinearLayout citasView = (LinearLayout) viewL.findViewById(R.id.citasView);
                            if (citasView != null) {
                                id = R.id.container_linearlayout;
                                LinearLayout containerLayout = (LinearLayout) viewL.findViewById(R.id.container_linearlayout);
                                if (containerLayout != null) {
                                    id = R.id.container_under_barber_information;
                                    LinearLayout barberInfoContainer = (LinearLayout) viewL.findViewById(R.id.container_under_barber_information);
                                    if (barberInfoContainer != null) {
                                        id = R.id.diaSeleccionadoTexView;
                                        TextView selectedDayText = (TextView) viewL.findViewById(R.id.diaSeleccionadoTexView);
                                        if (selectedDayText != null) {
                                            id = R.id.mesTextView;
                                            TextView monthText = (TextView) viewL.findViewById(R.id.mesTextView);
                                            if (monthText != null) {
                                                id = R.id.messageForTheUsersView;
                                                LinearLayout messageView = (LinearLayout) viewL.findViewById(R.id.messageForTheUsersView);
                                                if (messageView != null) {
                                                    id = R.id.nextButton;
                                                    ImageButton nextButton = (ImageButton) viewL.findViewById(R.id.nextButton);
                                                    if (nextButton != null) {
                                                        id = R.id.presupuestoServiciosTextView;
                                                        TextView budgetText = (TextView) viewL.findViewById(R.id.presupuestoServiciosTextView);
                                                        if (budgetText != null) {
                                                            id = R.id.recyclerView_celendar;
                                                            RecyclerView calendarRecycler = (RecyclerView) viewL.findViewById(R.id.recyclerView_celendar);
                                                            if (calendarRecycler != null) {
                                                                id = R.id.recyclerView_citas;
                                                                RecyclerView citasRecycler = (RecyclerView) viewL.findViewById(R.id.recyclerView_citas);
                                                                if (citasRecycler != null) {
                                                                    id = R.id.recyclerView_servicios;
                                                                    RecyclerView servicesRecycler = (RecyclerView) viewL.findViewById(R.id.recyclerView_servicios);
                                                                    if (servicesRecycler != null) {
                                                                        id = R.id.titleViewTextView;
                                                                        TextView titleText = (TextView) viewL.findViewById(R.id.titleViewTextView);
                                                                        if (titleText != null) {
                                                                            id = R.id.tituloMessageForTheUsersViewTextView;
                                                                            TextView messageTitleText = (TextView) viewL.findViewById(R.id.tituloMessageForTheUsersViewTextView);
                                                                            if (messageTitleText != null) {
                                                                                id = R.id.tvAvailableHoras;
                                                                                TextView availableHoursText = (TextView) viewL.findViewById(R.id.tvAvailableHoras);
                                                                                if (availableHoursText != null) {
                                                                                    ConstraintLayout rootLayout = (ConstraintLayout) viewL;
                                                                                    this.viewBinding = new LayoutViews(notificationsButton, backButton, nextButton, notificationsView,
                                                                                            calendarView, citasView, containerLayout, barberInfoContainer,
                                                                                            messageView, citasScrollView, selectedDayText, monthText, budgetText,
                                                                                            titleText, messageTitleText, availableHoursText, rootLayout, calendarRecycler,
                                                                                            citasRecycler, servicesRecycler);

                                                                                    setContentView(rootLayout);
                                                                                    BaseBundle extras = this.getIntent().getExtras();
                                                                                    this.salonId = extras != null ? extras.getString("idPeluqueria") : null;

                                                                                    if (this.getSupportActionBar() != null) {
                                                                                        ActionBar actionBar = this.getSupportActionBar();
                                                                                        if (actionBar != null) {
                                                                                            actionBar.setHomeButtonEnabled(true);
                                                                                        }

                                                                                        ActionBar titleBar = this.getSupportActionBar();
                                                                                        if (titleBar != null) {
                                                                                            titleBar.setTitle("");
                                                                                        }
                                                                                    }

                                                                                    this.loadingDialog = new LoadingDialogView(this);
                                                                                    FirebaseAuth auth = FirebaseAuth.getInstance();
                                                                                    Intrinsics.checkNotNullExpressionValue(auth, "getInstance()");
                                                                                    FirebaseUser currentUser = auth.getCurrentUser();
                                                                                    // String.valueOf gives the text "null" when no user
                                                                                    // is signed in, so userId is never null after this
                                                                                    // line.
                                                                                    this.userId = String.valueOf(currentUser != null ? currentUser.getUid() : null);
                                                                                    String salonIdValue = this.salonId;
                                                                                    // Without a salon id, the toolbar container is
                                                                                    // hidden and an error toast shown, and no permission
                                                                                    // banner, listener or restriction check is set up.
                                                                                    if (salonIdValue == null || salonIdValue.length() == 0) {
                                                                                        LayoutViews views = this.viewBinding;
                                                                                        if (views == null) {
                                                                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                            throw null;
                                                                                        }
                                                                                        views.toolbarContainer.setVisibility(View.GONE);
                                                                                        String calendarMessage = "Error, por favor contacta por Instagram con @soporte_app o por correo a equipo@soporte.example gracias \ud83d\ude0a";
                                                                                        Toast toast = Toast.makeText(this, calendarMessage, Toast.LENGTH_LONG);
                                                                                        toast.setGravity(Gravity.CENTER, 0, 0);
                                                                                        toast.show();
                                                                                    } else {
                                                                                        LayoutViews messageViews;
                                                                                        // On Android 13 and later the POST_NOTIFICATIONS
                                                                                        // runtime permission is checked (0 means granted).
                                                                                        // Older versions check whether notifications are
                                                                                        // enabled. Either failure shows the banner.
                                                                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                                                                            if (ContextCompat.checkSelfPermission(this,
                                                                                                    "android.permission.POST_NOTIFICATIONS") != 0) {
                                                                                                messageViews = this.viewBinding;
                                                                                                if (messageViews == null) {
                                                                                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                                    throw null;
                                                                                                }
                                                                                                messageViews.headerContainer.setVisibility(View.VISIBLE);
                                                                                            }
                                                                                        } else if (!AppHelpers.areNotificationsActive(NotificationManagerCompat.from(this))) {
                                                                                            messageViews = this.viewBinding;
                                                                                            if (messageViews == null) {
                                                                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                                throw null;
                                                                                            }
                                                                                            messageViews.headerContainer.setVisibility(View.VISIBLE);
                                                                                        }
                                                                                        LayoutViews notifBtn = this.viewBinding;
                                                                                        if (notifBtn == null) {
                                                                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                            throw null;
                                                                                        }
                                                                                        // AgendaClickListener with code 0 handles the
                                                                                        // banner's button; loadUserData uses code 1 for a
                                                                                        // different view.
                                                                                        notifBtn.actionButton.setOnClickListener(new AgendaClickListener(this, 0));
                                                                                        String salonIdString = this.salonId;
                                                                                        if (salonIdString != null) {
                                                                                            FirebaseUser authUserA = FirebaseAuth.getInstance().getCurrentUser();
                                                                                            if (authUserA != null) {
                                                                                                String uid = authUserA.getUid();
                                                                                                if (uid != null) {
                                                                                                    FirebaseUser authUserB = FirebaseAuth.getInstance().getCurrentUser();
                                                                                                    if (authUserB != null) {
                                                                                                        String phone = authUserB.getEmail();
                                                                                                        if (phone != null) {
                                                                                                            // Checks the user's restrictions for this salon as
                                                                                                            // soon as the screen opens. RestrictionAlertHandler
                                                                                                            // handles the result, and the check needs a
                                                                                                            // signed-in user with a uid and an email.
                                                                                                            RestrictionChecker.checkRestrictions(salonIdString, uid, phone, new RestrictionAlertHandler(this));
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                    // Every view was found, so this returns before
                                                                                    // reaching the missing-view exception below.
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
        // Reached only when a lookup above returned null; getResourceName turns the saved id into
        // its resource name for the message.
        String missingVarMsg = "Missing required view with ID: ".concat(viewL.getResources().getResourceName(id));
        throw new NullPointerException(missingVarMsg);
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (AppHelpers.areNotificationsActive(NotificationManagerCompat.from(this))) {
            LayoutViews views = this.viewBinding;
            if (views == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            views.headerContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Registers both activity-result launchers during construction, which the Activity Result API
     * requires before the activity is started, and gives every list field an empty non-null
     * starting value.
     */
    public AgendaMultipleActivity() {
        logTag = "MultipleAppointmentActivity";
        services = new ArrayList<>();
        extraServices = new ArrayList<>();
        lastSelectedDate = new Date();
        currentServerDate = new Date();
        ActivityResultContracts.StartActivityForResult profileContract = new ActivityResultContracts.StartActivityForResult();
        profileLauncher = registerForActivityResult(profileContract, new ActivityResultCallback() {
            @Override
            public final void onActivityResult(Object o) {
                ActivityResult result = (ActivityResult) o;
                // -1 is Activity.RESULT_OK. User data is reloaded only if the result intent
                // carries MultipleAppointmentActivity_fetchUserData set to true; a missing intent
                // or flag does nothing.
                if (result.getResultCode() == -1) {
                    Intent data = result.getData();
                    Boolean shouldFetch;
                    if (data != null) {
                        shouldFetch = data.getBooleanExtra("MultipleAppointmentActivity_fetchUserData", false);
                    } else {
                        shouldFetch = null;
                    }
                    if (shouldFetch != null && shouldFetch) {
                        AgendaMultipleActivity.loadUserData(AgendaMultipleActivity.this);
                    }
                }
            }
        });
        ActivityResultContracts.RequestPermission permissionContract = new ActivityResultContracts.RequestPermission();
        notificationPermissionLauncher = registerForActivityResult(permissionContract, new ActivityResultCallback() {
            @Override
            public final void onActivityResult(Object o) {
                // When permission is granted the banner is hidden. When it is denied, the user is
                // offered to open the notification settings through
                // OpenNotificationSettingsAction.
                if ((Boolean) o) {
                    LayoutViews views = AgendaMultipleActivity.this.viewBinding;
                    if (views == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    views.headerContainer.setVisibility(View.GONE);
                } else {
                    AgendaMultipleActivity activity = AgendaMultipleActivity.this;
                    AppUtils.showAlertDialog(activity, "Las notificaciones est\u00e1n desactivadas.",
                            "\u00bfQuieres abrir los ajustes para activarlas?", "OK", "Cancelar", null,
                            new OpenNotificationSettingsAction(activity));
                }
            }
        });
        serviceGroups = new ArrayList<>();
        serviceCart = new ServiceCart();
        availability = new AgendaBuilder();
        bookingOptions = new BookingSettings();
        calendarDates = new ArrayList<>();
        unusedDates = new ArrayList<>();
        unusedDateLabels = new ArrayList<>();
        unusedTimeLabels = new ArrayList<>();
        unusedText = new String();
        appointmentsCache = new ArrayList<>();
        dayAppointments = new ArrayList<>();
        monthName = new String();
        monthDayIndices = new ArrayList<>();
        selectedServices = new ArrayList<>();
    }

    // Index of the weekday of the first day of the month (Monday = 0), 10 if unknown
    public static final int firstWeekdayOfMonth(AgendaMultipleActivity activity, int year, int month) {
        // Month is zero-based here, so month + 1 gives the calendar month in the text; month 0
        // becomes year-1-01. Format code 1 must accept this unpadded year-month-day text.
        Date date = AppUtils.parseDate(year + "-" + (month + 1) + "-01", 1);
        // Locale.ENGLISH is fixed so the day names match the English cases below whatever the
        // device language is.
        String dayName = new SimpleDateFormat("EEEE", Locale.ENGLISH).format(date);
        if (dayName != null) {
            switch (dayName) {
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
        // Reached when the formatted name matches none of the seven cases.
        return 10;
    }

    @Override
    public final void showMessage(String message) {
        Toast toast = Toast.makeText(this, message, Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * Posts the title update to the main thread so callers such as data callbacks and the setup
     * coroutine can use it from any thread.
     */
    public final void updateMonthTitle(int year, String monthName) {
        runOnUiThread(new MonthLabelRunnable(this, monthName, year));
    }

    /**
     * Throws if called before onCreate has created the loading dialog, instead of returning null.
     */
    public final LoadingDialogView getLoadingDialogView() {
        LoadingDialogView dialog = loadingDialog;
        if (dialog == null) {
            Intrinsics.throwUninitializedPropertyAccessException("loadingDialogView");
            throw null;
        }
        return dialog;
    }

    @Override
    public final void onWeekChanged() {
        refreshSalon();
    }

    /**
     * Returns the stored weekday in lower case (Locale.ROOT avoids locale-specific case rules).
     * With no day chosen, it falls back to today's weekday name without lower-casing it.
     */
    public final String getSelectedDateText() {
        String text = this.selectedDateText;
        if (text != null) {
            String lower = String.valueOf(text).toLowerCase(Locale.ROOT);
            Intrinsics.checkNotNullExpressionValue(lower, "this as java.lang.String).toLowerCase(Locale.ROOT)");
            return lower;
        }
        return AppUtils.weekdayName(new Date());
    }

    /**
     * Empties both appointment lists, gives the slot grid a fresh adapter over the empty list and
     * hides the slot area.
     */
    public final void clearCalendarView() {
        appointmentsCache.clear();
        dayAppointments.clear();
        LayoutViews views = viewBinding;
        if (views == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((RecyclerView) views.loadingView).setAdapter(new AppointmentAdapter(dayAppointments, false, this));
        views = viewBinding;
        if (views == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        views.bodyContainer.setVisibility(View.GONE);
    }

    /**
     * Makes the total text and the footer list visible, and does nothing else.
     */
    public final void showServiceViews() {
        LayoutViews views = viewBinding;
        if (views == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        views.countText.setVisibility(View.VISIBLE);
        views = viewBinding;
        if (views == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((RecyclerView) views.footerView).setVisibility(View.VISIBLE);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        // The action bar's home button closes this screen; all other items go to the default
        // handling.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
