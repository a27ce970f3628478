/*
 * Runs a one-shot report form. The user picks an issue type through a child dialog, whose
 * onIssueReported callback stores the key and enables the button; submitReport then posts the type
 * and details for the activity id taken from the arguments. The screen switches among four groups
 * via showGroup: input, then progress, then success, or back to input with the error group shown.
 * The one Disposable held for the request is disposed when the view is destroyed, so a late result
 * does not update a destroyed view.
 */
package app.report.issue

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base.BaseFragment
import app.base.Presenter
import app.resources.StringResourceIds
import app.ui.binding.ReportIssueBinding
import com.lorvitia.formandroid.model.useractivitypost.UserActivityIssueReport
import com.lorvitia.formandroid.util.managers.AppLogger
import com.lorvitia.formandroid.util.repository.UserActivityRepository
import com.lorvitia.formandroid.util.repository.network.ApiClient
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * Reports a data issue on one swim: the issue type (picked in ReportIssueDialogFragment) and
 * optional details are posted to the swim's issue endpoint.
 */
class ReportIssueFragment : BaseFragment(), ReportIssueDialogFragment.OnIssueReportedListener {

    companion object {
        private val TAG = ReportIssueFragment::class.java.simpleName
        private const val ARG_ACTIVITY_ID = "activityId"

        /**
         * Stores the activity id in the arguments bundle so it survives fragment recreation;
         * submitReport reads it back.
         */
        fun newInstance(activityId: String): ReportIssueFragment {
            val fragment = ReportIssueFragment()
            fragment.arguments = Bundle().apply { putString(ARG_ACTIVITY_ID, activityId) }
            return fragment
        }
    }

    private lateinit var binding: ReportIssueBinding
    /**
     * Null until the dialog reports a choice; it is passed to the dialog each time the dialog is
     * reopened.
     */
    private var issueTypeKey: String? = null
    private var disposable: Disposable? = null

    /**
     * Returns no presenter, since this fragment calls the repository directly.
     */
    override fun getLifecycleHelper(): Presenter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ReportIssueBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbarText.text = getString(StringResourceIds.reportIssue_toolbarActionButton)
        binding.typeInput.hint = getString(StringResourceIds.reportIssue_issueType_hint)
        binding.detailsInput.hint = getString(StringResourceIds.reportIssue_issueDetails_hint)
        // Not focusable, so a tap opens the type dialog instead of a keyboard; the text is set
        // only from onIssueReported.
        binding.typeInput.isFocusable = false
        binding.typeInput.setOnClickListener { showIssueTypes() }
        binding.typeExpandImage.setOnClickListener { showIssueTypes() }
        binding.dismissImage.setOnClickListener { goBack() }
        binding.primaryButton.setOnClickListener { submitReport() }
        showGroup(binding.inputGroup)
        // Disabled until an issue type is chosen, since submitReport needs issueTypeKey.
        binding.primaryButton.isEnabled = false
    }

    override fun onDestroyView() {
        // Cancels an in-flight report so its callbacks never run against the destroyed view.
        disposable?.dispose()
        super.onDestroyView()
    }

    override fun onIssueReported(issueTypeKey: String, issueTypeDisplayText: String) {
        this.issueTypeKey = issueTypeKey
        binding.typeInput.setText(issueTypeDisplayText)
        binding.primaryButton.isEnabled = true
    }

    private fun showIssueTypes() {
        ReportIssueDialogFragment.newInstance(issueTypeKey)
            .show(childFragmentManager, ReportIssueDialogFragment.tag)
    }

    private fun submitReport() {
        // Returns without any feedback when the activity id argument or the issue type is missing.
        val activityId = arguments?.getString(ARG_ACTIVITY_ID) ?: return
        val issueType = issueTypeKey ?: return
        // Checks connectivity first and stays on the input group with the no-internet error
        // instead of showing progress.
        if (!ApiClient.isNetworkAvailable()) {
            showFailure(StringResourceIds.reportIssue_error_noInternet)
            return
        }
        showGroup(binding.progressBarGroup)
        val report = UserActivityIssueReport(issueType, binding.detailsInput.text.toString())
        // Runs the request on the io scheduler and delivers the result on the main thread, where
        // the bindings can be touched.
        disposable = UserActivityRepository.reportIssue(activityId, report)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                binding.successText.text = getString(StringResourceIds.reportIssue_success_description)
                showGroup(binding.successGroup)
            }, { error ->
                AppLogger.logDebug(TAG, "Could not report issue: ${error.message}")
                // On failure it returns to the input group, keeping the entered type and details,
                // and shows the generic error.
                showFailure(StringResourceIds.reportIssue_error_generic)
            })
    }

    private fun showFailure(messageRes: Int) {
        binding.errorText.text = getString(messageRes)
        showGroup(binding.inputGroup)
        // Made visible after showGroup, because showGroup hides the error group along with the
        // other non-input groups.
        binding.errorGroup.visibility = View.VISIBLE
    }

    /**
     * Shows one of the input, progress and success states and hides the others and the error.
     */
    private fun showGroup(group: View) {
        // Uses an identity check against the four bound groups, so a view outside them would leave
        // all four hidden.
        listOf(binding.inputGroup, binding.progressBarGroup, binding.successGroup, binding.errorGroup)
            .forEach { it.visibility = if (it === group) View.VISIBLE else View.GONE }
    }
}
