/*
 * Shows a dashboard screen of swim skill metrics: a tile for the metric named "Form Score" and a
 * list of the other metrics' sub metrics in a fixed rank order. Once the view exists the presenter
 * is asked for coach data; it hides content through hideContent while loading and returns results
 * through showMetrics. Taps on the tile, list rows, links and the menu are logged or passed to the
 * hosting activity, which must implement the nested interactor interface. Two coach marks run in
 * sequence: the form score mark appears after list layout, and dismissing it scrolls to the top
 * and shows a second mark on the first row.
 */
package com.lorvitia.formandroid.view.dashboard.soltenex.calvozo

import android.content.Context
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.resources.ColorIds
import app.resources.MenuIds
import app.resources.StringResourceIds as SR
import app.resources.ViewIds
import ui.UiHandler
import com.lorvitia.formandroid.model.soltenex.SolteNexMetrics
import com.lorvitia.formandroid.util.AnalyticsTracker
import com.lorvitia.formandroid.util.AppResources
import com.lorvitia.formandroid.util.managers.AppLogger
import com.lorvitia.formandroid.util.managers.UserManager
import com.lorvitia.formandroid.util.managers.UserPreferences
import com.lorvitia.formandroid.util.viewdatahelpers.SkillEducationContent
import com.lorvitia.formandroid.view.dashboard.DashboardNavigator
import com.lorvitia.formandroid.widget.CoachMarkView
import app.adapter2.SolteNexMetricsAdapter
import app.base.BaseFragment
import app.base.Presenter
import app.ui.binding.CalvoZoFragmentBinding
import yc.CalvoZoPresenter
import yc.CalvoZoPresenterImpl
import yc.CalvoZoView

/**
 * Implements the presenter's view callbacks, the adapter listener and the coach mark listener, so
 * this one object receives loaded data, row and header taps, and coach mark dismissals.
 */
class CalvoZoFragment : BaseFragment(), CalvoZoView, SolteNexMetricsAdapter.SolteNexListener, CoachMarkView.CoachMarkListener {

    /**
     * The host activity must implement this, or onAttach throws. The fragment also calls members
     * inherited from DashboardNavigator, such as getCurrentTab, setNavigationVisible,
     * dismissDialog and logout.
     */
    interface CalvoZoFragmentInteractor : DashboardNavigator {
        fun openMetricDetail(metric: SolteNexMetrics, selectedDate: String, isCrossSport: Boolean)
        fun loadMetrics(metrics: List<SolteNexMetrics>, focusMetrics: List<SolteNexMetrics>, selectedDate: String, isCrossSport: Boolean, isCalvoZoTrialPeriod: Boolean)
        fun openInfo()
        fun showCarousel(cards: ArrayList<out Any?>, showDialogClose: Boolean, autoHeight: Boolean, showShare: Boolean, loopCarousel: Boolean,
                         isFindPoolFlow: Boolean, showIndicators: Boolean, screenSource: String?,
                         dismissListener: (() -> Unit)?, requestSessionListener: (() -> Unit)?)
        fun onCarouselDismissed()
    }

    companion object {
        private val TAG = CalvoZoFragment::class.java.simpleName
        fun newInstance(): Fragment = CalvoZoFragment()
    }

    private lateinit var binding: CalvoZoFragmentBinding
    private lateinit var presenter: CalvoZoPresenter
    private lateinit var interactor: CalvoZoFragmentInteractor

    /**
     * A non-null value means that mark was built during this view's life. This stops the mark
     * being built again and tells onDismiss which mark closed.
     */
    private var formScoreCoachmark: CoachMarkView? = null
    private var coachmark: CoachMarkView? = null
    /**
     * Set in onResume from the stored onboarding flag; while true, the form score mark is not
     * built.
     */
    private var onboardingPending: Boolean = false
    /**
     * Becomes true only in onPrepareMenu, so the form score mark waits until the menu has been
     * prepared at least once.
     */
    private var menuVisible: Boolean = false

    /**
     * Holds the full top-level list from the last showMetrics, used for detail navigation and link
     * lookups.
     */
    private var metrics = listOf<SolteNexMetrics>()
    /**
     * Holds the sub metrics of every parent except "Form Score", cleared and refilled on each
     * showMetrics.
     */
    private var flatMetrics = mutableListOf<SolteNexMetrics>()
    private var adapter: SolteNexMetricsAdapter? = null

    /**
     * Ranks used by sortMetrics; for example, singleIntervalPacingAvg (5) and headPitchAvg (1) end
     * up with headPitchAvg first.
     */
    private val metricOrder = hashMapOf(
        "headPitchAvg" to 1,
        "peakHeadRollAvg" to 2,
        "headToNeutralTimeAvg" to 3,
        "multiIntervalPacingAvg" to 4,
        "singleIntervalPacingAvg" to 5
    )

    override fun onHeaderTapped() {
        showDialog(SR.solteNex_skillsMetrics_topPriority_dialogTitle, SR.solteNex_skillsMetrics_topPriority_dialogDesc, SR.generic_okay)
    }

    /**
     * The tile is removed from layout (GONE) while the title keeps its space (INVISIBLE), and the
     * adapter shows its loading state until showMetrics refills it.
     */
    override fun hideContent() {
        binding.skillTile.layoutCoachingFocusMetricRoot.visibility = View.GONE
        binding.skillTitle.visibility = View.INVISIBLE
        adapter?.showLoading()
    }

    /**
     * Logs the metric's key, using an empty lookupName when it is null, then opens its detail with
     * an empty date and cross sport off.
     */
    override fun onMetricSelected(metric: SolteNexMetrics) {
        AnalyticsTracker.trackGeneralEvent(
            "events_calvozo",
            screenName ?: "",
            "calvozo_swim_metric_clicked",
            AnalyticsTracker.SwimMetricNames.metricKey(metric.lookupName ?: "")
        )
        interactor.openMetricDetail(metric, "", false)
    }

    override fun createPresenter() {
        presenter = CalvoZoPresenterImpl(this)
    }

    /**
     * Hands the presenter to the base class as its lifecycle helper.
     */
    override fun getLifecycleHelper(): Presenter = presenter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Sets the tile's fixed look; showMetrics later changes only its score, level, progress
        // and recommended focus parts.
        binding.skillTile.apply {
            imageCoachingFocusMetricTileFormLogo.visibility = View.VISIBLE
            layoutCoachingFocusMetricRoot.backgroundTintList = ColorStateList.valueOf(AppResources.getColor(ColorIds.calmingGrey900))
            textCoachingFocusMetricMetric.text = AppResources.getString(SR.solteNex_formScore)
            progressCoachingFocusMetric.setInnerCirclePaint(ColorIds.calmingGrey600)
            layoutSolteNexHomeModuleTouchArea.setOnClickListener { openFormScoreDetail() }
        }

        presenter.loadCoachData()

        // The adapter starts empty; showMetrics fills it through setFocusMetrics.
        adapter = SolteNexMetricsAdapter(listOf(), this)
        binding.skillMetricsRecycler.let { rv ->
            rv.adapter = adapter
            // Each completed layout pass tries the form score mark, so it can appear once rows are
            // laid out; after it is built, the null check in shouldShowFormScoreCoachmark makes
            // later passes return early.
            rv.layoutManager = object : LinearLayoutManager(initializedContext) {
                override fun onLayoutCompleted(state: RecyclerView.State?) {
                    super.onLayoutCompleted(state)
                    showFormScoreCoachmark()
                }
            }
        }
    }

    /**
     * Runs when either mark closes. coachmark is checked first because it is only built after the
     * form score mark was dismissed; closing it stores that the marks should not show again.
     * Closing only the form score mark scrolls to position 0 so the first row is bound, then
     * chains the second mark.
     */
    override fun onDismiss() {
        if (coachmark != null) {
            UserPreferences.getInstance().putBoolean("shouldShowCalvoZoFormScoreCoachmark", false)
        } else if (formScoreCoachmark != null) {
            binding.skillMetricsRecycler.scrollToPosition(0)
            showCoachmark()
        }
    }

    /**
     * Returns early unless the fragment is attached, the list is idle, the feature flag is on, the
     * user is in the trial period, the preference allows it, no form score mark was built yet,
     * onboarding is not pending and the menu is prepared.
     */
    private fun showFormScoreCoachmark() {
        if (!isAdded) return
        if (binding.skillMetricsRecycler.scrollState != RecyclerView.SCROLL_STATE_IDLE) return
        if (UserPreferences.getInstance().featureFlags?.calvoZo != true || !UserManager.getInstance().subscription.isCalvoZoTrialPeriod) return
        if (!shouldShowFormScoreCoachmark() || onboardingPending || !menuVisible) return
        // Only while the head coach tab is the current dashboard tab
        if (interactor.getCurrentTab() != 4) return

        // Anchored on the form score tile, with "next" as its button text because dismissing it
        // leads to the second mark.
        formScoreCoachmark = CoachMarkView.from(activity)
            .anchorToView(binding.skillTile.layoutCoachingFocusMetricRoot)
            .setChevronTint(ColorIds.calmingGrey600)
            .setPlacement(0)
            .setContentText(getString(SR.head_coach_form_score_coachmark_desc))
            .setDialogButtonText(getString(SR.generic_next))
            .setChevronMode(2, true)
            .setListener(this)
            .build()

        formScoreCoachmark?.show()
    }

    /**
     * Unlike the form score mark, this one does not check the trial period, onboarding or the
     * menu; it needs the view holder at adapter position 0 to be bound as a
     * SolteNexMetricViewHolder.
     */
    private fun showCoachmark() {
        if (!isAdded) return
        if (binding.skillMetricsRecycler.scrollState != RecyclerView.SCROLL_STATE_IDLE) return
        if (UserPreferences.getInstance().featureFlags?.calvoZo != true || !shouldShowCoachmark()) return

        val layoutManager = binding.skillMetricsRecycler.layoutManager as LinearLayoutManager
        val lastVisibleItem = layoutManager.findLastVisibleItemPosition()
        val firstVisibleItem = layoutManager.findFirstVisibleItemPosition()
        val halfHeight = resources.displayMetrics.heightPixels / 2
        val anchoredViewHolder = binding.skillMetricsRecycler.findViewHolderForAdapterPosition(0)
        if (anchoredViewHolder !is SolteNexMetricsAdapter.SolteNexMetricViewHolder) return

        // Runs only while position 0 is on screen; for example, first visible 0 and last visible 3
        // passes.
        if (firstVisibleItem <= 0 && lastVisibleItem >= 0) {
            val v = layoutManager.findViewByPosition(0)
            val location = IntArray(2)
            // location[1] is the row's top edge in window coordinates; if v is null it stays 0,
            // which gives placement 0.
            v?.getLocationInWindow(location)
            // Place the coach mark on the side of the screen with more room
            val placement = if (location[1] <= halfHeight) 0 else 1

            coachmark = CoachMarkView.from(activity)
                .anchorToView(anchoredViewHolder.itemView)
                .setChevronTint(ColorIds.calmingGrey600)
                .setPlacement(placement)
                .setContentText(getString(SR.head_coach_coachmark_desc))
                .setDialogButtonText(getString(SR.generic_okay))
                .setChevronMode(2, true)
                .setListener(this)
                .build()

            coachmark?.show()
        }
    }

    /**
     * Both helpers read the same preference key with a default of true, so until one of the marks
     * is recorded as seen, both may show.
     */
    private fun shouldShowFormScoreCoachmark(): Boolean =
        UserPreferences.getInstance().getBoolean("shouldShowCalvoZoFormScoreCoachmark", true) && formScoreCoachmark == null

    private fun shouldShowCoachmark(): Boolean =
        UserPreferences.getInstance().getBoolean("shouldShowCalvoZoFormScoreCoachmark", true) && coachmark == null

    /**
     * Open marks are dismissed without writing the preference, but their fields stay set, so
     * neither is rebuilt while this view lives. The host's navigation is restored and any dialog
     * is closed.
     */
    override fun onPause() {
        super.onPause()
        formScoreCoachmark?.dismiss()
        coachmark?.dismiss()
        interactor.setNavigationVisible(true)
        interactor.dismissDialog()
    }

    /**
     * The onboarding flag is reread on each resume. When it is pending, after 2000 ms the local
     * flag is cleared and the host is told the carousel was dismissed, but the preference is not
     * written here. Otherwise the form score mark is tried after 500 ms.
     */
    override fun onResume() {
        super.onResume()
        onboardingPending = UserPreferences.getInstance().getBoolean("shouldShowCalvoZoOnboardingCarousel", true)
        if (onboardingPending) {
            UiHandler().postDelayed({
                onboardingPending = false
                interactor.onCarouselDismissed()
            }, 2000)
        } else {
            UiHandler().postDelayed({ showFormScoreCoachmark() }, 500)
        }
    }

    private fun openFormScoreDetail() {
        AnalyticsTracker.trackGeneralEvent(
            "events_calvozo",
            screenName ?: "",
            "calvozo_swim_metric_clicked",
            "form_score"
        )
        // Passes the whole top-level list, no focus metrics, an empty date, cross sport off, and
        // the user's current trial state.
        interactor.loadMetrics(metrics, listOf(), "", false, UserManager.getInstance().subscription.isCalvoZoTrialPeriod)
    }

    /**
     * Builds carousel cards from the slides stored under the given collection id. An unknown id or
     * an empty collection is logged as fatal instead of opening an empty carousel.
     */
    private fun showRecommendedFocusContent(recommendedFocusId: Int) {
        val cards = ArrayList<Any>()
        val contentCategory = SkillEducationContent.getSlidesByCollectionId()[recommendedFocusId]
        contentCategory?.forEach { item -> cards.add(item.toCarousel()) }
        if (cards.isNotEmpty()) {
            interactor.showCarousel(cards, true, false, false, false, false, true, "", null, null)
        } else {
            AppLogger.logFatal(TAG, "Failed to get recommended focus local content: id:$recommendedFocusId")
        }
    }

    /**
     * "normalizedSwimdexAvg" opens the form score detail as the tile does. Any other id opens the
     * first top-level metric with that lookupName and does nothing if none matches; sub metrics in
     * flatMetrics are not searched.
     */
    fun onMetricLinkClicked(linkId: String) {
        if (linkId != "normalizedSwimdexAvg") {
            val metric = metrics.firstOrNull { it.lookupName == linkId }
            metric?.let { interactor.openMetricDetail(it, "", false) }
        } else {
            interactor.loadMetrics(metrics, listOf(), "", false, UserManager.getInstance().subscription.isCalvoZoTrialPeriod)
        }
    }

    override fun showMetrics(newMetrics: List<SolteNexMetrics>) {
        // toList makes a new list, so later changes to the caller's list do not affect it.
        metrics = newMetrics.toList()
        flatMetrics.clear()
        binding.skillMetricsRecycler.visibility = View.VISIBLE
        // The title and the tile that hideContent hid while loading show again with the metrics.
        binding.skillTitle.visibility = View.VISIBLE

        // If no metric is named exactly "Form Score", the tile keeps whatever state hideContent or
        // an earlier call left.
        val formScoreMetrics = metrics.firstOrNull { it.name == "Form Score" }
        val metric = formScoreMetrics
        if (metric != null) {
            binding.skillTile.apply {
                layoutCoachingFocusMetricRoot.visibility = View.VISIBLE
                // A null avg shows the double dash text; the progress ring then has its dash
                // indicator turned off instead of getting a value against maxValue.
                textCoachingFocusMetricScore.text = metric.avg?.toString() ?: AppResources.getString(SR.doubleDash_empty_value)
                metric.levelPercentileUpperbounds?.let {
                    progressCoachingFocusMetric.setSegmentAngles(it)
                }
                metric.avg?.let {
                    progressCoachingFocusMetric.setProgressWithMax(it.toFloat(), metric.maxValue)
                } ?: progressCoachingFocusMetric.setContainDashIndicator(false)

                metric.level?.let {
                    textCoachingFocusMetricMetricLevel.visibility = View.VISIBLE
                    textCoachingFocusMetricMetricLevel.text = AppResources.getFormattedString(SR.activityDetail_solteNexTile_level, it.toString())
                } ?: run {
                    textCoachingFocusMetricMetricLevel.visibility = View.GONE
                }

                // The recommended focus group shows only when the feature flag is on and a focus
                // name exists. Its click listener is attached only when a focus id is present.
                if (UserPreferences.getInstance().featureFlags?.recommendedFocus == true) {
                    metric.calvoZoRecommendedFocus?.let {
                        textRecommendedFocusFocusName.text = it
                        groupRecommendedFocus.visibility = View.VISIBLE
                    } ?: run {
                        groupRecommendedFocus.visibility = View.GONE
                    }
                    metric.calvoZoRecommendedFocusId?.let { id ->
                        layoutRecommendedFocusTouchArea.setOnClickListener { showRecommendedFocusContent(id) }
                    }
                } else {
                    groupRecommendedFocus.visibility = View.GONE
                }
            }
        }

        // Each sub metric gets its parent's name (empty if null) before being added, and this
        // changes the sub metric object itself. A parent whose metrics list is null adds nothing.
        metrics.filter { it.name != "Form Score" }.forEach { parentMetric ->
            val subs = parentMetric.metrics
            subs?.forEach { sub ->
                sub.parentName = parentMetric.name ?: ""
                flatMetrics.add(sub)
            }
        }
        sortMetrics(flatMetrics)
        adapter?.setFocusMetrics(flatMetrics)
    }

    // Orders the sub metrics by the fixed rank in metricOrder
    private fun sortMetrics(newMetrics: MutableList<SolteNexMetrics>) {
        // A sub metric whose lookupName is null or not a key of metricOrder sorts after the ranked
        // ones. A lower rank sorts first.
        newMetrics.sortWith { metric1, metric2 ->
            val order1 = metricOrder[metric1.lookupName] ?: Int.MAX_VALUE
            val order2 = metricOrder[metric2.lookupName] ?: Int.MAX_VALUE
            // sortWith is stable, so metrics with equal rank, including all unranked ones, keep
            // the order in which they were delivered.
            order1.compareTo(order2)
        }
    }

    override fun unAuthLogout(debugLogMessage: String?) {
        AppLogger.logInfo(TAG, "unAuthLogout: $debugLogMessage")
        // Logout is handled by the host activity through the interactor.
        interactor.logout()
    }

    // Fragment overrides
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The interactor is the attaching context itself; any other context type fails here before
        // the view is created.
        if (context is CalvoZoFragmentInteractor) {
            interactor = context
        } else throw RuntimeException("$context must implement CalvoZoFragmentInteractor")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated without the container, so the layout does not get the parent's layout params.
        binding = CalvoZoFragmentBinding.inflate(inflater)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Any mark built during this view's life is dismissed and the shared preference is set to
        // false, so leaving the screen after a mark was built counts as seen for both marks.
        formScoreCoachmark?.let { it.dismiss(); UserPreferences.getInstance().putBoolean("shouldShowCalvoZoFormScoreCoachmark", false) }
        coachmark?.let { it.dismiss(); UserPreferences.getInstance().putBoolean("shouldShowCalvoZoFormScoreCoachmark", false) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The provider is bound to this fragment at RESUMED, so the menu is present only while the
        // fragment is resumed.
        requireActivity().addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                // Clearing first removes items that other providers added, so only this screen's
                // menu is shown.
                menu.clear()
                menuInflater.inflate(MenuIds.dashboard_head_coach_menu, menu)
                tintMenuIcons(menu)
            }
            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                if (menuItem.itemId == ViewIds.menu_calvoZo_info) {
                    interactor.openInfo()
                    return true
                }
                return false
            }

            // Sets up the host's navigation, toolbar title, badge, toast, refresh and keyboard
            // state each time the menu is prepared. It then sets menuVisible, which the form score
            // mark requires.
            override fun onPrepareMenu(menu: Menu) {
                super.onPrepareMenu(menu)
                interactor.setNavigationVisible(true)
                interactor.setToolBarTitle(SR.dashboardTab_title_coach)
                interactor.setTitleRes(ColorIds.greyStatusBar)
                interactor.setBadgeCount(ColorIds.elevation9)
                interactor.showToast("")
                interactor.setRefreshing(false)
                interactor.hideKeyboard()
                menuVisible = true
            }
        }, this, Lifecycle.State.RESUMED)
    }
}
