/*
 * Fetches a user's favourite salons in two stages. The outer listener reads the favourites node,
 * whose keys are salon ids, and starts one single-value read under hairdressing-salons for each
 * key. Every FavouriteEntryListener shares the same counter, favourites list and key map. Each one
 * adds its salon when the node exists and is visible. The call that brings counter up to the
 * number of keys reports code 1 with the list sorted by name, or code 2 when no visible salon was
 * found. A missing favourites node also gives code 2, and a cancelled read gives code 3.
 */
package app.firebase

import com.google.firebase.database.ValueEventListener
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase

import app.booking.Barbershop
import app.booking.ResultLog
import kotlin.jvm.internal.Ref

class FetchFavouritesListener(
    private val uid: String,
    private val callback: (ResultLog) -> Unit,
    private val favourites: Ref.ObjectRef<ArrayList<Barbershop>>,
) : ValueEventListener {

    override fun onDataChange(dataSnapshot: DataSnapshot) {
        if (dataSnapshot.exists()) {
            val bunch = dataSnapshot.value as? Map<String, Any>
            // Created once per snapshot, so every read started from it counts toward the same
            // total.
            val counter: Ref.IntRef = Ref.IntRef()
            if (bunch != null) {
                // Only the keys are used; the values stored under each favourite are ignored.
                for ((key, _) in bunch) {
                    // These reads complete asynchronously and in any order, so only the count
                    // decides when the result is sent.
                    FirebaseDatabase.getInstance().getReference("hairdressing-salons").child(key)
                        .addListenerForSingleValueEvent(
                            FavouriteEntryListener(
                                counter,
                                key,
                                favourites,
                                bunch,
                                callback,
                                "fetchFavouritesWithUID",
                                uid
                            )
                        )
                }
            }
        } else {
            callback.invoke(
                ResultLog(
                    null,
                    2,
                    null,
                    "\ud83d\udcc4 FirebaseDatabaseUtil fetchFavouritesWithUID:failed -> no existen favoritos para el uid: $uid"
                )
            )
        }
    }

    override fun onCancelled(error: DatabaseError) {
        callback.invoke(
            ResultLog(
                null,
                3,
                null,
                "\ud83d\udcc4 FirebaseDatabaseUtil fetchFavouritesWithUID:error -> Error: ${error.message}"
            )
        )
    }

    /**
     * Holds no state of its own beyond key; counter and favourites are shared with every sibling
     * listener of the same batch.
     */
    private class FavouriteEntryListener(
        private val counter: Ref.IntRef,
        private val key: String,
        private val favourites: Ref.ObjectRef<ArrayList<Barbershop>>,
        private val bunch: Map<String, Any>,
        private val callback: (ResultLog) -> Unit,
        private val methodName: String,
        private val uid: String,
    ) : ValueEventListener {

        override fun onDataChange(snapshot: DataSnapshot) {
            // The counter is increased before the existence check, so a key whose salon node is
            // missing still advances the batch. Example: with three keys and one missing salon,
            // counter still reaches 3 and the other two salons are reported.
            counter.element++
            if (snapshot.exists()) {
                val data = snapshot.value as Map<String, Any>
                val barbershop = Barbershop(key, data)
                if (barbershop.visible) {
                    favourites.element.add(barbershop)
                }
            }
            // bunch.size equals the number of reads started, one per key.
            if (counter.element == bunch.size) {
                if (favourites.element.isEmpty()) {
                    callback.invoke(
                        ResultLog(
                            null,
                            2,
                            null,
                            "\ud83d\udcc4 FirebaseDatabaseUtil $methodName:failed -> no existen favoritos visibles para el uid: $uid"
                        )
                    )
                } else {
                    // ar hay que ordenar el array list por nombre
                    if (favourites.element.size > 1) {
                        // Ordered by name through compareValues, in the natural order of the
                        // name's type.
                        favourites.element.sortWith(FavouriteComparator())
                    }
                    callback.invoke(
                        ResultLog(
                            favourites.element,
                            1,
                            null,
                            "\ud83d\udcc4 FirebaseDatabaseUtil $methodName:successful -> favoritos descargados correctamente"
                        )
                    )
                }
            }
        }

        /**
         * A cancelled read reports code 3 at once and does not increase counter.
         */
        override fun onCancelled(error: DatabaseError) {
            callback.invoke(
                ResultLog(
                    null,
                    3,
                    null,
                    "\ud83d\udcc4 FirebaseDatabaseUtil $methodName:error -> Error: ${error.message}"
                )
            )
        }

        /**
         * Both arguments are cast to Barbershop, so any other element type throws
         * ClassCastException.
         */
        private class FavouriteComparator<T> : Comparator<T> {
            override fun compare(o1: T, o2: T): Int {
                return compareValues((o1 as Barbershop).name, (o2 as Barbershop).name)
            }
        }
    }
}
