/*
 * Shows a horizontal list of workouts filtered by one of four distance options, and lets the user
 * switch the option, refresh the list, open a workout or leave the screen. Clicks on the filters
 * and the refresh button go to DorneTecPresenter, which fetches the data and calls back into the
 * DorneTecView methods here to switch between the loading, error and list states. The host
 * activity must implement DorneTecFragmentInteractor, which onAttach checks, and the host receives
 * navigation, logout and reload requests. onCreateView binds the views, and onViewCreated then
 * wires the listeners and starts the first fetch.
 */
package dornetec

import android.content.Context
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.TextAppearanceSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.CarouselCallbacks
import app.base.Presenter
import app.bookmarks.BaseBookmarkFragment
import app.resources.DimenIds
import app.resources.Styles
import app.ui.binding.DorneTecBinding
import lists.ListUtils
import com.lorvitia.formandroid.adapter.workouts.DorneTecAdapter
import com.lorvitia.formandroid.model.workouts.WorkoutDetails
import com.lorvitia.formandroid.model.workouts.DorneTecItem
import com.lorvitia.formandroid.util.managers.AppLogger
import com.lorvitia.formandroid.util.managers.WorkoutFlagCache
import com.lorvitia.formandroid.util.viewdatahelpers.FilterSortOptions
import com.lorvitia.formandroid.util.DensityUtils
import com.lorvitia.formandroid.view.dashboard.DashboardNavigator

class DorneTecFragment : BaseBookmarkFragment(), DorneTecView, CarouselCallbacks, DorneTecAdapter.DorneTecListener {
    private lateinit var binding: DorneTecBinding
    private lateinit var distanceShortFilter: TextView
    private lateinit var distanceMediumFilter: TextView
    private lateinit var distanceLongFilter: TextView
    private lateinit var distanceExtraLongFilter: TextView
    private lateinit var dorneTecRecyclerView: RecyclerView
    private lateinit var progressBar: ProgressBar
    private lateinit var networkErrorLayout: ConstraintLayout
    private lateinit var dismissButton: ImageView
    private lateinit var refreshButton: TextView
    private lateinit var dorneTecFragmentInteractor: DorneTecFragmentInteractor
    private var adapter: DorneTecAdapter? = null
    private lateinit var dorneTecPresenter: DorneTecPresenter

    /**
     * Mirrors the presenter's current distance key and is set only through selectFilterOption. It
     * stays "none" until onViewCreated copies the presenter's option, and it is passed as the
     * selected distance when a workout is opened.
     */
    private var selectedOption = "none"
    /**
     * List position to restore after the next showWorkouts. It starts at 0 and is recomputed only
     * when refresh is clicked, so other reloads, such as a filter change, reuse the last saved
     * value.
     */
    private var scrollPosition = 0

    /**
     * Keeps all four filters unclickable while a fetch is pending (see showLoading), so no new
     * option can start another fetch until showWorkouts or showError calls enableFilters.
     */
    private fun disableFilters() {
        distanceShortFilter.isClickable = false
        distanceMediumFilter.isClickable = false
        distanceLongFilter.isClickable = false
        distanceExtraLongFilter.isClickable = false
    }

    private fun enableFilters() {
        distanceShortFilter.isClickable = true
        distanceMediumFilter.isClickable = true
        distanceLongFilter.isClickable = true
        distanceExtraLongFilter.isClickable = true
    }

    // region Event Handlers

    private fun onDismissClicked(view: View) {
        goBack()
    }

    private fun onRefreshClicked(view: View) {
        // The cast relies on showWorkouts, which installs a LinearLayoutManager and is also the
        // only shown method that makes the refresh button visible. The saved position comes from
        // ListUtils.middleIndex applied to the last fully visible and first visible positions, and
        // showWorkouts applies it once the reloaded list arrives.
        scrollPosition = ListUtils.middleIndex((dorneTecRecyclerView.layoutManager as LinearLayoutManager).findLastCompletelyVisibleItemPosition(), (dorneTecRecyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition())
        dorneTecPresenter.refreshWorkouts()
    }

    private fun onShortClicked(view: View) {
        dorneTecPresenter.onOptionSelected("short")
    }

    private fun onMediumClicked(view: View) {
        dorneTecPresenter.onOptionSelected("medium")
    }

    private fun onLongClicked(view: View) {
        dorneTecPresenter.onOptionSelected("long")
    }

    private fun onExtraLongClicked(view: View) {
        dorneTecPresenter.onOptionSelected("extra_long")
    }

    // endregion

    private fun setFilterLabel(view: TextView, options: List<FilterSortOptions.FilterSortItem>, key: String) {
        // Leaves the view's text untouched when the options list has no entry for this key.
        val option = options.firstOrNull { it.key == key } ?: return
        val all = "${option.title}\n${option.description}"
        val spannable = SpannableStringBuilder(all)
        // The title and description are joined by one newline, so the description starts one
        // character past the title. A 5-character title and an 8-character description give a span
        // from 6 to 14 that styles only the description.
        val start = option.title.length + 1
        val end = start + option.description.length
        spannable.setSpan(TextAppearanceSpan(initializedContext, Styles.WorkoutsFilterSortItemDescTextAppearance_Small), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        view.text = spannable
    }

    override fun initPresenter() {
        dorneTecPresenter = DorneTecPresenterImpl(this)
    }

    override fun getLifecycleHelper(): Presenter {
        return dorneTecPresenter
    }

    override fun onUnauthorized(debugLogMessage: String?) {
        AppLogger.logVerbose(TAG, "Unauth logout: ${debugLogMessage ?: "refresh token error"}")
        // Logs the message, or a fixed text when the message is null, then hands logout to the
        // host.
        dorneTecFragmentInteractor.logout()
    }

    fun refreshList() {
        // Does nothing before the first showWorkouts, because the adapter is null until then.
        adapter?.syncBookmarks()
    }

    override fun onBookmarkStatusChanged(isAdded: Boolean) {
        // Asks the host to reload, and passes whether a bookmark was added as the swipe-enabled
        // flag.
        dorneTecFragmentInteractor.reloadWorkouts()
        dorneTecFragmentInteractor.setSwipeEnabled(isAdded)
    }

    // region DorneTecView implementation

    override fun showError() {
        hideView(dorneTecRecyclerView)
        hideView(refreshButton)
        hideView(progressBar)
        showView(networkErrorLayout)
        enableFilters()
    }

    override fun showLoading() {
        hideView(dorneTecRecyclerView)
        hideView(refreshButton)
        hideView(networkErrorLayout)
        showView(progressBar)
        disableFilters()
    }

    override fun showWorkouts(dorneTecItems: List<DorneTecItem>) {
        // Builds a new adapter and layout manager for every result instead of updating the old
        // ones, so the scroll state is lost and is restored below from scrollPosition.
        adapter = DorneTecAdapter(this, dorneTecItems)
        dorneTecRecyclerView.layoutManager = LinearLayoutManager(initializedContext, LinearLayoutManager.HORIZONTAL, false)
        dorneTecRecyclerView.adapter = adapter

        hideView(progressBar)
        showView(dorneTecRecyclerView)
        showView(refreshButton)

        enableFilters()

        if (dorneTecRecyclerView.layoutManager is LinearLayoutManager) {
            val layoutManager = dorneTecRecyclerView.layoutManager as LinearLayoutManager?
            if (scrollPosition != RecyclerView.NO_POSITION && scrollPosition < layoutManager!!.getItemCount()) {
                // Reached only when the position is not NO_POSITION (-1) and is below the
                // adapter's item count. With 10 items, a saved position of 12 is ignored, while 4
                // scrolls to item 4.
                layoutManager.scrollToPosition(scrollPosition)
            }
        }
    }

    override fun selectFilterOption(optionKey: String) {
        // Exactly one filter is marked selected for each of the four known keys; any other key,
        // such as the initial "none", clears all four.
        distanceShortFilter.isSelected = optionKey == "short"
        distanceMediumFilter.isSelected = optionKey == "medium"
        distanceLongFilter.isSelected = optionKey == "long"
        distanceExtraLongFilter.isSelected = optionKey == "extra_long"
        selectedOption = optionKey
    }

    // endregion

    // region BaseBookmarkFragment overrides

    override fun onBookmarkChanged(isAdding: Boolean, workoutDetails: WorkoutDetails) {
        // Adding passes only the workout id to the presenter, while removing passes the full
        // workout details.
        if (isAdding) {
            dorneTecPresenter.onAddBookmark(workoutDetails.id)
        } else {
            dorneTecPresenter.onRemoveBookmark(workoutDetails)
        }
    }

    // endregion

    // region DorneTecListener implementation

    override fun onDorneTecItemClick(dorneTecItem: DorneTecItem) {
        val workout = dorneTecItem.workout
        // Stores the workout's bookmark flag under its id before navigating, then passes the
        // current distance key along with the workout.
        WorkoutFlagCache.putFlag(workout.id, workout.isBookmarked)
        dorneTecFragmentInteractor.openWorkoutDetails(workout, "", selectedOption)
    }

    // endregion

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Attaching fails with a RuntimeException unless the host activity implements
        // DorneTecFragmentInteractor, since every later host call goes through this field.
        dorneTecFragmentInteractor = if (context is DorneTecFragmentInteractor) {
            context
        } else {
            throw RuntimeException("Activity does not implement DorneTecFragmentInteractor")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reads the origin that newInstance stores under "came_from"; it is null when the fragment
        // was created without those arguments.
        sourceScreen = arguments?.getString("came_from")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Every lateinit view field is assigned here, so any view or filter method called before
        // onCreateView would throw for an uninitialised property.
        binding = DorneTecBinding.inflate(inflater, container, false)
        distanceShortFilter = binding.textDorneTecDistanceShort
        distanceMediumFilter = binding.textDorneTecDistanceMedium
        distanceLongFilter = binding.textDorneTecDistanceLong
        distanceExtraLongFilter = binding.textDorneTecDistanceExtraLong
        dorneTecRecyclerView = binding.recyclerDorneTecList
        progressBar = binding.progressBarDorneTec
        networkErrorLayout = binding.networkError.root
        dismissButton = binding.imageDorneTecDismissButton
        refreshButton = binding.textDorneTecRefreshButton
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        dorneTecFragmentInteractor.setNavigationVisible(false)

        val distanceOptions = FilterSortOptions.itemsForSelectionType("distance")
        distanceShortFilter.setOnClickListener { onShortClicked(it) }
        setFilterLabel(distanceShortFilter, distanceOptions, "short")
        distanceMediumFilter.setOnClickListener { onMediumClicked(it) }
        setFilterLabel(distanceMediumFilter, distanceOptions, "medium")
        distanceLongFilter.setOnClickListener { onLongClicked(it) }
        setFilterLabel(distanceLongFilter, distanceOptions, "long")
        distanceExtraLongFilter.setOnClickListener { onExtraLongClicked(it) }
        setFilterLabel(distanceExtraLongFilter, distanceOptions, "extra_long")

        // Marks the filter that matches the presenter's remembered option, which also copies it
        // into selectedOption. This requires dorneTecPresenter to be assigned already by
        // initPresenter.
        selectFilterOption(dorneTecPresenter.getSelectedOption())

        dismissButton.setOnClickListener { onDismissClicked(it) }
        refreshButton.setOnClickListener { onRefreshClicked(it) }

        applyStatusBarInset()

        // Runs last, after the listeners and the inset are set, so the first showLoading and the
        // first result act on a fully wired screen.
        dorneTecPresenter.refreshWorkouts()
    }

    fun applyStatusBarInset() {
        var topPadding = statusBarHeight
        // Falls back to the statusBarHeight dimension resource when the inherited height is 0.
        // That height and 10dp converted to pixels are then passed to
        // setViewTopMarginWithStatusBar for the dismiss button.
        if (topPadding == 0) {
            topPadding = resources.getDimension(DimenIds.statusBarHeight).toInt()
        }
        this.setViewTopMarginWithStatusBar(dismissButton, DensityUtils.dpToPx(10f), topPadding)
    }

    /**
     * The host activity must implement this contract. openWorkoutDetails receives the workout, a
     * source-screen string and the selected distance key, and reloadWorkouts is called whenever a
     * bookmark changes.
     */
    interface DorneTecFragmentInteractor : DashboardNavigator {
        fun openWorkoutDetails(workout: WorkoutDetails?, workoutSelectedFromScreen: String?, selectedDistance: String?)
        fun reloadWorkouts()
    }

    companion object {
        val TAG = DorneTecFragment::class.java.simpleName

        /**
         * Puts the caller's location into the arguments under "came_from", the key that onCreate
         * reads back.
         */
        fun newInstance(cameFromLocation: String): Fragment {
            val fragment: Fragment = DorneTecFragment()
            val data = Bundle()
            data.putString("came_from", cameFromLocation)
            fragment.arguments = data
            return fragment
        }
    }
}
