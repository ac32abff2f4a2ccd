/*
 * Turns a loosely typed settings map into typed booking settings, falling back to a default for
 * each missing or wrongly typed entry. The no-argument constructor gives the same defaults with no
 * input. Strings are whitespace-collapsed through AppUtils, counts are cut to int, and flags
 * become false unless they are real Booleans.
 */
package app.booking;

import kotlin.collections.MapsKt;

import java.util.Map;

import app.appointments.AppUtils;

public final class AppConfig {
    public boolean autoOpenAfterBooking;
    public String currencySymbol;
    public final String infoMessage;
    public Integer limitFutureAppointments;
    public Integer minAndroidVersionCode;
    public final int maximumPenalties;
    public Boolean phoneNumberVerification;
    public final String penaltyMessage;
    public Map<String, String> specialServiceDays;

    /**
     * Defaults: maximumPenalties 2, empty messages, the euro sign, and no special days. The
     * Integer and Boolean wrapper fields stay null here.
     */
    public AppConfig() {
        this.specialServiceDays = MapsKt.emptyMap();
        this.maximumPenalties = 2;
        this.penaltyMessage = new String();
        this.infoMessage = new String();
        this.currencySymbol = "\u20ac";
    }

    public AppConfig(Map<String, ? extends Object> map) {
        Boolean bool = null;
        Map emptyMap = MapsKt.emptyMap();
        this.specialServiceDays = emptyMap;
        // The value goes through its text, so a Long 3 gives 3, but a Double 3.0 gives "3.0",
        // which parseInt rejects with NumberFormatException.
        this.maximumPenalties = map.get("maximum_penalties") == null ? 2 : Integer.parseInt(String.valueOf(map.get("maximum_penalties")));
        Object penaltyValue = map.get("message_for_the_users_with_penalties");
        String strTemp1 = penaltyValue instanceof String ? (String) penaltyValue : null;
        this.penaltyMessage = AppUtils.collapseWhitespace(strTemp1 == null ? "" : strTemp1);
        Object infoValue = map.get("information_message");
        String strTemp2 = infoValue instanceof String ? (String) infoValue : null;
        this.infoMessage = AppUtils.collapseWhitespace(strTemp2 == null ? "" : strTemp2);
        Object currencyValue = map.get("currency_symbol");
        // Unlike the message keys, this accepts any non-null value, using its toString text.
        this.currencySymbol = currencyValue == null ? "\u20ac" : currencyValue.toString();
        Object specialDaysValue = map.get("days_special_services");
        // Anything that is not a Map, including null, leaves the empty map set above.
        Map mapTemp = specialDaysValue instanceof Map ? (Map) specialDaysValue : null;
        this.specialServiceDays = mapTemp != null ? mapTemp : emptyMap;
        Object minVersionValue = map.get("min_android_version_code");
        Number numberTemp = minVersionValue instanceof Number ? (Number) minVersionValue : null;
        // Stays null when the key is absent or not a Number. A Double 2.9 becomes 2.
        this.minAndroidVersionCode = numberTemp != null ? Integer.valueOf(numberTemp.intValue()) : null;
        Object limitValue = map.get("limit_future_appointments");
        Number numberTemp2 = limitValue instanceof Number ? (Number) limitValue : null;
        // With no Number here, limitFutureAppointments is not assigned and stays null.
        if (numberTemp2 != null) {
            this.limitFutureAppointments = numberTemp2.intValue();
        }
        Object verificationValue = map.get("phone_number_verification");
        Boolean boolTemp = verificationValue instanceof Boolean ? (Boolean) verificationValue : null;
        if (boolTemp == null) {
            boolTemp = Boolean.FALSE;
        }
        this.phoneNumberVerification = boolTemp;
        Object autoOpenValue = map.get("auto_open_after_booking");
        Boolean boolTemp2 = autoOpenValue instanceof Boolean ? (Boolean) autoOpenValue : null;
        if (boolTemp2 != null) {
            bool = boolTemp2;
        }
        // Only a real Boolean true turns this on. The string "true" leaves it false.
        this.autoOpenAfterBooking = bool != null ? bool : false;
    }
}
