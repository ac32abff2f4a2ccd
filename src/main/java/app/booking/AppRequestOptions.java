package app.booking;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;

/**
 * Opciones de carga de imágenes.
 */

public final class
AppRequestOptions extends p5.f {
    /**
     * Each override returns the inherited result cast to AppRequestOptions. A ClassCastException
     * follows if the inherited call returns another type.
     */
    @Override
    public final p5.a_2 t(Transformation transformation) {
        return (AppRequestOptions) u(transformation, true);
    }

    @Override
    public final p5.a_2 b() {
        return (AppRequestOptions) super.b();
    }

    @Override
    public final p5.a_2 c_5() {
        return (AppRequestOptions) super.c_5();
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        // clone gives the same result as c_5, not Object.clone.
        return (AppRequestOptions) super.c_5();
    }

    @Override
    public final p5.a_2 d(Class resourceClass) {
        return (AppRequestOptions) super.d(resourceClass);
    }

    @Override
    public final p5.a_2 e(z4.l_2 cacheStrategy) {
        return (AppRequestOptions) super.e(cacheStrategy);
    }

    @Override
    public final p5.a_2 f(g5.k_2 downsampleStrategy) {
        return (AppRequestOptions) super.f(downsampleStrategy);
    }

    @Override
    public final p5.a_2 h() {
        // Sets F and returns this same instance without calling the inherited h.
        F = true;
        return this;
    }

    @Override
    public final p5.a_2 i() {
        return (AppRequestOptions) super.i();
    }

    @Override
    public final p5.a_2 j() {
        return (AppRequestOptions) super.j();
    }

    @Override
    public final p5.a_2 k() {
        return (AppRequestOptions) super.k();
    }

    @Override
    public final p5.a_2 m(int width, int height) {
        return (AppRequestOptions) super.m(width, height);
    }

    @Override
    public final p5.a_2 n() {
        return (AppRequestOptions) super.n();
    }

    @Override
    public final p5.a_2 p(Option option, Object value) {
        return (AppRequestOptions) super.p(option, value);
    }

    @Override
    public final p5.a_2 q(Key signature) {
        return (AppRequestOptions) super.q(signature);
    }

    @Override
    public final p5.a_2 r() {
        return (AppRequestOptions) super.r();
    }

    @Override
    public final p5.a_2 v() {
        return (AppRequestOptions) super.v();
    }

    /**
     * Its AppRequestOptions return type lets AppRequestManager.s assign the result back to a p5.f
     * variable.
     */
    @Override
    public final AppRequestOptions a(p5.a_2<?> other) {
        return (AppRequestOptions) super.a(other);
    }
}
