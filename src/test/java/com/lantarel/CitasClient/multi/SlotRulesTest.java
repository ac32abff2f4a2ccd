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

    private static UserProfile2 stylist(String uid, String name) {
        Map<String, Object> user = new HashMap<>();
        user.put("username", name);
        return new UserProfile2(uid, user, new HashMap<>());
    }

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

    @Before
    public void clear() {
        MultipleAppointmentState.appointments.clear();
        AgendaMultipleSharedState.agendaSlots.clear();
        AgendaMultipleSharedState.slotsCollected.clear();
    }

    @Test
    public void multiServiceSlotsStepByDurationAndEndInsideTheGap() {
        MultipleAppointmentState.dateString = "2030-01-07";
        MultipleAppointmentState.SlotBuilder.buildSlots(stylist("ana", "Ana"), AppUtils.parseDate("09:00", 3), 20, AppUtils.parseDate("09:50", 3));
        assertEquals(Arrays.asList("09:00-09:20", "09:20-09:40"), times(MultipleAppointmentState.appointments));
    }

    @Test
    public void chairSlotTouchingABookingStaysFreeButOverlapIsTaken() {
        AgendaMultipleSharedState.currentDate = "2030-01-07";
        ArrayList<Appointment> sameBarberOtherChair = new ArrayList<>(Arrays.asList(booking("10:00", "10:30", "ana", 2)));
        AgendaMultipleSharedState.SlotGenerator.generateSlots(1, stylist("ana", "Ana"), AppUtils.parseDate("09:00", 3), 30,
                AppUtils.parseDate("11:00", 3), new ScheduleSlot("09:00-11:00"), sameBarberOtherChair);
        assertEquals(Arrays.asList("09:00-09:30@1", "09:30-10:00@1", "10:30-11:00@1"), times(AgendaMultipleSharedState.slotsCollected));
    }

    @Test
    public void chairSearchFillsEachChairAroundItsBookingsAndTheBreak() {
        // Luis holds chair 1 at 09:00, so Ana gets 09:00 only on chair 2; nobody works in the break.
        AgendaMultipleSharedState.agendaSlots.add(booking("09:00", "09:30", "luis", 1));
        ServiceItem item = new ServiceItem(stylist("ana", "Ana"), 30);
        ArrayList<ResultLog> results = new ArrayList<>();
        AgendaMultipleSillonV2Controller controller = new AgendaMultipleSillonV2Controller(new Ref.IntRef(), new ArrayList<>(Arrays.asList(item)),
                new ArrayList<Day>(), item, r -> { results.add(r); return Unit.INSTANCE; }, "t", 2, AgendaMultipleSharedState.generator,
                "2030-01-07", 30, new Ref.ObjectRef<AgendaProperties>());
        controller.invoke(new ResultLog("09:00-10:00|10:30-11:30", 1, null, ""));
        AgendaBuilder agenda = (AgendaBuilder) results.get(0).data;
        assertEquals(Arrays.asList("09:30-10:00@1", "10:30-11:00@1", "11:00-11:30@1"), times(agenda.days.get(0).appointments));
        assertEquals(Arrays.asList("09:00-09:30@2", "09:30-10:00@2", "10:30-11:00@2", "11:00-11:30@2"), times(agenda.days.get(1).appointments));
    }

    @Test
    public void closedAgendaDateCountsAsNoSlots() {
        AgendaProperties properties = new AgendaProperties();
        properties.personalClosedDays = Map.of("x", "2030-01-07");
        Map<String, Object> salon = new HashMap<>();
        salon.put("visibility", true);
        ServiceItem item = new ServiceItem(stylist("ana", "Ana"), 30);
        ArrayList<ResultLog> results = new ArrayList<>();
        new AvailabilityCheckCallback(AppUtils.parseDate("2030-01-07", 1), new Ref.IntRef(), new ArrayList<>(Arrays.asList(item)),
                r -> { results.add(r); return Unit.INSTANCE; }, "t", new Barbershop("s1", salon), "monday", item, "s1", "2030-01-07",
                new Ref.ObjectRef<>(), MultipleAppointmentState.slotBuilder, AppUtils.parseDate("2030-01-01", 1), 30)
                .invoke(new ResultLog(properties, 1, null, ""));
        assertEquals(5, results.get(0).result);
    }
}
