/*
 * Robolectric tests of the waiting-list form and of SubmitWaitingListAction run on its own. open()
 * writes the day's schedule to the Realtime Database and starts FormWaitingListActivity. submit()
 * builds a WaitingListViewModel by hand, runs the action with Compose state holders and returns
 * the message it sets; join() uses submit() to seed entries. The screen is driven without a
 * Compose test rule: composeRoots finds every Compose root in the app's windows by reflection,
 * node and all search their semantics nodes by text, click invokes the node's onClick action, and
 * frame advances the main looper and forces measure and layout. Each test starts from reset
 * Firebase instances with one signed-in account.
 */
package com.lantarel.CitasClient.waitlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.ui.node.RootForTest;
import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsOwnerKt;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.lantarel.CitasClient.activitys.waitinglist.FormWaitingListActivity;
import com.lantarel.CitasClient.activitys.waitinglist.SubmitWaitingListAction;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.jvm.functions.Function0;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import app.waitinglist.WaitingListViewModel;

/** Waiting list of a stylist's day: join, see one's days, leave; and the rules of the form. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class WaitingListTest {
    private static final String SHOP = "demo-salon";
    private static final String HUID = "stylist-ana";
    private static final String SCHEDULE = "09:00-14:00|16:00-20:00";
    /**
     * This is a per-test copy of the schedule that submit places in the view model's path. JUnit
     * builds a new instance for each test method, so setting it to null in one test does not
     * affect the others.
     */
    private String schedule = SCHEDULE;
    private String uid;

    @Before
    public void signIn() {
        // Firebase Auth, Realtime Database and Firestore are all reset, so entries written by an
        // earlier test are not seen.
        FirebaseAuth.reset();
        FirebaseDatabase.reset();
        FirebaseFirestore.reset();
        uid = FirebaseAuth.createAccount("eva@mail.example", "secret1", true);
        FirebaseAuth.getInstance().signInWithEmailAndPassword("eva@mail.example", "secret1");
        // The frame lets the sign-in complete before any test reads uid-based paths.
        frame();
    }

    @Test
    public void joinWritesBothDocumentsAndShowsTheDay() {
        String date = day(1);
        open(date);
        // The "|" between the stored ranges is shown as " y ".
        assertNotNull(node("Horario disponible: \n09:00-14:00 y 16:00-20:00"));
        pickTime("Desde", 10, 0);
        pickTime("Hasta", 11, 0);
        click("Apuntarme");

        Map<String, Object> salon = doc("hairdressing-salons/" + SHOP + "/waiting_list/" + HUID + "/" + date, uid);
        assertEquals("range", salon.get("type"));
        assertEquals("10:00", salon.get("hora_inicio"));
        assertEquals("11:00", salon.get("hora_fin"));
        // Firestore returns whole numbers as Long, so the 30 from the minutesToBook extra is
        // compared as 30L.
        assertEquals(30L, salon.get("minutes_to_book"));
        // The user entry's id joins stylist and date, and its path field points back at the salon
        // entry.
        Map<String, Object> mine = doc("users/" + uid + "/waiting_lists", HUID + "_" + date);
        assertEquals("hairdressing-salons/" + SHOP + "/waiting_list/" + HUID + "/" + date + "/" + uid, mine.get("path"));
        assertNotNull(node("Te has apuntado correctamente"));
        assertNotNull(node("Desde 10:00 hasta 11:00"));
    }

    @Test
    public void listShowsOwnDaysForThisStylistFromTodaySortedByDate() {
        // Of the four entries, the one for day(-1) is in the past and the one for stylist-luis
        // belongs to another stylist. Only day(2) and day(3) should be listed, in date order, even
        // though day(3) was joined first.
        join(HUID, day(3), "16:00", "17:00");
        join(HUID, day(-1), "10:00", "11:00");
        join(HUID, day(2), "12:00", "13:00");
        join("stylist-luis", day(2), "09:00", "10:00");
        open(day(1));

        List<String> days = new ArrayList<>();
        // Lines of the form "Desde X hasta Y" are collected in the order their nodes appear across
        // the windows.
        for (SemanticsNode node : nodes()) {
            String text = text(node);
            if (text != null && text.startsWith("Desde ") && text.contains(" hasta ")) {
                days.add(text);
            }
        }
        assertEquals(List.of("Desde 12:00 hasta 13:00", "Desde 16:00 hasta 17:00"), days);
    }

    @Test
    public void deleteRemovesBothDocumentsAndTheOtherEntryShowsItsOwnDay() {
        String date = day(2);
        join(HUID, date, "10:00", "11:00");
        join(HUID, day(3), "12:00", "13:00");
        open(date);
        click("Eliminar");
        // The first click makes a second "Eliminar" button appear. The last match in window order
        // is pressed, so the list's own button is not clicked again.
        List<SemanticsNode> buttons = all("Eliminar");
        click(buttons.get(buttons.size() - 1));

        assertNull(doc("hairdressing-salons/" + SHOP + "/waiting_list/" + HUID + "/" + date, uid));
        assertNull(doc("users/" + uid + "/waiting_lists", HUID + "_" + date));
        assertNotNull(node("Eliminado correctamente"));
        assertNull(node("Desde 10:00 hasta 11:00"));
        assertNull(node("Día " + date));
        assertNotNull(node("Día " + day(3)));
    }

    @Test
    public void midnightCountsAsEmpty() {
        // A start of "00:00" counts as unset, so it draws the empty-fields message even though an
        // end time is given.
        assertEquals("\ud83e\udd16 Completa los campos Desde y Hasta.", submit(false, "00:00", "11:00"));
    }

    @Test
    public void equalTimesAreRejected() {
        assertEquals("\ud83e\udd16 Los campos Desde y Hasta no pueden ser iguales.", submit(false, "10:00", "10:00"));
    }

    @Test
    public void rangeShorterThanTheServicesIsRejected() {
        // From 10:00 to 10:20 is 20 minutes, less than the queueNumber of 30 set in submit.
        assertEquals("\ud83e\udd16 El tiempo entre el rango Desde - Hasta tiene que ser mayor a 30 minutos.", submit(false, "10:00", "10:20"));
    }

    @Test
    public void startAfterEndIsRejected() {
        assertEquals("\ud83e\udd16 La primera hora no puede ser mayor a la segunda.", submit(false, "11:00", "10:00"));
    }

    @Test
    public void rangeAcrossTheBreakIsRejected() {
        // 13:30 lies in the morning range and 16:30 in the afternoon range, so the pair fits
        // inside neither range alone.
        assertEquals("\ud83e\udd16 Las horas Desde y Hasta tienen que estar dentro del horario: 09:00-14:00 o 16:00-20:00",
                submit(false, "13:30", "16:30"));
    }

    @Test
    public void hoursWithoutAScheduleAreRejected() {
        schedule = null;
        // With no schedule, the message ends right after the colon with no ranges listed.
        assertEquals("\ud83e\udd16 Las horas Desde y Hasta tienen que estar dentro del horario: ", submit(false, "10:00", "11:00"));
    }

    @Test
    public void allDaySkipsTheHours() {
        String date = day(1);
        open(date);
        // The all-day switch is found as the first node with a toggleable state. After it is
        // turned on, no "Desde" node should remain.
        click(nodes().stream().filter(n -> n.getConfig().contains(SemanticsProperties.INSTANCE.getToggleableState())).findFirst().orElseThrow());
        assertNull(node("Desde"));
        click("Apuntarme");
        Map<String, Object> salon = doc("hairdressing-salons/" + SHOP + "/waiting_list/" + HUID + "/" + date, uid);
        assertEquals("allDay", salon.get("type"));
        assertFalse(salon.containsKey("hora_inicio"));
    }

    @Test
    public void joiningTwiceTheSameDayKeepsOneEntry() {
        String date = day(1);
        join(HUID, date, "10:00", "11:00");
        // The second join writes to the same two ids, because both are fixed by stylist and date.
        // The salon entry therefore holds the later range, and the user collection has one
        // document.
        join(HUID, date, "16:00", "18:00");
        Map<String, Object> salon = doc("hairdressing-salons/" + SHOP + "/waiting_list/" + HUID + "/" + date, uid);
        assertEquals("16:00", salon.get("hora_inicio"));
        AtomicReference<Integer> count = new AtomicReference<>();
        FirebaseFirestore.getInstance().collection("users/" + uid + "/waiting_lists").get().addOnSuccessListener(q -> count.set(q.size()));
        frame();
        assertEquals(Integer.valueOf(1), count.get());
    }

    /** Runs the form's join button on a view model for day(1), returning the message shown ("" if none). */
    private String submit(boolean allDay, String start, String end) {
        return submit(HUID, day(1), allDay, start, end);
    }

    /**
     * All view-model fields are set directly, so no activity is needed. invalid starts false and
     * message starts empty, and the frame lets any Firestore writes finish before the results are
     * read.
     */
    private String submit(String huid, String date, boolean allDay, String start, String end) {
        WaitingListViewModel viewModel = new WaitingListViewModel();
        viewModel.barberShopId = SHOP;
        viewModel.huid = huid;
        viewModel.userId = uid;
        viewModel.date = date;
        viewModel.queueNumber = 30;
        viewModel.servicesToBook = "Corte";
        viewModel.path = schedule;
        MutableState<Boolean> invalid = state(false);
        MutableState<String> message = state("");
        new SubmitWaitingListAction(viewModel, state(allDay), state(start), state(end), invalid, message).invoke();
        frame();
        // This checks that invalid is true exactly when a message was set.
        assertEquals(!message.getValue().isEmpty(), invalid.getValue());
        return message.getValue();
    }

    private void join(String huid, String date, String start, String end) {
        // join fails the test if the action reports any message, so each seeded entry is known to
        // have passed validation.
        assertEquals("", submit(huid, date, false, start, end));
    }

    private static <T> MutableState<T> state(T value) {
        // With the structural equality policy, setting a value equal to the current one does not
        // count as a change.
        return SnapshotStateKt.mutableStateOf(value, SnapshotStateKt.structuralEqualityPolicy());
    }

    /**
     * Calendar.add rolls over month and year ends, so for example an offset of -1 on the 1st gives
     * the last day of the previous month. Locale.US keeps the digits ASCII.
     */
    private static String day(int offset) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, offset);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(calendar.getTime());
    }

    private void open(String date) {
        // The constant SCHEDULE is always stored here, not the per-test field, so the form always
        // reads the split day. The weekDaySelected extra is fixed to "monday" whatever the date
        // is.
        FirebaseDatabase.getInstance().getReference("agendas/" + HUID + "/" + SHOP + "/days/" + date + "/horario").setValue(SCHEDULE);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FormWaitingListActivity.class)
                .putExtra("barberShopId", SHOP).putExtra("huid", HUID).putExtra("minutesToBook", 30)
                .putExtra("servicesToBook", "Corte\nBarba").putExtra("dateSelected", date).putExtra("weekDaySelected", "monday");
        Robolectric.buildActivity(FormWaitingListActivity.class, intent).setup();
        // Ten frames advance the clock by about one second, with a layout pass in each, which
        // gives the form's loads time to arrive and render.
        for (int i = 0; i < 10; i++) {
            frame();
        }
    }

    /**
     * Clicking the label must open a TimePickerDialog. The time is set on the dialog and then
     * confirmed with its positive button.
     */
    private static void pickTime(String label, int hour, int minute) {
        click(label);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof TimePickerDialog);
        ((TimePickerDialog) dialog).updateTime(hour, minute);
        ((TimePickerDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        frame();
    }

    /**
     * Returns null when the document does not exist, which is how the delete test checks that
     * entries were removed.
     */
    private static Map<String, Object> doc(String collection, String id) {
        AtomicReference<DocumentSnapshot> snapshot = new AtomicReference<>();
        FirebaseFirestore.getInstance().collection(collection).document(id).get().addOnSuccessListener(snapshot::set);
        frame();
        return snapshot.get().getData();
    }

    /**
     * idleFor runs any tasks due within 100 ms of looper time. The final idle() then runs whatever
     * the layout pass posted.
     */
    private static void frame() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Nothing draws under Robolectric, and a lazy list composes its rows only when measured.
        for (RootForTest root : composeRoots()) {
            root.measureAndLayoutForTest();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void click(String text) {
        SemanticsNode node = node(text);
        assertNotNull("no " + text, node);
        click(node);
    }

    private static void click(SemanticsNode node) {
        AccessibilityAction<Function0<Boolean>> click = node.getConfig().get(SemanticsActions.INSTANCE.getOnClick());
        // Calling the semantics onClick action stands in for a touch.
        click.getAction().invoke();
        // Two frames let the click's work, and anything that work posts in turn, finish before the
        // caller checks the screen.
        frame();
        frame();
    }

    private static String text(SemanticsNode node) {
        List<AnnotatedString> texts = node.getConfig().getOrElseNullable(SemanticsProperties.INSTANCE.getText(), () -> null);
        // Only the first text entry is returned, or null when the node has none.
        return texts == null || texts.isEmpty() ? null : texts.get(0).getText();
    }

    /** Clickable nodes whose text contains text, in window order. */
    private static List<SemanticsNode> all(String text) {
        List<SemanticsNode> found = new ArrayList<>();
        for (SemanticsNode node : nodes()) {
            List<AnnotatedString> texts = node.getConfig().getOrElseNullable(SemanticsProperties.INSTANCE.getText(), () -> null);
            if (texts != null && texts.stream().anyMatch(t -> t.getText().contains(text))
                    && node.getConfig().contains(SemanticsActions.INSTANCE.getOnClick())) {
                found.add(node);
            }
        }
        return found;
    }

    /** The clickable node (or else any node) whose text contains text, in every window. */
    private static SemanticsNode node(String text) {
        SemanticsNode found = null;
        for (SemanticsNode node : nodes()) {
            List<AnnotatedString> texts = node.getConfig().getOrElseNullable(SemanticsProperties.INSTANCE.getText(), () -> null);
            if (texts != null && texts.stream().anyMatch(t -> t.getText().contains(text))) {
                if (node.getConfig().contains(SemanticsActions.INSTANCE.getOnClick())) {
                    return node;
                }
                found = node;
            }
        }
        return found;
    }

    private static List<SemanticsNode> nodes() {
        List<SemanticsNode> nodes = new ArrayList<>();
        for (RootForTest root : composeRoots()) {
            nodes.addAll(SemanticsOwnerKt.getAllSemanticsNodes(root.getSemanticsOwner(), true, true));
        }
        return nodes;
    }

    /**
     * WindowManagerGlobal's mViews field is read by reflection to get the root view of every
     * window, dialogs included. It is copied before the walk so that windows added or removed
     * meanwhile do not break the iteration. Any reflection failure fails the test as an
     * AssertionError.
     */
    private static List<RootForTest> composeRoots() {
        List<RootForTest> roots = new ArrayList<>();
        try {
            Object global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
            Field views = global.getClass().getDeclaredField("mViews");
            views.setAccessible(true);
            for (Object root : new ArrayList<>((List<?>) views.get(global))) {
                collect((View) root, roots);
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        return roots;
    }

    /**
     * The walk is depth first. It keeps descending even below a Compose root, so roots nested
     * inside other roots are also found.
     */
    private static void collect(View view, List<RootForTest> roots) {
        if (view instanceof RootForTest) {
            roots.add((RootForTest) view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), roots);
            }
        }
    }
}
