/*
 * Reads a contact's country code and phone number from a map, using an empty string where a value
 * is missing or not a String.
 */
package app.booking;

import java.util.Map;

public final class PhoneContact {
    public final String countryCode;
    public final String phoneNumber;

    /**
     * Each value is type-checked separately. A numeric phone_number is not converted and becomes
     * empty.
     */
    public PhoneContact(Map<String, ? extends Object> map) {
        Object countryTemp = map.get("country_code");
        String strTemp2 = countryTemp instanceof String ? (String) countryTemp : null;
        this.countryCode = strTemp2 == null ? "" : strTemp2;
        map.get("msisdn");
        Object phoneNumberTemp = map.get("phone_number");
        String strTemp4 = phoneNumberTemp instanceof String ? (String) phoneNumberTemp : null;
        this.phoneNumber = strTemp4 == null ? "" : strTemp4;

        map.get("uid");
    }
}
