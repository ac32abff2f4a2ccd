package app.firebase

import com.google.firebase.firestore.DocumentSnapshot

import app.booking.BarbershopInfo
import app.booking.Invoice
import app.booking.ResultLog
import app.models.Bono
import kotlin.jvm.internal.Ref

// Clase independiente para recolectar una invoice de un user
class BonusUsersCollector(
    private val results: Ref.ObjectRef<ArrayList<Bono>>,
    private val professional: BarbershopInfo,
    private val counter: Ref.IntRef,
    private val callback: (ResultLog) -> Unit,
    private val bonusId: String,
    private val userId: String,
    private val total: Int
) : (DocumentSnapshot?) -> Unit {
    /**
     * Same flow as ProfessionalBonusCollector: completion is compared against total, the number
     * of the user's vouchers that are looked up.
     */
    override fun invoke(document: DocumentSnapshot?) {
        if (document != null && document.exists()) {
            val map = document.data as Map<String, Any>
            val invoice = Invoice(map)
            results.element.add(Bono(professional, invoice))
            if (++counter.element == total) {
                if (results.element.size > 1) {
                    // Ordenar los bonos usando el Comparator creado
                    results.element.sortWith(BonoByDateComparator())
                }

                // Concatenar la clase del método con el mensaje
                val className = "FirebaseFirestoreUtil $bonusId"
                val finalMessage = "$className:successful 👍"

                // Devolver el resultado con la descripción modificada
                callback.invoke(ResultLog(results.element, 1, null, finalMessage))
            }
        } else {
            // A missing invoice advances the counter but adds no bono. The error is reported after
            // the completion check.
            if (++counter.element == total) {
                // Ordenar los bonos
                if (results.element.size > 1) {
                    results.element.sortWith(BonoByDateComparator2())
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
