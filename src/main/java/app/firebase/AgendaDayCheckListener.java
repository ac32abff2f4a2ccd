/*
 * Decides from a barber's agenda properties whether an appointment may be booked on one date and
 * weekday, and reports exactly one ResultLog through onResult. The checks run in a fixed order,
 * and the first that matches ends the method: personal open days, then closed dates, then the
 * personal schedule, then the barbershop's closed days and opening-hours day names. Code 1 goes
 * with success messages, 2 with a blocked day, 3 with a cancelled read and 4 with data that is not
 * a map.
 */
package app.firebase;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.appointments.AppUtils;
import app.booking.AgendaProperties;
import app.booking.Barbershop;
import app.booking.ResultLog;

import java.util.ArrayList;
import java.util.Map;

public final class AgendaDayCheckListener implements ValueEventListener {
  public final Function1<ResultLog, Unit> onResult;
  public final String tag;
  public final String date;
  public final String weekday;
  public final Barbershop barbershop;
  public final String shopId;

  @SuppressWarnings("unchecked")
  @Override
  public final void onDataChange(DataSnapshot snapshot) {
    // When the snapshot does not exist, the no-argument AgendaProperties is checked, so the later
    // rules still decide.
    var agendaProperties = new AgendaProperties();
    if (snapshot.exists()) {
      var document = snapshot.getValue();
      var data = document instanceof Map ? (Map<String, Object>) document : null;

      if (data == null) {
        onResult.invoke(new ResultLog(null, 4, null,
            "📄 FirebaseDatabaseUtil " + tag + ":dataCorrupted ❌️ datos corruptos."));
        return;
      }
      agendaProperties = new AgendaProperties(String.valueOf(snapshot.getKey()), data);
    }

    // Holds each personalOpenDays value after AppUtils.reformatDate(v, 1), so it can be compared
    // with date as a string.
    var agendaPersonalClosedDays = new ArrayList<String>();
    agendaProperties.personalOpenDays.forEach((k, v) -> {
      agendaPersonalClosedDays.add(AppUtils.reformatDate(v, 1));
    });

    // Check if the personal open days contain the date selected
    if (agendaPersonalClosedDays.contains(date)
        && !agendaProperties.closedDayStrings().contains(date)) {
      // A personal open day takes precedence over the personal schedule and the shop's rules, but
      // only when the same date is not also among the agenda's closed days.
      onResult.invoke(new ResultLog(null, 1, null,
          "📄 FirebaseDatabaseUtil " + tag + ":successful 👍 podemos guardar cita"));
      return;
    }

    // Reached when the date is not a personal open day, or is one that is also closed; in both
    // cases a listed closed date blocks booking.
    if (agendaProperties.closedDayStrings().contains(date)) {
      onResult.invoke(new ResultLog(null, 2, "⚠️\nNo se pueden reservar citas este día",
          "📄 FirebaseDatabaseUtil " + tag + ":failed ⚠️ la fecha de cierre: "
              + date + " exíste en los días personales de cierre"));
      return;
    }

    // Check for personal schedule
    if (!agendaProperties.personalSchedule.arraySchedule.isEmpty()) {
      // The selected weekday must not be closed in the personal schedule, nor the date at the barbershop
      if (!agendaProperties.personalSchedule.getDayNames().contains(weekday)
          && !barbershop.getClosedDayNames().contains(date)) {
        onResult.invoke(new ResultLog(null, 1, null,
            "📄 FirebaseDatabaseUtil " + tag
                + ":successful 👍 se coge el horario personal del barbero -> " + weekday + " "));
      } else {
        onResult.invoke(new ResultLog(null, 2, "⚠️\nNo se pueden reservar citas este día",
            "📄 FirebaseDatabaseUtil " + tag + ":failed ⚠️ el día de la semana personal cerrado"));
      }
      // Once reached, a non-empty personal schedule decides on its own, and
      // barbershop.openingHours is never consulted.
      return;
    }

    // With no personal schedule, the barbershop decides: a weekday present in
    // openingHours.getDayNames() blocks booking, just as a closed date does.
    if (barbershop.getClosedDayNames().contains(date)
        || barbershop.openingHours.getDayNames().contains(weekday)) {

      onResult.invoke(new ResultLog(null, 2, "⚠️\nNo se pueden reservar citas este día",
          "📄 FirebaseDatabaseUtil " + tag + ":failed ⚠️ la barbería con id: " + shopId
              + " tiene el día " + date + " cerrado o no tiene abierto el día de la semana "
              + weekday));
      return;
    }

    onResult.invoke(new ResultLog(null, 1, null,
        "📄 FirebaseDatabaseUtil " + tag
            + ":successful 👍 se coge el horario personal del barbero -> " + weekday + " "));
  }

  @Override
  public final void onCancelled(DatabaseError error) {
    // A cancelled read has no text for the user; only the database error message goes into the log
    // text.
    onResult.invoke(new ResultLog(null, 3, null,
        "📄 FirebaseDatabaseUtil " + tag + ":Error ❌  " +
            "Error al buscar día de cierre en agenda de barbero Error: " + error.getMessage()));
  }

  public AgendaDayCheckListener(Function1<? super ResultLog, Unit> onResult, String tag, String date, String weekday, Barbershop barbershop, String shopId) {
    this.onResult = (Function1<ResultLog, Unit>) onResult;
    this.tag = tag;
    this.date = date;
    this.weekday = weekday;
    this.barbershop = barbershop;
    this.shopId = shopId;
  }
}
