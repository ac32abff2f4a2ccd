package coroutines;

import core.ExceptionHandling;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;

/**
 * Runs as a coroutine over a channel. Normal completion closes the channel. A failure is reported
 * only if the channel refuses it and no one handled it.
 */
public final class ChannelImpl<E> extends ChannelCoroutine implements SendChannel<E> {
    @Override
    public final boolean isClosedForReceive() {
        return super.isClosedForReceive();
    }
    @Override
    public final void handleUndelivered(Throwable th, boolean handled) {
        // Report the failure only when the channel did not take it and nobody else handled it
        if (!channel.close(th) && !handled) {
            ExceptionHandling.handleCoroutineException(this.context, th);
        }
    }

    @Override
    public final void onDeliver(Object obj) {
        Unit unit = (Unit) obj;
        // A null cause closes the channel normally, so receivers see it as closed rather than
        // failed.
        channel.close(null);
    }

    public ChannelImpl(CoroutineContext context, BaseChannel channel) {
        super(context, channel);
    }
}
