/*
 * Keeps an appointment only when its type is not 2 and its userUid differs from the activity's
 * currentUid. Intrinsics.areEqual treats two nulls as equal, so a null userUid is rejected when
 * currentUid is also null, but passes when currentUid is set.
 */
package evraVik;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lantarel.CitasClient.activitys.agenda.PeluqueroCitaActivity;

import app.booking.Appointment;



/** Solo citas que no son de tipo 2 ni del usuario actual. */
    public final class NotOwnedByUserPredicate extends Lambda<Boolean> implements Function1<Appointment, Boolean> {

        public final PeluqueroCitaActivity activity;

        public NotOwnedByUserPredicate(PeluqueroCitaActivity activity) {
            super(1);
            this.activity = activity;
        }

        @Override
        public final Boolean invoke(final Appointment it) {
            Intrinsics.checkNotNullParameter(it, "it");
            // For example, type 1 with another user's uid gives true, and type 1 with the current
            // uid gives false. Type 2 gives false whoever owns it.
            return (it.type != 2 && !Intrinsics.areEqual(it.userUid, activity.currentUid));
        }
    }
