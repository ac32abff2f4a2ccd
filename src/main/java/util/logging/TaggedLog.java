/*
 * Builds log tags with a fixed prefix, and logs debug and error messages only when that tag is
 * loggable at the matching level.
 */
package util.logging;

import android.os.Build;
import android.util.Log;

public final class TaggedLog {
    public static String buildTag(String name) {
        String tag;
        // Older releases limit log tags to 23 characters
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1) {
            tag = "TRuntime." + name;
            // Log.isLoggable rejects longer tags on these releases. For example, a 15-character
            // name gives a 24-character tag, which is cut to 23.
            if (tag.length() > 23) {
                return tag.substring(0, 23);
            }
        } else {
            tag = "TRuntime." + name;
        }
        return tag;
    }

    public static void logDebug(Object arg, String name, String message) {
        String format;
        String buildTag = buildTag(name);
        if (Log.isLoggable(buildTag, 3)) {
            // Formatting is skipped unless debug output is enabled, and the message receives only
            // one format argument.
            format = String.format(message, arg);
            Log.d(buildTag, format);
        }
    }

    public static void logError(String name, String message, Exception exc) {
        String buildTag = buildTag(name);
        if (Log.isLoggable(buildTag, 6)) {
            Log.e(buildTag, message, exc);
        }
    }
}
