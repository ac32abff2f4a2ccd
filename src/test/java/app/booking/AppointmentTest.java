/*
 * Checks an appointment built from its stored map. Priced services are listed and summed. Voucher
 * services are listed without a price. The pending amount is the total minus the discount.
 */
package app.booking;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.Map;

public class AppointmentTest {

    /**
     * Prices 15 and 10.5 give a total of 25.5. The voucher entry carries no price, and the
     * discount is 30.
     */
    private static final Map<String, Object> DATA = Map.of(
            "fecha", "2026-03-02", "horaInicio", "10:00", "horaFin", "10:45", "discount", 30,
            "services", Map.of(
                    "s1", Map.of("name", "Corte", "price", 15, "time", 30),
                    "s2", Map.of("name", "Barba", "price", 10.5, "time", 15)),
            "voucher_services", Map.of("v1", Map.of("id", "s3", "name", "Tinte", "minutes", 30)));

    @Test
    public void summaryListsServicesWithPriceAndVouchersWithout() {
        var appointment = new Appointment(DATA);
        // Whole prices print without decimals ("15 €"), and the voucher line has no amount.
        assertEquals("\u00b7 Barba 10.5 €\n\u00b7 Corte 15 €\n\u00b7 Tinte * \uD83C\uDF9F bono", appointment.buildSummary("€"));
        assertEquals("25.5 €", appointment.totalPrice("€"));
    }

    @Test
    public void pendingAmountIsTotalLessDiscountNotClamped() {
        // 25.5 − 30 = −4.5. The negative result is expected, not raised to zero.
        assertEquals(-4.5, new Appointment(DATA).pendingAmount(), 0.0);
    }
}
