package app.about;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import qf.Intrinsics;

public final class OpenWhatsAppAction extends qf.k_2 implements pf.a_2 {
    public final Context context;

    public OpenWhatsAppAction(Context context) {
        super(0);
        this.context = context;
    }

    @Override
    public final Object I() {
        Context context = this.context;
        Intrinsics.f(context, "context");
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setData(Uri.parse("https://wa.me/message/EXAMPLE000000"));
        // resolveActivity returns null when no installed app handles the link. Checking first
        // avoids an ActivityNotFoundException from startActivity and shows a short toast instead.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        } else {
            Toast.makeText(context, "WhatsApp no está instalado en este dispositivo.", 0).show();
        }
        return ff.l_2.a;
    }
}
