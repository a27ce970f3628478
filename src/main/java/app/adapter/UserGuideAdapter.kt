/*
 * Builds the goggles user guide list, choosing each row's layout from the cellType of its
 * UserGuideCellItem. Type 0 is a header, 1 is a title cell, 2 is a tappable link, 3 is the support
 * footer, and any other value is an empty cell. onBindViewHolder binds only types 1 to 3, so
 * header and empty rows show only their inflated layouts. Link holders receive the listener when
 * they are created, and the footer receives it when it is bound. These callbacks are the only way
 * this adapter reports taps back to its owner.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.resources.LayoutIds
import app.resources.ViewIds
import app.ui.binding.CellGogglesUserGuideFooterBinding
import app.ui.binding.GogglesUserGuideBinding
import app.ui.binding.GogglesUserGuideTitleCellBinding
import activitydetails.UserActivityAdapter
import com.lorvitia.formandroid.util.AnalyticsTracker
import com.lorvitia.formandroid.util.UserGuideCells.UserGuideCellItem
import com.lorvitia.formandroid.util.managers.UserManager

class UserGuideAdapter(
        private var userGuideListener : UserGuideListener,
        private var userGuideList : ArrayList<UserGuideCellItem>
) : RecyclerView.Adapter<ViewHolder>() {

    interface UserGuideListener {

        fun onSupportSiteRequested()
        fun onCellSelected(id: Int)
        fun onReplacementPartsRequested()
    }

    /**
     * This holder only wraps the inflated header view and has nothing to bind.
     */
    class HeaderViewHolder(itemView: View) : ViewHolder(itemView)

    /**
     * The link cell is the tappable type: a tap reports the item's cellId through the listener it
     * was created with.
     */
    class LinkViewHolder(
            private val binding: GogglesUserGuideBinding,
            private var listener : UserGuideListener
    ) : ViewHolder(binding.root) {

        private val titleView = binding.textUserGuideTitle

        fun bind(cellItem: UserGuideCellItem) {

            titleView.setText(cellItem.title)

            // The root view's id is the same cellId that a tap on the cell reports.
            binding.root.id = cellItem.cellId

            binding.root.setOnClickListener {
                listener.onCellSelected(cellItem.cellId)
            }
        }
    }

    /**
     * The title cell shows text and takes the item's id, but it has no click handling.
     */
    class CellViewHolder(private val binding: GogglesUserGuideTitleCellBinding) :
            ViewHolder(binding.root) {

        private val titleView = binding.textUserGuideTitle

        fun bind(cellItem: UserGuideCellItem) {

            titleView.text = cellItem.title
            binding.root.id = cellItem.cellId
        }
    }

    class SupportViewHolder(binding: CellGogglesUserGuideFooterBinding) : ViewHolder(binding.root) {

        private val supportSiteButton = binding.buttonUserGuideSupportSite
        private val replacementButton = binding.buttonUserGuideReplacementParts

        fun bind(listener: UserGuideListener) {

            // Both footer buttons get fixed ids from ViewIds instead of ids that depend on the
            // item.
            supportSiteButton.id = ViewIds.userGuide_cell_supportSite

            supportSiteButton.setOnClickListener {

                listener.onSupportSiteRequested()
            }

            // Only show the "Replacement Parts" option if this user is subscribed.
            val user = UserManager.getInstance().subscription.isSubscribed
            replacementButton.visibility = if (user) View.VISIBLE else View.GONE

            replacementButton.id = ViewIds.userGuide_cell_replacementGoggles

            replacementButton.setOnClickListener {

                listener.onReplacementPartsRequested()

                // The analytics event is recorded after the listener has handled the request.
                AnalyticsTracker.trackEvent("support_order_replacement_parts")
            }
        }
    }

    override fun getItemCount() : Int {

        return userGuideList.size
    }

    override fun getItemViewType(position: Int) : Int {

        // The item's cellType is used directly as the view type, so its values must match the
        // cases in onCreateViewHolder.
        return userGuideList[position].cellType
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        // Types 0 and any unlisted value match no case here, so those rows are left unbound.
        when (getItemViewType(position)) {

            1 -> {

                // The cast relies on RecyclerView giving back a holder created for this same view
                // type, which onCreateViewHolder maps from type 1 to CellViewHolder.
                val titleCellHolder = holder as CellViewHolder
                val cellItem = userGuideList[position]
                titleCellHolder.bind(cellItem)
            }

            2 -> {

                val linkCellHolder = holder as LinkViewHolder
                val cellItem = userGuideList[position]
                linkCellHolder.bind(cellItem)
            }

            3 -> {

                val footerCellHolder = holder as SupportViewHolder
                footerCellHolder.bind(userGuideListener)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        var viewHolder: ViewHolder

        // Each case inflates its own layout from the parent's context, with attachToRoot false,
        // because RecyclerView adds the view itself.
        when (viewType) {

            0 -> {

                val inflater = LayoutInflater.from(parent.context)
                val view = inflater.inflate(LayoutIds.cell_goggles_user_guide_header, parent, false)
                viewHolder = HeaderViewHolder(view)
            }

            1 -> {

                val inflater = LayoutInflater.from(parent.context)
                val binding = GogglesUserGuideTitleCellBinding.inflate(inflater, parent, false)
                viewHolder = CellViewHolder(binding)
            }

            2 -> {

                val inflater = LayoutInflater.from(parent.context)
                val binding = GogglesUserGuideBinding.inflate(inflater, parent, false)
                viewHolder = LinkViewHolder(binding, userGuideListener)
            }

            3 -> {
                val inflater = LayoutInflater.from(parent.context)
                val binding = CellGogglesUserGuideFooterBinding.inflate(inflater, parent, false)
                viewHolder = SupportViewHolder(binding)
            }
            else -> {

                // Unknown cell types get an empty placeholder row instead of failing.
                val inflater = LayoutInflater.from(parent.context)
                val view = inflater.inflate(LayoutIds.cell_generic_empty_item, parent, false)
                viewHolder = UserActivityAdapter.EmptyViewHolder(view)
            }
        }

        return viewHolder
    }

}
