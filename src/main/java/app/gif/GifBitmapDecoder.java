package app.gif;

import java.io.IOException;

import app.image.transform.k_2;

import z4.v_2;

// Decodes the current frame of a GIF decoder into a bitmap resource
public final class GifBitmapDecoder implements k_2 {
    public final a5.d_2 bitmapPool;

    public GifBitmapDecoder(a5.d_2 bitmapPool) {
        this.bitmapPool = bitmapPool;
    }

    @Override
    public final boolean a(Object source, x4.i_2 options) throws IOException {
        return true;
    }

    @Override
    public final v_2 b(Object source, int width, int height, x4.i_2 options) throws IOException {
        // The source must be a w4.a_2; its c() result is wrapped with the bitmap pool.
        return g5.d_2.e(((w4.a_2) source).c(), this.bitmapPool);
    }
}
