/*
 * Lists plan cells under a header row, with an optional loader or footer row at the end. Row 0 is
 * either the description text given to the constructor or, when that text is empty, the first plan
 * drawn with full margins. itemTypes holds one view type per row, and hasDescription records which
 * header was chosen so that plan positions can be shifted by one. appendPlans and replacePlans
 * grow or reset the plan rows, while the show and hide methods add or drop a single trailing row,
 * each guarded by its flag. getItemViewType resolves the header and trailing rows itself and
 * defers every other position to PlanListAdapter.
 */
package app.plans.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.resources.ColorIds
import app.resources.DimenIds
import app.ui.binding.AllWorkoutsDescriptionBinding
import app.ui.binding.CellPlanOverviewBinding
import app.ui.binding.GenericListProgressBinding
import app.ui.binding.WorkoutsNetworkErrorCellBinding
import com.lorvitia.formandroid.model.plans.PlanDetails
import com.lorvitia.formandroid.util.AppResources

/**
 * An adapter to provide plan cells related to plan detail
 */
class PlansAdapter(
    private val plansListener: PlansListener,
    planList: List<PlanDetails>,
    private val sysaRoDescription: String
) : PlanListAdapter(plansListener, planList.toMutableList()) {

    var hasDescription = false
    private var loaderShown = false
    private var footerShown = false

    init {
        // Plan items take 91% of the screen width
        itemWidth = (AppResources.getResources().displayMetrics.widthPixels * 0.91).toInt()
        addHeaderItem(itemTypes)
    }

    /**
     * hasDescription is set together with the row-0 type, so every position shift elsewhere agrees
     * with what row 0 holds.
     */
    private fun addHeaderItem(itemTypes: MutableList<Int>) {
        if (sysaRoDescription.isNotEmpty()) {
            hasDescription = true
            itemTypes.add(TYPE_DESCRIPTION)
        } else {
            hasDescription = false
            itemTypes.add(TYPE_PLAN_ITEM_ALT)
        }
    }

    internal fun appendPlans(newPlanList: List<PlanDetails>) {
        // This is the position just after the last plan row. With 3 plans and a description,
        // lastIndex 2 + 1 = 3 is the last plan, so new plans start at 4.
        // Without a description and with no plans yet, the header slot takes plan 0.
        val headerFilled = !hasDescription && planList.isEmpty()
        val index = if (headerFilled) 1 else getPlanItemCount() + 1
        planList.addAll(newPlanList)
        val rowCount = if (headerFilled) (newPlanList.size - 1).coerceAtLeast(0) else newPlanList.size
        itemTypes.addAll(List(rowCount) { TYPE_PLAN_ITEM })
        // Row 0 already exists as TYPE_PLAN_ITEM_ALT, so it is rebound to show the new first plan
        // rather than inserted. Appending 3 plans here inserts rows 1 and 2.
        if (headerFilled && newPlanList.isNotEmpty()) notifyItemChanged(0)
        notifyItemRangeInserted(index, rowCount)
    }

    fun hasDescription(): Boolean {
        return hasDescription
    }

    /**
     * This returns the position of the last plan row, not a count. 3 plans with a description give
     * 2 + 1 = 3, and without one 2. No plans and no description give -1.
     */
    fun getPlanItemCount(): Int {
        return planList.lastIndex + if (hasDescription) 1 else 0
    }

    /**
     * planList is indexed directly, so callers pass a plan index, not a row position. Any value
     * outside 0..lastIndex, including a negative one, gives null.
     */
    internal fun getPlan(position: Int): PlanDetails? {
        return when (position) {
            in 0..planList.lastIndex -> planList[position]
            else -> null
        }
    }

    fun hideFooter() {
        // The flag makes a repeated call return before touching itemTypes or sending a second
        // removal notice.
        if (!footerShown) return
        footerShown = false
        itemTypes.remove(TYPE_PLACEHOLDER)
        // itemCount is read after the removal. When it follows itemTypes, it equals the position
        // the trailing row had: 5 rows leave 4, and row 4 is reported as removed.
        notifyItemRemoved(itemCount)
    }

    fun hideLoader() {
        if (!loaderShown) return
        loaderShown = false
        itemTypes.remove(TYPE_LOADER)
        notifyItemRemoved(itemCount)
    }

    fun showFooter() {
        if (footerShown) return
        footerShown = true

        // Showing the footer ends the loading state: the footer takes the loader's row, so a later
        // hideLoader returns early.
        if (loaderShown) {
            loaderShown = false
            itemTypes.remove(TYPE_LOADER)
            itemTypes.add(TYPE_PLACEHOLDER)
            // The trailing row keeps its position and only changes type, so it is reported as
            // changed rather than removed and inserted.
            notifyItemChanged(itemCount - 1)
        } else {
            itemTypes.add(TYPE_PLACEHOLDER)
            notifyItemInserted(itemCount - 1)
        }
    }

    fun showLoader() {
        if (loaderShown) return
        loaderShown = true
        itemTypes.add(TYPE_LOADER)
        notifyItemInserted(itemCount - 1)
    }

    fun replacePlans(newPlanList: List<PlanDetails>) {
        // The trailing-row flags are reset along with itemTypes, so a loader or footer shown
        // earlier is gone after this call, and row 0 is chosen again.
        plans = newPlanList.toMutableList()
        itemTypes.clear()
        loaderShown = false
        footerShown = false
        addHeaderItem(itemTypes)
        // Without a description, the first plan already fills the header slot as
        // TYPE_PLAN_ITEM_ALT, so one fewer TYPE_PLAN_ITEM is added (none when there are no plans).
        val size = if (hasDescription) planList.size else (planList.size - 1).coerceAtLeast(0)
        itemTypes.addAll(List(size) { TYPE_PLAN_ITEM })
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int {
        val lastPosition = itemCount - 1

        return when {
            // Row 0 always reports the header type chosen by addHeaderItem.
            position == 0 -> itemTypes[0]
            // The footer check comes first, so when both flags are set the last row is a footer.
            position == lastPosition && footerShown -> TYPE_PLACEHOLDER
            position == lastPosition && loaderShown -> TYPE_LOADER
            else -> super.getItemViewType(position)
        }
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        if (viewHolder is DescriptionViewHolder) {
            viewHolder.setDescription(sysaRoDescription)
        } else {
            // The position skips the description row, so the superclass sees plan indexes. With a
            // description, row 1 binds as position 0; without one, positions pass unchanged and
            // row 0 is plan 0.
            super.onBindViewHolder(viewHolder, position - if (hasDescription) 1 else 0)
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, type: Int): RecyclerView.ViewHolder {
        return when (type) {
            TYPE_DESCRIPTION -> DescriptionViewHolder(
                AllWorkoutsDescriptionBinding.inflate(
                    LayoutInflater.from(viewGroup.context),
                    viewGroup,
                    false
                )
            )

            TYPE_PLAN_ITEM, TYPE_PLAN_ITEM_ALT -> PlanItemViewHolder(
                CellPlanOverviewBinding.inflate(
                    LayoutInflater.from(viewGroup.context),
                    viewGroup,
                    false
                ),
                useFullMargins = type == TYPE_PLAN_ITEM_ALT
            )

            TYPE_LOADER -> ActionViewHolder(
                GenericListProgressBinding.inflate(
                    LayoutInflater.from(viewGroup.context),
                    viewGroup,
                    false
                )
            )

            TYPE_PLACEHOLDER -> PlanPlaceholderViewHolder(
                WorkoutsNetworkErrorCellBinding.inflate(
                    LayoutInflater.from(viewGroup.context),
                    viewGroup,
                    false
                )
            )

            else -> super.onCreateViewHolder(viewGroup, type)
        }
    }

//region ViewHolders

    /**
     * Holder to display a textual description for a plan collection
     */
    internal class DescriptionViewHolder(sysaRoDescriptionBinding: AllWorkoutsDescriptionBinding) :
        RecyclerView.ViewHolder(sysaRoDescriptionBinding.root) {

        private var description: TextView = sysaRoDescriptionBinding.description

        init {
            // The background is set once at creation, since setDescription only changes the text.
            description.setBackgroundColor(AppResources.color(ColorIds.elevation0))
        }

        fun setDescription(descriptionText: String) {
            description.text = descriptionText
        }
    }

    /**
     * Holder to display a plan cell with margins based on its item type
     */
    internal class PlanItemViewHolder(binding: CellPlanOverviewBinding, private val useFullMargins: Boolean) :
        PlanListAdapter.PlanViewHolder(binding) {

        override fun bind(
            planDetails: PlanDetails,
            syncState: Int?,
            isActivePlan: Boolean
        ) {
            super.bind(planDetails, syncState, isActivePlan)

            val marginHorizontal = AppResources.getDimension(DimenIds.formLayoutHorizontalMarginV2).toInt()
            val marginTop = AppResources.getDimension(DimenIds.formLayoutHorizontalMargin).toInt()
            val marginBottom = AppResources.getDimension(DimenIds.formLayoutMediumMargin).toInt()

            val layoutParams = card.layoutParams as ViewGroup.MarginLayoutParams

            when {
                // useFullMargins is fixed when the holder is created for TYPE_PLAN_ITEM_ALT, and
                // RecyclerView reuses a holder only within its view type. So the header cell
                // always gets top and bottom margins, and other cells never do.
                useFullMargins -> layoutParams.setMargins(
                    marginHorizontal,
                    marginTop,
                    marginHorizontal,
                    marginBottom
                )

                else -> {
                    // Other plan cells set only their start and end margins, so they keep whatever
                    // top and bottom margins the inflated card has.
                    layoutParams.marginStart = marginHorizontal
                    layoutParams.marginEnd = marginHorizontal
                }
            }

        }
    }

    /**
     * Holder for the loader item at the end of the list
     */
    internal class ActionViewHolder(binding: GenericListProgressBinding) : RecyclerView.ViewHolder(
        binding.root
    )


    /**
     * The listener interface to handle plan selected events
     */
    interface PlansListener : PlanListAdapter.PlanListListener

    /**
     * Holder for the footer item at the end of the list
     */
    internal class PlanPlaceholderViewHolder(binding: WorkoutsNetworkErrorCellBinding) :
        RecyclerView.ViewHolder(binding.root)

//endregion

    companion object {

        /**
         * TYPE_PLAN_ITEM_ALT marks row 0 when there is no description. Any type not matched in
         * onCreateViewHolder here goes to the superclass.
         */
        private const val TYPE_DESCRIPTION = 0
        private const val TYPE_PLACEHOLDER = 1
        private const val TYPE_LOADER = 2
        private const val TYPE_PLAN_ITEM_ALT = 3
        private const val TYPE_PLAN_ITEM = 100
    }
}
