/*
 * Decodes GIF data from an InputStream by reading the whole stream into a byte array, wrapping it
 * in a ByteBuffer and handing it to the supplied ByteBufferGifDecoder with the same width, height
 * and options. handles accepts a stream only when DISABLE_ANIMATION is false and the header
 * parsers report the image type as GIF.
 */
package app.gif;

import android.util.Log;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.ImageHeaderParserUtils;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.gif.ByteBufferGifDecoder;
import com.bumptech.glide.load.resource.gif.GifDrawable;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

public final class StreamGifDecoder implements ResourceDecoder {
    public final List<ImageHeaderParser> parsers;
    public final ResourceDecoder<ByteBuffer, GifDrawable> gifDecoder;
    public final ArrayPool byteArrayPool;

    public StreamGifDecoder(List<ImageHeaderParser> parsers, ByteBufferGifDecoder gifDecoder, ArrayPool byteArrayPool) {
        this.parsers = parsers;
        this.gifDecoder = gifDecoder;
        this.byteArrayPool = byteArrayPool;
    }

    @Override
    public final boolean handles(Object source, Options options) throws IOException {
        InputStream stream = (InputStream) source;
        // options.get yields the default false when the option is unset, so the header is
        // inspected unless a caller disables animation.
        if (options.get(GifOptions.DISABLE_ANIMATION).booleanValue()) {
            return false;
        } else {
            ImageHeaderParser.ImageType imageType = ImageHeaderParserUtils.getType(this.parsers, stream, this.byteArrayPool);
            return imageType == ImageHeaderParser.ImageType.GIF;
        }
    }

    @Override
    public final Resource decode(Object source, int width, int height, Options options) throws IOException {
        InputStream stream = (InputStream) source;
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(16384);

        int nRead;
        byte[] data;
        // Read the whole stream into memory; a read error yields no data
        while (true) {
            try {
                // Reads in 16384-byte chunks; a 40000-byte stream needs at least three reads, as
                // 16384 + 16384 + 7232.
                data = new byte[16384];

                while ((nRead = stream.read(data)) != -1) {
                    byteArrayOutputStream.write(data, 0, nRead);
                }

                byteArrayOutputStream.flush();
            } catch (IOException ex) {
                if (Log.isLoggable("StreamGifDecoder", Log.WARN)) {
                    Log.w("StreamGifDecoder", "Error reading data from stream", ex);
                }

                data = null;
                break;
            }

            // toByteArray copies exactly the bytes written, so the wrapped buffer has no unused
            // tail.
            data = byteArrayOutputStream.toByteArray();
            break;
        }

        if (data == null) {
            return null;
        } else {
            ByteBuffer byteBuffer = ByteBuffer.wrap(data);
            return this.gifDecoder.decode(byteBuffer, width, height, options);
        }
    }
}
