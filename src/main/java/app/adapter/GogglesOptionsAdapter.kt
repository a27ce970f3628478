/*
 * Lists goggles options in a RecyclerView and reports the tapped position to a
 * GogglesOptionListener. Two flags held by the adapter, unlocked and showNewLabels, shape every
 * row at bind time. While locked, the first two rows are dimmed, lose their badges and ignore
 * taps. Once unlocked with new labels off, the first row shows an info icon in place of its arrow.
 * updateFlags changes the flags after construction and rebinds the whole list only when one of
 * them actually changes.
 */
package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.GogglesOptionBinding

class GogglesOptionsAdapter(
    private val listener: GogglesOptionListener,
    private var unlocked: Boolean,
    private var showNewLabels: Boolean,
    private val gogglesOptionsList : List<GogglesOptionsAdapter.GogglesOption>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    private var context: Context? = null

    override fun getItemCount(): Int {
        return gogglesOptionsList.size
    }

    /**
     * Comparing first means a repeated call with unchanged values does nothing, so no full rebind
     * is triggered.
     */
    fun updateFlags(unlocked: Boolean, showNewLabels: Boolean) {
        if (unlocked != this.unlocked || showNewLabels != this.showNewLabels) {
            this.unlocked = unlocked
            this.showNewLabels = showNewLabels
            notifyDataSetChanged()
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is GogglesOptionViewHolder) {
            val option = gogglesOptionsList[position]
            holder.bind(option ,unlocked, showNewLabels)

            holder.itemView.setOnClickListener { onItemClick(position, it) }

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        context = parent.context
        val binding = GogglesOptionBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        return GogglesOptionViewHolder(binding)
    }

    private fun onItemClick(position: Int, view: View) {
        // The first two options are locked until unlocked
        if (!unlocked && (position == 0 || position == 1)) {
            return;
        }
        listener.onOptionSelected(position)
    }


    class GogglesOptionViewHolder(binding: GogglesOptionBinding) : RecyclerView.ViewHolder(binding.root) {
        private val icon: ImageView = binding.imageGogglesOptionsIcon
        private val title: TextView = binding.textGogglesOptionsTitle
        private val redDot: ImageView = binding.imageGogglesOptionsRedDot
        private val blueLabel: TextView = binding.textGogglesOptionsBlueLabel
        private val arrow: ImageView = binding.imageGogglesOptionsArrow
        private val infoIcon: ImageView = binding.imageGogglesOptionsInfo

        fun bind(gogglesOption: GogglesOption, unlocked: Boolean, showNewLabels: Boolean) {

            title.setText(gogglesOption.titleString)
            icon.setImageResource(gogglesOption.iconRes)

            // A blue label text takes the place of the red dot; with no text, the dot follows
            // newLabelVisible.
            if (gogglesOption.blueLabel != null) {
                blueLabel.visibility = View.VISIBLE
                blueLabel.text = gogglesOption.blueLabel
                redDot.visibility = View.GONE  // can only have one or the other

            } else {
                blueLabel.visibility = View.GONE
                redDot.visibility = if (gogglesOption.newLabelVisible) View.VISIBLE else View.GONE
            }

            // The row view takes the option's id, replacing any id a previous option left on a
            // recycled holder.
            itemView.setId(gogglesOption.id)

            // Alpha is reset to 1 on every bind because holders are recycled. While locked, both
            // badges are hidden on these two rows, even if set above.
            itemView.setAlpha(1f)
            if (bindingAdapterPosition == 0 || bindingAdapterPosition == 1) {
                if (unlocked) {
                    itemView.setAlpha(1f)
                } else {
                    itemView.setAlpha(0.5f)
                    blueLabel.visibility = View.GONE
                    redDot.visibility = View.GONE
                }
            }

            // Row 0 shows the info icon in place of the arrow only when it is unlocked and new
            // labels are off. In that case the arrow goes INVISIBLE rather than GONE, so its space
            // stays reserved, and both badges are hidden. Every other case restores the arrow and
            // hides the info icon, which a recycled holder needs.
            if (
                bindingAdapterPosition == 0
                && unlocked
                && !showNewLabels)  {
                infoIcon.visibility = View.VISIBLE
                arrow.visibility = View.INVISIBLE
                blueLabel.visibility = View.GONE
                redDot.visibility = View.GONE
            } else {
                infoIcon.visibility = View.INVISIBLE
                arrow.visibility = View.VISIBLE

            }

        }
    }

    /**
     * Row data. newLabelVisible and blueLabel are mutable but are read only when a row is bound,
     * so a change appears after that row is bound again.
     */
    class GogglesOption(
        val titleString: String,
        val iconRes: Int,
        var newLabelVisible: Boolean,
        var blueLabel: String?,
        val id: Int)

    interface GogglesOptionListener {
        fun onOptionSelected(position: Int)
    }

    companion object {
        private val TAG = GogglesOptionsAdapter::class.java.simpleName
        const val DEFAULT_SPAN_COUNT: Int = 8
    }
}
