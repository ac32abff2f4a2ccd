/*
 * Runs a two-step phone verification screen built with Jetpack Compose. onCreate stores the
 * incoming msisdn extra and installs ActivityRoot, which wraps VerificationContent in the app
 * theme. Content creates the screen state (dialog flags, countdown, request count, country prefix,
 * phone number and SMS code), seeding some of it from the PHONE_VERIFICATION shared preferences,
 * and hands all of it to VerificationStepsContent inside a card. The static composables take the
 * activity as their first argument, and each registers a wrapper so it can be rerun alone. Leaving
 * the success dialog ends the activity with RESULT_OK and the verifiedPhoneNumber extra.
 */
package com.lantarel.CitasClient.activitys.phone_verification;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.activity.compose.ComponentActivityKt;
import androidx.compose.foundation.ScrollKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.text.KeyboardOptions;
import androidx.compose.material3.CardKt;
import androidx.compose.material3.OutlinedTextFieldKt;
import androidx.compose.material3.TextFieldColors;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.compose.LocalLifecycleOwnerKt;

import com.lantarel.CitasClient.App;

import app.about.CommonWidgetsKt;
import app.about.CountryPickerDialogs;
import app.appointments.AppHelpers;
import app.booking.CountryCode;
import app.booking.PhoneNumber;
import app.compose.ComposeCalls;
import app.screens.TextButtonKt;
import app.screens.TopBarKt;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

import theme.AppColors;
import theme.ThemeKt;

public final class PhoneVerificationActivity extends ComponentActivity {
    public static final int DEFAULT_VALUE;
    /**
     * Holds the currentMsisdn extra read in onCreate; it is null when the intent has no extras or
     * no such key.
     */
    public String msisdn;

    /**
     * Builds the whole screen and its state as a fixed sequence of remembered slots. The composer
     * matches stored values by call position, so adding, removing or reordering rememberSaved
     * calls or replaceable groups changes which stored value each call gets back. changed is only
     * forwarded, with bit 0 added, to the recomposition callback at the end.
     */
    public final void Content(Composer composer, final int changed) {
        Composer composerImpl = composer.startRestartGroup(1605402261);
        // Despite its name, this only drives the LoadingIndicator near the end of this method. It
        // starts false.
        final MutableState errorFlag = (MutableState) ComposeCalls.rememberSaved(ErrorFlagProvider.INSTANCE, composerImpl, 0);
        // Visibility of the dialog announcing that an SMS is on its way. It starts false, the card
        // content receives it as sentDialog, and both dialog buttons reset it through the actions
        // built below.
        final MutableState sentDialogVisible = (MutableState) ComposeCalls.rememberSaved(FalseStateProvider.INSTANCE, composerImpl, 0);
        boolean boxCountry = (Boolean) sentDialogVisible.getValue();
        // Remember pattern used throughout this class: the stored action is reused until the keyed
        // state object differs from the one seen on the previous pass, so the callback always
        // points at the live state. On the first pass rememberedValue returns the empty marker,
        // and a new action is created and stored.
        composerImpl.startReplaceableGroup(1157296644);
        boolean changed_1 = composerImpl.changed(sentDialogVisible);
        Object action = composerImpl.rememberedValue();
        if (changed_1 || action == Composer.Companion.getEmpty()) {
            action = new HideSentDialogAction(sentDialogVisible);
            composerImpl.updateRememberedValue(action);
        }
        composerImpl.endReplaceableGroup();
        Function0 onDismiss = (Function0) action;
        composerImpl.startReplaceableGroup(1157296644);
        boolean changed_2 = composerImpl.changed(sentDialogVisible);
        Object action_1 = composerImpl.rememberedValue();
        if (changed_2 || action_1 == Composer.Companion.getEmpty()) {
            action_1 = new ConfirmSentDialogAction(sentDialogVisible);
            composerImpl.updateRememberedValue(action_1);
        }
        composerImpl.endReplaceableGroup();
        // Shown only while sentDialogVisible is true. Both callbacks write false, so either button
        // closes it.
        CountryPickerDialogs.ConfirmDialog(boxCountry, "\ud83e\udd16 En breve recibir\u00e1s un SMS con el c\u00f3digo.",
                "*Usa el c\u00f3digo en el paso dos para verificar el tel\u00e9fono.", "Ok", null, onDismiss,
                (Function0) action_1, composerImpl, 28080);
        // Flag for the success dialog; the card content gets the same object as verifiedDialog.
        final MutableState verifiedState = (MutableState) ComposeCalls.rememberSaved(SuccessFlagProvider.INSTANCE, composerImpl, 0);
        boolean verified = (Boolean) verifiedState.getValue();
        // VerifiedDismissAction and VerifiedCloseAction do the same thing: hide the success
        // dialog, return -1 (Activity.RESULT_OK) with verifiedPhoneNumber set to true, and finish.
        // Leaving the dialog by either button therefore ends the activity.
        final class VerifiedDismissAction extends Lambda<Object> implements Function0<Object> {
            @Override
            public final Object invoke() {
                MutableState<Boolean> dialogState = verifiedState;
                int stable = PhoneVerificationActivity.DEFAULT_VALUE;
                dialogState.setValue(Boolean.FALSE);
                Activity activity = PhoneVerificationActivity.this;
                activity.getClass();
                activity.setResult(-1, new Intent().putExtra("verifiedPhoneNumber", true));
                activity.finish();
                return Unit.INSTANCE;
            }

            public VerifiedDismissAction() {
                super(0);
            }
        }
        VerifiedDismissAction dismissCallback = new VerifiedDismissAction();
        final class VerifiedCloseAction extends Lambda<Object> implements Function0<Object> {
            @Override
            public final Object invoke() {
                MutableState<Boolean> dialogState = verifiedState;
                int stable = PhoneVerificationActivity.DEFAULT_VALUE;
                dialogState.setValue(Boolean.FALSE);
                Activity activity = PhoneVerificationActivity.this;
                activity.getClass();
                activity.setResult(-1, new Intent().putExtra("verifiedPhoneNumber", true));
                activity.finish();
                return Unit.INSTANCE;
            }

            public VerifiedCloseAction() {
                super(0);
            }
        }
        VerifiedCloseAction closeCallback = new VerifiedCloseAction();
        final MutableState verifiedStateAlias = verifiedState;
        CountryPickerDialogs.ConfirmDialog(verified, "\ud83e\udd16 Tel\u00e9fono verificado correctamente.", "", "Ok", null,
                (Function0) dismissCallback, (Function0) closeCallback, composerImpl, 28080);
        // Seconds left before another code can be requested. It starts at 0 and is rewritten by
        // ResendCountdownTimer on each tick.
        final MutableState countdownSeconds = (MutableState) ComposeCalls.rememberSaved(ZeroLongProvider.INSTANCE, composerImpl, 0);
        // Seeds the request counter from the contadorSolicitudes preference in PHONE_VERIFICATION
        // (mode 0 is MODE_PRIVATE). An absent key gives 0, so the counter starts at zero.
        final class SavedRequestCountProvider extends Lambda<Object> implements Function0<Object> {
            @Override
            public final Object invoke() {
                Context context = PhoneVerificationActivity.this;
                Intrinsics.checkNotNullParameter(context, "context");
                return SnapshotStateKt.mutableStateOf(context.getSharedPreferences("PHONE_VERIFICATION", 0).getInt("contadorSolicitudes", 0), SnapshotStateKt.structuralEqualityPolicy());
            }

            public SavedRequestCountProvider() {
                super(0);
            }
        }
        final MutableState attemptsCount = (MutableState) ComposeCalls.rememberSaved(new SavedRequestCountProvider(), composerImpl, 0);
        // The timer object is remembered across runs of Content. It writes into countdownSeconds,
        // which survives those runs.
        composerImpl.startReplaceableGroup(1157296644);
        boolean changed_timer = composerImpl.changed(countdownSeconds);
        Object rememberedTimer = composerImpl.rememberedValue();
        // A new timer is created only if countdownSeconds turns into a different state object. A
        // newly created CountDownTimer does not run until start() is called on it.
        if (changed_timer || rememberedTimer == Composer.Companion.getEmpty()) {
            rememberedTimer = new ResendCountdownTimer(countdownSeconds);
            composerImpl.updateRememberedValue(rememberedTimer);
        }
        composerImpl.endReplaceableGroup();
        final ResendCountdownTimer countdownTimer = (ResendCountdownTimer) rememberedTimer;
        // Keyed on the timer instance, so the stop handler always refers to the timer currently
        // remembered.
        composerImpl.startReplaceableGroup(1157296644);
        boolean changed_3 = composerImpl.changed(countdownTimer);
        Object lifecycleHandler = composerImpl.rememberedValue();
        if (changed_3 || lifecycleHandler == Composer.Companion.getEmpty()) {
            lifecycleHandler = new LifecycleStopHandler(countdownTimer);
            composerImpl.updateRememberedValue(lifecycleHandler);
        }
        composerImpl.endReplaceableGroup();
        // Registers LifecycleStopHandler on the current lifecycle owner. The
        // LifecycleObserverDisposable produced there is what Compose disposes when the owner
        // changes or this call leaves composition.
        OnLifecycleEvent((Function2) lifecycleHandler, composerImpl, 64);
        final Context context = composerImpl.consume(AndroidCompositionLocals_androidKt.getLocalContext());
        // The CountryCodes array is read and parsed on every run of Content, not remembered; the
        // parsed list goes to the card content as countryList.
        String[] list = context.getResources().getStringArray(com.lantarel.CitasClient.R.array.CountryCodes);
        Intrinsics.checkNotNullExpressionValue(list, "context.resources.getStr\u2026ray(R.array.CountryCodes)");
        final ArrayList countries = AppHelpers.parseCountryOptions(list);
        // Chooses the initial dialing prefix. A stored countryCode preference wins; failing that,
        // the prefix mapped to the device locale's country is used; failing both, an empty string.
        final class SavedCountryProvider extends Lambda<Object> implements Function0<Object> {
            @Override
            public final Object invoke() {
                Context context = PhoneVerificationActivity.this;
                Intrinsics.checkNotNullParameter(context, "context");
                SharedPreferences sharedPreferences = context.getSharedPreferences("PHONE_VERIFICATION", 0);
                String[] codes = context.getResources()
                        .getStringArray(com.lantarel.CitasClient.R.array.CountryCodes);
                Intrinsics.checkNotNullExpressionValue(codes, "context.resources.getStr\u2026ray(R.array.CountryCodes)");
                // Maps each country identifier to its dialing prefix
                LinkedHashMap map = new LinkedHashMap<>();
                // Each entry is split on commas: part 0 is the number and part 1 the country key,
                // so an entry "34,ES" maps "ES" to "+34". An entry without a comma makes
                // parts.get(1) throw, and a repeated key keeps the last entry's prefix.
                for (String entry : codes) {
                    List parts = StringsKt.split(entry, new String[]{","}, false, 0);
                    String dialCode = new StringBuilder().append('+').append(StringsKt.trim((String) parts.get(0)).toString())
                            .toString();
                    map.put(StringsKt.trim((String) parts.get(1)).toString(), dialCode);
                }
                // A locale whose country matches no key, including one with no country at all,
                // leaves map.get returning null, and the fallback below applies.
                String country = Locale.getDefault().getCountry();
                Intrinsics.checkNotNullExpressionValue(country, "getDefault().country");
                String defaultCode = (String) map.get(StringsKt.trim(country).toString());
                if (defaultCode == null) {
                    defaultCode = "";
                }
                String string = sharedPreferences.getString("countryCode", defaultCode);
                // getString yields the stored value or defaultCode; the null check also covers a
                // null stored value.
                return SnapshotStateKt.mutableStateOf(string != null ? string : defaultCode, SnapshotStateKt.structuralEqualityPolicy());
            }

            public SavedCountryProvider() {
                super(0);
            }
        }
        final MutableState countryCodeState = (MutableState) ComposeCalls.rememberSaved(new SavedCountryProvider(), composerImpl, 0);
        // Seeds the phone field from the phoneNumber preference, or with an empty string when none
        // is stored.
        final class SavedPhoneProvider extends Lambda<Object> implements Function0<Object> {
            @Override
            public final Object invoke() {
                Context context = PhoneVerificationActivity.this;
                Intrinsics.checkNotNullParameter(context, "context");
                String string = context.getSharedPreferences("PHONE_VERIFICATION", 0).getString("phoneNumber", "");
                return SnapshotStateKt.mutableStateOf(string != null ? string : "", SnapshotStateKt.structuralEqualityPolicy());
            }

            public SavedPhoneProvider() {
                super(0);
            }
        }
        final MutableState phoneNumberState = (MutableState) ComposeCalls.rememberSaved(new SavedPhoneProvider(), composerImpl, 0);
        // The SMS code starts empty; no preference is read for it.
        final MutableState smsCodeState = (MutableState) ComposeCalls.rememberSaved(EmptyStringProvider.INSTANCE, composerImpl, 0);
        Modifier modifier = SizeKt.fillMaxSize(Modifier.Companion, 1.0f);
        long color = AppColors.primary;
        // Body of the surface. It is skipped when the flags mark it unchanged and the composer
        // allows skipping. Otherwise it lays out a scrollable column with the top bar, an icon and
        // a card holding VerificationStepsContent, followed by the loading indicator.
        final class ActivityContent extends Lambda<Object> implements Function2<Object, Object, Object> {
            @Override
            public final Object invoke(Object p1, Object p2) {
                Composer innerComposer = (Composer) p1;
                // With p2 = 2 (inputs unchanged), 2 & 0xb is 2, so a skipping composer jumps past
                // the body. p2 = 3 sets the force bit, gives 3, and redraws.
                if ((((Number) p2).intValue() & 0xb) == 2 && innerComposer.getSkipping()) {
                    innerComposer.skipToGroupEnd();
                } else {
                    Modifier.Companion companion = Modifier.Companion;
                    // The column fills the width, is padded by 8 and scrolls vertically with a
                    // scroll state remembered from position 0.
                    Modifier columnModifier = ScrollKt.verticalScroll(ComposeCalls.padding(SizeKt.fillMaxWidth(companion, 1.0f), 8), ScrollKt.rememberScrollState(0, innerComposer, 0, 1), true, null, false);
                    PhoneVerificationActivity activity = PhoneVerificationActivity.this;
                    List<CountryCode> countryList = (List) countries;
                    MutableState<String> country = countryCodeState;
                    MutableState<String> phone = phoneNumberState;
                    MutableState<String> smsCode = smsCodeState;
                    MutableState<Integer> attempts = attemptsCount;
                    MutableState<Long> countdown = countdownSeconds;
                    MutableState<Boolean> error = errorFlag;
                    ResendCountdownTimer timer = countdownTimer;
                    MutableState<Boolean> sentDialog = sentDialogVisible;
                    Context localContext = context;
                    MutableState<Boolean> verifiedDialog = verifiedStateAlias;
                    ColumnKt.Column(columnModifier, Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), (columnScope, columnComposer, columnChanged) -> {
                    TopBarKt.TopBar("Verificaci\u00f3n de tel\u00e9fono / 2 pasos", null, new FinishActivityAction(activity), columnComposer, 6, 2);
                    CommonWidgetsKt.defaultIcon(10, columnComposer, 6);
                    // VerificationStepsContent receives every state created above, so the steps
                    // inside the card read and write the very objects that the dialogs in Content
                    // observe.
                    CardKt.Card(SizeKt.fillMaxWidth(companion, 1.0f), null, null, null, null,
                            (Function3) ComposableLambdaKt.composableLambda(columnComposer, 1437792946, true,
                            new VerificationStepsContent(activity, countryList, country, phone, smsCode, attempts,
                                    countdown, error, timer, sentDialog, localContext, verifiedDialog)), columnComposer,
                            196614, 30);
                    return Unit.INSTANCE;
                    }, innerComposer, 0, 0);
                    State<Boolean> errorState = errorFlag;
                    int stable = PhoneVerificationActivity.DEFAULT_VALUE;
                    // Composed after the column inside the same surface.
                    CountryPickerDialogs.LoadingIndicator(errorState.getValue(), innerComposer, 0);
                }
                return Unit.INSTANCE;
            }

            public ActivityContent() {
                super(2);
            }
        }
        ActivityContent content = new ActivityContent();
        // The surface content is wrapped in a keyed composable lambda so the composer can track it
        // across recompositions.
        ComposeCalls.surface(modifier, color, (Function2) ComposableLambdaKt.composableLambda(composerImpl, -1090364199, true, content), composerImpl, 0);
        ScopeUpdateScope scopeUpdate = composerImpl.endRestartGroup();
        // When endRestartGroup returns a scope, RecomposeContent is stored in it so the runtime
        // can rerun Content by itself. It passes the original flags with bit 0 set, which forces
        // the body to run.
        if (scopeUpdate != null) {
            final class RecomposeContent extends Lambda<Object> implements Function2<Object, Object, Object> {
                @Override
                public final Object invoke(Object p1, Object p2) {
                    Composer innerComposer = (Composer) p1;
                    ((Number) p2).intValue();
                    PhoneVerificationActivity.this.Content(innerComposer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                    return Unit.INSTANCE;
                }

                public RecomposeContent() {
                    super(2);
                }
            }
            RecomposeContent callback = new RecomposeContent();
            scopeUpdate.updateScope((Function2) callback);
        }
    }

    /**
     * Forwards lifecycle events of the current LocalLifecycleOwner to onEvent. Both onEvent and
     * the owner pass through rememberUpdatedState, so the registered observer always calls the
     * newest onEvent, while registration is redone only when the owner itself changes.
     */
    public final void OnLifecycleEvent(final Function2<? super LifecycleOwner, ? super Lifecycle.Event, Unit> onEvent,
            Composer composer, final int changed) {
        Intrinsics.checkNotNullParameter(onEvent, "onEvent");
        Composer composerImpl = composer.startRestartGroup(-1894770385);
        int dirty = changed;
        // If the caller left the low flags at zero, the callback's identity is compared: a new
        // instance adds 4 and the same instance adds 2. The same instance gives dirty 2, and 2 &
        // 11 is 2, so a skipping composer skips; a new instance gives 4, and 4 & 11 is 0, so the
        // body runs.
        if ((changed & 14) == 0) {
            dirty |= composerImpl.changedInstance(onEvent) ? 4 : 2;
        }
        if ((dirty & 11) != 2 || !composerImpl.getSkipping()) {
            // lifecycleOwnerState holds onEvent, not an owner; currentOwner holds the owner.
            State lifecycleOwnerState = SnapshotStateKt.rememberUpdatedState(onEvent, composerImpl, 0);
            State currentOwner = SnapshotStateKt.rememberUpdatedState(composerImpl.consume(LocalLifecycleOwnerKt.getLocalLifecycleOwner()), composerImpl, 0);
            Object owner = currentOwner.getValue();
            // The effect lambda is rebuilt when either State object differs from the previous
            // pass.
            composerImpl.startReplaceableGroup(511388516);
            boolean executeDisposable = composerImpl.changed(currentOwner);
            boolean changed_1 = executeDisposable | composerImpl.changed(lifecycleOwnerState);
            Object effect = composerImpl.rememberedValue();
            if (changed_1 || effect == Composer.Companion.getEmpty()) {
                effect = new LifecycleObserverEffect(currentOwner, lifecycleOwnerState);
                composerImpl.updateRememberedValue(effect);
            }
            composerImpl.endReplaceableGroup();
            // Keyed on the owner value. When the owner changes, the previous result is disposed
            // and the effect runs again against the new owner's lifecycle. A new onEvent alone
            // re-registers nothing, because the observer reads the State on every event.
            EffectsKt.DisposableEffect(owner, (Function1) effect, composerImpl, 0);
        } else {
            composerImpl.skipToGroupEnd();
        }
        ScopeUpdateScope scopeUpdate = composerImpl.endRestartGroup();
        if (scopeUpdate != null) {
            // Reruns OnLifecycleEvent alone with the same callback and the original flags plus bit
            // 0.
            final class LifecycleEffectRecompose extends Lambda<Object> implements Function2<Object, Object, Object> {
                @Override
                public final Object invoke(Object p1, Object p2) {
                    Composer innerComposer = (Composer) p1;
                    ((Number) p2).intValue();
                    PhoneVerificationActivity.this.OnLifecycleEvent(onEvent, innerComposer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                    return Unit.INSTANCE;
                }

                public LifecycleEffectRecompose() {
                    super(2);
                }
            }

            LifecycleEffectRecompose callback = new LifecycleEffectRecompose();
            scopeUpdate.updateScope((Function2) callback);
        }
    }

    /**
     * Root content installed by onCreate. Unless the flags allow skipping, it applies AppTheme,
     * with false as its first argument, around VerificationContent for this activity.
     */
    final class ActivityRoot extends Lambda<Object> implements Function2<Object, Object, Object> {

        @Override
        public final Object invoke(Object p1, Object p2) {
            Composer compose = (Composer) p1;
            if ((((Number) p2).intValue() & 0xb) == 2 && compose.getSkipping()) {
                compose.skipToGroupEnd();
            } else {
                ThemeKt.AppTheme(false, (Function2) ComposableLambdaKt.composableLambda(compose, 447599575, true, new VerificationContent(PhoneVerificationActivity.this)), compose, 48, 0);
            }
            return Unit.INSTANCE;
        }

        public ActivityRoot() {
            super(2);
        }
    }

    @Override
    public final void onCreate(Bundle bl) {
        super.onCreate(bl);
        Intent intent = this.getIntent();
        Bundle bundle = intent.getExtras();
        msisdn = bundle != null ? bundle.getString("currentMsisdn") : null;
        ActivityRoot composeCreator = new ActivityRoot();
        // setContent installs ActivityRoot as the activity's Compose content; the null argument
        // means no parent composition.
        ComponentActivityKt.setContent(this, null, (Function2) ComposableLambdaKt.composableLambdaInstance(-1189542504, true, composeCreator));
    }


    /**
     * Help link with its dialog. The text button gets SetLoadingAction over alertConsumedState,
     * the dialog's dismiss gets ClearLoadingAction over the same state, and that state's value
     * decides whether the dialog is visible. Bit 0 of changed forces the body; otherwise, with no
     * other inputs, it is skipped whenever the composer allows skipping.
     */
    public static final void AssistanceSection(PhoneVerificationActivity vsPhoneActivityV2, Composer composer, int changed) {
        vsPhoneActivityV2.getClass();
        Composer composerImpl = composer.startRestartGroup(38532930);
        if ((changed & 1) != 0 || !composerImpl.getSkipping()) {
            // Starts false, so the dialog is hidden at first.
            MutableState alertConsumedState = (MutableState) ComposeCalls.rememberSaved(FalseValueProvider.INSTANCE, composerImpl, 0);
            StringBuilder str = new StringBuilder("\ud83e\udd16 ");
            Object[] formatArgs = new Object[0];
            Context instance = App.instance;
            // App.instance must be set before this runs. When it is null, the Kotlin helper throws
            // UninitializedPropertyAccessException, and throw null is never reached.
            if (instance == null) {
                Intrinsics.throwUninitializedPropertyAccessException("instance");
                throw null;
            }
            // formatArgs is empty, so the alert string is used without filling any placeholders;
            // the title is that string after a symbol and a space.
            String string = instance.getString(com.lantarel.CitasClient.R.string.ALERT_ASISTENCIA,
                    Arrays.copyOf(formatArgs, formatArgs.length));
            Intrinsics.checkNotNullExpressionValue(string, "App.instance.getString(stringRes, *formatArgs)");
            str.append(string);
            String title = str.toString();
            boolean visible = (Boolean) alertConsumedState.getValue();
            composerImpl.startReplaceableGroup(1157296644);
            boolean changed_1 = composerImpl.changed(alertConsumedState);
            Object clearAction = composerImpl.rememberedValue();
            if (changed_1 || clearAction == Composer.Companion.getEmpty()) {
                clearAction = new ClearLoadingAction(alertConsumedState);
                composerImpl.updateRememberedValue(clearAction);
            }
            composerImpl.endReplaceableGroup();
            CountryPickerDialogs.InfoDialog(title, "", visible, (Function0) clearAction, composerImpl, 48);
            Modifier modifier = SizeKt.fillMaxWidth(Modifier.Companion, 1.0f);
            composerImpl.startReplaceableGroup(1157296644);
            boolean changed_2 = composerImpl.changed(alertConsumedState);
            Object clearAction_1 = composerImpl.rememberedValue();
            if (changed_2 || clearAction_1 == Composer.Companion.getEmpty()) {
                clearAction_1 = new SetLoadingAction(alertConsumedState);
                composerImpl.updateRememberedValue(clearAction_1);
            }
            composerImpl.endReplaceableGroup();
            CommonWidgetsKt.textButton(0L, 3, modifier, "\u00bfNo recibes ning\u00fan SMS? - Ayuda", (Function0) clearAction_1, composerImpl, 3456, 1);
        } else {
            composerImpl.skipToGroupEnd();
        }
        ScopeUpdateScope endUpdate = composerImpl.endRestartGroup();
        if (endUpdate != null) {
            // AssistanceRecompose gets the activity and the original flags so this section can be
            // rerun by itself.
            endUpdate.updateScope(new AssistanceRecompose(vsPhoneActivityV2, changed));
        }
    }

    /**
     * Text field for the SMS code. It keeps its own text state, and each edit goes through
     * TrimmedStringForwarder, which holds onCodeEntered and that state.
     */
    public static final void CodeInputField(PhoneVerificationActivity vsPhoneActivityV2, Function1 onCodeEntered, Composer composer, int changed) {
        vsPhoneActivityV2.getClass();
        Composer composerImpl = composer.startRestartGroup(-1746403534);
        int dirty = changed;
        if ((changed & 14) == 0) {
            dirty |= composerImpl.changedInstance(onCodeEntered) ? 4 : 2;
        }
        if ((dirty & 11) != 2 || !composerImpl.getSkipping()) {
            // The field's own text state, seeded by EmptyStringDefault.
            MutableState codeState = (MutableState) ComposeCalls.rememberSaved(EmptyStringDefault.INSTANCE, composerImpl, 0);
            Modifier modifier = SizeKt.fillMaxWidth(Modifier.Companion, 1.0f);
            String value = (String) codeState.getValue();
            KeyboardOptions keyboardOptions = ComposeCalls.keyboardOptions(3);
            composerImpl.startReplaceableGroup(511388516);
            boolean changed_1 = composerImpl.changed(codeState);
            boolean changed_2 = changed_1 | composerImpl.changed(onCodeEntered);
            Object nextAction = composerImpl.rememberedValue();
            // Rebuilt when either the code state or the callback changes, so edits always reach
            // the current onCodeEntered.
            if (changed_2 || nextAction == Composer.Companion.getEmpty()) {
                nextAction = new TrimmedStringForwarder(onCodeEntered, codeState);
                composerImpl.updateRememberedValue(nextAction);
            }
            composerImpl.endReplaceableGroup();
            // The field displays codeState's value, so the text shown follows whatever is written
            // into that state.
            OutlinedTextFieldKt.OutlinedTextField(value, (Function1<String, Unit>) nextAction, modifier, false, false, null, TextStyles.CODE_LABEL, null, null, null,
                    null, null, null, false, null, keyboardOptions, null, false, 0, 0, null, null, null, composerImpl, 0, 0, 0, 8355768);
        } else {
            composerImpl.skipToGroupEnd();
        }
        ScopeUpdateScope endUpdate = composerImpl.endRestartGroup();
        if (endUpdate != null) {
            endUpdate.updateScope(new CodeInputRecompose(vsPhoneActivityV2, onCodeEntered, changed));
        }
    }

    /**
     * Prefix and phone fields together with the country picker. Initial values come from input and
     * savedPhone through providers remembered per value. The picker's visibility is
     * isLoadingCountries, and its choice goes through TrimmedStringHandler holding
     * onCountrySelected and countryCodeState. It checks no change flags, so its body never skips.
     */
    public static final void VerificationScreen(PhoneVerificationActivity vsPhoneActivityV2, String input, String savedPhone,
            List countryEntries, Function1 onCountrySelected, Function1 onPhoneChanged, Composer composer, int changed) {
        vsPhoneActivityV2.getClass();
        Composer composerImpl = composer.startRestartGroup(-1265779361);
        Object[] key1Args = new Object[0];
        composerImpl.startReplaceableGroup(1157296644);
        // The provider is rebuilt whenever input differs from the last pass;
        // ConstantStringProvider supplies rememberSaved's initial value.
        boolean changed_1 = composerImpl.changed(input);
        Object countryProvider = composerImpl.rememberedValue();
        if (changed_1 || countryProvider == Composer.Companion.getEmpty()) {
            countryProvider = new ConstantStringProvider(input);
            composerImpl.updateRememberedValue(countryProvider);
        }
        composerImpl.endReplaceableGroup();
        MutableState countryCodeState = (MutableState) ComposeCalls.rememberSaved((Function0) countryProvider, composerImpl, 0);
        Object[] key2Args = new Object[0];
        composerImpl.startReplaceableGroup(1157296644);
        // Same pattern for the number: a new ValueStringProvider whenever savedPhone differs from
        // the last pass.
        boolean changed_2 = composerImpl.changed(savedPhone);
        Object phoneProvider = composerImpl.rememberedValue();
        if (changed_2 || phoneProvider == Composer.Companion.getEmpty()) {
            phoneProvider = new ValueStringProvider(savedPhone);
            composerImpl.updateRememberedValue(phoneProvider);
        }
        composerImpl.endReplaceableGroup();
        MutableState phoneNumberState = (MutableState) ComposeCalls.rememberSaved((Function0) phoneProvider, composerImpl, 0);
        // Shared by the picker and the prefix field. The field's click action and the picker's
        // dismiss action are both built over this one state, which starts false, so the picker is
        // hidden at first.
        MutableState isLoadingCountries = (MutableState) ComposeCalls.rememberSaved(FalseValueFactory.INSTANCE, composerImpl, 0);
        boolean loading = (Boolean) isLoadingCountries.getValue();
        composerImpl.startReplaceableGroup(1157296644);
        boolean changed_3 = composerImpl.changed(isLoadingCountries);
        Object hideAction = composerImpl.rememberedValue();
        if (changed_3 || hideAction == Composer.Companion.getEmpty()) {
            hideAction = new ClearLoadingAction(isLoadingCountries);
            composerImpl.updateRememberedValue(hideAction);
        }
        composerImpl.endReplaceableGroup();
        Function0 action = (Function0) hideAction;
        composerImpl.startReplaceableGroup(511388516);
        boolean changed_4 = composerImpl.changed(countryCodeState);
        boolean changed_5 = changed_4 | composerImpl.changed(onCountrySelected);
        Object selectAction = composerImpl.rememberedValue();
        if (changed_5 || selectAction == Composer.Companion.getEmpty()) {
            // The handler holds countryCodeState, the same state the prefix field below reads for
            // its text.
            selectAction = new TrimmedStringHandler(onCountrySelected, countryCodeState);
            composerImpl.updateRememberedValue(selectAction);
        }
        composerImpl.endReplaceableGroup();
        CountryPickerDialogs.CountryPicker(loading, countryEntries, action, (Function1) selectAction, composerImpl, 64);
        Modifier modifier = SizeKt.fillMaxWidth(Modifier.Companion, 1.0f);
        RowKt.Row(modifier, Arrangement.INSTANCE.getStart(), Alignment.Companion.getTop(), (rowScope, rowComposer, rowChanged) -> {
        String codeValue = (String) countryCodeState.getValue();
        long color = AppColors.primary;
        TextFieldColors colors = ComposeCalls.outlinedTextFieldColors(color, color, color, rowComposer, 0);
        // The prefix field is fixed at width 90, and the phone field next to it takes its default
        // width.
        Modifier flexibleModifier = ComposeCalls.width(Modifier.Companion, 90);
        rowComposer.startReplaceableGroup(1157296644);
        boolean changed_6 = rowComposer.changed(isLoadingCountries);
        Object openAction = rowComposer.rememberedValue();
        if (changed_6 || openAction == Composer.Companion.getEmpty()) {
            openAction = new SetLoadingAction(isLoadingCountries);
            rowComposer.updateRememberedValue(openAction);
        }
        rowComposer.endReplaceableGroup();
        // The prefix field is driven by a click that runs SetLoadingAction. Text typed into it
        // goes to IgnoreStringConsumer, so its value only comes from countryCodeState.
        Modifier clickableModifier = ComposeCalls.clickable(flexibleModifier, (Function0<Unit>) openAction);
        OutlinedTextFieldKt.OutlinedTextField(codeValue, IgnoreStringConsumer.INSTANCE, clickableModifier, false, false, null, TextStyles.COUNTRY_CODE_LABEL,
                null, null, null, null, null, null, false, null, null, null, false, 0, 0, null, null, colors, rowComposer, 0, 0, 0, 4194224);
        CommonWidgetsKt.drawableIcon(8, rowComposer, 6);
        String phoneValue = (String) phoneNumberState.getValue();
        KeyboardOptions keyboardOptions = ComposeCalls.keyboardOptions(3);
        rowComposer.startReplaceableGroup(511388516);
        boolean changed_8 = rowComposer.changed(phoneNumberState);
        boolean changed_9 = changed_8 | rowComposer.changed(onPhoneChanged);
        Object phoneAction = rowComposer.rememberedValue();
        // Rebuilt when phoneNumberState or onPhoneChanged changes, keeping edits tied to the
        // current callback.
        if (changed_9 || phoneAction == Composer.Companion.getEmpty()) {
            phoneAction = new TrimmedStringForwarder(onPhoneChanged, phoneNumberState);
            rowComposer.updateRememberedValue(phoneAction);
        }
        rowComposer.endReplaceableGroup();
        OutlinedTextFieldKt.OutlinedTextField(phoneValue, (Function1<String, Unit>) phoneAction, null, false, false, null, TextStyles.PHONE_LABEL, null, null, null,
                null, null, null, false, null, keyboardOptions, null, false, 0, 0, null, null, null, rowComposer, 0, 0, 0, 8355772);
        return Unit.INSTANCE;
        }, composerImpl, 0, 0);
        ScopeUpdateScope scopeUpdate = composerImpl.endRestartGroup();
        if (scopeUpdate != null) {
            // The wrapper carries all six inputs and the original flags so this screen can be
            // rerun by itself.
            scopeUpdate.updateScope(new CountrySelectorWrapper(vsPhoneActivityV2, input, savedPhone, countryEntries, onCountrySelected,
                    onPhoneChanged, changed));
        }
    }

    /**
     * Request-code area with three dialogs (number already verified, confirm the typed number, no
     * requests left), the request button and a caption showing the requests remaining. Each dialog
     * has its own rememberSaved flag starting false, and RequestCodeAction receives those three
     * flags along with the attempt count, countdown, context and number. It checks no change
     * flags, so it never skips.
     */
    public static final void RequestCodeSection(PhoneVerificationActivity vsPhoneActivityV2, int attemptCount, long countdownSeconds,
            String countryCode, String phoneNumber, Function0 onCodeSent, Composer composer, int changed) {
        vsPhoneActivityV2.getClass();
        Composer composerImpl = composer.startRestartGroup(-1084150028);
        // Rebuilt on each pass from the current prefix and number, then handed to
        // RequestCodeAction.
        PhoneNumber phone = new PhoneNumber(countryCode, phoneNumber, null);
        // Separate from Content's verifiedState: this flag only shows the already-verified notice.
        MutableState phoneVerified = (MutableState) ComposeCalls.rememberSaved(FalseValueSupplier.INSTANCE, composerImpl, 0);
        boolean phoneVerifiedValue = (Boolean) phoneVerified.getValue();
        // The notice text is a marker, the prefix, a space and the number; for example, prefix
        // "+34" and number "600" give "+34 600" after the marker.
        StringBuilder str = new StringBuilder("\ud83d\udc49 ");
        str.append(countryCode);
        str.append(' ');
        str.append(phoneNumber);
        String phoneString = str.toString();
        String stringRes = "Ok";
        String dismissText = null;
        composerImpl.startReplaceableGroup(1157296644);
        boolean changed_1 = composerImpl.changed(phoneVerified);
        // Both buttons of the already-verified dialog get their own ClearLoadingAction over
        // phoneVerified, each in its own remember slot.
        Object dismissAction = composerImpl.rememberedValue();
        if (changed_1 || dismissAction == Composer.Companion.getEmpty()) {
            dismissAction = new ClearLoadingAction(phoneVerified);
            composerImpl.updateRememberedValue(dismissAction);
        }
        composerImpl.endReplaceableGroup();
        Function0 onDismissCallback = (Function0) dismissAction;
        composerImpl.startReplaceableGroup(1157296644);
        boolean changed_2 = composerImpl.changed(phoneVerified);
        Object confirmAction = composerImpl.rememberedValue();
        if (changed_2 || confirmAction == Composer.Companion.getEmpty()) {
            confirmAction = new ClearLoadingAction(phoneVerified);
            composerImpl.updateRememberedValue(confirmAction);
        }
        composerImpl.endReplaceableGroup();
        CountryPickerDialogs.ConfirmDialog(phoneVerifiedValue, "\ud83e\udd16 El tel\u00e9fono que intentas verificar ya ha sido verificado.",
                phoneString, stringRes, dismissText, onDismissCallback, (Function0) confirmAction, composerImpl, 27696);
        // Asks whether the typed number is correct. The "Si" button runs ConfirmPhoneAction,
        // which also receives onCodeSent.
        MutableState verifyPhone = (MutableState) ComposeCalls.rememberSaved(FalseValueGetter.INSTANCE, composerImpl, 0);
        boolean verifyPhoneValue = (Boolean) verifyPhone.getValue();
        StringBuilder confirmSavedPhone = new StringBuilder("\ud83d\udc49 ");
        confirmSavedPhone.append(countryCode);
        confirmSavedPhone.append(' ');
        confirmSavedPhone.append(phoneNumber);
        String confirmSavedPhoneString = confirmSavedPhone.toString();
        composerImpl.startReplaceableGroup(1157296644);
        boolean changed_3 = composerImpl.changed(verifyPhone);
        Object yesAction = composerImpl.rememberedValue();
        if (changed_3 || yesAction == Composer.Companion.getEmpty()) {
            yesAction = new ClearLoadingAction(verifyPhone);
            composerImpl.updateRememberedValue(yesAction);
        }
        composerImpl.endReplaceableGroup();
        Function0 phoneVerified_3 = (Function0) yesAction;
        composerImpl.startReplaceableGroup(511388516);
        boolean changed_4 = composerImpl.changed(verifyPhone) | composerImpl.changed(onCodeSent);
        Object noAction = composerImpl.rememberedValue();
        if (changed_4 || noAction == Composer.Companion.getEmpty()) {
            noAction = new ConfirmPhoneAction(verifyPhone, onCodeSent);
            composerImpl.updateRememberedValue(noAction);
        }
        composerImpl.endReplaceableGroup();
        CountryPickerDialogs.ConfirmDialog(verifyPhoneValue, "\u00bfEst\u00e1 bien escrito el tel\u00e9fono?", confirmSavedPhoneString, "Si", "No",
                phoneVerified_3, (Function0) noAction, composerImpl, 27696);
        // Flag for the no-requests-left dialog, passed to RequestCodeAction as
        // showSolicitudesDialog.
        MutableState showSolicitudesDialog = (MutableState) ComposeCalls.rememberSaved(FalseValueProvider.INSTANCE, composerImpl, 0);
        StringBuilder solicitudesPhone = new StringBuilder("* ");
        Object[] formatArgs = new Object[0];
        Context instance = App.instance;
        // Same App.instance requirement as in AssistanceSection.
        if (instance == null) {
            Intrinsics.throwUninitializedPropertyAccessException("instance");
            throw null;
        }
        String str2 = instance.getString(com.lantarel.CitasClient.R.string.ALERT_ASISTENCIA, Arrays.copyOf(formatArgs, formatArgs.length));
        Intrinsics.checkNotNullExpressionValue(str2, "App.instance.getString(stringRes, *formatArgs)");
        solicitudesPhone.append(str2);

        String solicitudesPhoneString = solicitudesPhone.toString();
        boolean showSolicitudesDialogValue = (Boolean) showSolicitudesDialog.getValue();
        composerImpl.startReplaceableGroup(1157296644);
        boolean changed_5 = composerImpl.changed(showSolicitudesDialog);
        Object consumedAction = composerImpl.rememberedValue();
        if (changed_5 || consumedAction == Composer.Companion.getEmpty()) {
            consumedAction = new ClearLoadingAction(showSolicitudesDialog);
            composerImpl.updateRememberedValue(consumedAction);
        }
        composerImpl.endReplaceableGroup();
        CountryPickerDialogs.InfoDialog("\u26a0\ufe0f Has consumido todas las solicitudes.", solicitudesPhoneString, showSolicitudesDialogValue,
                (Function0) consumedAction, composerImpl, 6);
        // LocalContext is read here only to hand it to RequestCodeAction.
        Context context = composerImpl.consume(AndroidCompositionLocals_androidKt.getLocalContext());
        // The countdown label appears only while seconds remain and fewer than 2 requests are
        // used. With 25 s left and 1 used, it reads "...en 25 s"; with 25 s left and 2 used, or
        // with 0 s left, it shows the plain label.
        TextButtonKt.TextButton(countdownSeconds > 0L && attemptCount < 2
                        ? "Solicitar nuevo c\u00f3digo en " + countdownSeconds + " s"
                        : "Solicitar c\u00f3digo",
                new RequestCodeAction(vsPhoneActivityV2, phone, attemptCount, countdownSeconds, context, countryCode, phoneNumber,
                        phoneVerified, showSolicitudesDialog, verifyPhone),
                0L, null, null, composerImpl, 0, 28);
        CommonWidgetsKt.defaultIcon(8, composerImpl, 6);
        // Remaining requests are 2 minus attemptCount: 0 used shows 2, and 2 used shows 0.
        CommonWidgetsKt.captionText("Solicitudes disponibles: " + (2 - attemptCount), 0L, 3, SizeKt.fillMaxWidth(Modifier.Companion, 1.0f), composerImpl, 3072, 2);
        ScopeUpdateScope scopeUpdate = composerImpl.endRestartGroup();
        if (scopeUpdate != null) {
            scopeUpdate.updateScope(new ScreenContentWrapper(vsPhoneActivityV2, attemptCount, countdownSeconds, countryCode, phoneNumber,
                    onCodeSent, changed));
        }
    }

    /**
     * Validate button. Each of its four parameters gets a two-bit changed/same mark in dirty, and
     * the body reruns only when one of them differs or a force bit is set. All unchanged gives 2 +
     * 16 + 128 + 1024 = 1170, and 1170 & 5851 is 1170, so a skipping composer skips. A new smsCode
     * adds 256 instead of 128, the masked value becomes 1042, and the body runs.
     */
    public static final void ValidateCodeButton(PhoneVerificationActivity vsPhoneActivityV2, String countryCode, String phoneNumber,
            String smsCode, Function0 onVerify, Composer composer, int changed) {
        vsPhoneActivityV2.getClass();
        Composer composerImpl = composer.startRestartGroup(125699523);
        int dirty = changed;
        if ((changed & 14) == 0) {
            dirty |= composerImpl.changed(countryCode) ? 4 : 2;
        }
        if ((dirty & 112) == 0) {
            dirty |= composerImpl.changed(phoneNumber) ? 32 : 16;
        }
        if ((dirty & 896) == 0) {
            dirty |= composerImpl.changed(smsCode) ? 256 : 128;
        }
        if ((dirty & 7168) == 0) {
            dirty |= composerImpl.changedInstance(onVerify) ? 2048 : 1024;
        }
        if ((dirty & 5851) != 1170 || !composerImpl.getSkipping()) {
            Context context = composerImpl.consume(AndroidCompositionLocals_androidKt.getLocalContext());
            // ValidateFieldsAction is built anew on each run of the body and carries the context,
            // the three strings and onVerify.
            TextButtonKt.TextButton("Validar c\u00f3digo", new ValidateFieldsAction(countryCode, context, phoneNumber, smsCode, onVerify),
                    0L, null, null, composerImpl, 6, 28);
        } else {
            composerImpl.skipToGroupEnd();
        }
        ScopeUpdateScope scopeUpdate = composerImpl.endRestartGroup();
        if (scopeUpdate != null) {
            scopeUpdate.updateScope(new SendCodeScreenWrapper(vsPhoneActivityV2, countryCode, phoneNumber, smsCode, onVerify, changed));
        }
    }

    static {
        DEFAULT_VALUE = 0;
    }
}
