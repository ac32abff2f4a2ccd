package app.firebase;

import app.booking.Barbershop;
import app.booking.ResultLog;
import h0.a3_2;
import qb.a_2;
import qb.h_2;
import qb.s_2;

import java.util.Map;

/**
 * Loads a barbershop. If the shop is usable, hands over to AgendaDayCheckListener, which reports
 * the final result for the date.
 */
public final class AgendaSnapshotListener implements s_2 {
  public final pf.l_2<ResultLog, ff.l_2> onResult;
  public final String tag;
  public final String shopId;
  public final String agendaKey;
  public final String barberKey;
  public final String date;
  public final String weekday;

  @SuppressWarnings("unchecked")
  @Override
  public final void a(a3_2 snapshot) {
    var document = snapshot.j();
    // A payload that is not a map is reported with status 4, and the check stops.
    var data = document instanceof Map ? (Map<String, Object>) document : null;

    if (data == null) {
      onResult.invoke(new ResultLog(null, 4, null,
          "📄 FirebaseDatabaseUtil " + tag + ":dataCorrupted ❌️ datos corruptos."));
      return;
    }

    var shop = new Barbershop(shopId, data);

    // A hidden shop ends the check with status 3 and a message for the user, before any agenda is
    // read.
    if (!shop.visible) {
      onResult.invoke(new ResultLog(null, 3, "💈 La barbería actualmente no está disponible 🙁",
          "📄 FirebaseDatabaseUtil " + tag + ":Error ❌ la visibilidad de la barbería: "
              + shopId + " está en false"));
      return;
    }

    // Reads agendas/agendaKey/barberKey/properties for this barber.
    h_2.a()
        .d("agendas")
        .j(agendaKey)
        .j(barberKey)
        .j("properties")
        .b(new AgendaDayCheckListener(onResult, tag, date, weekday, shop, shopId));
  }

  @Override
  public final void c(a_2 error) {
    onResult.invoke(new ResultLog(null, 3, null,
        "📄 FirebaseDatabaseUtil " + tag + ":Error ❌  " +
            "Error al buscar barbería con id: " + shopId
            + " Error: " + error.b));
  }

  public AgendaSnapshotListener(String tag, String shopId, String agendaKey, String barberKey, String date, String weekday, pf.l_2<ResultLog, ff.l_2> onResult) {
    this.onResult = onResult;
    this.tag = tag;
    this.shopId = shopId;
    this.agendaKey = agendaKey;
    this.barberKey = barberKey;
    this.date = date;
    this.weekday = weekday;
  }
}
