package app.ixridor;

import d0.s2_2;

import ff.l_2;

import h0.f0_2;
import h0.f0_2$b;
import h0.i_2;

import pf.q_2;

import qf.j_2;
import qf.k_2;

import v.r0_2;

import y0.s_2;

/**
 * WhatsApp button label: one text in s_2.d color from R.string.whatsapp.
 */
public final class WhatsAppButtonLambda extends k_2 implements q_2 {
    public static final WhatsAppButtonLambda INSTANCE = new WhatsAppButtonLambda();

    public WhatsAppButtonLambda() {
        super(3);
    }

    @Override
    public final Object P(Object obj, Object obj2, Object obj3) {
        r0_2 box = (r0_2) obj;
        i_2 composer = (i_2) obj2;
        int intValue = ((Number) obj3).intValue();
        j_2.f(box, "$this$Button");
        // 81 is 0x51, bits 0, 4 and 6; drawing is skipped only when those bits equal 16 and
        // composer.s() holds.
        if ((intValue & 81) == 16 && composer.s()) {
            composer.w();
        } else {
            f0_2$b companion = f0_2.a_5;
            s2_2.b(g1.c_2.X(com.lantarel.CitasClient.R.string.whatsapp, composer), null, s_2.d, 0L, null, null, null,
                    0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 384, 0, 131066);
        }

        return l_2.a;
    }
}
