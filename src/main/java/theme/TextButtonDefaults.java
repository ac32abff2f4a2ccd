package theme;

/**
 * Defaults of app.screens.TextButtonKt.
 */
public final class TextButtonDefaults {
    /** Background of a text button when the caller gives no colour. */
    public static final long DefaultColor = AppColors.primary;
}
