package com.lantarel.CitasClient.activitys.agenda_multiple_por_sillon_v2;

import app.agenda.TimeOfDayLookup;
import app.appointments.AppUtils;
import app.booking.AgendaProperties;
import app.booking.Barbershop;
import app.booking.ResultLog;
import app.schedule.Day;
import app.schedule.ServiceItem;

import com.lantarel.CitasClient.activitys.agenda_multiple_por_sillon_v2.AgendaMultipleSharedState.SlotGenerator;

import ff.Unit;

import java.util.ArrayList;
import java.util.Date;

import pf.Function1;

import qb.FirebaseDatabase;

import qf.IntRef;
import qf.Intrinsics;
import qf.Lambda;
import qf.ObjectRef;

/**
 * Runs once per agenda when that agenda's stored properties arrive. Every instance in one scan
 * shares the same $bono counter, so the "no appointments" result is sent only when the count
 * equals the number of agendas.
 */
public final class SlotSearchContinuation extends Lambda implements Function1 {
    public final Barbershop $barberia;
    public final IntRef $bono;
    public final ArrayList<ServiceItem> $agendas;
    public final Function1<ResultLog, Unit> $callback;
    public final String $TAG;
    public final String $weekDay;
    public final ServiceItem $agenda;
    public final String $idPeluqueria;
    public final int $sillon;
    public final String $fechaFirebase;
    public final ArrayList<Day> $citas;
    public final int $duracion;
    public final Date $day;
    public final SlotGenerator $slotGenerator;

    public SlotSearchContinuation(Date day, IntRef bono, ArrayList<ServiceItem> agendas, Function1<? super ResultLog, Unit> callback, String tag, Barbershop barberia, String weekDay, ServiceItem agenda, String idPeluqueria, String fechaFirebase, ArrayList<Day> citas, int sillon, SlotGenerator slotGenerator, int duracion) {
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
        Intrinsics.f(milestoneO, "milestoneO");
        // empty properties are used when the agenda has none stored
        ObjectRef objectRef = new ObjectRef();
        objectRef.a = new AgendaProperties();
        // Data that is not AgendaProperties, including null, leaves the empty properties in place,
        // so the checks below run against empty date lists.
        Object obj2 = milestoneO.data;
        AgendaProperties properties;
        if (obj2 instanceof AgendaProperties) {
            properties = (AgendaProperties) obj2;
        } else {
            properties = null;
        }
        if (properties != null) {
            objectRef.a = properties;
        }
        // every agenda without a free day is counted; the last one reports that nothing is available
        if (((AgendaProperties) objectRef.a).closedDayDates().contains(this.$day)) {
            SlotSearchContinuation.this.$bono.a++;
            if (SlotSearchContinuation.this.$agendas.size() == SlotSearchContinuation.this.$bono.a) {
                Function1<ResultLog, Unit> callback = SlotSearchContinuation.this.$callback;
                callback.invoke(new ResultLog(null, 5, "\ud83d\ude4b\ud83c\udffb\u200d\u2642 \ufe0fNo hay citas disponibles este día", "AgendaMultiplePorSillonV2Controller " + SlotSearchContinuation.this.$TAG + ":notExist ⚠️  No hay citas disponibles."));
                return Unit.a;
            }
            return Unit.a;
        }
        // A barbershop closed date also closes this agenda, unless the agenda lists the day among
        // its open days. The agenda's own closed dates are checked first and have no such
        // exception.
        if (SlotSearchContinuation.this.$barberia.getClosedDates().contains(SlotSearchContinuation.this.$day) && !((AgendaProperties) objectRef.a).openDayDates().contains(SlotSearchContinuation.this.$day)) {
            SlotSearchContinuation.this.$bono.a++;
            if (SlotSearchContinuation.this.$agendas.size() == SlotSearchContinuation.this.$bono.a) {
                Function1<ResultLog, Unit> callback = SlotSearchContinuation.this.$callback;
                callback.invoke(new ResultLog(null, 5, "\ud83d\ude4b\ud83c\udffb\u200d\u2642\ufe0f No hay citas disponibles este día", "AgendaMultiplePorSillonV2Controller " + SlotSearchContinuation.this.$TAG + ":notExist ⚠️  No hay citas disponibles."));
                return Unit.a;
            }
            return Unit.a;
        }
        // A closed barbershop weekday closes the agenda only if that weekday is also among its
        // personal schedule's active services and the day is not an explicit open day.
        if (SlotSearchContinuation.this.$barberia.getClosedWeekdays().contains(SlotSearchContinuation.this.$weekDay) && !((AgendaProperties) objectRef.a).openDayDates().contains(SlotSearchContinuation.this.$day) && ((AgendaProperties) objectRef.a).personalSchedule.getActiveServices().contains(SlotSearchContinuation.this.$weekDay)) {
            SlotSearchContinuation.this.$bono.a++;
            if (SlotSearchContinuation.this.$agendas.size() == SlotSearchContinuation.this.$bono.a) {
                Function1<ResultLog, Unit> callback = SlotSearchContinuation.this.$callback;
                callback.invoke(new ResultLog(null, 5, "\ud83d\ude4b\ud83c\udffb\u200d\u2642\ufe0f No hay citas disponibles este día", "AgendaMultiplePorSillonV2Controller " + SlotSearchContinuation.this.$TAG + ":notExist ⚠️  No hay citas disponibles."));
                return Unit.a;
            }
            return Unit.a;
        }
        // The weekday being among the active services closes the agenda by itself, whatever the
        // barbershop says, unless the date is an explicit open day.
        if (((AgendaProperties) objectRef.a).personalSchedule.getActiveServices().contains(SlotSearchContinuation.this.$weekDay) && !((AgendaProperties) objectRef.a).openDayDates().contains(SlotSearchContinuation.this.$day)) {
            SlotSearchContinuation.this.$bono.a++;
            if (SlotSearchContinuation.this.$agendas.size() == SlotSearchContinuation.this.$bono.a) {
                Function1<ResultLog, Unit> callback = SlotSearchContinuation.this.$callback;
                callback.invoke(new ResultLog(null, 5, "\ud83d\ude4b\ud83c\udffb\u200d\u2642\ufe0f No hay citas disponibles este día", "AgendaMultiplePorSillonV2Controller " + SlotSearchContinuation.this.$TAG + ":notExist ⚠️  No hay citas disponibles."));
                return Unit.a;
            }
            return Unit.a;
        }
        ServiceItem serviceItem = SlotSearchContinuation.this.$agenda;
        String uidPeluquero = serviceItem.hairdresser.uid;
        String idPeluqueria = SlotSearchContinuation.this.$idPeluqueria;
        String idAgenda = SlotSearchContinuation.this.$barberia.id;
        String fechaFirebase = SlotSearchContinuation.this.$fechaFirebase;
        String weekDayFirebase = SlotSearchContinuation.this.$weekDay;
        IntRef bonoCounter = SlotSearchContinuation.this.$bono;
        ArrayList<ServiceItem> agendas = SlotSearchContinuation.this.$agendas;
        ArrayList<Day> citas = SlotSearchContinuation.this.$citas;
        Function1<ResultLog, Unit> callback = SlotSearchContinuation.this.$callback;
        String tag = SlotSearchContinuation.this.$TAG;
        int sillon = SlotSearchContinuation.this.$sillon;
        SlotGenerator slotGenerator = SlotSearchContinuation.this.$slotGenerator;
        int duracion = SlotSearchContinuation.this.$duracion;
        // The time-of-day step gets the same shared counter and the properties resolved above.
        AgendaMultipleSillonV2Controller timeOfDayCallback = new AgendaMultipleSillonV2Controller(bonoCounter, agendas, citas, serviceItem, callback, tag, sillon, slotGenerator, fechaFirebase, duracion, objectRef);
        Intrinsics.f(uidPeluquero, "uidPeluquero");
        Intrinsics.f(idPeluqueria, "idPeluqueria");
        Intrinsics.f(idAgenda, "idAgenda");
        Intrinsics.f(fechaFirebase, "fechaFirebase");
        Intrinsics.f(weekDayFirebase, "weekDayFirebase");
        // idAgenda is the barbershop id. It is only checked for blankness here and is not part of
        // the lookup path.
        if (!AppUtils.isBlank(uidPeluquero) && !AppUtils.isBlank(idAgenda) && !AppUtils.isBlank(idPeluqueria) && !AppUtils.isBlank(fechaFirebase) && !AppUtils.isBlank(weekDayFirebase)) {
            // Reads
            // multiple_appointment_book_by_chair/<idPeluqueria>/days/<fechaFirebase>/horario/<uidPeluquero>.
            // The result reaches timeOfDayCallback through TimeOfDayLookup.
            FirebaseDatabase.a().d("multiple_appointment_book_by_chair").j(idPeluqueria).j("days").j(fechaFirebase).j("horario").j(uidPeluquero).b(new TimeOfDayLookup(fechaFirebase, uidPeluquero, idPeluqueria, weekDayFirebase, timeOfDayCallback));
            return Unit.a;
        }
        // When any key is blank no lookup is made and the error goes straight into the same
        // callback, so the flow continues along one path either way.
        timeOfDayCallback.invoke(new ResultLog(null, 6, null, "\ud83d\udcc4 FirebaseDatabaseUtil fetchTimeOfDaySelected:someParamEmpty ❌ alguno de los parámetros está vacío."));
        return Unit.a;
    }
}
