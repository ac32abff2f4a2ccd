/*
 * Reads a booking's reference ids and the hairdresser's uid and name from a map, using an empty
 * string for any missing or non-String value.
 */
package app.booking;

import java.util.Map;

public final class BarbershopInfo {
    public final String barbershopId;
    public final String hairdresserName;
    public final String hairdresserUid;
    public final String id;

    /**
     * Each field checks its type on its own, so one bad entry does not affect the others.
     */
    public BarbershopInfo(Map<String, ? extends Object> map) {
        Object idTemp = map.get("id");
        String strTemp = idTemp instanceof String ? (String) idTemp : null;
        this.id = strTemp == null ? "" : strTemp;
        Object idBarberiaTemp = map.get("idBarberia");
        String strTemp2 = idBarberiaTemp instanceof String ? (String) idBarberiaTemp : null;
        this.barbershopId = strTemp2 == null ? "" : strTemp2;
        map.get("idAgenda");

        Object uidTemp = map.get("uid_peluquero");
        String strTemp4 = uidTemp instanceof String ? (String) uidTemp : null;
        this.hairdresserUid = strTemp4 == null ? "" : strTemp4;
        Object barberTemp = map.get("hairdresser_name");
        String strTemp5 = barberTemp instanceof String ? (String) barberTemp : null;
        this.hairdresserName = strTemp5 == null ? "" : strTemp5;
    }
}
