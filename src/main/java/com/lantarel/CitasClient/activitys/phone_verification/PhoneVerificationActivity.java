package com.lantarel.CitasClient.activitys.phone_verification;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.compose.ui.platform.h1_2;
import androidx.compose.ui.platform.v2_2;

import com.lantarel.CitasClient.App;

import app.about.CommonWidgetsKt;
import components.DialogsKt;

import d0.a2_2;
import d0.e1_2;

import h0.b2_2;
import h0.c3_2;
import h0.f0_2$b;
import h0.m1_2;
import h0.o2_2;
import h0.w0_2;

import app.appointments.AppHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

import app.booking.CountryCode;
import app.booking.PhoneNumber;

import n1.z_2$a;

import theme.AppColors;
import theme.AppTheme;

import v.y0_2;

import app.screens.TextButtonKt;
import app.screens.TopBarKt;

/**
 * Screen for verifying the phone number in two steps: request an SMS code, then validate it. The
 * outcome is returned to the calling activity.
 */
public final class PhoneVerificationActivity extends ComponentActivity {
    public static final int DEFAULT_VALUE;
    /**
     * Number the caller passed under "currentMsisdn". It is null when the intent has no extras or
     * lacks that key.
     */
    public String msisdn;

    /**
     * Builds the whole screen: three state-driven dialogs, then the scaffold holding both steps
     * and a loading overlay. Every piece of state is created here and handed down, so both steps
     * read and write the same values.
     */
    public final void Content(h0.i_2 composer, final int changed) {
        h0.j_2 composerImpl = composer.q(1605402261);
        f0_2$b composerMarker = h0.f0_2.a_5;
        // Despite its name, this only drives the LoadingDialog near the end of this method. It
        // starts false.
        final m1_2 errorFlag = (m1_2) te.w_2.C0(new Object[0], null, ErrorFlagProvider.INSTANCE, composerImpl, 6);
        // Visibility of the "SMS on its way" dialog. It starts hidden.
        final m1_2 sentDialogVisible = (m1_2) te.w_2.C0(new Object[0], null, FalseStateProvider.INSTANCE, composerImpl, 6);
        boolean boxCountry = (Boolean) sentDialogVisible.getValue();
        composerImpl.e(1157296644);
        boolean changed_1 = composerImpl.H(sentDialogVisible);
        Object action = composerImpl.c0();
        if (changed_1 || action == h0.i_2.a_2.a) {
            action = new HideSentDialogAction(sentDialogVisible);
            composerImpl.J0(action);
        }
        composerImpl.S(false);
        pf.a_2 onDismiss = (pf.a_2) action;
        composerImpl.e(1157296644);
        boolean changed_2 = composerImpl.H(sentDialogVisible);
        Object action_1 = composerImpl.c0();
        if (changed_2 || action_1 == h0.i_2.a_2.a) {
            action_1 = new ConfirmSentDialogAction(sentDialogVisible);
            composerImpl.J0(action_1);
        }
        composerImpl.S(false);
        // Both buttons of this dialog only hide it. Neither one requests a code or moves to the
        // next step.
        DialogsKt.ConfirmDialog(boxCountry, "\ud83e\udd16 En breve recibir\u00e1s un SMS con el c\u00f3digo.",
                "*Usa el c\u00f3digo en el paso dos para verificar el tel\u00e9fono.", "Ok", null, onDismiss,
                (pf.a_2) action_1, composerImpl, 28080);
        // Set to true once the code is accepted. Closing its dialog ends the activity.
        final m1_2 verifiedState = (m1_2) te.w_2.C0(new Object[0], null, SuccessFlagProvider.INSTANCE, composerImpl, 6);
        boolean verified = (Boolean) verifiedState.getValue();
        // Any way of closing the success dialog reports success. It hides the dialog, returns -1
        // (RESULT_OK) with "verifiedPhoneNumber" = true, then finishes. Callers can check that
        // extra as well as the result code.
        final class VerifiedDismissAction extends qf.k_2 implements pf.a_2 {
            @Override
            public final Object I() {
                m1_2<Boolean> dialogState = verifiedState;
                int stable = PhoneVerificationActivity.DEFAULT_VALUE;
                dialogState.setValue(Boolean.FALSE);
                Activity activity = PhoneVerificationActivity.this;
                activity.getClass();
                // The result has to be set before finish(), or the caller does not receive it.
                activity.setResult(-1, new Intent().putExtra("verifiedPhoneNumber", true));
                activity.finish();
                return ff.l_2.a;
            }

            public VerifiedDismissAction() {
                super(0);
            }
        }
        VerifiedDismissAction dismissCallback = new VerifiedDismissAction();
        // Same body as VerifiedDismissAction, so confirming and dismissing the success dialog end
        // the screen the same way. Edit both together.
        final class VerifiedCloseAction extends qf.k_2 implements pf.a_2 {
            @Override
            public final Object I() {
                m1_2<Boolean> dialogState = verifiedState;
                int stable = PhoneVerificationActivity.DEFAULT_VALUE;
                dialogState.setValue(Boolean.FALSE);
                Activity activity = PhoneVerificationActivity.this;
                activity.getClass();
                activity.setResult(-1, new Intent().putExtra("verifiedPhoneNumber", true));
                activity.finish();
                return ff.l_2.a;
            }

            public VerifiedCloseAction() {
                super(0);
            }
        }
        VerifiedCloseAction closeCallback = new VerifiedCloseAction();
        final m1_2 verifiedStateAlias = verifiedState;
        DialogsKt.ConfirmDialog(verified, "\ud83e\udd16 Tel\u00e9fono verificado correctamente.", "", "Ok", null,
                dismissCallback, closeCallback, composerImpl, 28080);
        // Seconds left before a new code may be requested. At 0, the request button shows its
        // plain label.
        final m1_2 countdownSeconds = (m1_2) te.w_2.C0(new Object[0], null, ZeroLongProvider.INSTANCE, composerImpl, 6);
        // Restores how many codes were already requested. The value comes from the private
        // "PHONE_VERIFICATION" preferences under "contadorSolicitudes" and is 0 when nothing is
        // saved.
        final class SavedRequestCountProvider extends qf.k_2 implements pf.a_2 {
            @Override
            public final Object I() {
                Context context = PhoneVerificationActivity.this;
                qf.j_2.f(context, "context");
                return mutableStateOf(context.getSharedPreferences("PHONE_VERIFICATION", 0).getInt("contadorSolicitudes", 0));
            }

            public SavedRequestCountProvider() {
                super(0);
            }
        }
        final m1_2 attemptsCount = (m1_2) te.w_2.C0(new Object[0], null, new SavedRequestCountProvider(), composerImpl, 6);
        // A new timer object is made on every run of Content. It writes into countdownSeconds,
        // which survives those runs.
        final ResendCountdownTimer countdownTimer = new ResendCountdownTimer(countdownSeconds);
        composerImpl.e(1157296644);
        boolean changed_3 = composerImpl.H(countdownTimer);
        Object lifecycleHandler = composerImpl.c0();
        if (changed_3 || lifecycleHandler == h0.i_2.a_2.a) {
            lifecycleHandler = new LifecycleStopHandler(countdownTimer);
            composerImpl.J0(lifecycleHandler);
        }
        composerImpl.S(false);
        // Lifecycle events from the current owner are passed to LifecycleStopHandler.
        OnLifecycleEvent((pf.p_2) lifecycleHandler, composerImpl, 64);
        final Context context = (Context) composerImpl.z(androidx.compose.ui.platform.o0_2.b_4);
        // The picker's country list is parsed from the CountryCodes array resource on every run of
        // Content.
        String[] list = context.getResources().getStringArray(com.lantarel.CitasClient.R.array.CountryCodes);
        qf.j_2.e(list, "context.resources.getStr\u2026ray(R.array.CountryCodes)");
        final ArrayList countries = AppHelpers.parseCountryCodes(list);
        // Picks the initial country prefix in this order: a saved "countryCode" preference, then
        // the prefix for the device locale's country, then "".
        final class SavedCountryProvider extends qf.k_2 implements pf.a_2 {
            @Override
            public final Object I() {
                Context context = PhoneVerificationActivity.this;
                qf.j_2.f(context, "context");
                SharedPreferences sharedPreferences = context.getSharedPreferences("PHONE_VERIFICATION", 0);
                String[] codes = context.getResources()
                        .getStringArray(com.lantarel.CitasClient.R.array.CountryCodes);
                qf.j_2.e(codes, "context.resources.getStr\u2026ray(R.array.CountryCodes)");
                // Maps each country identifier to its dialing prefix
                LinkedHashMap map = new LinkedHashMap<>();
                // parts.get(1) throws if an entry yields fewer than two parts. parts.get(1)
                // becomes the map key, and parts.get(0) with a leading '+' becomes the value.
                for (String entry : codes) {
                    List parts = yf.k_2.v1(entry, new String[]{","});
                    String dialCode = androidx.activity.result.c_2.h('+').append(yf.k_2.A1((String) parts.get(0)).toString())
                            .toString();
                    map.put(yf.k_2.A1((String) parts.get(1)).toString(), dialCode);
                }
                // The locale country may be empty or absent from the resource. Either way the
                // lookup below misses and the default becomes "".
                String country = Locale.getDefault().getCountry();
                qf.j_2.e(country, "getDefault().country");
                String defaultCode = (String) map.get(yf.k_2.A1(country).toString());
                if (defaultCode == null) {
                    defaultCode = "";
                }
                // The null check keeps the state non-null even if a null string was stored.
                String string = sharedPreferences.getString("countryCode", defaultCode);
                return mutableStateOf(string != null ? string : defaultCode);
            }

            public SavedCountryProvider() {
                super(0);
            }
        }
        final m1_2 countryCodeState = (m1_2) te.w_2.C0(new Object[0], null, new SavedCountryProvider(), composerImpl, 6);
        // Restores the last number saved under "phoneNumber", or "" when none was saved.
        final class SavedPhoneProvider extends qf.k_2 implements pf.a_2 {
            @Override
            public final Object I() {
                Context context = PhoneVerificationActivity.this;
                qf.j_2.f(context, "context");
                String string = context.getSharedPreferences("PHONE_VERIFICATION", 0).getString("phoneNumber", "");
                return mutableStateOf(string != null ? string : "");
            }

            public SavedPhoneProvider() {
                super(0);
            }
        }
        final m1_2 phoneNumberState = (m1_2) te.w_2.C0(new Object[0], null, new SavedPhoneProvider(), composerImpl, 6);
        // The SMS code for step two always starts empty and is not read from preferences.
        final m1_2 smsCodeState = (m1_2) te.w_2.C0(new Object[0], null, EmptyStringProvider.INSTANCE, composerImpl, 6);
        t0.f modifier = y0_2.c(t0.f.a_2.a);
        long color = AppColors.primary;
        // Scaffold body: top bar, spacer, a container with both verification steps, and the
        // loading dialog drawn last.
        final class ActivityContent extends qf.k_2 implements pf.p_2 {
            @Override
            public final Object invoke(Object p1, Object p2) {
                h0.i_2 innerComposer = (h0.i_2) p1;
                if ((((Number) p2).intValue() & 0xb) == 2 && innerComposer.s()) {
                    innerComposer.w();
                } else {
                    f0_2$b innerMarker = h0.f0_2.a_5;
                    t0.f.a_2 companion = t0.f.a_2.a;
                    t0.f columnModifier = qa.b_2.G(l8.a_2.U(y0_2.d(companion), 8), qa.b_2.B(innerComposer));
                    PhoneVerificationActivity activity = PhoneVerificationActivity.this;
                    List<CountryCode> countryList = (List) countries;
                    m1_2<String> country = countryCodeState;
                    m1_2<String> phone = phoneNumberState;
                    m1_2<String> smsCode = smsCodeState;
                    m1_2<Integer> attempts = attemptsCount;
                    m1_2<Long> countdown = countdownSeconds;
                    m1_2<Boolean> error = errorFlag;
                    ResendCountdownTimer timer = countdownTimer;
                    m1_2<Boolean> sentDialog = sentDialogVisible;
                    Context localContext = context;
                    m1_2<Boolean> verifiedDialog = verifiedStateAlias;
                    innerComposer.e(-483455358);
                    l1.b0_2 measurePolicy = ((v.h_2) null).a(((v.a_2) null).b, t0.a_2.a_3.f, innerComposer);
                    innerComposer.e(-1323940314);
                    f2.c_2 density = (f2.c_2) innerComposer.z(h1_2.e_4);
                    f2.l_2 layoutDirection = (f2.l_2) innerComposer.z(h1_2.k_3);
                    v2_2 viewConfiguration = (v2_2) innerComposer.z(h1_2.p_3);
                    n1.g_2.n.getClass();
                    z_2$a factory = n1.g_2.a_2.b_4;
                    o0.a_2 materialized = l1.r_2.a(columnModifier);
                    if (!(innerComposer.v() instanceof h0.d_2)) {
                        te.w_2.i0();
                        throw null;
                    }
                    innerComposer.r();
                    if (innerComposer.n()) {
                        innerComposer.G(factory);
                    } else {
                        innerComposer.y();
                    }
                    innerComposer.u();
                    te.w_2.H0(innerComposer, measurePolicy, n1.g_2.a_2.e_4);
                    te.w_2.H0(innerComposer, density, n1.g_2.a_2.d_4);
                    te.w_2.H0(innerComposer, layoutDirection, n1.g_2.a_2.f_3);
                    te.w_2.H0(innerComposer, viewConfiguration, n1.g_2.a_2.g);
                    innerComposer.i();
                    materialized.P(new o2_2<>(innerComposer), innerComposer, 0);
                    innerComposer.e(2058660585);
                    // The top bar's back action receives this activity.
                    TopBarKt.TopBar("Verificaci\u00f3n de tel\u00e9fono / 2 pasos", null, new TopBarBackAction(activity), innerComposer, 6, 2);
                    CommonWidgetsKt.VerticalSpace(10, innerComposer, 6);
                    // All shared state goes to VerificationStepsContent, so step one's country and
                    // number are the values step two validates.
                    d0.n.a(y0_2.d(companion), null, 0.0F,
                            o0.b_2.b(innerComposer, 1437792946,
                            new VerificationStepsContent(activity, countryList, country, phone, smsCode, attempts,
                                    countdown, error, timer, sentDialog, localContext, verifiedDialog)), innerComposer,
                            1572870, 62);
                    innerComposer.D();
                    innerComposer.E();
                    innerComposer.D();
                    innerComposer.D();
                    c3_2 errorState = errorFlag;
                    int stable = PhoneVerificationActivity.DEFAULT_VALUE;
                    // Loading dialog visibility follows errorFlag, which nothing in this method
                    // sets to true.
                    DialogsKt.LoadingDialog((Boolean) errorState.getValue(), innerComposer, 0);
                }
                return ff.l_2.a;
            }

            public ActivityContent() {
                super(2);
            }
        }
        ActivityContent content = new ActivityContent();
        e1_2.a(modifier, null, color, 0L, null, 0.0F, o0.b_2.b(composerImpl, -1090364199, content), composerImpl, 1573254, 58);
        // When a scope is returned, it gets a callback that runs Content again for this activity
        // with changed | 1.
        b2_2 scopeUpdate = composerImpl.V();
        if (scopeUpdate != null) {
            final class RecomposeContent extends qf.k_2 implements pf.p_2 {
                @Override
                public final Object invoke(Object p1, Object p2) {
                    h0.i_2 innerComposer = (h0.i_2) p1;
                    ((Number) p2).intValue();
                    PhoneVerificationActivity.this.Content(innerComposer, updateChangedFlags(changed | 1));
                    return ff.l_2.a;
                }

                public RecomposeContent() {
                    super(2);
                }
            }
            RecomposeContent callback = new RecomposeContent();
            scopeUpdate.d = callback;
        }
    }

    /**
     * Forwards lifecycle events of the current owner to onEvent while this call stays in the
     * composition. The effect is rebuilt when the owner state or the callback state changes.
     */
    public final void OnLifecycleEvent(final pf.p_2<? super androidx.lifecycle.p_2, ? super androidx.lifecycle.i_2.a_2, ff.l_2> onEvent,
            h0.i_2 composer, final int changed) {
        qf.j_2.f(onEvent, "onEvent");
        h0.j_2 composerImpl = composer.q(-1894770385);
        int d_1 = changed;
        if ((changed & 14) == 0) {
            d_1 |= composerImpl.m(onEvent) ? 4 : 2;
        }
        if ((d_1 & 11) != 2 || !composerImpl.s()) {
            f0_2$b composerMarker = h0.f0_2.a_5;
            // The observer reads this state on every event. A newer onEvent therefore takes effect
            // without registering again.
            m1_2 lifecycleOwnerState = te.w_2.D0(onEvent, composerImpl);
            m1_2 currentOwner = te.w_2.D0(composerImpl.z(androidx.compose.ui.platform.o0_2.d_4), composerImpl);
            Object owner = currentOwner.getValue();
            composerImpl.e(511388516);
            boolean executeDisposable = composerImpl.H(currentOwner);
            boolean changed_1 = executeDisposable | composerImpl.H(lifecycleOwnerState);
            Object effect = composerImpl.c0();
            if (changed_1 || effect == h0.i_2.a_2.a) {
                effect = new LifecycleObserverEffect(currentOwner, lifecycleOwnerState);
                composerImpl.J0(effect);
            }
            composerImpl.S(false);
            // Keyed on the owner value read above.
            w0_2.b(owner, (pf.l_2) effect, composerImpl);
        } else {
            composerImpl.w();
        }
        b2_2 scopeUpdate = composerImpl.V();
        if (scopeUpdate != null) {
            final class LifecycleEffectRecompose extends qf.k_2 implements pf.p_2 {
                @Override
                public final Object invoke(Object p1, Object p2) {
                    h0.i_2 innerComposer = (h0.i_2) p1;
                    ((Number) p2).intValue();
                    PhoneVerificationActivity.this.OnLifecycleEvent(onEvent, innerComposer, updateChangedFlags(changed | 1));
                    return ff.l_2.a;
                }

                public LifecycleEffectRecompose() {
                    super(2);
                }
            }

            LifecycleEffectRecompose callback = new LifecycleEffectRecompose();
            scopeUpdate.d = callback;
        }
    }

    /**
     * Root content for the activity: VerificationContent wrapped in AppTheme.Theme.
     */
    final class ActivityRoot extends qf.k_2 implements pf.p_2 {

        @Override
        public final Object invoke(Object p1, Object p2) {
            h0.i_2 compose = (h0.i_2) p1;
            if ((((Number) p2).intValue() & 0xb) == 2 && compose.s()) {
                compose.w();
            } else {
                f0_2$b composerMarker = h0.f0_2.a_5;
                AppTheme.Theme(false, o0.b_2.b(compose, 447599575, new VerificationContent(PhoneVerificationActivity.this)), compose, 48, 1);
            }
            return ff.l_2.a;
        }

        public ActivityRoot() {
            super(2);
        }
    }

    /**
     * msisdn is read before the content is attached, so it is already set when the UI first runs.
     */
    @Override
    public final void onCreate(Bundle bl) {
        super.onCreate(bl);
        Intent intent = this.getIntent();
        Bundle bundle = intent.getExtras();
        msisdn = bundle != null ? bundle.getString("currentMsisdn") : null;
        ActivityRoot composeCreator = new ActivityRoot();
        c.c_2.a(this, o0.b_2.c(-1189542504, composeCreator, true));
    }


    /**
     * Shows the "No SMS received? Help" link and the assistance info dialog. Both are wired to the
     * same boolean state.
     */
    public static final void AssistanceSection(PhoneVerificationActivity vsPhoneActivityV2, h0.i_2 composer, int changed) {
        vsPhoneActivityV2.getClass();
        h0.j_2 composerImpl = composer.q(38532930);
        if ((changed & 1) != 0 || !composerImpl.s()) {
            f0_2$b composerMarker = h0.f0_2.a_5;
            m1_2 alertConsumedState = (m1_2) te.w_2.C0(new Object[0], null, AssistanceDialogStateProvider.INSTANCE, composerImpl, 6);
            StringBuilder str = android.support.v4.media.b_2.l("\ud83e\udd16 ");
            Object[] formatArgs = new Object[0];
            // App.instance must be set before this runs. A null instance throws here.
            Context instance = App.instance;
            if (instance == null) {
                qf.j_2.l("instance");
                throw null;
            }
            // The dialog title is a fixed prefix followed by the ALERT_ASISTENCIA string.
            String string = instance.getString(com.lantarel.CitasClient.R.string.ALERT_ASISTENCIA,
                    Arrays.copyOf(formatArgs, formatArgs.length));
            qf.j_2.e(string, "App.instance.getString(stringRes, *formatArgs)");
            str.append(string);
            String title = str.toString();
            boolean visible = (Boolean) alertConsumedState.getValue();
            composerImpl.e(1157296644);
            boolean changed_1 = composerImpl.H(alertConsumedState);
            Object clearAction = composerImpl.c0();
            if (changed_1 || clearAction == h0.i_2.a_2.a) {
                clearAction = new ClearAlertAction(alertConsumedState);
                composerImpl.J0(clearAction);
            }
            composerImpl.S(false);
            DialogsKt.InfoDialog(title, "", visible, (pf.a_2) clearAction, composerImpl, 48);
            t0.f modifier = y0_2.d(t0.f.a_2.a);
            composerImpl.e(1157296644);
            boolean changed_2 = composerImpl.H(alertConsumedState);
            Object clearAction_1 = composerImpl.c0();
            if (changed_2 || clearAction_1 == h0.i_2.a_2.a) {
                clearAction_1 = new ClearHelpAction(alertConsumedState);
                composerImpl.J0(clearAction_1);
            }
            composerImpl.S(false);
            CommonWidgetsKt.LinkText(0L, 3, modifier, "\u00bfNo recibes ning\u00fan SMS? - Ayuda", (pf.a_2) clearAction_1, composerImpl, 3456, 1);
        } else {
            composerImpl.w();
        }
        b2_2 endUpdate = composerImpl.V();
        if (endUpdate != null) {
            endUpdate.d = new AssistanceRecompose(vsPhoneActivityV2, changed);
        }
    }

    /**
     * Text field for the SMS code. It keeps its own text state, and each edit goes through
     * CodeChangeAction, which holds onCodeEntered and that state.
     */
    public static final void CodeInputField(PhoneVerificationActivity vsPhoneActivityV2, pf.l_2 onCodeEntered, h0.i_2 composer, int changed) {
        vsPhoneActivityV2.getClass();
        h0.j_2 composerImpl = composer.q(-1746403534);
        int d_1 = changed;
        if ((changed & 14) == 0) {
            d_1 |= composerImpl.m(onCodeEntered) ? 4 : 2;
        }
        if ((d_1 & 11) != 2 || !composerImpl.s()) {
            f0_2$b composerMarker = h0.f0_2.a_5;
            m1_2 codeState = (m1_2) te.w_2.C0(new Object[0], null, EmptyStringDefault.INSTANCE, composerImpl, 6);
            t0.f modifier = y0_2.d(t0.f.a_2.a);
            String value = (String) codeState.getValue();
            b0.q0_2 keyboardOptions = new b0.q0_2(0, 3, 11);
            composerImpl.e(511388516);
            boolean changed_1 = composerImpl.H(codeState);
            boolean changed_2 = changed_1 | composerImpl.H(onCodeEntered);
            Object nextAction = composerImpl.c0();
            if (changed_2 || nextAction == h0.i_2.a_2.a) {
                nextAction = new CodeChangeAction(onCodeEntered, codeState);
                composerImpl.J0(nextAction);
            }
            composerImpl.S(false);
            d0.p0_2.a(value, (pf.l_2) nextAction, modifier, false, false, null, TextStyles.CODE_LABEL, null, null, null,
                    false, null, keyboardOptions, null, false, 0, 0, null, null, null, composerImpl, 1573248, 384, 1044408);
        } else {
            composerImpl.w();
        }
        b2_2 endUpdate = composerImpl.V();
        if (endUpdate != null) {
            endUpdate.d = new CodeInputRecompose(vsPhoneActivityV2, onCodeEntered, changed);
        }
    }

    /**
     * One row holding the country prefix field and the phone number field, plus the country picker
     * dialog. input seeds the prefix and savedPhone seeds the number.
     */
    public static final void VerificationScreen(PhoneVerificationActivity vsPhoneActivityV2, String input, String savedPhone,
            List countryEntries, pf.l_2 onCountrySelected, pf.l_2 onPhoneChanged, h0.i_2 composer, int changed) {
        vsPhoneActivityV2.getClass();
        h0.j_2 composerImpl = composer.q(-1265779361);
        f0_2$b composerMarker = h0.f0_2.a_5;
        Object[] key1Args = new Object[0];
        composerImpl.e(1157296644);
        boolean changed_1 = composerImpl.H(input);
        Object countryProvider = composerImpl.c0();
        if (changed_1 || countryProvider == h0.i_2.a_2.a) {
            countryProvider = new ConstantStringProvider(input);
            composerImpl.J0(countryProvider);
        }
        composerImpl.S(false);
        m1_2 countryCodeState = (m1_2) te.w_2.C0(key1Args, null, (pf.a_2) countryProvider, composerImpl, 6);
        Object[] key2Args = new Object[0];
        composerImpl.e(1157296644);
        boolean changed_2 = composerImpl.H(savedPhone);
        Object phoneProvider = composerImpl.c0();
        if (changed_2 || phoneProvider == h0.i_2.a_2.a) {
            phoneProvider = new ValueStringProvider(savedPhone);
            composerImpl.J0(phoneProvider);
        }
        composerImpl.S(false);
        m1_2 phoneNumberState = (m1_2) te.w_2.C0(key2Args, null, (pf.a_2) phoneProvider, composerImpl, 6);
        // Visibility of the country picker dialog. It starts closed.
        m1_2 isLoadingCountries = (m1_2) te.w_2.C0(new Object[0], null, FalseValueFactory.INSTANCE, composerImpl, 6);
        boolean loading = (Boolean) isLoadingCountries.getValue();
        composerImpl.e(1157296644);
        boolean changed_3 = composerImpl.H(isLoadingCountries);
        Object hideAction = composerImpl.c0();
        if (changed_3 || hideAction == h0.i_2.a_2.a) {
            hideAction = new ClearLoadingAction(isLoadingCountries);
            composerImpl.J0(hideAction);
        }
        composerImpl.S(false);
        pf.a_2 action = (pf.a_2) hideAction;
        composerImpl.e(511388516);
        boolean changed_4 = composerImpl.H(countryCodeState);
        boolean changed_5 = changed_4 | composerImpl.H(onCountrySelected);
        Object selectAction = composerImpl.c0();
        if (changed_5 || selectAction == h0.i_2.a_2.a) {
            selectAction = new TrimmedStringHandler(onCountrySelected, countryCodeState);
            composerImpl.J0(selectAction);
        }
        composerImpl.S(false);
        // A chosen country goes through TrimmedStringHandler, which holds both onCountrySelected
        // and the local prefix state.
        DialogsKt.CountryPickerDialog(loading, countryEntries, action, (pf.l_2) selectAction, composerImpl, 64);
        t0.f modifier = y0_2.d(t0.f.a_2.a);
        composerImpl.e(693286680);
        l1.b0_2 rowMeasurePolicy = v.p0_2.a(v.a_2.a, t0.a_2.a_3.d, composerImpl);
        composerImpl.e(-1323940314);
        f2.c_2 density = (f2.c_2) composerImpl.z(h1_2.e_4);
        f2.l_2 layoutDirection = (f2.l_2) composerImpl.z(h1_2.k_3);
        v2_2 viewConfiguration = (v2_2) composerImpl.z(h1_2.p_3);
        n1.g_2.n.getClass();
        z_2$a factory = n1.g_2.a_2.b_4;
        o0.a_2 materialized = l1.r_2.a(modifier);
        if (!(composerImpl.a instanceof h0.d_2)) {
            te.w_2.i0();
            throw null;
        }
        composerImpl.r();
        if (composerImpl.L) {
            composerImpl.G(factory);
        } else {
            composerImpl.y();
        }
        composerImpl.x = false;
        te.w_2.H0(composerImpl, rowMeasurePolicy, n1.g_2.a_2.e_4);
        te.w_2.H0(composerImpl, density, n1.g_2.a_2.d_4);
        te.w_2.H0(composerImpl, layoutDirection, n1.g_2.a_2.f_3);
        te.w_2.H0(composerImpl, viewConfiguration, n1.g_2.a_2.g);
        composerImpl.i();
        materialized.P(new o2_2<>(composerImpl), composerImpl, 0);
        composerImpl.e(2058660585);
        String codeValue = (String) countryCodeState.getValue();
        a2_2 textFieldDefaults = a2_2.a;
        long color = AppColors.primary;
        d0.z_2 colors = a2_2.c(color, color, color, composerImpl, 1965949);
        t0.f flexibleModifier = y0_2.g(90);
        composerImpl.e(1157296644);
        boolean changed_6 = composerImpl.H(isLoadingCountries);
        Object openAction = composerImpl.c0();
        if (changed_6 || openAction == h0.i_2.a_2.a) {
            openAction = new ClearLoadingClick(isLoadingCountries);
            composerImpl.J0(openAction);
        }
        composerImpl.S(false);
        // The prefix field is driven by a click that runs ClearLoadingClick. Text typed into it
        // goes to IgnoreStringConsumer, so its value only comes from countryCodeState.
        t0.f clickableModifier = s.t_2.d(flexibleModifier, (pf.a_2) openAction);
        d0.p0_2.a(codeValue, IgnoreStringConsumer.INSTANCE, clickableModifier, false, false, null, TextStyles.COUNTRY_CODE_LABEL,
                null, null, null, false, null, null, null, false, 0, 0, null, null, colors, composerImpl, 1575984, 0, 524208);
        CommonWidgetsKt.HorizontalSpace(8, composerImpl, 6);
        String phoneValue = (String) phoneNumberState.getValue();
        b0.q0_2 keyboardOptions = new b0.q0_2(0, 3, 11);
        composerImpl.e(511388516);
        boolean changed_8 = composerImpl.H(phoneNumberState);
        boolean changed_9 = changed_8 | composerImpl.H(onPhoneChanged);
        Object phoneAction = composerImpl.c0();
        if (changed_9 || phoneAction == h0.i_2.a_2.a) {
            // Number edits go through TrimmedStringForwarder to onPhoneChanged, together with the
            // local number state.
            phoneAction = new TrimmedStringForwarder(onPhoneChanged, phoneNumberState);
            composerImpl.J0(phoneAction);
        }
        composerImpl.S(false);
        d0.p0_2.a(phoneValue, (pf.l_2) phoneAction, null, false, false, null, TextStyles.PHONE_LABEL, null, null, null,
                false, null, keyboardOptions, null, false, 0, 0, null, null, null, composerImpl, 1572864, 384, 1044412);
        composerImpl.S(false);
        composerImpl.S(true);
        composerImpl.S(false);
        composerImpl.S(false);
        b2_2 scopeUpdate = composerImpl.V();
        if (scopeUpdate != null) {
            scopeUpdate.d = new CountrySelectorWrapper(vsPhoneActivityV2, input, savedPhone, countryEntries, onCountrySelected,
                    onPhoneChanged, changed);
        }
    }

    /**
     * Step one, requesting an SMS code. It shows three dialogs (number already verified, confirm
     * the number, all requests used), then the request button and the remaining-request count.
     * attemptCount is how many codes were already requested.
     */
    public static final void RequestCodeSection(PhoneVerificationActivity vsPhoneActivityV2, int attemptCount, long countdownSeconds,
            String countryCode, String phoneNumber, pf.a_2 onCodeSent, h0.i_2 composer, int changed) {
        vsPhoneActivityV2.getClass();
        h0.j_2 composerImpl = composer.q(-1084150028);
        f0_2$b composerMarker = h0.f0_2.a_5;
        PhoneNumber phone = new PhoneNumber(countryCode, phoneNumber, null);
        m1_2 phoneVerified = (m1_2) te.w_2.C0(new Object[0], null, FalseValueSupplier.INSTANCE, composerImpl, 6);
        boolean phoneVerifiedValue = (Boolean) phoneVerified.getValue();
        // Dialog body: a fixed marker, the prefix, one space, then the number.
        StringBuilder str = new StringBuilder("\ud83d\udc49 ");
        str.append(countryCode);
        str.append(' ');
        str.append(phoneNumber);
        String phoneString = str.toString();
        String stringRes = "Ok";
        String dismissText = null;
        composerImpl.e(1157296644);
        boolean changed_1 = composerImpl.H(phoneVerified);
        Object dismissAction = composerImpl.c0();
        if (changed_1 || dismissAction == h0.i_2.a_2.a) {
            dismissAction = new AlreadyVerifiedDismissAction(phoneVerified);
            composerImpl.J0(dismissAction);
        }
        composerImpl.S(false);
        pf.a_2 onDismissCallback = (pf.a_2) dismissAction;
        composerImpl.e(1157296644);
        boolean changed_2 = composerImpl.H(phoneVerified);
        Object confirmAction = composerImpl.c0();
        if (changed_2 || confirmAction == h0.i_2.a_2.a) {
            confirmAction = new VerifiedAcknowledgeAction(phoneVerified);
            composerImpl.J0(confirmAction);
        }
        composerImpl.S(false);
        DialogsKt.ConfirmDialog(phoneVerifiedValue, "\ud83e\udd16 El tel\u00e9fono que intentas verificar ya ha sido verificado.",
                phoneString, stringRes, dismissText, onDismissCallback, (pf.a_2) confirmAction, composerImpl, 27696);
        // Asks whether the typed number is correct. The "No" button runs CorrectPhoneNoAction,
        // which also receives onCodeSent.
        m1_2 verifyPhone = (m1_2) te.w_2.C0(new Object[0], null, FalseValueGetter.INSTANCE, composerImpl, 6);
        boolean verifyPhoneValue = (Boolean) verifyPhone.getValue();
        StringBuilder confirmSavedPhone = new StringBuilder("\ud83d\udc49 ");
        confirmSavedPhone.append(countryCode);
        confirmSavedPhone.append(' ');
        confirmSavedPhone.append(phoneNumber);
        String confirmSavedPhoneString = confirmSavedPhone.toString();
        composerImpl.e(1157296644);
        boolean changed_3 = composerImpl.H(verifyPhone);
        Object yesAction = composerImpl.c0();
        if (changed_3 || yesAction == h0.i_2.a_2.a) {
            yesAction = new CorrectPhoneYesAction(verifyPhone);
            composerImpl.J0(yesAction);
        }
        composerImpl.S(false);
        pf.a_2 phoneVerified_3 = (pf.a_2) yesAction;
        composerImpl.e(511388516);
        boolean changed_4 = composerImpl.H(verifyPhone) | composerImpl.H(onCodeSent);
        Object noAction = composerImpl.c0();
        if (changed_4 || noAction == h0.i_2.a_2.a) {
            noAction = new CorrectPhoneNoAction(verifyPhone, onCodeSent);
            composerImpl.J0(noAction);
        }
        composerImpl.S(false);
        DialogsKt.ConfirmDialog(verifyPhoneValue, "\u00bfEst\u00e1 bien escrito el tel\u00e9fono?", confirmSavedPhoneString, "Si", "No",
                phoneVerified_3, (pf.a_2) noAction, composerImpl, 27696);
        // Shown when every request has been used.
        m1_2 showSolicitudesDialog = (m1_2) te.w_2.C0(new Object[0], null, ConsumedDialogStateProvider.INSTANCE, composerImpl, 6);
        StringBuilder solicitudesPhone = android.support.v4.media.b_2.l("* ");
        Object[] formatArgs = new Object[0];
        Context instance = App.instance;
        if (instance == null) {
            qf.j_2.l("instance");
            throw null;
        }
        String str2 = instance.getString(com.lantarel.CitasClient.R.string.ALERT_ASISTENCIA, Arrays.copyOf(formatArgs, formatArgs.length));
        qf.j_2.e(str2, "App.instance.getString(stringRes, *formatArgs)");
        solicitudesPhone.append(str2);

        String solicitudesPhoneString = solicitudesPhone.toString();
        boolean showSolicitudesDialogValue = (Boolean) showSolicitudesDialog.getValue();
        composerImpl.e(1157296644);
        boolean changed_5 = composerImpl.H(showSolicitudesDialog);
        Object consumedAction = composerImpl.c0();
        if (changed_5 || consumedAction == h0.i_2.a_2.a) {
            consumedAction = new ConsumedAlertAction(showSolicitudesDialog);
            composerImpl.J0(consumedAction);
        }
        composerImpl.S(false);
        DialogsKt.InfoDialog("\u26a0\ufe0f Has consumido todas las solicitudes.", solicitudesPhoneString, showSolicitudesDialogValue,
                (pf.a_2) consumedAction, composerImpl, 6);
        Context context = (Context) composerImpl.z(androidx.compose.ui.platform.o0_2.b_4);
        // The countdown label appears only while countdownSeconds > 0 and attemptCount < 2. For
        // example, (25, 1) shows "... en 25 s". With 2 requests used, the plain label returns even
        // while time remains.
        TextButtonKt.ActionButton(countdownSeconds > 0L && attemptCount < 2
                        ? "Solicitar nuevo c\u00f3digo en " + countdownSeconds + " s"
                        : "Solicitar c\u00f3digo",
                new RequestCodeAction(vsPhoneActivityV2, phone, attemptCount, countdownSeconds, context, countryCode, phoneNumber,
                        phoneVerified, showSolicitudesDialog, verifyPhone),
                0L, null, null, composerImpl, 0, 28);
        CommonWidgetsKt.VerticalSpace(8, composerImpl, 6);
        // Remaining requests are 2 - attemptCount: 0 used shows 2, 1 used shows 1, 2 used shows 0.
        CommonWidgetsKt.BodyText("Solicitudes disponibles: " + (2 - attemptCount), 0L, 3, y0_2.d(t0.f.a_2.a), composerImpl, 3072, 2);
        b2_2 scopeUpdate = composerImpl.V();
        if (scopeUpdate != null) {
            scopeUpdate.d = new ScreenContentWrapper(vsPhoneActivityV2, attemptCount, countdownSeconds, countryCode, phoneNumber,
                    onCodeSent, changed);
        }
    }

    /**
     * Step two, validating the typed SMS code against the chosen prefix and number. On success,
     * onVerify is called.
     */
    public static final void ValidateCodeButton(PhoneVerificationActivity vsPhoneActivityV2, String countryCode, String phoneNumber,
            String smsCode, pf.a_2 onVerify, h0.i_2 composer, int changed) {
        vsPhoneActivityV2.getClass();
        h0.j_2 composerImpl = composer.q(125699523);
        int d_1 = changed;
        if ((changed & 14) == 0) {
            d_1 |= composerImpl.H(countryCode) ? 4 : 2;
        }
        if ((d_1 & 112) == 0) {
            d_1 |= composerImpl.H(phoneNumber) ? 32 : 16;
        }
        if ((d_1 & 896) == 0) {
            d_1 |= composerImpl.H(smsCode) ? 256 : 128;
        }
        if ((d_1 & 7168) == 0) {
            d_1 |= composerImpl.m(onVerify) ? 2048 : 1024;
        }
        if ((d_1 & 5851) != 1170 || !composerImpl.s()) {
            f0_2$b composerMarker = h0.f0_2.a_5;
            Context context = (Context) composerImpl.z(androidx.compose.ui.platform.o0_2.b_4);
            // A new ValidateFieldsAction is built on every run, so it always holds the latest
            // prefix, number and code.
            TextButtonKt.ActionButton("Validar c\u00f3digo", new ValidateFieldsAction(countryCode, context, phoneNumber, smsCode, onVerify),
                    0L, null, null, composerImpl, 6, 28);
        } else {
            composerImpl.w();
        }
        b2_2 scopeUpdate = composerImpl.V();
        if (scopeUpdate != null) {
            scopeUpdate.d = new SendCodeScreenWrapper(vsPhoneActivityV2, countryCode, phoneNumber, smsCode, onVerify, changed);
        }
    }

    static {
        DEFAULT_VALUE = 0;
    }
}
