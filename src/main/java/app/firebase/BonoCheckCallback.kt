/*
 * Checks one voucher's invoice as part of a batch that shares state across instances. Each call
 * takes a Firestore snapshot, reads it as an Invoice, and clears the shared availability flag when
 * the amount available is zero or less. Every instance for the same entries list shares the
 * availability BooleanRef and the counter IntRef. The call that brings counter up to entries.size
 * reports the result: code 1 with true while the flag is still set, otherwise code 2 with a
 * localized message. A null or missing snapshot reports code 3 at once.
 */
package app.firebase

import com.google.firebase.firestore.DocumentSnapshot

import android.util.Log
import app.models.Bono
import app.booking.Invoice
import app.booking.ResultLog
import com.lantarel.CitasClient.App
import com.lantarel.CitasClient.R
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

/**
 * Works as a one-argument function. bono is used only in the debug log line. availability and
 * counter must be the same objects for every instance built over one entries list.
 */
class BonoCheckCallback(
    private val bono: Bono,
    private val availability: Ref.BooleanRef,
    private val counter: Ref.IntRef,
    private val entries: ArrayList<Bono>,
    private val callback: SaveAppointmentCallback
) : Lambda<Unit>(1), (Any?) -> Unit {

    override fun invoke(o: Any?): Unit {
        // A null argument fails the exists check below and takes the same error branch as a
        // missing document.
        val document = o as DocumentSnapshot?
        if (document?.exists() == true) {
            val map = document.data as Map<String, Any>
            val invoice = Invoice(map)
            Log.d("🦆", "*${bono.voucher.id}* --- *${invoice.id}*")
            // The flag is only ever cleared here, never set back, so one empty invoice decides the
            // whole batch. Example: three entries with amounts 5, 0 and 2 leave the flag false
            // from the second call on.
            if (invoice.amountAvailable <= 0) {
                availability.element = false
            }
            counter.element++
            // cuando se han comprobado todos los bonos se devuelve el resultado
            if (counter.element == entries.size) {
                val available = availability.element
                if (available) {
                    callback.invoke(
                        ResultLog(
                            available,
                            1,
                            null,
                            "FirebaseFirestoreUtil fetchUserBonoIsAvilableForUse:successful \ud83d\udc4d"
                        )
                    )
                } else {
                    // The message text comes from app resources; the empty array passes no format
                    // arguments.
                    val string = App.instance.getString(R.string.bonos_0001, *emptyArray<Any>())
                    callback.invoke(
                        ResultLog(
                            null,
                            2,
                            string,
                            "FirebaseFirestoreUtil fetchUserBonoIsAvilableForUse:failed \ud83d\udc4e"
                        )
                    )
                }
            }
        } else {

            // Sent immediately for this document, without changing counter or availability.
            callback.invoke(
                ResultLog(
                    null,
                    3,
                    "Error, por favor contacta por Instagram con @salonapp o por correo a equipo@salonapp.example gracias \ud83d\ude0a",
                    "FirebaseFirestoreUtil fetchUserBonoIsAvilableForUse:error \u274c No se encuentrar el bono dentro de los bonos del profesional"
                )
            )
        }
        return Unit
    }
}
