package coroutines;

import continuations.ContinuationFrame;

import java.util.concurrent.CancellationException;

/**
 * The receiving side, kept apart from the sending operations in ChannelOps.
 */
public interface ReceiveChannel<E> {
    void cancel(CancellationException cancellationException);

    ChannelIterator<E> iterator();

    Object peekElement();

    Object receiveOrClosed(ContinuationFrame frame);
}
