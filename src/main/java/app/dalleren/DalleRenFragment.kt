/*
 * Shows one workout collection as a scrolling list under a collapsing header and records analytics
 * for workouts as they come into view. newInstance packs the collection's names and flags into
 * arguments, onCreate reads them, onCreateView binds the views, and onViewCreated builds the
 * adapter, styling and listeners, then shows progress and asks the presenter for the first page.
 * The presenter answers through the view callbacks, which replace or append workouts in
 * recyclerAdapter. The nested scroll listener asks for more pages at the bottom and sends
 * analytics through trackItemSelected, while navigation, logout and menu visibility go to the host
 * activity through the interactor set in onAttach.
 */
package app.dalleren

import io.reactivex.rxjava3.observers.DisposableObserver
import android.content.Context
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.CarouselCallbacks
import app.base.Presenter
import app.bookmarks.BaseBookmarkFragment
import app.resources.ColorIds
import app.resources.DimenIds
import app.resources.DrawableIds
import app.resources.FontIds
import app.resources.StringResourceIds
import app.ui.binding.FragmentWorkoutSysaRoBinding
import com.lorvitia.formandroid.adapter.workouts.CollectionWorkoutsAdapter
import com.lorvitia.formandroid.model.workouts.CollectionConfig
import com.lorvitia.formandroid.model.workouts.WorkoutDetails
import com.lorvitia.formandroid.util.AnalyticsTracker
import com.lorvitia.formandroid.util.AppResources
import com.lorvitia.formandroid.util.DensityUtils as DimenUtils
import com.lorvitia.formandroid.util.GlideUtils
import com.lorvitia.formandroid.util.managers.AppLogger
import com.lorvitia.formandroid.view.dashboard.DashboardNavigator
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.segment.analytics.Properties

class DalleRenFragment : BaseBookmarkFragment(),
        CarouselCallbacks,
        DalleRenView,
        CollectionWorkoutsAdapter.CollectionWorkoutsListener {

    companion object {
        private val TAG = DalleRenFragment::class.java.simpleName
        fun getTag() = TAG

        /**
         * The bundle keys written here must match the ones onCreate reads. A null cameFrom is
         * stored as is, and onCreate later puts it into sourceScreen.
         */
        fun newInstance(dalleRen: CollectionConfig,
                        containsHeaderImage: Boolean,
                        cameFrom: String?): Fragment {
            val fragment = DalleRenFragment()
            val bundle = Bundle()
            bundle.putString("collectionShortName", dalleRen.shortname)
            bundle.putString("collectionDisplayName", dalleRen.displayNameEn)
            bundle.putString("collectionDescription", dalleRen.displayLongDescriptionEn)
            bundle.putBoolean("containsHeaderImage", containsHeaderImage)
            bundle.putString("came_from", cameFrom)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * These defaults hold until onCreate copies the arguments in. Adapter creation, analytics and
     * loading all use the copied values, so they must run after onCreate.
     */
    private var collectionShortName: String = ""
    private var collectionDisplayName: String = ""
    private var collectionDescription: String = ""
    private var containsHeaderImage: Boolean = true

    /**
     * Each lateinit field must be assigned before first use. presenter is set in createPresenter,
     * interactor in onAttach, the view fields in onCreateView, and recyclerAdapter and
     * layoutManager in onViewCreated. Only trackItemSelected and onSyncUiState check
     * recyclerAdapter before using it.
     */
    private lateinit var presenter: DalleRenPresenter
    private lateinit var interactor: DalleRenInteractor
    private lateinit var binding: FragmentWorkoutSysaRoBinding
    private lateinit var appBarLayout: AppBarLayout
    private lateinit var collapsingToolbar: CollapsingToolbarLayout
    private lateinit var headerImage: ImageView
    private lateinit var toolbar: Toolbar
    private lateinit var recyclerView: RecyclerView
    private lateinit var backFab: FloatingActionButton
    lateinit var recyclerAdapter: CollectionWorkoutsAdapter
    private lateinit var layoutManager: LinearLayoutManager


    /**
     * The host activity must implement this. onAttach throws if it does not, and onUnauthorized,
     * onWorkoutOpened and the menu provider call through it.
     */
    interface DalleRenInteractor: DashboardNavigator {
        fun navigateToWorkout(workoutDetails: WorkoutDetails, workoutFromCollection: String, collectionIndex: Int, collectionName: String)
    }

    /**
     * The float height is truncated to whole pixels before the status bar height is added. For
     * example, 56.7 with a status bar of 24 gives 80.
     */
    private fun setToolbarHeight(toolbar: Toolbar, height: Float, statusBarHeight: Int) {
        toolbar.layoutParams = toolbar.layoutParams.apply {
            this.height = height.toInt() + statusBarHeight
        }
    }

    private fun setFabTopMargin(fab: FloatingActionButton, topMargin: Float, statusBarHeight: Int) {
        // Margins are applied only when the parent is a CoordinatorLayout; other parents leave the
        // button unchanged. The existing params are reused so the behavior and other settings are
        // kept.
        if (fab.parent is CoordinatorLayout) {
            val layoutParams = fab.layoutParams as? CoordinatorLayout.LayoutParams ?: CoordinatorLayout.LayoutParams(fab.layoutParams)
            // The start margin comes from a dimen resource and the end and bottom margins are
            // zeroed. The top margin is the passed value, truncated, plus the status bar height.
            layoutParams.setMargins(fab.resources.getDimension(DimenIds.allWorkoutsFabMarginStart).toInt(), topMargin.toInt() + statusBarHeight, 0, 0)
            fab.layoutParams = layoutParams
        }
    }

    /**
     * collectionIndex is an adapter position. When the adapter shows a description row first, one
     * is subtracted to get the workout index, so position 3 becomes workout 2. The method returns
     * true only when the adapter exists and has a workout at that index, and the scroll listener
     * uses this result to decide whether to remember the position.
     */
    private fun trackItemSelected(collectionIndex: Int): Boolean {
        if (this::recyclerAdapter.isInitialized) {
            val isDescriptionShowing = recyclerAdapter.isDescriptionShown()
            val index = collectionIndex - if (isDescriptionShowing) 1 else 0
            val workoutDetails = recyclerAdapter.getWorkout(index)
            if (workoutDetails != null) {
                // The label is the "new" string only for new workouts; otherwise it is the
                // empty_string resource.
                val newOrUpdatedWorkoutLabel = if (workoutDetails.isNew) AppResources.getString(StringResourceIds.goggles_label_new)
                else AppResources.getString(StringResourceIds.empty_string)
                val properties = Properties()
                properties.putValue("collection_name", collectionDisplayName)
                    .putValue("collection_description", collectionDescription)
                    .putValue("collection_index", index)
                    .putValue("element_id", workoutDetails.id)
                    .putValue("element_label", newOrUpdatedWorkoutLabel)

                AnalyticsTracker.trackEvent(activity, screenName, properties, sourceScreen)
                return true
            }
        }
        return false
    }

    fun applyWindowInsets() {
        // If getStatusBarHeight reports 0, the statusBarHeight dimen is used instead, so every
        // offset below still leaves room for the status bar.
        var statusBarHeight = getStatusBarHeight()
        if (statusBarHeight == 0) {
            statusBarHeight = resources.getDimension(DimenIds.statusBarHeight).toInt()
        }

        // The header takes the pixel size of 120dp when a header image is shown and 32dp when it
        // is not, in each case plus the status bar height.
        setViewHeightWithStatusBar(headerImage, DimenUtils.dpToPx(if (containsHeaderImage) 120.0f else 32.0f), statusBarHeight)
        setFabTopMargin(backFab, DimenUtils.dpToPx(13.0f), statusBarHeight)
        val toolbarHeight = resources.getDimension(DimenIds.formAppBarHeight)
        setToolbarHeight(toolbar, toolbarHeight, statusBarHeight)
        toolbar.titleMarginTop = ((DimenUtils.dpToPx(19.0f) + statusBarHeight).toInt())
        // The scrim trigger is the toolbar height plus 1dp plus the status bar. The collapsing
        // toolbar shows its scrim once its visible height drops below this, which is just before
        // it reaches toolbar size.
        collapsingToolbar.setScrimVisibleHeightTrigger((toolbarHeight + DimenUtils.dpToPx(1.0f) + statusBarHeight).toInt() )
        // The bottom padding keeps the last rows clear by 16dp plus the status bar height.
        recyclerView.setPadding(0, 0, 0, DimenUtils.dpToPx(16.0f).toInt() + statusBarHeight)
    }

    override fun createPresenter() {
        presenter = BookmarkPresenter(this)
    }

    fun loadCollection() {
        presenter.fetchWorkouts(collectionShortName)
    }

    override fun getLifecycleHelper(): Presenter = presenter

    override fun onUnauthorized(debugLogMessage: String?) {
        // When debugLogMessage is null, a fixed reason is logged in its place. The host then logs
        // the user out.
        AppLogger.logVerbose(TAG, "Unauth logout: ${debugLogMessage ?: "refresh token error"}")
        interactor.logout()
    }

    override fun onBookmarkToggled(isAdding: Boolean, workoutDetails: WorkoutDetails, collectionName: String?, collectionDesc: String?, collectionIndex: Int?) {
         // Adding a bookmark sends only the workout id, while removing one sends the whole
         // WorkoutDetails. The collection arguments may be null, as they are from
         // onWorkoutBookmarkChanged.
         if (isAdding) {
            presenter.addBookmark(workoutDetails.id, collectionName, collectionDesc, collectionIndex)
        } else {
            presenter.removeBookmark(workoutDetails, collectionName, collectionDesc, collectionIndex)
        }
    }

    override fun onWorkoutClicked(workoutDetails: WorkoutDetails) {
        // An empty collection name and index -1 are passed because a direct click carries no
        // collection context.
        onWorkoutOpened(workoutDetails, "", -1, "")
    }

    override fun onWorkoutOpened(workoutDetails: WorkoutDetails, workoutFromCollection: String, collectionIndex: Int, collectionName: String) {
        interactor.navigateToWorkout(workoutDetails, workoutFromCollection, collectionIndex, collectionName)
    }

    override fun reloadAdapter() {
        recyclerAdapter.showProgress()
    }

    override fun onWorkoutsLoaded(newWorkoutList: List<WorkoutDetails>, pageNumber: Int) {
        recyclerAdapter.hideNetworkError()
        // Page numbers of 1 or less, such as 0 or 1, replace the list, and any later page such as
        // 2 is appended. In both cases a new mutable copy of the incoming list is handed over.
        if (pageNumber <= 1) {
            recyclerAdapter.replaceWorkouts(newWorkoutList.toMutableList())
        } else {
            recyclerAdapter.appendWorkouts(newWorkoutList.toMutableList())
        }
    }

    override fun onWorkoutBookmarkChanged(isAdding: Boolean, workoutDetails: WorkoutDetails) {
        onBookmarkToggled(isAdding, workoutDetails, null, null, null)
    }

    override fun clearAdapter() {
        recyclerAdapter.hideProgress()
    }

    override fun onSyncUiState(syncUiStateMap: HashMap<*, *>) {
        // Sync updates that arrive before onViewCreated has built the adapter are dropped.
        // Otherwise the states are applied inside safePost, and the whole list is redrawn.
        if (this::recyclerAdapter.isInitialized) {
            safePost {
                recyclerAdapter.updateSyncStates(syncUiStateMap as HashMap<String?, Int?>)
                recyclerAdapter.notifyDataSetChanged()
            }
        }
    }

    override fun notifyAdapterLoading() {
        recyclerAdapter.showNetworkError()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host context must implement DalleRenInteractor; any other host fails at attach time.
        if (context is DalleRenInteractor) {
            interactor = context
        } else {
            throw RuntimeException("Activity does not implement DalleRenFragmentInteractor")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The provider is tied to this fragment's lifecycle at RESUMED, so it is active only while
        // the fragment is resumed. It clears the menu, hides the host navigation when the menu is
        // prepared, and handles no items because it returns false.
        requireActivity().addMenuProvider(object: MenuProvider {
            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                return false
            }

            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menu.clear()
            }

            override fun onPrepareMenu(menu: Menu) {
                super.onPrepareMenu(menu)
                interactor.setNavigationVisible(false)
            }
        }, this, Lifecycle.State.RESUMED)
        this.collectionShortName =
                arguments?.getString("collectionShortName") ?: ""
        this.collectionDisplayName =
                arguments?.getString("collectionDisplayName") ?: ""
        this.collectionDescription =
                arguments?.getString("collectionDescription") ?: ""
        this.sourceScreen = arguments?.getString("came_from")
        // The default of true applies only when arguments is null. If arguments exist but the key
        // is missing, getBoolean yields false.
        this.containsHeaderImage =
                arguments?.getBoolean("containsHeaderImage") ?: true

        val properties = Properties()
        properties.putValue("workout_collection", collectionShortName)
        // The collection short name is attached to the screen's analytics properties, which
        // trackItemSelected later sends through screenName.
        setScreenProperties(properties)
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        // The binding is inflated without attaching to the container, as the fragment manager adds
        // the returned root itself.
        binding = FragmentWorkoutSysaRoBinding.inflate(inflater, container, false)
        this.appBarLayout = binding.appBarLayoutCollections
        this.collapsingToolbar = binding.collapsingToolbarCollections
        this.headerImage = binding.imageCollectionsHeader
        this.toolbar = binding.toolbarCollections
        this.recyclerView = binding.recyclerCollectionsList
        this.backFab = binding.fabCollectionsBack
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter starts empty. It is filled by onWorkoutsLoaded once the presenter responds
        // to loadCollection below.
        recyclerAdapter = CollectionWorkoutsAdapter(this, ArrayList(),
            collectionShortName,
            collectionDisplayName,
            collectionDescription)
        layoutManager = LinearLayoutManager(getInitializedContext())
        recyclerView.layoutManager = layoutManager
        // setHasFixedSize(true) tells RecyclerView that content changes do not resize the list
        // view itself.
        recyclerView.setHasFixedSize(true)
        recyclerView.adapter = recyclerAdapter
        recyclerView.addOnScrollListener(CollectionScrollListener(recyclerView,
             this))

        val typeface = ResourcesCompat.getFont(getInitializedContext(), FontIds.proxima_nova_bold)
        collapsingToolbar.setCollapsedTitleTypeface(typeface)
        collapsingToolbar.setExpandedTitleTypeface(typeface)
        collapsingToolbar.title = collectionDisplayName

        if (containsHeaderImage) {
            GlideUtils.getGlide(this)
                .load(DrawableIds.all_workouts_header_dory)
                .into(headerImage)
        } else {
            // Without a header image, the image view is hidden and no image is loaded. The
            // collapsed-to-expanded handler below also uses this flag to pick the FAB colour.
            makeInvisible(headerImage)
        }

        appBarLayout.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
            private var wasExpanded: Boolean = false
            private var totalScrollRange: Int = -1

            // totalScrollRange is cached on the first call, and verticalOffset runs from 0 when
            // expanded to minus that range when collapsed. With a range of 300, an offset of -300
            // gives 0, which is fully collapsed. An offset of -120 gives 180, which reaches the
            // second branch only if the flag is set, so the expanded styling is applied once each
            // time the bar leaves the collapsed state.
            override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
                if (totalScrollRange == -1) {
                    totalScrollRange = appBarLayout.totalScrollRange
                }
                val currentScrollY = totalScrollRange + verticalOffset
                // App bar fully collapsed
                if (currentScrollY == 0) {
                    wasExpanded = true

                    backFab.backgroundTintList = ColorStateList.valueOf(
                            AppResources.getColor(ColorIds.elevation9)
                    )
                    backFab.imageTintList = ColorStateList.valueOf(
                        AppResources.getColor(ColorIds.secondaryWhite)
                    )
                    backFab.elevation = AppResources.getDimension(DimenIds.formToolbarElevation)
                    this@DalleRenFragment.appBarLayout.elevation = AppResources.getDimension(DimenIds.formToolbarElevation)

                } else if (wasExpanded) {
                    wasExpanded = false

                    val bgColor = if (containsHeaderImage) ColorIds.elevation9 else ColorIds.elevation0
                    backFab.backgroundTintList = ColorStateList.valueOf(
                        AppResources.getColor(bgColor)
                    )
                    backFab.imageTintList = ColorStateList.valueOf(
                        AppResources.getColor(ColorIds.secondaryWhite)
                    )
                    backFab.elevation = 0.0f
                    this@DalleRenFragment.appBarLayout.elevation = 0.0f
                }
            }
        })

        val params = backFab.layoutParams
        val fabLp = if (params is CoordinatorLayout.LayoutParams)
            params else null
        val fabBehavior = if (fabLp != null) (fabLp.behavior
                as? FloatingActionButton.Behavior)
            else null
        // Auto-hide is turned off so the FAB's CoordinatorLayout behaviour does not hide the back
        // button when the app bar collapses. Nothing changes if the params or behaviour are of
        // another type.
        fabBehavior?.setAutoHideEnabled(false)
        backFab.setOnClickListener {
            goBack()
        }

        // Insets are applied after all views are bound, because the method sizes the header, FAB,
        // toolbar, scrim and list.
        applyWindowInsets()

        // Progress is shown before the first fetch starts, and the first page then replaces the
        // list through onWorkoutsLoaded.
        reloadAdapter()
        loadCollection()
        observeNetwork(object : DisposableObserver<Boolean>() {
            override fun onComplete() {
            }

            // Every emitted value, whether true or false, asks the presenter to show the section
            // header. Completion and errors are ignored.
            override fun onNext(t: Boolean) {
                presenter.showSectionHeader()
            }

            override fun onError(e: Throwable) {
            }
        })
    }

    /**
     * The listener holds the fragment, reads its layoutManager, adapter, presenter and
     * sourceScreen, and must therefore be attached only after onViewCreated has set them.
     */
    class CollectionScrollListener(
        private val listView: RecyclerView,
        private val fragment: DalleRenFragment
    ) : RecyclerView.OnScrollListener() {
        /**
         * This is the last position reported to analytics, used to skip repeat events. The value
         * -1 means no position has been reported yet.
         */
        private var lastPosition: Int = -1

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)

            // Handles load more
            if (!listView.canScrollVertically(1) && fragment.sourceScreen != "home") {
                listView.post(Runnable { fragment.presenter.loadMore(fragment.collectionShortName) })
            }
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)

            // Each of these is -1 when no item is completely visible.
            var first = fragment.layoutManager.findFirstCompletelyVisibleItemPosition()
            var last  = fragment.layoutManager.findLastCompletelyVisibleItemPosition()

            // List is at the top: track the first visible item
            if (!listView.canScrollVertically(-1)
                && lastPosition != first) {
                if (fragment.trackItemSelected(first)) {
                    lastPosition = first
                }
            }
            // Track every visible item in the range
            else if (last == fragment.recyclerAdapter.getWorkoutStartPosition()) {
                if (first != -1 && last != -1) {
                    if (first == lastPosition) first++
                    for (i in first..last) {
                        fragment.trackItemSelected(i)
                    }
                }
            } else if (first != -1 && lastPosition != first) {
                lastPosition = first
                fragment.trackItemSelected(first)
            }
        }
    }
}
