/*
 * Builds a hairdresser profile from a uid and a map: an optional integer position, an optional
 * image reference, a visibility flag and an optional alert. The position is parsed from the
 * value's text without throwing, so bad or overflowing input becomes null. The alert's "lock" type
 * is mapped to 1 and every other type to 2.
 */
package app.booking;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.CharsKt;

import java.util.Map;


public final class UserProfile {
    public AlertMessage alertMessage;
    public final Integer position;
    public final String profileImageReference;
    public final String uid;
    public final boolean visible;

    public UserProfile(String uid, Map<String, ? extends Object> map) {
        Integer parsedPosition = null;
        Intrinsics.checkNotNullParameter(uid, "uid");
        this.uid = uid;
        // Parses the value's text, so a Long 5 gives "5" and parses, while a Double 3.0 gives
        // "3.0" and yields null at the '.'.
        Object positionValue = map.get("position");
        if (positionValue != null) {
            String positionText = positionValue.toString();
            if (positionText != null) {
                CharsKt.checkRadix(10);
                int length = positionText.length();
                // Integer parsing that yields null instead of throwing; digits are accumulated
                // as a negative value so that overflow can be detected.
                parse:
                if (length != 0) {
                    char firstChar = positionText.charAt(0);
                    int index = 0;
                    boolean negative = false;
                    // The most negative value allowed: -2147483647 for positive input and
                    // Integer.MIN_VALUE after a '-'. This lets "-2147483648" fit while
                    // "2147483648" does not.
                    int limit = -2147483647;
                    if (Intrinsics.compare(firstChar, 48) < 0) {
                        // A lone sign, or a single character below '0', is not a number.
                        if (length == 1) {
                            break parse;
                        }
                        if (firstChar == '-') {
                            negative = true;
                            limit = Integer.MIN_VALUE;
                        } else if (firstChar != '+') {
                            break parse;
                        }
                        index = 1;
                    }
                    // Early cut-off for the running value. Once result drops below it, the bound
                    // is tightened once to limit/10, and any later drop below that ends parsing.
                    int limitBeforeMul = -59652323;
                    int result = 0;
                    while (index < length) {
                        int digit = Character.digit((int) positionText.charAt(index), 10);
                        if (digit < 0) {
                            break parse;
                        }
                        if (result < limitBeforeMul) {
                            if (limitBeforeMul != -59652323) {
                                break parse;
                            }
                            limitBeforeMul = limit / 10;
                            if (result < limitBeforeMul) {
                                break parse;
                            }
                        }
                        int multiplied = result * 10;
                        // Rejects the digit if subtracting it would go past limit. For "-12",
                        // result moves 0, then -1, then -12, and the sign flips only at the end.
                        if (multiplied < limit + digit) {
                            break parse;
                        }
                        result = multiplied - digit;
                        index++;
                    }
                    parsedPosition = negative ? Integer.valueOf(result) : Integer.valueOf(-result);
                }
            }
        }
        this.position = parsedPosition;
        Object imageValue = map.get("profile_image_reference");
        // Null unless the stored value is a String.
        this.profileImageReference = imageValue instanceof String ? (String) imageValue : null;
        Object visibilityValue = map.get("visibility");
        boolean booleanTemp = false;
        if (visibilityValue != null) {
            String visibilityText = visibilityValue.toString();
            if (visibilityText != null) {
                // Reads the value's text. Only "true", in any case, gives true. A missing value
                // stays false.
                booleanTemp = Boolean.parseBoolean(visibilityText);
            }
        }
        this.visible = booleanTemp;
        Map alertMap = null;

        Object alertValue = map.get("alert_message");
        if (alertValue instanceof Map) {
            alertMap = (Map) alertValue;
        }

        AlertMessage alertMessage = null;
        if (alertMap != null) {
            // title, message and type stand directly under the hairdresser's alert_message.
            Map details = alertMap;
            Object titleValue = details.get("title");
            String strTemp = titleValue instanceof String ? (String) titleValue : null;
            String title = strTemp == null ? "" : strTemp;
            Object messageValue = details.get("message");
            String strTemp2 = messageValue instanceof String ? (String) messageValue : null;
            String message = strTemp2 == null ? "" : strTemp2;
            Object typeValue = details.get("type");
            String type = typeValue instanceof String ? (String) typeValue : null;
            if (type == null) {
                type = "";
            }
            // Only "lock" gives 1. Any other type, including a missing one, gives 2.
            int alertType = !Intrinsics.areEqual(type, "lock") ? 2 : 1;
            alertMessage = new AlertMessage(title, message, alertType);
        }
        this.alertMessage = alertMessage;
    }
}
