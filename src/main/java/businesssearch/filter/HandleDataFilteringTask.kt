/*
 * Filters the activity's business list by a search query on a background dispatcher, then shows
 * the result in the activity's recycler view. The caller must be in a coroutine whose dispatcher
 * may touch views, because only the filtering step moves to Dispatchers.Default. The empty-state
 * text is shown only when no business matched.
 */
package businesssearch.filter

import android.view.View

import app.appointments.stripAccents
import app.business.BusinessEntry
import businesssearch.BarberShopAdapter
import com.lantarel.CitasClient.activitys.buscador.BusinessSearchActivity

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import java.util.Locale

class HandleDataFilteringTask(
    private val activity: BusinessSearchActivity,
    private val query: String?
) {

    suspend fun run() {
        // withContext suspends until filtering ends and then resumes on the caller's dispatcher,
        // so the view updates below run back on that context.
        val businesses = withContext(Dispatchers.Default) {
            FilterBusinessesTask(activity, query).filter()
        }
        with(activity.binding) {
            if (businesses.isEmpty()) {
                emptyText.visibility = View.VISIBLE
            } else {
                emptyText.visibility = View.GONE
            }
            // A new adapter is built on every run rather than updating the existing one.
            recyclerView.adapter = BarberShopAdapter(
                this@HandleDataFilteringTask.activity.applicationContext,
                businesses,
                this@HandleDataFilteringTask.activity
            )
        }
    }

    private class FilterBusinessesTask(
        private val activity: BusinessSearchActivity,
        private val query: String?
    ) {

        fun filter(): List<BusinessEntry> {

            // A null or empty query, or one that becomes empty after normalising, returns the full
            // list unchanged.
            if (!query.isNullOrEmpty()) {
                val filterPattern = query.lowercase(Locale.ROOT).stripAccents()
                return if (filterPattern.isNotEmpty()) {
                    // Matching is a substring test on the lowercased, stripAccents-normalised name
                    // or address, so the query "Sol" becomes "sol" and matches the address "Calle
                    // Sol".
                    activity.businesses.filter {
                        it.name.lowercase(Locale.ROOT).stripAccents()
                            .contains(filterPattern) ||
                                it.address.lowercase(Locale.ROOT).stripAccents()
                                    .contains(filterPattern)
                    }
                } else {
                    activity.businesses
                }
            }
            return activity.businesses

        }
    }
}
