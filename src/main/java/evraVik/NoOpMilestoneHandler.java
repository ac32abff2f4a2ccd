/*
 * A stateless LogEntry callback that only rejects a null argument and returns Unit. Its shared
 * INSTANCE is passed where a completion handler is required but the outcome is not used, such as
 * RemoveCitaCountHandler's voucher updates.
 */
package evraVik;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.booking.LogEntry;




/**
     * Callback que ignora el resultado.
     */
    public final class NoOpMilestoneHandler extends Lambda<Unit> implements Function1<LogEntry, Unit> {

        /**
         * The class has no fields, so this one instance can be reused for every call.
         */
        public static final NoOpMilestoneHandler INSTANCE = new NoOpMilestoneHandler();

        public NoOpMilestoneHandler() {
            super(1);
        }

        @Override
        public final Unit invoke(final LogEntry it) {
            Intrinsics.checkNotNullParameter(it, "it");
            return Unit.INSTANCE;
        }
    }
