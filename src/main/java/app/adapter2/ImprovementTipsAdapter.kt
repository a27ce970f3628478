/*
 * Feeds a RecyclerView a flat list of improvement tips in which some entries act as section
 * titles. At construction each tip is classified into a view type kept in a parallel integer list,
 * so entry n describes improvementTips[n]. getItemViewType reads that list, and onCreateViewHolder
 * uses the type to choose a title holder or a point holder. Point holders keep the tip they were
 * last bound to and report its title and info to the listener when their icon is tapped.
 */
package app.adapter2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.resources.ColorIds
import app.resources.DrawableIds
import app.resources.StringResourceIds

import app.ui.binding.SolteNexImprovementTipPointBinding
import app.ui.binding.SolteNexImprovementTipTitleBinding

import com.lorvitia.formandroid.util.AppResources

class ImprovementTipsAdapter(
    private var improvementTips: List<ImprovementTip>,
    private val listener: ImprovementTipListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    companion object {
        private val TAG = ImprovementTipsAdapter::class.java.simpleName
        private const val TYPE_TITLE = 0
        private const val TYPE_TIP = 1
        private const val TYPE_LAST_TIP = 2
    }

    /**
     * View type for each position, in the same order and of the same length as improvementTips;
     * getItemCount returns its size.
     */
    private val items = mutableListOf<Int>()

    init {
        rebuildItems(items)
    }

    /**
     * Titles are checked before position, so for [title, tip, tip] the result is [0, 1, 2]. A
     * title in last place stays TYPE_TITLE, so only a final non-title entry gets TYPE_LAST_TIP.
     */
    private fun rebuildItems(mutableList: MutableList<Int>) {
        mutableList.clear()
        improvementTips.forEachIndexed { index, item ->
            if (item.isTitle) {
                mutableList.add(TYPE_TITLE)
            } else if (index == improvementTips.lastIndex) {
                mutableList.add(TYPE_LAST_TIP)
            } else {
                mutableList.add(TYPE_TIP)
            }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Holders are created from the view type at this same index, so a title holder receives a
     * title entry and a point holder receives a tip entry.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is TitleViewHolder) {
            holder.bindTitle(improvementTips[position].tipTitle)
        } else if (holder is ImprovementPointViewHolder) {
            holder.bindTip(improvementTips[position])
        }
    }

    override fun getItemViewType(position: Int): Int {
        return items[position]
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == TYPE_TITLE) {
            val binding = SolteNexImprovementTipTitleBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            TitleViewHolder(binding)
        } else if (viewType == TYPE_TIP) {
            val binding = SolteNexImprovementTipPointBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            // The last tip has its own view type because its rounded background is applied once,
            // in the holder's init. RecyclerView reuses holders only within a view type, so that
            // styling never moves onto other rows.
            ImprovementPointViewHolder(binding, false, listener)
        } else {
            val binding = SolteNexImprovementTipPointBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            ImprovementPointViewHolder(binding, true, listener)
        }
    }

    class TitleViewHolder(binding: SolteNexImprovementTipTitleBinding) :
        RecyclerView.ViewHolder(binding.root) {

        private var titleView = binding.textSolteNexImprovementTitle

        fun bindTitle(title: String) {
            titleView.text = title
        }
    }

    open class ImprovementPointViewHolder(binding: SolteNexImprovementTipPointBinding, isLastTip: Boolean,
                                     private val listener: ImprovementTipListener
        ) : RecyclerView.ViewHolder(binding.root) {

        private var indexView: TextView
        private var titleView: TextView
        private var iconView: ImageView

        /**
         * Holds the tip from the latest bindTip so that a tap reports the row currently shown;
         * before any bind it holds an all-default tip.
         */
        private var tip: ImprovementTip = ImprovementTip()

        init {
            indexView = binding.textSolteNexImprovementIndex
            titleView = binding.textSolteNexImprovementTipTitle
            iconView = binding.imageSolteNexImprovementInfoIcon

            if (isLastTip) {
                itemView.background = AppResources.getDrawable(
                    DrawableIds.bg_bottom_rounded_rectangle_radius_16
                )
                itemView.backgroundTintList = AppResources.getColorStateList(
                    ColorIds.elevation24
                )
            }

            iconView.setOnClickListener { view ->
                onIconClick(view)
            }
        }

        private fun onIconClick(view: View) {
            notifyTipSelected()
        }

        /**
         * Passes the stored tip's title and info to the listener, not the text currently
         * displayed.
         */
        private fun notifyTipSelected() {
            listener.onTipSelected(tip.tipTitle, tip.tipInfo)
        }

        fun bindTip(improvementTip: ImprovementTip) {
            this.tip = improvementTip
            // The index shown comes from the tip's own index field through a formatted string
            // resource, not from the adapter position.
            indexView.text = AppResources.getFormattedString(
                StringResourceIds.solteNex_formScore_improvementTip_index, improvementTip.index
            )
            titleView.text = improvementTip.tipTitle
        }
    }

    data class ImprovementTip(
        val index: Int = 0,
        val tipTitle: String = "",
        val tipInfo: String = "",
        val isTitle: Boolean = false
    )

    interface ImprovementTipListener {
        fun onTipSelected(tipTitle: String, tipInfo: String)
    }
}
