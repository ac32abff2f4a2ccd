package app.waitinglist;

import app.model.WaitingListEntry;

/**
 * Returns true when an entry's userId equals the given one. Used to remove that user's entries.
 */
public final class UserIdMatcher extends qf.k_2 implements pf.l_2 {
    public final String userId;

    public UserIdMatcher(String userId) {
        super(1);
        this.userId = userId;
    }

    @Override // pf.l_2
    public final Object invoke(Object obj) {
        WaitingListEntry it = (WaitingListEntry) obj;
        qf.j_2.f(it, "it");
        return Boolean.valueOf(qf.j_2.a(it.userId, this.userId));
    }
}
