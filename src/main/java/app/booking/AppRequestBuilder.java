/*
 * Narrows the return type of Glide's RequestBuilder chain methods to AppRequestBuilder, so a chain
 * of calls keeps the subclass type. Each override calls the RequestBuilder method of the same name
 * and casts the result back. The cast holds because Glide's chain methods return this builder or a
 * copy of it, and a copy keeps the AppRequestBuilder runtime type. AppRequestManager creates these
 * builders in its as method and relies on the same kind of cast in asBitmap, asDrawable and load.
 */
package app.booking;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

import android.graphics.Bitmap;

import android.content.Context;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

/**
 * Petición de carga de imágenes.
 */
public final class AppRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> {
    /**
     * Sets the model to load, such as a URL, file or URI, and returns the builder typed as
     * AppRequestBuilder for further chaining.
     */
    @Override
    public final AppRequestBuilder<TranscodeType> load(Object model) {
        return (AppRequestBuilder) super.load(model);
    }

    /**
     * Applies a bitmap transformation to the loaded image and casts the raw RequestBuilder result
     * back to this class.
     */
    @Override
    public final AppRequestBuilder<TranscodeType> transform(Transformation<Bitmap> transformation) {
        return (AppRequestBuilder) super.transform(transformation);
    }

    /**
     * AppRequestManager.as creates these, passing the manager itself as requestManager.
     */
    public AppRequestBuilder(Glide glide, RequestManager requestManager, Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    /**
     * Takes an Android resource id as the model and keeps the AppRequestBuilder type for the rest
     * of the chain.
     */
    @Override
    public final AppRequestBuilder<TranscodeType> load(Integer resourceId) {
        return (AppRequestBuilder) super.load(resourceId);
    }

    /**
     * Chooses which data, such as the source, the decoded result or both, Glide writes to and
     * reads from its disk cache for this load.
     */
    @Override
    public final AppRequestBuilder<TranscodeType> diskCacheStrategy(DiskCacheStrategy cacheStrategy) {
        return (AppRequestBuilder) super.diskCacheStrategy(cacheStrategy);
    }

    /**
     * Replaces any listeners set earlier with this one; addListener further down appends to them
     * instead.
     */
    @Override
    public final AppRequestBuilder<TranscodeType> listener(RequestListener<TranscodeType> requestListener) {
        return (AppRequestBuilder) super.listener(requestListener);
    }

    /**
     * Fixes the target size in pixels, so the image is not sized from the measured size of the
     * view.
     */
    @Override
    public final AppRequestBuilder<TranscodeType> override(int width, int height) {
        return (AppRequestBuilder) super.override(width, height);
    }

    /**
     * The copy can be changed without affecting this builder, and it is still an
     * AppRequestBuilder, so the cast does not fail.
     */
    @Override
    public final AppRequestBuilder<TranscodeType> clone() {
        return (AppRequestBuilder) super.clone();
    }

    /**
     * Sets the resource class to decode to, which limits the decoders Glide can pick.
     */
    @Override
    public final AppRequestBuilder<TranscodeType> decode(Class<?> resourceClass) {
        return (AppRequestBuilder) super.decode(resourceClass);
    }

    /**
     * Sets how the image is scaled down while it is decoded.
     */
    @Override
    public final AppRequestBuilder<TranscodeType> downsample(DownsampleStrategy downsampleStrategy) {
        return (AppRequestBuilder) super.downsample(downsampleStrategy);
    }

    @Override
    public final AppRequestBuilder<TranscodeType> lock() {
        // Locks and returns this same instance.
        return (AppRequestBuilder) super.lock();
    }

    /**
     * Each of the three optional variants applies its transformation only where one exists for the
     * resource type and skips it otherwise, so no error is raised.
     */
    @Override
    public final AppRequestBuilder<TranscodeType> optionalCenterCrop() {
        return (AppRequestBuilder) super.optionalCenterCrop();
    }

    @Override
    public final AppRequestBuilder<TranscodeType> optionalCenterInside() {
        return (AppRequestBuilder) super.optionalCenterInside();
    }

    @Override
    public final AppRequestBuilder<TranscodeType> optionalFitCenter() {
        return (AppRequestBuilder) super.optionalFitCenter();
    }

    /**
     * Sets the priority of this load relative to other pending loads.
     */
    @Override
    public final AppRequestBuilder<TranscodeType> priority(Priority priority) {
        return (AppRequestBuilder) super.priority(priority);
    }

    /**
     * Stores a typed option value. It is read by the decoders and encoders that know that option.
     */
    @Override
    public final <Y> AppRequestBuilder<TranscodeType> set(Option<Y> option, Y value) {
        return (AppRequestBuilder) super.set(option, value);
    }

    /**
     * The signature becomes part of the cache key, so changing it makes Glide reload a model it
     * would otherwise take from the cache.
     */
    @Override
    public final AppRequestBuilder<TranscodeType> signature(Key signature) {
        return (AppRequestBuilder) super.signature(signature);
    }

    /**
     * When skip is true, this load neither reads from nor writes to the memory cache.
     */
    @Override
    public final AppRequestBuilder<TranscodeType> skipMemoryCache(boolean skip) {
        return (AppRequestBuilder) super.skipMemoryCache(skip);
    }

    /**
     * Controls whether animated resources use Glide's animation executor pool.
     */
    @Override
    public final AppRequestBuilder<TranscodeType> useAnimationPool(boolean flag) {
        return (AppRequestBuilder) super.useAnimationPool(flag);
    }

    /**
     * Adds requestListener after any listeners already registered instead of replacing them.
     */
    @Override
    public final AppRequestBuilder<TranscodeType> addListener(RequestListener<TranscodeType> requestListener) {
        return (AppRequestBuilder) super.addListener(requestListener);
    }

    /**
     * Merges options into this builder's options, and values set in options take precedence over
     * the current ones.
     */
    @Override
    public final AppRequestBuilder<TranscodeType> apply(BaseRequestOptions<?> options) {
        return (AppRequestBuilder) super.apply(options);
    }
}
