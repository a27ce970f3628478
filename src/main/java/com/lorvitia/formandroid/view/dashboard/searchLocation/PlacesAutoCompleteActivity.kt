/*
 * Lets the user pick a place and hands it back to the calling screen as a LocationStats result.
 * Typed text schedules a 100 ms delayed autocomplete query to the Places compat GeoDataClient, and
 * the predictions fill the RecyclerView. Tapping a row looks up that place by id and finishes with
 * its name, id and coordinates. On every start, if location permission is held, the list is filled
 * with nearby places whose names mention pools or aquatic centers; otherwise fine location is
 * requested and the load is retried once it is granted. The queryCleared flag decides what back
 * does: after the field is emptied, back returns a default LocationStats, and otherwise it is a
 * normal back.
 */
package com.lorvitia.formandroid.view.dashboard.searchLocation

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.Menu
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import adapters.PlaceSuggestionAdapter
import adapters.PlaceSuggestionAdapter.PlaceItem
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseActivity
import app.base.Presenter
import com.lorvitia.formandroid.model.useractivitypost.stats.LocationStats
import com.lorvitia.formandroid.util.AnalyticsTracker
import com.lorvitia.formandroid.util.AppResources
import com.lorvitia.formandroid.util.managers.AppLogger
import com.lorvitia.formandroid.util.repository.network.ApiClient
import com.google.android.gms.tasks.Task
import com.google.android.libraries.places.compat.AutocompletePredictionBufferResponse
import com.google.android.libraries.places.compat.Place
import com.google.android.libraries.places.compat.PlaceBufferResponse
import com.google.android.libraries.places.compat.PlaceDetectionClient
import com.google.android.libraries.places.compat.PlaceLikelihoodBufferResponse
import com.google.android.libraries.places.compat.Places
import app.ui.binding.SearchLocationBinding
import ui.UiHandler
import app.resources.ColorIds
import app.resources.DrawableIds
import app.resources.LayoutIds
import app.resources.StringResourceIds

class PlacesAutoCompleteActivity : BaseActivity() {
    companion object {
        /**
         * Log tag for the prediction success and failure messages.
         */
        val TAG: String = PlacesAutoCompleteActivity::class.java.simpleName
    }
    
    private lateinit var searchLocationBinding: SearchLocationBinding

    // region Views
    lateinit var mAutocompleteView: EditText
    lateinit var mClearInputButton: ImageView
    lateinit var mRecyclerView: RecyclerView
    lateinit var noResultsLayout: ConstraintLayout
    lateinit var formToolbar: Toolbar

    // endregion

    private var adapter: PlaceSuggestionAdapter? = null
    private var layoutManager: LinearLayoutManager? = null
    private var placeDetectionClient: PlaceDetectionClient? = null
    /**
     * Null until the first search is scheduled or after cancelPendingSearch. A non-null handler
     * makes the next scheduleSearch cancel it and create a fresh one.
     */
    private var handler: Handler? = null
    /**
     * Set to true by resetSearch and back to false by startSearch, so it only records whether the
     * latest edit left the field empty.
     */
    private var queryCleared = false
    /**
     * Guards the analytics event so it fires at most once per activity instance.
     */
    private var searchTracked = false

    // The screen has no presenter.
    override fun getLifecycleHandler(): Presenter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        searchLocationBinding = SearchLocationBinding.inflate(layoutInflater)

        // Views are taken from the binding before setContentView so every lateinit view is
        // assigned before any listener or helper can touch it.
        mAutocompleteView = searchLocationBinding.inputSearchSearchLocationEditText
        mClearInputButton = searchLocationBinding.inputSearchClearButton
        mRecyclerView = searchLocationBinding.recyclerViewSearchLocationList
        noResultsLayout = searchLocationBinding.noResults.root
        formToolbar = searchLocationBinding.toolbarSearch

        setContentView(searchLocationBinding.root)
        onBackPressedDispatcher.addCallback(this, backPressedCallback)

        placeDetectionClient = Places.getPlaceDetectionClient(this)

        adapter = PlaceSuggestionAdapter(this, LayoutIds.cell_profile_location_card)

        layoutManager = LinearLayoutManager(this)
        mRecyclerView.layoutManager = layoutManager
        mRecyclerView.adapter = adapter
        // Runs before the TextWatcher is attached, so a prefilled name neither starts a search nor
        // fires the analytics event.
        prefillFromIntent()

        mAutocompleteView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}

            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
                // Every non-empty change goes through startSearch, which reschedules the delayed
                // query. An empty field cancels any pending query and resets the UI instead.
                if (charSequence.isNotEmpty()) {
                    startSearch(charSequence.toString())
                } else {
                    cancelPendingSearch()
                    resetSearch()
                }

                if (!searchTracked && charSequence.isNotEmpty()) {
                    AnalyticsTracker.trackEvent("search_activity_location")
                    searchTracked = true
                }
            }

            override fun afterTextChanged(editable: Editable) {}
        })

        mRecyclerView.addOnItemTouchListener(
            RecyclerItemClickListener(
                context = this,
                listener = object : RecyclerItemClickListener.OnItemClickListener {
                    override fun onItemClick(view: View, position: Int) {
                        // A tap that arrives when there is no adapter is ignored.
                        val suggestionAdapter = adapter ?: return
                        val geoDataClient = Places.getGeoDataClient(this@PlacesAutoCompleteActivity)
                        // The tapped row's placeId is resolved to full place details, because
                        // prediction rows carry only an id and text, not coordinates.
                        val placeResponse = geoDataClient.getPlaceById(
                            suggestionAdapter.getItem(position).placeId.toString()
                        )
                        placeResponse.addOnSuccessListener { 
                            val places = it as PlaceBufferResponse
                            // A result is returned only when exactly one place comes back. With
                            // any other count the tap just releases the buffer and the screen
                            // stays open.
                            if (places.count == 1) {
                                val place = places.first() as Place

                                finishWithLocation(
                                    LocationStats(
                                        place.getName().toString(),
                                        place.getId(),
                                        place.getLatLng().latitude,
                                        place.getLatLng().longitude,
                                        ""
                                    )
                                )
                            }
                            // The buffer is released after its data has been copied into
                            // LocationStats, whether or not a place was used.
                            places.release()
                        }
                    }
                }
            )
        )

        setUpToolbar()
    }

    /**
     * Returns true without adding items, so the options menu is shown with no entries.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        return true
    }
    
    override fun onStart() {
        super.onStart()
        // Runs on every start, so the nearby list is refreshed whenever the screen returns to the
        // foreground. If permission was denied, the request is made again each time.
        loadCurrentPlace()
    }

    /**
     * Activity's request permission callback
     */
    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // 3423 is the request code passed by loadCurrentPlace. Only the first result is checked,
        // because that request asks for the single fine location permission.
        if (requestCode == 3423) {
            if (grantResults.isNotEmpty() && grantResults.first() == PackageManager.PERMISSION_GRANTED) {
                loadCurrentPlace()
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }


    private fun returnResult(stats: LocationStats) {
        val intent = Intent().apply {
            // The caller reads the chosen place under this key.
            putExtra("SEARCH_ACTIVITY_REQUEST_KEY", stats)
            flags = (Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        }

        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            handleBack()
        }
    }

    /**
     * When queryCleared is true, back returns a default LocationStats with RESULT_OK rather than
     * cancelling. Otherwise this callback is switched off so the dispatcher falls through to the
     * default back handling, and it is switched on again afterwards so the next back press is
     * intercepted again.
     */
    private fun handleBack() {
        if (queryCleared) {
            returnResult(LocationStats())
        } else {
            backPressedCallback.isEnabled = false
            onBackPressedDispatcher.onBackPressed()
        }
        backPressedCallback.isEnabled = true
    }

    /**
     * Requests the location permission if it is missing; otherwise loads the nearby places
     * reported for the device into the list.
     */
    private fun loadCurrentPlace() {
        // Either the fine or the coarse grant is enough here, even though only fine location is
        // ever requested.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
            ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {

            // A null filter means no filter, so all likely places are returned and the name check
            // below narrows them down.
            placeDetectionClient?.getCurrentPlace(null)?.addOnCompleteListener {
                handleCurrentPlaceResult(it)
            }
        } else {
            ActivityCompat.requestPermissions(
                this,
                arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                3423
            )
        }
    }

    /**
     * A failed or empty task leaves the current list untouched.
     */
    private fun handleCurrentPlaceResult(task: Task<PlaceLikelihoodBufferResponse>) {
        if (!task.isSuccessful) return

        val items = ArrayList<PlaceItem>()
        val likelihoods = task.result ?: return

        // Only pools and aquatic centers are offered as nearby places
        val nearbyPools = likelihoods.filter {
            val name = it.place.name
            name != null && (name.contains("pool", ignoreCase = true) ||
                    name.contains("aquatic center", ignoreCase = true))
        }

        for (likelihood in nearbyPools) {
            items.add(PlaceItem(likelihood.place.id, likelihood.place.name))
        }
        // Released only after the ids and names have been copied into PlaceItems, since nothing
        // from the buffer is read afterwards.
        likelihoods.release()

        adapter?.setItems(items)
        adapter?.notifyDataSetChanged()
    }

    /**
     * Prefill the search EditText from extras using the "currentLocationStats" key.
     */
    private fun prefillFromIntent() {
        // API 33 and later use the type-safe overload; older releases fall back to the untyped,
        // deprecated one.
        val stats: LocationStats? = if (Build.VERSION.SDK_INT >= 33) {
            intent.getParcelableExtra(
                "currentLocationStats",
                LocationStats::class.java
            )
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra("currentLocationStats")
        }

        val name = stats?.name
        // A missing extra, or one with a null or empty name, leaves the field blank and the clear
        // button hidden.
        if (name.isNullOrEmpty()) return

        mAutocompleteView.setText(name, TextView.BufferType.EDITABLE)
        mClearInputButton.visibility = View.VISIBLE
    }

    private fun cancelPendingSearch() {
        // A null token removes every pending runnable and message on this handler. Setting the
        // field to null then lets scheduleSearch create a new one.
        handler?.removeCallbacksAndMessages(null)
        handler = null
    }

    private fun startSearch(query: String) {
        // Any non-empty text makes back behave normally again.
        queryCleared = false
        scheduleSearch(query)
        mClearInputButton.visibility = View.VISIBLE
    }

    private fun resetSearch() {
        // The guard lets this be called safely before the view has been assigned.
        if (this::mAutocompleteView.isInitialized) {
            mAutocompleteView.text.clear()
        }

        mClearInputButton.visibility = View.INVISIBLE
        // Shows the list again, which still holds whatever rows it last had.
        showResults()
        queryCleared = true
    }

    private fun scheduleSearch(query: String) {
        // When offline, no query is scheduled, and the no-results view is shown if it is not
        // already visible.
        if (!ApiClient.isNetworkAvailable()) {
            if (noResultsLayout.visibility != View.VISIBLE) {
                showNoResults()
            }
            return
        }

        // This debounces the query. If "po" is typed and then "poo" within 100 ms, the "po"
        // runnable is removed and only "poo" is queried. The recursive call goes at most one level
        // deep, because cancelPendingSearch nulls the handler first.
        if (handler == null) {
            handler = UiHandler()
            handler?.postDelayed({ runDelayedSearch(query) }, 100)
        } else {
            cancelPendingSearch()
            scheduleSearch(query)
        }
    }

    /**
     * The handler is left in place after this runs, so the next keystroke takes the
     * cancel-and-recreate path in scheduleSearch.
     */
    private fun runDelayedSearch(query: String) {
        val results = fetchPredictions(query)
        val items = ArrayList<PlaceItem>()

        results?.addOnSuccessListener { autocompletePredictions ->
            val predictions = autocompletePredictions as AutocompletePredictionBufferResponse
            AppLogger.logInfo(TAG, "Query completed. Received " + predictions.count + " predictions.")

            runOnUiThread {
                // The field is checked again because the user may have cleared it while the query
                // was running; in that case the no-results view is shown.
                if (predictions.count > 0 && mAutocompleteView.text.toString().isNotEmpty()) {
                    showResults()
                } else {
                    showNoResults()
                }
            }

            for (prediction in predictions) {
                val id = "${prediction.getPlaceId()}"
                val fullText = prediction.getFullText(null)
                items += PlaceItem(id, fullText)
            }

            // The buffer is released only once every prediction has been copied into items.
            predictions.release()
            adapter?.setItems(items)
            // The rows are set first and then narrowed by the adapter's own filter, using the same
            // query.
            adapter?.filter?.filter(query)
        }

        results?.addOnFailureListener(::logPredictionError)
    }

    private fun fetchPredictions(query: String): Task<AutocompletePredictionBufferResponse>? {
        val geoDataClient = Places.getGeoDataClient(this)
        // The two null arguments are the bounds and the filter, so predictions are not restricted
        // by either.
        return geoDataClient.getAutocompletePredictions(query, null, null)
    }

    private fun finishWithLocation(locationStats: LocationStats) {
        // The list is emptied before finishing, so no stale rows are left in the adapter.
        adapter?.items?.clear()
        adapter?.notifyDataSetChanged()
        returnResult(locationStats)
    }

    private fun setUpToolbar() {
        setSupportActionBar(formToolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)

        formToolbar.setNavigationIcon(DrawableIds.ic_leftarrow)
        formToolbar.setNavigationContentDescription(AppResources.getString(StringResourceIds.generic_back))
        // SRC_IN replaces the icon's own colours with the secondaryWhite colour while keeping its
        // shape.
        formToolbar.navigationIcon?.colorFilter = PorterDuffColorFilter(
            ContextCompat.getColor(applicationContext, ColorIds.secondaryWhite),
            PorterDuff.Mode.SRC_IN
        )

        // The toolbar arrow and the system back both go through handleBack, so the queryCleared
        // rule applies to both.
        formToolbar.setNavigationOnClickListener { navigateBack() }
        mClearInputButton.setOnClickListener { clearSearchText() }

        window.statusBarColor = AppResources.getColor(ColorIds.transparent40)
    }

    private fun showResults() {
        // The recycler view and noResultsLayout are assigned together in onCreate, so checking one
        // is enough to guard both.
        if (this::mRecyclerView.isInitialized) {
            noResultsLayout.visibility = View.INVISIBLE
            mRecyclerView.visibility = View.VISIBLE
        }
    }

    private fun showNoResults() {
        if (this::mRecyclerView.isInitialized) {
            noResultsLayout.visibility = View.VISIBLE
            mRecyclerView.visibility = View.INVISIBLE
        }
    }

    // Callbacks
    private fun logPredictionError(exception: Exception) {
        // A failed query is only logged. The list and the visibility of the views stay as they
        // were.
        AppLogger.logDebug(
            TAG,
            "Error getting autocomplete prediction API call: " + exception.message
        )
    }

    private fun clearSearchText() {
        resetSearch()
    }

    private fun navigateBack() {
        handleBack()
    }
}
