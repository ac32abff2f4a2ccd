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
    private val userId: String
) : (DocumentSnapshot?) -> Unit {
    /**
     * Same flow as ProfessionalBonusCollector. The difference is that completion is compared
     * against the number of collected bonos rather than a query size.
     */
    override fun invoke(document: DocumentSnapshot?) {
        if (document != null && document.exists()) {
            val map = document.data as Map<String, Any>
            val invoice = Invoice(map)
            results.element.add(Bono(professional, invoice))
            // results.element grew by one just above, so the counter is compared with the size
            // that includes this invoice.
            if (++counter.element == results.element.size) {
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
            if (++counter.element == results.element.size) {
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
