/*
 * Shows a fixed number of cells numbered 1 to itemCount as a RecyclerView list, using either
 * rating text cells or image cells with a horizontal margin. Tapping a cell stores its 1-based
 * number as selectedPosition and rebinds every cell. Each cell's background and, in rating mode,
 * its text colour come from comparing its number with selectedPosition. The initial value of 0
 * means no cell is highlighted.
 */
package ui.cells

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.RecyclerView
import app.resources.ColorIds
import app.resources.DimenIds
import app.resources.LayoutIds
import com.lorvitia.formandroid.util.AppResources
import com.lorvitia.formandroid.util.MarginUtils

class CellAdapter(
    private val itemCount: Int,
    private val highlightPrevious: Boolean = false,
    private val ratingMode: Boolean = false,
    @DrawableRes private val selectedBackground: Int?,
    @DrawableRes private val defaultBackground: Int?
) : RecyclerView.Adapter<CellAdapter.CellViewHolder>() {

    /**
     * Holds the 1-based number of the tapped cell, not the adapter position. It can be read from
     * outside but is set only by taps.
     */
    var selectedPosition = 0
        private set

    override fun getItemCount() = itemCount

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CellViewHolder {
        return if (ratingMode) {
            val view = LayoutInflater.from(parent.context).inflate(LayoutIds.cell_rating_text, parent, false)
            CellViewHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context).inflate(LayoutIds.cell_generic_image, parent, false)
            MarginUtils.setHorizontalMargin(view, AppResources.getDimension(DimenIds.formLayoutMediumMargin).toInt())
            CellViewHolder(view)
        }
    }

    override fun onBindViewHolder(holder: CellViewHolder, position: Int) {
        bindCell(holder, position)
    }

    private fun bindCell(holder: CellViewHolder, position: Int) {
        // Cells show 1-based numbers, so position 0 displays "1".
        val value = position + 1
        // The selected cell is always highlighted; lower cells too unless highlightPrevious is set
        val isSelected = selectedPosition == value || !highlightPrevious && value < selectedPosition

        // With selectedPosition 3 and highlightPrevious false, cells 1, 2 and 3 use
        // selectedBackground. With highlightPrevious true, only cell 3 does. A null drawable id
        // clears the background.
        holder.setBackgroundRes(if (isSelected) selectedBackground else defaultBackground)
        if (ratingMode) holder.setTextColorRes(if (isSelected) ColorIds.elevation9 else ColorIds.secondaryGrey3)

        (holder.itemView as? TextView)?.text = value.toString()
        // The click listener captures the bind-time position, which stays valid because the item
        // count never changes.
        holder.itemView.setOnClickListener { onCellClick(position, it) }
    }

    private fun onCellClick(position: Int, view: View) {
        this.selectedPosition = position + 1
        // A full refresh is needed because one tap can change the highlight of every lower cell,
        // not only the tapped one.
        this.notifyDataSetChanged()
    }

    class CellViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        fun setBackgroundRes(@DrawableRes resId: Int?) {
            itemView.background = resId?.let { AppResources.getDrawable(it) }
        }

        /**
         * The colour is applied only when the item view is a TextView, and other views are left
         * unchanged.
         */
        fun setTextColorRes(@ColorRes resId: Int) {
            (itemView as? TextView)?.setTextColor(AppResources.getColor(resId))
        }
    }
}
