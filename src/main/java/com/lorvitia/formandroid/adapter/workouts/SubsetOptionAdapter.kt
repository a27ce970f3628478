/*
 * Shows a list of subset options in one of two row layouts and reports taps back through
 * OptionListener. The mode passed at construction fixes the layout for every row: the equipment
 * mode gives the equipment row with icon, and any other mode gives the text row with an optional
 * edit icon. onBindViewHolder binds each row's look, then attaches click handlers that capture
 * that row's item. Tapping a row or its text forwards the item as is, while tapping the edit icon
 * builds a CustomDrill first.
 */
package com.lorvitia.formandroid.adapter.workouts

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import app.resources.DrawableIds
import app.resources.StringResourceIds
import app.ui.binding.SubsetEquipmentOptionBinding
import app.ui.binding.SubsetOptionBinding
import com.lorvitia.formandroid.model.workouts.CustomDrill
import com.lorvitia.formandroid.util.AppResources
import com.lorvitia.formandroid.util.LabelledAccessibilityDelegate
import com.lorvitia.formandroid.util.UnitFormatter
import com.lorvitia.formandroid.util.viewdatahelpers.SubsetOptions.SubsetOptionItem

class SubsetOptionAdapter(
        itemList: List<SubsetOptionItem>,
        private val mode: Int,
        private val listener: OptionListener)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Replaced as a whole by setItems; each position read in onBindViewHolder indexes into this
     * list.
     */
    private var items: List<SubsetOptionItem> = itemList

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Ignores position, so every row has the same view type: 1 when mode equals EQUIPMENT_MODE,
     * else 0. onCreateViewHolder relies on these two values.
     */
    override fun getItemViewType(position: Int): Int {
        return if (mode == EQUIPMENT_MODE) 1 else 0
    }

    override fun onBindViewHolder(holder: androidx.recyclerview.widget.RecyclerView.ViewHolder, position: Int) {
        if (holder is SubsetOptionViewHolder) {
            val option = items[position]
            holder.bind(option)
            // Handlers are set again on every bind, so a recycled holder always reports the item
            // now at its position, not the one it showed before.
            holder.textViewValue.setOnClickListener { onOptionSelected(option) }
            holder.editImageView.setOnClickListener { onOptionEdit(option) }
        } else if (holder is EquipmentOptionViewHolder) {
            val option = items[position]
            holder.bind(option)
            holder.itemView.setOnClickListener { onRowSelected(option) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Type 0 gives the text row; any other type gives the equipment row.
        if (viewType == 0) {
            val optionLayoutBinding = SubsetOptionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return SubsetOptionViewHolder(optionLayoutBinding)
        } else {
            val optionLayoutBinding = SubsetEquipmentOptionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return EquipmentOptionViewHolder(optionLayoutBinding)
        }
    }

    /**
     * Sends no notify call to RecyclerView, so rows already on screen keep their old content until
     * the adapter is refreshed.
     */
    fun setItems(items: List<SubsetOptionItem>) {
        this.items = items
    }

    private fun onOptionSelected(option: SubsetOptionItem) {
        listener.onOptionSelected(option)
    }

    private fun onOptionEdit(option: SubsetOptionItem) {
        val label = option.customDrillLabel
        // A null label means the option is not a custom drill, and the tap does nothing.
        if (label != null) {
            // option.key.toInt() throws NumberFormatException if the key is not an integer string.
            listener.onCustomDrillSelected(
                CustomDrill(
                    option.key.toInt(),
                    option.title,
                    label
                )
            )
        }
    }

    private fun onRowSelected(option: SubsetOptionItem) {
        listener.onOptionSelected(option)
    }

    class SubsetOptionViewHolder(binding: SubsetOptionBinding)
        : androidx.recyclerview.widget.RecyclerView.ViewHolder(binding.root) {

        private val rootLayout: ConstraintLayout
        private val textView: TextView
        private val editImage: ImageView

        init {
            rootLayout = binding.layoutSubsetOptionRoot
            textView = binding.textSubsetOption
            editImage = binding.imageSubsetOptionEdit
        }

        /**
         * Exposed read-only so the adapter can attach click listeners without reaching into the
         * binding.
         */
        val textViewValue: TextView get() = textView
        val editImageView: ImageView get() = editImage

        fun bind(optionItem: SubsetOptionItem) {
            textView.text = optionItem.title
            textView.isSelected = optionItem.selected
            textView.isEnabled = optionItem.enabled
            // Disabled options are shown at half opacity, for example alpha 0.5 when enabled is
            // false.
            textView.alpha = if (optionItem.enabled) 1f else 0.5f
            val customDrillLabel = optionItem.customDrillLabel
            // The edit background and icon need a non-empty label and an enabled option. A label
            // of "" or a disabled option takes the else branch.
            if (customDrillLabel?.isNotEmpty() == true && optionItem.enabled) {
                rootLayout.setBackgroundResource(DrawableIds.bg_subset_section_edit)
                editImage.visibility = View.VISIBLE
            } else {
                // Resource 0 removes the background, so a recycled row that was in edit style is
                // reset.
                rootLayout.setBackgroundResource(0)
                editImage.visibility = View.GONE
            }
            // Drill options are announced with the drill description wording
            textView.contentDescription =
                when (optionItem.key) {
                    "choice", "oneArm",
                    "kick", "fists", "sideKick",
                    "catchup", "sixKickSwitch" ->
                        AppResources.getFormattedString(
                            StringResourceIds.workoutStep_detailsDescription_drill,
                            optionItem.title)

                    else -> optionItem.title
                }
        }
    }

    class EquipmentOptionViewHolder(binding: SubsetEquipmentOptionBinding)
        : androidx.recyclerview.widget.RecyclerView.ViewHolder(binding.root) {

        private val optionView: View
        private val textView: TextView
        private val imageView: ImageView

        init {
            optionView = binding.viewSubsetEquipmentOption
            textView = binding.textSubsetEquipmentOption
            imageView = binding.imageSubsetEquipmentOption
            // The delegate is set once per holder in init, because it does not depend on the bound
            // item.
            ViewCompat.setAccessibilityDelegate(textView, LabelledAccessibilityDelegate())
        }

        fun bind(optionItem: SubsetOptionItem) {
            // The selected state goes to the container, text and icon alike, so all three show the
            // same selection.
            optionView.isSelected = optionItem.selected
            textView.text = UnitFormatter.capitalize(optionItem.title)
            textView.isSelected = optionItem.selected
            imageView.setImageDrawable(optionItem.image)
            imageView.isSelected = optionItem.selected
        }
    }

    /**
     * onOptionSelected gets plain taps from both row layouts, and onCustomDrillSelected gets
     * edit-icon taps on labelled text rows only.
     */
    interface OptionListener {
        fun onOptionSelected(item: SubsetOptionItem)
        fun onCustomDrillSelected(drill: CustomDrill)
    }

    companion object {
        /**
         * A mode equal to this value selects the equipment row layout.
         */
        private const val EQUIPMENT_MODE = 8
    }
}
