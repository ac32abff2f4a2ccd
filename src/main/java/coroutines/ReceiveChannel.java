/*
 * Receive-side operations of a channel: cancelling with an exception, iterating through a
 * ChannelIterator, peeking at an element, and a receive that takes a continuation frame.
 */
package coroutines;

import java.util.concurrent.CancellationException;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.channels.ChannelIterator;

public interface ReceiveChannel<E> {
    void cancel(CancellationException cancellationException);

    ChannelIterator<E> iterator();

    Object peekElement();

    Object receiveOrClosed(Continuation frame);
}
