/*
 * Lists booking failure kinds, each carrying a fixed Spanish message meant to be shown to the
 * user.
 */
package app.booking;

public enum AppointmentError {
    OUT_OF_SCHEDULE(
            "Lo sentimos, la cita seleccionada está fuera del horario disponible. Por favor, elige otro horario."
    ),
    OVERLAPPING_APPOINTMENT(
            "Ya existe una cita en el horario seleccionado. Intenta con un horario diferente."
    ),
    CORRUPTED_DATA(
            "Hemos encontrado un problema al procesar tu solicitud. Intenta de nuevo o contáctanos si el problema persiste."
    ),
    UNKNOWN(
            "Ocurrió un error inesperado. Por favor, inténtalo de nuevo más tarde o contáctanos para obtener ayuda."
    );

    /**
     * Set once per constant and never changed, so callers can show it directly.
     */
    public final String message;

    AppointmentError(String message) {
        this.message = message;
    }
}
