package app.firebase

import android.util.Log
import app.booking.BarbershopInfo
import app.booking.Invoice
import app.booking.ResultLog
import app.bonus.Bono
import kotlin.jvm.internal.Ref
import oc.e_2
import oc.r_2

// Clase independiente para recolectar una invoice de un profesional
class ProfessionalBonusCollector(
    private val professional: BarbershopInfo,
    private val results: Ref.ObjectRef<ArrayList<Bono>>,
    private val counter: Ref.IntRef,
    private val query: r_2,
    private val callback: (ResultLog) -> Unit,
    private val bonusId: String,
    private val userId: String
) : (e_2?) -> Unit {
    /**
     * Runs once per invoice lookup. All lookups share one counter, so the callback fires only when
     * the last lookup answers, and it carries every bono collected so far.
     */
    override fun invoke(document: e_2?) {
        if (document != null && document.a()) {
            val map = document.d() as Map<String, Any>
            val invoice = Invoice(map)
            val professionalName = professional.id
            val invoiceId = invoice.id
            Log.d("🦆", "*$professionalName* --- *$invoiceId*")
            results.element.add(Bono(professional, invoice))
            // The batch is complete when the number of answered lookups equals the size of
            // query.b.b, whichever branch answered last.
            if (++counter.element == query.b.b.size) {
                if (results.element.size > 1) {
                    // Ordenar los bonos usando el Comparator creado
                    results.element.sortWith(SlotDateComparator())
                }

                // Concatenar la clase del método con el mensaje
                val className = "FirebaseFirestoreUtil $bonusId"
                val finalMessage = "$className:successful 👍"

                // Devolver el resultado con la descripción modificada
                callback.invoke(ResultLog(results.element, 1, null, finalMessage))
            }
        } else {
            // A missing invoice still counts toward completion, so the batch can still finish. The
            // error is reported after that check.
            if (++counter.element == query.b.b.size) {
                // Ordenar los bonos
                if (results.element.size > 1) {
                    results.element.sortWith(SlotDateOrderComparator())
                }

                val className = "FirebaseFirestoreUtil $bonusId"
                val finalMessage = "$className:successful 👍"

                // Devolver el resultado con la descripción modificada
                callback.invoke(ResultLog(results.element, 1, null, finalMessage))
            }
            FirestoreUtil.reportError(
                userId,
                "FirebaseFirestoreUtil",
                bonusId,
                "notExist ⚠️ El bono que se encuentra en el nodo users no está en el nodo professionals"
            )
        }
    }
}
