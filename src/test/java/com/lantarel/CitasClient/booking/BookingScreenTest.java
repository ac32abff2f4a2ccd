/*
 * Drives the one-stylist booking screen end to end under Robolectric. Each test first writes
 * database, Firestore or preference entries, then opens the agenda and picks a service, a day and
 * a slot through AgendaTestBase helpers. It then checks the screen along with what ended up under
 * agendas, citas, reminders, vouchers and the recorded function calls. Slot strings pair a number
 * with a start-end range, and that number changes when a slot is booked or freed. The private
 * Firestore readers register a listener on get and then idle, so their answers exist only once
 * idle returns.
 */
package com.lantarel.CitasClient.booking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.functions.FirebaseFunctions;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The one-stylist booking screen on the seeded stand-ins: open Ana's agenda, pick a service and a
 * day, book a free slot, cancel it.
 */
@RunWith(RobolectricTestRunner.class)
public class BookingScreenTest extends AgendaTestBase {

    @Test
    public void openingTheAgendaShowsStylistServicesAndCalendar() throws Exception {
        openAgenda();
        assertEquals("Ana", activity.binding.nombrePeluqueriaTextView.getText().toString());
        // Laying out the root makes the recycler create the children that texts reads.
        layout(activity.binding.getRoot());
        List<String> shown = texts(activity.binding.grupoServiciosRecyclerView);
        assertTrue(shown.toString(), shown.contains("Corte"));
        assertTrue(shown.toString(), shown.stream().anyMatch(t -> t.startsWith("Arreglo de barba")));
        Calendar now = Calendar.getInstance();
        now.setTime(activity.now);
        assertTrue(activity.binding.mesTextView.getText().toString().endsWith(" " + now.get(Calendar.YEAR)));
        // 28 cells cover at least one per day of the shortest month.
        assertTrue(activity.binding.recyclerViewCelendar.getAdapter().getItemCount() >= 28);
    }

    @Test
    public void freeSlotsAreTheDayScheduleMinusItsBookings() throws Exception {
        openAgenda();
        pickService("Corte de pelo");
        String day = pickWeekday();
        waitFor(() -> !activity.appointments.isEmpty());
        List<String> slots = slots();
        // Free slots run from 09:00 to 20:00 at 30 minutes each, and 14:00-16:00 is one entry
        // numbered 3, so there is no free 14:00-14:30.
        assertTrue(slots.toString(), slots.contains("2 09:00-09:30"));
        assertTrue(slots.toString(), slots.contains("2 19:30-20:00"));
        assertTrue(slots.toString(), slots.contains("3 14:00-16:00"));
        assertFalse(slots.toString(), slots.contains("2 14:00-14:30"));
        // A booking made meanwhile by someone else shows as taken and its time is no longer free.
        book(day, "otra", "otro-cliente", "10:00", "10:30");
        waitFor(() -> slots().contains("1 10:00-10:30"));
        assertTrue(slots().toString(), slots().contains("1 10:00-10:30"));
        assertFalse(slots().toString(), slots().contains("2 10:00-10:30"));
        // 09:00-14:00 and 16:00-20:00 hold 10 + 8 = 18 half hours, and taking 10:00 leaves 17.
        assertEquals(17, slots().stream().filter(t -> t.startsWith("2 ")).count());
    }

    @Test
    public void scrolledSlotsShowTheProfileButtonOnlyOnTheOwnBooking() throws Exception {
        openAgenda();
        pickService("Corte de pelo");
        book(pickWeekday(), "mia", uid, "09:00", "09:30");
        waitFor(() -> slots().contains("1 09:00-09:30"));
        RecyclerView list = activity.binding.recyclerViewCitas;
        // Lays the list out at 1080 by 300 so only a few rows are bound, then scrolls far down so
        // rows are rebound from recycled views.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 300);
        list.scrollBy(0, 5000);
        for (int i = 0; i < list.getChildCount(); i++) {
            View cell = list.getChildAt(i);
            // No row visible after the scroll may show the profile button, even one recycled from
            // the own 09:00 booking.
            assertNotEquals(texts(cell).toString(), View.VISIBLE, cell.findViewById(com.lantarel.CitasClient.R.id.profileCitaButton).getVisibility());
        }
    }

    @Test
    public void bookingAFreeSlotStoresItInTheAgendaAndTheUsersAppointments() throws Exception {
        openAgenda();
        pickService("Corte de pelo");
        String day = pickWeekday();
        waitFor(() -> !activity.appointments.isEmpty());
        tapSlot("11:00");
        pressPositive();
        waitFor(() -> slots().contains("1 11:00-11:30"));
        Map<String, Object> citas = (Map<String, Object>) read("agendas/stylist-ana/demo-salon/days/" + day + "/citas");
        // Exactly one booking sits under the day's citas.
        assertEquals(1, citas.size());
        Map<String, Object> cita = (Map<String, Object>) citas.values().iterator().next();
        assertEquals(uid, cita.get("uidUser"));
        assertEquals("11:30", cita.get("horaFin"));
        Map<String, Object> mine = (Map<String, Object>) read("citas/" + uid);
        // idCitaUser names the user's copy under citas/uid that matches this agenda copy.
        Map<String, Object> entry = (Map<String, Object>) mine.get(cita.get("idCitaUser"));
        assertEquals("successful", entry.get("reservation_transaction_status"));
        assertEquals(day, entry.get("dia"));
        assertTrue(slots().toString(), slots().contains("1 11:00-11:30"));
        assertTrue(hasReminder(day));
        // The first recorded function call pushes to the stylist by uid.
        FirebaseFunctions.Call push = FirebaseFunctions.calls().get(0);
        assertEquals("sendPushNotificationByUid", push.name);
        assertEquals("stylist-ana", ((Map<?, ?>) push.data).get("uid"));
        assertEquals("demo-salon", ((Map<?, ?>) read("clientsOfHairdresser/" + uid + "/stylist-ana")).get("idAgenda"));
        // The confirmation offers to save it in the calendar.
        pressPositive();
        // Accepting the confirmation starts an insert intent whose title ends in an emoji.
        Intent event = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_INSERT, event.getAction());
        assertEquals("Cita con Ana \ud83d\udc88", event.getStringExtra(android.provider.CalendarContract.Events.TITLE));
    }

    @Test
    public void cancellingOwnAppointmentMarksBothCopiesCancelledAndFreesTheSlot() throws Exception {
        // Sets waitingList in STATUSAPP before opening, and the freed slot is later expected among
        // the waiting-list notifications.
        org.robolectric.RuntimeEnvironment.getApplication().getSharedPreferences("STATUSAPP", 0).edit().putString("statusAppJson", "{\"waitingList\":true}").commit();
        openAgenda();
        pickService("Corte de pelo");
        String day = pickWeekday();
        waitFor(() -> !activity.appointments.isEmpty());
        tapSlot("12:00");
        pressPositive();
        waitFor(() -> slots().contains("1 12:00-12:30"));
        // Tapping the own booked slot again and confirming cancels it.
        tapSlot("12:00");
        pressPositive();
        waitFor(() -> slots().contains("2 12:00-12:30"));
        Map<String, Object> cita = (Map<String, Object>) ((Map<String, Object>) read("agendas/stylist-ana/demo-salon/days/" + day + "/citas")).values().iterator().next();
        assertEquals(Boolean.TRUE, cita.get("isCancelled"));
        assertEquals(uid, cita.get("isCancelledBy"));
        Map<String, Object> mine = (Map<String, Object>) read("citas/" + uid + "/" + cita.get("idCitaUser"));
        assertEquals(Boolean.TRUE, mine.get("isCancelled"));
        assertTrue(slots().toString(), slots().contains("2 12:00-12:30"));
        assertFalse(hasReminder(day));
        Map<?, ?> push = (Map<?, ?>) FirebaseFunctions.calls().get(FirebaseFunctions.calls().size() - 1).data;
        // Only three fields of the last push are compared, and any others are ignored.
        assertEquals(Map.of("senderUid", uid, "uid", "stylist-ana", "title", "Cita cancelada \u274c"),
                Map.of("senderUid", push.get("senderUid"), "uid", push.get("uid"), "title", push.get("title")));
        // Waits until the waiting-list notification has arrived before comparing its fields.
        waitFor(() -> !stubs.RestServer.waitingListNotifications().isEmpty());
        assertEquals(Map.of("horaInicio", "12:00", "horaFin", "12:30", "barberShopId", "demo-salon", "date", day, "huid", "stylist-ana", "cuid", uid),
                stubs.RestServer.waitingListNotifications().get(0));
    }

    @Test
    public void salonClosedWeekDaysAndDatesAreClosedUnlessTheStylistOpensTheDay() throws Exception {
        // With personal_schedule cleared, the expected types come from the salon's closed
        // weekdays, the closed date and personalOpenDays.
        FirebaseDatabaseHelper.put("agendas/stylist-ana/demo-salon/properties/personal_schedule", null);
        Calendar saturday = nextWeekday(new java.util.Date());
        // Moves forward to the first Saturday on or after the next weekday.
        while (saturday.get(Calendar.DAY_OF_WEEK) != Calendar.SATURDAY) {
            saturday.add(Calendar.DAY_OF_MONTH, 1);
        }
        // Saturday plus 3 is the closed Tuesday, and Saturday plus 8 is the Sunday the stylist
        // opens.
        FirebaseDatabaseHelper.put("hairdressing-salons/demo-salon/closedDays/c1", key(saturday, 3));
        FirebaseDatabaseHelper.put("agendas/stylist-ana/demo-salon/properties/personalOpenDays/o1", key(saturday, 8));
        openAgenda();
        // Saturday open, Sunday closed, Monday open, Tuesday a closed date, next Sunday opened by the stylist.
        assertEquals(List.of(1, 3, 1, 7, 6), cellTypes(saturday, 0, 1, 2, 3, 8));
    }

    @Test
    public void aPersonalScheduleDayOffIsClosedThoughTheSalonOpens() throws Exception {
        // Only saturday is removed from the personal schedule.
        FirebaseDatabaseHelper.put("agendas/stylist-ana/demo-salon/properties/personal_schedule/saturday", null);
        openAgenda();
        Calendar friday = nextWeekday(new java.util.Date());
        while (friday.get(Calendar.DAY_OF_WEEK) != Calendar.FRIDAY) {
            friday.add(Calendar.DAY_OF_MONTH, 1);
        }
        // Friday opens, Saturday is closed by the personal schedule, and Sunday is closed.
        assertEquals(List.of(1, 3, 3), cellTypes(friday, 0, 1, 2));
    }

    private static String key(Calendar from, int days) {
        // Cloning leaves from unchanged, since cellTypes reuses it for each offset.
        Calendar day = (Calendar) from.clone();
        day.add(Calendar.DAY_OF_MONTH, days);
        return new java.text.SimpleDateFormat("yyyy-MM-dd").format(day.getTime());
    }

    /** The calendar cell type of each day so many days after from, moving the calendar on to its month. */
    private List<Integer> cellTypes(Calendar from, int... days) {
        List<Integer> types = new java.util.ArrayList<>();
        for (int offset : days) {
            String day = key(from, offset);
            // The key's month digits are compared with displayedMonth + 1, and the calendar moves
            // forward one month on a mismatch. Offsets must therefore be in ascending order and at
            // most one month past the shown month.
            if (Integer.parseInt(day.substring(5, 7)) != activity.displayedMonth + 1) {
                activity.binding.nextButton.performClick();
                idle();
            }
            // Cells with no numberOfDay are skipped, and orElseThrow fails the test if the day is
            // not among the cells.
            types.add(((agenda2.CalendarAdapter) activity.binding.recyclerViewCelendar.getAdapter()).days.stream()
                    .filter(cell -> cell.numberOfDay != null && day.equals(new java.text.SimpleDateFormat("yyyy-MM-dd").format(cell.date)))
                    .findFirst().orElseThrow().type);
        }
        return types;
    }

    private static boolean hasReminder(String day) {
        // A one-element array lets the listener set the result; it stays false if the listener has
        // not run by the end of idle.
        boolean[] any = new boolean[1];
        FirebaseFirestore.getInstance().collection("reminders/appointment_start/" + day).get().addOnSuccessListener(s -> any[0] = !s.isEmpty());
        idle();
        return any[0];
    }

    @Test
    public void fastStartButtonRemembersThisStylistUntilTappedAgain() throws Exception {
        openAgenda();
        // The first tap stores both ids and sets tag 1, and the second tap clears hairdresser_uid
        // and sets tag 0.
        activity.binding.fastStartButton.performClick();
        idle();
        android.content.SharedPreferences prefs = activity.getSharedPreferences("HAIRDRESSER_FAST_START", 0);
        assertEquals("demo-salon", prefs.getString("barber_shop_id", null));
        assertEquals("stylist-ana", prefs.getString("hairdresser_uid", null));
        assertEquals(1, activity.binding.fastStartButton.getTag());
        activity.binding.fastStartButton.performClick();
        idle();
        assertEquals(null, prefs.getString("hairdresser_uid", null));
        assertEquals(0, activity.binding.fastStartButton.getTag());
    }

    @Test
    public void specialDayOffersItsTemplateServicesInsteadOfTheUsualOnes() throws Exception {
        String key = new java.text.SimpleDateFormat("yyyy-MM-dd").format(nextWeekday(new java.util.Date()).getTime());
        // Maps the next weekday to the navidad template of special services.
        FirebaseDatabaseHelper.put("hairdressing-salons/demo-salon/properties/days_special_services/" + key, "navidad");
        Map<String, Object> time = new HashMap<>();
        // Time is keyed by stylist uid, here 45 minutes for Ana.
        time.put("stylist-ana", 45);
        Map<String, Object> special = new HashMap<>();
        special.put("name", "Peinado de fiesta");
        special.put("time", time);
        special.put("price", 25);
        special.put("visibility", true);
        special.put("position", 1);
        FirebaseFirestore.getInstance().collection("hairdressing-salons").document("demo-salon").collection("plantillas_servicios_comunes")
                .document("navidad").collection("servicios").document("fiesta").set(special);
        // Idling lets the template write finish before the agenda opens.
        idle();
        openAgenda();
        pickService("Corte de pelo");
        assertEquals(key, pickWeekday());
        // Accepting the alert for the special day swaps the usual services for the template's.
        pressPositive();
        waitFor(() -> texts(activity.binding.grupoServiciosRecyclerView).stream().anyMatch(t -> t.startsWith("Peinado de fiesta")));
        layout(activity.binding.getRoot());
        List<String> shown = texts(activity.binding.grupoServiciosRecyclerView);
        assertTrue(shown.toString(), shown.stream().anyMatch(t -> t.startsWith("Peinado de fiesta")));
        assertFalse(shown.toString(), shown.stream().anyMatch(t -> t.startsWith("Corte de pelo")));
    }

    @Test
    public void instagramButtonOpensTheStylistsProfile() throws Exception {
        // The instagram username becomes the last path segment of the opened profile link.
        FirebaseDatabaseHelper.put("agendas/stylist-ana/demo-salon/properties/social_media_usernames/instagram", "ana_barber");
        openAgenda();
        activity.binding.instagramButton.performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals("https://www.instagram.com/ana_barber", opened.getDataString());
    }

    @Test
    public void notificationBannerAsksForThePermissionAndHidesOnceGranted() throws Exception {
        // As on Android 13+, notifications are off until the permission is granted.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication().getSystemService(android.app.NotificationManager.class)).setNotificationsEnabled(false);
        openAgenda();
        assertEquals(android.view.View.VISIBLE, activity.binding.activarNotificacionesView.getVisibility());
        activity.binding.activarNotificacionesButton.performClick();
        // The last permission request, which is then granted and answered with 0,
        // PackageManager.PERMISSION_GRANTED.
        org.robolectric.shadows.ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals("android.permission.POST_NOTIFICATIONS", request.requestedPermissions[0]);
        shadowOf(activity).grantPermissions(request.requestedPermissions);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[] {0});
        idle();
        assertEquals(android.view.View.GONE, activity.binding.activarNotificacionesView.getVisibility());
    }

    @Test
    public void bookingWithAVoucherTakesOneUseOffItAndCancellingGivesItBack() throws Exception {
        voucher("v1", true);
        idle();
        openAgenda();
        waitFor(() -> activity.binding.bonosAgendaRecyclerView.getAdapter() != null);
        layout(activity.binding.getRoot());
        layout(activity.binding.bonosAgendaRecyclerView);
        // Tapping the first voucher card selects its 30-minute service.
        activity.binding.bonosAgendaRecyclerView.getChildAt(0).performClick();
        idle();
        assertEquals(30, activity.totalMinutes);
        pickWeekday();
        waitFor(() -> !activity.appointments.isEmpty());
        tapSlot("11:00");
        pressPositive();
        waitFor(() -> slots().contains("1 11:00-11:30"));
        // Booking takes one use, so 2 becomes 1.
        assertEquals(Long.valueOf(1), usesLeft());
        // Archived meanwhile (as from the vouchers screen): the cancellation unarchives it.
        document("users/" + uid + "/vouchers/v1").update("status", "archived");
        tapSlot("11:00");
        pressPositive();
        // Cancelling returns the use, and the local service details follow it back to 2.
        waitFor(() -> Long.valueOf(2).equals(usesLeft()));
        assertEquals(Long.valueOf(2), usesLeft());
        assertEquals(2, activity.services.get(0).details.amountAvailable);
        assertEquals("unarchived", field("users/" + uid + "/vouchers/v1", "status"));
    }

    @Test
    public void aVoucherMissingFromTheStylistStillShowsTheOthers() throws Exception {
        // v0 is listed for the user but gone from the stylist's vouchers, and it answers first.
        voucher("v0", false);
        voucher("v1", true);
        idle();
        openAgenda();
        waitFor(() -> activity.binding.bonosAgendaRecyclerView.getAdapter() != null);
        // Only v1 is listed, so v0 missing at the stylist does not stop the others from showing.
        assertEquals(1, activity.binding.bonosAgendaRecyclerView.getAdapter().getItemCount());
    }

    /** An unarchived voucher for Ana's "Corte de pelo" in the user's list; atTheStylist also gives Ana's copy, 2 of 5 uses left. */
    private void voucher(String id, boolean atTheStylist) {
        document("users/" + uid + "/vouchers/" + id).set(Map.of("id", id, "idBarberia", "demo-salon",
                "uid_peluquero", "stylist-ana", "hairdresser_name", "Ana", "status", "unarchived"));
        if (atTheStylist) {
            // Expires 30 days ahead; the L suffix keeps the millisecond product in long
            // arithmetic.
            document("professionals/stylist-ana/vouchers/" + id).set(Map.of("id", id, "amount_available", 2, "total_amount", 5,
                    "expiration_date", new com.google.firebase.Timestamp(new java.util.Date(System.currentTimeMillis() + 30 * 86_400_000L)),
                    "service", Map.of("id", "s-corte", "name", "Corte de pelo", "time", 30)));
        }
    }

    private static Long usesLeft() {
        // Read through Number because the stored count may come back as another numeric type.
        return ((Number) field("professionals/stylist-ana/vouchers/v1", "amount_available")).longValue();
    }

    private static Object field(String path, String name) {
        // The value is null if the document or field is missing, or if the get has not answered by
        // the end of idle.
        Object[] value = new Object[1];
        document(path).get().addOnSuccessListener(d -> value[0] = d.get(name));
        idle();
        return value[0];
    }
}
