/*
 * On a long press of a service cell, flashes the cell and asks the ServiceListAdapter's listener
 * to show the service's name and note. A fallback title is shown instead when the note is empty.
 */
package agenda2;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewPropertyAnimator;


import app.appointments.AppUtils;
import app.booking.Service;
import kotlin.jvm.internal.Intrinsics;

public final class ServiceLongClickListener implements View.OnLongClickListener {
    public final Service service;
    public final ServiceListAdapter listener;

    @Override
    public final boolean onLongClick(View view) {
        Service serviceSelected = this.service;
        ServiceListAdapter listener = this.listener;
        Intrinsics.checkNotNullParameter(serviceSelected, "$serviceSelected");
        Intrinsics.checkNotNullParameter(listener, "this$0");
        Intrinsics.checkNotNullExpressionValue(view, "it");
        view.setAlpha(0.20f);
        ViewPropertyAnimator viewPropAnimator = view.animate();
        viewPropAnimator.setDuration(500L).alpha(1.0f);
        viewPropAnimator.setStartDelay(150L);
        viewPropAnimator.start();
        // TextUtils.isEmpty treats both a null and an empty note as missing, which gives the
        // fallback title with an empty message.
        if (TextUtils.isEmpty(serviceSelected.note)) {
            listener.listener.showInfo("No tiene información adicional \uD83D\uDE41", "");
        } else {
            listener.listener.showInfo(serviceSelected.name, serviceSelected.note);
        }
        // Returning true consumes the long press, so the view does not also deliver a click.
        return true;
    }

    public ServiceLongClickListener(Service service, ServiceListAdapter listener) {
        this.service = service;
        this.listener = listener;
    }
}
