package app.booking;

import java.util.Map;

public final class AuthProviders {
    public final boolean passwordEnabled;
    public final boolean googleEnabled;

    /**
     * A missing or non-Boolean value, including the text "true", counts as absent, so Google stays
     * off and password stays on.
     */
    public AuthProviders(Map<String, ?> dictionary) {
        // Obtén el valor y garantiza que sea Boolean
        Object rawGoogle = dictionary.get("google");
        Boolean gEnabled = rawGoogle instanceof Boolean ? (Boolean) rawGoogle : null;

        // Asigna la propiedad, o false si es null
        this.googleEnabled = gEnabled != null ? gEnabled : false;

        // Obtén el valor y garantiza que sea Boolean
        Object rawPassword = dictionary.get("password");
        Boolean pEnabled = rawPassword instanceof Boolean ? (Boolean) rawPassword : null;

        // Asigna la propiedad, o true si es null
        this.passwordEnabled = pEnabled != null ? pEnabled : true;
    }
}
