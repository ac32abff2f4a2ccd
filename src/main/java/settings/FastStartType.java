package settings;

/**
 * What the app opens by itself at start. The stored value is the constant's name
 * (HAIRDRESSER_FAST_START / KEY_FAST_START_TYPE).
 */
public enum FastStartType {
    // Opens the shop, and its hairdresser when one is stored.
    autoOpenAfterBooking,
    // Opens a hairdresser's agenda; needs both the shop and the hairdresser.
    openAppointmentBook
}
