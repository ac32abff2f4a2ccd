package app.booking;

import android.content.Context;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

/**
 * Gestor de peticiones de carga de imágenes.
 */
public final class
AppRequestManager extends RequestManager {

    public AppRequestManager(Glide glide, m5.h_2 requestTracker, m5.m_2 treeNode, Context context) {
        super(glide, requestTracker, treeNode, context);

    }

    @Override
    public final RequestBuilder l(Class resourceClass) {
        // Every builder from l is an AppRequestBuilder built on this manager. The casts in m, n,
        // load and q expect that type.
        return new AppRequestBuilder<>(a, this, resourceClass, b);
    }

    @Override
    public final RequestBuilder m() {
        return (AppRequestBuilder) super.m();
    }

    @Override
    public final RequestBuilder n() {
        return (AppRequestBuilder) super.n();
    }

    @Override
    public final RequestBuilder load(Integer resourceId) {
        return (AppRequestBuilder) super.load(resourceId);
    }


    @Override
    public final void s(p5.f options) {
        // Las opciones se guardan siempre como AppRequestOptions
        if (!(options instanceof AppRequestOptions)) {
            // The result of a is typed AppRequestOptions, and c_5 and b on it return the same
            // type.
            options = new AppRequestOptions().a(options);
        }
        // The write to v happens under this manager's monitor, ordered against other code
        // synchronized on it.
        synchronized(this) {
            v = options.c_5().b();
        }
    }

    @Override
    public final AppRequestBuilder q(rd.h_2 model) {
        return (AppRequestBuilder) super.q(model);
    }

}
