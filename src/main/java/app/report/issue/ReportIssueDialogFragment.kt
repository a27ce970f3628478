/*
 * Shows a bottom sheet where the user picks one of five fixed issue types and reports the choice
 * to a parent fragment. newInstance stores an optional preselected key in the arguments, and
 * onCreateDialog matches that key against the list before building the adapter. The adapter
 * reports taps through onOptionSelected, which only records the choice. The save button forwards
 * the choice and then dismisses, while cancel only dismisses. The listener comes solely from the
 * parent fragment in onAttach, so a host that does not implement it gets no callback.
 */
package app.report.issue

import activitydetails.ReportIssueAdapter
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.resources.StringResourceIds
import app.resources.Styles
import app.ui.binding.DashboardMetricsSheetBinding
import com.lorvitia.formandroid.util.AppResources
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class ReportIssueDialogFragment : BottomSheetDialogFragment() , ReportIssueAdapter.ReportIssueListener {

    class IssueType (
        val key: String,
        val displayText: String
    ){
         /**
          * Resolves the resource id into text when the object is created, so displayText is fixed
          * to the strings in effect at that moment.
          */
         constructor(key:String,displayTextResId:Int)  :this(key, AppResources.getString(displayTextResId)){}


        /**
         * Both key and display text must match, so two items with the same key but differently
         * resolved text are unequal. hashCode below combines the same two fields to stay
         * consistent.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is IssueType) return false

            if (key != other.key) return false
            return displayText == other.displayText
        }

        override fun hashCode(): Int {
            var result = key.hashCode()
            result = 31 * result + displayText.hashCode()
            return result
        }

        override fun toString(): String {
            return "IssueType(key=$key, displayText=$displayText)"
        }
    }

    interface OnIssueReportedListener {
        fun onIssueReported(issueTypeKey:String, issueTypeDisplayText:String)
    }

    private var parentListener: OnIssueReportedListener? = null

    private lateinit var binding: DashboardMetricsSheetBinding
    private lateinit var rootLayout: ConstraintLayout
    private lateinit var titleText: TextView
    private lateinit var reportIssueTypeRecyclerView: RecyclerView
    private lateinit var cancelButton: ImageView
    private lateinit var saveButton: TextView
    private lateinit var saveText: TextView

    private var bottomSheetBehavior: BottomSheetBehavior<*>? = null

    private var adapter: ReportIssueAdapter? = null
    private var selectedIssueType: IssueType? = null

    companion object {
        val tag: String = ReportIssueDialogFragment::class.java.simpleName

        /**
         * Builds a new list on each call, resolving every display string again.
         */
        fun getIssueTypes():List<IssueType>{
            return listOf(
                IssueType("incorrectDistance" ,StringResourceIds.reportIssue_issueType_incorrectDistance),
                IssueType("incorrectLengthTime", StringResourceIds.reportIssue_issueType_incorrectLengthTime),
                IssueType("dataChanged",         StringResourceIds.reportIssue_issueType_dataChanged),
                IssueType("incorrectStrokeType", StringResourceIds.reportIssue_issueType_incorrectStrokeType),
                IssueType("other",               StringResourceIds.reportIssue_issueType_other))
        }

        /**
         * A null key is stored as is, and later reading it yields null, which leaves nothing
         * preselected.
         */
        fun newInstance(issueTypeKey: String?): ReportIssueDialogFragment {
            val fragment = ReportIssueDialogFragment()
            val args = Bundle()
            args.putString("selectedIssueTypeKey", issueTypeKey)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A parent that does not implement the interface leaves this null, so saving still
        // dismisses but reports nothing.
        parentListener = parentFragment as? OnIssueReportedListener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog   = BottomSheetDialog(
            requireContext(),
            Styles.RoundedBottomSheetDialogTheme
        )

        binding = DashboardMetricsSheetBinding.inflate(layoutInflater)

        rootLayout     = binding.root
        titleText      = binding.textDashboardMetricsSheetTitle
        // saveText and saveButton are bound to the same view, so the click listener and the label
        // apply to one element.
        saveText       = binding.textDashboardMetricsSheetSave
        reportIssueTypeRecyclerView = binding.recyclerDashboardMetricsSheet
        saveButton     = binding.textDashboardMetricsSheetSave
        cancelButton   = binding.imageDashboardMetricsSheetCancel

        dialog.setContentView(binding.root)

        // sheet behavior
        bottomSheetBehavior = BottomSheetBehavior.from(binding.root.parent as View).apply {
            setHideable(false)
        }

        // static texts
        titleText.text = getString(StringResourceIds.reportIssue_issueType_hint)
        saveText.text = getString(StringResourceIds.disclaimer_done)
        // read initial selection, if available
        val list= getIssueTypes()
        // An unknown key makes find return null, which is the same as having no preselection.
        arguments?.getString("selectedIssueTypeKey")?.let { initialKey ->
            selectedIssueType = list.find { it.key == initialKey }
        }

        // adapter
        adapter = ReportIssueAdapter(list, selectedIssueType,this)
        reportIssueTypeRecyclerView.layoutManager = LinearLayoutManager(reportIssueTypeRecyclerView.context)
        reportIssueTypeRecyclerView.adapter = adapter

        // height
        val screenHeight = resources.displayMetrics.heightPixels
        rootLayout.layoutParams = rootLayout.layoutParams.apply {
            // Sets the sheet to 62% of the screen height, so a 2000-pixel screen gives a height of
            // 1240 pixels.
            height = (screenHeight * 0.62).toInt()
        }

        // buttons

        saveButton.setOnClickListener { saveAndDismiss() }

        cancelButton.setOnClickListener { closeDialog() }

        return dialog
    }


    /**
     * Only records the pick. Nothing reaches the parent until save is pressed.
     */
    override  fun onOptionSelected(issueType: IssueType) {
        selectedIssueType = issueType
    }

    private fun saveAndDismiss() {
        // Without a selection or a listener, this just dismisses. The display text sent is the one
        // resolved when the list was built.
        if(selectedIssueType!=null&& parentListener!=null) parentListener?.onIssueReported(selectedIssueType!!.key,selectedIssueType!!.displayText)
        dialog?.dismiss()
    }
    /**
     * Dismisses without notifying the parent, whatever is selected.
     */
    private fun closeDialog(){
        dialog?.dismiss()
    }

}
