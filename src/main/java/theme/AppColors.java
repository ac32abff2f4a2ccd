package theme;

/**
 * Colours of the Compose screens, as packed Compose colour values: the dark background behind
 * white texts, the button colour, and the app's primary and accent colours.
 */
public final class AppColors {
    public static final long background = androidx.compose.ui.graphics.ColorKt.Color(0xFF212121);
    public static final long buttonColor = androidx.compose.ui.graphics.ColorKt.Color(0xFF3F51B5);
    public static final long primary = androidx.compose.ui.graphics.ColorKt.Color(0xFF3F51B5);
    public static final long accent = androidx.compose.ui.graphics.ColorKt.Color(0xFFFF4081);
    public static final long textColor = androidx.compose.ui.graphics.ColorKt.Color(0xFF212121);
    public static final long indicatorColor = accent;

    private AppColors() {
    }
}
