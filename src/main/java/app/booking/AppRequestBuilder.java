package app.booking;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;

import android.content.Context;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

/**
 * Petición de carga de imágenes.
 */
public final class AppRequestBuilder<TranscodeType> extends RequestBuilder {
    /**
     * Each override repeats the inherited call and casts to AppRequestBuilder so chained calls
     * keep this type. A ClassCastException follows if the inherited result is another type.
     */
    @Override
    public final RequestBuilder E(Object model) {
        // E goes through F, not super.E.
        return (AppRequestBuilder) F(model);
    }

    @Override
    public final p5.a_2 t(Transformation transformation) {
        return (AppRequestBuilder) u(transformation, true);
    }

    /**
     * AppRequestManager.l creates these, passing the manager itself as requestManager.
     */
    public AppRequestBuilder(Glide glide, RequestManager requestManager, Class transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    public final RequestBuilder load(Integer resourceId) {
        return (AppRequestBuilder) super.load(resourceId);
    }

    @Override
    public final AppRequestBuilder<TranscodeType> e(z4.l_2 cacheStrategy) {
        return (AppRequestBuilder) super.e(cacheStrategy);
    }

    public final AppRequestBuilder<TranscodeType> C(p5.e_2<TranscodeType> requestListener) {
        return (AppRequestBuilder) super.C(requestListener);
    }

    @Override
    public final AppRequestBuilder<TranscodeType> m(int width, int height) {
        return (AppRequestBuilder) super.m(width, height);
    }

    @Override
    public final p5.a_2 a(p5.a_2 options) {
        // a delegates to x_4, not super.a.
        return (AppRequestBuilder) super.x_4(options);
    }

    @Override
    public final p5.a_2 c_5() {
        // c_5 and clone both delegate to z_3.
        return (AppRequestBuilder) super.z_3();
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        return (AppRequestBuilder) super.z_3();
    }

    @Override
    public final p5.a_2 d(Class resourceClass) {
        return (AppRequestBuilder) super.d(resourceClass);
    }

    @Override
    public final p5.a_2 f(g5.k_2 downsampleStrategy) {
        return (AppRequestBuilder) super.f(downsampleStrategy);
    }

    @Override
    public final p5.a_2 h() {
        // Sets F and returns this same instance without calling the inherited h.
        F = true;
        return this;
    }

    @Override
    public final p5.a_2 i() {
        return (AppRequestBuilder) super.i();
    }

    @Override
    public final p5.a_2 j() {
        return (AppRequestBuilder) super.j();
    }

    @Override
    public final p5.a_2 k() {
        return (AppRequestBuilder) super.k();
    }

    @Override
    public final p5.a_2 n() {
        return (AppRequestBuilder) super.n();
    }

    @Override
    public final p5.a_2 p(Option option, Object value) {
        return (AppRequestBuilder) super.p(option, value);
    }

    @Override
    public final p5.a_2 q(Key signature) {
        return (AppRequestBuilder) super.q(signature);
    }

    @Override
    public final p5.a_2 r() {
        return (AppRequestBuilder) super.r();
    }

    @Override
    public final p5.a_2 v() {
        return (AppRequestBuilder) super.v();
    }

    @Override
    public final RequestBuilder w(p5.e_2 requestListener) {
        return (AppRequestBuilder) super.w(requestListener);
    }

    @Override
    public final RequestBuilder x_4(p5.a_2 options) {
        return (AppRequestBuilder) super.x_4(options);
    }

    @Override
    public final RequestBuilder z_3() {
        return (AppRequestBuilder) super.z_3();
    }
}
