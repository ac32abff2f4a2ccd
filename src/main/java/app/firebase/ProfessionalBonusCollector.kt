package app.firebase

import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.QuerySnapshot

import android.util.Log
import app.booking.BarbershopInfo
import app.booking.Invoice
import app.booking.ResultLog
import app.models.Bono
import kotlin.jvm.internal.Ref

// Clase independiente para recolectar una invoice de un profesional
class ProfessionalBonusCollector(
    private val professional: BarbershopInfo,
    private val results: Ref.ObjectRef<ArrayList<Bono>>,
    private val counter: Ref.IntRef,
    private val query: QuerySnapshot,
    private val callback: (ResultLog) -> Unit,
    private val bonusId: String,
    private val userId: String
) : (DocumentSnapshot?) -> Unit {
    /**
     * Runs once per invoice lookup. All lookups share one counter, so the callback fires only when
     * the last lookup answers, and it carries every bono collected so far.
     */
    override fun invoke(document: DocumentSnapshot?) {
        if (document != null && document.exists()) {
            val map = document.data as Map<String, Any>
            val invoice = Invoice(map)
            val professionalName = professional.id
            val invoiceId = invoice.id
            Log.d("🦆", "*$professionalName* --- *$invoiceId*")
            results.element.add(Bono(professional, invoice))
            // The batch is complete when the number of answered lookups equals the size of
            // the query, whichever branch answered last.
            if (++counter.element == query.size()) {
                if (results.element.size > 1) {
                    // Ordenar los bonos usando el Comparator creado
                    results.element.sortWith(SlotDateComparator<Any>())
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
            if (++counter.element == query.size()) {
                // Ordenar los bonos
                if (results.element.size > 1) {
                    results.element.sortWith(SlotDateOrderComparator<Any>())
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
