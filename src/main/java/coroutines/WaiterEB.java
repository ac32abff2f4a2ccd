/*
 * Holds a single Waiter reference, fixed at construction; toString prints it as WaiterEB(...) with
 * the waiter's own string form inside.
 */
package coroutines;

import core.Waiter;

public final class WaiterEB {

    public final Waiter waiter;

    @Override
    public final String toString() {
        return "WaiterEB("+ this.waiter +")";
    }

    public WaiterEB(Waiter waiter) {
        this.waiter = waiter;
    }
}
