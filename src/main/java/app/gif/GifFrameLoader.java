/*
 * Plays GIF frames by chaining Glide requests: loadNextFrame advances a GifDecoder and requests a
 * bitmap for it into a new FrameTarget, which posts message 1 on a main-looper handler when the
 * frame is due. The handler's callback passes that target to showFrame, which makes it current,
 * notifies listeners from last to first, posts message 2 to clear the previous target through the
 * request manager, and calls loadNextFrame again. The loading flag keeps at most one request in
 * flight, and started gates both loading and showing.
 */
package app.gif;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.gifdecoder.GifDecoder;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.signature.ObjectKey;
import com.bumptech.glide.util.Preconditions;
import com.bumptech.glide.util.Util;

import java.util.ArrayList;

public final class GifFrameLoader {
    public final Handler handler;
    /**
     * Target whose bitmap is on display; when a newer frame replaces it, it is cleared by message
     * 2.
     */
    public FrameTarget currentFrame = null;
    /**
     * Frame that finished loading while stopped; the next loadNextFrame shows it instead of
     * requesting another.
     */
    public FrameTarget pendingFrame = null;

    public RequestBuilder<Bitmap> requestBuilder;
    /**
     * Set when a request is issued and reset at the start of showFrame, so overlapping
     * loadNextFrame calls cannot issue a second request.
     */
    public boolean loading = false;
    public FrameTarget pendingTarget;
    /**
     * Bitmap supplied to setFrameTransformation; it goes back to the pool and is nulled when the
     * first loaded frame after it is shown.
     */
    public Bitmap frameBitmap;
    /**
     * Walked from the end in showFrame, so a listener that removes itself in onFrameChanged does
     * not make the loop skip another listener.
     */
    public final ArrayList<FrameListener> callbacks = new ArrayList<>();
    public boolean recycled = false;
    public boolean started = false;
    public final GifDecoder gifDecoder;
    public final BitmapPool bitmapPool;
    public int frameSize;
    public int width;
    public int height;
    public final RequestManager requestManager;
    public Transformation<Bitmap> transformation;

    public GifFrameLoader(Glide glide, GifDecoder gifDecoder, int targetWidth, int targetHeight,
            Transformation<Bitmap> transformation, Bitmap bitmap) {
        BitmapPool bitmapPool = glide.getBitmapPool();
        RequestManager requestManager = Glide.with(glide.getContext());
        RequestBuilder<Bitmap> requestBasic = Glide.with(glide.getContext()).asBitmap();
        DiskCacheStrategy diskCacheStrategy = DiskCacheStrategy.NONE;

        // No disk cache and a skipped memory cache, at the given override size; the transformation
        // is added later by setFrameTransformation.
        requestBasic = requestBasic.apply((new RequestOptions()).diskCacheStrategy(diskCacheStrategy).useAnimationPool(true).skipMemoryCache(true)
                .override(targetWidth, targetHeight));
        Handler handler = new Handler(Looper.getMainLooper(), new FrameMessageCallback());
        this.requestManager = requestManager;
        this.handler = handler;
        this.requestBuilder = requestBasic;
        this.bitmapPool = bitmapPool;
        this.gifDecoder = gifDecoder;
        // Must follow the requestBuilder assignment, because it applies the transformation onto
        // that builder.
        this.setFrameTransformation(transformation, bitmap);
    }

    public final void loadNextFrame() {
        if (this.started && !this.loading) {
            FrameTarget nextFrame = this.pendingFrame;
            if (nextFrame != null) {
                this.pendingFrame = null;
                this.showFrame(nextFrame);
            } else {
                this.loading = true;
                int delay = this.gifDecoder.getNextDelay();
                // Due time on the uptime clock: a 100 ms delay read at uptime 5000 gives 5100, and
                // the target posts its message for that time, so a frame that loads early still
                // waits out its delay.
                long targetTime = SystemClock.uptimeMillis() + (long) delay;
                // Order matters: the delay is read before advance() and the frame index from
                // getCurrentFrameIndex() after it.
                this.gifDecoder.advance();
                FrameTarget nextTarget = new FrameTarget(this.handler, this.gifDecoder.getCurrentFrameIndex(), targetTime);
                this.pendingTarget = nextTarget;
                RequestBuilder<Bitmap> requestBuilder = this.requestBuilder;
                // A random signature keeps every frame out of the shared cache
                ObjectKey key = new ObjectKey(Math.random());
                requestBuilder = requestBuilder.apply((new RequestOptions()).signature(key));
                // The decoder itself is the request's model; GifBitmapDecoder turns such a model
                // into a bitmap with getNextFrame, which yields the frame that advance() just
                // selected.
                requestBuilder = requestBuilder.load(this.gifDecoder);
                requestBuilder.into(this.pendingTarget);
            }
        }
    }

    public final void showFrame(FrameTarget nextTarget) {
        this.loading = false;
        // Once recycled, arriving frames are never shown; their targets are only cleared.
        if (recycled) {
            this.handler.obtainMessage(2, nextTarget).sendToTarget();
        } else if (!this.started) {
            this.pendingFrame = nextTarget;
        } else {
            // A target whose bitmap was cleared is not shown, but the next load still starts
            // below.
            if (nextTarget.bitmap != null) {
                if (this.frameBitmap != null) {
                    this.bitmapPool.put(this.frameBitmap);
                    this.frameBitmap = null;
                }

                FrameTarget lastTarget = this.currentFrame;
                this.currentFrame = nextTarget;

                for (int i = this.callbacks.size() - 1; i >= 0; --i) {
                    FrameListener callback = this.callbacks.get(i);
                    callback.onFrameChanged();
                }

                // The old target is cleared only after listeners have moved to the new frame, and
                // through a posted message rather than at once.
                if (lastTarget != null) {
                    this.handler.obtainMessage(2, lastTarget).sendToTarget();
                }
            }

            // Each shown frame starts the next load, which keeps playback going for as long as
            // started stays true.
            this.loadNextFrame();
        }

    }

    /**
     * Both arguments go through Preconditions.checkNotNull before use; the bitmap fixes frameSize, width and height.
     */
    public final void setFrameTransformation(Transformation<Bitmap> transformation, Bitmap bitmap) {
        Preconditions.checkNotNull(transformation);
        this.transformation = transformation;
        Preconditions.checkNotNull(bitmap);
        this.frameBitmap = bitmap;
        this.requestBuilder = this.requestBuilder.apply((new RequestOptions()).transform(transformation));
        this.frameSize = Util.getBitmapByteSize(bitmap);
        this.width = bitmap.getWidth();
        this.height = bitmap.getHeight();
    }

    // Message 1 shows a loaded frame, message 2 clears a target that is no longer needed
    public final class FrameMessageCallback implements Handler.Callback {
        @Override
        public final boolean handleMessage(Message msg) {
            if (msg.what == 1) {
                FrameTarget msgSave = (FrameTarget) msg.obj;
                GifFrameLoader.this.showFrame(msgSave);
                return true;
            } else {
                if (msg.what == 2) {
                    FrameTarget msgSave = (FrameTarget) msg.obj;
                    // Clearing releases the target's bitmap, which reaches
                    // FrameTarget.onLoadCleared and nulls its bitmap field, so showFrame would
                    // skip it.
                    GifFrameLoader.this.requestManager.clear(msgSave);
                }

                return false;
            }
        }
    }

    public interface FrameListener {
        void onFrameChanged();
    }

    /**
     * One target per requested frame, holding the decoder's frame index after advance() and the
     * uptime at which the frame is due.
     */
    public static final class FrameTarget extends CustomTarget<Bitmap> {
        public final Handler handler;
        public final int index;
        public final long targetTimeMs;
        public Bitmap bitmap;

        public FrameTarget(Handler handler, int index, long targetTime) {
            this.handler = handler;
            this.index = index;
            this.targetTimeMs = targetTime;
        }

        @Override
        public final void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
            this.bitmap = resource;
            Message msg = this.handler.obtainMessage(1, this);
            // sendMessageAtTime uses the same uptime base that loadNextFrame used for
            // targetTimeMs; a time already past is delivered at once.
            this.handler.sendMessageAtTime(msg, this.targetTimeMs);
        }

        @Override
        public final void onLoadCleared(Drawable placeholder) {
            this.bitmap = null;
        }
    }
}
