/*
 * Lets the user search for a city or a country, then reports the choice to the hosting activity
 * when leaving the screen. Each text change in the search box goes through one watcher. City text
 * is handed to the presenter, which calls back showLoading, showCities, showResults or
 * showNoResults. Country text is filtered locally against the names of a country-to-Locale map.
 * Picking a row sets selectedLocation and writes it into the box, which the watcher treats as a
 * finished choice rather than a new query. On back press, consumeBackPress sends the chosen city
 * name or Locale, or null for an emptied box, through ChangeLocationFragmentInteractor, which
 * onAttach requires the host to implement.
 */
package changelocation

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.LocationAdapter
import app.base.BaseFragment
import app.base.Presenter
import app.resources.ColorIds
import app.resources.DrawableIds
import app.resources.StringResourceIds
import app.ui.binding.ChangeLocationBinding
import com.lorvitia.formandroid.util.AnalyticsTracker
import com.lorvitia.formandroid.util.AppResources
import com.lorvitia.formandroid.util.ImageUtil
import com.lorvitia.formandroid.view.dashboard.DashboardNavigator
import java.util.Locale
import java.util.TreeMap

/**
 * Picks between city search (presenter queries by name) and country search (local filter over
 * country names). newInstance passes the flag and the prefilled name as arguments, so a re-created
 * fragment keeps both.
 */
class ChangeLocationFragment : BaseFragment(), ChangeLocationView, LocationAdapter.Listener, BaseFragment.BackPressListener {
    /**
     * Read from the arguments on every access; requireArguments throws IllegalStateException when
     * the fragment has no arguments bundle.
     */
    val isCitySearch: Boolean
        get() = requireArguments().getBoolean(IS_CITY_SEARCH)
    lateinit var mChangeLocationPresenter: ChangeLocationPresenterContract
    private lateinit var mChangeLocationInteractor: ChangeLocationFragmentInteractor
    private lateinit var binding: ChangeLocationBinding
    private lateinit var mChangeLocationView: EditText
    private lateinit var mChangeLocationRecyclerView: RecyclerView
    private lateinit var mClearTextImage: ImageView
    private lateinit var progressBar: ProgressBar
    private lateinit var noResultsContainer: ConstraintLayout
    lateinit var mLocationRecyclerAdapter: LocationAdapter
    /**
     * True when the box holds a picked location or is empty, and false while it holds typed text
     * that was not picked; consumeBackPress reports to the host only while this is true.
     */
    var fromUserInput: Boolean = false
    /**
     * Assigned by selectLocation before the text is written, so the watcher can recognise that
     * text as a pick.
     */
    var selectedLocation: String? = null
    private var initialLocation: String = ""
    /**
     * Country names mapped to their Locale; consumeBackPress looks up the picked name here.
     */
    private var locationsByName: TreeMap<String, Locale> = AppResources.getCountryNameMap()
    /**
     * The keys copied in the map's iteration order, which is the list the country filter scans.
     */
    var allLocationNames: ArrayList<String> = ArrayList(locationsByName.keys)
    /**
     * Keeps the analytics search event to at most once per fragment instance, fired on the first
     * non-empty text.
     */
    private var searchTracked = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fails at once with RuntimeException when the host cannot receive the result callbacks.
        if (context !is ChangeLocationFragmentInteractor) {
            throw RuntimeException("Activity does not implement ChangeLocationFragmentInteractor")
        } else {
            mChangeLocationInteractor = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the arguments or the name are missing, an empty name is used, which leaves the box
        // blank and hides the clear button.
        initialLocation = arguments?.getString(CHANGE_LOCATION_NAME) ?: ""
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = ChangeLocationBinding.inflate(inflater, container, false)
        //Store references to views which need to be modified
        mChangeLocationView = binding.inputChangeLocationSearch
        mChangeLocationRecyclerView = binding.recyclerChangeLocationRecyclerView
        mClearTextImage = binding.imageChangeLocationClearButton
        progressBar = binding.progressBarChangeLocationProgressBar
        noResultsContainer = binding.layoutSearchNoResults.root
        mClearTextImage.setOnClickListener { clearSearchText() }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mChangeLocationRecyclerView.setHasFixedSize(true)
        mChangeLocationRecyclerView.layoutManager = LinearLayoutManager(initializedContext)

        //Set the search icon here so it can have a tint
        val searchIconDrawable: Drawable? = ImageUtil.getTintedDrawable(initializedContext, DrawableIds.ic_search, ColorIds.textSecondary)
        mChangeLocationView.setCompoundDrawablesWithIntrinsicBounds(searchIconDrawable, null, null, null)
        // The text is set before the watcher is added below, so a prefilled name appears in the
        // box without starting a search or a filter.
        if (initialLocation.isNotEmpty()) {
            mChangeLocationView.setText(initialLocation)
        } else {
            hideView(mClearTextImage)
        }
        // Add TextChangedListener to mChangeLocationView for filtering results
        mChangeLocationView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                val input = s.toString()
                // Text equal to the last pick comes from selectLocation, not from typing, so it is
                // treated as final: no search runs, the keyboard is hidden and focus is dropped.
                val isSelected = input == selectedLocation
                if (isSelected) {
                    fromUserInput = true
                    hideKeyboard(mChangeLocationView)
                    mClearTextImage.visibility = View.VISIBLE
                    mChangeLocationView.clearFocus()
                } else if (input.isNotEmpty()) {
                    mClearTextImage.visibility = View.VISIBLE
                    // Typed text that is not a pick cancels the ready-to-report state until a row
                    // is picked or the box is emptied.
                    fromUserInput = false
                    if (isCitySearch) {
                        mChangeLocationPresenter.search(input)
                    } else {
                        val filteredList = ArrayList<String>()
                        for (name in allLocationNames) {
                            // Case-insensitive substring match, e.g. input "an" keeps "France" and
                            // "Japan" but drops "Peru".
                            if (name.contains(input, true)) {
                                filteredList.add(name)
                            }
                        }
                        // An empty match shows the no-results view; showCities still runs
                        // afterwards, so the list is emptied as well.
                        if (!filteredList.isEmpty()) {
                            showResults()
                        } else {
                            showNoResults()
                        }
                        showCities(filteredList)
                    }
                } else {
                    // An emptied box counts as a deliberate choice, so a back press then sends
                    // null to the host.
                    fromUserInput = true
                    mClearTextImage.visibility = View.INVISIBLE
                    clearResults()
                }
                // A pick also counts as input here, since the picked text is non-empty.
                if (!searchTracked && input.isNotEmpty()) {
                    val eventName = if(isCitySearch) "search_city" else "search_country"
                    AnalyticsTracker.trackEvent(eventName)
                    searchTracked = true
                }
            }
        })
        // Initialize adapter with empty array and set it to RecyclerView instance
        mLocationRecyclerAdapter = LocationAdapter(ArrayList(), this)
        mChangeLocationRecyclerView.adapter = mLocationRecyclerAdapter
        mChangeLocationInteractor.setToolBarTitle(if (isCitySearch)  StringResourceIds.toolbar_title_change_city else StringResourceIds.toolbar_title_change_country)
        mChangeLocationInteractor.setSelectedTab(DrawableIds.ic_leftarrow)
        // Routes the toolbar arrow through the activity's back-press dispatcher, the same as a
        // system back press.
        mChangeLocationInteractor.setNavigationClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }
        setScreenName(if(isCitySearch) "profile_me_settings_search_cities" else "profile_me_settings_search_countries")
    }

    override fun initPresenter() {
        // Builds the presenter with this fragment as its view; the city branch of the watcher
        // calls search on it.
        mChangeLocationPresenter = ChangeLocationPresenter(this)
    }

    override fun getLifecycleHelper(): Presenter {
        return mChangeLocationPresenter
    }

    override fun showResults() {
        //Only show the results while there is still text in the box
        if (mChangeLocationView.text.isNotEmpty()) {
            makeInvisible(progressBar)
            makeInvisible(noResultsContainer)
            showView(mChangeLocationRecyclerView)
        }
    }

    override fun showLoading() {
        //Only show loading while there is still text in the box
        if (mChangeLocationView.text.isNotEmpty()) {
            showView(progressBar)
            makeInvisible(noResultsContainer)
            makeInvisible(mChangeLocationRecyclerView)
        }
    }

    override fun showNoResults() {
        //Only show the no-results view while there is still text in the box
        if (mChangeLocationView.text.isNotEmpty()) {
            makeInvisible(progressBar)
            showView(noResultsContainer)
            makeInvisible(mChangeLocationRecyclerView)
        }
    }

    override fun showError(message: String?) {

    }

    /**
     * Copies the names into a new ArrayList for the adapter, then redraws every row with
     * notifyDataSetChanged.
     */
    override fun showCities(userList: List<String?>) {
        mLocationRecyclerAdapter.setItems(ArrayList(userList))
        mLocationRecyclerAdapter.notifyDataSetChanged()
    }

    /**
     * Empties the adapter and hides all three result views, leaving a blank area below the box.
     */
    fun clearResults() {
        mLocationRecyclerAdapter.clear()
        makeInvisible(progressBar)
        makeInvisible(noResultsContainer)
        makeInvisible(mChangeLocationRecyclerView)
    }

    private fun clearSearchText() {
        // setText("") already runs the watcher's empty branch: the clear button is hidden, results
        // are cleared and fromUserInput becomes true. Focus and the keyboard then come back so the
        // user can type again.
        mChangeLocationView.setText("")
        mChangeLocationView.requestFocus()
        showSoftKeyboard(mChangeLocationView)
        clearResults()
    }

    override fun selectLocation(location: String) {
        // Must be assigned before setText; otherwise the watcher would see ordinary typed text and
        // start a new search or filter instead of marking the choice final.
        selectedLocation = location
        mChangeLocationView.setText(location)
        clearResults()
        goBack()
    }

    /**
     * Always hides the keyboard and returns true. The watcher leaves fromUserInput true with
     * non-empty text only after a pick, so that text equals selectedLocation. In country mode, a
     * name missing from locationsByName sends nothing.
     */
    override fun consumeBackPress(): Boolean {
        if (fromUserInput) {
            if (isCitySearch) {
                if (mChangeLocationView.text.isEmpty()) {
                    mChangeLocationInteractor.searchCity(null)
                } else {
                    mChangeLocationInteractor.searchCity(selectedLocation)
                }
            } else {
                if (mChangeLocationView.text.isEmpty()) {
                    mChangeLocationInteractor.selectLocale(null)
                } else {
                    val selectedLocale = locationsByName[selectedLocation]
                    if (selectedLocale != null) {
                        mChangeLocationInteractor.selectLocale(selectedLocale)
                    }
                }
            }
        }
        hideKeyboard(mChangeLocationView)
        return true
    }

    /**
     * Host callbacks: searchCity receives the city text or null, and selectLocale receives the
     * matched Locale or null.
     */
    interface ChangeLocationFragmentInteractor : DashboardNavigator {
        fun searchCity(cityString: String?)

        fun selectLocale(locale: Locale?)
    }

    companion object {
        private const val CHANGE_LOCATION_NAME = "changeLocationName"
        private const val IS_CITY_SEARCH = "isCitySearch"
        val TAG: String = ChangeLocationFragment::class.java.simpleName

        /**
         * Both values go into the arguments bundle, where onCreate and isCitySearch read them
         * back.
         */
        fun newInstance(locationName: String, isCitySearch: Boolean): Fragment {
            val bundle = Bundle()
            val fragment = ChangeLocationFragment()
            bundle.putString(CHANGE_LOCATION_NAME, locationName)
            bundle.putBoolean(IS_CITY_SEARCH, isCitySearch)
            fragment.arguments = bundle
            return fragment
        }
    }
}
