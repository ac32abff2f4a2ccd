/*
 * Tests whether a waiting-list entry's documentIdUserNode equals the stored user id, and returns a
 * boxed Boolean for use through FunctionPredicate.
 */
package app.waitinglist;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.dto.WaitingListDocumentDTO;

public final class UserIdMatcher extends Lambda implements Function1 {
    public final String userId;

    public UserIdMatcher(String userId) {
        super(1);
        this.userId = userId;
    }

    @Override // Function1
    public final Object invoke(Object obj) {
        WaitingListDocumentDTO it = (WaitingListDocumentDTO) obj;
        Intrinsics.checkNotNullParameter(it, "it");
        // areEqual is null-safe, so a null node matches only a null user id.
        return Boolean.valueOf(Intrinsics.areEqual(it.documentIdUserNode, this.userId));
    }
}
