/*
 * Unit tests of slot building on the multi-service screen and the by-chair screen, plus the check
 * that runs when a service's agenda is closed on the requested date. Each test calls a builder or
 * callback directly with hand-made stylists, bookings and ranges. The resulting slots are compared
 * as start-end strings produced by times(). Builders collect their results in static lists of
 * MultipleAppointmentState and AgendaMultipleSharedState, so clear() empties them before every
 * test. Callbacks report through a Kotlin lambda the tests capture into a list, and a Ref.IntRef
 * carries how many services have already answered.
 */
package com.lantarel.CitasClient.multi;

import static org.junit.Assert.assertEquals;

import app.booking.AgendaProperties;
import app.booking.Appointment;
import app.booking.Barbershop;
import app.booking.ResultLog;
import app.booking.ScheduleSlot;
import app.booking.UserProfile2;
import app.schedule.AgendaBuilder;
import app.schedule.Day;
import app.schedule.ServiceItem;
import app.appointments.AppUtils;

import com.lantarel.CitasClient.activitys.agenda_multiple_por_sillon_v2.AgendaMultipleSharedState;
import com.lantarel.CitasClient.activitys.agenda_multiple_por_sillon_v2.AgendaMultipleSillonV2Controller;
import com.lantarel.CitasClient.activitys.agenda_multiple_por_sillon_v2.SlotSearchContinuation;
import com.lantarel.CitasClient.activitys.multiple_appointment.AvailabilityCheckCallback;
import com.lantarel.CitasClient.activitys.multiple_appointment.MultipleAppointmentState;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.internal.Ref;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Slot generation of the multi-service and by-chair screens, and the day-closure check. */
@RunWith(RobolectricTestRunner.class)
public class SlotRulesTest {

    /**
     * Builds a stylist profile carrying only a username, with an empty second map.
     */
    private static UserProfile2 stylist(String uid, String name) {
        Map<String, Object> user = new HashMap<>();
        user.put("username", name);
        return new UserProfile2(uid, user, new HashMap<>());
    }

    /**
     * Every booking falls on 2030-01-07, the date the tests use as the current date. Chair 0 means
     * no chair, and times() then prints no @ suffix.
     */
    private static Appointment booking(String start, String end, String barberUid, int chair) {
        Map<String, Object> map = new HashMap<>();
        map.put("fecha", "2030-01-07");
        map.put("horaInicio", start);
        map.put("horaFin", end);
        map.put("uidPeluquero", barberUid);
        map.put("chair", chair);
        return new Appointment(1, map);
    }

    private static List<String> times(List<Appointment> list) {
        List<String> out = new ArrayList<>();
        for (Appointment a : list) {
            out.add(a.startTime + "-" + a.endTime + (a.type == 2 ? "" : "#" + a.type) + (a.chair == 0 ? "" : "@" + a.chair));
        }
        return out;
    }

    /**
     * The slot lists are static and outlive a test, so they are emptied before each one.
     */
    @Before
    public void clear() {
        MultipleAppointmentState.appointments.clear();
        AgendaMultipleSharedState.agendaSlots.clear();
        AgendaMultipleSharedState.slotsCollected.clear();
    }

    @Test
    public void multiServiceSlotsStepByDurationAndEndInsideTheGap() {
        // The date is set in static state before building, because buildSlots takes no date
        // parameter.
        MultipleAppointmentState.dateString = "2030-01-07";
        // Steps from 09:00 by the 20-minute duration and keeps a slot only if it ends by 09:50.
        // 09:00-09:20 and 09:20-09:40 fit; 09:40-10:00 would pass the end, so there are two slots.
        MultipleAppointmentState.SlotBuilder.buildSlots(stylist("ana", "Ana"), AppUtils.parseDate("09:00", 3), 20, AppUtils.parseDate("09:50", 3));
        assertEquals(Arrays.asList("09:00-09:20", "09:20-09:40"), times(MultipleAppointmentState.appointments));
    }

    @Test
    public void chairSlotTouchingABookingStaysFreeButOverlapIsTaken() {
        AgendaMultipleSharedState.currentDate = "2030-01-07";
        // The same stylist already holds 10:00-10:30 on chair 2, and the chair-1 slots must avoid
        // that time even though the chair differs.
        ArrayList<Appointment> sameBarberOtherChair = new ArrayList<>(Arrays.asList(booking("10:00", "10:30", "ana", 2)));
        AgendaMultipleSharedState.SlotGenerator.generateSlots(1, stylist("ana", "Ana"), AppUtils.parseDate("09:00", 3), 30,
                AppUtils.parseDate("11:00", 3), new ScheduleSlot("09:00-11:00"), sameBarberOtherChair);
        // With 30-minute steps from 09:00 to 11:00, 09:30-10:00 ends exactly when the booking
        // starts and 10:30-11:00 starts exactly when it ends, so both stay. Only 10:00-10:30
        // overlaps and is dropped.
        assertEquals(Arrays.asList("09:00-09:30@1", "09:30-10:00@1", "10:30-11:00@1"), times(AgendaMultipleSharedState.slotsCollected));
    }

    @Test
    public void chairSearchFillsEachChairAroundItsBookingsAndTheBreak() {
        // Luis holds chair 1 at 09:00, so Ana gets 09:00 only on chair 2; nobody works in the break.
        AgendaMultipleSharedState.agendaSlots.add(booking("09:00", "09:30", "luis", 1));
        ServiceItem item = new ServiceItem(stylist("ana", "Ana"), 30);
        ArrayList<ResultLog> results = new ArrayList<>();
        // The callback stores each result. With 2 passed, the resulting AgendaBuilder holds one
        // day per chair: index 0 for chair 1 and index 1 for chair 2. Steps are 30 minutes on
        // 2030-01-07.
        AgendaMultipleSillonV2Controller controller = new AgendaMultipleSillonV2Controller(new Ref.IntRef(), new ArrayList<>(Arrays.asList(item)),
                new ArrayList<Day>(), item, r -> { results.add(r); return Unit.INSTANCE; }, "t", 2, AgendaMultipleSharedState.generator,
                "2030-01-07", 30, new Ref.ObjectRef<AgendaProperties>());
        // The two schedule ranges are joined by a bar, and the 10:00-10:30 gap between them is the
        // break, so no slot starts there on either chair.
        controller.invoke(new ResultLog("09:00-10:00|10:30-11:30", 1, null, ""));
        AgendaBuilder agenda = (AgendaBuilder) results.get(0).data;
        // Chair 1 loses 09:00-09:30 to the other stylist's booking while chair 2 keeps it, giving
        // three slots on chair 1 against four on chair 2.
        assertEquals(Arrays.asList("09:30-10:00@1", "10:30-11:00@1", "11:00-11:30@1"), times(agenda.days.get(0).appointments));
        assertEquals(Arrays.asList("09:00-09:30@2", "09:30-10:00@2", "10:30-11:00@2", "11:00-11:30@2"), times(agenda.days.get(1).appointments));
    }

    @Test
    public void closedAgendaDateCountsAsNoSlots() {
        ServiceItem item = new ServiceItem(stylist("ana", "Ana"), 30);
        // The only service has not been answered for yet (answered 0) and no days were collected,
        // so a date the agenda closes yields result code 5.
        assertEquals(5, closedDayCheck(new ArrayList<>(Arrays.asList(item)), 0, new ArrayList<>()).result);
    }

    @Test
    public void aClosedStylistReportingLastKeepsTheDaysTheOthersDownloaded() {
        // One of two services has already answered with a 09:00-10:00 day for luis holding a
        // booking. The last service's agenda is closed, yet both screens' checks must report
        // result 1 and keep that downloaded day.
        UserProfile2 luis = stylist("luis", "Luis");
        ArrayList<Day> collected = new ArrayList<>(Arrays.asList(new Day(luis, "09:00-10:00", new AgendaProperties(), 30,
                new ArrayList<>(Arrays.asList(booking("09:00", "09:30", "luis", 0))))));
        ArrayList<ServiceItem> services = new ArrayList<>(Arrays.asList(new ServiceItem(luis, 30), new ServiceItem(stylist("ana", "Ana"), 30)));
        // The several-services screen's check, then the chair screen's.
        for (ResultLog result : Arrays.asList(closedDayCheck(services, 1, collected), chairClosedDayCheck(services, 1, collected))) {
            assertEquals(1, result.result);
            assertEquals(Arrays.asList("09:00-09:30#1"), times(((AgendaBuilder) result.data).days.get(0).appointments));
        }
    }

    /** Properties of an agenda that closes 2030-01-07. */
    private static ResultLog closedAgenda() {
        // personalClosedDays maps an arbitrary key to a date. 2030-01-07 matches the date both
        // checks are asked about.
        AgendaProperties properties = new AgendaProperties();
        properties.personalClosedDays = Map.of("x", "2030-01-07");
        // The agenda properties travel as the data of a ResultLog with result 1, the form the
        // callbacks are invoked with.
        return new ResultLog(properties, 1, null, "");
    }

    /**
     * A visible salon s1 built from a one-entry map.
     */
    private static Barbershop salon() {
        Map<String, Object> salon = new HashMap<>();
        salon.put("visibility", true);
        return new Barbershop("s1", salon);
    }

    /** The last service's check of 2030-01-07, a date its agenda closes, after `answered` services reported with the collected days. */
    private static ResultLog closedDayCheck(ArrayList<ServiceItem> services, int answered, ArrayList<Day> collected) {
        // The counter starts at answered, the number of services that reported before this
        // callback. days wraps what those services collected.
        Ref.IntRef counter = new Ref.IntRef();
        counter.element = answered;
        Ref.ObjectRef<ArrayList<Day>> days = new Ref.ObjectRef<>();
        days.element = collected;
        ArrayList<ResultLog> results = new ArrayList<>();
        // The last service in the list is the one whose answer is checked. The monday weekday, the
        // date string and the earlier 2030-01-01 date are passed as given. results.get(0) fails
        // the test if the callback reported nothing.
        new AvailabilityCheckCallback(AppUtils.parseDate("2030-01-07", 1), counter, services,
                r -> { results.add(r); return Unit.INSTANCE; }, "t", salon(), "monday", services.get(services.size() - 1), "s1", "2030-01-07",
                days, MultipleAppointmentState.slotBuilder, AppUtils.parseDate("2030-01-01", 1), 30)
                .invoke(closedAgenda());
        return results.get(0);
    }

    /** The same check on the chair screen. */
    private static ResultLog chairClosedDayCheck(ArrayList<ServiceItem> services, int answered, ArrayList<Day> collected) {
        // Takes the same arguments as closedDayCheck, except that collected is passed directly
        // rather than through a Ref.ObjectRef, and chair 1 with the shared generator replaces the
        // slot builder.
        Ref.IntRef counter = new Ref.IntRef();
        counter.element = answered;
        ArrayList<ResultLog> results = new ArrayList<>();
        new SlotSearchContinuation(AppUtils.parseDate("2030-01-07", 1), counter, services, r -> { results.add(r); return Unit.INSTANCE; },
                "t", salon(), "monday", services.get(services.size() - 1), "s1", "2030-01-07", collected, 1, AgendaMultipleSharedState.generator, 30)
                .invoke(closedAgenda());
        return results.get(0);
    }
}
