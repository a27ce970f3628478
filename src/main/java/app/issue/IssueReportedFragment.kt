/*
 * Shows a single TextView with the report-success message, built in code with no layout file and
 * no presenter.
 */
package app.issue

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.base.BaseFragment
import app.base.Presenter
import app.resources.StringResourceIds

/**
 * Shown after an issue report was sent. BaseActivity shows no offline bar over it.
 */
class IssueReportedFragment : BaseFragment() {

    companion object {
        val TAG: String = IssueReportedFragment::class.java.simpleName
    }

    /**
     * Null, because no presenter lifecycle is tied to this screen.
     */
    override fun getLifecycleHelper(): Presenter? = null

    /**
     * The container is ignored, and the returned view is not attached here, as onCreateView
     * requires.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View =
        TextView(inflater.context).apply { setText(StringResourceIds.reportIssue_success_description) }
}
