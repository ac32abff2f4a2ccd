package app.waitinglist;

import java.util.function.Predicate;

/**
 * Adapts a one-argument function to Predicate. A non-Boolean result throws ClassCastException, and
 * a null result throws NullPointerException.
 */
public final class FunctionPredicate implements Predicate {
    public final pf.l_2 function;

    public FunctionPredicate(UserIdMatcher userIdMatcher) {
        this.function = userIdMatcher;
    }

    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        pf.l_2 function = this.function;
        qf.j_2.f(function, "$tmp0");
        return (Boolean) function.invoke(obj);
    }
}
