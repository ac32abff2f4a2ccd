package app.firebase

import android.util.Log
import app.booking.AppVersionConfig
import app.callbacks.StatusAppHandler
import h0.a3_2
import qb.a_2
import qb.s_2

// Listener que entrega los datos leídos como AppVersionConfig
class CanceledAppointmentsListener(handler: StatusAppHandler) : s_2 {
    private val callback: (AppVersionConfig) -> Unit = handler
    /**
     * Only an existing snapshot reaches the handler. When the node is absent, nothing is called.
     */
    override fun a(dataSnapshot: a3_2) {
        if (dataSnapshot.h()) {
            val updateData = dataSnapshot.j() as Map<String, Any>
            callback.invoke(AppVersionConfig(updateData))
        }
    }

    /**
     * Read failures are only logged, and the handler is never invoked.
     */
    override fun c(error: a_2) {
        Log.w("FirebaseDatabaseUtil", "fetchCitasCogidas - Failed to read value", error.c())
    }
}
