/*
 * Turns the raw field map of one waiting-list document into typed, immutable fields. A value is
 * kept only when it already has the expected type. Anything else, including a missing key, leaves
 * the field null, so readers must null-check every field.
 */
package app.dto;

import java.util.Map;

/**
 * One waiting-list document of hairdressing-salons/{shop}/waiting_list/{huid}/{date}/{cuid}, as
 * read back for the list of days the user has joined.
 */
public final class WaitingListDocumentDTO {
    public final String barberShopId;
    public final String huid;
    public final String cuid;
    public final String servicesToBook;
    public final String type;
    public final String date;
    public final String horaInicio;
    public final String horaFin;
    public final String documentIdUserNode;
    public final Long minutesToBook;

    public WaitingListDocumentDTO(Map<String, Object> map) {
        this.barberShopId = text(map.get("barber_shop_id"));
        this.huid = text(map.get("huid"));
        this.cuid = text(map.get("cuid"));
        this.servicesToBook = text(map.get("services_to_book"));
        this.type = text(map.get("type"));
        this.date = text(map.get("date"));
        this.horaInicio = text(map.get("hora_inicio"));
        this.horaFin = text(map.get("hora_fin"));
        this.documentIdUserNode = text(map.get("document_id_user_node"));
        Object minutes = map.get("minutes_to_book");
        // Any Number subtype is accepted and longValue truncates it, so 45.9 becomes 45.
        this.minutesToBook = minutes instanceof Number ? ((Number) minutes).longValue() : null;
    }

    private static String text(Object value) {
        // Casts rather than converts, so a number stored under a text key yields null, not its
        // digits.
        return value instanceof String ? (String) value : null;
    }
}
