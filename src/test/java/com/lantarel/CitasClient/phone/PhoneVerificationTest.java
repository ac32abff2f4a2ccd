/*
 * Drives the Compose phone-verification screen through its semantics tree under a Spanish default
 * locale, with RestServer taking PIN requests and recording the PIN it issues per number. Tests
 * find nodes by text with node(), click or type through their accessibility actions, and advance
 * the main looper with frame(). waitFor() polls while network answers arrive on other threads.
 * Assertions cover the dialogs and toasts shown, the request counter in the PHONE_VERIFICATION
 * preferences, the activity result, and what gets written to Firestore and the user's phone node.
 * signIn() saves the previous default locale and restoreLocale() puts it back.
 */
package com.lantarel.CitasClient.phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.node.RootForTest;
import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsOwnerKt;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;
import org.robolectric.RuntimeEnvironment;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.lantarel.CitasClient.R;
import com.lantarel.CitasClient.activitys.phone_verification.PhoneVerificationActivity;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stubs.RestServer;

/** Phone verification by SMS PIN, as a signed-in Spanish user does it on the screen. */
@RunWith(RobolectricTestRunner.class)
public class PhoneVerificationTest {
    /**
     * The national number 600112233 with the 34 prefix. requestPin looks up the issued PIN under
     * this key, so typing 600 11 22 33 with spaces still lands on it.
     */
    private static final String MSISDN = "34600112233";
    private String uid;
    private Locale locale;

    @Before
    public void signIn() {
        // The previous default is kept for restoreLocale(). Tests type only national numbers and
        // rely on the es-ES locale for the 34 prefix; blankCountryCodeIsRefused shows that another
        // locale leaves the code empty.
        locale = Locale.getDefault();
        Locale.setDefault(new Locale("es", "ES"));
        RestServer.start();
        RestServer.reset();
        FirebaseAuth.reset();
        FirebaseDatabase.reset();
        FirebaseFirestore.reset();
        uid = FirebaseAuth.createAccount("ana@mail.example", "secret1", true);
        FirebaseAuth.getInstance().signInWithEmailAndPassword("ana@mail.example", "secret1");
        frame();
    }

    @After
    public void restoreLocale() {
        Locale.setDefault(locale);
    }

    @Test
    public void requestSendsPinToTheNumber() {
        start(new Intent());
        requestPin("600 11 22 33");
        // One successful request raises contadorSolicitudes to 1. With the counter at 2 the next
        // request is refused (see thirdRequestIsRefused), so one request remains available.
        assertNotNull(RestServer.lastPinFor(MSISDN));
        assertNotNull(node("En breve recibir\u00e1s un SMS"));
        assertEquals(1, prefs().getInt("contadorSolicitudes", 0));
        assertNotNull(node("Solicitudes disponibles: 1"));
    }

    @Test
    public void wrongCodeIsRejectedAndRightCodeVerifiesThePhone() {
        ActivityController<PhoneVerificationActivity> controller = start(new Intent());
        requestPin("600112233");
        click("Ok");
        String pin = RestServer.lastPinFor(MSISDN);
        // Types a code certain to differ from the issued PIN: 1111 if the PIN is 0000, otherwise
        // 0000.
        type("C\u00f3digo del SMS", pin.equals("0000") ? "1111" : "0000");
        click("Validar c\u00f3digo");
        // Validation answers asynchronously, so the test waits for the error toast rather than
        // reading it straight away.
        waitFor(() -> "\ud83e\udd16 C\u00f3digo err\u00f3neo".equals(ShadowToast.getTextOfLatestToast()));

        type("C\u00f3digo del SMS", pin);
        click("Validar c\u00f3digo");
        waitFor(() -> node("Tel\u00e9fono verificado correctamente") != null);
        click("Ok");

        // After confirming, the activity finishes with RESULT_OK and verifiedPhoneNumber set to
        // true. Firestore then holds the number under verifiedPhones/<uid>, and the user's phone
        // node is marked verified.
        Activity activity = controller.get();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(shadowOf(activity).getResultIntent().getBooleanExtra("verifiedPhoneNumber", false));
        AtomicReference<DocumentSnapshot> doc = new AtomicReference<>();
        // get() completes on the looper, so frame() must run before the document is read.
        FirebaseFirestore.getInstance().collection("verifiedPhones").document(uid).get().addOnSuccessListener(doc::set);
        frame();
        assertEquals(MSISDN, doc.get().get("msisdn"));
        assertEquals(Map.of("country_code", "+34", "number", "600112233", "verified", true), userPhone());
    }

    @Test
    public void backReturnsNotVerified() {
        ActivityController<PhoneVerificationActivity> controller = start(new Intent());
        // A back press must finish the screen with verifiedPhoneNumber false. The default of true
        // in getBooleanExtra makes a missing extra fail the test.
        controller.get().getOnBackPressedDispatcher().onBackPressed();
        frame();
        assertTrue(controller.get().isFinishing());
        assertEquals(false, shadowOf(controller.get()).getResultIntent().getBooleanExtra("verifiedPhoneNumber", true));
    }

    @Test
    public void pickedCountryGivesThePrefix() {
        start(new Intent());
        click("C\u00f3digo pa\u00eds");
        // Picker rows are matched by their prefix text with a trailing space. Picking +52 fills
        // the country-code field with +52.
        click("+52 ");
        assertEquals("+52", node("C\u00f3digo pa\u00eds").getConfig().get(SemanticsProperties.INSTANCE.getEditableText()).getText());
    }

    @Test
    public void countrySearchIgnoresAccents() {
        start(new Intent());
        click("C\u00f3digo pa\u00eds");
        // The search label comes from resources, so it is read from R.string.searchLabel. After
        // typing the country name, +51 must be listed and +52 must not.
        type(RuntimeEnvironment.getApplication().getString(R.string.searchLabel), "Per\u00fa");
        assertNotNull(node("+51 "));
        assertNull(node("+52 "));
    }

    @Test
    public void countrySearchStaysWhileTheCountdownTicks() {
        start(new Intent());
        requestPin("600112233");
        click("Ok");
        click("C\u00f3digo pa\u00eds");
        type(RuntimeEnvironment.getApplication().getString(R.string.searchLabel), "Per\u00fa");
        // Two seconds of looper time let the countdown started by the request tick, and the list
        // must still be filtered afterwards.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNotNull(node("+51 "));
        assertNull(node("+52 "));
    }

    @Test
    public void helpLinkShowsAssistance() {
        start(new Intent());
        click("\u00bfNo recibes ning\u00fan SMS? - Ayuda");
        assertNotNull(node("\ud83e\udd16 " + RuntimeEnvironment.getApplication().getString(com.lantarel.CitasClient.R.string.ALERT_ASISTENCIA)));
    }

    @Test
    public void thirdRequestIsRefused() {
        // With two requests already used, the next one is refused before the confirmation dialog,
        // and no PIN is recorded for the number.
        prefs().edit().putInt("contadorSolicitudes", 2).commit();
        start(new Intent());
        type("N\u00famero de tel\u00e9fono", "600112233");
        click("Solicitar c\u00f3digo");
        assertNotNull(node("Has consumido todas las solicitudes"));
        assertNull(node("\u00bfEst\u00e1 bien escrito el tel\u00e9fono?"));
        assertNull(RestServer.lastPinFor(MSISDN));
    }

    @Test
    public void alreadyVerifiedNumberIsRefused() {
        // currentMsisdn carries the already verified number. Requesting that same number again
        // must be refused without showing the confirmation dialog.
        start(new Intent().putExtra("currentMsisdn", MSISDN));
        type("N\u00famero de tel\u00e9fono", "600112233");
        click("Solicitar c\u00f3digo");
        assertNotNull(node("ya ha sido verificado"));
        assertNull(node("\u00bfEst\u00e1 bien escrito el tel\u00e9fono?"));
    }

    @Test
    public void blankNumberIsRefused() {
        start(new Intent());
        click("Solicitar c\u00f3digo");
        assertEquals("\u26a0\ufe0f Campo N\u00famero de tel\u00e9fono vac\u00edo.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void blankCountryCodeIsRefused() {
        // A locale with an unknown country leaves the country-code field empty, so the blank-field
        // toast appears.
        Locale.setDefault(new Locale("xx", "ZZ"));
        start(new Intent());
        type("N\u00famero de tel\u00e9fono", "600112233");
        click("Solicitar c\u00f3digo");
        assertEquals("\u26a0\ufe0f Campo C\u00f3digo pa\u00eds vac\u00edo.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void newRequestWaitsForTheCountdown() {
        start(new Intent());
        requestPin("600112233");
        click("Ok");
        // node() matches text by contains, so only the start of the resend label is needed.
        click("Solicitar nuevo c\u00f3digo en");
        assertEquals("\u26a0\ufe0f Tienes que esperar a que se termine la cuenta atr\u00e1s.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void blankSmsCodeIsRefused() {
        start(new Intent());
        type("N\u00famero de tel\u00e9fono", "600112233");
        // A number is typed but no code, so validation refuses the empty code field.
        click("Validar c\u00f3digo");
        assertEquals("\u26a0\ufe0f Campo C\u00f3digo del SMS vac\u00edo", ShadowToast.getTextOfLatestToast());
    }

    /**
     * setClass lets callers pass an Intent holding only extras. setup() runs create through
     * resume, and frame() lets the first composition settle.
     */
    private ActivityController<PhoneVerificationActivity> start(Intent intent) {
        intent.setClass(RuntimeEnvironment.getApplication(), PhoneVerificationActivity.class);
        ActivityController<PhoneVerificationActivity> controller = Robolectric.buildActivity(PhoneVerificationActivity.class, intent).setup();
        frame();
        return controller;
    }

    /**
     * Types the number, requests the code, answers the confirmation and waits until a PIN is
     * recorded for MSISDN and the confirmation message shows. It leaves that message open, so
     * callers click Ok when they need the screen again.
     */
    private void requestPin(String number) {
        type("N\u00famero de tel\u00e9fono", number);
        click("Solicitar c\u00f3digo");
        click("Si");
        waitFor(() -> RestServer.lastPinFor(MSISDN) != null && node("En breve recibir\u00e1s un SMS") != null);
    }

    /**
     * The screen's request counter lives in this private preferences file under
     * contadorSolicitudes.
     */
    private static android.content.SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("PHONE_VERIFICATION", Context.MODE_PRIVATE);
    }

    /**
     * Reads users/<uid>/phone once. frame() runs the listener, and a read that never answers
     * returns null.
     */
    private Object userPhone() {
        AtomicReference<Object> value = new AtomicReference<>();
        FirebaseDatabase.getInstance().getReference("users").child(uid).child("phone").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                value.set(snapshot.getValue());
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        frame();
        return value.get();
    }

    /**
     * Advances the main looper clock by 100 ms, running everything due in that window.
     */
    private static void frame() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Retrofit answers on its own threads: let the main looper run until the screen shows the outcome. */
    private static void waitFor(BooleanSupplier condition) {
        // Polls every 20 ms for up to 10 seconds of wall time and fails with "timed out" after
        // that. Each round runs the main-looper tasks already due, then 100 ms more of looper
        // time, so both posted answers and delayed work run.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Interruption fails the test as an AssertionError.
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
            frame();
        }
    }

    /**
     * Fails with "no " plus the text when nothing matches, then invokes the node's onClick action
     * directly and lets a frame pass.
     */
    private static void click(String text) {
        SemanticsNode node = node(text);
        assertNotNull("no " + text, node);
        AccessibilityAction<Function0<Boolean>> click = node.getConfig().get(SemanticsActions.INSTANCE.getOnClick());
        click.getAction().invoke();
        frame();
    }

    /**
     * Replaces the field's whole text through the SetText action, using an AnnotatedString with no
     * span or paragraph styles.
     */
    private static void type(String label, String value) {
        SemanticsNode node = node(label);
        assertNotNull("no " + label, node);
        AccessibilityAction<Function1<AnnotatedString, Boolean>> setText = node.getConfig().get(SemanticsActions.INSTANCE.getSetText());
        setText.getAction().invoke(new AnnotatedString(value, Collections.emptyList(), Collections.emptyList()));
        frame();
    }

    /** The clickable or editable node (or else any node) whose text contains text, in every window. */
    private static SemanticsNode node(String text) {
        SemanticsNode found = null;
        for (SemanticsNode node : nodes()) {
            // Nodes without a Text property yield null instead of throwing.
            List<AnnotatedString> texts = node.getConfig().getOrElseNullable(SemanticsProperties.INSTANCE.getText(), () -> null);
            boolean matches = texts != null && texts.stream().anyMatch(t -> t.getText().contains(text));
            // An actionable match returns at once; otherwise the last plain match is kept. A label
            // outside its field is therefore returned only when no clickable or editable node
            // contains the text.
            if (matches) {
                if (node.getConfig().contains(SemanticsActions.INSTANCE.getOnClick())
                        || node.getConfig().contains(SemanticsActions.INSTANCE.getSetText())) {
                    return node;
                }
                found = node;
            }
        }
        return found;
    }

    /**
     * Reads WindowManagerGlobal's private mViews list by reflection, so dialogs and popups in
     * their own windows are searched as well as the activity. The list is copied before iterating.
     */
    private static List<SemanticsNode> nodes() {
        List<SemanticsNode> nodes = new ArrayList<>();
        try {
            Object global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
            Field views = global.getClass().getDeclaredField("mViews");
            views.setAccessible(true);
            for (Object root : new ArrayList<>((List<?>) views.get(global))) {
                collect((View) root, nodes);
            }
        } catch (ReflectiveOperationException e) {
            // A missing class, method or field fails the test instead of quietly returning no
            // nodes.
            throw new AssertionError(e);
        }
        return nodes;
    }

    private static void collect(View view, List<SemanticsNode> nodes) {
        if (view instanceof RootForTest) {
            // Each Compose root adds all its semantics nodes, and the walk continues into child
            // views either way, so nested roots are reached too.
            nodes.addAll(SemanticsOwnerKt.getAllSemanticsNodes(((RootForTest) view).getSemanticsOwner(), true, true));
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), nodes);
            }
        }
    }
}
