/*
 * Shows trend charts for one swim metric across five time-range tabs; the metric is chosen by a
 * lookup name passed in the fragment arguments. Once the view exists, an empty pager adapter and
 * the tabs are wired up and the presenter is asked to load the metric. The presenter answers
 * through showMetric, which builds one chart dataset per TimeRange with addChartData and hands
 * three parallel lists to the adapter. Which tabs are enabled is set once, from how far back the
 * earliest swim lies. The host activity provides the toolbar, toast and navigation through the
 * interactor that onAttach requires.
 */
package app.calvozo.trendchart

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import app.adapter2.TrendChartAdapter
import app.base.BaseFragment
import app.base.Presenter
import app.resources.ColorIds
import app.resources.DrawableIds
import app.resources.StringResourceIds
import app.resources.ViewIds
import app.ui.binding.CalvoZoTrendFragmentBinding
import com.lorvitia.formandroid.model.soltenex.SolteNexHistoryMetric
import com.lorvitia.formandroid.model.soltenex.SolteNexHistoryMetricSwimData
import com.lorvitia.formandroid.util.AnalyticsTracker
import com.lorvitia.formandroid.util.AppResources
import com.lorvitia.formandroid.util.DateUtils
import com.lorvitia.formandroid.util.viewdatahelpers.SkillEducationContent
import com.lorvitia.formandroid.util.viewdatahelpers.SkillEducationContent.Companion.TimeRange
import com.lorvitia.formandroid.view.dashboard.DashboardNavigator
import com.lorvitia.formandroid.widget.SolteNexTrendChartData
import com.github.mikephil.charting.data.Entry
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import java.time.Instant

class CalvoZoTrendFragment : BaseFragment(),
	CalvoZoTrendView {


	/**
	 * Metric key read from the arguments in onCreate; while it is empty, no analytics events are
	 * sent and the toast text is empty.
	 */
	private var lookupName = ""
	private var pagerAdapter: TrendChartAdapter? = null
	/**
	 * Guards updateTabs so tab enablement comes only from the first metric delivered, not from
	 * later reloads.
	 */
	private var chartsInitialized = false
	/**
	 * Last metric passed to showMetric; addChartData and buildEntries read it, so it must be
	 * assigned before they run.
	 */
	private var metric = SolteNexHistoryMetric()

	private lateinit var calvoZoTrendPresenter: CalvoZoTrendPresenter
	private lateinit var calvoZoTrendFragmentInteractor: CalvoZoTrendFragmentInteractor

	private lateinit var calvoZoTrendBinding: CalvoZoTrendFragmentBinding

	//---------------------------- lifecycle ---------------------------

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)


		// The provider is tied to the RESUMED state, so it is active only while the fragment is
		// resumed; onPrepareMenu reapplies the host toolbar, title toast and back navigation each
		// time the menu is prepared.
		requireActivity().addMenuProvider(object : MenuProvider {
			override fun onMenuItemSelected(menuItem: MenuItem) = false

			override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
			}

			override fun onPrepareMenu(menu: Menu) {
				super.onPrepareMenu(menu)
				calvoZoTrendFragmentInteractor.hideKeyboard()
				calvoZoTrendFragmentInteractor.setSubScreenActive(true)
				calvoZoTrendFragmentInteractor.setToolBarTitle(
					StringResourceIds.solteNex_formScore_trendGraph_toolBarTitle
				)
				// A lookup name with no entry in metricTitles falls back to an empty toast text.
				calvoZoTrendFragmentInteractor.showToast(
					SkillEducationContent.metricTitles[lookupName] ?: ""
				)
				calvoZoTrendFragmentInteractor.setProgressValue(ColorIds.secondaryGrey2)
				calvoZoTrendFragmentInteractor.setSelectedTab(DrawableIds.ic_leftarrow)
				calvoZoTrendFragmentInteractor.setNavigationClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }


				calvoZoTrendFragmentInteractor.hideProgress()
			}
		}, this, Lifecycle.State.RESUMED)

		// Reads the key written by newInstance; missing arguments leave the name empty.
		lookupName = arguments?.getString("metricLookupName") ?: ""
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		// Inflate the layout for this fragment
		calvoZoTrendBinding = CalvoZoTrendFragmentBinding.inflate(layoutInflater)
		return calvoZoTrendBinding.root
	}

	override fun onDestroy() {
		super.onDestroy()
		// Pairs with setSubScreenActive(true) in onPrepareMenu, so the host learns that the sub
		// screen is gone.
		calvoZoTrendFragmentInteractor.setSubScreenActive(false)
	}

	override fun onResume() {
		super.onResume()

		if (lookupName.length > 0) {
			AnalyticsTracker.SwimMetricNames.let {
				AnalyticsTracker.trackGeneralEvent(
					it.eventMetricKey( lookupName),
					it.trendMetricKey(lookupName),
					"screen_view"
				)
			}
		}

	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		// Starts with empty lists so the pager and tabs can attach before data arrives; showMetric
		// later fills it through updateData.
		pagerAdapter = TrendChartAdapter(
			emptyList(),
			emptyList(),
			emptyList(),
			lookupName
		)

		calvoZoTrendBinding.trendPager.run {
			adapter = pagerAdapter
			// Swiping is off, so pages change only through the tabs.
			isUserInputEnabled = false
		}
		setupTabs()
		// Needs initPresenter to have run first, because the presenter is lateinit; the loaded
		// metric comes back through showMetric.
		calvoZoTrendPresenter.loadTrendMetric(lookupName)

	}


	private fun setupTabs() {
		val tab = calvoZoTrendBinding.calvoZoTrendRangeTab
		val pager = calvoZoTrendBinding.trendPager

		// The flags are autoRefresh true and smoothScroll false; the mediator creates one tab per
		// adapter page and names it through setTabTitle.
		TabLayoutMediator(
			tab, pager, true, false
		) { tab, pos ->
			setTabTitle(tab, pos)
		}.attach()

		tab.tabMode = TabLayout.MODE_SCROLLABLE

		val tabIds = mutableListOf<Int>()
		tabIds.add(ViewIds.tab_formScoreTrend_oneMonth)
		tabIds.add(ViewIds.tab_formScoreTrend_threeMonth)
		tabIds.add(ViewIds.tab_formScoreTrend_sixMonth)
		tabIds.add(ViewIds.tab_formScoreTrend_oneYear)
		tabIds.add(ViewIds.tab_formScoreTrend_allTime)

		// The ids are in tab order, matching the five indices named in setTabTitle and toggled in
		// updateTabs.
		AppResources.applyTabIds(calvoZoTrendBinding.calvoZoTrendRangeTab, tabIds)

		tab.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
			override fun onTabSelected(tab: TabLayout.Tab?) {
				if (lookupName.length > 0) {
					AnalyticsTracker.SwimMetricNames.let {
						AnalyticsTracker.trackGeneralEvent(
							it.eventMetricKey( lookupName),
							it.trendMetricKey(lookupName),
							"time_scale_change",
							tab?.getText().toString()
						)
					}
				}
			}

			override fun onTabUnselected(tab: TabLayout.Tab?) {
			}

			override fun onTabReselected(tab: TabLayout.Tab?) {
			}
		})
	}

	private fun setTabTitle(
		tab: TabLayout.Tab, index: Int
	) {
		// The index follows the TimeRange order the adapter receives; any position past 4 gets a
		// blank title.
		val title = when (index) {
			0 -> AppResources.getString(
				StringResourceIds.solteNex_formScore_trendGraph_timeRange_oneMonth
			)

			1 -> AppResources.getString(
				StringResourceIds.solteNex_formScore_trendGraph_timeRange_threeMonths
			)

			2 -> AppResources.getString(
				StringResourceIds.solteNex_formScore_trendGraph_timeRange_sixMonths
			)

			3 -> AppResources.getString(
				StringResourceIds.solteNex_formScore_trendGraph_timeRange_oneYear
			)

			4 -> AppResources.getString(
				StringResourceIds.solteNex_formScore_trendGraph_timeRange_allTime
			)

			else -> ""
		}
		tab.setText(title)
	}


	private fun setTabEnabled(tabPosition: Int, enabled: Boolean) {
		// Child 0 of the TabLayout is the strip holding one view per tab, so tabPosition indexes
		// tabs directly; the cast throws if that child is not a LinearLayout.
		val layout = calvoZoTrendBinding.calvoZoTrendRangeTab.getChildAt(0) as LinearLayout
		val tabView = layout.getChildAt(tabPosition)
		tabView.isEnabled = enabled

		if (tabView is LinearLayout) {
			// The second child is the TextView for the tab title
			if (tabView.childCount > 1) {
				val textView = tabView.getChildAt(1) as? TextView?
				textView?.setTextColor(
					AppResources.getColor(
						if (enabled) ColorIds.white
						else ColorIds.textDisabled
					)
				)

			}
		}
	}


	/**
	 * Each tab unlocks once the earliest swim is old enough. For example, with daysAgo = 100, tabs
	 * 0, 1 and 2 are enabled, while tab 3 needs 180 days and tab 4 needs 360.
	 */
	private fun updateTabs(earliestScoreSwim: Instant) {
		val daysAgo = DateUtils.getDaysBetween(
			earliestScoreSwim.toEpochMilli(),
			DateUtils.getTodayNoonMillis()
		)

		// Resets all five tabs first, so the checks below only ever enable tabs.
		for (i in 0 until 5) {
			setTabEnabled(i, false)
		}
		setTabEnabled(0, true) // "1 Month" is always available

		if (daysAgo >= 360) {
			setTabEnabled(4, true) // Enable "All Time"
		}

		if (daysAgo >= 180) {
			setTabEnabled(3, true) // 1 year
		}

		if (daysAgo >= 90) {
			setTabEnabled(2, true) // 6 months
		}

		if (daysAgo >= 30) {
			setTabEnabled(1, true) // 3 months
		}
	}


	/**
	 * Builds the flat filler line that carries the last known score forward to today. It has two
	 * points at the same y: one at the last swim day, or at x = 0 when useStartingDate is true,
	 * and one at today's day offset. It returns an empty list when there is no data or the last
	 * swim is today, and a missing score becomes 0.
	 */
	private fun buildEntries(
		graphStartingDate: Long,
		useStartingDate: Boolean
	): List<Entry> {
		val result = mutableListOf<Entry>()

		metric.metricData.lastOrNull()?.let { lastEntry ->
			if (DateUtils.isNotToday(
					lastEntry.swimDate,
					"yyyy-MM-dd"
			    )
			) {
				if (useStartingDate) {
					result.add(
						Entry(
							0f,
							lastEntry.swims.lastOrNull()?.fiveSwimPercentileAverage?.toFloat()
								?: 0f
						)
					)
				} else {
					result.add(
						createEntry(
							graphStartingDate,
							lastEntry.swimDate,
							lastEntry.swims.lastOrNull()
								?.fiveSwimPercentileAverage?.toFloat()
						)
					)
				}
				result.add(
					Entry(
						DateUtils.getDaysBetween(
							graphStartingDate,
							DateUtils.getTodayNoonMillis()
						).toFloat(),
						lastEntry.swims.lastOrNull()
							?.fiveSwimPercentileAverage?.toFloat() ?: 0f
					)
				)
			}
		}

		return result
	}


	/**
	 * x is the whole-day offset of swimDate from the graph start and y is the score, with null
	 * mapped to 0.
	 */
	private fun createEntry(
		graphStartingDate: Long,
		swimDate: String,
		score: Float?
	) = Entry(
		DateUtils.getNumberOfDaysBetweenDate(
			graphStartingDate,
			swimDate, "yyyy-MM-dd"
		).toFloat(),
		score ?: 0f
	)

	/**
	 * Adds one point per swim, all at the same x, so a day with several swims shows a vertical
	 * column of percentiles.
	 */
	private fun percentileEntries(
		swims: List<SolteNexHistoryMetricSwimData>,
		swimDate: Float
	) = mutableListOf<Entry>().apply {
		swims.forEach { swim ->
			add(
				Entry(
					swimDate,
					swim.percentile.toFloat()
				)
			)
		}
	}


	/**
	 * Appends exactly one chart dataset and one earliest-score pair per call, so both lists stay
	 * index-aligned with the ranges collected in showMetric.
	 */
	private fun addChartData(
		timeRange: TimeRange,
		chartDataList: MutableList<SolteNexTrendChartData>,
		chartEarliestScoreDataList: MutableList<Pair<String, Int>>
	) {
		// The start depends on the range and on the earliest swim date; every x value below counts
		// days from this point.
		val graphStartingDate = SkillEducationContent.getStartMillis(
			timeRange,
			metric.earliestSwimDate
		)

		val dateStr =
			DateUtils.formatEpochMillis(
				graphStartingDate,
				"MMM d"
			)

		val averagingPoints = mutableListOf<Entry>()
		val scoreData = mutableListOf<Entry>()
		val averageScoreData = mutableListOf<Entry>()
		val percentileEntries = mutableMapOf<Float, List<SolteNexHistoryMetricSwimData>>()
		val averagePercentileData = mutableMapOf<Float, Pair<List<Entry>, Int>>()
		var earliestScore = Pair("", 0)


		// Index of the first day on or after the start. It is -1 when every entry is earlier or
		// the list is empty, which selects the last branch.
		val dataStart = metric.metricData.indexOfFirst {
			DateUtils.getDaysBetween(
				graphStartingDate,
				DateUtils.convertDateStringToInstant(
					it.swimDate,
					"yyyy-MM-dd"
				).toEpochMilli()
			) >= 0L
		}

		// Data exists before the start, so a connector runs from x = 0, at the last earlier day's
		// score, to the first in-range day. Example: with the start 30 days ago and swims 40, 20
		// and 5 days ago, dataStart = 1. That gives a connector from x = 0 to x = 10, score points
		// at 10 and 25, and a filler from 25 to 30.
		if (dataStart > 0) {
			val lastEntry = metric.metricData[dataStart.minus(1)]
			val graphStartScore = lastEntry.swims.lastOrNull()
				?.fiveSwimPercentileAverage?.toFloat()
				?: 0f

			averagingPoints.add(
				Entry( 0f, graphStartScore)
			)
			averagingPoints.add(
				createEntry(
					graphStartingDate,
					metric.metricData[dataStart].swimDate,
					metric.metricData[dataStart].swims.lastOrNull()
						?.fiveSwimPercentileAverage?.toFloat()
				)
			)

			// Labelled with the range start date, because the carried-in score is the value the
			// chart shows at x = 0.
			earliestScore = Pair(
				dateStr,
				metric.metricData[dataStart.minus(1)].swims.lastOrNull()
					?.fiveSwimPercentileAverage
					?: 0
			)

			val array = metric.metricData.subList(
				dataStart,
				metric.metricData.size
			)

			array.forEach { entry ->
				scoreData.add(
					createEntry(
						graphStartingDate,
						entry.swimDate,
						entry.swims.lastOrNull()
							?.fiveSwimPercentileAverage?.toFloat()
					)
				)
				val numOfDays = DateUtils.getNumberOfDaysBetweenDate(
					graphStartingDate,
					entry.swimDate,
					"yyyy-MM-dd"
				).toFloat()

				// Per-swim percentile points are kept only for the one-month range; other ranges
				// keep just the day's average percentile.
				if (timeRange == TimeRange.ONE_MONTH) {
					percentileEntries(
						entry.swims,
						numOfDays
					)
				} else {
					emptyList()
				}.let { onemonthEntries ->
					averagePercentileData[numOfDays] = Pair(
						onemonthEntries,
						entry.averagePercentile
					)
				}

				// Keyed by day offset, so an entry landing on the same offset as an earlier one
				// replaces it.
				percentileEntries[numOfDays] = entry.swims
			}

			averageScoreData.addAll(
				buildEntries(
					graphStartingDate,
					false
				)
			)
		} else if (dataStart == 0) { // first data >= start date
			metric.metricData.firstOrNull()?.let { firstEntry ->
				earliestScore = Pair(
					DateUtils.convertDateFormat(
						firstEntry.swimDate,
						"yyyy-MM-dd",
						"MMM d"
					),
					firstEntry.swims.lastOrNull()
						?.fiveSwimPercentileAverage
						?: 0
				)
			}

			metric.metricData.forEach { entry ->
				scoreData.add(
					createEntry(
						graphStartingDate,
						entry.swimDate,
						entry.swims.lastOrNull()
							?.fiveSwimPercentileAverage?.toFloat()
					)
				)
				val numOfDays = DateUtils.getNumberOfDaysBetweenDate(
					graphStartingDate,
					entry.swimDate,
					"yyyy-MM-dd"
				).toFloat()
				if (timeRange == TimeRange.ONE_MONTH) {
					percentileEntries(
						entry.swims,
						numOfDays
					)
				} else {
					emptyList()
				}.let { onemonthEntries ->
					averagePercentileData[numOfDays] = Pair(
						onemonthEntries,
						entry.averagePercentile
					)
				}

				percentileEntries[numOfDays] = entry.swims
			}

			averageScoreData.addAll(
				buildEntries(
					graphStartingDate,
					false
				)
			)
		} else {
			// no data on or after the start date
			earliestScore = Pair(
				dateStr,
				metric.metricData.lastOrNull()
					?.swims?.lastOrNull()
					?.fiveSwimPercentileAverage
					?: 0
			)
			// With nothing in range, the filler starts at x = 0, so the last known score spans the
			// whole chart.
			averageScoreData.addAll(
				buildEntries(
					graphStartingDate,
					true
				)
			)
		}

		val endDate =
			DateUtils.getTodayNoonMillis()

		chartDataList.add(
			SolteNexTrendChartData(
				startingDate = graphStartingDate,
				endDate = endDate,
				averagingGraphPoints = averagingPoints,
				pointData = scoreData,
				gapFillerPoints = averageScoreData,
				averagePercentileData = averagePercentileData,
				percentileEntries = percentileEntries
			)
		)
		chartEarliestScoreDataList.add(earliestScore)
	}

	/**
	 * Must run before onViewCreated, where the lateinit presenter is first used.
	 */
	override fun initPresenter() {
		calvoZoTrendPresenter = CalvoZoTrendPresenterImpl(this)
	}

	override fun onAttach(context: Context) {
		super.onAttach(context)
		// Any context that is not an interactor fails here, before onPrepareMenu, onDestroy or
		// logDebug can touch the lateinit field.
		if (context is CalvoZoTrendFragmentInteractor) {
			calvoZoTrendFragmentInteractor = context
		} else {
			throw RuntimeException(
				"$context must implement CalvoZoTrendFragmentInteractor"
			)
		}
	}

	override fun showMetric(
		solteNexTrendMetric: SolteNexHistoryMetric
	) {

		metric = solteNexTrendMetric

		val chartDataList = mutableListOf<SolteNexTrendChartData>()
		val timeRanges = mutableListOf<TimeRange>()
		val chartEarliestScoreDataList =
			mutableListOf<Pair<String, Int>>()


		// The declaration order of TimeRange decides page order, so it has to match the tab titles
		// by index.
		for (range in TimeRange.values()) {
			timeRanges.add(range)
			addChartData(
				range,
				chartDataList,
				chartEarliestScoreDataList
			)
		}


		pagerAdapter?.updateData(

			chartDataList,
			timeRanges,
			chartEarliestScoreDataList
		)

		if (!chartsInitialized) {
			updateTabs(solteNexTrendMetric.earliestSwimDate)
			chartsInitialized = true
		}
	}

	override fun logDebug(debugLogMessage: String?) {
		calvoZoTrendFragmentInteractor.showDebugLog(debugLogMessage)
	}

	override fun getLifecycleHelper(): Presenter {
		return calvoZoTrendPresenter
	}


	/**
	 * Contract the host activity must implement; onAttach rejects any host without it.
	 */
	interface CalvoZoTrendFragmentInteractor : DashboardNavigator {
		/** True while the trend chart is open over the host's screens, false once it is destroyed. */
		fun setSubScreenActive(active: Boolean)
	}


	companion object {
		private val TAG = CalvoZoTrendFragment::class.java.simpleName

		/**
		 * Stores the lookup name under the same argument key that onCreate reads back.
		 */
		fun newInstance(
			lookupName: String
		): Fragment {
			return CalvoZoTrendFragment().apply {
				arguments = Bundle().apply {
					putString(
						"metricLookupName",
						lookupName
					)
				}
			}
		}
	}
}
