package app.gif;

import java.io.IOException;

import com.bumptech.glide.gifdecoder.GifDecoder;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

// Decodes the current frame of a GIF decoder into a bitmap resource
public final class GifBitmapDecoder implements ResourceDecoder {
    public final BitmapPool bitmapPool;

    public GifBitmapDecoder(BitmapPool bitmapPool) {
        this.bitmapPool = bitmapPool;
    }

    @Override
    public final boolean handles(Object source, Options options) throws IOException {
        return true;
    }

    @Override
    public final Resource decode(Object source, int width, int height, Options options) throws IOException {
        // The source must be a GifDecoder; its getNextFrame() result is wrapped with the bitmap pool.
        return BitmapResource.obtain(((GifDecoder) source).getNextFrame(), this.bitmapPool);
    }
}
