/*
 * Builds an invoice from a map: id, a localized payment status, the available amount, an optional
 * expiration date and a nested service. Missing or wrongly typed values fall back to empty
 * strings, zero, null or an empty service map.
 */
package app.booking;

import com.google.firebase.Timestamp;

import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.Date;
import java.util.Map;


public final class Invoice {
    public int amountAvailable;
    public Date expirationDate;
    public final String id;
    public final String paymentStatus;
    public final ServiceInfo service;

    public Invoice(Map<String, ? extends Object> map) {
        Map serviceMap = null;
        Object idValue = map.get("id");
        String strTemp = idValue instanceof String ? (String) idValue : null;
        this.id = strTemp == null ? "" : strTemp;
        Object statusValue = map.get("default_payment_status");
        String strTemp2 = statusValue instanceof String ? (String) statusValue : null;
        if (strTemp2 == null) {
            strTemp2 = "";
        }
        // "paid" maps to "Pagado" and "unpaid" to "Pendiente de pago". Any other value, or none,
        // gives an empty string. The match is case-sensitive.
        this.paymentStatus = Intrinsics.areEqual(strTemp2, "paid") ? "Pagado" : Intrinsics.areEqual(strTemp2, "unpaid") ? "Pendiente de pago" : "";
        map.get("price");

        Object objTemp = map.get("amount_available");
        Number numberTemp = objTemp instanceof Number ? (Number) objTemp : null;
        if (numberTemp == null) {
            numberTemp = 0;
        }
        // Defaults to 0. A Double such as 12.7 is cut to 12.
        this.amountAvailable = numberTemp.intValue();
        Object objTemp2 = map.get("total_amount");
        Number numberTemp2 = objTemp2 instanceof Number ? (Number) objTemp2 : null;
        if (numberTemp2 == null) {
            numberTemp2 = 0;
        }
        numberTemp2.intValue();
        Object objTemp3 = map.get("expiration_date");
        Timestamp timestampTemp = objTemp3 instanceof Timestamp ? (Timestamp) objTemp3 : null;
        // Left null when absent or not a Timestamp. The milliseconds are seconds*1000 plus
        // nanos/1,000,000, so 10 s and 500,000,000 ns give 10,500 ms.
        if (timestampTemp != null) {
            long nanos = timestampTemp.getNanoseconds();
            long date = 1000 * timestampTemp.getSeconds() + nanos / 1000000;
            this.expirationDate = new Date(date);
        }

        Object serviceValue = map.get("service");
        if (serviceValue instanceof Map) {
            serviceMap = (Map) serviceValue;
        }
        if (serviceMap == null) {
            serviceMap = MapsKt.emptyMap();
        }
        // An empty map stands in when service is missing, so service is never null and its fields
        // take their own defaults.
        this.service = new ServiceInfo(serviceMap);
    }
}
