/*
 * Shows the watch names as a single-choice radio list. Each row is checked when its position
 * equals selectedIndex. Tapping a radio button stores that position, reports it to the listener
 * and rebinds every row, so only the tapped row stays checked.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.ui.binding.CalraTixBinding

class CalraTixAdapter constructor(
	private val listener: CalraTixListener,
	private val watchNames: Array<String>
) : RecyclerView.Adapter<ViewHolder>() {

	/**
	 * Starts at 0, so the first name shows as checked before any tap.
	 */
	private var selectedIndex = 0

	override fun getItemCount(): Int = watchNames.size

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
		val view = CalraTixBinding.inflate(LayoutInflater.from(parent.context), parent, false)
		return CalraTixViewHolder(view)
	}

	override fun onBindViewHolder(viewHolder: ViewHolder, adapterPosition: Int) {
		if (viewHolder is CalraTixViewHolder) {
			viewHolder.bind(watchNames[adapterPosition], selectedIndex == adapterPosition)
			// The lambda captures this bind's position. The array never changes, so that position
			// stays correct across rebinds.
			viewHolder.radioButton.setOnClickListener {
				selectedIndex = adapterPosition
				listener.onWatchItemSelected(adapterPosition)
				notifyDataSetChanged()
			}
		}
	}

	class CalraTixViewHolder(binding: CalraTixBinding) : ViewHolder(binding.root) {

		private val nameText = binding.textCalraTixName
		val radioButton = binding.radioButtonCalraTix

		fun bind(watchName: String, isSelected: Boolean) {
			nameText.text = watchName
			radioButton.isChecked = isSelected
		}
	}

	interface CalraTixListener {

		fun onWatchItemSelected(position: Int)
	}
}
