/*
 * Shows the education screen for one skill metric as a RecyclerView list backed by
 * SolteNexAdapter. onCreateView reads the three arguments that newInstance stored. onViewCreated
 * then builds the adapter and finds the remote config entry whose name equals skillMetricName. It
 * gives that entry's drill and collection configs to the adapter and asks the presenter to load
 * the collection's workouts, which come back through showCollection. User actions raised by the
 * adapter are passed to the host activity, which must implement
 * SolteNexEducationFragmentInteractor, while bookmark changes go to the presenter.
 */
package com.lorvitia.formandroid.view.dashboard.soltenex.education

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter2.SolteNexAdapter
import app.base.Presenter
import app.bookmarks.BaseBookmarkFragment
import app.ui.binding.GenericRecyclerViewBinding
import com.lorvitia.formandroid.adapter.workouts.WorkoutListAdapter
import com.lorvitia.formandroid.model.genericcontent.DrillCollectionConfig
import com.lorvitia.formandroid.model.genericcontent.EducationCarouselContent
import com.lorvitia.formandroid.model.workouts.CollectionConfig
import com.lorvitia.formandroid.model.workouts.WorkoutDetails
import com.lorvitia.formandroid.model.workouts.WorkoutDrill
import com.lorvitia.formandroid.util.AnalyticsTracker
import com.lorvitia.formandroid.util.DensityUtils
import com.lorvitia.formandroid.util.RemoteConfigUtil
import com.lorvitia.formandroid.util.managers.UserPreferences
import com.lorvitia.formandroid.view.dashboard.DashboardNavigator

class SolteNexEducationFragment : BaseBookmarkFragment(), SolteNexEducationView,
    SolteNexAdapter.EducationListener, WorkoutListAdapter.WorkoutListListener,
    WorkoutListAdapter.CollectionClickListener {

    companion object {
        private val TAG = SolteNexEducationFragment::class.java.simpleName

        /**
         * Null metric names are stored as empty strings, and onCreateView reads back the same
         * three keys.
         */
        fun newInstance(cameFromActivity: Boolean, skillMetricName: String?, metricLookupName: String?): Fragment {
            val fragment = SolteNexEducationFragment()
            val args = Bundle()
            args.putBoolean("cameFromActivity", cameFromActivity)
            args.putString("skillMetricName", skillMetricName ?: "")
            args.putString("metricLookupName", metricLookupName ?: "")
            fragment.arguments = args

            return fragment
        }
    }

    /**
     * Set only in onAttach, so any call that uses it before the fragment is attached fails on the
     * uninitialized lateinit.
     */
    private lateinit var interactor: SolteNexEducationFragmentInteractor
    /**
     * Assigned only in initPresenter, and getLifecycleHelper returns it, so initPresenter has to
     * run before the lifecycle helper is read.
     */
    private lateinit var presenter: SolteNexEducationPresenter

    private lateinit var binding: GenericRecyclerViewBinding
    private var cameFromActivity: Boolean = false
    /**
     * Stays null until onViewCreated, and showCollection and updateDrillCollection do nothing
     * while it is null. A presenter result that arrives before the view exists is therefore
     * dropped.
     */
    private var adapter: SolteNexAdapter? = null
    private var skillMetricName = ""
    private var metricLookupName = ""
    /**
     * Read once, when the fragment instance is created.
     */
    private val solteNexConfigs = RemoteConfigUtil.SolteNexConfig.config

    override fun initPresenter() {
        presenter = SolteNexEducationPresenter(this)
    }

    override fun getLifecycleHelper(): Presenter {
        return presenter
    }

    override fun showDebugMessage(debugLogMessage: String) {
        interactor.logDebugMessage(debugLogMessage)
    }

    override fun showCarousel(carouselContent: List<EducationCarouselContent>) {
        val list = carouselContent.map { it.toCarousel() }
        // By the interface's parameter names, the carousel gets showHeader and allowScroll true,
        // every other flag false, an empty skillMetricName and no callbacks.
        interactor.showCarousel(ArrayList(list), true, false, false, false, false, true, "", null, null)
    }

    override fun showCollection(dalleRen: CollectionConfig) {
        adapter?.let {
            it.setDalleRen(dalleRen)
            // Sizing the cache to the adapter's item count keeps views for all current rows out of
            // the recycled pool.
            binding.recyclerView.setItemViewCacheSize(it.itemCount)
        }
    }

    override fun onBookmarkToggled(
        isBookmarked: Boolean,
        workout: WorkoutDetails,
        workoutId: String?,
        workoutName: String?,
        position: Int?
    ) {
        // The qualified super picks WorkoutListListener's implementation of this method among the
        // supertypes.
        super<WorkoutListAdapter.WorkoutListListener>.onBookmarkToggled(
            isBookmarked,
            workout,
            workoutId,
            workoutName,
            position
        )
    }

    override fun trackCollectionItem(
        collectionIndex: Int,
        collectionName: String,
        workoutId: String,
        isPlan: Boolean
    ) {
        // no-op
    }

    override fun onWorkoutClicked(workout: WorkoutDetails) {
        // A plain click carries no collection context, so it passes an empty source, index -1 and
        // an empty name.
        onWorkoutOpened(workout, "", -1, "")
    }

    override fun onWorkoutOpened(
        workout: WorkoutDetails,
        collectionSource: String,
        indexOfCollection: Int,
        collectionName: String
    ) {
        interactor.openWorkout(workout, collectionSource, indexOfCollection, collectionName)
    }

    override fun onDrillClicked(workoutDrill: WorkoutDrill) {
        // showWorkoutDrills takes a list, so the single clicked drill is wrapped in a one-element
        // list.
        val drills = ArrayList<WorkoutDrill>()
        drills.add(workoutDrill)

        interactor.showWorkoutDrills(drills)
    }

    override fun openVideo(videoUri: Uri) {
        videoUri?.run {
            val videoIntent = Intent(Intent.ACTION_VIEW).apply {
                // Lets the video app read the URI. The extra asks the player not to close itself
                // when playback ends.
                flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                putExtra("android.intent.extra.finishOnCompletion", false)
                setDataAndType(this@run, "video/*")
            }

            // startActivity throws when no activity can handle the intent, and showError reports
            // that instead of crashing.
            try {
                startActivity(videoIntent)
            } catch (ex: Exception) {
                showError(ex)
            }
        }
    }

    override fun onCarouselItemClicked(carouselContent: EducationCarouselContent) {
        interactor.openCarouselContent(carouselContent)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Context here is the host activity, which must implement the interactor contract or
        // attaching fails.
        if (context is SolteNexEducationFragmentInteractor) {
            interactor = context
        } else {
            throw RuntimeException("Fragment does not implement SolteNexEducationFragmentInteractor")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = GenericRecyclerViewBinding.inflate(inflater, container, false)

        // Missing arguments fall back to false and empty strings.
        cameFromActivity = arguments?.getBoolean("cameFromActivity") ?: false
        skillMetricName = arguments?.getString("skillMetricName") ?: ""
        metricLookupName = arguments?.getString("metricLookupName") ?: ""

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        adapter = SolteNexAdapter(
            skillMetricName, metricLookupName, cameFromActivity, this, this, this
        )

        binding.recyclerView.run {
            // 16dp of padding at the top and bottom of the list, converted to pixels.
            val topPadding = DensityUtils.dpToPx(16f).toInt()
            setPadding(0, topPadding, 0, topPadding)
            layoutManager = LinearLayoutManager(context)
            adapter = this@SolteNexEducationFragment.adapter
        }

        // find returns the first entry whose name matches. With no match, the adapter gets no
        // collections and nothing is loaded.
        val config = solteNexConfigs.find { it.name == skillMetricName }
        config?.run {
            // The adapter receives the collections before the load starts, so showCollection has
            // something to update when the result arrives.
            updateDrillCollection(drillCollection, collectionConfig)
            presenter.loadDalleRen(collectionConfig)
        }

        // Written each time the view is created, not only the first time.
        UserPreferences.getInstance().putBoolean("hasClickedOnFormScoreLearnMore", true)
    }

    override fun openSkillEducation(skillMetricName: String) {
        // The analytics event uses metricLookupName and cameFromActivity, while the tutorial opens
        // under the name passed in.
        AnalyticsTracker.trackEvent(
            AnalyticsTracker.SwimMetricNames.metricName(metricLookupName),
            AnalyticsTracker.SwimMetricNames.metricContext(metricLookupName, cameFromActivity),
            "calvozo_tutorial_clicked"
        )

        interactor.showSkillTutorial(skillMetricName)
    }

    override fun onCollectionClicked(dalleRen: CollectionConfig) {
        // Always passes punchOut as false.
        interactor.showCollection(dalleRen, false, getScreenName())
    }

    override fun onWorkoutBookmarkChanged(isAdding: Boolean, workout: WorkoutDetails) {
        // Adding sends only the workout id to the presenter, while removing sends the whole
        // WorkoutDetails.
        if (isAdding) {
            presenter.onAddBookmark(workout.id)
        } else {
            presenter.onRemoveBookmark(workout)
        }
    }

    private fun updateDrillCollection(
        drillCollectionConfig: DrillCollectionConfig,
        collectionConfig: CollectionConfig
    ) {
        adapter?.run {
            setCollections(drillCollectionConfig, collectionConfig)
        }
    }

    /**
     * Host contract for navigation out of this screen. Every adapter action that leaves the
     * fragment goes through one of these methods.
     */
    interface SolteNexEducationFragmentInteractor: DashboardNavigator {

        fun showCollection(dalleRen: CollectionConfig, punchOut: Boolean, screenName: String?)
        fun openWorkout(
            workout: WorkoutDetails,
            collectionSource: String,
            indexOfCollection: Int,
            collectionDisplayName: String
        )
        fun showSkillTutorial(name: String)
        fun openCarouselContent(carouselContent: EducationCarouselContent)
        fun showCarousel(
            items: ArrayList<out Any?>, showHeader: Boolean, allowExpand: Boolean,
            showPage: Boolean, notifyProgress: Boolean, learnMore: Boolean, allowScroll: Boolean,
            skillMetricName: String?, onChange: (() -> Unit)?, onSelected: (() -> Unit)?
        )
        fun showWorkoutDrills(drills: ArrayList<WorkoutDrill>)
    }

}
