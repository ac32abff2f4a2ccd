/*
 * Checks the booking data rules. The schedule for a day is chosen from the day's own entry, then
 * the stylist's weekday schedule, then the salon's. A day check looks at salon visibility, closed
 * and open days and the vouchers in use. The future-appointment count used for the limit is also
 * checked, and so is which of a user's vouchers are loaded. Each test writes records, runs the
 * main looper until the answer arrives, and reads that answer from results. MONDAY is a Monday, so
 * it agrees with the "monday" weekday passed beside it.
 */
package app.firebase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.booking.BarbershopInfo;
import app.booking.NotificationsStatus;
import app.booking.ResultLog;
import app.models.Bono;
import app.models.FutureAppointments;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.firestore.FirebaseFirestore;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Rules of the data layer that booking rests on: which schedule applies, whether a day can be booked, vouchers, the limit count. */
@RunWith(RobolectricTestRunner.class)
public class BookingDataRulesTest {
    private static final String MONDAY = "2030-05-06";
    private final List<ResultLog> results = new ArrayList<>();
    /**
     * Shared callback that appends each answer, so tests check the count and order of answers.
     */
    private final Function1<ResultLog, Unit> collect = r -> { results.add(r); return Unit.INSTANCE; };

    @Before
    public void clean() {
        FirebaseDatabase.reset();
        FirebaseFirestore.reset();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Idles after each write so later reads see the data.
     */
    private static void put(String path, Object value) {
        FirebaseDatabase.getInstance().getReference(path).setValue(value);
        idle();
    }

    /**
     * Turns alternating key/value arguments into a mutable map, which salon later extends with
     * putAll.
     */
    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private ResultLog timeOfDay() {
        // The day entry is read under the agenda id (agenda1). The stylist's personal schedule is
        // read under the salon id (salon1) in the same barber's agendas.
        FirebaseDatabaseUtil.fetchTimeOfDaySelected("barber1", "agenda1", "salon1", MONDAY, "monday", collect);
        idle();
        assertEquals(1, results.size());
        return results.get(0);
    }

    @Test
    public void dayScheduleComesFirst() {
        // Both a day schedule and a personal schedule exist, and the day's wins.
        put("agendas/barber1/agenda1/days/" + MONDAY + "/horario", "10:00-14:00");
        put("agendas/barber1/salon1/properties/personal_schedule/monday", "09:00-13:00");
        ResultLog r = timeOfDay();
        assertEquals(1, r.result);
        assertEquals("10:00-14:00", r.data);
    }

    @Test
    public void stylistScheduleWhenTheDayHasNone() {
        // Without a day entry, the personal schedule wins over the salon's.
        put("agendas/barber1/salon1/properties/personal_schedule/monday", "09:00-13:00");
        put("hairdressing-salons/salon1/horario/monday", "08:00-20:00");
        assertEquals("09:00-13:00", timeOfDay().data);
    }

    @Test
    public void salonScheduleLast() {
        put("hairdressing-salons/salon1/horario/monday", "08:00-20:00");
        assertEquals("08:00-20:00", timeOfDay().data);
    }

    @Test
    public void noScheduleAnywhereIsStatus5() {
        // Nothing stored in any of the three places gives result 5.
        assertEquals(5, timeOfDay().result);
    }

    @Test
    public void cancellationPushFollowsTheAgendasCanceledAppointmentSetting() {
        // New-appointment pushes are on but cancellation pushes are off, and the answer must carry
        // that off value.
        put("agendas/barber1/agenda1/properties/notificationsStatus", map("newAppointment", true, "canceledAppointment", false));
        FirebaseDatabaseUtil.fetchNotificationsStatusAgenda("barber1", "agenda1", collect);
        idle();
        assertFalse(((NotificationsStatus) results.get(0).data).canceledAppointment);
    }

    private ResultLog dayCheck(ArrayList<Bono> bonos) {
        // The salon id is passed twice, once with barber1 between them. The looper runs twice, and
        // then exactly one answer is required.
        FirebaseDatabaseUtil.checkVoucherAvailability("salon1", "barber1", "salon1", bonos, MONDAY, "monday", collect);
        idle();
        idle();
        assertEquals(1, results.size());
        return results.get(0);
    }

    private static void salon(boolean visible, Object... extra) {
        // A visible or hidden salon that is open 09:00–20:00 on mondays. The extra pairs overwrite
        // these keys, e.g. horario.
        Map<String, Object> s = map("nombrePeluqueria", "Salon", "visibility", visible, "horario", map("monday", "09:00-20:00"));
        s.putAll(map(extra));
        put("hairdressing-salons/salon1", s);
    }

    @Test
    public void openDayOfAVisibleSalonCanBeBooked() {
        salon(true);
        // A visible salon, an open monday and no vouchers give result 1.
        assertEquals(1, dayCheck(new ArrayList<>()).result);
    }

    @Test
    public void hiddenSalonCannotBeBooked() {
        salon(false);
        ResultLog r = dayCheck(new ArrayList<>());
        // A hidden salon gives result 3 with the user message as source, whatever the day.
        assertEquals(3, r.result);
        assertEquals("💈 La barbería actualmente no está disponible 🙁", r.source);
    }

    @Test
    public void stylistClosedDayIsRejected() {
        salon(true);
        // The stylist's personalClosedDays lists the date, so the day is rejected with result 2.
        put("agendas/barber1/salon1/properties", map("personalClosedDays", map("a", MONDAY)));
        assertEquals(2, dayCheck(new ArrayList<>()).result);
    }

    @Test
    public void salonClosedWeekdayIsRejected() {
        // horario is replaced by a tuesday-only map, so monday has no hours and gives result 2.
        salon(true, "horario", map("tuesday", "09:00-20:00"));
        assertEquals(2, dayCheck(new ArrayList<>()).result);
    }

    @Test
    public void stylistOpenDayOverridesSalonClosedDate() {
        // The salon closes this date, but the stylist's personalOpenDays lists it, and the
        // stylist's entry wins (result 1).
        salon(true, "closedDays", map("a", MONDAY));
        put("agendas/barber1/salon1/properties", map("personalOpenDays", map("a", MONDAY)));
        assertEquals(1, dayCheck(new ArrayList<>()).result);
    }

    @Test
    public void usedUpVoucherBlocksTheBooking() {
        salon(true);
        // The professional's copy of voucher v1 has zero uses left.
        FirebaseFirestore.getInstance().collection("professionals").document("barber1").collection("vouchers").document("v1")
                .set(map("id", "v1", "amount_available", 0L));
        idle();
        // The Bono names v1 and its stylist barber1, so the check looks up that professional's
        // voucher.
        ArrayList<Bono> bonos = new ArrayList<>(Collections.singletonList(
                new Bono(new BarbershopInfo(map("id", "v1", "uid_peluquero", "barber1")), null)));
        ResultLog r = dayCheck(bonos);
        assertEquals(3, r.result);
        // A used-up voucher gives result 3 with the code "bonos_0001" as source.
        assertEquals("bonos_0001", r.source);
    }

    @Test
    public void limitCountsOnlyFutureLiveAppointmentsOfTheSalonsStylists() throws Exception {
        // c1 is later than the reference time, in salon1, by a listed stylist and live, so it
        // counts. c2 is cancelled, c3 is in another salon, and c4's stylist is not in the list.
        // The count is 1.
        put("citas/user1", map(
                "c1", map("dia", "2030-05-07", "horaFin", "10:00", "idPeluqueria", "salon1", "uidPeluquero", "barber1"),
                "c2", map("dia", "2030-05-08", "horaFin", "10:00", "idPeluqueria", "salon1", "uidPeluquero", "barber1", "isCancelled", true),
                "c3", map("dia", "2030-05-08", "horaFin", "10:00", "idPeluqueria", "salon2", "uidPeluquero", "barber1"),
                "c4", map("dia", "2030-05-08", "horaFin", "10:00", "idPeluqueria", "salon1", "uidPeluquero", "barber9")));
        ArrayList<String> stylists = new ArrayList<>(Collections.singletonList("barber1"));
        // The reference time is noon on MONDAY, and all four appointments fall on later days.
        FirebaseDatabaseUtil.fetchFutureAppointments("user1", new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(MONDAY + " 12:00"), "salon1", stylists, collect);
        idle();
        assertEquals(1, ((FutureAppointments) results.get(0).data).numRealCitas);
    }

    @Test
    public void onlyUnarchivedVouchersOfTheStylistAreLoaded() {
        FirebaseFirestore db = FirebaseFirestore.getInstance();
        // v1 is unarchived and belongs to barber1. v2 is archived. v3 belongs to barber2.
        db.collection("users").document("user1").collection("vouchers").document("v1").set(map("id", "v1", "status", "unarchived", "uid_peluquero", "barber1"));
        db.collection("users").document("user1").collection("vouchers").document("v2").set(map("id", "v2", "status", "archived", "uid_peluquero", "barber1"));
        db.collection("users").document("user1").collection("vouchers").document("v3").set(map("id", "v3", "status", "unarchived", "uid_peluquero", "barber2"));
        // Only v1 and v2 have a professional-side copy, which holds the remaining amount.
        db.collection("professionals").document("barber1").collection("vouchers").document("v1").set(map("id", "v1", "amount_available", 3L));
        db.collection("professionals").document("barber1").collection("vouchers").document("v2").set(map("id", "v2", "amount_available", 3L));
        idle();
        FirestoreUtil.fetchUserBono("user1", "barber1", collect);
        idle();
        idle();
        // The last answer holds the final list: only v1 passes both the status filter and the
        // stylist filter.
        List<?> bonos = (List<?>) results.get(results.size() - 1).data;
        assertEquals(1, bonos.size());
        assertEquals("v1", ((Bono) bonos.get(0)).voucher.id);
    }
}
