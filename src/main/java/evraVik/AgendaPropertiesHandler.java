/*
 * Receives the free-time ResultLog. If its data is a Map Java can mutate, the map is stored as the
 * activity's dayLimits; then showAgenda is called. showAgenda runs on every call, so the agenda
 * also opens when the query failed and the data is null.
 */
package evraVik;

import android.view.View;

import com.lantarel.CitasClient.activitys.agenda.PeluqueroCitaActivity;

import java.util.Map;

import app.booking.ResultLog;
import app.ui.AgendaBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.markers.KMappedMarker;
import kotlin.jvm.internal.markers.KMutableMap;

public final class AgendaPropertiesHandler extends Lambda implements Function1 {

   public AgendaPropertiesHandler(PeluqueroCitaActivity activity) {
      super(1);
      this.activity = activity;
   }

   @Override
   public final Object invoke(Object value) {
      ResultLog milestone = (ResultLog) value;
      Intrinsics.checkNotNullParameter(milestone, "milestoneO");
      Object data = milestone.data;
      Map map = null;
      // Kotlin read-only maps carry KMappedMarker without KMutableMap and are rejected. Plain Java
      // maps such as LinkedHashMap pass.
      if (data instanceof Map && (!(data instanceof KMappedMarker) || data instanceof KMutableMap)) {
         map = (Map) data;
      }

      PeluqueroCitaActivity current;

       if (map != null) {
         current = this.activity;
         current.getClass();
         // The previous dayLimits is replaced. When the data is not an accepted map, the old value
         // stays.
         current.dayLimits = map;
      }

      current = this.activity;
      int index = PeluqueroCitaActivity.DEFAULT_MILESTONE_INDEX;
      current.showAgenda();
      return Unit.INSTANCE;
   }

   public final PeluqueroCitaActivity activity;

}
