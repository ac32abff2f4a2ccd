/*
 * Waiter whose onSelect always throws a NullPointerException through throw null, whatever segment
 * or index it is given.
 */
package coroutines;

import core.Waiter;

import segments.Segment;

public final class UnsupportedWaiter<E> implements Waiter {
    @Override
    public final void onSelect(Segment<?> segment, int index) {
        throw null;
    }
}
