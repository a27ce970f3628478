/*
 * Displays one swim metric as a set of header sections, tiles and lists, in either a single-swim
 * or an averaged form chosen by isThisSwim. onAttach captures the host as the navigation
 * interactor, and onCreateView caches every view from the generated binding. The presenter then
 * pushes data through the view callbacks. refreshUi rebinds the sections from the shared
 * solteNexMetrics field, and most bind methods branch on that metric's lookupName and on
 * isThisSwim. onCreateView must have run before refreshUi, because every view field is lateinit
 * and reading one earlier throws.
 */
package soltenex

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.StringRes
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.Group
import androidx.core.view.MenuProvider
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.lorvitia.formandroid.FormAndroid_Application
import com.lorvitia.formandroid.adapter.workouts.WorkoutListAdapter
import com.lorvitia.formandroid.model.genericcontent.EducationTileContent
import com.lorvitia.formandroid.model.soltenex.SolteNexMetrics
import com.lorvitia.formandroid.model.useractivitypost.FormScoreSwimTileImages
import com.lorvitia.formandroid.model.workouts.CollectionConfig
import com.lorvitia.formandroid.model.workouts.WorkoutDetails
import com.lorvitia.formandroid.model.workouts.WorkoutDrill
import com.lorvitia.formandroid.util.AnalyticsTracker
import com.lorvitia.formandroid.util.AppResources
import com.lorvitia.formandroid.util.ImageUtil
import com.lorvitia.formandroid.util.MarginUtils
import com.lorvitia.formandroid.util.DensityUtils
import com.lorvitia.formandroid.util.managers.AppLogger
import com.lorvitia.formandroid.util.managers.UserPreferences
import com.lorvitia.formandroid.util.viewdatahelpers.SkillEducationContent
import com.lorvitia.formandroid.view.dashboard.DashboardNavigator
import com.lorvitia.formandroid.widget.SVGImageView
import com.lorvitia.formandroid.widget.SolteNexProgressView
import com.lorvitia.formandroid.widget.button.FormButtonPrimary
import com.segment.analytics.Properties
import app.adapter2.CollectionSectionAdapter
import app.adapter2.ImprovementTipsAdapter
import app.base.CarouselActionListener
import app.base.Presenter
import app.bookmarks.BaseBookmarkFragment
import app.resources.ColorIds
import app.resources.DimenIds
import app.resources.DrawableIds
import app.resources.StringResourceIds
import app.resources.Styles
import app.resources.ViewIds
import app.ui.binding.BaseSolteNexBinding
import app.ui.binding.CalvoZoBinding
import app.ui.binding.CalvoZoHeaderInfoBinding
import app.ui.binding.CalvoZoHorizontalProgressBinding as CalvoZoHorizontalProgressBarBinding
import app.ui.binding.SolteNexActivityHeaderBinding
import app.ui.binding.SolteNexHeaderBinding
import app.ui.binding.SolteNexLearnMoreHeaderBinding
import app.ui.binding.SolteNexLearnMoreTileBinding
import app.ui.binding.SolteNexListBinding
import app.ui.binding.SolteNexModuleHeaderBinding
import app.ui.binding.SolteNexRecentTrendHeaderBinding
import app.ui.binding.SolteNexTopPriorityBinding
import java.util.Locale

/**
 * Shows one SolteNexMetrics in either the single-swim view (isThisSwim true) or the averaged
 * view. Header layouts, colors and text are chosen by the metric's lookup name. All navigation
 * goes through the host's BaseSolteNexFragmentInteractor.
 */
open class SolteNexFragment : BaseBookmarkFragment(),
    BaseSolteNexView,
    CollectionSectionAdapter.CollectionListener, ImprovementTipsAdapter.ImprovementTipListener,
    WorkoutListAdapter.WorkoutListListener, WorkoutListAdapter.CollectionClickListener,
    CarouselActionListener {

    /**
     * Contract the host activity must implement. onAttach casts the context to it and throws if it
     * does not match, so every navigation call below assumes a live host.
     */
    interface BaseSolteNexFragmentInteractor : DashboardNavigator {
        /**
         * onCollectionClicked always passes isPlan false and the fragment's screenName as
         * eventName.
         */
        fun openCollection(config: CollectionConfig?, isPlan: Boolean, eventName: String?)
        /**
         * When a workout is opened outside a collection, onWorkoutClicked passes "", -1 and "" for
         * the collection arguments.
         */
        fun openWorkout(
            workoutDetails: WorkoutDetails,
            workoutFromCollection: String,
            collectionIndex: Int,
            collectionName: String
        )

        /**
         * onDrillClicked always sends a new one-element list, never null.
         */
        fun addWorkoutDrills(drills: ArrayList<WorkoutDrill>?)
        /**
         * openScoreTrend passes an empty string when the metric has no lookupName.
         */
        fun openScoreTrendDetails(lookupName: String)
        /**
         * Reached from the learn-more header button (after analytics tracking) and from the
         * learn-more tile button (without tracking).
         */
        fun openLearnMore()
        /**
         * Reached from onViewMoreClicked.
         */
        fun openTrendDetails()

        /** A bookmark was added or removed: swiping stays enabled only while it is bookmarked, as on the other bookmark screens. */
        fun onBookmarkChanged(isAdded: Boolean) = setSwipeEnabled(isAdded)
    }

    /**
     * Backing value for isThisSwim; false, meaning the averaged view, until a subclass sets it.
     */
    private var isThisSwimValue = false

    /**
     * Chooses which value getScore and getRawValue return, and is read by almost every bind
     * method. It must be set before refreshUi runs, or the averaged layout is bound.
     */
    protected var isThisSwim: Boolean
        get() = isThisSwimValue
        set(value) {
            isThisSwimValue = value
        }

    /**
     * Assigned only in initPresenter; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var baseSolteNexPresenter: BaseSolteNexPresenter
    /**
     * Set in onAttach, so navigation and debug-log callbacks must not run before the fragment is
     * attached.
     */
    private lateinit var baseSolteNexFragmentInteractor: BaseSolteNexFragmentInteractor
    /**
     * The metric every bind method reads. Subclasses replace it; refreshUi must be called
     * afterwards for the views to change.
     */
    protected var solteNexMetrics: SolteNexMetrics = SolteNexMetrics()
    /**
     * Replaced as a whole by setSolteNexMetricsList.
     */
    private var solteNexMetricsList: List<SolteNexMetrics> = emptyList()
    /**
     * Null until onFormScoreSwimGraphLoaded delivers images. While it is null, bindSwimGraph hides
     * the chart and its legends.
     */
    protected var formScoreSwimTileImages: FormScoreSwimTileImages? = null
    protected var defaultText: String = ""

    /**
     * Created in onViewCreated with an empty list.
     */
    private var contentAdapter: CollectionSectionAdapter? = null
    /**
     * Replaced by a new adapter each time setupImprovementReasons runs.
     */
    private var improvementReasonAdapter: ImprovementTipsAdapter? = null

    /**
     * Inflated in onCreateView; all of the view fields below are read from it or from its nested
     * bindings.
     */
    lateinit var binding: BaseSolteNexBinding

    /**
     * The nested bindings and root layouts of the included header, tile and list layouts. Each is
     * assigned once in onCreateView.
     */
    lateinit var calvoZoHeaderLayoutInfo: CalvoZoHeaderInfoBinding
    lateinit var overallHeaderLayout: ConstraintLayout
    lateinit var recentTrendHeaderLayout: ConstraintLayout
    lateinit var calvoZoHeaderBinding: CalvoZoBinding
    lateinit var calvoZoHeader: ConstraintLayout
    lateinit var moduleHeaderLayout: SolteNexModuleHeaderBinding
    lateinit var listLayout: SolteNexListBinding
    lateinit var topPriorityLayout: SolteNexTopPriorityBinding
    lateinit var activityHeaderLayout: ConstraintLayout
    lateinit var recentTrendHeaderLayoutBinding: SolteNexRecentTrendHeaderBinding
    lateinit var overallHeaderLayoutBinding: SolteNexHeaderBinding
    lateinit var activityHeaderLayoutBinding: SolteNexActivityHeaderBinding
    lateinit var calvoZoHorizontalProgressBarLayoutBinding: CalvoZoHorizontalProgressBarBinding
    lateinit var calvoZoHorizontalProgressBarLayout: ConstraintLayout
    lateinit var learnMoreHeaderLayoutBinding: SolteNexLearnMoreHeaderBinding
    lateinit var learnMoreHeaderLayout: ConstraintLayout
    lateinit var learnMoreTileLayoutBinding: SolteNexLearnMoreTileBinding
    lateinit var learnMoreTileLayout: ConstraintLayout


    /**
     * Its background comes from getSegmentColor on each refreshUi, and its bottom margin from
     * onIndicatorHeightChanged.
     */
    lateinit var rootLayout: ConstraintLayout

    // #region Overview Header
    lateinit var headerProgressView: SolteNexProgressView
    /**
     * Hidden for the two pacing metrics in the averaged view; it is not changed otherwise.
     */
    lateinit var formLogoImage: ImageView
    lateinit var calvoZoHeaderTitle: TextView
    /**
     * Shows the score or a double dash. Its size is 72sp for pacing metrics and 64sp for the Form
     * Score average.
     */
    lateinit var scoreText: TextView
    /**
     * Arrow for the dial metrics, driven by bindArrowImage with the same rules as arrowImage.
     */
    lateinit var calvoZoScoreArrow: ImageView
    lateinit var calvoZoScoreText: TextView
    /**
     * Shows the raw value truncated to an integer, as a percent for headToNeutralTimeAvg and as
     * degrees for the two other dial metrics.
     */
    lateinit var calvoZoDegreeText: TextView
    lateinit var levelText: TextView
    lateinit var levelKeyText: TextView
    lateinit var calvoZoLevelText: TextView
    lateinit var calvoZoLevelDescText: TextView
    /**
     * Filled by bindNextLevel for the score-header metrics. It is made INVISIBLE, which keeps its
     * space, when no next level applies.
     */
    lateinit var nextLevelValueText: TextView
    lateinit var nextLevelText: TextView
    lateinit var calvoZoLevelPoints: TextView
    lateinit var calvoZoLevelPointsDesc: TextView
    lateinit var calvoZoScoreDiff: TextView
    lateinit var calvoZoLastFiveSwims: TextView
    lateinit var lastFiveSwimText: TextView
    /**
     * Signed difference between avg and rollingAvg, coloured by direction; see
     * bindRollingAverageDiff.
     */
    lateinit var rollingAvgDiff: TextView
    /**
     * Shown only for headPitchAvg in the single-swim view when a score exists; tapping it opens
     * showHeadPitchInfoDialog.
     */
    lateinit var calvoZoInfoIcon: ImageView

    /**
     * Shows the dial drawable chosen in bindCalvoZoMetric, or is GONE when none was chosen.
     */
    lateinit var calvoZoProgressBar: ImageView
    /**
     * Rotated to the computed dial angle. It is visible only when a raw value produced a rotation.
     */
    lateinit var calvoZoProgressIndicator: ImageView
    /**
     * Placeholder needle shown instead of calvoZoProgressIndicator when there is no raw value. Its
     * rotation is fixed per metric.
     */
    lateinit var emptyCalvoZoProgressIndicator: ImageView
    lateinit var arrowImage: ImageView
    /**
     * Rebuilt from scratch by addSwimChartLegends on each bindSwimGraph call that shows the chart.
     */
    lateinit var swimChartLegends: LinearLayout
    lateinit var swimChart: SVGImageView
    /**
     * Horizontal bar used only by headToNeutralTimeAvg. Its indicator is positioned by
     * translationX instead of rotation.
     */
    lateinit var calvoZoHorizontalProgressBar: ImageView
    lateinit var calvoZoHorizontalProgressIndicator: ImageView

    // #endregion

    // #region Learn More Header
    lateinit var learnMoreHeaderTitle: TextView
    lateinit var learnMoreHeaderDesc: TextView
    /**
     * Label and style depend on a stored preference; see updateLearnMoreButton.
     */
    lateinit var learnMoreButton: FormButtonPrimary
    /**
     * The only learn-more header content left visible in the averaged view once two or more swims
     * count toward the average.
     */
    lateinit var viewTrendButton: FormButtonPrimary
    // #endregion

    // #region Recent Trend Header
    lateinit var recentTrendHeaderScoreArrow: ImageView
    /**
     * Opens the score trend the same way as viewTrendButton.
     */
    lateinit var recentTrendButton: FormButtonPrimary
    /**
     * Gets a new ImprovementTipsAdapter each time the recent-trend header shows an arrow.
     */
    lateinit var improvementReasonRecyclerView: RecyclerView
    // #endregion

    // #region Learn More Tile
    lateinit var learnMoreTileButton: FormButtonPrimary
    lateinit var learnMoreTitleText: TextView
    lateinit var learnMoreDescText: TextView
    lateinit var learnMoreThumbnailImage: ImageView

    // #endregion

    // #region Module Header
    lateinit var moduleProgressBar: ProgressBar
    lateinit var moduleTitleText: TextView
    lateinit var moduleScoreText: TextView
    lateinit var moduleSubtitleText: TextView
    lateinit var moduleAvgArrow: ImageView
    lateinit var moduleAvgText: TextView
    // #endregion

    // #region List

    lateinit var listTitleText: TextView
    lateinit var listRecyclerView: RecyclerView
    lateinit var listProgressBar: ProgressBar
    // #endregion

    // #region Activity Header

    lateinit var activityHeaderBg: ConstraintLayout
    lateinit var activityHeaderCard: CardView
    lateinit var activityFormLogoImage: ImageView
    lateinit var activityFormScore: TextView
    lateinit var activityIndicatorImage: ImageView
    lateinit var activityProgressBarBg: View
    lateinit var activityProgressBar: ProgressBar
    /**
     * Visible only when the metric has a percentile.
     */
    lateinit var scoreByLengthButton: FormButtonPrimary
    lateinit var activityProgressGroup: Group

    // #endregion

    lateinit var contentRecyclerView: RecyclerView
    lateinit var contentProgressBar: ProgressBar

    /**
     * Registered as a field initialiser so the launcher exists before the fragment is created, as
     * the Activity Result API requires. The result is only logged.
     */
    private val videoLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            AppLogger.logVerbose(TAG, "Video returned")
        }

    /**
     * Fails fast with a RuntimeException if the host does not implement the interactor, so later
     * calls can use the lateinit field without checks.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is BaseSolteNexFragmentInteractor) {
            baseSolteNexFragmentInteractor = context
        } else {
            throw RuntimeException(
                "$context must implement BaseSolteNexFragmentInteractor"
            )
        }
    }

    /**
     * Registers a menu provider bound to this fragment's lifecycle. It is active only while the
     * fragment is RESUMED and is removed automatically afterwards.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requireActivity().addMenuProvider(
            EmptyMenuProvider(),
            this,
            Lifecycle.State.RESUMED
        )
    }

    /**
     * Caches every view reference once and wires four fixed click listeners. The learn-more tile
     * button is wired later in bindLearnMoreTile.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = BaseSolteNexBinding.inflate(inflater, container, false)

        rootLayout = binding.layoutBaseSolteNexRoot
        overallHeaderLayoutBinding = binding.layoutBaseSolteNexOverallHeader
        overallHeaderLayout = overallHeaderLayoutBinding.root
        headerProgressView = overallHeaderLayoutBinding.progressSolteNexHeader
        formLogoImage = overallHeaderLayoutBinding.imageSolteNexHeaderTitle
        scoreText = overallHeaderLayoutBinding.textSolteNexHeaderScore
        arrowImage = overallHeaderLayoutBinding.imageSolteNexHeaderScoreArrow
        levelText = overallHeaderLayoutBinding.textSolteNexHeaderLevel
        levelKeyText = overallHeaderLayoutBinding.textSolteNexHeaderLevelText
        nextLevelValueText = overallHeaderLayoutBinding.textSolteNexHeaderNextLevelValue
        nextLevelText = overallHeaderLayoutBinding.textSolteNexHeaderNextLevel
        rollingAvgDiff = overallHeaderLayoutBinding.textSolteNexHeaderScoreDiff
        lastFiveSwimText = overallHeaderLayoutBinding.textSolteNexHeaderLastFiveSwim

        activityHeaderLayoutBinding = binding.layoutBaseSolteNexActivityHeader
        activityHeaderLayout = activityHeaderLayoutBinding.root
        activityHeaderCard = activityHeaderLayoutBinding.cardSolteNexActivityHeader
        activityHeaderBg = activityHeaderLayoutBinding.layoutBaseSolteNexActivityHeaderBg
        activityFormLogoImage = activityHeaderLayoutBinding.imageSolteNexActivityHeaderLogo
        activityFormScore = activityHeaderLayoutBinding.textSolteNexActivityHeaderScore
        activityIndicatorImage = activityHeaderLayoutBinding.imageSolteNexActivityHeaderIndicator
        activityProgressBarBg = activityHeaderLayoutBinding.viewSolteNexActivityHeaderBg
        activityProgressGroup = activityHeaderLayoutBinding.groupSolteNexActivityHeaderProgress
        activityProgressBar = activityHeaderLayoutBinding.progressSolteNexActivityHeader
        scoreByLengthButton = activityHeaderLayoutBinding.buttonSolteNexActivityHeaderScoreLength

        calvoZoHeaderBinding = binding.layoutBaseSolteNexCalvoZoHeader
        calvoZoHeader = calvoZoHeaderBinding.root
        calvoZoHeaderLayoutInfo = calvoZoHeaderBinding.layoutCalvoZoHeaderInfo
        calvoZoScoreArrow = calvoZoHeaderLayoutInfo.imageCalvoZoHeaderInfoScoreArrow
        calvoZoScoreText = calvoZoHeaderLayoutInfo.textCalvoZoHeaderInfoScore
        calvoZoDegreeText = calvoZoHeaderLayoutInfo.textCalvoZoHeaderInfoDegree
        calvoZoLevelText = calvoZoHeaderLayoutInfo.textCalvoZoHeaderInfoLevel
        calvoZoLevelDescText = calvoZoHeaderLayoutInfo.textCalvoZoHeaderInfoLevelDesc
        calvoZoLevelPoints = calvoZoHeaderLayoutInfo.textCalvoZoHeaderInfoLevelPoints
        calvoZoLevelPointsDesc = calvoZoHeaderLayoutInfo.textCalvoZoHeaderInfoLevelPointsDesc
        calvoZoScoreDiff = calvoZoHeaderLayoutInfo.textCalvoZoHeaderInfoScoreDiff
        calvoZoLastFiveSwims = calvoZoHeaderLayoutInfo.textCalvoZoHeaderInfoLastFiveSwims
        calvoZoInfoIcon = calvoZoHeaderLayoutInfo.imageCalvoZoHeaderInfoInfoIcon
        calvoZoHeaderTitle = calvoZoHeaderBinding.textCalvoZoFiveSwimAvg
        calvoZoProgressBar = calvoZoHeaderBinding.imageCalvoZoProgressBar
        calvoZoProgressIndicator = calvoZoHeaderBinding.imageCalvoZoIndicator
        emptyCalvoZoProgressIndicator = calvoZoHeaderBinding.imageCalvoZoIndicatorEmpty
        calvoZoHorizontalProgressBarLayoutBinding =
            calvoZoHeaderBinding.layoutCalvoZoHorizontalProgressIndicator
        calvoZoHorizontalProgressBarLayout = calvoZoHorizontalProgressBarLayoutBinding.root
        calvoZoHorizontalProgressBar =
            calvoZoHorizontalProgressBarLayoutBinding.imageCalvoZoHorizontalProgressProgressBar
        calvoZoHorizontalProgressIndicator =
            calvoZoHorizontalProgressBarLayoutBinding.imageCalvoZoHorizontalProgressIndicator

        swimChartLegends = activityHeaderLayoutBinding.layoutSolteNexActivityHeaderSwimChartLegend
        swimChart = activityHeaderLayoutBinding.imageSolteNexActivityHeaderSwimChart

        learnMoreHeaderLayoutBinding = binding.layoutBaseSolteNexLearnMoreHeader
        learnMoreHeaderLayout = learnMoreHeaderLayoutBinding.root
        learnMoreHeaderTitle = learnMoreHeaderLayoutBinding.textSolteNexLearnMoreHeaderTitle
        learnMoreHeaderDesc = learnMoreHeaderLayoutBinding.textSolteNexLearnMoreHeaderDesc
        learnMoreButton = learnMoreHeaderLayoutBinding.bttnSolteNexLearnMoreHeaderLearnMore
        viewTrendButton = learnMoreHeaderLayoutBinding.bttnSolteNexLearnMoreHeaderViewTrend

        recentTrendHeaderLayoutBinding = binding.layoutBaseSolteNexRecentTrendHeader
        recentTrendHeaderLayout = recentTrendHeaderLayoutBinding.root

        recentTrendHeaderScoreArrow = recentTrendHeaderLayoutBinding.imageSolteNexRecentTrendHeaderScoreArrow
        recentTrendButton = recentTrendHeaderLayoutBinding.bttnSolteNexRecentTrendHeaderViewTrend
        improvementReasonRecyclerView = recentTrendHeaderLayoutBinding.recyclerSolteNexRecentTrendHeader

        learnMoreTileLayoutBinding = binding.layoutBaseSolteNexLearnMoreTile
        learnMoreTileLayout = learnMoreTileLayoutBinding.root
        learnMoreThumbnailImage = learnMoreTileLayoutBinding.imageSolteNexLearnMoreTileThumbnail
        learnMoreTitleText = learnMoreTileLayoutBinding.textSolteNexLearnMoreTileTitle
        learnMoreDescText = learnMoreTileLayoutBinding.textSolteNexLearnMoreTileDesc
        learnMoreTileButton = learnMoreTileLayoutBinding.bttnSolteNexLearnMoreTileCta

        moduleHeaderLayout = binding.layoutBaseSolteNexModuleHeader
        moduleProgressBar = moduleHeaderLayout.progressSolteNexModuleHeader
        moduleTitleText = moduleHeaderLayout.textSolteNexModuleHeaderTitle
        moduleScoreText = moduleHeaderLayout.textSolteNexModuleHeaderScore
        moduleSubtitleText = moduleHeaderLayout.textSolteNexModuleHeaderSubtitle
        moduleAvgText = moduleHeaderLayout.textSolteNexModuleHeaderAvg
        moduleAvgArrow = moduleHeaderLayout.imageSolteNexModuleHeaderAvgArrow

        topPriorityLayout = binding.layoutBaseSolteNexTopPriority

        listLayout = binding.layoutBaseSolteNexList
        listTitleText = listLayout.textSolteNexListTitle
        listRecyclerView = listLayout.recyclerViewSolteNexList
        listProgressBar = listLayout.progressBarSolteNexList

        contentRecyclerView = binding.recyclerViewBaseSolteNexContent
        contentProgressBar = binding.progressBarBaseSolteNexContent

        // The learn-more button tracks an analytics event before navigating. Both trend buttons
        // share openScoreTrend.
        learnMoreButton.setOnClickListener { trackAndOpenLearnMore() }
        viewTrendButton.setOnClickListener { openScoreTrend() }
        recentTrendButton.setOnClickListener { openScoreTrend() }
        calvoZoInfoIcon.setOnClickListener { showHeadPitchInfoDialog() }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The fragment itself is passed three times, once for each listener role the adapter
        // takes. The list starts empty.
        contentAdapter =
            CollectionSectionAdapter(emptyList(), 100, this, this, this)
        contentRecyclerView.apply {
            // The layout manager is created from the RecyclerView's own context inside apply.
            layoutManager = LinearLayoutManager(context)
            adapter = contentAdapter
        }
    }

    /**
     * Creates the presenter that getLifecycleHelper returns, so it has to run before that getter
     * is used.
     */
    override fun initPresenter() {
        this.baseSolteNexPresenter = SolteNexPresenter(this)
    }

    /**
     * Returns the presenter created in initPresenter.
     */
    override fun getLifecycleHelper(): Presenter = baseSolteNexPresenter

    override fun setSolteNexMetricsList(solteNexMetricsList: List<SolteNexMetrics>) {
        this.solteNexMetricsList = solteNexMetricsList
    }

    /**
     * Stores the graph images and rebinds every section. The images are drawn only in the
     * single-swim view, the only mode in which bindSwimGraph runs.
     */
    override fun onFormScoreSwimGraphLoaded(formScoreSwimGraph: FormScoreSwimTileImages) {
        formScoreSwimTileImages = formScoreSwimGraph
        refreshUi()
    }

    /**
     * Sets the root's bottom margin to the reported height in pixels.
     */
    override fun onIndicatorHeightChanged(indicatorHeight: Int) {
        MarginUtils.setBottomMargin(rootLayout, indicatorHeight)
    }

    /**
     * The message goes to the host's debug log.
     */
    override fun onDebugLog(debugLogMessage: String?) {
        baseSolteNexFragmentInteractor.showDebugLog(debugLogMessage)
    }

    /**
     * Forwards to the interactor, whose default implementation enables swiping only when isAdded
     * is true.
     */
    override fun onBookmarkStatusChanged(isAdded: Boolean) {
        baseSolteNexFragmentInteractor.onBookmarkChanged(isAdded)
    }

    /**
     * Adding passes only the workout id to the presenter, while removing passes the whole
     * WorkoutDetails.
     */
    override fun onWorkoutBookmarkChanged(
        isAdding: Boolean,
        workoutDetails: WorkoutDetails
    ) {
        if (isAdding) {
            baseSolteNexPresenter.addBookmark(workoutDetails.id)
        } else {
            baseSolteNexPresenter.removeBookmark(workoutDetails)
        }
    }

    /**
     * A failed add is only logged; no message is shown to the user.
     */
    override fun onAddBookmarkError() {
        AppLogger.logError(TAG, "addBookmark failed")
    }

    /**
     * Sends one of two screen events with matching keys. For example, a plan at index 2 sends
     * plan_collection_tile with collection_index 2, plan_from_collection and plan_id, while a
     * workout sends workout_collection_tile with workout_ prefixed keys.
     */
    override fun trackCollectionItem(
        collectionIndex: Int,
        collectionName: String,
        workoutId: String,
        isPlan: Boolean
    ) {
        if (isPlan) {
            AnalyticsTracker.trackScreenEvent(
                activity,
                "plan_collection_tile",
                Properties().apply {
                    putValue("collection_index", collectionIndex)
                    putValue("plan_from_collection", collectionName)
                    putValue("plan_id", workoutId)
                }
            )
        } else {
            AnalyticsTracker.trackScreenEvent(
                activity,
                "workout_collection_tile",
                Properties().apply {
                    putValue("collection_index", collectionIndex)
                    putValue("workout_from_collection", collectionName)
                    putValue("workout_id", workoutId)
                }
            )
        }
    }

    /**
     * A failed removal is only logged.
     */
    override fun onRemoveBookmarkError() {
        AppLogger.logError(TAG, "removeBookmark failed")
    }

    override fun onViewMoreClicked() {
        baseSolteNexFragmentInteractor.openTrendDetails()
    }

    /**
     * Collections opened from this screen are always treated as non-plans, and the fragment's
     * screenName is used as the event name.
     */
    override fun onCollectionClicked(dalleRen: CollectionConfig) {
        baseSolteNexFragmentInteractor.openCollection(dalleRen, false, screenName)
    }

    /**
     * The isAdded check is needed because Fragment.getString requires an attached context and
     * throws otherwise. When the fragment is detached, the tap is ignored.
     */
    override fun onTipSelected(dialogTitle: String, dialogMessage: String) {
        if (isAdded) {
            val string = getString(StringResourceIds.generic_okay)
            showAlertDialog(dialogTitle, dialogMessage, string)
        }
    }

    /**
     * The interactor expects a list, so the single drill is wrapped in a new one-element list.
     */
    override fun onDrillClicked(workoutDrill: WorkoutDrill) {
        val list = ArrayList<WorkoutDrill>()
        list.add(workoutDrill)
        baseSolteNexFragmentInteractor.addWorkoutDrills(list)
    }

    override fun onWorkoutBookmarkRemoved(workoutDetails: WorkoutDetails) {
        super.onWorkoutBookmarkRemoved(workoutDetails)
    }

    /**
     * Uses "", -1 and "" to mean the workout was not opened from a collection.
     */
    override fun onWorkoutClicked(workoutDetails: WorkoutDetails) {
        onWorkoutOpened(workoutDetails, "", -1, "")
    }

    override fun onWorkoutOpened(
        workoutDetails: WorkoutDetails,
        workoutFromCollection: String,
        collectionIndex: Int,
        collectionName: String
    ) {
        baseSolteNexFragmentInteractor.openWorkout(
            workoutDetails,
            workoutFromCollection,
            collectionIndex,
            collectionName
        )
    }

    /**
     * All four colour getters share one rule: only the averaged view of normalizedSwimdexAvg gets
     * the calming-grey palette (elevation9 here). Every other case, including any single-swim
     * view, gets the elevation palette (textSecondary here).
     */
    private fun getLevelTextColor(): Int {
        if (isThisSwim || solteNexMetrics.lookupName != "normalizedSwimdexAvg")
            return ColorIds.textSecondary
        return ColorIds.elevation9
    }

    /**
     * elevation0 by default; calmingGrey900 for the averaged Form Score view. refreshUi uses this
     * for the root background.
     */
    private fun getSegmentColor(): Int {
        if (isThisSwim || solteNexMetrics.lookupName != "normalizedSwimdexAvg") {
            return ColorIds.elevation0
        }

        return ColorIds.calmingGrey900
    }

    /**
     * Inner circle colour for the header progress view, by the same rule.
     */
    private fun getInnerCircleColor(): Int {
        if (isThisSwim || solteNexMetrics.lookupName != "normalizedSwimdexAvg") {
            return ColorIds.elevation24
        }

        return ColorIds.calmingGrey600
    }

    /**
     * Progress colour. It is also used as the background of the overall and learn-more headers.
     */
    private fun getProgressColor(): Int {
        if (isThisSwim || solteNexMetrics.lookupName != "normalizedSwimdexAvg") {
            return ColorIds.elevation7
        }
        return ColorIds.calmingGrey900
    }

    /**
     * Rebinds every section from solteNexMetrics. The swim graph and recent-trend header are
     * bound only in single-swim mode and otherwise keep their previous state.
     */
    fun refreshUi() {
        // Every section is bound from this one snapshot of solteNexMetrics.
        val metrics = this.solteNexMetrics
        rootLayout.setBackgroundColor(AppResources.getColor(getSegmentColor()))
        // bindCalvoZoMetric runs first because it decides which header layouts are visible;
        // bindArrowsAndDiffs then fills views inside them.
        bindCalvoZoMetric(metrics)
        bindArrowsAndDiffs(metrics)
        bindLearnMoreHeader()
        // Overview tiles are looked up by lookupName, using "" when it is null. Only the first
        // tile is used. An empty list yields null, which hides the learn-more tile.
        val lt = SkillEducationContent.getOverviewTiles(
            metrics.lookupName ?: ""
        )

        // isThisSwim is passed as cameFromActivities, so the tile can appear only in the averaged
        // view.
        bindLearnMoreTile(
            metrics,
            metrics.numOfSwimsUsedInAvg,
            isThisSwim,
            lt.firstOrNull() as EducationTileContent?
        )


        if (isThisSwim) {
            bindSwimGraph(metrics)
            updateRecentTrendHeader(metrics)
        }
    }

    /**
     * Starts GONE and decides visibility from the score and the swim count. No score or zero swims
     * shows explanatory text. Exactly one swim shows the swim-to-unlock title. Two or more swims
     * hide the header in the single-swim view, but show only viewTrendButton in the averaged view.
     * For example, averaged with a score and 3 swims gives only the trend button.
     */
    private fun bindLearnMoreHeader() {
        learnMoreHeaderLayout.visibility = GONE
        learnMoreHeaderLayout.setBackgroundColor(
            AppResources.getColor(
                getProgressColor()
            )
        )
        // Either missing data condition leads to the explanatory title and description.
        if (solteNexMetrics.getScore(this.isThisSwim) == null || solteNexMetrics.numOfSwimsUsedInAvg == 0) {
            learnMoreHeaderLayout.visibility = VISIBLE

            // The single-swim view uses a triple medium margin and the averaged view uses 1dp. The
            // averaged Form Score view gives null, which leaves the existing margin untouched.
            val topMargin = if (isThisSwim) {
                AppResources.getDimension(DimenIds.formLayoutMediumTripleMargin)
            } else {
                if (solteNexMetrics.lookupName != "normalizedSwimdexAvg") {
                    DensityUtils.dpToPx(1f)
                } else {
                    null
                }
            }
            if (topMargin != null) {
                MarginUtils.setTopMargin(learnMoreHeaderLayout, topMargin.toInt())
            }

            // The two pacing metrics use the same description string with a different article
            // before the metric name: "an" here and "a" for multiIntervalPacingAvg.
            if (solteNexMetrics.lookupName == "singleIntervalPacingAvg") {
                learnMoreHeaderTitle.text =
                    AppResources.getString(StringResourceIds.calvoZo_learnMore_intervalPacingTitle)

                learnMoreHeaderDesc.text = if (isThisSwim) {
                    AppResources.getFormattedString(
                        StringResourceIds.calvoZo_learnMore_swim_pacingDesc,
                        "an " + solteNexMetrics.name
                    )
                } else {
                    AppResources.getFormattedString(
                        StringResourceIds.calvoZo_learnMore_overall_pacingDesc,
                        solteNexMetrics.name.toString()
                    )
                }
            } else if (solteNexMetrics.lookupName == "multiIntervalPacingAvg") {
                learnMoreHeaderTitle.text =
                    AppResources.getString(StringResourceIds.calvoZo_learnMore_setPacingTitle)

                learnMoreHeaderDesc.text = if (isThisSwim) {
                    AppResources.getFormattedString(
                        StringResourceIds.calvoZo_learnMore_swim_pacingDesc,
                        "a " + solteNexMetrics.name
                    )
                } else {
                    AppResources.getFormattedString(
                        StringResourceIds.calvoZo_learnMore_overall_pacingDesc,
                        solteNexMetrics.name.toString()
                    )
                }
            } else {
                // Any other metric uses the generic title. The single-swim Form Score gets a fixed
                // description; the rest have the metric name formatted in.
                if (isThisSwim) {
                    learnMoreHeaderTitle.text =
                        AppResources.getString(StringResourceIds.calvoZo_learnMore_swim_title)
                    learnMoreHeaderDesc.text = if (solteNexMetrics.lookupName == "normalizedSwimdexAvg") {
                        AppResources.getString(StringResourceIds.calvoZo_learnMore_swim_formScoreDesc)
                    } else {
                        AppResources.getFormattedString(
                            StringResourceIds.calvoZo_learnMore_swim_desc,
                            solteNexMetrics.name.toString()
                        )
                    }
                } else {
                    learnMoreHeaderTitle.text =
                        AppResources.getString(StringResourceIds.calvoZo_learnMore_overall_title)

                    learnMoreHeaderDesc.text = AppResources.getFormattedString(
                        StringResourceIds.calvoZo_learnMore_overall_desc,
                        solteNexMetrics.name.toString()
                    )
                }
            }
        } else {
            // Exactly one swim: the title asks for another swim, the description is hidden, and
            // the triple margin is applied in both views.
            if (solteNexMetrics.numOfSwimsUsedInAvg == 1) {
                learnMoreHeaderLayout.visibility = VISIBLE

                learnMoreHeaderDesc.visibility = GONE
                learnMoreHeaderTitle.text =
                    AppResources.getString(StringResourceIds.solteNex_formScore_learnMore_swimToUnlock)

                MarginUtils.setTopMargin(
                    learnMoreHeaderLayout,
                    AppResources.getDimension(DimenIds.formLayoutMediumTripleMargin)
                        .toInt()
                )
            } else if (solteNexMetrics.numOfSwimsUsedInAvg >= 2) {
                if (isThisSwim) {
                    learnMoreHeaderLayout.visibility = GONE
                } else {
                    learnMoreHeaderLayout.visibility = VISIBLE
                    learnMoreHeaderTitle.visibility = GONE
                    learnMoreHeaderDesc.visibility = GONE
                    learnMoreButton.visibility = GONE
                    viewTrendButton.visibility = VISIBLE
                }
                // Returns early, so updateLearnMoreButton runs only after the one-swim branch or
                // the remaining-count branch.
                return
            } else {
                // Any count not handled above keeps the header hidden.
                learnMoreHeaderLayout.visibility = GONE
            }
            updateLearnMoreButton()
        }
    }

    /**
     * Only the presence of the preference key matters, not its value. When the key exists, the
     * button gets the V2 text, a clear background and a colour-state-list text colour. Otherwise
     * only the text is set, and earlier styling is left as it was.
     */
    protected fun updateLearnMoreButton() {
        val button = learnMoreButton
        if (UserPreferences.getInstance().containsKey("hasClickedOnFormScoreLearnMore")) {
            button.text =
                AppResources.getString(StringResourceIds.solteNex_formScore_learnMore_buttonTextV2)
            button.background = AppResources.getDrawable(DrawableIds.btn_clear)
            button.setTextColor(AppResources.getColorStateList(DrawableIds.btn_blue_text_color_change))
        } else {
            button.text =
                AppResources.getString(StringResourceIds.solteNex_formScore_learnMore_buttonText)
        }
    }

    /**
     * Each dial metric picks a dial image, a needle rotation or a horizontal indicator position,
     * and adjusts its header layout. The shared tail after the when then applies the image and
     * rotation. Widths and offsets are fractions of the screen width in pixels.
     */
    private fun bindCalvoZoMetric(metrics: SolteNexMetrics) {
        val screenWidth =
            AppResources.getResources().displayMetrics.widthPixels
        calvoZoHeaderTitle.text =
            if (isThisSwim) {
                AppResources.getString(StringResourceIds.activityDetail_solteNexTile_title_thisSwim)
            } else {
                AppResources.getString(StringResourceIds.activityDetail_solteNexTile_title_swimAvg)
            }

        // Defaults for metrics that set nothing. With no image the progress bar is hidden, and
        // with no rotation the empty needle shows unless showDefaultDial is false.
        var dialRotation: Float? = null
        var dialImage: Int? = null
        var showDefaultDial = true

        when (metrics.lookupName) {
            "peakHeadRollAvg" -> {
                calvoZoHeader.visibility = VISIBLE
                // The needle angle is 90 minus the clamped value. For example, a raw value of 85
                // gives 5°, and a raw value of 60 is clamped to 70 and gives 20°, the same angle
                // the empty needle uses below.
                val rawValue = metrics.getRawValue(isThisSwim)
                dialRotation = if (rawValue != null) {
                    val degrees = rawValue.toDouble()
                    // rolls below 70 degrees are drawn at 70
                    90 - (if (degrees < 70.0) 70f else degrees.toFloat())
                } else {
                    null
                }
                dialImage = if (isThisSwim) {
                    DrawableIds.peak_head_roll_swim_progress_bar
                } else {
                    DrawableIds.peak_head_roll_overall_progress_bar
                }

                val imageParam = calvoZoProgressIndicator.layoutParams
                // The needle image is 104% of the screen width and shifted left by 33%. On a
                // 1080px screen that is a width of 1123px and translationX of -356.4px. The empty
                // needle copies both.
                imageParam.width = (1.04 * screenWidth).toInt()
                val translation = -(screenWidth * 0.33).toFloat()
                calvoZoProgressIndicator.translationX = translation

                emptyCalvoZoProgressIndicator.layoutParams.width = imageParam.width
                emptyCalvoZoProgressIndicator.translationX = translation
                emptyCalvoZoProgressIndicator.rotation = 20f

                // Cloning the header's current constraints and applying them back changes only the
                // two vertical biases, both set to 0.69.
                val constraintSet = ConstraintSet()
                constraintSet.clone(calvoZoHeader)
                constraintSet.setVerticalBias(ViewIds.image_calvoZo_indicator, 0.69f)
                constraintSet.setVerticalBias(ViewIds.image_calvoZo_indicator_empty, 0.69f)
                constraintSet.applyTo(calvoZoHeader)

                calvoZoProgressIndicator.setImageResource(DrawableIds.peak_head_roll_progress_indicator)
                emptyCalvoZoProgressIndicator.setImageResource(DrawableIds.peak_head_roll_progress_indicator_empty)

                bindCalvoZoScore(metrics, false)
            }

            "headPitchAvg" -> {
                calvoZoHeader.visibility = VISIBLE
                val rawValue = metrics.getRawValue(isThisSwim)
                // The angle is 90 minus the raw value, with no clamping: a raw value of 30 gives
                // 60°. The empty needle sits at a fixed 56°.
                dialRotation = if (rawValue != null) {
                    (90 - rawValue.toDouble()).toFloat()
                } else {
                    null
                }

                dialImage = if (isThisSwim) {
                    DrawableIds.head_pitch_swim_progress_bar
                } else {
                    DrawableIds.head_pitch_overall_progress_bar
                }

                val imageParam = calvoZoProgressIndicator.layoutParams
                // Width 103% and shift -20% of the screen: on a 1080px screen that is 1112px wide
                // with translationX -216px.
                imageParam.width = (1.03 * screenWidth).toInt()
                val translation = -(screenWidth * 0.2).toFloat()
                calvoZoProgressIndicator.translationX = translation

                emptyCalvoZoProgressIndicator.layoutParams.width = imageParam.width
                emptyCalvoZoProgressIndicator.translationX = translation
                emptyCalvoZoProgressIndicator.rotation = 56f

                calvoZoProgressIndicator.setImageResource(DrawableIds.head_pitch_progress_indicator)
                emptyCalvoZoProgressIndicator.setImageResource(DrawableIds.head_pitch_progress_indicator_empty)

                val constraintSet = ConstraintSet()
                constraintSet.clone(calvoZoHeader)
                // For head pitch only, the title is pinned to the parent bottom and the dial to
                // the parent top with a triple medium margin. These changes are applied to the
                // same cloned constraints.
                constraintSet.connect(
                    ViewIds.text_calvoZo_fiveSwimAvg,
                    ConstraintSet.BOTTOM,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.BOTTOM
                )
                constraintSet.connect(
                    ViewIds.image_calvoZo_progressBar,
                    ConstraintSet.TOP,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.TOP
                )
                constraintSet.setMargin(
                    ViewIds.image_calvoZo_progressBar,
                    ConstraintSet.TOP,
                    AppResources.getDimension(DimenIds.formLayoutMediumTripleMargin)
                        .toInt()
                )
                constraintSet.applyTo(calvoZoHeader)

                bindCalvoZoScore(metrics, false)
            }

            "headToNeutralTimeAvg" -> {
                // Uses a static header image and the horizontal bar instead of a rotating needle.
                // dialRotation stays null and showDefaultDial is false, so both needles end up
                // hidden.
                dialImage = DrawableIds.time_to_neutral_header
                calvoZoHeader.visibility = VISIBLE
                calvoZoHorizontalProgressBarLayout.visibility = VISIBLE

                calvoZoHorizontalProgressBar.setImageResource(
                    if (isThisSwim) DrawableIds.time_to_neutral_swim_progress_bar else DrawableIds.time_to_neutral_progress_bar
                )

                val rawValue = metrics.getRawValue(isThisSwim)
                if (rawValue == null) {
                    calvoZoHorizontalProgressIndicator.visibility = GONE
                } else {
                    // Measuring first makes measuredWidth available before layout, which the
                    // centring offset needs.
                    calvoZoHorizontalProgressIndicator.measure(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    // the bar starts at 70 and centres the indicator on the value
                    val x = (screenWidth * 0.15) + ((70 - rawValue.toDouble()) * screenWidth * 0.014) -
                            calvoZoHorizontalProgressIndicator.measuredWidth / 2
                    // For example, with a 1000px screen and a 40px indicator, a raw value of 60
                    // gives 150 + 140 - 20 = 270px, and 70 gives 130px. Higher values move the
                    // indicator left, and measuredWidth / 2 uses integer division.
                    calvoZoHorizontalProgressIndicator.translationX = x.toFloat()
                    calvoZoHorizontalProgressIndicator.visibility = VISIBLE
                }

                // true makes bindCalvoZoScore format the raw value as a percent rather than
                // degrees.
                bindCalvoZoScore(metrics, true)
                showDefaultDial = false
            }

            "singleIntervalPacingAvg",
            "multiIntervalPacingAvg" -> {
                // Pacing metrics use the activity header in the single-swim view. In the averaged
                // view they use the overall score header without the logo and with the larger 72sp
                // score font.
                if (isThisSwim) {
                    bindActivityHeader()
                } else {
                    overallHeaderLayout.visibility = VISIBLE
                    formLogoImage.visibility = GONE
                    overallHeaderLayout.setBackgroundColor(
                        AppResources.getColor(
                            getProgressColor()
                        )
                    )
                    bindScoreSection(
                        metrics, getLevelTextColor(),
                        getProgressColor(),
                        getInnerCircleColor(),
                        true
                    )
                }
            }

            "normalizedSwimdexAvg" -> {
                // The Form Score average keeps the logo and uses the 64sp font. In the single-swim
                // view it uses the activity header, as pacing does.
                if (isThisSwim) {
                    bindActivityHeader()
                } else {
                    overallHeaderLayout.visibility = VISIBLE
                    overallHeaderLayout.setBackgroundColor(
                        AppResources.getColor(
                            getProgressColor()
                        )
                    )
                    bindScoreSection(
                        metrics, getLevelTextColor(),
                        getProgressColor(),
                        getInnerCircleColor(),
                        false
                    )
                }
            }
        }



        // Pacing, Form Score and unknown lookupNames set neither value. For them the dial image is
        // hidden and the empty needle is made visible inside calvoZoHeader, whose own visibility
        // this method does not change in those cases.
        if (dialImage != null) {
            calvoZoProgressBar.setImageResource(dialImage)
            calvoZoProgressBar.visibility = VISIBLE
        } else {
            calvoZoProgressBar.visibility = GONE
        }

        if (dialRotation != null) {
            calvoZoProgressIndicator.visibility = VISIBLE
            emptyCalvoZoProgressIndicator.visibility = GONE

            calvoZoProgressIndicator.rotation = dialRotation
        } else {
            emptyCalvoZoProgressIndicator.visibility =
                if (showDefaultDial) VISIBLE else GONE
            calvoZoProgressIndicator.visibility = GONE
        }
    }

    /**
     * Fills the overall header's score, level labels and circular progress. Colours are colour
     * resource ids, resolved here only for the level text and passed as ids to the progress view.
     */
    private fun bindScoreSection(
        metrics: SolteNexMetrics, levelTextColor: Int,
        segmentPaintColor: Int, innerCirclePaintColor: Int,
        useLargerFont: Boolean
    ) {
        val displayScore = metrics.getScore(isThisSwim)

        scoreText.text = displayScore?.toString()
            ?: AppResources.getString(StringResourceIds.doubleDash_empty_value)

        // TextView.setTextSize(float) takes scaled pixels, so these are sp values.
        scoreText.textSize = if (useLargerFont) 72f else 64f


        // Without a score both level labels are hidden, whatever the level.
        if (displayScore == null) {
            levelText.visibility = GONE
            levelKeyText.visibility = GONE
        } else {
            val level = metrics.level
            if (level != null) {
                levelText.setTextColor(AppResources.getColor(levelTextColor))

                levelText.text = AppResources.getFormattedString(
                    StringResourceIds.activityDetail_solteNexTile_level,
                    level.toString()
                )
                levelKeyText.text = metrics.levelText
            } else {
                levelText.visibility = GONE
                levelKeyText.visibility = GONE
            }
            levelKeyText.text = metrics.levelText
        }
        val progressView = headerProgressView
        progressView.setSegmentPaint(segmentPaintColor)
        progressView.setInnerCirclePaint(innerCirclePaintColor)
        // With a score, progress runs against metrics.maxValue. Without one, only the
        // dash-indicator flag is set to false.
        if (displayScore != null) {
            progressView.setProgressWithMax(displayScore.toFloat(), metrics.maxValue)
        } else {
            progressView.setContainDashIndicator(false)
        }

        // Segment angles are applied only when present; otherwise the progress view keeps its
        // previous angles.
        val angles =
            metrics.levelPercentileUpperbounds
        if (angles != null) {
            progressView.setSegmentAngles(angles)
        }
    }

    /**
     * Writes the signed difference between avg and rollingAvg. For example, 78 vs 74 gives "+4" in
     * green, 70 vs 74 gives "-4" in orange (the minus sign comes from toString), and equal values
     * give "0" in neutral2.
     */
    private fun bindRollingAverageDiff(
        metrics: SolteNexMetrics,
        lastFiveSwimText: TextView,
        rollingAvgDiff: TextView
    ) {
        val overallScore = metrics.avg
        val fiveSwimAvg = metrics.rollingAvg

        // In the single-swim view, or when either average is missing, both views become INVISIBLE
        // so the layout keeps their space.
        if (overallScore == null || fiveSwimAvg == null || isThisSwim) {
            lastFiveSwimText.visibility = INVISIBLE
            rollingAvgDiff.visibility = INVISIBLE
            return
        } else {
            val diff: String

            val colorResId: Int
            if (overallScore > fiveSwimAvg) {
                diff = "+" + (overallScore - fiveSwimAvg)
                colorResId = ColorIds.labelBackgroundGreen
            } else if (overallScore < fiveSwimAvg) {
                diff = (overallScore - fiveSwimAvg).toString()
                colorResId = ColorIds.alertOrange
            } else {
                diff = 0.toString()
                colorResId = ColorIds.neutral2
            }

            rollingAvgDiff.text = diff

            rollingAvgDiff.setTextColor(
                AppResources.getColor(colorResId)
            )
        }
    }

    /**
     * Fills the dial header's score, level and raw-value text. this.solteNexMetrics is the same
     * object as metrics when called from refreshUi.
     */
    private fun bindCalvoZoScore(metrics: SolteNexMetrics, setPercent: Boolean) {
        val displayScore = metrics.getScore(isThisSwim)

        if (this.solteNexMetrics.lookupName == "headPitchAvg" && this.isThisSwim) {
            calvoZoInfoIcon.visibility = VISIBLE
        } else {
            calvoZoInfoIcon.visibility = GONE
        }

        calvoZoScoreText.text = displayScore?.toString()
            ?: AppResources.getString(StringResourceIds.doubleDash_empty_value)

        // Without a score, the level, description, degree text and info icon are all hidden.
        if (displayScore == null) {
            calvoZoLevelText.visibility = GONE
            calvoZoLevelDescText.visibility = GONE
            calvoZoDegreeText.visibility = GONE
            calvoZoInfoIcon.visibility = GONE
        } else {
            // Level labels appear only in the averaged view and only when a level exists.
            if (!isThisSwim && metrics.level != null) {
                calvoZoLevelText.text = AppResources.getFormattedString(
                    StringResourceIds.activityDetail_solteNexTile_level,
                    metrics.level.toString()
                )
                calvoZoLevelDescText.text = metrics.levelText
            } else {
                calvoZoLevelText.visibility = GONE
                calvoZoLevelDescText.visibility = GONE
            }

            // The degree or percent text uses the raw value rather than the score, truncated
            // toward zero: 42.7 shows as 42.
            val score = metrics.getRawValue(isThisSwim)
            if (score == null) {
                calvoZoDegreeText.visibility = GONE
            } else {
                val degree = score.toDouble()
                calvoZoDegreeText.text = (if (setPercent)
                    AppResources.getFormattedString(
                        StringResourceIds.calvoZo_scoreDetails_percent,
                        degree.toInt()
                    )
                else
                    AppResources.getFormattedString(
                        StringResourceIds.calvoZo_scoreDetails_degree,
                        degree.toInt()
                    )
                    )
            }
        }
    }

    /**
     * Score-header metrics and dial metrics bind the same three parts into different view sets.
     * Any other lookupName binds nothing.
     */
    private fun bindArrowsAndDiffs(metrics: SolteNexMetrics) {
        when (metrics.lookupName) {
            "normalizedSwimdexAvg",
            "multiIntervalPacingAvg", "singleIntervalPacingAvg" -> {
                bindArrowImage(metrics, arrowImage)
                bindNextLevel(metrics, nextLevelValueText, nextLevelText)
                bindRollingAverageDiff(metrics, lastFiveSwimText, rollingAvgDiff)
            }

            "headPitchAvg", "peakHeadRollAvg", "headToNeutralTimeAvg" -> {
                bindArrowImage(metrics, calvoZoScoreArrow)
                bindRollingAverageDiff(metrics, calvoZoLastFiveSwims, calvoZoScoreDiff)
                bindNextLevel(metrics, calvoZoLevelPoints, calvoZoLevelPointsDesc)
            }
        }
    }

    /**
     * Shows the percentile gap to the next level and that level's number. For example, level 3
     * shows the text for level 4 with percentileToNextLevel. Level 5 or above, a missing level or
     * avg, or the single-swim view makes both views INVISIBLE.
     */
    private fun bindNextLevel(
        metrics: SolteNexMetrics,
        nextLevelValueText: TextView,
        nextLevelText: TextView
    ) {
        val currentLevel = metrics.level
        if (currentLevel != null) {
            val level = currentLevel.toInt()
            val score = metrics.avg
            if (score == null || isThisSwim) {
                nextLevelValueText.visibility = INVISIBLE
                nextLevelText.visibility = INVISIBLE
                return
            }

            if (level < 5) {
                nextLevelValueText.text = AppResources.getFormattedString(
                    StringResourceIds.solteNexHeader_nextLevelDiff,
                    metrics.percentileToNextLevel
                )

                nextLevelText.text = AppResources.getFormattedString(
                    StringResourceIds.solteNexHeader_nextLevel,
                    (level + 1).toString()
                )
            } else {
                nextLevelValueText.visibility = INVISIBLE
                nextLevelText.visibility = INVISIBLE
            }
        } else {
            nextLevelValueText.visibility = INVISIBLE
            nextLevelText.visibility = INVISIBLE
        }
    }

    /**
     * Compares avg with rollingAvg: equal values show the neutral icon, a higher avg shows a green
     * upright arrow, and a lower avg shows the same arrow in orange rotated 180°. A missing value,
     * a zero on either side, or the single-swim view hides the arrow.
     */
    private fun bindArrowImage(metrics: SolteNexMetrics, arrowImage: ImageView) {
        val currentScore = metrics.avg
        val previousScore = metrics.rollingAvg

        if (currentScore == null || previousScore == null) {
            arrowImage.visibility = INVISIBLE
        } else {
            arrowImage.visibility = VISIBLE

            if (currentScore == 0 || previousScore == 0 || isThisSwim) {
                arrowImage.visibility = INVISIBLE
                return
            }

            if (currentScore == previousScore) {
                arrowImage.setImageResource(DrawableIds.ic_trend_neutral)
            } else if (currentScore > previousScore) {
                arrowImage.setImageResource(DrawableIds.ic_arrow_up)
                arrowImage.setColorFilter(AppResources.getColor(ColorIds.labelBackgroundGreen))
                arrowImage.rotation = 0f
            } else if (currentScore < previousScore) {
                arrowImage.setImageResource(DrawableIds.ic_arrow_up)
                arrowImage.setColorFilter(AppResources.getColor(ColorIds.alertOrange))
                arrowImage.rotation = 180f
            } else {
                arrowImage.visibility = INVISIBLE
            }
        }
    }

    /**
     * The analytics event is sent only when lookupName exists, but navigation to learn-more always
     * happens.
     */
    private fun trackAndOpenLearnMore() {
        val metricLookupName = solteNexMetrics.lookupName
        if (metricLookupName != null) {
            AnalyticsTracker.trackEvent(
                AnalyticsTracker.SwimMetricNames.eventMetricKey(metricLookupName),
                AnalyticsTracker.SwimMetricNames.profileMetricKey(metricLookupName, isThisSwim),
                "learn_more_clicked"
            )
        }
        baseSolteNexFragmentInteractor.openLearnMore()
    }

    private fun showHeadPitchInfoDialog() {
        // Guarded so that the dialog is only shown while the fragment is attached.
        if (isAdded) {
            showDialog(
                AppResources.getString(StringResourceIds.calvoZo_headPitch_infoTitle),
                AppResources.getString(StringResourceIds.calvoZo_headPitch_infoDesc),
                AppResources.getString(StringResourceIds.generic_okay)
            )
        }
    }

    /**
     * Tracks a view_score_trend_clicked event when lookupName exists, then always opens the trend
     * screen, passing "" for a null lookupName.
     */
    private fun openScoreTrend() {
        val metricLookupName = solteNexMetrics.lookupName
        if (metricLookupName != null) {
            AnalyticsTracker.trackEvent(
                AnalyticsTracker.SwimMetricNames.eventMetricKey(metricLookupName),
                AnalyticsTracker.SwimMetricNames.profileMetricKey(metricLookupName, isThisSwim),
                "view_score_trend_clicked"
            )
        }
        baseSolteNexFragmentInteractor
            .openScoreTrendDetails(solteNexMetrics.lookupName ?: "")
    }

    /**
     * Shows the activity header and decides whether the swim chart appears. The chart needs the
     * feature flag, a percentile, a nonzero swim count, loaded tile images and a valid graph for
     * this lookupName; any failure hides the chart and legends.
     */
    private fun bindSwimGraph(metrics: SolteNexMetrics) {
        activityHeaderLayout.visibility = VISIBLE
        val hideSwimGraph =
            (metrics.percentile == null
                    || metrics.numOfSwimsUsedInAvg == 0)

        // The score-by-length button depends only on the percentile, independent of the chart
        // conditions.
        scoreByLengthButton.visibility = if (metrics.percentile == null) GONE else VISIBLE

        val featureFlags = UserPreferences.getInstance().featureFlags
        val isFormScoreFeatureEnabled = (featureFlags != null && featureFlags.formScoreSwimGraph)

        formScoreSwimTileImages?.let { tileImages ->
            if (isFormScoreFeatureEnabled && !hideSwimGraph && tileImages.hasValidSwimGraph(
                    metrics.lookupName
                )
            ) {
                swimChartLegends.visibility = VISIBLE
                // Cleared first so that repeated refreshes do not stack duplicate legend items.
                swimChartLegends.removeAllViews()
                addSwimChartLegends(swimChartLegends, metrics.lookupName)
                swimChart.visibility = VISIBLE
                swimChart.svgStringList =
                    tileImages.getSwimGraphDrawables(metrics.lookupName)
            } else {
                swimChartLegends.visibility = GONE
                swimChart.visibility = GONE
            }
        } ?: run {
            swimChartLegends.visibility = GONE
            swimChart.visibility = GONE
        }
    }

    /**
     * Compares this swim's percentile with the rolling average and needs at least two swims. For
     * example, a percentile of 80 against an average of 72 gives a green upright arrow and tips
     * for improving. Equal values show the neutral icon and use the not-improving tips.
     */
    private fun updateRecentTrendHeader(metrics: SolteNexMetrics) {
        val percentile: Int? = metrics.percentile
        val avg: Int? = metrics.rollingAvg
        if (percentile == null || metrics.numOfSwimsUsedInAvg < 2) {
            recentTrendHeaderLayout.visibility = GONE
        } else {
            recentTrendHeaderLayout.visibility = VISIBLE

            // A zero or missing value hides the arrow and tips, but the header itself stays
            // visible.
            if (percentile == 0 || avg == null || avg == 0) {
                recentTrendHeaderScoreArrow.visibility = GONE
                improvementReasonRecyclerView.visibility = GONE
            } else {
                val isImproving = percentile > avg
                if (percentile == avg) {
                    recentTrendHeaderScoreArrow.visibility = VISIBLE
                    recentTrendHeaderScoreArrow.setImageResource(DrawableIds.ic_trend_neutral)
                } else if (percentile > avg) {
                    recentTrendHeaderScoreArrow.visibility = VISIBLE
                    recentTrendHeaderScoreArrow.setColorFilter(AppResources.getColor(ColorIds.labelBackgroundGreen))
                    recentTrendHeaderScoreArrow.rotation = 0f
                } else if (percentile < avg) {
                    recentTrendHeaderScoreArrow.visibility = VISIBLE
                    recentTrendHeaderScoreArrow.setColorFilter(AppResources.getColor(ColorIds.alertOrange))
                    recentTrendHeaderScoreArrow.rotation = 180f
                } else {
                    recentTrendHeaderScoreArrow.visibility = GONE
                    improvementReasonRecyclerView.visibility = GONE
                    return
                }

                val metricLookupName = metrics.lookupName
                setupImprovementReasons(
                    isImproving,
                    if ((metricLookupName == null)) "" else metricLookupName
                )
            }
        }
    }

    /**
     * Each call builds a new adapter from the tips for the trend direction and metric, and makes
     * the list visible.
     */
    private fun setupImprovementReasons(isImproving: Boolean, metricLookupName: String) {
        val improvementTips = SkillEducationContent.getImprovementTips(isImproving, metricLookupName)

        improvementReasonAdapter = ImprovementTipsAdapter(improvementTips, this)
        improvementReasonRecyclerView.apply {
            visibility = VISIBLE
            adapter = improvementReasonAdapter
            layoutManager = LinearLayoutManager(context)
        }
    }

    /**
     * The tile appears only in the averaged view, for metrics whose display name is not "Form
     * Score", with a score, at least two swims and an education tile. Otherwise it is GONE.
     */
    private fun bindLearnMoreTile(
        metrics: SolteNexMetrics,
        numOfSwimsUsedInAvg: Int,
        cameFromActivities: Boolean,
        content: EducationTileContent?
    ) {
        if (cameFromActivities || metrics.name == "Form Score" || metrics.getScore(cameFromActivities) == null || numOfSwimsUsedInAvg < 2 || content == null) {
            learnMoreTileLayout.visibility = GONE
        } else {
            learnMoreTileLayout.visibility = VISIBLE
            // Glide.with(this) ties the image load to this fragment's lifecycle.
            Glide.with(this).load(content.thumbnailUrl).into(learnMoreThumbnailImage)
            learnMoreTitleText.text = AppResources.getFormattedString(
                StringResourceIds.solteNex_educationContent_learnMoreTileTitle,
                metrics.name ?: ""
            )

            // The description uses the metric name lowercased with Locale.ROOT, so the result does
            // not depend on the device language.
            learnMoreDescText.text = AppResources.getFormattedString(
                StringResourceIds.solteNex_educationContent_learnMoreTileDesc,
                metrics.name?.lowercase(Locale.ROOT) ?: ""
            )

            learnMoreTileButton.text = AppResources.getString(
                StringResourceIds.solteNex_formScore_learnMore_buttonTextV2
            )
            // Set on every bind and replacing the previous listener. Unlike learnMoreButton, this
            // opens learn-more without an analytics event.
            learnMoreTileButton.setOnClickListener { baseSolteNexFragmentInteractor.openLearnMore() }
        }
    }

    /**
     * Every handled metric gets the yellow Form Score legend first, then its own entry or entries.
     * The final item is flagged as last, so it gets no trailing padding. A null or unlisted
     * lookupName adds nothing.
     */
    private fun addSwimChartLegends(swimChartLegend: LinearLayout, metricLookupName: String?) {
        if (metricLookupName != null) when (metricLookupName) {
            "normalizedSwimdexAvg" -> {
                addLegendItem(
                    swimChartLegend,
                    DrawableIds.ic_yellow_stroke_line,
                    StringResourceIds.solteNex_swimChart_formScoreLegend,
                    false
                )
                addLegendItem(
                    swimChartLegend,
                    DrawableIds.ic_grey_stroke_line,
                    StringResourceIds.solteNex_swimChart_distancePerStrokeLegend,
                    false
                )
                addLegendItem(
                    swimChartLegend,
                    DrawableIds.ic_white_stroke_line,
                    StringResourceIds.solteNex_swimChart_strokeRateLegend,
                    true
                )
            }

            "peakHeadRollAvg" -> {
                addLegendItem(
                    swimChartLegend,
                    DrawableIds.ic_yellow_stroke_line,
                    StringResourceIds.solteNex_swimChart_formScoreLegend,
                    false
                )
                addLegendItem(
                    swimChartLegend,
                    DrawableIds.ic_white_stroke_line,
                    StringResourceIds.solteNex_swimChart_peakHeadRollLegend,
                    true
                )
            }

            "headPitchAvg" -> {
                addLegendItem(
                    swimChartLegend,
                    DrawableIds.ic_yellow_stroke_line,
                    StringResourceIds.solteNex_swimChart_formScoreLegend,
                    false
                )
                addLegendItem(
                    swimChartLegend,
                    DrawableIds.ic_white_stroke_line,
                    StringResourceIds.solteNex_swimChart_headPitchLegend,
                    true
                )
            }

            "headToNeutralTimeAvg" -> {
                addLegendItem(
                    swimChartLegend,
                    DrawableIds.ic_yellow_stroke_line,
                    StringResourceIds.solteNex_swimChart_formScoreLegend,
                    false
                )
                addLegendItem(
                    swimChartLegend,
                    DrawableIds.ic_white_stroke_line,
                    StringResourceIds.solteNex_swimChart_timeToNeutralLegend,
                    true
                )
            }
        }
    }

    /**
     * Builds one legend entry as a TextView with the icon as its start compound drawable, and
     * appends it with wrap-content size.
     */
    private fun addLegendItem(
        swimChartLegend: LinearLayout, iconId: Int,
        @StringRes textId: Int, last: Boolean
    ) {
        val icon = ImageUtil.getTintedDrawable(FormAndroid_Application.appContext, iconId, null)

        val tv = TextView(FormAndroid_Application.appContext)
        // All items except the last get 18dp of right padding to separate them.
        if (!last) {
            tv.setPadding(
                0, 0,
                DensityUtils.dpToPx(18f).toInt(),
                0
            )
        }
        // setTextAppearance also sets a text colour, so setTextColor has to come after it to take
        // effect.
        tv.setTextAppearance(Styles.ProximaNova_BottomNav)
        tv.setTextColor(AppResources.getColor(ColorIds.textTertiary))
        tv.text = AppResources.getString(textId)
        tv.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null)
        tv.compoundDrawablePadding = AppResources
            .getDimension(DimenIds.formLayoutSmallMargin).toInt()
        tv.gravity = Gravity.BOTTOM
        swimChartLegend.addView(
            tv,
            LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        )
    }

    /**
     * Fills the single-swim header: percentile text, background colours per metric, and a
     * horizontal needle whose bias is the percentile divided by 100.
     */
    private fun bindActivityHeader() {
        val metrics = this.solteNexMetrics

        activityHeaderLayout.visibility = VISIBLE
        activityHeaderCard.visibility = VISIBLE

        activityFormScore.text = metrics.percentile?.toString()
            ?: AppResources.getString(StringResourceIds.doubleDash_empty_value)

        activityHeaderLayout.setBackgroundColor(
            AppResources.getColor(ColorIds.elevation9)
        )


        val metricName = metrics.lookupName
        if (metricName != null) {
            // Only the pacing metrics and normalizedSwimdexAvg restyle the header; any other
            // lookupName keeps its previous colours and indicator image.
            when (metricName) {
                "singleIntervalPacingAvg",
                "multiIntervalPacingAvg" -> {
                    this.activityFormLogoImage.visibility = GONE
                    this.activityFormScore.textSize = 72f
                    this.activityIndicatorImage.setImageResource(DrawableIds.ic_needle_elevation_12)
                    this.activityHeaderBg.setBackgroundColor(
                        AppResources.getColor(ColorIds.elevation24)
                    )
                    this.activityProgressBarBg.setBackgroundColor(
                        AppResources.getColor(ColorIds.elevation12)
                    )
                }

                "normalizedSwimdexAvg" -> {
                    this.activityIndicatorImage.setImageResource(DrawableIds.ic_needle_calming_grey)
                    this.activityHeaderBg.setBackgroundColor(
                        AppResources.getColor(ColorIds.calmingGrey700)
                    )
                    this.activityProgressBarBg.setBackgroundColor(
                        AppResources.getColor(ColorIds.calmingGrey900)
                    )
                }
            }
        }

        val defaultScore = metrics.percentile
        if (defaultScore != null) {
            // Dividing by 100f gives a float bias: a percentile of 65 gives 0.65, 0 puts the
            // needle at the far left and 100 at the far right.
            val dialBias = defaultScore.toInt() / 100f

            this.activityProgressGroup.visibility = VISIBLE
            this.activityProgressBar.progress = 100
            this.activityIndicatorImage.visibility = VISIBLE
            val constraintSet = ConstraintSet()
            // Cloning the current constraints of activityHeaderBg means only the indicator's
            // horizontal bias changes.
            constraintSet.clone(this.activityHeaderBg)
            constraintSet.setHorizontalBias(
                ViewIds.image_solteNexActivityHeader_indicator,
                dialBias
            )
            constraintSet.applyTo(this.activityHeaderBg)
        } else {
            // With no percentile the needle is hidden. The progress group stays visible for pacing
            // metrics but is hidden for Form Score.
            this.activityProgressGroup.visibility =
                if ((metrics.lookupName == "normalizedSwimdexAvg")) GONE else VISIBLE
            this.activityIndicatorImage.visibility = GONE
        }
    }

    /**
     * Opens a video in an external viewer. A null uri is ignored, and any launch failure, such as
     * no app to handle it, goes to showError.
     */
    override fun openVideoUri(uri: Uri?) {
        if (uri != null) {
            val intent = Intent(Intent.ACTION_VIEW)
            // setFlags replaces all existing flags with the read-URI grant, so the receiving app
            // can read the content uri.
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            intent.putExtra(MediaStore.EXTRA_FINISH_ON_COMPLETION, false)
            // setDataAndType is used because setData alone would clear the MIME type.
            intent.setDataAndType(uri, "video/*")

            try {
                videoLauncher.launch(intent)
            } catch (e: Exception) {
                showError(e)
            }
        }
    }

    /**
     * Provides no menu items.
     */
    private class EmptyMenuProvider : MenuProvider {
        override fun onCreateMenu(
            menu: Menu,
            menuInflater: MenuInflater
        ) {
        }

        /**
         * Returning false reports the item as not handled, so other providers receive the
         * selection.
         */
        override fun onMenuItemSelected(menuItem: MenuItem): Boolean = false
    }

    companion object {
        /**
         * Simple class name used as the log tag by the logging calls above.
         */
        private val TAG: String = SolteNexFragment::class.java.simpleName
    }
}
