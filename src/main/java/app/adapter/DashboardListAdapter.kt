/*
 * Lists dashboards with a position number, a default label on the first row, a "new" label for ids
 * saved in user preferences, and a drag handle. Touching the handle sets reordering and hands the
 * holder to the listener. The IntPairListener callbacks then shift rows in dashboardList one step
 * at a time. onItemMoved ends the drag with a full rebind and clears the flag after a delay.
 * Tapping a row clears its new label in preferences and reports the change to the listener.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import ui.UiHandler
import app.resources.ColorIds
import app.resources.ViewIds
import app.ui.binding.GogglesDashboardNameBinding
import com.lorvitia.formandroid.model.device.dashboards.DeviceDashboardResponse
import com.lorvitia.formandroid.util.AppResources
import com.lorvitia.formandroid.util.IntPairListener
import com.lorvitia.formandroid.util.RecyclerViewHolderListener
import com.lorvitia.formandroid.util.managers.UserPreferences
import java.util.Collections

class DashboardListAdapter constructor(
	private val listener: DashboardListener,
	private var dashboardList: List<DeviceDashboardResponse>
) : RecyclerView.Adapter<ViewHolder>(), IntPairListener {

	companion object

	/**
	 * Snapshot of the ids that carry the new label. Only updateDashboardList re-reads it, and only
	 * when the list size changes.
	 */
	private var newDashboardIds = UserPreferences.getInstance().dashboardNewLabelIds
	/**
	 * Posts the delayed reset of reordering in onItemMoved.
	 */
	private val handler = UiHandler()
	var reordering = false
	val isReordering: Boolean
		get() = reordering

	override fun getItemCount(): Int = dashboardList.size

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
		val view = GogglesDashboardNameBinding.inflate(LayoutInflater.from(parent.context), parent, false)
		return DashboardViewHolder(view)
	}

	override fun onBindViewHolder(viewHolder: ViewHolder, adapterPosition: Int) {
		if (viewHolder is DashboardViewHolder) {
			// show hide drag icon if there is 1 dashboard or many
			val dash = dashboardList[adapterPosition]
			viewHolder.bind(
				dashboardName = dash.name,
				position = adapterPosition,
				isNewDashboard = newDashboardIds.contains(dash.id)
			)
			viewHolder.reorderIcon.visibility = if (dashboardList.size > 1) View.VISIBLE else View.GONE
			// Returns false, so the touch is not consumed. The reordering flag keeps a drag
			// already under way from being started again.
			viewHolder.reorderIcon.setOnTouchListener { v, event ->
				if (!reordering) {
					reordering = true
					viewHolder.divider.visibility = View.VISIBLE
					listener.onViewHolderRecycled(viewHolder)
				}
				return@setOnTouchListener false
			}
			viewHolder.optionsIcon.setOnClickListener {
				// Uses the position captured at bind time. onItemMoved rebinds every row, which
				// refreshes these captured positions after a reorder.
				listener.onDashboardClicked(adapterPosition)
			}
			viewHolder.itemView.setOnClickListener {
				// Only a row still listed as new hides its label and updates preferences, but
				// onNewFlagChanged is reported with false on every tap.
				if (newDashboardIds.contains(dash.id)) {
					viewHolder.newText.visibility = View.GONE
					UserPreferences.getInstance().toggleDashboardNewLabel(false, dash.id)
				}
				listener.onNewFlagChanged(adapterPosition, false)
			}
		}
	}

	override fun onItemMoved(fromPosition: Int, toPosition: Int) {
		// allow RecycleView to pick up updated data
		handler.postDelayed({
			reordering = false
		}, 200)
		notifyDataSetChanged()
		// Dropping a row where it started still rebinds but reports no finished drag.
		if (fromPosition != toPosition) {
			listener.onDragEnded()
		}
	}

	override fun onItemInserted(fromPosition: Int, toPosition: Int) {
	}

	// swap items one step at a time so the list follows the moved row
	override fun onItemRemoved(fromPosition: Int, toPosition: Int) {
		// Example: moving from 1 to 3 swaps (1,2) then (2,3), so the item lands at 3 and the two
		// rows after it shift up. Moving from 3 to 1 swaps (3,2) then (2,1). Equal positions swap
		// nothing.
		if (fromPosition < toPosition) {
			var i = fromPosition
			while (i < toPosition) {
				Collections.swap(dashboardList, i, i + 1)
				i++
			}
		} else if (toPosition + 1 <= fromPosition) {
			var i = fromPosition
			while (i >= toPosition + 1) {
				Collections.swap(dashboardList, i, i - 1)
				i--
			}
		}
		// Animates only this move; the full rebind is left to onItemMoved.
		notifyItemMoved(fromPosition, toPosition)
	}

	fun updateDashboardList(dashboardList: List<DeviceDashboardResponse>) {
		// A list of the same size keeps the old new-label ids. No change is signalled here, so the
		// rows update on the next rebind.
		if (dashboardList.size != this.dashboardList.size) {
			newDashboardIds = UserPreferences.getInstance().dashboardNewLabelIds
		}
		this.dashboardList = dashboardList
	}

	class DashboardViewHolder(binding: GogglesDashboardNameBinding) : ViewHolder(binding.root) {

		private val layoutRoot = binding.content
		val reorderIcon = binding.imageDashboardListReorder
		private val numberText = binding.textDashboardListNumber
		private val nameText = binding.textDashboardListName
		private val defaultText = binding.textDashboardListDefault
		val newText = binding.textDashboardListNew
		val optionsIcon = binding.imageDashboardListOptions
		val divider = binding.dividerDashboardListTop

		fun bind(dashboardName: String, position: Int, isNewDashboard: Boolean) {
			val firstPosition = position == 0
			// A row named exactly "Dashboard" gets the secondary text colour; every other name
			// gets secondaryWhite.
			val colorId = if (dashboardName == "Dashboard") ColorIds.textSecondary else ColorIds.secondaryWhite
			nameText.text = dashboardName
			nameText.setTextColor(AppResources.getColor(colorId))
			numberText.text = "${position + 1}."
			defaultText.visibility = if (firstPosition) View.VISIBLE else View.GONE
			divider.visibility = if (firstPosition) View.VISIBLE else View.GONE
			newText.visibility = if (isNewDashboard) View.VISIBLE else View.GONE
			// A new dashboard in the first row keeps its label VISIBLE but at alpha 0. Other rows
			// get alpha 1.
			if (isNewDashboard) {
				val set = ConstraintSet()
				set.clone(layoutRoot)
				set.setAlpha(ViewIds.text_dashboardList_new, if (firstPosition) 0f else 1f)
				set.applyTo(layoutRoot)
			}
		}
	}

	interface DashboardListener : RecyclerViewHolderListener {

		fun onDashboardClicked(position: Int)
		fun onNewFlagChanged(position: Int, isNew: Boolean)
		fun onDragEnded()
	}
}
