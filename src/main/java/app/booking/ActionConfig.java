package app.booking;

import com.lantarel.CitasClient.App;
import com.lantarel.CitasClient.R;
import java.util.Map;
import kotlin.collections.MapsKt;

public final class ActionConfig {
    public final boolean status;
    public final String buttonText;
    public final boolean unique;
    public BookingSettings properties;

    public ActionConfig(Map<String, ?> config) {

        // Garantiza que status sea de tipo boolean primitivo (default false)
        Object rawStatus = config.get("status");
        Boolean statusBoolean = rawStatus instanceof Boolean ? (Boolean) rawStatus : null;
        this.status = statusBoolean != null ? statusBoolean : false; // default false

        // Garantiza que unique sea de tipo boolean primitivo (default false)
        Object rawUnique = config.get("unique");
        Boolean uniqueBoolean = rawUnique instanceof Boolean ? (Boolean) rawUnique : null;
        this.unique = uniqueBoolean != null ? uniqueBoolean : false; // default false

        // Garantiza que buttonText sea de tipo String (default R.string.WORDS_CUALQUIERA)
        Object rawButtonText = config.get("button_text");
        // The fallback reads a string resource through App.instance, so the application instance
        // must exist before this runs.
        this.buttonText = rawButtonText instanceof String
                ? (String) rawButtonText
                : App.instance.getString(R.string.WORDS_CUALQUIERA, new Object[0]);

        // Garantiza que properties sea de tipo Map<String, ?>
        Object rawProperties = config.get("properties");
        Map<String, ?> propertiesMap = rawProperties instanceof Map ? (Map<String, ?>) rawProperties : null;
        // properties is never null: a missing or non-Map value builds the settings from an empty
        // map.
        this.properties = new BookingSettings(propertiesMap != null ? propertiesMap : MapsKt.<String, Object>emptyMap());
    }
}
