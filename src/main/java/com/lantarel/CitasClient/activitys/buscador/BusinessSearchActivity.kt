/*
 * Activity that reads business_basic_info from the Firebase Realtime Database once, keeps the
 * entries in businesses and runs HandleDataFilteringTask for every query. Submit and text change
 * both go through filter, and the load callback calls filter as well, so text typed while loading
 * is applied once the data arrives. Taps from BarberShopAdapter arrive in onBarberShopClick.
 */
package com.lantarel.CitasClient.activitys.buscador

import android.os.Bundle
import android.view.Gravity
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.SearchView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.appointments.LoadingDialogView
import app.appointments.hideActionBar
import app.appointments.openBarberShop
import app.booking.ResultLog
import app.business.BusinessEntry
import app.firebase.BusinessInfoCallback
import app.ui.SearchViews
import base.ActivityHost
import businesssearch.BarberShopAdapter
import businesssearch.filter.HandleDataFilteringTask
import com.google.firebase.FirebaseApp
import com.google.firebase.database.FirebaseDatabase
import com.lantarel.CitasClient.R
import com.lantarel.CitasClient.utils.KeyboardDismissingRecyclerView
import kotlinx.coroutines.launch

/**
 * Search of businesses by name or address (opened from the map's search button). The list is read
 * once from business_basic_info; each change of the query filters it again, and a tap opens the
 * business.
 */
class BusinessSearchActivity : ActivityHost(), BarberShopAdapter.OnBarberShopClickListener {

    lateinit var binding: SearchViews
    /**
     * Empty until a load with result 1 replaces it; a failed load leaves it empty.
     */
    var businesses: List<BusinessEntry> = emptyList()
    private lateinit var loadingDialogView: LoadingDialogView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_business_search)
        hideActionBar()
        // Must be set before the query listener and the load callback run, since both read it.
        binding = SearchViews(
            findViewById<ConstraintLayout>(R.id.businessSearchRoot),
            findViewById<KeyboardDismissingRecyclerView>(R.id.businessesRecyclerView),
            findViewById<SearchView>(R.id.businessSearchView),
            findViewById<TextView>(R.id.emptyTextView)
        )
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        // Both callbacks return true to mark the event handled and start a new filter, so each
        // keystroke launches its own filtering task.
        binding.searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                filter(query)
                return true
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                filter(newText)
                return true
            }
        })

        loadingDialogView = LoadingDialogView(this)
        // Shown before the request and hidden first in its callback, whatever the result.
        loadingDialogView.show()
        // A single-value listener reads the node once; later database changes are not delivered to
        // this screen.
        FirebaseDatabase.getInstance(
            FirebaseApp.getInstance(),
            "https://YOUR_DATABASE_ID.europe-west1.firebasedatabase.app/"
        ).reference.child("business_basic_info").addListenerForSingleValueEvent(
            BusinessInfoCallback({ result: ResultLog ->
                loadingDialogView.hide()
                // Only result 1 carries the list in data; any other code shows result.source in a
                // centred long toast.
                if (result.result == 1) {
                    @Suppress("UNCHECKED_CAST")
                    businesses = result.data as List<BusinessEntry>
                } else {
                    Toast.makeText(this, result.source, Toast.LENGTH_LONG).apply {
                        setGravity(Gravity.CENTER, 0, 0)
                    }.show()
                }
                // Runs on success and failure alike, reapplying the current search text; a null
                // query is passed on unchanged.
                filter(binding.searchView.query?.toString())
            }, ArrayList())
        )
    }

    private fun filter(query: String?) {
        // The coroutine belongs to lifecycleScope, which is cancelled when the activity is
        // destroyed.
        lifecycleScope.launch {
            HandleDataFilteringTask(this@BusinessSearchActivity, query).run()
        }
    }

    override fun onBarberShopClick(barberShop: BusinessEntry) {
        openBarberShop(barberShop.id, null)
    }
}
