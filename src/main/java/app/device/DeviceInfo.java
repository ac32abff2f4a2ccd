package app.device;

import android.os.Build;

/**
 * Describes the device for error reports.
 */
public final class DeviceInfo {

    public static String getSoftwareVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getModel() {
        return Build.MODEL;
    }
}
