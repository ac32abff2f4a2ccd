/*
 * Checks the booking screen's rules under Robolectric, one rule or branch per test. Each test
 * either writes data to the database or Firestore before openAgenda or start, so the screen reads
 * it while loading, or it changes fields of the open activity such as startSlotDays, closedDates
 * or dayLimits and then rebuilds the calendar with refreshCalendar, a month button or a service
 * pick. The screen is driven through AgendaTestBase helpers, and each test checks calendar cell
 * types, slot strings, alert text, started intents or what was written. Alert checks go through
 * dialogText, and input fields are found with editText.
 */
package com.lantarel.CitasClient.booking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.google.firebase.firestore.FirebaseFirestore;
import com.lantarel.CitasClient.App;
import com.lantarel.CitasClient.R;
import com.lantarel.CitasClient.activitys.ProfileActivity;
import com.lantarel.CitasClient.activitys.alerts.IxriDorAlertActivity;

import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import agenda2.CalendarAdapter;
import app.appointments.AppUtils;
import app.booking.Appointment;
import app.booking.BarbershopInfo;
import app.booking.DayCell;
import app.booking.Invoice;
import app.booking.ResultLog;
import app.booking.TimeSlotParser;
import app.booking.User;
import app.models.Bono;
import app.prefs.UserSharedPreferences;
import evraVik.CancelAppointmentTask;

/** The rules the booking screen rests on, one per rule or branch. */
@RunWith(RobolectricTestRunner.class)
public class BookingRulesTest extends AgendaTestBase {

    /**
     * Builds a mutable map from alternating keys and values, so map("a", 1, "b", 2) gives {a=1,
     * b=2}. An odd count throws ArrayIndexOutOfBoundsException on the last key, a non-String key
     * throws ClassCastException, and a repeated key keeps its later value.
     */
    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    private static String dialogText() {
        // Joins every text under the latest alert's window with a bar, so a message can be checked
        // with contains or startsWith whichever view holds it. If no alert has been shown yet,
        // latestAlert() returns null and this throws NullPointerException; that is why the
        // blocked-user test waits for an alert first.
        return String.join("|", texts(latestAlert().getWindow().getDecorView()));
    }

    /**
     * Depth-first search that returns the first EditText in child order, or null if the tree has
     * none. The companion test uses a non-null result as proof that the alert asks for input.
     */
    private static EditText editText(android.view.View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                EditText found = editText(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The calendar cell of a date in the displayed month. */
    private DayCell cell(Date date) {
        // Returns the first adapter cell whose date equals normalizeDate(date, 1), skipping type 5
        // cells without comparing them. It returns null if no such cell exists, so a caller that
        // reads a field of the result fails with NullPointerException unless the calendar was
        // first moved to the date's month.
        for (DayCell cell : ((CalendarAdapter) activity.binding.recyclerViewCelendar.getAdapter()).days) {
            if (cell.type != 5 && cell.date.equals(AppUtils.normalizeDate(date, 1))) {
                return cell;
            }
        }
        return null;
    }

    private Date nextMonthDay(int day) {
        // Gives the wanted day of the month after the one holding activity.now. For example, now
        // on 20 March and day 10 gives 10 April. A day past that month's end would roll over into
        // the following month under a lenient Calendar.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(activity.now);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.add(Calendar.MONTH, 1);
        calendar.set(Calendar.DAY_OF_MONTH, day);
        return AppUtils.normalizeDate(calendar.getTime(), 1);
    }

    @Test
    public void daysAfterTheBookingWindowAreOutside() throws Exception {
        openAgenda();
        // With a 3-day window and today at offset 0, offsets 0 to 3 are inside. Any earlier or
        // later day is expected to be type 8.
        activity.agendaData.startSlotDays = 3;
        activity.refreshCalendar();
        Date today = AppUtils.normalizeDate(activity.now, 1);
        for (DayCell cell : ((CalendarAdapter) activity.binding.recyclerViewCelendar.getAdapter()).days) {
            if (cell.type == 5) {
                continue;
            }
            // Integer division truncates toward zero, so 36 hours ahead counts as 1 day and 12
            // hours behind counts as 0 rather than -1.
            long days = (cell.date.getTime() - today.getTime()) / 86_400_000L;
            // The check works both ways, with the day number as the message. It fails if an
            // in-window day is type 8, and also if an out-of-window day is not.
            assertEquals(cell.numberOfDay, days < 0 || days > 3, cell.type == 8);
        }
    }

    @Test
    public void specialDateWinsOverClosedWeekdayThenClosedDateThenRestricted() throws Exception {
        openAgenda();
        // Days 3 to 8 of next month are at most about 40 days away, so a 70-day window keeps them
        // all inside. Only the lists set below then decide their types.
        activity.agendaData.startSlotDays = 70;
        activity.binding.nextButton.performClick();
        Date special = nextMonthDay(3), weekdayClosed = nextMonthDay(4), closed = nextMonthDay(5), restricted = nextMonthDay(6);
        activity.specialDates.add(special);
        // specialDateKeys receives weekday names, both special's and weekdayClosed's.
        // weekdayClosed is only named by its weekday and is expected as 3, while special is also
        // in specialDates and is expected as 6.
        activity.specialDateKeys.add(AppUtils.weekdayName(special));
        activity.specialDateKeys.add(AppUtils.weekdayName(weekdayClosed));
        activity.closedDates.add(closed);
        // restricted is in both closedDates and restrictedDates and is expected as 3, so the
        // closed date outranks the restriction. Day 7 is only restricted and is expected as 7.
        activity.closedDates.add(restricted);
        activity.restrictedDates.add(restricted);
        activity.restrictedDates.add(nextMonthDay(7));
        // Rebuilds the cells from the lists changed above; without this call the asserts would
        // read the cells built before the changes.
        activity.refreshCalendar();
        assertEquals(6, cell(special).type);
        assertEquals(3, cell(weekdayClosed).type);
        assertEquals(3, cell(closed).type);
        assertEquals(3, cell(restricted).type);
        assertEquals(7, cell(nextMonthDay(7)).type);
        // Day 8 is in no list and does not share a weekday with day 3 or 4, so it gives type 1 as
        // the baseline.
        assertEquals(1, cell(nextMonthDay(8)).type);
    }

    @Test
    public void dayIsFullWhenItsFreeMinutesAreFewerThanTheSelectedOnes() throws Exception {
        openAgenda();
        activity.agendaData.startSlotDays = 70;
        activity.binding.nextButton.performClick();
        // dayLimits is keyed by formatDate(date, 1). Day 10 gets 20 and day 11 gets 30.
        activity.dayLimits.put(AppUtils.formatDate(nextMonthDay(10), 1), 20);
        activity.dayLimits.put(AppUtils.formatDate(nextMonthDay(11), 1), 30);
        // Corte de pelo bookings span 30 minutes elsewhere in these tests. The expected results
        // mean 20 < 30 marks day 10 full, while 30 does not mark day 11 full, so the comparison is
        // strict.
        pickService("Corte de pelo");
        assertTrue(cell(nextMonthDay(10)).isFull);
        assertFalse(cell(nextMonthDay(11)).isFull);
    }

    @Test
    public void lastHourOnlyServiceGetsOneSlotEndingAtClosing() throws Exception {
        // Written before openAgenda so the service is listed when the agenda loads;
        // restriction_range 19:00 is what this test examines.
        FirebaseDatabaseHelper.put("hairdressers/stylist-ana/services/s-express", map("name", "Express", "time", 30, "price", 9.5,
                "visibility", true, "position", 3, "tag", "corte", "restriction_range", "19:00"));
        openAgenda();
        pickService("Express");
        // Accepts the alert that follows picking this service before a day is chosen.
        pressPositive();
        pickWeekday();
        waitFor(() -> !activity.appointments.isEmpty());
        // Exactly one slot is expected, 19:30-20:00, which ends at the 20:00 close seen in the
        // screen tests. No 19:00-19:30 slot appears, even though the range reads 19:00.
        assertEquals(Collections.singletonList("2 19:30-20:00"), slots());
    }

    @Test
    public void restrictionRangeAndOpenStartFormsGiveTheTimeFromWhichTheSlotMayStart() {
        // The range form and the open-start form both yield the same Date as parseDate("19:00",
        // 3).
        assertEquals(AppUtils.parseDate("19:00", 3), new TimeSlotParser("19:00-20:00").date);
        assertEquals(AppUtils.parseDate("19:00", 3), new TimeSlotParser("...19:00").date);
    }

    @Test
    public void overlappingBookingIsRejectedButBackToBackIsAccepted() throws Exception {
        openAgenda();
        pickService("Corte de pelo");
        String day = pickWeekday();
        waitFor(() -> !activity.appointments.isEmpty());
        // 11:00 is chosen first, and the competing 11:15-11:45 booking is written only after that.
        // The clash therefore shows up when the booking is confirmed, not in the slot list.
        tapSlot("11:00");
        book(day, "dentro", "otro-cliente", "11:15", "11:45");
        pressPositive();
        waitFor(() -> dialogText().contains(app.booking.AppointmentError.OVERLAPPING_APPOINTMENT.message));
        assertTrue(dialogText(), dialogText().contains(app.booking.AppointmentError.OVERLAPPING_APPOINTMENT.message));
        // The user's own copy is still written, with status failed. Reading the first value relies
        // on it being the only entry under citas/uid.
        Map<?, ?> mine = (Map<?, ?>) read("citas/" + uid);
        assertEquals("failed", ((Map<?, ?>) mine.values().iterator().next()).get("reservation_transaction_status"));
        tapSlot("09:00");
        // 09:30-10:00 starts exactly where 09:00-09:30 ends, and the booking succeeds, so touching
        // ends do not count as overlap.
        book(day, "despues", "otro-cliente", "09:30", "10:00");
        pressPositive();
        waitFor(() -> slots().contains("1 09:00-09:30"));
        assertTrue(slots().toString(), slots().contains("1 09:00-09:30"));
    }

    @Test
    public void secondBookingOfTheDayAsksForACompanionAndTheCapRefusesMore() throws Exception {
        openAgenda();
        pickService("Corte de pelo");
        String day = pickWeekday();
        waitFor(() -> !activity.appointments.isEmpty());
        // After one own booking that day, tapping another free slot warns of 1 existing booking
        // and shows an input field.
        book(day, "mia1", uid, "09:00", "09:30");
        waitFor(() -> slots().contains("1 09:00-09:30"));
        tapSlot("10:00");
        assertTrue(dialogText(), dialogText().contains("Ya tienes 1 cita"));
        assertTrue(editText(latestAlert().getWindow().getDecorView()) != null);
        // A second own booking brings the count to 2, so the next tap is refused with the cap
        // message and no input is offered.
        book(day, "mia2", uid, "09:30", "10:00");
        waitFor(() -> slots().contains("1 09:30-10:00"));
        tapSlot("10:00");
        assertTrue(dialogText(), dialogText().contains("No puede tener m\u00e1s de 2 citas"));
    }

    @Test
    public void futureAppointmentsAtTheSalonLimitStopTheBooking() throws Exception {
        // Three own appointments at demo-salon, dated 2099-01-01 to 2099-01-03 so they count as
        // future ones.
        for (int i = 1; i <= 3; i++) {
            FirebaseDatabaseHelper.put("citas/" + uid + "/f" + i, map("dia", "2099-01-0" + i, "horaFin", "10:00",
                    "idPeluqueria", "demo-salon", "uidPeluquero", "stylist-ana", "idCita", "c" + i));
        }
        openAgenda();
        pickService("Corte de pelo");
        pickWeekday();
        waitFor(() -> !activity.appointments.isEmpty());
        tapSlot("11:00");
        pressPositive();
        // The limite_citas string formatted with 3, the number of appointments seeded above.
        String title = App.instance.getString(R.string.limite_citas, 3);
        waitFor(() -> dialogText().contains(title));
        assertTrue(title, title.contains("3"));
        assertTrue(dialogText(), dialogText().contains(App.instance.getString(R.string.alcanzado_limite_citas)));
        // Nothing is written under the agenda's days, so the refusal happens before any agenda
        // write.
        assertNull(read("agendas/stylist-ana/demo-salon/days"));
    }

    @Test
    public void anAppointmentInAnotherSalonOpensTheOneSalonAlert() throws Exception {
        // A single future appointment under another salon id is enough to take this path.
        FirebaseDatabaseHelper.put("citas/" + uid + "/o1", map("dia", "2099-01-01", "horaFin", "10:00", "idPeluqueria", "otra-1", "uidPeluquero", "x"));
        openAgenda();
        pickService("Corte de pelo");
        pickWeekday();
        waitFor(() -> !activity.appointments.isEmpty());
        tapSlot("11:00");
        pressPositive();
        // Peeking keeps the intent queued, so getNextStartedActivity can still read it below.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent started = shadowOf(activity).getNextStartedActivity();
        // The null check turns a missing intent into a failed equality with a message instead of
        // an exception.
        assertEquals(IxriDorAlertActivity.class.getName(), started == null ? null : started.getComponent().getClassName());
        assertNull(read("agendas/stylist-ana/demo-salon/days"));
    }

    @Test
    public void cancellingInsideTheCancellationWindowIsRefused() throws Exception {
        openAgenda();
        Date server = new Date();
        Calendar start = Calendar.getInstance();
        start.setTime(server);
        // The appointment starts 30 minutes after the server time given to the task, inside the
        // 60-minute window passed below.
        start.add(Calendar.MINUTE, 30);
        Appointment appointment = new Appointment(1, map("fecha", AppUtils.formatDate(start.getTime(), 1),
                "horaInicio", AppUtils.formatDate(start.getTime(), 3), "horaFin", "23:59", "uidUser", uid));
        // run is called directly, and the 60 minutes surface in the dialog as 1 hora.
        new CancelAppointmentTask(new ResultLog(server, 1, null, ""), appointment, 60, uid, "agendas/x/y/days/z/citas/k", "k", activity).run();
        idle();
        assertTrue(dialogText(), dialogText().contains("La cita no puede ser cancelada"));
        assertTrue(dialogText(), dialogText().contains("1 hora"));
        // Nothing appears under agendas/x, so the refused cancellation writes nothing.
        assertNull(read("agendas/x"));
    }

    @Test
    public void expiredOrUsedUpBonoIsRefusedButUsableOnItsExpiryDay() throws Exception {
        openAgenda();
        Map<String, Object> service = map("id", "s-corte", "name", "Corte de pelo", "time", 30);
        // expired still has 2 uses but expired yesterday, usedUp is in date with 0 uses, and
        // lastDay has 1 use and expires at activity.now.
        Invoice expired = new Invoice(map("id", "b1", "amount_available", 2, "service", service));
        Calendar yesterday = Calendar.getInstance();
        yesterday.setTime(activity.now);
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        expired.expirationDate = yesterday.getTime();
        // The expired voucher shows bonos_0006, and the used-up one below shows bonos_0005.
        activity.onShopSelected(new Bono(new BarbershopInfo(map("id", "b1")), expired));
        assertTrue(dialogText(), dialogText().contains(App.instance.getString(R.string.bonos_0006)));
        Invoice usedUp = new Invoice(map("id", "b2", "amount_available", 0, "service", service));
        activity.onShopSelected(new Bono(new BarbershopInfo(map("id", "b2")), usedUp));
        assertTrue(dialogText(), dialogText().contains(App.instance.getString(R.string.bonos_0005)));
        Invoice lastDay = new Invoice(map("id", "b3", "amount_available", 1, "service", service));
        lastDay.expirationDate = activity.now;
        activity.onShopSelected(new Bono(new BarbershopInfo(map("id", "b3")), lastDay));
        // lastDay is accepted: totalMinutes takes the service's 30, so an expiry equal to now
        // still counts as usable.
        assertEquals(30, activity.totalMinutes);
    }

    @Test
    public void blockedUserGetsTheRestrictionDialogAndNoAgenda() throws Exception {
        // The blocked flag for demo-salon is written and idled before start, so it is in place
        // when the screen loads.
        FirebaseFirestore.getInstance().collection("barbershops_user_data").document("demo-salon").collection("users")
                .document("cliente@example.com").set(map("is_blocked", true));
        idle();
        start();
        waitFor(() -> latestAlert() != null);
        assertTrue(dialogText(), dialogText().contains(App.instance.getString(R.string.RESTRIC_1)));
        // peluquero stays null, showing the agenda was never loaded.
        assertNull(activity.peluquero);
    }

    @Test
    public void todaysSlotsStartOnlyAfterTheAdvanceNotice() throws Exception {
        openAgenda();
        Date today = activity.now;
        activity.selectedDate = today;
        activity.selectedDateKey = AppUtils.formatDate(today, 1);
        activity.agendaData.minutesAdvanceBlockReservations = 120;
        // Feeds a 00:00-23:30 schedule of 30-minute slots straight into the handler, using the
        // 120-minute notice set above.
        new evraVik.AgendaSlotsLoaded(activity, "00:00-23:30", today, 30).invoke(new ResultLog(null, 5, null, ""));
        // With a limit of 12:10, a 12:00 start fails after() and a 12:30 start passes.
        Date limit = AppUtils.addMinutes(AppUtils.normalizeDate(today, 3), 120);
        for (Appointment slot : activity.appointments) {
            assertTrue(slot.startTime, slot.getStartTime().after(limit));
        }
        // The list is expected to be empty exactly when the limit plus one 30-minute slot passes
        // 23:30, the schedule's end. This keeps the test valid late in the day.
        assertEquals(activity.appointments.isEmpty(), AppUtils.addMinutes(limit, 30).after(AppUtils.parseDate("23:30", 3)));
    }

    @Test
    public void incompleteProfileOpensTheProfileAndItsResultLoadsTheAgenda() throws Exception {
        Map<String, Object> full = map("username", "Cliente Uno", "phone", map("country_code", "+34", "number", "600000009"));
        // The saved user has no phone, so start shows an alert naming the Teléfono field.
        UserSharedPreferences.setUser(new User(uid, map("username", "Cliente Uno")));
        start();
        waitFor(() -> latestAlert() != null);
        assertTrue(dialogText(), dialogText().contains("Tel\u00e9fono"));
        pressPositive();
        Intent profile = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProfileActivity.class.getName(), profile.getComponent().getClassName());
        assertTrue(profile.getBooleanExtra("flagReloadDataPeluqueroCitaActivity", false));
        // The complete user is saved before the result arrives, so the reload triggered by the
        // result finds a complete profile.
        UserSharedPreferences.setUser(new User(uid, full));
        shadowOf(activity).receiveResult(profile, android.app.Activity.RESULT_OK,
                new Intent().putExtra("PeluqueroCitaController_fetchUserData", true));
        waitFor(() -> activity.binding.grupoServiciosRecyclerView.getAdapter() != null);
        assertEquals("Ana", activity.binding.nombrePeluqueriaTextView.getText().toString());
    }

    @Test
    public void accessCodeDayShowsItsSlotsOnlyAfterTheRightCode() throws Exception {
        // The next weekday as yyyy-MM-dd, the same key that pickWeekday returns in the special-day
        // screen test.
        String key = new java.text.SimpleDateFormat("yyyy-MM-dd").format(nextWeekday(new Date()).getTime());
        FirebaseDatabaseHelper.put("agendas/stylist-ana/demo-salon/properties/days_with_access_code/" + key, 4821);
        openAgenda();
        pickService("Corte de pelo");
        pickWeekday();
        // A wrong code first, then the seeded 4821 after picking the day again.
        editText(latestAlert().getWindow().getDecorView()).setText("1234");
        pressPositive();
        // The condition never holds; the test still goes on afterwards, and pending work has run
        // when the slots are checked as empty.
        waitFor(() -> false);
        assertTrue(slots().toString(), activity.appointments.isEmpty());
        pickWeekday();
        editText(latestAlert().getWindow().getDecorView()).setText("4821");
        pressPositive();
        waitFor(() -> !activity.appointments.isEmpty());
        assertTrue(slots().toString(), slots().contains("2 09:00-09:30"));
    }

    @Test
    public void failedServerDateFallsBackToTheDeviceDateAndIsReported() throws Exception {
        // The salon's time zone identifier is not a real zone.
        FirebaseDatabaseHelper.put("hairdressing-salons/demo-salon/timeZoneIdentifier", "Marte/Olimpo");
        openAgenda();
        // activity.now must lie within two minutes of the device clock.
        assertTrue(Math.abs(activity.now.getTime() - System.currentTimeMillis()) < 120_000);
        java.util.List<String> methods = new java.util.ArrayList<>();
        // Each poll reissues the error_log query and idles so its listener runs. Entries may
        // repeat across polls, which is harmless because only contains is checked.
        waitFor(() -> {
            FirebaseFirestore.getInstance().collection("error_log").get()
                    .addOnSuccessListener(q -> q.getDocuments().forEach(d -> methods.add((String) d.get("method_name"))));
            idle();
            return methods.contains("getCurrentServerDateRetrofit");
        });
        assertTrue(methods.toString(), methods.contains("getCurrentServerDateRetrofit"));
    }

    @Test
    public void monthButtonsMoveTheCalendarTodayIsMarkedAndATapSelectsTheDay() throws Exception {
        openAgenda();
        assertTrue(cell(activity.now).isToday);
        String title = activity.binding.mesTextView.getText().toString();
        int month = activity.displayedMonth;
        activity.binding.nextButton.performClick();
        // The modulo wraps around, so from 11 the expected month is 0.
        assertEquals((month + 1) % 12, activity.displayedMonth);
        assertFalse(title.equals(activity.binding.mesTextView.getText().toString()));
        activity.binding.backButton.performClick();
        assertEquals(title, activity.binding.mesTextView.getText().toString());
        pickService("Corte de pelo");
        // The key returned by pickWeekday, parsed back with parseDate(..., 1), finds the selected
        // cell.
        assertTrue(cell(AppUtils.parseDate(pickWeekday(), 1)).isSelected);
    }

    @Test
    public void selectedServicesAddUpAndALastHourServiceStaysAlone() throws Exception {
        FirebaseDatabaseHelper.put("hairdressers/stylist-ana/services/s-express", map("name", "Express", "time", 30, "price", 9.5,
                "visibility", true, "position", 3, "tag", "corte", "restriction_range", "19:00"));
        openAgenda();
        pickService("Corte de pelo");
        pickService("Arreglo de barba");
        // Corte de pelo's 30 plus 15 for the beard gives 45, and the total shown is 24 €.
        assertEquals("Tiempo: 45 min", activity.binding.tiempoServicioTextView.getText().toString());
        assertEquals(App.instance.getString(R.string.AGENDA_TOTAL_SIN_CERO) + " 24 \u20ac", activity.binding.presupuestoServiciosTextView.getText().toString());
        // Adding Express on top of other services raises the single-service alert.
        pickService("Express");
        assertTrue(dialogText(), dialogText().contains(App.instance.getString(R.string.AGENDA_SELECCION_SERVI_UNICO)));
        pickService("Arreglo de barba");
        // 30 minutes is 45 less the beard's 15.
        assertEquals("Tiempo: 30 min", activity.binding.tiempoServicioTextView.getText().toString());
    }

    @Test
    public void longPressOnAServiceShowsItsNote() throws Exception {
        FirebaseDatabaseHelper.put("hairdressers/stylist-ana/services/s-corte/note", "Incluye lavado");
        openAgenda();
        // performLongClick, then idle so the note alert is showing before it is read.
        serviceCard("Corte de pelo").performLongClick();
        idle();
        assertTrue(dialogText(), dialogText().startsWith("Corte de pelo|Incluye lavado|"));
        // totalMinutes stays 0, so the long press shows the note without selecting the service.
        assertEquals(0, activity.totalMinutes);
    }
}
