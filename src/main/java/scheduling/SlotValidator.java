package scheduling;

import kotlin.text.StringsKt;

/**
 * Texts of a day's schedule "a-b|c-d" for the user: the ranges joined with a word.
 */
public final class SlotValidator {

    private SlotValidator() {
    }

    /** "09:00-14:00|16:00-20:00" joined with " o " gives "09:00-14:00 o 16:00-20:00". */
    public static String joinWith(String schedule, String separator, boolean ignoreCase) {
        return StringsKt.replace(schedule, "|", separator, ignoreCase);
    }
}
