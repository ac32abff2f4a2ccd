/*
 * Returns true for any Bono whose voucher hairdresserUid equals that of the captured cita,
 * compared null-safely, so both being null counts as equal.
 */
package com.lantarel.CitasClient.activitys.agenda;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;



import app.models.Bono;

public final class PeluqueroCitaSameStylistPredicate extends Lambda implements Function1 {
    public final Bono cita;

    @Override
    public final Object invoke(Object param1) {
        Bono it = (Bono) param1;
        Intrinsics.checkNotNullParameter(it, "it");
        return Intrinsics.areEqual(it.voucher.hairdresserUid, this.cita.voucher.hairdresserUid);
    }

    public PeluqueroCitaSameStylistPredicate(Bono cita) {
        super(1);
        this.cita = cita;
    }
}
