/*
 * Renders a numbered checklist in which currentStep decides how each row looks. Rows before the
 * current step show a check icon. The current row is highlighted with its content and either a
 * next button or a store icon. Later rows are dimmed. setCurrentStep changes the step, marks the
 * previous row for a one-time check animation and rebinds all rows. setShowContent switches the
 * current row between its normal content and its missing-app message, but only when the step is 2
 * or 4.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.resources.ColorIds
import app.resources.Styles
import app.ui.binding.QuavoRoBinding
import com.lorvitia.formandroid.util.AppResources
import com.lorvitia.formandroid.util.QuavoRo

class ChecklistAdapter constructor(
	private val listener: ChecklistListener,
	private var checklistItems: List<QuavoRo.ChecklistItem>,
	private var showContent: Boolean
) : RecyclerView.Adapter<ViewHolder>() {

	companion object {}

	/**
	 * -1 matches no position, so every row binds as an upcoming, dimmed row.
	 */
	private var currentStep: Int = -1
	/**
	 * Position whose check icon should animate on its next bind. It is reset to -1 after playing,
	 * so later rebinds show the icon without animating.
	 */
	private var animatePosition: Int = -1

	override fun getItemCount(): Int = checklistItems.size

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
		val view = QuavoRoBinding.inflate(LayoutInflater.from(parent.context), parent, false)
		return ChecklistViewHolder(view)
	}

	override fun onBindViewHolder(viewHolder: ViewHolder, adapterPosition: Int) {
		if (viewHolder is ChecklistViewHolder) {
			// Passing animatePosition lets bind keep that row's check icon hidden until
			// playCheckAnimation reveals it.
			viewHolder.bind(checklistItems[adapterPosition], adapterPosition, currentStep, animatePosition, showContent)
			viewHolder.nextButton.setOnClickListener {
				listener.onStepClicked(adapterPosition)
			}
			viewHolder.storeIcon.setOnClickListener {
				listener.onNextClicked()
			}
			if (adapterPosition == animatePosition) {
				viewHolder.playCheckAnimation()
				animatePosition = -1
			}
		}
	}

	/**
	 * Example: going from step 1 to step 2 sets animatePosition to 1, so row 1 plays its check on
	 * the rebind. Step 0 gives -1, which matches no row. Repeating the same step does nothing.
	 */
	fun setCurrentStep(step: Int) {
		if (currentStep != step) {
			currentStep = step
			animatePosition = step - 1
			notifyDataSetChanged()
		}
	}

	fun setShowContent(showContent: Boolean) {
		this.showContent = showContent
		// Only rows 2 and 4 have the showContent branch in bind, so only that row needs rebinding.
		if (currentStep == 4 || currentStep == 2) {
			notifyItemChanged(currentStep)
		}
	}

	class ChecklistViewHolder(binding: QuavoRoBinding) : ViewHolder(binding.root) {

		private val numberText = binding.textQuavoRoNumberIcon
		private val checkIcon = binding.textQuavoRoCheckIcon
		private val titleText = binding.textQuavoRoTitle
		private val contentText = binding.textQuavoRoContent
		val nextButton = binding.buttonQuavoRoNext
		val storeIcon = binding.imageQuavoRoPlayStore

		fun bind(checklistItem: QuavoRo.ChecklistItem, position: Int, currentStep: Int, animatePosition: Int, showContent: Boolean) {
			numberText.text = (position + 1).toString()
			titleText.text = checklistItem.title
			contentText.text = checklistItem.content
			nextButton.setText(checklistItem.buttonResId)
			if (position == currentStep) {
				numberText.visibility = View.VISIBLE
				numberText.alpha = 1f
				contentText.visibility = View.VISIBLE
				// For rows 2 and 4 a false showContent replaces the next button with the store
				// icon and the content with missingAppMessage.
				if (position == 4 || position == 2) {
					if (showContent) {
						nextButton.visibility = View.VISIBLE
						storeIcon.visibility = View.GONE
					} else {
						nextButton.visibility = View.GONE
						storeIcon.visibility = View.VISIBLE
						contentText.text = checklistItem.missingAppMessage
					}
				} else {
					nextButton.visibility = View.VISIBLE
					storeIcon.visibility = View.GONE
				}
				titleText.setTextAppearance(Styles.OpenSans_RegularV2_Bold_White)
				itemView.setBackgroundColor(AppResources.getColor(ColorIds.elevation9))
			} else {
				// Finished rows hide their number but keep its space, since the check icon takes
				// its place. Upcoming rows keep a dimmed number.
				numberText.visibility = if (position < currentStep) View.INVISIBLE else View.VISIBLE
				numberText.alpha = 0.5f
				contentText.visibility = View.GONE
				nextButton.visibility = View.GONE
				storeIcon.visibility = View.GONE
				titleText.setTextAppearance(Styles.OpenSans_RegularV2_Grey)
				// Applied after setTextAppearance, which sets its own text colour, so finished
				// rows end up in the secondary colour.
				if (position < currentStep) {
					titleText.setTextColor(AppResources.getColor(ColorIds.textSecondary))
				}
				itemView.setBackgroundColor(AppResources.getColor(ColorIds.elevation0))
			}
			// Example with currentStep 3 and animatePosition 2: rows 0 and 1 show the check, row 2
			// waits for its animation, and rows 3 and up show none.
			checkIcon.visibility = if (position < currentStep && position != animatePosition) View.VISIBLE else View.INVISIBLE
		}

		fun playCheckAnimation() {
			checkIcon.apply {
				// Resetting progress makes a recycled view replay the animation from the start.
				progress = 0f
				playAnimation()
				visibility = View.VISIBLE
			}
		}
	}

	interface ChecklistListener {

		fun onNextClicked()
		fun onStepClicked(position: Int)
	}
}
