package app.gif;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import com.bumptech.glide.l_2;

import java.util.ArrayList;

import t5.j_2;

import app.image.transform.m_2;

/**
 * Plays a GIF one frame at a time: only one frame load runs at once, and each loaded frame is
 * shown on the main thread once its due time is reached.
 */
public final class GifFrameLoader {
    public final Handler handler;
    public FrameTarget currentFrame = null;
    public FrameTarget pendingFrame = null;

    public l_2<Bitmap> requestBuilder;
    public boolean loading = false;
    public FrameTarget pendingTarget;
    public Bitmap frameBitmap;
    public final ArrayList<FrameListener> callbacks = new ArrayList<>();
    public boolean recycled = false;
    public boolean started = false;
    public final w4.a_2 gifDecoder;
    public final a5.d_2 bitmapPool;
    public int frameSize;
    public int width;
    public int height;
    public final com.bumptech.glide.m_2 requestManager;
    public m_2<Bitmap> transformation;

    public GifFrameLoader(com.bumptech.glide.c_2 glide, w4.a_2 gifDecoder, int targetWidth, int targetHeight,
            f5.c_2 transformation, Bitmap bitmap) {
        a5.d_2 bitmapPool = glide.a;
        com.bumptech.glide.m_2 requestManager = com.bumptech.glide.c_2.d(glide.c.getBaseContext());
        l_2<Bitmap> requestBasic = com.bumptech.glide.c_2.d(glide.c.getBaseContext()).m();
        z4.l_2 diskCacheStrategy = z4.l_2.b;

        // Every frame request built from this one is sized to targetWidth by targetHeight.
        requestBasic = requestBasic.x_4(((p5.f) ((p5.f) (new p5.f()).e(diskCacheStrategy).v()).r())
                .m(targetWidth, targetHeight));
        // Bound to the main looper, so showFrame and listener callbacks run on the main thread
        // whatever thread a load completes on.
        Handler handler = new Handler(Looper.getMainLooper(), new FrameMessageCallback());
        this.requestManager = requestManager;
        this.handler = handler;
        this.requestBuilder = requestBasic;
        this.bitmapPool = bitmapPool;
        this.gifDecoder = gifDecoder;
        this.setFrameTransformation(transformation, bitmap);
    }

    /**
     * A frame that arrived while stopped is shown before any new load is started, so no frame is
     * skipped on restart.
     */
    public final void loadNextFrame() {
        if (this.started && !this.loading) {
            FrameTarget nextFrame = this.pendingFrame;
            if (nextFrame != null) {
                this.pendingFrame = null;
                this.showFrame(nextFrame);
            } else {
                this.loading = true;
                int delay = this.gifDecoder.f();
                // The value is added to the current uptime to give the display time; e.g. 100 at
                // uptime 5000 gives 5100.
                long targetTime = SystemClock.uptimeMillis() + (long) delay;
                // Order matters: the delay is read before d() and the frame index from g() after
                // it.
                this.gifDecoder.d();
                FrameTarget nextTarget = new FrameTarget(this.handler, this.gifDecoder.g(), targetTime);
                this.pendingTarget = nextTarget;
                l_2<Bitmap> requestBuilder = this.requestBuilder;
                // A random signature keeps every frame out of the shared cache
                s5.d_2 key = new s5.d_2(Math.random());
                requestBuilder = requestBuilder.x_4((p5.f) (new p5.f()).q(key));
                requestBuilder = requestBuilder.E(this.gifDecoder);
                requestBuilder.B(this.pendingTarget, requestBuilder);
            }
        }
    }

    /**
     * loading is cleared first so the loadNextFrame call at the end can start the next load. A
     * recycled loader releases the target through message 2, and a stopped one parks it in
     * pendingFrame.
     */
    public final void showFrame(FrameTarget nextTarget) {
        this.loading = false;
        if (recycled) {
            this.handler.obtainMessage(2, nextTarget).sendToTarget();
        } else if (!this.started) {
            this.pendingFrame = nextTarget;
        } else {
            // A target whose bitmap was cleared is not shown, but the next load still starts.
            if (nextTarget.bitmap != null) {
                if (this.frameBitmap != null) {
                    // The initial bitmap goes back to the pool once the first loaded frame
                    // replaces it.
                    this.bitmapPool.d(this.frameBitmap);
                    this.frameBitmap = null;
                }

                FrameTarget lastTarget = this.currentFrame;
                this.currentFrame = nextTarget;

                // Listeners run in reverse so one can remove itself during its callback without
                // others being skipped.
                for (int i = this.callbacks.size() - 1; i >= 0; --i) {
                    FrameListener callback = (FrameListener) this.callbacks.get(i);
                    callback.onFrameChanged();
                }

                // The previous frame is released only after listeners have switched to the new
                // one, and through the handler rather than inline.
                if (lastTarget != null) {
                    this.handler.obtainMessage(2, lastTarget).sendToTarget();
                }
            }

            this.loadNextFrame();
        }

    }

    /**
     * Both arguments go through l8.a_2.x before use; the bitmap fixes frameSize, width and height.
     */
    public final void setFrameTransformation(m_2<Bitmap> transformation, Bitmap bitmap) {
        l8.a_2.x(transformation);
        this.transformation = transformation;
        l8.a_2.x(bitmap);
        this.frameBitmap = bitmap;
        this.requestBuilder = this.requestBuilder.x_4((new p5.f()).u(transformation, true));
        this.frameSize = j_2.c(bitmap);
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
                    GifFrameLoader.this.requestManager.o(msgSave);
                }

                return false;
            }
        }
    }

    public interface FrameListener {
        void onFrameChanged();
    }

    /**
     * Holds one loaded frame; it is delivered as message 1 at targetTimeMs on the uptime clock, so
     * a frame that loads early waits for its turn.
     */
    public static final class FrameTarget extends q5.c_2<Bitmap> {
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
        public final void a(Object resource) {
            this.bitmap = (Bitmap) resource;
            Message msg = this.handler.obtainMessage(1, this);
            this.handler.sendMessageAtTime(msg, this.targetTimeMs);
        }

        @Override
        public final void k(Drawable placeholder) {
            this.bitmap = null;
        }
    }
}
