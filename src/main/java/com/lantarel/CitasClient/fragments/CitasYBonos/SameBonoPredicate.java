/*
 * Predicate for CollectionsKt.removeAll that matches vouchers whose details.id equals the captured
 * voucher's; Intrinsics.areEqual also treats two null ids as equal.
 */
package com.lantarel.CitasClient.fragments.CitasYBonos;

import app.models.Bono;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SameBonoPredicate extends Lambda implements Function1 {
    public final Bono bono;

    @Override
    public final Object invoke(Object o) {
        Bono it = (Bono) o;
        Intrinsics.checkNotNullParameter(it, "it");
        return Intrinsics.areEqual(it.details.id, this.bono.details.id);
    }

    public SameBonoPredicate(Bono bono) {
        super(1);
        this.bono = bono;
    }
}
