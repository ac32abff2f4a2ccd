package theme;

/**
 * Colours of the Compose screens, as packed Compose colour values.
 */
public final class ColorKt {
    public static final long BackgroundColor = androidx.compose.ui.graphics.ColorKt.Color(0xFFF2F2F2);

    private ColorKt() {
    }
}
