package app.about;

import d0.s2_2;

import h0.Composer;
import h0.f0_2;
import h0.f0_2$b;

import qf.Intrinsics;

import v.r0_2;

public final class TextButtonLabel extends qf.k_2 implements pf.q_2 {
    public final String text;
    public final int parentChanged;

    public TextButtonLabel(String text, int parentChanged) {
        super(3);
        this.text = text;
        this.parentChanged = parentChanged;
    }

    @Override 
    public final Object P(Object receiver$0, Object obj, Object obj2) {
        r0_2 $this$TextButton = (r0_2) receiver$0;
        Composer composer = (Composer) obj;
        int changed = ((Number) obj2).intValue();
        Intrinsics.f($this$TextButton, "$this$TextButton");
        // Mask 81 (binary 1010001) must leave exactly 16. For example, 18 passes (18 & 81 = 16)
        // and 17 does not.
        if (((changed & 81) ^ 16) == 0 && composer.s()) {
            composer.w();
        } else {
            f0_2$b themeKey = f0_2.a_5;

            // (parentChanged >> 9) & 14 keeps bits 10 to 12 of the parent's flags; 3072 gives 6.
            s2_2.b(this.text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, (this.parentChanged >> 9) & 14, 0, 131070);
        }
        return ff.l_2.a;
    }
}
