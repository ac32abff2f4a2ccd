/*
 * Adapts a Firebase OnSuccessListener to a Kotlin Function1 by passing the task's success result
 * straight to completion. The kind value picks a case in the switch, but each case, including the
 * default, makes the same call with the same unmodified object.
 */
package app.firebase;

import com.google.android.gms.tasks.OnSuccessListener;

import kotlin.jvm.functions.Function1;

public final class CallbackSuccessListener implements OnSuccessListener {

    /**
     * Chosen by the caller at construction. Values 0 to 17 have their own case and any other value
     * falls to the default, yet each path makes the same call.
     */
    public final int kind;

    public final Function1 completion;

    @Override
    public final void onSuccess(Object obj) {
        Function1 tmp;
        // Each branch, and so each kind, ends in completion.invoke(obj) with the result exactly as
        // the Task delivered it. The result is neither cast nor checked, so the receiver must
        // accept whatever type the Task produced.
        switch (this.kind) {
            case 0: {
                tmp = completion;
                tmp.invoke(obj);
                break;
            }
            case 1: {
                tmp = completion;
                tmp.invoke(obj);
                break;
            }
            case 2: {
                tmp = completion;
                tmp.invoke(obj);
                break;
            }
            case 3: {
                tmp = completion;
                tmp.invoke(obj);
                break;
            }
            case 4: {
                tmp = completion;
                tmp.invoke(obj);
                break;
            }
            case 5: {
                tmp = completion;
                tmp.invoke(obj);
                break;
            }
            case 6: {
                tmp = completion;
                tmp.invoke(obj);
                break;
            }
            case 7: {
                tmp = completion;
                tmp.invoke(obj);
                break;
            }
            case 8: {
                tmp = completion;
                tmp.invoke(obj);
                break;
            }
            case 9: {
                tmp = completion;
                tmp.invoke(obj);
                break;
            }
            case 10: {
                tmp = completion;
                tmp.invoke(obj);
                break;
            }
            case 11: {
                tmp = completion;
                tmp.invoke(obj);
                break;
            }
            case 12: {
                tmp = completion;
                tmp.invoke(obj);
                break;
            }
            case 13: {
                tmp = completion;
                tmp.invoke(obj);
                break;
            }
            case 14: {
                tmp = completion;
                tmp.invoke(obj);
                break;
            }
            case 15: {
                tmp = completion;
                tmp.invoke(obj);
                break;
            }
            case 16: {
                tmp = completion;
                tmp.invoke(obj);
                break;
            }
            case 17: {
                tmp = completion;
                tmp.invoke(obj);
                break;
            }
            default: {
                tmp = completion;
                tmp.invoke(obj);
            }
        }

    }

    /**
     * completion is invoked once for each successful Task this listener is attached to.
     */
    public CallbackSuccessListener(int kind, Function1 completion) {
        super();
        this.kind = kind;
        this.completion = completion;
    }
}
