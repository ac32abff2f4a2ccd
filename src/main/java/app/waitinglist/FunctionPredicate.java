/*
 * Adapts a Kotlin one-argument function to a java.util.function.Predicate, so that a UserIdMatcher
 * can drive Collection.removeIf.
 */
package app.waitinglist;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.function.Predicate;

public final class FunctionPredicate implements Predicate {
    public final Function1 function;

    public FunctionPredicate(UserIdMatcher userIdMatcher) {
        this.function = userIdMatcher;
    }

    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        Function1 function = this.function;
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        // The result is cast to Boolean and unboxed, so the function must return a non-null
        // Boolean.
        return (Boolean) function.invoke(obj);
    }
}
