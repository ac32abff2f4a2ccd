package app.gif;

import android.util.Log;

import com.bumptech.glide.load.ImageHeaderParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

import app.image.transform.k_2;

import z4.v_2;

public final class StreamGifDecoder implements k_2 {
    public final List<ImageHeaderParser> parsers;
    public final k_2<ByteBuffer, c_2> gifDecoder;
    public final a5.b_2 byteArrayPool;

    public StreamGifDecoder(List<ImageHeaderParser> parsers, a_2 gifDecoder, a5.b_2 byteArrayPool) {
        this.parsers = parsers;
        this.gifDecoder = gifDecoder;
        this.byteArrayPool = byteArrayPool;
    }

    @Override
    public final boolean a(Object source, x4.i_2 options) throws IOException {
        InputStream stream = (InputStream) source;
        if (((Boolean) options.c(GifOptions.DISABLE_ANIMATION)).booleanValue()) {
            return false;
        } else {
            ImageHeaderParser.ImageType imageType = com.bumptech.glide.load.a_2.b(this.byteArrayPool, stream, this.parsers);
            return imageType == ImageHeaderParser.ImageType.GIF;
        }
    }

    @Override
    public final v_2 b(Object source, int width, int height, x4.i_2 options) throws IOException {
        InputStream stream = (InputStream) source;
        // The buffer starts at 16384 bytes and grows, so the whole file is held in memory.
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(16384);

        int nRead;
        byte[] data;
        // Read the whole stream into memory; a read error yields no data
        while (true) {
            try {
                data = new byte[16384];

                // Only nRead bytes of each chunk are copied; -1 marks the end of the stream.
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

            data = byteArrayOutputStream.toByteArray();
            break;
        }

        // A read error returns null instead of throwing, and any bytes already read are dropped.
        if (data == null) {
            return null;
        } else {
            ByteBuffer byteBuffer = ByteBuffer.wrap(data);
            // The byte array is wrapped rather than copied, and the requested size is passed
            // through.
            return this.gifDecoder.b(byteBuffer, width, height, options);
        }
    }
}
