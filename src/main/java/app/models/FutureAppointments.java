package app.models;

/**
 * The user's future appointments that count against a salon's limit, and whether the user already
 * has appointments in more than one salon.
 */
public final class FutureAppointments {
    public final int numRealCitas;
    public final boolean moreThanOnePeluqueria;

    public FutureAppointments(int numRealCitas, boolean moreThanOnePeluqueria) {
        this.numRealCitas = numRealCitas;
        this.moreThanOnePeluqueria = moreThanOnePeluqueria;
    }
}
