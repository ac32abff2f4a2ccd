/*
 * Send-side operations of a channel: close with an optional cause, a suspending send, and a
 * non-suspending trySend.
 */
package coroutines;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface ChannelOps<E> {
    boolean close(Throwable th);

    Object send(E element, Continuation<? super Unit> continuation);

    Object trySend(E element);
}
