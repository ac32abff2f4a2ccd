package com.lantarel.CitasClient.activitys.phone_verification;

/**
 * Runnable that reports true to result. Kind 0 and every other kind behave the same.
 */
public final class ResultRunnable implements Runnable {

    public final int kind;

    public final pf.l_2 result;

    public ResultRunnable(int kind, pf.l_2 result) {
        this.kind = kind;
        this.result = result;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                qf.j_2.f(this.result, "$result");
                this.result.invoke(true);
                break;
            default:
                qf.j_2.f(this.result, "$result");
                this.result.invoke(true);
                break;
        }
    }
}
