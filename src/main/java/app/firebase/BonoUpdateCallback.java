/*
 * Counts calls into a shared IntRef and, once the count equals bonos.size(), emits a single code 1
 * success ResultLog through completion. The argument p1 is ignored.
 */
package app.firebase;

import java.util.ArrayList;
import java.util.List;

import app.agenda.MiscHelpers;
import app.booking.ResultLog;
import app.models.Bono;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

public final class BonoUpdateCallback extends Lambda implements Function1 {

    public final List<Bono> bonos;

    public final Function1<ResultLog, Unit> completion;

    public final Ref.IntRef counter;

    @Override
    public final Object invoke(Object p1) {

        counter.element++;
        // With 2 bonos and the counter starting at 0, the second call emits. With an empty list
        // the count is already 1 after the first increment, so nothing is emitted.
        if (counter.element == bonos.size()) {

            MiscHelpers.emitValueEvent(null, 1, null,
                    "FirebaseFirestoreUtil updateAmountAvailableBono:successful \ud83d\udc4d se han actualizado los bonos", completion);


        }
        return Unit.INSTANCE;

    }

    public BonoUpdateCallback(Ref.IntRef counter, ArrayList bonos, Function1 completion) {
        super(1);

        this.counter = counter;
        this.bonos = bonos;
        this.completion = completion;
    }
}
