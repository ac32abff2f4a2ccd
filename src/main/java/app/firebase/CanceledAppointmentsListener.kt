/*
 * Listens to a Realtime Database node and, when it holds data, turns its value map into an
 * AppVersionConfig for the handler. Read failures are only logged, so the handler then hears
 * nothing.
 */
package app.firebase

import com.google.firebase.database.ValueEventListener
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError

import android.util.Log
import app.booking.AppVersionConfig

// Listener que entrega los datos leídos como AppVersionConfig
class CanceledAppointmentsListener(handler: (AppVersionConfig) -> Unit) : ValueEventListener {
    private val callback: (AppVersionConfig) -> Unit = handler
    override fun onDataChange(dataSnapshot: DataSnapshot) {
        if (dataSnapshot.exists()) {
            // A value that is not a map throws ClassCastException here.
            val updateData = dataSnapshot.value as Map<String, Any>
            callback.invoke(AppVersionConfig(updateData))
        }
    }

    override fun onCancelled(error: DatabaseError) {
        Log.w("FirebaseDatabaseUtil", "fetchCitasCogidas - Failed to read value", error.toException())
    }
}
