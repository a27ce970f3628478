/*
 * Lists goggles accessories in a RecyclerView. Each cell shows the item's icon and name, plus an
 * arrow when the item is selected or a plus sign when it is not. A tap on a cell sends the item's
 * own position field to the listener, not its index in the list. The adapter only ever creates
 * AccessoryViewHolder cells.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.ui.binding.GogglesAccessoriesCellBinding

/**
 * Adapter for the list of goggles accessories.
 */

class AccessoriesAdapter(
        private val listener: OnAccessoryClickListener,
        private var accessoriesList: List<AccessoryItem>) : RecyclerView.Adapter<ViewHolder>() {

    interface OnAccessoryClickListener {

        fun onAccessorySelected(position: Int)
    }

    /**
     * The position is the value passed to onAccessorySelected, and it need not match the item's
     * index in accessoriesList; id becomes the cell's view id.
     */
    class AccessoryItem(val position: Int,
                        val iconRes: Int,
                        var name: String,
                        var selected: Boolean,
                        val id: Int)

    /**
     * View holder for a goggles accessory cell.
     */
    class AccessoryViewHolder(binding: GogglesAccessoriesCellBinding) : ViewHolder(binding.root) {

        // Views in the goggle cell.
        private val icon = binding.imageGogglesAccessoriesIcon
        private val title = binding.textGogglesAccessoriesTitle
        private val arrow = binding.imageGogglesAccessoriesArrow
        private val plus = binding.imageGogglesAccessoriesPlus

        /**
         * Setup user accessory cell information.
         */
        fun bind(userAccessoryItem: AccessoryItem) {

            // The image and text are set again on every bind, because recycled holders still show
            // the previous item's content.
            icon.setImageResource(userAccessoryItem.iconRes)
            title.setText(userAccessoryItem.name)

            // Show the arrow for a selected accessory, otherwise the plus icon.
            arrow.visibility = if (userAccessoryItem.selected) View.VISIBLE else View.GONE
            // Exactly one of the two images is visible for any value of selected.
            plus.visibility = if (!userAccessoryItem.selected) View.VISIBLE else View.GONE

            // The cell's root view takes the item's id, so two items with the same id give two
            // cells with the same view id.
            itemView.id = userAccessoryItem.id
        }
    }

    override fun getItemCount(): Int {

        return accessoriesList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        // Any other holder type is left unbound, but onCreateViewHolder never creates another
        // type.
        if (holder !is AccessoryViewHolder) {

            return
        }

        val accessory = accessoriesList[position]

        holder.bind(accessory)

        // The click listener is replaced on each bind, so a recycled cell reports the item it now
        // shows rather than an earlier one.
        holder.itemView.setOnClickListener {

            listener.onAccessorySelected(accessory.position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        val inflater = LayoutInflater.from(parent.context)
        val binding = GogglesAccessoriesCellBinding.inflate(inflater, parent, false)

        return AccessoryViewHolder(binding)
    }
}
