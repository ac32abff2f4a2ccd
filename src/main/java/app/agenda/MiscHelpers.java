/*
 * Loose static helpers: string concatenation, emitters that wrap result fields into a LogEntry or
 * ResultLog and pass it to a callback, small arithmetic and hash mixes, and converters from
 * 1-based int codes to names. Converters differ on unknown codes: some return the string "null"
 * while others throw NullPointerException through throw null, so callers of the throwing ones must
 * stay within the listed codes.
 */
package app.agenda;

import app.booking.LogEntry;
import app.booking.ResultLog;

import java.util.Arrays;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.android.AndroidDispatcherFactory;
import kotlinx.coroutines.internal.MainDispatcherFactory;

/**
 * Miscellaneous synthetic/bridge helpers and small utilities
 * that don't belong in any specific subsystem.
 */
public final class MiscHelpers {

    public static StringBuilder concatStrings(String a, String b) {
        return new StringBuilder().append(a).append(b);
    }

    /**
     * Throws only when marker is 0, because checkNotNullParameter given null raises a
     * NullPointerException naming message; any other marker returns without effect.
     */
    public static void requireNonNull(int marker, String message) {
        if (marker == 0) {
            Intrinsics.checkNotNullParameter(null, message);
        }
    }

    public static void emitEvent(int result, String source, String logText, Function1 callback) {
        callback.invoke(new LogEntry(result, source, logText));
    }

    public static void emitValueEvent(Object data, int result, String source, String logText, Function1 callback) {
        callback.invoke(new ResultLog(data, result, source, logText));
    }

    /**
     * Codes 1 to 4 pass through unchanged; every other value throws NullPointerException.
     */
    public static int normalizeOrdinal(int state) {
        switch (state) {
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
            case 4:
                return 4;
            default:
                throw null;
        }
    }

    /**
     * Codes 4 and 5 are terminal, 1 to 3 are not, and any other code throws instead of returning
     * false.
     */
    public static boolean isTerminalState(int state) {
        switch (state) {
            case 1:
                return false;
            case 2:
                return false;
            case 3:
                return false;
            case 4:
                return true;
            case 5:
                return true;
            default:
                throw null;
        }
    }

    /**
     * Unknown codes return the text "null", not a null reference.
     */
    public static String documentStateName(int i) {
        if (i == 1) {
            return "INVALID";
        }
        if (i == 2) {
            return "FOUND_DOCUMENT";
        }
        if (i != 3) {
            return i != 4 ? "null" : "UNKNOWN_DOCUMENT";
        }
        return "NO_DOCUMENT";
    }

    public static String bootstrapStatusName(int i) {
        if (i == 1) {
            return "OK";
        }
        if (i != 2) {
            return "null";
        }
        return "BAD_CONFIG";
    }

    /**
     * Example: t 0.5, offset 0.25, range 4, scale 1 gives 0.25 * 4 + 1 = 2.
     */
    public static float lerpScaled(float t, float offset, float range, float scale) {
        return (t - offset) * range + scale;
    }

    /**
     * Integer.hashCode(h) is h itself, so h 3, base 31, scale 17 gives (3 + 31) * 17 = 578; large
     * inputs wrap on int overflow.
     */
    public static int hashCombine(int h, int base, int scale) {
        return (Integer.hashCode(h) + base) * scale;
    }

    public static String jsonTokenName(int i) {
        switch (i) {
            case 1:
                return "BEGIN_ARRAY";
            case 2:
                return "END_ARRAY";
            case 3:
                return "BEGIN_OBJECT";
            case 4:
                return "END_OBJECT";
            case 5:
                return "NAME";
            case 6:
                return "STRING";
            case 7:
                return "NUMBER";
            case 8:
                return "BOOLEAN";
            case 9:
                return "NULL";
            case 10:
                return "END_DOCUMENT";
            default:
                return "null";
        }
    }

    /**
     * Integer division truncates before i4 is added: (7 * 3) / 2 + 1 = 10 + 1 = 11; i3 of zero
     * throws ArithmeticException, and i * i2 may overflow first.
     */
    public static int scaledIndex(int i, int i2, int i3, int i4) {
        return ((i * i2) / i3) + i4;
    }

    /**
     * Returns a one-element iterator over an AndroidDispatcherFactory; any failure building it is
     * rethrown as ServiceConfigurationError.
     */
    public static Iterator loadProviders() {
        try {
            return Arrays.asList(new MainDispatcherFactory[]{new AndroidDispatcherFactory()}).iterator();
        } catch (Throwable th) {
            throw new ServiceConfigurationError(th.getMessage(), th);
        }
    }

    /**
     * Only 1 and 2 are accepted; any other code throws NullPointerException.
     */
    public static String logicOperatorName(int i) {
        if (i == 1) {
            return "and";
        }
        if (i != 2) {
            throw null;
        }
        return "or";
    }

    /**
     * Same scheme as logicOperatorName: codes 1 and 2 map to names and anything else throws.
     */
    public static String settingName(int i) {
        if (i == 1) {
            return "autoOpenAfterBooking";
        }
        if (i != 2) {
            throw null;
        }
        return "openAppointmentBook";
    }

    /**
     * Codes 1 to 4 map to names; other codes return the text "null".
     */
    public static String writeTypeName(int i) {
        if (i == 1) {
            return "Overwrite";
        }
        if (i == 2) {
            return "Merge";
        }
        if (i == 3) {
            return "AckUserWrite";
        }
        if (i != 4) {
            return "null";
        }
        return "ListenComplete";
    }
}
