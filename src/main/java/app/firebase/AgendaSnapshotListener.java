/*
 * First stage of a two-read booking check. It reads a barbershop record and builds a Barbershop
 * from it. If the shop is visible, it starts a single-value read of the barber's agenda properties
 * and hands the shop, date and weekday to AgendaDayCheckListener, which makes the final report
 * through the same onResult.
 */
package app.firebase;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.booking.Barbershop;
import app.booking.ResultLog;

import java.util.Map;

public final class AgendaSnapshotListener implements ValueEventListener {
  public final Function1<ResultLog, Unit> onResult;
  public final String tag;
  public final String shopId;
  public final String agendaKey;
  public final String barberKey;
  public final String date;
  public final String weekday;

  @SuppressWarnings("unchecked")
  @Override
  public final void onDataChange(DataSnapshot snapshot) {
    var document = snapshot.getValue();
    // A missing node and a non-map value both give null here and end with code 4.
    var data = document instanceof Map ? (Map<String, Object>) document : null;

    if (data == null) {
      onResult.invoke(new ResultLog(null, 4, null,
          "📄 FirebaseDatabaseUtil " + tag + ":dataCorrupted ❌️ datos corruptos."));
      return;
    }

    var shop = new Barbershop(shopId, data);

    // An invisible shop stops the chain with code 3 and a message for the user, before any agenda
    // read.
    if (!shop.visible) {
      onResult.invoke(new ResultLog(null, 3, "💈 La barbería actualmente no está disponible 🙁",
          "📄 FirebaseDatabaseUtil " + tag + ":Error ❌ la visibilidad de la barbería: "
              + shopId + " está en false"));
      return;
    }

    // The read targets agendas/agendaKey/barberKey/properties, and the nested listener gets the
    // Barbershop built above as well as its id.
    FirebaseDatabase.getInstance()
        .getReference("agendas")
        .child(agendaKey)
        .child(barberKey)
        .child("properties")
        .addListenerForSingleValueEvent(new AgendaDayCheckListener(onResult, tag, date, weekday, shop, shopId));
  }

  @Override
  public final void onCancelled(DatabaseError error) {
    onResult.invoke(new ResultLog(null, 3, null,
        "📄 FirebaseDatabaseUtil " + tag + ":Error ❌  " +
            "Error al buscar barbería con id: " + shopId
            + " Error: " + error.getMessage()));
  }

  public AgendaSnapshotListener(String tag, String shopId, String agendaKey, String barberKey, String date, String weekday, Function1<ResultLog, Unit> onResult) {
    this.onResult = onResult;
    this.tag = tag;
    this.shopId = shopId;
    this.agendaKey = agendaKey;
    this.barberKey = barberKey;
    this.date = date;
    this.weekday = weekday;
  }
}
