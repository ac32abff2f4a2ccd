package app.gif;

/**
 * Option keys; frames default to PREFER_ARGB_8888 and animation stays on unless DISABLE_ANIMATION
 * is true.
 */
public final class GifOptions {
    public static final x4.h_2<x4.b_2> DECODE_FORMAT;
    public static final x4.h_2<Boolean> DISABLE_ANIMATION;

    static {
        DECODE_FORMAT = x4.h_2.a(x4.b_2.PREFER_ARGB_8888, "com.bumptech.glide.load.resource.gif.GifOptions.DecodeFormat");
        DISABLE_ANIMATION = x4.h_2.a(Boolean.FALSE, "com.bumptech.glide.load.resource.gif.GifOptions.DisableAnimation");
    }
}
