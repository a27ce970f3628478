/*
 * Receives the presenter's results: the content page id, the metrics list or its error, and
 * whether following or unfollowing a user succeeded.
 */
package app.activitypostdetails

import activityshare.ActivityDetailView
import com.lorvitia.formandroid.model.soltenex.SolteNexMetrics

/**
 * The activity details screen as [ActivityPostDetailsPresenter] drives it.
 */
interface ActivityPostDetailsView : ActivityDetailView {
    fun setContentPageId(contentPageId: String)

    fun updateSolteNexMetrics(solteNexMetricsList: List<SolteNexMetrics>)

    fun showSolteNexMetricsError()

    fun onFollowStateChanged()

    fun onFollowUserError()
}
