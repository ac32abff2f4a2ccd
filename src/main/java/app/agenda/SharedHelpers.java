/*
 * Combines an encoder Configurator whose configure does nothing with unrelated static helpers:
 * converters from 1-based int codes to names or date patterns, a lookup from an app-check token
 * name to its code, string builders, null checks and small hash mixes. Converters given an unknown
 * code either return the text "null" or throw NullPointerException via throw null, depending on
 * the method.
 */
package app.agenda;

import android.os.Parcel;

import androidx.compose.runtime.Applier;
import androidx.compose.runtime.RememberManager;
import androidx.compose.runtime.SlotWriter;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.firebase.encoders.config.Configurator;
import com.google.firebase.encoders.config.EncoderConfig;

import kotlin.jvm.internal.Intrinsics;

public final class SharedHelpers implements Configurator {

    /**
     * Exact, case-sensitive match mapping DEFAULT to 1 and UNKNOWN to 2; null throws
     * NullPointerException and any other name throws IllegalArgumentException carrying that name.
     */
    public static int tokenTypeFromName(String str) {
        if (str == null) {
            throw new NullPointerException("Name is null");
        }
        if (str.equals("DEFAULT_APP_CHECK_TOKEN")) {
            return 1;
        }
        if (str.equals("UNKNOWN_APP_CHECK_TOKEN")) {
            return 2;
        }
        throw new IllegalArgumentException("No enum constant com.google.firebase.appcheck.internal.StorageHelper.TokenType.".concat(str));
    }

    /**
     * The parcel is recycled right after the binder is read, so the caller must not use it
     * afterwards.
     */
    public static IObjectWrapper readInterface(Parcel parcel) {
        IObjectWrapper a2 = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
        parcel.recycle();
        return a2;
    }

    @Override
    public void configure(EncoderConfig<?> b_2Var) {
    }

    /**
     * A new array of codes 1 to 8 is built on every call, so a caller changing it affects no other
     * caller.
     */
    public static int[] _values() {
        return new int[]{1, 2, 3, 4, 5, 6, 7, 8};
    }

    public static String queryLimitName(int i) {
        if (i != 1) {
            if (i != 2) {
                throw null;
            }
            return "LIMIT_TO_LAST";
        }
        return "LIMIT_TO_FIRST";
    }

    public static String sortOrderName(int i) {
        if (i == 1) {
            return "ASCENDING";
        }
        if (i != 2) {
            return i != 3 ? "null" : "CONTAINS";
        }
        return "DESCENDING";
    }

    public static String protocolName(int i) {
        if (i == 1) {
            return "TLS";
        }
        if (i != 2) {
            return "null";
        }
        return "PLAINTEXT";
    }

    public static StringBuilder concatWithChar(String str, char c, String str2, String str3) {
        return new StringBuilder().append(str).append(c).append(str2).append(str3);
    }

    public static String layoutName(int i) {
        if (i == 1) {
            return "InMeasureBlock";
        }
        if (i != 2) {
            return i != 3 ? "null" : "NotUsed";
        }
        return "InLayoutBlock";
    }

    /**
     * Code 1 gives a date pattern, 2 date plus hours and minutes, 3 time only; any other code
     * throws NullPointerException.
     */
    public static String dateFormatPattern(int i) {
        if (i == 1) {
            return "yyyy-MM-dd";
        }
        if (i == 2) {
            return "yyyy-MM-dd HH:mm";
        }
        if (i == 3) {
            return "HH:mm";
        }
        throw null;
    }

    /**
     * Each object is checked against the name that follows it, in order, and the first null throws
     * NullPointerException naming that parameter.
     */
    public static void checkNotNulls(Applier<?> d_2Var, String str, SlotWriter s2_2Var, String str2, RememberManager l2_2Var, String str3) {
        Intrinsics.checkNotNullParameter(d_2Var, str);
        Intrinsics.checkNotNullParameter(s2_2Var, str2);
        Intrinsics.checkNotNullParameter(l2_2Var, str3);
    }

    /**
     * Mutates the caller's builder; a null exception message is appended as the text "null" before
     * the suffix.
     */
    public static String appendErrorMessage(Exception exc, StringBuilder sb, String str) {
        sb.append(exc.getMessage());
        sb.append(str);
        return sb.toString();
    }

    public static String reasonName(int i) {
        if (i == 1) {
            return "SERVER_RESET";
        }
        if (i != 2) {
            throw null;
        }
        return "OTHER";
    }

    /**
     * Float.hashCode returns the float's raw int bits, so f 0.0f gives (0 + i) * i2; the product
     * wraps on overflow.
     */
    public static int hashFloat(float f, int i, int i2) {
        return (Float.hashCode(f) + i) * i2;
    }

    /**
     * Codes 1 to 8 map to names; any other code returns the text "null".
     */
    public static String folderStateName(int i) {
        switch (i) {
            case 1:
                return "opened";
            case 2:
                return "unselectable";
            case 3:
                return "closed";
            case 4:
                return "normal";
            case 5:
                return "clear";
            case 6:
                return "personalOpen";
            case 7:
                return "personalClosed";
            case 8:
                return "past";
            default:
                return "null";
        }
    }

    /**
     * Example: "x=", 1, ", y=", 2 gives "x=1, y=2".
     */
    public static String formatPair(String str, int i, String str2, int i2) {
        return new StringBuilder(str).append(i).append(str2).append(i2).toString();
    }

    public static int hashString(String str, int i, int i2) {
        return (str.hashCode() + i) * i2;
    }
}
