package app.cyvevex

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import app.base.BaseFragment
import app.base.CarouselCallbacks
import app.base.Presenter
import app.resources.DimenIds
import app.resources.DrawableIds
import app.ui.binding.CyveVexBinding
import com.lorvitia.formandroid.adapter.workouts.WorkoutDrillContentsAdapter
import com.lorvitia.formandroid.model.genericcontent.Content
import com.lorvitia.formandroid.model.workouts.WorkoutDrill
import com.lorvitia.formandroid.util.AnalyticsTracker
import com.lorvitia.formandroid.view.dashboard.DashboardNavigator
import com.segment.analytics.Properties

/**
 * Shows the contents of the selected drills in a paged carousel. The carousel is built only once
 * every drill has reported its content.
 */
class CyveVexFragment : BaseFragment(), CyveVexView, CarouselCallbacks, WorkoutDrillContentsAdapter.DrillInstructionsListener {

    interface CyveVexInteractor : DashboardNavigator

    private lateinit var interactor: CyveVexInteractor
    private lateinit var presenter: CyveVexPresenterContract
    private lateinit var binding: CyveVexBinding

    private lateinit var toolbar: View
    private lateinit var carouselViewPager: ViewPager2
    private lateinit var nextButton: ImageView
    private lateinit var tabOneImage: ImageView
    private lateinit var tabTwoImage: ImageView
    private lateinit var previousButton: ImageView
    private lateinit var dismissButton: ImageView

    private var carouselAdapter: WorkoutDrillContentsAdapter? = null

    private var workoutDrills : List<WorkoutDrill> = listOf()
    private val drillContents: java.util.ArrayList<Content> = arrayListOf()

    companion object {
        val TAG: String = CyveVexFragment::class.java.simpleName

        // The metricId entry is written only when metricId is non-null, so readers must treat the
        // key as optional.
        fun newInstance(workoutDrills: ArrayList<WorkoutDrill>, metricId : Int?): Fragment {
            val fragment: Fragment = CyveVexFragment()
            val bundle = Bundle()
            bundle.putParcelableArrayList("workoutDrill", workoutDrills)
            metricId?.let {
                bundle.putInt("metricId",
                    metricId)
            }
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * The position must be a valid index into workoutDrills. The contents are put in drill order
     * before the carousel is built, so the page at a position shows that drill.
     */
    /** The selected drill's properties, which trackDrillSelected keeps as screenProperties. */
    private val trackingProperties: Properties?
        get() = screenProperties

    private fun trackDrillSelected(position : Int) {
        val drillProperties = Properties()
        drillProperties.putValue("workout_drill_type", AnalyticsTracker.DrillTypes.drillKey(workoutDrills[position].type))
        drillProperties.putValue("workout_drill_progression", workoutDrills[position].progressionLevel)
        screenProperties = drillProperties
    }

    private fun closeCyveVex() {
        goBack()
    }

    /**
     * Jumps the carousel to the second page and highlights [tabTwoImage]
     */
    private fun showTabTwo() {
        // Passing false jumps to the page without animation. The tab controls only ever address
        // pages 0 and 1.
        carouselViewPager.setCurrentItem(1, false)
        setTabSelected(false)
    }

    /**
     * Jumps the carousel to the first page and highlights [tabOneImage]
     */
    private fun showTabOne() {
        carouselViewPager.setCurrentItem(0, false)
        setTabSelected(true)
    }

    /**
     * Updates the navigation buttons and tab images for the page being shown
     * @param tabOneSelected true when the first page is shown
     */
    private fun setTabSelected(tabOneSelected : Boolean) {
        if (tabOneSelected) {
            hideView(previousButton)
            showView(nextButton)
            tabOneImage.setBackgroundResource(DrawableIds.tab_one_selected)
            tabTwoImage.setBackgroundResource(DrawableIds.tab_two)
        } else {
            showView(previousButton)
            makeInvisible(nextButton)
            tabOneImage.setBackgroundResource(DrawableIds.tab_one)
            tabTwoImage.setBackgroundResource(DrawableIds.tab_two_selected)
        }
    }

    /**
     * Creates the carousel for a given list of drill contents
     * @param drillContents the list of the all the drill contents returned from the repository
     */
    private fun setupCarousel(drillContents: List<Content>) {
        carouselAdapter = WorkoutDrillContentsAdapter(drillContents, this)

        carouselViewPager.adapter = carouselAdapter
        showView(carouselViewPager)
        // The page-change callback is registered after the adapter is set, so the first page is
        // not reported by it. It is tracked here instead.
        trackDrillSelected(0)
         /*
            With a single drill there is nothing to page through,
            so the navigation buttons and tabs are hidden.
         */
        if (workoutDrills.size == 1) {
            hideView(nextButton)
            hideView(previousButton)
            hideView(tabOneImage)
            hideView(tabTwoImage)
        } else {
            showView(nextButton)
            showView(previousButton)
            showView(tabOneImage)
            showView(tabTwoImage)

            // Registered only when there is more than one drill.
            carouselViewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageScrollStateChanged(state: Int) {
                    // Do nothing
                }

                override fun onPageScrolled(position: Int, positionOffset: Float, pixelOfColor: Int) {
                    // This fires on every frame of a drag, so the tab highlight follows the
                    // finger. Position 0 means the first page is shown. Any later page shows tab
                    // two.
                    setTabSelected(position== 0)
                }

                override fun onPageSelected(position: Int) {
                    trackDrillSelected(position)
                    // Each settled page sends a screen event with that drill's properties.
                    trackScreen(screenName, trackingProperties)
                }
            })
        }
    }

    fun setupToolbar() {
        setViewHeightWithStatusBar(toolbar, resources.getDimension(DimenIds.formAppBarHeight), statusBarHeight)
    }
    override fun initPresenter() {
        presenter = CyveVexPresenter(this)
    }

    override fun getLifecycleHelper(): Presenter {
        return presenter
    }

    /**
     * Contents arrive asynchronously in completion order, so once all are in they are sorted into
     * drill order by the type and progression level that the presenter labels them with. The size
     * check stops the list growing past the number of drills. If any load fails, the count never
     * reaches workoutDrills.size and the carousel is never built.
     */
    override fun addCyveVex(cyveVex: Content) {
        // Add to the list of all loaded drill contents.
        if (drillContents.size < workoutDrills.size) drillContents.add(cyveVex)
            // Create the carousel view all contents have been loaded.
            if (drillContents.size == workoutDrills.size) {
                drillContents.sortBy { content -> workoutDrills.indexOfFirst { it.type == content.workoutDrillName && it.progressionLevel == content.workoutDrillProgressionLevel } }
                setupCarousel(drillContents)
            }
        }

    /**
     * A null uri is ignored.
     */
    override fun onLinkClicked(videoUri: Uri?) {
        videoUri?.let {
            val intent = Intent(Intent.ACTION_VIEW)
            // Lets the receiving player read the uri.
            intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            // The player stays open after playback ends.
            intent.putExtra(MediaStore.EXTRA_FINISH_ON_COMPLETION, false)
            intent.setDataAndType(videoUri, "video/*")
            try {
                startActivity(intent)
            } catch (exc: Exception) {
                showError(exc)
            }
        }
    }

    /**
     * The host activity must implement CyveVexInteractor, otherwise attaching fails with a
     * RuntimeException.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is CyveVexInteractor) {
            interactor = context
        } else {
            throw RuntimeException("Activity does not implement CyveVexFragmentInteractor")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(false)
        screenName = "workout_details_drill"

        // Get the selected drills and presenters to load them.
        val drills = if (Build.VERSION.SDK_INT >= 33) {
            arguments?.getParcelableArrayList("workoutDrill", WorkoutDrill::class.java)
        } else {
            @Suppress("DEPRECATION")
            arguments?.getParcelableArrayList<WorkoutDrill>("workoutDrill")
        }

        // Without arguments no content is requested and the carousel stays hidden.
        drills?.let {
            workoutDrills = it
            it.forEach { drill -> presenter.loadCyveVex(drill) }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = CyveVexBinding.inflate(inflater, container, false)

        toolbar = binding.viewCyveVexStatusBar
        carouselViewPager = binding.pagerDrillCarousel
        nextButton = binding.imageDrillCarouselNext
        tabOneImage = binding.imageDrillCarouselTabOne
        tabTwoImage = binding.imageDrillCarouselTabTwo
        previousButton = binding.imageDrillCarouselPrevious
        dismissButton = binding.imageCyveVexDismiss

        // Previous and tab one both go to page 0. Next and tab two both go to page 1.
        previousButton.setOnClickListener { showTabOne() }
        tabOneImage.setOnClickListener { showTabOne() }
        nextButton.setOnClickListener { showTabTwo() }
        tabTwoImage.setOnClickListener { showTabTwo() }
        dismissButton.setOnClickListener { closeCyveVex() }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
    }
}
