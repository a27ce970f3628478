/*
 * Shows the issue types as a single-choice radio list. The adapter holds the current choice in
 * selectedOption, and each row's checked state is drawn from it at bind time. Tapping a row or its
 * button checks that button, and its listener stores the new choice. It then redraws every row so
 * the previous row unchecks, and finally tells ReportIssueListener.
 */
package activitydetails

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.report.issue.ReportIssueDialogFragment
import app.resources.StringResourceIds
import app.ui.binding.ReportIssueOptionCellBinding
import com.lorvitia.formandroid.util.AppResources

/**
 * selectedOption may be null, in which case no row starts checked.
 */
class ReportIssueAdapter(
    private val displayList: List<ReportIssueDialogFragment.IssueType>,
    private var selectedOption: ReportIssueDialogFragment.IssueType?,
    private val listener: ReportIssueListener
):
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return displayList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ReportIssueViewHolder) {
            val option = displayList[position]
            // Clearing the listener first stops bind's isChecked change from firing the previous
            // row's listener.
            holder.radioButton.setOnCheckedChangeListener(null)
            holder.bind(option.displayText, selectedOption == option)
            holder.radioButton.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked&& option != selectedOption) {
                    selectedOption = option
                    // A full redraw is needed because the previously checked row keeps its checked
                    // button until it is bound again.
                    notifyDataSetChanged()
                    listener.onOptionSelected(option)
                }
            }

        }
    }

    interface ReportIssueListener {
        fun onOptionSelected(option: ReportIssueDialogFragment.IssueType)
    }
    class ReportIssueViewHolder(binding: ReportIssueOptionCellBinding): RecyclerView.ViewHolder(binding.root){
        private var cellLayout: ConstraintLayout = binding.contentLayout
        /**
         * The adapter can read this button to swap its listener, but only the holder can reassign
         * it.
         */
        var radioButton: RadioButton
            private set
        private var titleView: TextView

        init {
            radioButton = binding.radioButtonReportIssueOption
            titleView = binding.textReportIssueOptionTitle

            // Tapping anywhere on the row clicks the radio button, which goes through the
            // checked-change listener.
            binding.root.setOnClickListener {
                radioButton.performClick()
            }
        }

        /**
         * Sets the checked state before the title. The adapter has already cleared the listener,
         * so this change does not reach the adapter.
         */
        fun bind(name: String, isChecked: Boolean) {
            radioButton.isChecked = isChecked
            titleView.text = name
            // The content description states the row's selected state along with its title.
            cellLayout.contentDescription = if (isChecked) AppResources.getFormattedString(
                StringResourceIds.selectedOption_accessibility,
                titleView.text)
            else AppResources.getFormattedString(
                StringResourceIds.notSelectedOption_accessibility,
                titleView.text)

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ReportIssueOptionCellBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ReportIssueViewHolder(binding)
    }
}
