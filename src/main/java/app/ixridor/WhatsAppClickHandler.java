/*
 * Click handler for the WhatsApp button: it builds a VIEW intent for a fixed web link and starts
 * it from the stored activity. If the package manager finds no app for the intent, it shows a
 * short toast with a fixed message instead.
 */
package app.ixridor;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.lantarel.CitasClient.activitys.alerts.IxriDorAlertActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class WhatsAppClickHandler extends Lambda<Unit> implements Function0<Unit> {
    public final IxriDorAlertActivity activity;

    public WhatsAppClickHandler(IxriDorAlertActivity ixriDorAlertActivity) {
        super(0);
        this.activity = ixriDorAlertActivity;
    }

    @Override
    public final Unit invoke() {
        // The activity serves as the Context for three jobs: the package lookup, starting the
        // intent and showing the toast.
        Context context = this.activity;
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setData(Uri.parse("https://wa.me/message/EXAMPLE00000"));
        // Only open the link when some app can handle it
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        } else {
            Toast.makeText(context, "WhatsApp no est\u00e1 instalado en este dispositivo.", Toast.LENGTH_SHORT).show();
        }
        return Unit.INSTANCE;
    }
}
