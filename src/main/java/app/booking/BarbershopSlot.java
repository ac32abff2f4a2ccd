/*
 * Holds a barber uid, given directly, together with the agenda and salon ids read from a map.
 */
package app.booking;

import kotlin.jvm.internal.Intrinsics;

import java.util.Map;


public final class BarbershopSlot {
    public final String agendaId;
    public final String barbershopId;
    public final String barberUid;

    public BarbershopSlot(String uidPeluquero, Map<String, ? extends Object> map) {
        Intrinsics.checkNotNullParameter(uidPeluquero, "uidPeluquero");
        this.barberUid = uidPeluquero;
        // String.valueOf turns a missing key into the text "null", not a Java null. The same
        // applies to barbershopId.
        this.agendaId = String.valueOf(map.get("idAgenda"));
        this.barbershopId = String.valueOf(map.get("idPeluqueria"));
        Boolean.parseBoolean(String.valueOf(map.get("status")));
    }
}
