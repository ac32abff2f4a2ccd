/*
 * Runs the screen for one barber shop, from its header buttons to a two-column grid of its
 * bookable hairdressers. onCreate builds the view binding and reads the launch extras, then starts
 * a single-value read of the shop record and the user's favourite flag. checkPhoneVerification and
 * showBarberShopState both do nothing while the barberShop field is null. Once the shop is set,
 * checkPhoneVerification decides whether a verified phone is needed before showBarberShopState
 * sets up the booking button and fetches each visible hairdresser's user record. The results go to
 * HairdresserAdapter, or straight to PeluqueroCitaActivity when a fast-start hairdresser matches.
 * The callbacks share binding, loadingDialog, barberShop and the fast-start fields, so binding and
 * loadingDialog must be set in onCreate before anything reads them.
 */
package com.lantarel.CitasClient.activitys;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import views.ViewBinder;

import com.lantarel.CitasClient.App;
import com.lantarel.CitasClient.activitys.agenda.PeluqueroCitaActivity;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.gson.Gson;

import app.firebase.CallbackSuccessListener;
import app.firebase.FailureHandler;
import database.FavouriteStateListener;
import app.firebase.FetchVerifiedPhoneCallback2;
import app.firebase.HairdresserFetcher;
import app.firebase.HairdressersFetchCallback;
import app.firebase.SalonCallback;
import com.lantarel.CitasClient.databinding.ActivityBarberShopBinding;
import enums.PhoneResultMapper;
import app.callbacks.BarberShopClickListener;
import app.callbacks.BarberShopClickListener2;
import app.callbacks.ItemClickListener;
import app.callbacks.MilestoneResultHandler;
import app.callbacks.PenaltiesDialogClickListener;
import app.callbacks.PenaltyAlertClickListener;
import app.booking.ActionConfig;
import app.booking.AlertMessage;
import app.booking.AppVersionConfig;
import app.booking.Barbershop;
import app.booking.LogEntry;
import app.booking.PhoneNumber;
import app.booking.PositionHairdresserTuple;
import app.booking.ResultLog;
import app.booking.User;
import app.booking.UserProfile;
import app.prefs.UserSharedPreferences;
import app.prefs.PreferencesHelper;
import app.appointments.AppUtils;
import app.appointments.LoadingDialogView;
import app.appointments.ProgressUtils;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

import java.util.ArrayList;
import java.util.Arrays;
import android.view.Gravity;

/**
 * The fields are public, so the click and result listeners built with this activity can read them.
 * Each binding read checks for null and throws UninitializedPropertyAccessException if onCreate
 * has not yet assigned it.
 */
public final class BarberShopActivity extends AppCompatActivity {
    public static final int DEFAULT_FLAG = 0;
    /**
     * Set in onCreate with String.valueOf, so a missing idPeluqueria extra stores the text "null"
     * rather than a null reference. It keys both the salon read and the favourite path.
     */
    public String barberShopId;
    /**
     * Read from the uidPeluqueroFastStart extra. When it equals the uid of a loaded hairdresser,
     * booking for that hairdresser opens without a tap; when nothing matches, the stored
     * fast-start keys are removed.
     */
    public String fastStartHairdresserUid;
    /**
     * Read from the waitingListNotificationDay extra and passed on under the same key when a fast
     * start opens PeluqueroCitaActivity; null when the extra is absent.
     */
    public String waitingListDay;
    /**
     * Created in onCreate before the first getLoadingDialog call. Every path that hides it runs
     * later, from Firebase callbacks or the result launcher.
     */
    public LoadingDialogView loadingDialog;
    /**
     * onCreate fills it with String.valueOf of the current uid, which gives the text "null" when
     * nobody is signed in. loadFavouriteState then overwrites it with the real uid when a user
     * exists.
     */
    public String userUid;
    /**
     * Assigned only after every required view has been found, so a non-null binding always holds
     * all the child views.
     */
    public ActivityBarberShopBinding binding;
    public Barbershop cachedBarberShop;
    /**
     * Null until the shop record has been loaded. Both checkPhoneVerification and
     * showBarberShopState return at once while it is null, so calling them early is harmless but
     * shows nothing.
     */
    public Barbershop barberShop;

    public final String logTag;
    /**
     * Registered in the constructor because registerForActivityResult must be called before the
     * activity reaches the started state. It handles the result of the phone verification screen.
     */
    public final ActivityResultLauncher phoneVerificationLauncher;
    public final Lazy helper;
    public String pendingText;

    /**
     * Field initialisers run here, so the launcher and the lazy helper exist before onCreate runs.
     */
    public BarberShopActivity() {
        this.logTag = "BarberShopActivity";
        ActivityResultContracts.StartActivityForResult contract = new ActivityResultContracts.StartActivityForResult();
        // One callback handles both outcomes of the verification screen. It reads two boolean
        // extras, and each one can independently trigger a reload of the shop state.
        this.phoneVerificationLauncher = registerForActivityResult(contract, new ActivityResultCallback() {
            @Override
            public final void onActivityResult(Object result) {
                ActivityResult it = (ActivityResult) result;
                // -1 is the platform's RESULT_OK. Any other code, for example a cancel, leaves the
                // screen as it is and does not show the loading dialog.
                if (it.getResultCode() == -1) {
                    Intent data = it.getData();
                    // A null Intent gives null and skips the branch. An Intent without the extra
                    // reads false, which also skips it.
                    Boolean verifiedPhone = data != null ? Boolean.valueOf(data.getBooleanExtra("verifiedPhoneNumber", false)) : null;
                    if (verifiedPhone != null) {
                        BarberShopActivity activity = BarberShopActivity.this;
                        if (verifiedPhone.booleanValue()) {
                            LoadingDialogView loadingDialog = activity.getLoadingDialog();
                            loadingDialog.show();
                            // A confirmed phone goes straight to drawing the shop, without
                            // repeating the remote phone check.
                            activity.showBarberShopState();
                        }
                    }
                    // Read separately from verifiedPhoneNumber. If both extras are true, both
                    // showBarberShopState and checkPhoneVerification run, each after showing the
                    // loading dialog again.
                    Intent data2 = it.getData();
                    Boolean checkVerificationActive = data2 != null ? Boolean.valueOf(data2.getBooleanExtra("checkPhoneVerificationIsActive", false)) : null;
                    if (checkVerificationActive != null) {
                        BarberShopActivity activity2 = BarberShopActivity.this;
                        if (checkVerificationActive.booleanValue()) {
                            LoadingDialogView loadingDialog2 = activity2.getLoadingDialog();
                            loadingDialog2.show();
                            // Repeats the whole gate: the config flags, the stored phone digits
                            // and the remote lookup.
                            activity2.checkPhoneVerification();
                        }
                    }
                }
            }
        });

        // Factory that Kotlin's lazy calls at most once to build the PreferencesHelper for this
        // activity.
        final class HelperInitializer extends Lambda implements Function0 {
            public HelperInitializer() {
                super(0);
            }

            @Override
            public final Object invoke() {
                return new PreferencesHelper(BarberShopActivity.this);
            }
        }
        // PreferencesHelper is built on the first getHelper call and the same instance is returned
        // afterwards.
        this.helper = LazyKt.lazy(new HelperInitializer());
        // pendingText starts as an empty string rather than null, so reads before any assignment
        // get "".
        this.pendingText = new String();
        new String();
    }

    /**
     * Static, so listeners holding only an activity reference can open it. The dialog cannot be
     * dismissed by back or an outside tap; only its buttons close it. flag is passed to every
     * button listener, and the "don't show again" button is added only when showDontShowAgain is
     * true.
     */
    public static final void showPenaltyDialog(BarberShopActivity barberShopActivity, String message, boolean flag, boolean showDontShowAgain) {
        AlertDialog.Builder builder = new AlertDialog.Builder(barberShopActivity);
        builder.setTitle("");
        builder.setCancelable(false);
        // The caller's message is followed by a newline and a fixed reminder, so every penalty
        // dialog ends with the same text.
        String fullMessage = message + "\n*Si no puedes asistir, es esencial que canceles tu cita. Valora el tiempo de quien te atiende en la barber\u00eda. \u00a1Gracias!";
        builder.setMessage(fullMessage);
        Object[] formatArgs = new Object[0];
        // The application singleton supplies the localised close label. If it has not been
        // initialised this throws UninitializedPropertyAccessException, and no dialog appears.
        App app = App.instance;
        if (app == null) {
            Intrinsics.throwUninitializedPropertyAccessException("instance");
            throw null;
        }
        // The format argument array is empty, so the resource string is used as it stands, with no
        // substitution.
        String closeText = app.getString(com.lantarel.CitasClient.R.string.WORDS_CERRAR, Arrays.copyOf(formatArgs, formatArgs.length));
        Intrinsics.checkNotNullExpressionValue(closeText, "App.instance.getString(stringRes, *formatArgs)");
        // The close and "don't show again" buttons use different PenaltyAlertClickListener
        // constructors: here with flag first and a trailing 0, below with the activity first.
        PenaltyAlertClickListener closeListener = new PenaltyAlertClickListener(flag, barberShopActivity, 0);
        builder.setNeutralButton(closeText, closeListener);
        builder.setNegativeButton("Ver faltas", new PenaltiesDialogClickListener(barberShopActivity, flag));
        if (showDontShowAgain) {
            builder.setPositiveButton("No mostrar m\u00e1s", new PenaltyAlertClickListener(barberShopActivity, flag));
        }
        builder.show();
    }

    /**
     * Throws UninitializedPropertyAccessException if called before onCreate has created the
     * dialog, including from a result or Firebase callback that arrives first.
     */
    public final LoadingDialogView getLoadingDialog() {
        LoadingDialogView loadingDialogView = this.loadingDialog;
        if (loadingDialogView != null) {
            return loadingDialogView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("loadingDialogView");
        throw null;
    }

    /**
     * Returns the value held by the Lazy field, so repeated calls share one helper.
     */
    public final PreferencesHelper getHelper() {
        return (PreferencesHelper) this.helper.getValue();
    }

    /**
     * Does nothing until the shop has been loaded into barberShop. The all-hairdressers button's tag
     * records the mode that set it: 2 for by-chair, 1 for the other two.
     */
    public final void showBarberShopState() {
        // Works on a local copy of the shop, so the lambda below captures the instance present at
        // this call even if the field is reassigned later.
        Barbershop barberShop = this.barberShop;
        if (barberShop == null) {
            return;
        }
        ActivityBarberShopBinding layoutViews = this.binding;
        if (layoutViews == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Hides the phone verification prompt that checkPhoneVerification may have made visible,
        // because drawing the shop means the phone gate has been passed.
        layoutViews.phoneVerificationView.setVisibility(View.GONE);
        // By-chair booking takes precedence over the other modes. The dialog is hidden right away
        // and the method returns, so the hairdresser grid is not fetched in this mode.
        if (barberShop.multipleAppointmentBookByChair.active) {
            getLoadingDialog().hide();
            ActivityBarberShopBinding binding = this.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            binding.allHairdressersButton.setText(barberShop.multipleAppointmentBookByChair.buttonText);
            ActivityBarberShopBinding binding2 = this.binding;
            if (binding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            binding2.allHairdressersButton.setVisibility(View.VISIBLE);
            ActivityBarberShopBinding binding3 = this.binding;
            if (binding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            binding3.allHairdressersButton.setTag(Integer.valueOf(2));
            return;
        }
        ActionConfig actionConfig = barberShop.multipleAppointmentBook;
        // A unique, active multi-appointment config also returns early with only the button shown.
        // For example unique=true and status=true gives tag 1 and no grid, whereas unique=false
        // and status=true falls through below.
        if (actionConfig.unique && actionConfig.status) {
            getLoadingDialog().hide();

            ActivityBarberShopBinding binding4 = this.binding;
            if (binding4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            binding4.allHairdressersButton.setText(barberShop.multipleAppointmentBook.buttonText);
            ActivityBarberShopBinding binding5 = this.binding;
            if (binding5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            binding5.allHairdressersButton.setVisibility(View.VISIBLE);
            ActivityBarberShopBinding binding6 = this.binding;
            if (binding6 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            binding6.allHairdressersButton.setTag(Integer.valueOf(1));
            return;
        }
        // Active but not unique: the button is shown and execution carries on to load the grid, so
        // the loading dialog stays up until the loaded callback hides it. When status is false the
        // button is left as the layout set it.
        if (actionConfig.status) {
            ActivityBarberShopBinding binding7 = this.binding;
            if (binding7 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            binding7.allHairdressersButton.setText(actionConfig.buttonText);
            ActivityBarberShopBinding binding8 = this.binding;
            if (binding8 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            binding8.allHairdressersButton.setVisibility(View.VISIBLE);
            ActivityBarberShopBinding binding9 = this.binding;
            if (binding9 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            binding9.allHairdressersButton.setTag(Integer.valueOf(1));
        }

        // Only profiles flagged visible are fetched, in their original order. For example three
        // profiles with visible true, false and true give two fetches.
        ArrayList<UserProfile> hairdresserProfileList = barberShop.hairdressers;
        ArrayList<UserProfile> filteredHairdresserList = new ArrayList<>();
        for (UserProfile element : hairdresserProfileList) {
            if (element.visible) {
                filteredHairdresserList.add(element);
            }
        }

        // Runs once the hairdresser lookups finish, or at once with an error. It always hides the
        // dialog and then acts only when the data is an ArrayList of position-hairdresser tuples.
        final class HairdressersLoadedCallback extends Lambda implements Function1 {
            public HairdressersLoadedCallback() {
                super(1);
            }

            @Override
            public final Object invoke(Object milestoneO) {
                ResultLog milestone = (ResultLog) milestoneO;
                Intrinsics.checkNotNullParameter(milestone, "milestoneO");

                LoadingDialogView loadingDialog = BarberShopActivity.this.getLoadingDialog();
                loadingDialog.hide();

                Object data = milestone.data;
                // Any non-list data gives null here. The callback then just hides the dialog and
                // shows neither a grid nor a toast.
                ArrayList<PositionHairdresserTuple> arrayList = data instanceof ArrayList ? (ArrayList<PositionHairdresserTuple>) data : null;
                if (arrayList != null) {
                    BarberShopActivity barberShopActivity = BarberShopActivity.this;
                    Barbershop shop = barberShop;
                    int size = arrayList.size();
                    int defaultType = 0;
                    // An empty list gives the centred toast instead of a grid. A non-empty list
                    // replaces the RecyclerView's adapter on every call.
                    if (size > 0) {
                        ActivityBarberShopBinding layoutViews = barberShopActivity.binding;
                        if (layoutViews == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        layoutViews.recyclerViewPeluqueros.setAdapter(barberShopActivity.new HairdresserAdapter(barberShopActivity, arrayList));
                        // Collects every loaded entry whose hairdresser uid equals the fast-start
                        // uid. Only the first match is looked at below.
                        ArrayList<PositionHairdresserTuple> matchingHairdressers = new ArrayList<>();
                        for (PositionHairdresserTuple positionHairdresserTuple : arrayList) {
                            if (Intrinsics.areEqual(positionHairdresserTuple.hairdresser.uid, barberShopActivity.fastStartHairdresserUid)) {
                                matchingHairdressers.add(positionHairdresserTuple);
                            }
                        }
                        // Fast start needs at least one match and by-chair mode turned off. When
                        // the shop has no match but a fast-start uid was given, the else branch
                        // below removes the stored fast-start preferences.
                        if (!matchingHairdressers.isEmpty() && !shop.multipleAppointmentBookByChair.active) {
                            String id = barberShopActivity.fastStartHairdresserUid;
                            if (id != null) {
                                // A null alertMessage counts as type 0, so it does not block. For
                                // example a match whose alert type is 1 removes the fast-start
                                // prefs instead of opening booking, and any other type launches
                                // PeluqueroCitaActivity.
                                AlertMessage alertMessage = CollectionsKt.first(matchingHairdressers).alertMessage;
                                if ((alertMessage != null ? alertMessage.type : defaultType) != 1) {
                                    Intent intent = new Intent(barberShopActivity, PeluqueroCitaActivity.class);
                                    // The shop id is sent under both idPeluqueria and idAgenda,
                                    // and the hairdresser uid under uidPeluquero.
                                    intent.putExtra("idPeluqueria", shop.id);
                                    intent.putExtra("idAgenda", shop.id);
                                    intent.putExtra("uidPeluquero", id);
                                    intent.putExtra("waitingListNotificationDay", barberShopActivity.waitingListDay);
                                    barberShopActivity.startActivity(intent);
                                } else {
                                    BarberShopActivity.clearFastStartPrefs(barberShopActivity);
                                }
                            }
                        } else if (barberShopActivity.fastStartHairdresserUid != null) {
                            BarberShopActivity.clearFastStartPrefs(barberShopActivity);
                        }
                    } else {
                        // Toast.makeText needs a non-null context. The activity is passed as that
                        // context.
                        Intrinsics.checkNotNullParameter(barberShopActivity, "context");
                        Toast toast = Toast.makeText(barberShopActivity, "\ud83e\udd16\ufe0f Actualmente no hay barberos disponibles.", Toast.LENGTH_LONG);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    }
                }
                return Unit.INSTANCE;
            }
        }

        // One callback instance is shared by the empty-list shortcut and by every per-hairdresser
        // fetch below.
        HairdressersLoadedCallback hairdressersLoaded = new HairdressersLoadedCallback();
        // With no visible hairdressers no query is made: the callback gets an error ResultLog
        // synchronously and the method returns.
        if (filteredHairdresserList.isEmpty()) {
            hairdressersLoaded.invoke(new ResultLog(null, 6,
                    "Error, por favor contacta por Instagram con @soporte_reservas o por correo a soporte@reservas.example gracias \ud83d\ude0a",
                    "\ud83d\udcc4 FirebaseDatabaseUtil fetchAllHairdressersOfBarberShop:someParamEmpty \u274c "));
            return;
        }

        // One counter and three lists are created once and handed to every
        // HairdressersFetchCallback together with the filtered list. Every fetch therefore writes
        // into the same objects.
        ArrayList nameList = new ArrayList();
        ArrayList emailList = new ArrayList();
        ArrayList uidList = new ArrayList();
        Ref.IntRef counter = new Ref.IntRef();

        // Starts one read per visible hairdresser. The answers can come back in any order, and
        // each goes to its own HairdressersFetchCallback.
        for (UserProfile userProfile : filteredHairdresserList) {
            String uid = userProfile.uid;
            HairdressersFetchCallback hairdressersFetchCallback = new HairdressersFetchCallback(counter, userProfile, filteredHairdresserList, nameList, emailList, uidList, hairdressersLoaded);
            Intrinsics.checkNotNullParameter(uid, "uid");
            // A blank uid skips the database query. Its callback gets an error ResultLog straight
            // away and the loop moves on to the next profile.
            if (AppUtils.isBlank(uid)) {
                hairdressersFetchCallback.invoke(new ResultLog(null, 6,
                        "Error, por favor contacta por Instagram con @soporte_reservas o por correo a soporte@reservas.example gracias \ud83d\ude0a",
                        "\ud83d\udcc4 FirebaseDatabaseUtil fetchHairdresser:someParamEmpty \u274c "));
                continue;
            }
            // Single-value read of users/<uid> in the Realtime Database. HairdresserFetcher passes
            // the outcome, keyed by this uid, on to the callback.
            FirebaseDatabase.getInstance().getReference("users").child(uid).addListenerForSingleValueEvent(new HairdresserFetcher(uid, hairdressersFetchCallback));
        }
    }

    /**
     * Decides whether a verified phone is needed before the shop is shown. It returns silently,
     * leaving any loading dialog visible, when the shop is not loaded, nobody is signed in, or the
     * uid is null.
     */
    public final void checkPhoneVerification() {
        Barbershop barberShop = this.barberShop;
        if (barberShop == null) {
            return;
        }
        FirebaseUser currentUser = FirebaseAuth.getInstance().getCurrentUser();
        if (currentUser != null) {
            String uid = currentUser.getUid();
            if (uid != null) {
                boolean defaultActive = false;
                // Mode 0 is Context.MODE_PRIVATE. When the STATUSAPP preferences have no
                // statusAppJson entry, an empty string is parsed, Gson returns null, and
                // verification counts as not required.
                SharedPreferences sharedPreferences = getSharedPreferences("STATUSAPP", 0);
                Gson gson = new Gson();
                String phoneDigits = "";
                String string = sharedPreferences.getString("statusAppJson", "");
                String json = string == null ? "" : string;
                AppVersionConfig statusApp = gson.fromJson(json, AppVersionConfig.class);
                if (statusApp == null) {
                    statusApp = null;
                }
                // Comparing with Boolean.TRUE makes a null phoneNumberVerification count as not
                // required. Both this flag and the stored app flag must be true before any phone
                // check runs.
                if ((statusApp != null ? statusApp.phoneNumberVerification : defaultActive) && Intrinsics.areEqual(barberShop.properties.phoneNumberVerification, Boolean.TRUE)) {
                    // The digits come from the locally stored user. With no stored user or no
                    // phone they stay empty, which sends the code below to the local "not exist"
                    // entry instead of a query.
                    User user = UserSharedPreferences.getUser();
                    if (user != null) {
                        PhoneNumber phone = user.phone;
                        if (phone != null) {
                            phoneDigits = phone.getDigitsOnly();
                        }
                    }

                    // Turns every outcome of the phone lookup, local or remote, into a UI step. It
                    // is created before the lookup starts so that every branch below can report
                    // through it.
                    final class VerifiedPhoneCallback extends Lambda implements Function1 {
                        public VerifiedPhoneCallback() {
                            super(1);
                        }

                        @Override
                        public final Object invoke(Object fetchVerifiedPhoneMilestoneO) {
                            LogEntry fetchVerifiedPhoneMilestone = (LogEntry) fetchVerifiedPhoneMilestoneO;
                            Intrinsics.checkNotNullParameter(fetchVerifiedPhoneMilestone, "fetchVerifiedPhoneMilestone");
                            // The mapped code decides the outcome. 0 shows the shop, 4 hides the
                            // dialog and makes the phone verification view visible, and 2 and 5 hide the
                            // dialog and show an error with the entry's details (empty when null).
                            // Any other code returns with the loading dialog still showing.
                            int code = PhoneResultMapper.toCode(fetchVerifiedPhoneMilestone.result);
                            if (code != 0) {
                                if (code != 2) {
                                    if (code == 4) {
                                        BarberShopActivity barberShopActivity = BarberShopActivity.this;
                                        int defaultFlag = BarberShopActivity.DEFAULT_FLAG;
                                        barberShopActivity.getLoadingDialog().hide();
                                        ActivityBarberShopBinding layoutViews = barberShopActivity.binding;
                                        if (layoutViews == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                            throw null;
                                        }
                                        layoutViews.phoneVerificationView.setVisibility(View.VISIBLE);
                                        return Unit.INSTANCE;
                                    }
                                    if (code != 5) {
                                        return Unit.INSTANCE;
                                    }
                                }
                                // Shared by codes 2 and 5: the loading dialog is hidden before the
                                // error dialog so the two do not overlap.
                                LoadingDialogView loadingDialog = BarberShopActivity.this.getLoadingDialog();
                                loadingDialog.hide();

                                BarberShopActivity errorActivity = BarberShopActivity.this;
                                Object[] formatArgs = new Object[0];
                                App app = App.instance;
                                if (app == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("instance");
                                    throw null;
                                }
                                // The title is a localised resource read with no format arguments,
                                // and a null details string is shown as empty.
                                String errorTitle = app.getString(com.lantarel.CitasClient.R.string.ERROR_SE_HA_PRODUCIDO_UN, Arrays.copyOf(formatArgs, formatArgs.length));
                                Intrinsics.checkNotNullExpressionValue(errorTitle, "App.instance.getString(stringRes, *formatArgs)");
                                String details = fetchVerifiedPhoneMilestone.details;
                                ProgressUtils.showError(errorActivity, errorTitle, details == null ? "" : details);
                            } else {
                                BarberShopActivity barberShopActivity = BarberShopActivity.this;
                                int defaultFlag = BarberShopActivity.DEFAULT_FLAG;
                                // Code 0 shows the shop, and showBarberShopState itself hides the
                                // phone verification view.
                                barberShopActivity.showBarberShopState();
                            }
                            return Unit.INSTANCE;
                        }
                    }

                    VerifiedPhoneCallback verifiedPhoneMilestone = new VerifiedPhoneCallback();
                    LogEntry result;
                    // A blank uid becomes an error entry built on the spot and passed to the
                    // callback synchronously at the end of the method.
                    if (AppUtils.isBlank(uid)) {
                        result = new LogEntry(6,
                                "Por favor contacta por Instagram con @soporte_reservas o por correo a soporte@reservas.example para poder ayudarte \ud83d\ude0a",
                                "\ud83d\udcc4 FirebaseDatabaseUtil fetchVerifiedPhone:someParamEmpty \u274c");
                    } else {
                        // With digits present, verifiedPhones/<uid> is read from Firestore.
                        // Success goes through FetchVerifiedPhoneCallback2, which is given the
                        // stored digits, and failure through FailureHandler. The method returns
                        // here, and the callback runs later.
                        if (!AppUtils.isBlank(phoneDigits)) {
                            Task task = FirebaseFirestore.getInstance().collection("verifiedPhones").document(uid).get();
                            FetchVerifiedPhoneCallback2 verifiedCallback = new FetchVerifiedPhoneCallback2(phoneDigits, verifiedPhoneMilestone);
                            task.addOnSuccessListener(new CallbackSuccessListener(3, verifiedCallback))
                                    .addOnFailureListener(new FailureHandler(verifiedPhoneMilestone, "fetchVerifiedPhone", 3));
                            return;
                        }
                        // Without stored digits no query is made. The locally built entry goes to
                        // the same callback as a remote result would.
                        result = new LogEntry(5, null, "FirebaseFirestoreUtil fetchVerifiedPhone:notExist \u26a0\ufe0f");
                    }
                    verifiedPhoneMilestone.invoke(result);
                } else {
                    // When either flag is off, the shop is shown directly and no phone data is
                    // read.
                    showBarberShopState();
                }
            }
        }
    }

    /**
     * Reads favorites/<uid>/hairdressing-salons/<shopId> once from the Realtime Database and sets
     * the heart icon to match. It does nothing when nobody is signed in.
     */
    public final void loadFavouriteState() {
        FirebaseUser currentUser = FirebaseAuth.getInstance().getCurrentUser();
        if (currentUser != null) {
            String uid = currentUser.getUid();
            if (uid != null) {
                // Replaces the value onCreate stored, which is the text "null" when there was no
                // user at that time.
                this.userUid = uid;
                // String.valueOf turns a null id into the text "null", so the path still has a
                // segment.
                String peluqueriaId = String.valueOf(this.barberShopId);

                final class FavouriteStateCallback extends Lambda implements Function1 {
                    public FavouriteStateCallback() {
                        super(1);
                    }

                    @Override
                    public final Object invoke(Object isFavouriteMilestoneO) {
                        View v;
                        int flag;

                        // The value is unboxed, so the listener must pass a non-null Boolean. True
                        // gives the filled icon and tag 1, false gives the empty icon and tag 0.
                        if ((Boolean) isFavouriteMilestoneO) {
                            ActivityBarberShopBinding binding = BarberShopActivity.this.binding;
                            if (binding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            binding.favouriteImageButton.setBackgroundResource(com.lantarel.CitasClient.R.drawable.ic_favourite_fill);
                            ActivityBarberShopBinding binding2 = BarberShopActivity.this.binding;
                            if (binding2 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            v = binding2.favouriteImageButton;
                            flag = 1;
                        } else {
                            ActivityBarberShopBinding binding3 = BarberShopActivity.this.binding;
                            if (binding3 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            binding3.favouriteImageButton.setBackgroundResource(com.lantarel.CitasClient.R.drawable.ic_favourites_empty);
                            ActivityBarberShopBinding binding4 = BarberShopActivity.this.binding;
                            if (binding4 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            v = binding4.favouriteImageButton;
                            flag = 0;
                        }

                        // The tag holds the current favourite state as 1 or 0, next to the icon,
                        // for code that reads the button.
                        v.setTag(Integer.valueOf(flag));
                        return Unit.INSTANCE;
                    }
                }

                FavouriteStateCallback favouriteStateCallback = new FavouriteStateCallback();
                FirebaseDatabase.getInstance().getReference("favorites").child(uid)
                        .child("hairdressing-salons").child(peluqueriaId).addListenerForSingleValueEvent(new FavouriteStateListener(favouriteStateCallback));
            }
        }
    }

    /**
     * Binds the layout, reads the extras, and starts the shop read and the favourite read before
     * wiring the buttons. The loading dialog shown here stays up until one of the later shop or
     * phone paths hides it.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        View rootView = getLayoutInflater().inflate(com.lantarel.CitasClient.R.layout.activity_barber_shop, null, false);
        // missingId always holds the id being looked up. If any lookup returns null, the nested
        // ifs fall through to the throw at the end, which names the first missing view.
        int missingId = com.lantarel.CitasClient.R.id.allHairdressersButton;
        Button allHairdressersButton = (Button) ViewBinder.findChildViewById(rootView, com.lantarel.CitasClient.R.id.allHairdressersButton);
        if (allHairdressersButton != null) {
            missingId = com.lantarel.CitasClient.R.id.container_linearlayout;
            LinearLayout container_linearlayout = (LinearLayout) ViewBinder.findChildViewById(rootView, com.lantarel.CitasClient.R.id.container_linearlayout);
            if (container_linearlayout != null) {
                missingId = com.lantarel.CitasClient.R.id.favouriteImageButton;
                ImageButton favouriteImageButton = (ImageButton) ViewBinder.findChildViewById(rootView, com.lantarel.CitasClient.R.id.favouriteImageButton);
                if (favouriteImageButton != null) {
                    missingId = com.lantarel.CitasClient.R.id.information_message_textview;
                    TextView information_message_textview = (TextView) ViewBinder.findChildViewById(rootView, com.lantarel.CitasClient.R.id.information_message_textview);
                    if (information_message_textview != null) {
                        missingId = com.lantarel.CitasClient.R.id.information_message_view;
                        LinearLayout information_message_view = (LinearLayout) ViewBinder.findChildViewById(rootView, com.lantarel.CitasClient.R.id.information_message_view);
                        if (information_message_view != null) {
                            missingId = com.lantarel.CitasClient.R.id.instagramButton;
                            ImageButton instagramButton = (ImageButton) ViewBinder.findChildViewById(rootView, com.lantarel.CitasClient.R.id.instagramButton);
                            if (instagramButton != null) {
                                missingId = com.lantarel.CitasClient.R.id.instagramView;
                                LinearLayout instagramView = (LinearLayout) ViewBinder.findChildViewById(rootView, com.lantarel.CitasClient.R.id.instagramView);
                                if (instagramView != null) {
                                    missingId = com.lantarel.CitasClient.R.id.llamarPeluqueriaButton;
                                    ImageButton llamarPeluqueriaButton = (ImageButton) ViewBinder.findChildViewById(rootView, com.lantarel.CitasClient.R.id.llamarPeluqueriaButton);
                                    if (llamarPeluqueriaButton != null) {
                                        missingId = com.lantarel.CitasClient.R.id.locationPeluqueriaButton;
                                        ImageButton locationPeluqueriaButton = (ImageButton) ViewBinder.findChildViewById(rootView, com.lantarel.CitasClient.R.id.locationPeluqueriaButton);
                                        if (locationPeluqueriaButton != null) {
                                            missingId = com.lantarel.CitasClient.R.id.logoImageView;
                                            ImageView logoImageView = (ImageView) ViewBinder.findChildViewById(rootView, com.lantarel.CitasClient.R.id.logoImageView);
                                            if (logoImageView != null) {
                                                missingId = com.lantarel.CitasClient.R.id.nombrePeluqueriaTextView;
                                                TextView nombrePeluqueriaTextView = (TextView) ViewBinder.findChildViewById(rootView, com.lantarel.CitasClient.R.id.nombrePeluqueriaTextView);
                                                if (nombrePeluqueriaTextView != null) {
                                                    missingId = com.lantarel.CitasClient.R.id.numberOfPenaltiesTextView;
                                                    TextView numberOfPenaltiesTextView = (TextView) ViewBinder.findChildViewById(rootView, com.lantarel.CitasClient.R.id.numberOfPenaltiesTextView);
                                                    if (numberOfPenaltiesTextView != null) {
                                                        missingId = com.lantarel.CitasClient.R.id.penaltiesImageButton;
                                                        ImageView penaltiesImageButton = (ImageView) ViewBinder.findChildViewById(rootView, com.lantarel.CitasClient.R.id.penaltiesImageButton);
                                                        if (penaltiesImageButton != null) {
                                                            missingId = com.lantarel.CitasClient.R.id.penaltyView;
                                                            CoordinatorLayout penaltyView = (CoordinatorLayout) ViewBinder.findChildViewById(rootView, com.lantarel.CitasClient.R.id.penaltyView);
                                                            if (penaltyView != null) {
                                                                missingId = com.lantarel.CitasClient.R.id.phoneVerificationButton;
                                                                Button phoneVerificationButton = (Button) ViewBinder.findChildViewById(rootView, com.lantarel.CitasClient.R.id.phoneVerificationButton);
                                                                if (phoneVerificationButton != null) {
                                                                    missingId = com.lantarel.CitasClient.R.id.phoneVerificationView;
                                                                    LinearLayout phoneVerificationView = (LinearLayout) ViewBinder.findChildViewById(rootView, com.lantarel.CitasClient.R.id.phoneVerificationView);
                                                                    if (phoneVerificationView != null) {
                                                                        missingId = com.lantarel.CitasClient.R.id.recyclerView_peluqueros;
                                                                        RecyclerView recyclerView_peluqueros = (RecyclerView) ViewBinder.findChildViewById(rootView, com.lantarel.CitasClient.R.id.recyclerView_peluqueros);
                                                                        if (recyclerView_peluqueros != null) {
                                                                            missingId = com.lantarel.CitasClient.R.id.seleccionPeluqueroLinearLayout;
                                                                            LinearLayout seleccionPeluqueroLinearLayout = (LinearLayout) ViewBinder.findChildViewById(rootView, com.lantarel.CitasClient.R.id.seleccionPeluqueroLinearLayout);
                                                                            if (seleccionPeluqueroLinearLayout != null) {
                                                                                missingId = com.lantarel.CitasClient.R.id.separatorLogoView;
                                                                                View separatorLogoView = ViewBinder.findChildViewById(rootView, com.lantarel.CitasClient.R.id.separatorLogoView);
                                                                                if (separatorLogoView != null) {
                                                                                    // The root of activity_barber_shop is expected to be
                                                                                    // a ConstraintLayout. Any other root type fails this
                                                                                    // cast with ClassCastException.
                                                                                    ConstraintLayout contentView = (ConstraintLayout) rootView;
                                                                                    ActivityBarberShopBinding layoutViews = new ActivityBarberShopBinding(contentView, allHairdressersButton, container_linearlayout, favouriteImageButton, information_message_textview, information_message_view, instagramButton, instagramView, llamarPeluqueriaButton, locationPeluqueriaButton, logoImageView, nombrePeluqueriaTextView, numberOfPenaltiesTextView, penaltiesImageButton, penaltyView, phoneVerificationButton, phoneVerificationView, recyclerView_peluqueros, seleccionPeluqueroLinearLayout, separatorLogoView);
                                                                                    // The binding is stored before setContentView and
                                                                                    // before any callback is started, so every later
                                                                                    // access finds it set.
                                                                                    this.binding = layoutViews;

                                                                                    setContentView(contentView);

                                                                                    // With no extras, all three values below are null.
                                                                                    // barberShopId then becomes the text "null", and the
                                                                                    // shop read looks up that key.
                                                                                    Bundle extras = getIntent().getExtras();
                                                                                    String idPeluqueria = null;
                                                                                    if (extras != null) {
                                                                                        idPeluqueria = extras.getString("idPeluqueria");
                                                                                    }

                                                                                    if (extras != null) {
                                                                                        this.fastStartHairdresserUid = extras.getString("uidPeluqueroFastStart");
                                                                                    } else {
                                                                                        this.fastStartHairdresserUid = null;
                                                                                    }

                                                                                    if (extras != null) {
                                                                                        this.waitingListDay = extras.getString("waitingListNotificationDay");
                                                                                    } else {
                                                                                        this.waitingListDay = null;
                                                                                    }

                                                                                    this.barberShopId = String.valueOf(idPeluqueria);

                                                                                    // Shows the up arrow and an empty title when the
                                                                                    // theme provides an action bar; otherwise both are
                                                                                    // skipped.
                                                                                    if (getSupportActionBar() != null) {
                                                                                        ActionBar actionBar = getSupportActionBar();
                                                                                        if (actionBar != null) {
                                                                                            actionBar.setDisplayHomeAsUpEnabled(true);
                                                                                        }

                                                                                        ActionBar titleActionBar = getSupportActionBar();
                                                                                        if (titleActionBar != null) {
                                                                                            titleActionBar.setTitle("");
                                                                                        }
                                                                                    }
                                                                                    // Must come before the show call below and before
                                                                                    // any callback that reads the dialog, since
                                                                                    // getLoadingDialog throws while the field is null.
                                                                                    this.loadingDialog = new LoadingDialogView(this);

                                                                                    FirebaseAuth firebaseAuth = FirebaseAuth.getInstance();
                                                                                    Intrinsics.checkNotNullExpressionValue(firebaseAuth, "getInstance()");

                                                                                    FirebaseUser firebaseUser = firebaseAuth.getCurrentUser();
                                                                                    // With no signed-in user this stores the text
                                                                                    // "null", not a null reference.
                                                                                    this.userUid = String.valueOf(firebaseUser != null ? firebaseUser.getUid() : null);

                                                                                    ActivityBarberShopBinding binding = this.binding;
                                                                                    if (binding == null) {
                                                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                        throw null;
                                                                                    }

                                                                                    // Two columns. The adapter is set later, by the
                                                                                    // hairdressers callback.
                                                                                    binding.recyclerViewPeluqueros.setLayoutManager(new GridLayoutManager(this, 2));
                                                                                    getLoadingDialog().show();

                                                                                    String salonId = String.valueOf(this.barberShopId);
                                                                                    MilestoneResultHandler handler = new MilestoneResultHandler(this);
                                                                                    // Single-value read of
                                                                                    // hairdressing-salons/<salonId>. The result reaches
                                                                                    // this activity through MilestoneResultHandler,
                                                                                    // which holds a reference to it.
                                                                                    FirebaseDatabase.getInstance().getReference("hairdressing-salons").child(salonId).addListenerForSingleValueEvent(new SalonCallback(salonId, handler));
                                                                                    // Starts in parallel with the shop read and does not
                                                                                    // depend on its result.
                                                                                    loadFavouriteState();

                                                                                    ActivityBarberShopBinding layoutViews1 = this.binding;
                                                                                    if (layoutViews1 == null) {
                                                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                        throw null;
                                                                                    }
                                                                                    // Each button gets a new listener built from this
                                                                                    // activity and a small int. The same int values
                                                                                    // appear in both listener classes, so each class and
                                                                                    // int pair maps to one button here: call 0,
                                                                                    // favourite 1, all hairdressers 2, phone
                                                                                    // verification 3.
                                                                                    layoutViews1.llamarPeluqueriaButton.setOnClickListener(new BarberShopClickListener(this, 0));

                                                                                    ActivityBarberShopBinding layoutViews2 = this.binding;
                                                                                    if (layoutViews2 == null) {
                                                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                        throw null;
                                                                                    }
                                                                                    // BarberShopClickListener2 is used for location 0,
                                                                                    // Instagram 1 and penalties 2.
                                                                                    layoutViews2.locationPeluqueriaButton.setOnClickListener(new BarberShopClickListener2(this, 0));

                                                                                    ActivityBarberShopBinding layoutViews3 = this.binding;
                                                                                    if (layoutViews3 == null) {
                                                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                        throw null;
                                                                                    }
                                                                                    layoutViews3.favouriteImageButton.setOnClickListener(new BarberShopClickListener(this, 1));

                                                                                    ActivityBarberShopBinding layoutViews4 = this.binding;
                                                                                    if (layoutViews4 == null) {
                                                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                        throw null;
                                                                                    }
                                                                                    layoutViews4.instagramButton.setOnClickListener(new BarberShopClickListener2(this, 1));

                                                                                    ActivityBarberShopBinding layoutViews5 = this.binding;
                                                                                    if (layoutViews5 == null) {
                                                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                        throw null;
                                                                                    }
                                                                                    layoutViews5.allHairdressersButton.setOnClickListener(new BarberShopClickListener(this, 2));

                                                                                    ActivityBarberShopBinding layoutViews6 = this.binding;
                                                                                    if (layoutViews6 == null) {
                                                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                        throw null;
                                                                                    }
                                                                                    layoutViews6.penaltiesImageButton.setOnClickListener(new BarberShopClickListener2(this, 2));

                                                                                    ActivityBarberShopBinding layoutViews7 = this.binding;
                                                                                    if (layoutViews7 == null) {
                                                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                        throw null;
                                                                                    }
                                                                                    layoutViews7.phoneVerificationButton.setOnClickListener(new BarberShopClickListener(this, 3));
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
        // Reached only when a lookup above returned null. getResourceName turns missingId into its
        // full resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        if (item.getItemId() == 16908332) {
            finish();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Sets alpha to 0 before making the view visible, so it does not flash at full opacity. It
     * then animates to 1 over 300 ms and clears any listener left on the view's animator.
     */
    public static void fadeIn(View view) {
        view.setAlpha(0.0f);
        view.setVisibility(View.VISIBLE);
        view.animate().alpha(1.0f).setDuration(300L).setListener(null);
    }

    /**
     * Removes three fast-start keys from the private HAIRDRESSER_FAST_START preferences, so the
     * same fast start does not apply again when the screen is next opened.
     */
    public static final void clearFastStartPrefs(BarberShopActivity barberShopActivity) {
        SharedPreferences sharedPreferences = barberShopActivity.getSharedPreferences("HAIRDRESSER_FAST_START", 0);
        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "context.getSharedPrefere\u2026ME, Context.MODE_PRIVATE)");
        SharedPreferences.Editor editor = sharedPreferences.edit();
        Intrinsics.checkNotNullExpressionValue(editor, "sharedPreferences.edit()");
        editor.remove("barber_shop_id");
        editor.remove("hairdresser_uid");
        editor.remove("KEY_FAST_START_TYPE");
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // an immediate read already sees the keys gone.
        editor.apply();
    }

    /**
     * Looks up the name and photo views once per inflated cell. Either can be null if the cell
     * layout lacks that id, which is why binding checks them.
     */
    public final class HairdresserViewHolder extends RecyclerView.ViewHolder {
        public View root;
        public TextView nameTextView;
        public ImageView photoImageView;

        public HairdresserViewHolder(View view) {
            super(view);

            this.root = view;
            this.nameTextView = (TextView) view.findViewById(com.lantarel.CitasClient.R.id.profileNameTextView);
            this.photoImageView = (ImageView) this.root.findViewById(com.lantarel.CitasClient.R.id.image_peluquero_ImageView);
        }
    }

    /**
     * Shows the list of position-hairdresser tuples it was given. It keeps that same list
     * reference, so changes to the list show up only after the adapter is notified.
     */
    public final class HairdresserAdapter extends RecyclerView.Adapter {
        public ArrayList<PositionHairdresserTuple> hairdressers;

        /**
         * The activity parameter is not stored. The adapter reaches the activity through the
         * enclosing-instance reference of this inner class.
         */
        public HairdresserAdapter(BarberShopActivity activity, ArrayList hairdressers) {
            this.hairdressers = hairdressers;
        }

        @Override
        public final int getItemCount() {
            // A null list makes checkNotNull throw NullPointerException, so the adapter must be
            // built with a non-null list.
            ArrayList<PositionHairdresserTuple> hairdressers = this.hairdressers;
            Integer valueOf = hairdressers != null ? Integer.valueOf(hairdressers.size()) : null;
            Intrinsics.checkNotNull(valueOf);

            return valueOf.intValue();
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Intrinsics.checkNotNullParameter(parent, "parent");

            // Inflated with the parent so its layout params resolve, but not attached, because the
            // RecyclerView attaches the cell itself.
            View peluqueroView = LayoutInflater.from(parent.getContext()).inflate(com.lantarel.CitasClient.R.layout.cell_peluquero_simple, parent, false);

            Intrinsics.checkNotNullExpressionValue(peluqueroView, "from(parent.context)\n   \u2026ro_simple, parent, false)");

            return new HairdresserViewHolder(peluqueroView);
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            HairdresserViewHolder viewHolder = (HairdresserViewHolder) holder;
            ArrayList<PositionHairdresserTuple> arrayList = this.hairdressers;
            // Looks up the tuple for this position. The name below must be non-null, or
            // checkNotNull throws.
            PositionHairdresserTuple hairdresser = arrayList != null ? arrayList.get(position) : null;

            TextView nameTextView = viewHolder.nameTextView;
            if (nameTextView != null) {
                String name = null;
                if (hairdresser != null) {
                    User profile = hairdresser.hairdresser;
                    if (profile != null) {
                        name = profile.username;
                    }
                }
                Intrinsics.checkNotNull(name);

                nameTextView.setText(name);
            }

            // The image source is chosen in order: profileImageReference first, then the profile's
            // profileImage, then the chair placeholder. For example a tuple with no reference but
            // a profileImage loads profileImage, and one with neither shows only the placeholder
            // background.
            String profileImage = hairdresser.hairdresser.profileImage;
            String profileImageReference = hairdresser.profileImageReference;
            if (profileImageReference != null) {
                ImageView imageView = viewHolder.photoImageView;
                if (imageView != null) {
                    Context applicationContext = BarberShopActivity.this.getApplicationContext();
                    Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");

                    // Loading uses the application context, not the activity, with the chair
                    // drawable passed as the fallback image.
                    AppUtils.loadImage(imageView, profileImageReference, applicationContext, com.lantarel.CitasClient.R.drawable.ic_sillon);
                }
            } else if (profileImage != null) {
                ImageView imageView2 = viewHolder.photoImageView;
                if (imageView2 != null) {
                    Context applicationContext = BarberShopActivity.this.getApplicationContext();
                    Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");

                    AppUtils.loadImage(imageView2, profileImage, applicationContext, com.lantarel.CitasClient.R.drawable.ic_sillon);
                }
            } else {
                ImageView imageView3 = viewHolder.photoImageView;
                if (imageView3 != null) {
                    // Recycled holders can still carry an earlier hairdresser's photo. Clearing
                    // the drawable before setting the placeholder background stops the old image
                    // from showing through.
                    imageView3.setImageDrawable(null);
                    imageView3.setBackgroundResource(com.lantarel.CitasClient.R.drawable.ic_sillon);
                }
            }

            View view = viewHolder.itemView;
            // A new click listener is built on every bind, so a recycled holder opens the
            // hairdresser now shown in it rather than the one it showed before.
            view.setOnClickListener(new ItemClickListener(viewHolder, hairdresser, BarberShopActivity.this, 0));
        }
    }
}
