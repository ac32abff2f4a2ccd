package callbacks;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Dialog callback after a failed booking transaction; the answer needs no action.
 */
public final class FailureDialogCallback extends Lambda implements Function1 {

    public static final FailureDialogCallback INSTANCE = new FailureDialogCallback();

    public FailureDialogCallback() {
        super(1);
    }

    @Override
    public final Object invoke(Object value) {
        ((Number) value).intValue();
        return Unit.INSTANCE;
    }
}
