package text;

import com.lantarel.CitasClient.App;

/**
 * Looks up string resources through the application instance.
 */
public final class ResourceText {

    private ResourceText() {
    }

    public static String text(int stringRes) {
        return App.instance.getString(stringRes);
    }
}
