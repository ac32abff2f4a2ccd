/*
 * Narrows the return types of Glide's RequestOptions chain methods to AppRequestOptions. Each
 * override calls the superclass method and casts the result. AppRequestManager.setRequestOptions
 * wraps any other RequestOptions in a new AppRequestOptions through apply, so the options it
 * stores are always of this type.
 */
package app.booking;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

import android.graphics.Bitmap;

/**
 * Opciones de carga de imágenes.
 */

public final class
AppRequestOptions extends RequestOptions {
    /**
     * Adds a bitmap transformation and returns these options typed as AppRequestOptions.
     */
    @Override
    public final AppRequestOptions transform(Transformation<Bitmap> transformation) {
        return (AppRequestOptions) super.transform(transformation);
    }

    /**
     * Locks the options so that later chain calls change a copy instead of throwing on the locked
     * instance.
     */
    @Override
    public final AppRequestOptions autoClone() {
        return (AppRequestOptions) super.autoClone();
    }

    /**
     * The copy keeps the AppRequestOptions runtime type, so the cast holds and later changes leave
     * this instance as it is.
     */
    @Override
    public final AppRequestOptions clone() {
        return (AppRequestOptions) super.clone();
    }

    /**
     * Limits decoding to the given resource class.
     */
    @Override
    public final AppRequestOptions decode(Class<?> resourceClass) {
        return (AppRequestOptions) super.decode(resourceClass);
    }

    /**
     * Sets which data Glide keeps in its disk cache for loads that use these options.
     */
    @Override
    public final AppRequestOptions diskCacheStrategy(DiskCacheStrategy cacheStrategy) {
        return (AppRequestOptions) super.diskCacheStrategy(cacheStrategy);
    }

    /**
     * Sets how images are scaled down while they are decoded.
     */
    @Override
    public final AppRequestOptions downsample(DownsampleStrategy downsampleStrategy) {
        return (AppRequestOptions) super.downsample(downsampleStrategy);
    }

    @Override
    public final AppRequestOptions lock() {
        // Locks and returns this same instance.
        return (AppRequestOptions) super.lock();
    }

    /**
     * Each of the optional variants skips its transformation for resource types that have none
     * registered, instead of failing.
     */
    @Override
    public final AppRequestOptions optionalCenterCrop() {
        return (AppRequestOptions) super.optionalCenterCrop();
    }

    @Override
    public final AppRequestOptions optionalCenterInside() {
        return (AppRequestOptions) super.optionalCenterInside();
    }

    @Override
    public final AppRequestOptions optionalFitCenter() {
        return (AppRequestOptions) super.optionalFitCenter();
    }

    /**
     * Sets a fixed target size in pixels for every load that uses these options.
     */
    @Override
    public final AppRequestOptions override(int width, int height) {
        return (AppRequestOptions) super.override(width, height);
    }

    /**
     * Sets the load priority that applies when these options are used.
     */
    @Override
    public final AppRequestOptions priority(Priority priority) {
        return (AppRequestOptions) super.priority(priority);
    }

    /**
     * Stores a typed option value for the decoders and encoders that read it.
     */
    @Override
    public final <Y> AppRequestOptions set(Option<Y> option, Y value) {
        return (AppRequestOptions) super.set(option, value);
    }

    /**
     * Adds the key to the cache key, so changing the signature makes Glide load the model again.
     */
    @Override
    public final AppRequestOptions signature(Key signature) {
        return (AppRequestOptions) super.signature(signature);
    }

    /**
     * When skip is true, loads that use these options leave the memory cache out.
     */
    @Override
    public final AppRequestOptions skipMemoryCache(boolean skip) {
        return (AppRequestOptions) super.skipMemoryCache(skip);
    }

    /**
     * Controls whether animated resources use Glide's animation executor pool.
     */
    @Override
    public final AppRequestOptions useAnimationPool(boolean flag) {
        return (AppRequestOptions) super.useAnimationPool(flag);
    }

    /**
     * Its AppRequestOptions return type lets AppRequestManager.setRequestOptions pass the result
     * on as RequestOptions.
     */
    @Override
    public final AppRequestOptions apply(BaseRequestOptions<?> other) {
        // Values set in other take precedence over those already in these options.
        return (AppRequestOptions) super.apply(other);
    }
}
