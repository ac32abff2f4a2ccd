/*
 * Tracks a set of tc.i_2 keys and reports the unreferenced ones to the owner. The key cycle begins
 * with e(), which makes a fresh set; j, m, o and a() then add keys and k and o remove them, and
 * d() forwards the keys that isReferenced rejects to the owner's s field and sets the set to null,
 * so key calls before the next e() throw NullPointerException.
 */
package app.ui;

import android.content.Context;

import h0.a3_2;

import j7.r_2;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import sc.b0_2;
import sc.e1_2;
import sc.s_2;
import sc.t_2;
import sc.u_2;
import sc.v_2;

// The three fields either hold providers for building an r_2 or the reference-tracking state
public final class SelectionCoordinator implements e7.b_2, b0_2 {
    public Object filterRule;
    public final Object owner;
    public Object pendingKeys;

    public SelectionCoordinator(Object filterRule, Object owner, Object pendingKeys) {
        this.filterRule = filterRule;
        this.owner = owner;
        this.pendingKeys = pendingKeys;
    }

    public SelectionCoordinator(t_2 owner) {
        this.owner = owner;
    }

    @Override
    public final long g() {
        return -1L;
    }

    @Override
    public final void e() {
        this.pendingKeys = new HashSet();
    }

    @Override
    public final void j(tc.i_2 key) {
        ((Set) this.pendingKeys).add(key);
    }

    @Override
    public final void m(tc.i_2 key) {
        ((Set) this.pendingKeys).add(key);
    }

    @Override
    public final void k(tc.i_2 key) {
        ((Set) this.pendingKeys).remove(key);
    }

    @Override
    public final void o(tc.i_2 entityRef) {
        // Toggles by reference: a referenced key leaves the pending set, an unreferenced one joins
        // it.
        if (isReferenced(entityRef)) {
            ((Set) this.pendingKeys).remove(entityRef);
        } else {
            ((Set) this.pendingKeys).add(entityRef);
        }

    }

    public final boolean isReferenced(tc.i_2 filterKey) {
        // Three checks in order, stopping at the first hit: the owner's e.b, each value in the
        // owner's b, then filterRule when set; a null filterRule counts as no reference.
        if (((t_2) this.owner).e.b.d(filterKey)) {
            return true;
        }
        Iterator iterator = ((t_2) this.owner).b.values().iterator();
        while (iterator.hasNext()) {
            if (((s_2) iterator.next()).k(filterKey)) {
                return true;
            }
        }
        a3_2 references = (a3_2) this.filterRule;
        return references != null && references.d(filterKey);
    }

    @Override
    public final void d() {
        u_2 sink = ((t_2) this.owner).s;

        ArrayList newKeys = new ArrayList();
        Iterator iterator = ((Set) this.pendingKeys).iterator();

        while (iterator.hasNext()) {
            tc.i_2 pendingKey = (tc.i_2) iterator.next();
            if (!this.isReferenced(pendingKey)) {
                newKeys.add(pendingKey);
            }
        }

        sink.d(newKeys);

        this.pendingKeys = null;
    }

    @Override
    public final void a(e1_2 event) {
        v_2 sink = ((t_2) this.owner).e;

        tc.i_2 key;
        // Every key that the owner's e field returns for event.b is added to the pending set
        // before event.a and event.b are removed below.
        for (Iterator iterator = sink.e(event.b).iterator(); iterator.hasNext(); ((Set) this.pendingKeys).add(key)) {
            key = (tc.i_2) iterator.next();
        }

        sink.a.remove(event.a);
        sink.b.m(event.b);
    }

    @Override
    public final void h(a3_2 references) {
        this.filterRule = references;
    }

    @Override
    public final Object b() {
        // All three fields must hold ef.a_2 values here, or the casts throw ClassCastException.
        Context context = (Context) ((ef.a_2) this.filterRule).b();
        String name = (String) ((ef.a_2) this.owner).b();
        int intValue = (Integer) ((ef.a_2) this.pendingKeys).b();
        return new r_2(intValue, context, name);
    }
}
