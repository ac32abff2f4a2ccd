package com.lantarel.CitasClient.activitys.phone_verification;

/**
 * Root content of the screen.
 */
public final class VerificationContent extends qf.k_2 implements pf.p_2 {

    public final PhoneVerificationActivity activity;

    public VerificationContent(PhoneVerificationActivity phoneVerificationActivity) {
        super(2);
        this.activity = phoneVerificationActivity;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        h0.i_2 composer = (h0.i_2) o;
        int changedFlags = ((Number) o1).intValue();
        // Nothing changed: skip this group when the composer allows it
        if ((changedFlags & 11) == 2) {
            h0.i_2 currentComposer = composer;
            if (currentComposer.s()) {
                currentComposer.w();
                return ff.l_2.a;
            }
        }
        // CancelVerificationAction is passed to c.a_2.a before Content is drawn.
        c.a_2.a(false, new CancelVerificationAction(this.activity), composer, 0, 1);
        // 8 is passed to Content as a flag value.
        this.activity.Content(composer, 8);
        return ff.l_2.a;
    }
}
