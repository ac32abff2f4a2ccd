package app.about;

import android.content.Context;

public final class OpenWebsiteAction extends qf.k_2 implements pf.a_2 {
    public final Context context;

    public OpenWebsiteAction(Context context) {
        super(0);
        this.context = context;
    }

    @Override
    public final Object I() {
        // Each click passes the stored context and a fixed string to ae.c_2.t.
        ae.c_2.t(this.context, "sampleshop");
        return ff.l_2.a;
    }
}
