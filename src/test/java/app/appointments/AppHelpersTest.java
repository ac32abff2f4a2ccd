/*
 * Checks the schedule, duration and closed-day helpers and how the fast-start preference is
 * updated. Schedules are strings of "start-end" ranges separated by "|". A slot counts as within a
 * schedule only when its start and end fall in the same range. The Robolectric runner supplies a
 * real activity for the SharedPreferences test.
 */
package app.appointments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

import app.booking.Appointment;
import app.booking.Barbershop;

@RunWith(RobolectricTestRunner.class)
public class AppHelpersTest {

    /**
     * The date is fixed; only the start and end times vary between slots.
     */
    private static Appointment slot(String start, String end) {
        return new Appointment(Map.of("fecha", "2026-03-02", "horaInicio", start, "horaFin", end));
    }

    @Test
    public void withinScheduleNeedsStartAndEndInOneRange() {
        var split = "09:00-14:00|16:00-20:00";
        // 13:30–14:00 ends exactly at the first range's end and still counts, so an end equal to a
        // range end is allowed.
        assertTrue(AppHelpers.isWithinSchedule(split, slot("13:30", "14:00")));
        assertTrue(AppHelpers.isWithinSchedule(split, slot("16:00", "16:30")));
        // Both ends lie inside some range, but in different ones across the break, so the slot is
        // rejected.
        assertFalse(AppHelpers.isWithinSchedule(split, slot("13:30", "16:30")));
        assertFalse(AppHelpers.isWithinSchedule("09:00-14:00", slot("13:45", "14:15")));
    }

    @Test
    public void timeInScheduleIncludesStartExcludesEnd() {
        assertTrue(AppHelpers.isTimeInSchedule("09:00", "09:00-14:00|16:00-20:00"));
        // A time equal to a range's end is outside it. A time one minute earlier is inside.
        assertFalse(AppHelpers.isTimeInSchedule("14:00", "09:00-14:00|16:00-20:00"));
        assertTrue(AppHelpers.isTimeInSchedule("19:59", "09:00-14:00|16:00-20:00"));
    }

    @Test
    public void durationLabel() {
        // 1505 minutes = 1440 + 60 + 5, which is one day, one hour and five minutes. Zero parts
        // are left out ("2 horas"), except that 0 still prints "0 minutos".
        assertEquals("1 día, 1 hora, 5 minutos", AppHelpers.formatDuration(1505));
        assertEquals("2 horas", AppHelpers.formatDuration(120));
        assertEquals("0 minutos", AppHelpers.formatDuration(0));
    }

    @Test
    public void closedWeekdaysAreTheOnesWithoutSchedule() {
        var shop = new Barbershop("s1", Map.of("horario", Map.of("monday", "09:00-14:00", "friday", "10:00-20:00")));
        // Only monday and friday have hours, so the other five weekdays are listed, in
        // monday-first order.
        assertEquals(List.of("tuesday", "wednesday", "thursday", "saturday", "sunday"), shop.getClosedWeekdays());
    }

    @Test
    public void fastStartKeepsTheProfessionalOnlyInTheSameShop() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).get();
        var prefs = activity.getSharedPreferences("HAIRDRESSER_FAST_START", Context.MODE_PRIVATE);
        // Seeds the preference file with a stored shop and hairdresser, as a previous fast start
        // would.
        prefs.edit().putString("barber_shop_id", "s1").putString("hairdresser_uid", "h1").apply();
        var shop = new Barbershop("s1", Map.of("properties", Map.of("auto_open_after_booking", true)));

        // Same shop and the same hairdresser: with auto_open_after_booking set, the type becomes
        // autoOpenAfterBooking and the hairdresser is kept.
        AppHelpers.updateFastStartType(activity, shop, "h1");
        assertEquals("autoOpenAfterBooking", prefs.getString("KEY_FAST_START_TYPE", null));
        assertEquals("h1", prefs.getString("hairdresser_uid", null));

        // Same shop but another hairdresser: the shop id stays and the stored hairdresser is
        // removed.
        AppHelpers.updateFastStartType(activity, shop, "h2");
        assertEquals("s1", prefs.getString("barber_shop_id", null));
        assertNull(prefs.getString("hairdresser_uid", null));
    }
}
