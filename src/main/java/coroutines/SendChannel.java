/*
 * Empty interface joining a coroutine scope with the ChannelOps send operations.
 */
package coroutines;

import kotlinx.coroutines.CoroutineScope;

public interface SendChannel<E> extends CoroutineScope, ChannelOps<E> {
}
