/*
 * Holds a phone number as a country code and a local number plus a verification flag. It can be
 * built directly or from a map, and joins the two parts into full and digits-only forms.
 */
package app.booking;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.Map;

import app.appointments.AppUtils;

public final class PhoneNumber {
    public final String countryCode;
    public final String number;
    public boolean verified;


    /**
     * A null verified counts as unverified.
     */
    public PhoneNumber(String countryCode, String number, Boolean verified) {
        Intrinsics.checkNotNullParameter(countryCode, "countryCode");
        Intrinsics.checkNotNullParameter(number, "number");
        this.countryCode = countryCode;
        this.number = number;
        this.verified = verified != null ? verified.booleanValue() : false;
    }

    public PhoneNumber(Map<String, ? extends Object> map) {
        Object countryValue = map.get("country_code");
        String strTemp1 = countryValue instanceof String ? (String) countryValue : null;
        this.countryCode = strTemp1 == null ? "" : strTemp1;
        Object numberValue = map.get("number");
        String strTemp2 = numberValue instanceof String ? (String) numberValue : null;
        this.number = strTemp2 == null ? "" : strTemp2;
        Object verifiedValue = map.get("verified");
        Boolean boolTemp = verifiedValue instanceof Boolean ? (Boolean) verifiedValue : null;
        this.verified = boolTemp != null ? boolTemp.booleanValue() : false;
    }

    /**
     * Joins code and number, passes the result through AppUtils.removeWhitespace, and then trims
     * it. No separator is added between the parts.
     */
    public final String getFullNumber() {
        return StringsKt.trim(AppUtils.removeWhitespace(this.countryCode + this.number)).toString();
    }

    public final String getDigitsOnly() {
        // Drops every '+' from the full number, so "+34600" becomes "34600".
        return StringsKt.replace(getFullNumber(), "+", "", false);
    }
}
