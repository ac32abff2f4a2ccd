/*
 * Callback that ignores its argument and returns null rather than Unit. The single shared object
 * is kept in instance.
 */
package app.waitinglist;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class NoOpCallback extends Lambda implements Function1 {

    public static final NoOpCallback instance = new NoOpCallback();

    public NoOpCallback() {
        super(1);
    }

    @Override
    public final Object invoke(Object o) {
        return null;
    }
}
