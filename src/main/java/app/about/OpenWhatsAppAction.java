/*
 * Click action that builds a VIEW intent for one fixed messaging link. It starts the intent only
 * if the package manager resolves an activity for it, and otherwise shows a short not-installed
 * toast.
 */
package app.about;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;


public final class OpenWhatsAppAction extends Lambda implements Function0 {
    public final Context context;

    public OpenWhatsAppAction(Context context) {
        super(0);
        this.context = context;
    }

    @Override
    public final Object invoke() {
        Context context = this.context;
        // Fails with an exception if the stored context is null.
        Intrinsics.checkNotNullParameter(context, "context");
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setData(Uri.parse("https://wa.me/message/EXAMPLE000000"));
        // resolveActivity returns null when no installed activity can handle the intent, which
        // selects the toast branch instead of startActivity.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        } else {
            Toast.makeText(context, "WhatsApp no está instalado en este dispositivo.", Toast.LENGTH_SHORT).show();
        }
        return Unit.INSTANCE;
    }
}
