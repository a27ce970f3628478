/*
 * Shows one activity post's location on an embedded map with its place name and address, and
 * passes that location back to the host activity when the user taps save. The LocationStats
 * arrives as a fragment argument and is read in onCreate. Each onResume asks the Places client for
 * the place by id. The marker is drawn once both the fetch and the map are ready, whichever
 * finishes last. The host must implement ActivityPostLocationInteractor, which sets up the toolbar
 * and receives the save, and the MapView receives the fragment's lifecycle calls.
 */
package app.activitypost.location

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import app.base.ProfileEditFragmentDefaults
import app.resources.R
import app.ui.binding.ActivityLocationBinding
import com.lorvitia.formandroid.model.useractivitypost.stats.LocationStats
import com.lorvitia.formandroid.util.managers.AppLogger
import com.lorvitia.formandroid.view.dashboard.DashboardNavigator
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.tasks.Task
import com.google.android.libraries.places.compat.GeoDataClient
import com.google.android.libraries.places.compat.PlaceBufferResponse
import com.google.android.libraries.places.compat.Places
import com.gu.toolargetool.TooLargeTool

class ActivityPostLocationFragment : ProfileEditFragmentDefaults(), OnMapReadyCallback {

    // fields
    var locationStats: LocationStats? = null
        /**
         * Only onCreate assigns this; the save menu item hands it to the host as it stands, even
         * when null.
         */
        private set

    /**
     * Assigned only in onMapReady, so code that runs before the map is ready checks isInitialized
     * first.
     */
    lateinit var mGoogleMap: GoogleMap
    /**
     * Created in onViewCreated, which runs before onResume, the only place that uses it.
     */
    lateinit var mGeoDataClient: GeoDataClient
    /**
     * Set in onAttach, which throws unless the host context implements the interface.
     */
    lateinit var mActivityPostLocationInteractor: ActivityPostLocationInteractor

    // view stuff
    private lateinit var binding: ActivityLocationBinding
    private lateinit var mMapView: MapView
    private lateinit var locationTitleText: TextView
    private lateinit var locationAddressText: TextView
    private lateinit var locationIcon: ImageView

    // companion objects
    companion object {
        val TAG = ActivityPostLocationFragment::class.java.simpleName

        /**
         * Stores the stats under the same key onCreate reads, then logs the bundle's size
         * breakdown. It never sets "fromUserActivityEdit", so instances built here get the
         * activity_post_location menu.
         */
        fun newInstance(locationStats: LocationStats): Fragment {
            val bundle = Bundle().apply {
                putParcelable("locationStats", locationStats)
            }
            val fragment = ActivityPostLocationFragment()
            fragment.arguments = bundle
            AppLogger.logDebug(TAG, TooLargeTool.bundleBreakdown(bundle))
            return fragment
        }
    }

    private fun onLocationIconClick(view: View) {
        centerOnLocation()
    }

    /**
     * Only the first returned place is used; an unsuccessful task leaves the map and both texts
     * unchanged. A map still loading shows the place once it is ready (onMapReady).
     */
    private fun onPlaceFetched(task: Task<PlaceBufferResponse>) {
        if (task.isSuccessful) {
            val places = task.result
            // Only the first place in the buffer is used.
            val place = places?.first()
            place?.let {
                val latLng = place.latLng
                // Kept so that onMapReady can draw the marker if the map loads after this fetch.
                fetchedLatLng = latLng
                if (this::mGoogleMap.isInitialized) showPlaceOnMap(latLng)
                locationTitleText.text = it.name
                locationAddressText.text = it.address
            }
            // Releases the buffer only after its name and address have been copied into the views.
            places?.release()
        }
    }

    /** The fetched place's position, which the map shows once it is ready. */
    private var fetchedLatLng: LatLng? = null

    private fun showPlaceOnMap(latLng: LatLng) {
        // The marker title comes from the passed-in stats, not from the fetched place's name.
        val markerOptions = MarkerOptions().position(latLng).title(locationStats?.name)
        mGoogleMap.addMarker(markerOptions)
        mGoogleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 18f))
    }

    /**
     * Recentres on the stats' own coordinates, not on the fetched place. It does nothing when the
     * stats are null or the map is not ready yet.
     */
    private fun centerOnLocation() {
        var latLng: LatLng? = null
        locationStats?.let { latLng = LatLng(it.latitude, it.longitude) }
        latLng?.let {
            if (!this::mGoogleMap.isInitialized) return
            mGoogleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(it, 18f))
        }
    }

    override fun onMapReady(map: GoogleMap) {
        mGoogleMap = map
        mGoogleMap.uiSettings.isMapToolbarEnabled = false
        // Covers a place fetch that finished before the map did; if no place has arrived yet, this
        // draws nothing.
        fetchedLatLng?.let { showPlaceOnMap(it) }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mActivityPostLocationInteractor = if (context is ActivityPostLocationInteractor) {
            context
        } else {
            throw RuntimeException("$context must implement ActivityPostLocationFragmentInteractor")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // setup toolbar menu and title
        requireActivity().addMenuProvider(object : MenuProvider {
            // Runs each time the menu is prepared, so the shared toolbar is reset to this screen's
            // title, back arrow and disabled refresh.
            override fun onPrepareMenu(menu: Menu) {
                super.onPrepareMenu(menu)
                mActivityPostLocationInteractor.apply {
                    setToolBarTitle(R.string.editProfile_hint_location)
                    setSelectedTab(R.drawable.ic_leftarrow)
                    setNavigationClickListener { this@ActivityPostLocationFragment.goBack() }
                    setRefreshingEnabled(false)
                }
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                var handled = false
                // Only the save item is handled. Returning false for other items lets other
                // providers or the activity handle them.
                if (menuItem.itemId == R.id.bttn_menuEditActivity_save) {
                    mActivityPostLocationInteractor.saveLocation(locationStats)
                    handled = true
                }

                return handled
            }

            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {

                // Add menu items here
                menu.clear()
                // A missing arguments bundle or a missing key counts as false.
                val fromEditActivity = arguments?.getBoolean("fromUserActivityEdit") == true
                if (fromEditActivity) {
                    menuInflater.inflate(R.menu.feed_edit_activity_menu, menu)
                } else {
                    menuInflater.inflate(R.menu.activity_post_location, menu)
                }
                tintMenuIcons(menu)
            }
        }, this, Lifecycle.State.RESUMED)

        // read the location passed in the arguments
        locationStats = if (Build.VERSION.SDK_INT >= 33) {
            arguments?.getParcelable(
                "locationStats", LocationStats::class.java)
        } else {
            @Suppress("DEPRECATION")
            arguments?.getParcelable("locationStats")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = ActivityLocationBinding.inflate(inflater, container, false)
        // Binding fields are cached here, and the lifecycle methods below rely on mMapView being
        // set.
        mMapView = binding.mapActivityLocationMap
        locationTitleText = binding.textActivityLocationTitle
        locationAddressText = binding.textActivityLocationAddress
        locationIcon = binding.imageActivityLocationLocationIcon

        // setup listeners
        locationIcon.setOnClickListener { onLocationIconClick(it) }

        return binding.root
    }

    override fun onDestroy() {
        mMapView.onDestroy()
        super.onDestroy()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        mMapView.onLowMemory()
    }

    override fun onPause() {
        mMapView.onPause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        mMapView.onResume()
        // Each resume issues a new fetch, so the texts and marker are refreshed after returning to
        // this screen.
        val placeId = locationStats?.placeId

        // With no place id the fetch is skipped, and the title and address texts keep whatever the
        // layout holds.
        if (!placeId.isNullOrEmpty()) {
            mGeoDataClient.getPlaceById(placeId).
            addOnCompleteListener { task -> onPlaceFetched(task) }
        }

    }

    override fun onStart() {
        super.onStart()
        mMapView.onStart()
    }

    override fun onStop() {
        super.onStop()
        mMapView.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mMapView.apply {
            // The MapView needs its own onCreate before getMapAsync, and onMapReady then delivers
            // the map to this fragment.
            onCreate(savedInstanceState)
            getMapAsync(this@ActivityPostLocationFragment)
        }

        mGeoDataClient = Places.getGeoDataClient(getInitializedContext())
    }

    /* Interface communication calls  from calling activity */
    interface ActivityPostLocationInteractor : DashboardNavigator {
        /**
         * Receives the current stats when the user picks the save item.
         */
        fun saveLocation(locationStats: LocationStats?)
    }

}
