/*
 * Robolectric tests that drive the stylist agenda screen through its waiting-list paths. The first
 * three turn the feature on through a JSON flag in the STATUSAPP preferences and check that
 * FormWaitingListActivity is launched with the expected day, weekday and view-model values. Two of
 * them store a free-time document whose maxMinutes is below the picked service, so the day is
 * drawn as full. The last test stores matching salon and user entries, opens the agenda as a
 * notification would, books a slot, accepts the offer to leave the list and expects both documents
 * to be gone. The private helpers find calendar cells by their label and read alert text and
 * stored documents after idling the looper.
 */
package com.lantarel.CitasClient.waitlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.firestore.DocumentSnapshot;
import com.lantarel.CitasClient.R;
import com.lantarel.CitasClient.activitys.agenda.PeluqueroCitaActivity;
import com.lantarel.CitasClient.activitys.waitinglist.FormWaitingListActivity;
import com.lantarel.CitasClient.booking.AgendaTestBase;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.waitinglist.WaitingListViewModel;

/** The waiting list reached from Ana's agenda: its button opens the form, a booking on the listed day offers to leave it. */
@RunWith(RobolectricTestRunner.class)
public class AgendaWaitingListTest extends AgendaTestBase {

    @Test
    public void waitingListButtonOpensTheFormForTheSelectedDayAndServices() throws Exception {
        // The flag is committed synchronously with commit() before the agenda opens, so it is
        // already stored when the screen starts.
        RuntimeEnvironment.getApplication().getSharedPreferences("STATUSAPP", 0).edit().putString("statusAppJson", "{\"waitingList\":true}").commit();
        openAgenda();
        pickService("Corte de pelo");
        String day = pickWeekday();
        assertEquals(View.VISIBLE, activity.binding.formWaitingListButton.getVisibility());
        activity.binding.formWaitingListButton.performClick();
        idle();

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(FormWaitingListActivity.class.getName(), intent.getComponent().getClassName());
        // The extra must be the lowercase English weekday of the picked date. For example, a date
        // falling on a Tuesday must arrive as "tuesday".
        assertEquals(new SimpleDateFormat("EEEE", java.util.Locale.ENGLISH).format(new SimpleDateFormat("yyyy-MM-dd").parse(day)).toLowerCase(),
                intent.getStringExtra("weekDaySelected"));
        FormWaitingListActivity form = Robolectric.buildActivity(FormWaitingListActivity.class, intent).setup().get();
        idle();
        WaitingListViewModel model = form.getViewModel();
        // All five fields are compared as one list, so a failure shows every value at once. The
        // services string keeps a trailing newline after each service name.
        assertEquals(java.util.List.of("demo-salon", "stylist-ana", day, "Corte de pelo\n", 30),
                java.util.List.of(model.barberShopId, model.huid, model.date, model.servicesToBook, model.queueNumber));
        // The day's hours reach the form as ranges joined by "|".
        assertEquals("09:00-14:00|16:00-20:00", model.path);
    }

    @Test
    public void aDayWhoseFreeTimeIsShorterThanTheServicesIsFullAndOffersTheWaitingList() throws Exception {
        // Both flags are set, and the test then expects the agenda's dayLimits to hold the stored
        // maxMinutes for the day.
        RuntimeEnvironment.getApplication().getSharedPreferences("STATUSAPP", 0).edit()
                .putString("statusAppJson", "{\"waitingList\":true,\"freeTimeObserver\":true}").commit();
        Calendar next = nextWeekday(new java.util.Date());
        String day = new SimpleDateFormat("yyyy-MM-dd").format(next.getTime());
        // The free-time document lives under salon, stylist, year and date. Its maxMinutes of 20
        // is below the 30 minutes the first test carries for this service, which should mark the
        // day as full.
        document("hairdressing-salons/demo-salon/tiempo_libre_agendas/stylist-ana/"
                + next.get(Calendar.YEAR) + "/" + day).set(Map.of("dateTimestamp", new SimpleDateFormat("yyyy-MM-dd").parse(day), "maxMinutes", 20));
        openAgenda();
        assertEquals(Integer.valueOf(20), activity.dayLimits.get(day));
        pickService("Corte de pelo");
        // The calendar shows one month at a time. When the chosen day falls in the next month, for
        // example because today is the 31st, the test advances one page before looking for the
        // cell.
        if (next.get(Calendar.MONTH) != activity.displayedMonth) {
            activity.binding.nextButton.performClick();
            idle();
        }
        View cell = dayCell(String.valueOf(next.get(Calendar.DAY_OF_MONTH)));
        assertEquals(View.VISIBLE, cell.findViewById(R.id.fullTextView).getVisibility());
        cell.performClick();
        idle();
        // Tapping the full day must raise an alert that mentions the waiting list. Its positive
        // button then starts the form with the date as an extra.
        assertTrue(message(), message().contains("lista de espera"));
        pressPositive();

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(FormWaitingListActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(day, intent.getStringExtra("dateSelected"));
    }

    @Test
    public void aFullSaturdayOpensTheFormOnSaturdayAndItsHours() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("STATUSAPP", 0).edit()
                .putString("statusAppJson", "{\"waitingList\":true,\"freeTimeObserver\":true}").commit();
        Calendar saturday = nextWeekday(new java.util.Date());
        // The search starts at the date nextWeekday returns and walks forward one day at a time
        // until it reaches a Saturday.
        while (saturday.get(Calendar.DAY_OF_WEEK) != Calendar.SATURDAY) {
            saturday.add(Calendar.DAY_OF_MONTH, 1);
        }
        String day = new SimpleDateFormat("yyyy-MM-dd").format(saturday.getTime());
        document("hairdressing-salons/demo-salon/tiempo_libre_agendas/stylist-ana/"
                + saturday.get(Calendar.YEAR) + "/" + day).set(Map.of("dateTimestamp", saturday.getTime(), "maxMinutes", 20));
        openAgenda();
        pickService("Corte de pelo");
        // A weekday's slots are loaded first, so its weekday is the one the screen last kept.
        pickWeekday();
        if (saturday.get(Calendar.MONTH) != activity.displayedMonth) {
            activity.binding.nextButton.performClick();
            idle();
        }
        tapDay(String.valueOf(saturday.get(Calendar.DAY_OF_MONTH)));
        pressPositive();

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("saturday", intent.getStringExtra("weekDaySelected"));
        FormWaitingListActivity form = Robolectric.buildActivity(FormWaitingListActivity.class, intent).setup().get();
        idle();
        // Saturday's single range differs from the split weekday schedule. So this value shows the
        // form used the Saturday hours, not those of the weekday loaded before.
        assertEquals("10:00-14:00", form.getViewModel().path);
    }

    @Test
    public void bookingOnTheListedDayOffersToLeaveTheListAndRemovesBothDocuments() throws Exception {
        // The do-while always moves at least one day ahead and skips Saturdays and Sundays. The
        // result is the first weekday after today.
        Calendar next = Calendar.getInstance();
        do {
            next.add(Calendar.DAY_OF_MONTH, 1);
        } while (next.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY || next.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY);
        String day = new SimpleDateFormat("yyyy-MM-dd").format(next.getTime());
        // The two entries point at each other. The salon entry is keyed by stylist, day and user,
        // while the user entry is keyed by "stylist_day" and stores the salon entry's path.
        String salonDoc = "hairdressing-salons/demo-salon/waiting_list/stylist-ana/" + day + "/" + uid;
        String userDoc = "users/" + uid + "/waiting_lists/stylist-ana_" + day;
        document(salonDoc).set(Map.of("type", "allDay", "date", day));
        document(userDoc).set(Map.of("path", salonDoc, "date", day));
        idle();
        // Reading the salon entry back confirms it was written before the agenda opens.
        assertEquals("allDay", doc(salonDoc).get("type"));

        // A waiting-list notification opens the agenda on its day, shown in brackets.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PeluqueroCitaActivity.class)
                .putExtra("uidPeluquero", "stylist-ana").putExtra("idPeluqueria", "demo-salon").putExtra("idAgenda", "demo-salon")
                .putExtra("waitingListNotificationDay", day);
        // The activity is built here, rather than through openAgenda, so the notification extras
        // can be passed. Replacing controller and activity makes the base-class helpers act on
        // this instance.
        controller = Robolectric.buildActivity(PeluqueroCitaActivity.class, intent).setup();
        activity = controller.get();
        // Loading counts as done only once both the calendar and the service lists have adapters.
        waitFor(() -> activity.binding.recyclerViewCelendar.getAdapter() != null
                && activity.binding.grupoServiciosRecyclerView.getAdapter() != null);
        pickService("Corte de pelo");
        if (next.get(Calendar.MONTH) != activity.displayedMonth) {
            activity.binding.nextButton.performClick();
            idle();
        }
        tapDay("[" + next.get(Calendar.DAY_OF_MONTH) + "]");
        waitFor(() -> !activity.appointments.isEmpty());
        tapSlot("11:00");
        pressPositive();
        // latestAlert is checked first because message() dereferences the alert and would fail
        // while none is showing.
        waitFor(() -> latestAlert() != null && message().contains("lista de espera"));
        assertTrue(message(), message().startsWith("Para evitar notificaciones innecesarias"));
        pressPositive();
        // The test waits for the user entry to disappear, then asserts that both entries are gone.
        waitFor(() -> doc(userDoc) == null);

        assertNull(doc(salonDoc));
        assertNull(doc(userDoc));
    }

    private void tapDay(String label) {
        dayCell(label).performClick();
        idle();
    }

    /**
     * The root is laid out first, so the RecyclerView has attached children to scan. Only attached
     * cells are searched, and an AssertionError naming the label is thrown when none matches.
     */
    private View dayCell(String label) {
        RecyclerView calendar = activity.binding.recyclerViewCelendar;
        layout(activity.binding.getRoot());
        for (int i = 0; i < calendar.getChildCount(); i++) {
            View cell = calendar.getChildAt(i);
            if (label.equals(((TextView) cell.findViewById(R.id.dayTextView)).getText().toString())) {
                return cell;
            }
        }
        throw new AssertionError("day " + label + " not in the calendar");
    }

    private static String message() {
        // String.valueOf turns a missing text into the string "null" instead of throwing.
        return String.valueOf(((TextView) latestAlert().findViewById(android.R.id.message)).getText());
    }

    /**
     * Returns null when the success callback has not run by the end of idle(). It also returns
     * null when the document does not exist, because getData returns null for a missing document.
     */
    private static Map<String, Object> doc(String path) {
        AtomicReference<DocumentSnapshot> snapshot = new AtomicReference<>();
        document(path).get().addOnSuccessListener(snapshot::set);
        idle();
        return snapshot.get() == null ? null : snapshot.get().getData();
    }
}
