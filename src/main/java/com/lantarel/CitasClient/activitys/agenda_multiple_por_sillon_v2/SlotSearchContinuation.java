/*
 * Decides, for one service item's agenda, whether the searched day is closed, and otherwise
 * fetches that hairdresser's hours for the day. The stored agenda properties are tested against
 * the day in a fixed order: the agenda's own closed dates, the salon's closed dates, the salon's
 * closed weekdays, then the weekday names in the personal schedule. The agenda's open dates can
 * override the last three tests. A closed day adds to the shared counter; an open day goes to
 * AgendaMultipleSillonV2Controller through one read of the horario node, or straight to it when an
 * identifier is blank.
 */
package com.lantarel.CitasClient.activitys.agenda_multiple_por_sillon_v2;

import app.agenda.TimeOfDayLookup;
import app.appointments.AppUtils;
import app.booking.AgendaProperties;
import app.booking.Appointment;
import app.booking.Barbershop;
import app.booking.ResultLog;
import app.schedule.AgendaBuilder;
import app.schedule.Day;
import app.schedule.ServiceItem;

import com.lantarel.CitasClient.activitys.agenda_multiple_por_sillon_v2.AgendaMultipleSharedState.SlotGenerator;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.Date;

import kotlin.jvm.functions.Function1;

import com.google.firebase.database.FirebaseDatabase;

import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Runs once per agenda when that agenda's stored properties arrive. Every instance in one scan
 * shares the same $bono counter, so a closed agenda reports only when the count equals the number
 * of agendas: the days that the other agendas collected, or the "no appointments" result when
 * there are none.
 */
public final class SlotSearchContinuation extends Lambda implements Function1 {
    public final Barbershop $barberia;
    /**
     * The same IntRef is passed on to AgendaMultipleSillonV2Controller, so agendas that reach the
     * hours lookup keep using this shared count.
     */
    public final Ref.IntRef $bono;
    public final ArrayList<ServiceItem> $agendas;
    public final Function1<ResultLog, Unit> $callback;
    public final String $TAG;
    public final String $weekDay;
    public final ServiceItem $agenda;
    /**
     * Carries the salon id from the scan, which becomes the salon key in the horario path.
     */
    public final String $idPeluqueria;
    public final int $sillon;
    public final String $fechaFirebase;
    /**
     * Days gathered by the whole search; while it is empty, a closing report gives status 5
     * instead of collected days.
     */
    public final ArrayList<Day> $citas;
    public final int $duracion;
    public final Date $day;
    public final SlotGenerator $slotGenerator;

    public SlotSearchContinuation(Date day, Ref.IntRef bono, ArrayList<ServiceItem> agendas, Function1<? super ResultLog, Unit> callback, String tag, Barbershop barberia, String weekDay, ServiceItem agenda, String idPeluqueria, String fechaFirebase, ArrayList<Day> citas, int sillon, SlotGenerator slotGenerator, int duracion) {
        super(1);
        this.$day = day;
        this.$bono = bono;
        this.$agendas = agendas;
        this.$callback = (Function1<ResultLog, Unit>) callback;
        this.$TAG = tag;
        this.$barberia = barberia;
        this.$weekDay = weekDay;
        this.$agenda = agenda;
        this.$idPeluqueria = idPeluqueria;
        this.$fechaFirebase = fechaFirebase;
        this.$citas = citas;
        this.$sillon = sillon;
        this.$slotGenerator = slotGenerator;
        this.$duracion = duracion;
    }

    @Override
    public final Object invoke(Object obj) {
        ResultLog milestoneO = (ResultLog) obj;
        Intrinsics.checkNotNullParameter(milestoneO, "milestoneO");
        // empty properties are used when the agenda has none stored
        Ref.ObjectRef<AgendaProperties> objectRef = new Ref.ObjectRef<>();
        objectRef.element = new AgendaProperties();
        Object obj2 = milestoneO.data;
        AgendaProperties properties;
        // A null result or data of another type leaves the empty defaults in place, so the closed
        // and open date checks below find nothing stored for this agenda.
        if (obj2 instanceof AgendaProperties) {
            properties = (AgendaProperties) obj2;
        } else {
            properties = null;
        }
        if (properties != null) {
            objectRef.element = properties;
        }
        // every agenda without a free day is counted; the last one reports that nothing is available
        if (objectRef.element.closedDayDates().contains(this.$day)) {
            // Agenda-level closed dates apply outright, because the agenda's open dates are not
            // consulted in this first test.
            SlotSearchContinuation.this.$bono.element++;
            if (SlotSearchContinuation.this.$agendas.size() == SlotSearchContinuation.this.$bono.element) {
                Function1<ResultLog, Unit> callback = SlotSearchContinuation.this.$callback;
                // When this agenda completes the count, the caller gets status 5 if no day has
                // been collected, or otherwise the days built by collectedDays.
                callback.invoke(SlotSearchContinuation.this.$citas.isEmpty() ? new ResultLog(null, 5, "\ud83d\ude4b\ud83c\udffb\u200d\u2642 \ufe0fNo hay citas disponibles este día", "AgendaMultiplePorSillonV2Controller " + SlotSearchContinuation.this.$TAG + ":notExist ⚠️  No hay citas disponibles.") : collectedDays());
                return Unit.INSTANCE;
            }
            return Unit.INSTANCE;
        }
        // A salon-wide closed date applies unless this agenda lists the same date among its open
        // dates.
        if (SlotSearchContinuation.this.$barberia.getClosedDates().contains(SlotSearchContinuation.this.$day) && !objectRef.element.openDayDates().contains(SlotSearchContinuation.this.$day)) {
            SlotSearchContinuation.this.$bono.element++;
            if (SlotSearchContinuation.this.$agendas.size() == SlotSearchContinuation.this.$bono.element) {
                Function1<ResultLog, Unit> callback = SlotSearchContinuation.this.$callback;
                callback.invoke(SlotSearchContinuation.this.$citas.isEmpty() ? new ResultLog(null, 5, "\ud83d\ude4b\ud83c\udffb\u200d\u2642\ufe0f No hay citas disponibles este día", "AgendaMultiplePorSillonV2Controller " + SlotSearchContinuation.this.$TAG + ":notExist ⚠️  No hay citas disponibles.") : collectedDays());
                return Unit.INSTANCE;
            }
            return Unit.INSTANCE;
        }
        // A salon closed weekday applies only when the agenda does not open the date and the
        // weekday also appears in the personal schedule's day names.
        if (SlotSearchContinuation.this.$barberia.getClosedWeekdays().contains(SlotSearchContinuation.this.$weekDay) && !objectRef.element.openDayDates().contains(SlotSearchContinuation.this.$day) && objectRef.element.personalSchedule.getDayNames().contains(SlotSearchContinuation.this.$weekDay)) {
            SlotSearchContinuation.this.$bono.element++;
            if (SlotSearchContinuation.this.$agendas.size() == SlotSearchContinuation.this.$bono.element) {
                Function1<ResultLog, Unit> callback = SlotSearchContinuation.this.$callback;
                callback.invoke(SlotSearchContinuation.this.$citas.isEmpty() ? new ResultLog(null, 5, "\ud83d\ude4b\ud83c\udffb\u200d\u2642\ufe0f No hay citas disponibles este día", "AgendaMultiplePorSillonV2Controller " + SlotSearchContinuation.this.$TAG + ":notExist ⚠️  No hay citas disponibles.") : collectedDays());
                return Unit.INSTANCE;
            }
            return Unit.INSTANCE;
        }
        // A weekday listed in the personal schedule's day names closes the day unless the date
        // appears in openDayDates.
        if (objectRef.element.personalSchedule.getDayNames().contains(SlotSearchContinuation.this.$weekDay) && !objectRef.element.openDayDates().contains(SlotSearchContinuation.this.$day)) {
            SlotSearchContinuation.this.$bono.element++;
            if (SlotSearchContinuation.this.$agendas.size() == SlotSearchContinuation.this.$bono.element) {
                Function1<ResultLog, Unit> callback = SlotSearchContinuation.this.$callback;
                callback.invoke(SlotSearchContinuation.this.$citas.isEmpty() ? new ResultLog(null, 5, "\ud83d\ude4b\ud83c\udffb\u200d\u2642\ufe0f No hay citas disponibles este día", "AgendaMultiplePorSillonV2Controller " + SlotSearchContinuation.this.$TAG + ":notExist ⚠️  No hay citas disponibles.") : collectedDays());
                return Unit.INSTANCE;
            }
            return Unit.INSTANCE;
        }
        ServiceItem serviceItem = SlotSearchContinuation.this.$agenda;
        String uidPeluquero = serviceItem.hairdresser.uid;
        String idPeluqueria = SlotSearchContinuation.this.$idPeluqueria;
        // idAgenda is the salon object's id; below it is only checked for blankness and is not
        // part of the read path.
        String idAgenda = SlotSearchContinuation.this.$barberia.id;
        String fechaFirebase = SlotSearchContinuation.this.$fechaFirebase;
        String weekDayFirebase = SlotSearchContinuation.this.$weekDay;
        Ref.IntRef bonoCounter = SlotSearchContinuation.this.$bono;
        ArrayList<ServiceItem> agendas = SlotSearchContinuation.this.$agendas;
        ArrayList<Day> citas = SlotSearchContinuation.this.$citas;
        Function1<ResultLog, Unit> callback = SlotSearchContinuation.this.$callback;
        String tag = SlotSearchContinuation.this.$TAG;
        int sillon = SlotSearchContinuation.this.$sillon;
        SlotGenerator slotGenerator = SlotSearchContinuation.this.$slotGenerator;
        int duracion = SlotSearchContinuation.this.$duracion;
        // The controller receives the counter, both lists, the callback and the properties holder,
        // and it takes over once the hours result arrives.
        AgendaMultipleSillonV2Controller timeOfDayCallback = new AgendaMultipleSillonV2Controller(bonoCounter, agendas, citas, serviceItem, callback, tag, sillon, slotGenerator, fechaFirebase, duracion, objectRef);
        Intrinsics.checkNotNullParameter(uidPeluquero, "uidPeluquero");
        Intrinsics.checkNotNullParameter(idPeluqueria, "idPeluqueria");
        Intrinsics.checkNotNullParameter(idAgenda, "idAgenda");
        Intrinsics.checkNotNullParameter(fechaFirebase, "fechaFirebase");
        Intrinsics.checkNotNullParameter(weekDayFirebase, "weekDayFirebase");
        // All five identifiers must be non-blank before the read; if any is blank, the controller
        // receives a status 6 result instead.
        if (!AppUtils.isBlank(uidPeluquero) && !AppUtils.isBlank(idAgenda) && !AppUtils.isBlank(idPeluqueria) && !AppUtils.isBlank(fechaFirebase) && !AppUtils.isBlank(weekDayFirebase)) {
            // Reads multiple_appointment_book_by_chair/<salon>/days/<date>/horario/<hairdresser
            // uid> once and passes the result through TimeOfDayLookup.
            FirebaseDatabase.getInstance().getReference("multiple_appointment_book_by_chair").child(idPeluqueria).child("days").child(fechaFirebase).child("horario").child(uidPeluquero).addListenerForSingleValueEvent(new TimeOfDayLookup(fechaFirebase, uidPeluquero, idPeluqueria, weekDayFirebase, timeOfDayCallback));
            return Unit.INSTANCE;
        }
        // Called synchronously, so the controller still runs when the read is skipped.
        timeOfDayCallback.invoke(new ResultLog(null, 6, null, "\ud83d\udcc4 FirebaseDatabaseUtil fetchTimeOfDaySelected:someParamEmpty ❌ alguno de los parámetros está vacío."));
        return Unit.INSTANCE;
    }

    /**
     * The days collected so far, in the result that an agenda with no times for the day gives
     * when it reports last.
     */
    private ResultLog collectedDays() {
        AgendaBuilder agendaBuilder = new AgendaBuilder();
        for (Day day : this.$citas) {
            // Appointments of type 3 are left out of each day's list, and the rest keep their
            // order.
            ArrayList<Appointment> withoutBreaks = new ArrayList<>();
            for (Appointment appointment : day.appointments) {
                if (appointment.type != 3) {
                    withoutBreaks.add(appointment);
                }
            }
            // Every day is added with this instance's $duracion, along with the day's own
            // hairdresser, horario and properties.
            agendaBuilder.addDay(day.hairdresser, day.horario, day.properties, this.$duracion, withoutBreaks);
        }
        // Status 1 result whose data is the AgendaBuilder holding all collected days.
        return new ResultLog(agendaBuilder, 1, null, "AgendaMultiplePorSillonV2Controller " + this.$TAG + ":successful \ud83d\udc4d Datos descargados");
    }
}
