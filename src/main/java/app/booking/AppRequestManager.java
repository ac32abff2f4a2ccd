package app.booking;

import android.content.Context;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

/**
 * Gestor de peticiones de carga de imágenes.
 */
public final class
AppRequestManager extends RequestManager {

    public AppRequestManager(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);

    }

    @Override
    public final <ResourceType> AppRequestBuilder<ResourceType> as(Class<ResourceType> resourceClass) {
        // Every builder from as is an AppRequestBuilder built on this manager. The casts in
        // asBitmap, asDrawable and load expect that type.
        return new AppRequestBuilder<>(glide, this, resourceClass, context);
    }

    @Override
    public final AppRequestBuilder<Bitmap> asBitmap() {
        return (AppRequestBuilder<Bitmap>) super.asBitmap();
    }

    @Override
    public final AppRequestBuilder<Drawable> asDrawable() {
        return (AppRequestBuilder<Drawable>) super.asDrawable();
    }

    @Override
    public final AppRequestBuilder<Drawable> load(Integer resourceId) {
        return (AppRequestBuilder<Drawable>) super.load(resourceId);
    }


    @Override
    protected final synchronized void setRequestOptions(RequestOptions options) {
        // Las opciones se guardan siempre como AppRequestOptions
        if (!(options instanceof AppRequestOptions)) {
            // The result of apply is typed AppRequestOptions.
            options = new AppRequestOptions().apply(options);
        }
        super.setRequestOptions(options);
    }

    @Override
    public final AppRequestBuilder<Drawable> load(Object model) {
        return (AppRequestBuilder<Drawable>) super.load(model);
    }

}
