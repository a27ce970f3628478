/*
 * Shows the details of one metric, optionally for a specific swim. The arguments carry the metric,
 * a lookup name and an activity id; a non-empty id marks this as a swim. Each resetViews call
 * requests the form swim graph for that id and hides the list sections, and
 * onFormScoreSwimGraphLoaded later stores the images and refreshes. When the metric has no lookup
 * name, the presenter loads the metrics list and setSolteNexMetricsList picks the matching metric.
 * The score-by-length button logs analytics and hands off to the host interactor.
 */
package app.soltenex

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.lorvitia.formandroid.model.soltenex.SolteNexMetrics
import com.lorvitia.formandroid.model.useractivitypost.FormScoreSwimTileImages
import com.lorvitia.formandroid.util.AnalyticsTracker
import soltenex.SolteNexFragment

class SolteNexScoreDetailsFragment : SolteNexFragment() {

  companion object {
    private val TAG = SolteNexScoreDetailsFragment::class.java.simpleName

    private const val ARG_SMART_COACH_METRIC = "solteNexMetricsObject"
    private const val ARG_METRIC_LOOKUP_NAME = "metricLookupName"
    private const val ARG_ACTIVITY_ID = "activityId"
    /**
     * Arguments are always set, so onCreate only falls back when a value itself is absent.
     */
    fun newInstance(solteNexMetrics: SolteNexMetrics, lookupName: String, activityId: String)
        : Fragment {
      return SolteNexScoreDetailsFragment().apply {
        val args = Bundle()
        args.putParcelable(ARG_SMART_COACH_METRIC, solteNexMetrics)
        args.putString(ARG_METRIC_LOOKUP_NAME, lookupName)
        args.putString(ARG_ACTIVITY_ID, activityId)
        arguments = args
      }
    }
  }

  /**
   * The host must implement this; onAttach throws otherwise.
   */
  interface SolteNexScoreDetailsFragmentInteractor : SolteNexFragment.BaseSolteNexFragmentInteractor {
    fun onScoreByLengthClicked(actionText: String, metricName: String)
  }

  private var lookupName = ""

  // variables
  private lateinit var solteNexScoreDetailsFragmentInteractor: SolteNexScoreDetailsFragmentInteractor


  /**
   * Caches the images before refreshUi, which presumably reads formScoreSwimTileImages.
   */
  override fun onFormScoreSwimGraphLoaded(formScoreSwimGraph: FormScoreSwimTileImages) {
    formScoreSwimTileImages = formScoreSwimGraph
    refreshUi()
  }

  override fun setSolteNexMetricsList(solteNexMetricsList: List<SolteNexMetrics>) {
    // A metric opened without a lookup name is looked up by the name the screen was given.
    val metricLookupName = solteNexMetrics.lookupName ?: lookupName
    for (solteNexMetricsCategory in solteNexMetricsList) {
        // If several categories match, the last match wins, and the views are reset once for each
        // match.
        val thisSolteNexMetrics = solteNexMetricsCategory.metrics?.firstOrNull { it.lookupName == metricLookupName }
        // A category whose metrics list is null yields null here and is skipped. With no match,
        // solteNexMetrics and the views stay as they were.
        if (thisSolteNexMetrics != null) {
            solteNexMetrics = thisSolteNexMetrics
            resetViews();
        }
    }
  }

  // end region

  fun requestData() {
    // Makes the same presenter request that onViewCreated makes for a metric without a lookup
    // name.
    baseSolteNexPresenter.loadSolteNexMetrics()
  }

  // region lifecycle methods
  override fun onAttach(context: Context) {
    super.onAttach(context)
    solteNexScoreDetailsFragmentInteractor = if (context is SolteNexScoreDetailsFragmentInteractor) context else throw
    RuntimeException("$context must implement SolteNexScoreDetailsFragmentInteractor")
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // API 33 and later use the typed getParcelable overload. Older versions need the deprecated
    // one. A missing argument falls back to an empty SolteNexMetrics.
    solteNexMetrics = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
      arguments?.getParcelable(ARG_SMART_COACH_METRIC, SolteNexMetrics::class.java)
    } else {
      @Suppress("DEPRECATION")
      arguments?.getParcelable(ARG_SMART_COACH_METRIC)
    } ?: SolteNexMetrics()
    lookupName = arguments?.getString(ARG_METRIC_LOOKUP_NAME) ?: ""
    // The activity id is kept in defaultText and passed to loadFormSwimGraph on each resetViews.
    defaultText = arguments?.getString(ARG_ACTIVITY_ID) ?: ""
      isThisSwim = defaultText.isNotEmpty()
  }

  override fun onResume() {
    super.onResume()
    // Runs on every resume, not just the first.
    updateLearnMoreButton()
  }

  @Suppress("SetTextI18n")
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // Views are reset before any list load, so a later match resets them again.
    resetViews()
    if (solteNexMetrics.lookupName == null) {
      baseSolteNexPresenter.loadSolteNexMetrics()
    }

    scoreByLengthButton.setOnClickListener { onClickScoreButton() }
  }
  // end region

  private fun onClickScoreButton() {
    // Analytics is skipped for an empty lookup name, but the interactor is still called.
    if (lookupName.isNotEmpty()) {
      AnalyticsTracker.trackCustomEvent(
          AnalyticsTracker.SwimMetricNames.eventMetricKey(lookupName),
          AnalyticsTracker.SwimMetricNames.lengthMetricKey(lookupName),
          "view_score_by_length_clicked")
    }
     // A null name becomes "", and a null lookup name becomes "normalizedSwimdexAvg".
     solteNexScoreDetailsFragmentInteractor.onScoreByLengthClicked(solteNexMetrics.name ?: "", solteNexMetrics.lookupName ?:
    "normalizedSwimdexAvg")
  }

  private fun resetViews() {
    // Re-requests the graph on every call, including once per matching category in
    // setSolteNexMetricsList.
    baseSolteNexPresenter.loadFormSwimGraph(defaultText)

    contentRecyclerView.visibility = View.GONE
    listLayout.root.visibility = View.GONE
    topPriorityLayout.root.visibility = View.GONE
  }
}
