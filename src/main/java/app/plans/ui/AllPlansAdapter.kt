package app.plans.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.resources.DimenIds
import app.resources.LayoutIds
import app.resources.StringResourceIds
import app.ui.binding.AllPlansFiltersCellBinding
import app.ui.binding.AllWorkoutsDescriptionBinding
import app.ui.binding.CellPlanOverviewBinding
import com.lorvitia.formandroid.model.plans.PlanDetails
import com.lorvitia.formandroid.model.plans.PlanFilterSortState
import com.lorvitia.formandroid.util.AppResources
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup

/** Adapter for the list of all the [Plan]s. This includes a header */
class AllPlansAdapter(allPlansListener: AllPlansListener, planList: MutableList<PlanDetails>) :
    PlanListAdapter(allPlansListener, planList) {
    /**
     * Each trailing row is added at most once. The show and hide guards check these flags before
     * touching mItemTypes.
     */
    private var isProgressShown: Boolean = false
    private var isErrorShown: Boolean = false
    private var isFooterShown: Boolean = false

    private var filterSortState: PlanFilterSortState? = null

    private val listener: AllPlansListener = allPlansListener

    init {
        // Plan cells take most of the screen width
        itemWidth = (AppResources.getResources().displayMetrics.widthPixels * 0.92).toInt()

        // The header and the filter bar precede the plans
        mItemTypes.add(OTHER_ITEM_HEADER)
        // Header first, then filter, matching positions 0 and 1 in getItemViewType.
        mItemTypes.add(OTHER_ITEM_FILTER)
    }

    /**
     * Adds the provided plans to the existing plans. The plans are added after the header
     *
     * @param newPlanList The plans to add
     */
    fun appendPlans(newPlanList: List<PlanDetails>) {
        // Computed before the list grows: with 3 plans already present, rows 2..4 hold plans and
        // the new ones start at row 5.
        val firstItemStart = this.planItemsEnd + 1

        // Add the plans to the existing list
        mPlanList.addAll(newPlanList)

        // Map the type of each item received for internal representation (0 is a plan cell)
        repeat(newPlanList.size) { mItemTypes.add(firstItemStart, 0) }

        // Notify that items were added
        this.notifyItemRangeInserted(firstItemStart, newPlanList.size)
    }

    /**
     * Last row index holding a plan, offset by the header and filter rows: 3 plans gives 3 + 2 - 1
     * = 4, and no plans gives 1, the filter row.
     */
    val planItemsEnd: Int
        /**
         * Gets the index of the end of list items representing [Plan]s. This can be used to display
         * items that should be rendered after the [Plan]s
         */
        get() = mPlanList.size + 2 - 1

    /** Hides the network error footer this adapter shows. */
    fun hideNetworkError() {
        if (!isErrorShown) {
            return
        }
        isErrorShown = false

        // Remove the error item from our internal rep
        mItemTypes.remove(OTHER_ITEM_ERROR_FOOTER)

        // Reflect the change on the UI
        this.notifyItemRemoved(this.getItemCount())
    }

    /** Hides the footer this adapter shows. */
    fun hideFooter() {
        if (!this.isFooterShown) {
            return
        }
        this.isFooterShown = false

        // Remove the footer item from our internal rep
        mItemTypes.remove(OTHER_ITEM_FOOTER)

        // Reflect the change on the UI
        this.notifyItemRemoved(this.getItemCount())
    }

    /** Hides the progress cell this adapter shows. */
    fun hideProgress() {
        if (!this.isProgressShown) {
            return
        }
        this.isProgressShown = false

        // Remove the progress cell item from our internal rep
        mItemTypes.remove(OTHER_ITEM_PROGRESS)

        // Reflect the change on the UI
        this.notifyItemRemoved(this.getItemCount())
    }

    /** Sets the filter UI state */
    fun setFilterSortState(plansFilterSortState: PlanFilterSortState) {
        this.filterSortState = plansFilterSortState

        // Reflect information change in the UI
        this.notifyItemChanged(1, plansFilterSortState)
    }

    /**
     * Shows the network error footer item for this adapter at the end of the current list
     * ([.getItemCount])
     */
    fun showNetworkError() {
        if (this.isErrorShown) {
            return
        }
        this.isErrorShown = true

        // Map the type of the error item for internal representation
        mItemTypes.add(OTHER_ITEM_ERROR_FOOTER)

        // Reflect the change on the UI
        this.notifyItemInserted(this.getItemCount() - 1)
    }

    /** Shows the footer item for this adapter at the end of the current list */
    fun showFooter() {
        if (this.isFooterShown) {
            return
        }
        this.isFooterShown = true

        // Map the type of the footer item for internal representation
        mItemTypes.add(OTHER_ITEM_FOOTER)

        // Reflect the change on the UI
        this.notifyItemInserted(this.getItemCount() - 1)
    }

    /**
     * Shows the progress cell item for this adapter at the end of the current list
     * ([.getItemCount])
     */
    fun showProgress() {
        if (this.isProgressShown) {
            return
        }

        this.isProgressShown = true

        // Map the type of the progress item for internal representation
        mItemTypes.add(OTHER_ITEM_PROGRESS)

        // Reflect the change on the UI
        this.notifyItemInserted(this.getItemCount() - 1)
    }

    /**
     * Replaces the current set of [Plan]s with the provided set.
     *
     * @param newPlanList The set of [Plan]s that the adapter should show
     */
    fun replacePlans(newPlanList: List<PlanDetails>) {
        // Replace the current list of plans
        mPlanList = newPlanList.toMutableList()

        // Clear the state of the current types of items in the list
        mItemTypes.clear()

        // Add the header item as an internal rep
        mItemTypes.add(OTHER_ITEM_HEADER)
        // Add the filter bar item as an internal rep
        mItemTypes.add(OTHER_ITEM_FILTER)

        // Map the type of each plan received for internal representation (0 is a plan cell)
        repeat(mPlanList.size) { mItemTypes.add(0) }

        // Keep the trailing rows that are still shown
        if (this.isProgressShown) mItemTypes.add(OTHER_ITEM_PROGRESS)
        if (this.isErrorShown) mItemTypes.add(OTHER_ITEM_ERROR_FOOTER)
        if (this.isFooterShown) mItemTypes.add(OTHER_ITEM_FOOTER)

        // Reflect the new list of plans in the UI
        this.notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int {
        val lastPosition = this.getItemCount() - 1
        var typeToReturn: Int

        // Rows 0 and 1 are fixed. The last row is checked for progress, then error, then footer,
        // and only while its flag is set. Every other row is typed by the base class.
        typeToReturn = if (position == 0) {
            POSITION_HEADER
        } else if (position == 1) {
            POSITION_FILTER
        } else if (position == lastPosition && this.isProgressShown) {
            OTHER_ITEM_PROGRESS
        } else if (position == lastPosition && this.isErrorShown) {
            OTHER_ITEM_ERROR_FOOTER
        } else if (position == lastPosition && this.isFooterShown) {
            // OTHER_ITEM_FOOTER has no branch in onCreateViewHolder, so its
            // holder comes from super.onCreateViewHolder.
            OTHER_ITEM_FOOTER
        } else {
            super.getItemViewType(position)
        }

        return typeToReturn
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is FilterViewHolder) {
            holder.bindState(this.filterSortState)
        }

        // Shifts past the header and filter rows so the base class sees a plan index: row 2
        // becomes plan 0. The filter row is still passed on, with -1.
        super.onBindViewHolder(holder, position - 2)
    }

    /**
     * Empty payloads mean a full rebind. Otherwise only PlanFilterSortState payloads are applied
     * and any other payload is ignored.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: List<Any>) {
        if (payloads.isEmpty()) {
            this.onBindViewHolder(holder, position)
        } else {
            for (payload in payloads) {
                if (payload is PlanFilterSortState) {
                    // Kept so a later full rebind of the filter row shows the same state.
                    this.filterSortState = payload
                    val filterViewHolder = holder as? FilterViewHolder
                    if (filterViewHolder != null) {
                        filterViewHolder.bindState(payload)
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val result: RecyclerView.ViewHolder

        val inflater = LayoutInflater.from(parent.getContext())

        when (viewType) {
            // Plan cell
            0 -> {
                val cellPlanOverviewBinding: CellPlanOverviewBinding =
                    CellPlanOverviewBinding.inflate(inflater, parent, false)

                // Create a view holder for the plan overview cell
                result = PlanViewHolder(cellPlanOverviewBinding)
            }
            OTHER_ITEM_HEADER -> {
                // Create a ViewHolder for the header
                val allPlansDescriptionBinding: AllWorkoutsDescriptionBinding =
                    AllWorkoutsDescriptionBinding.inflate(inflater, parent, false)
                result = DescriptionViewHolder(allPlansDescriptionBinding)
            }
            OTHER_ITEM_FILTER -> {
                val cellBinding: AllPlansFiltersCellBinding = AllPlansFiltersCellBinding.inflate(inflater, parent, false)
                result = FilterViewHolder(cellBinding, this.listener)
            }
            OTHER_ITEM_ERROR_FOOTER ->                 // Create a ViewHolder for network error
                result = NetworkErrorViewHolder(
                    inflater.inflate(LayoutIds.cell_all_workouts_network_error, parent, false)
                )
            OTHER_ITEM_PROGRESS ->                 // Create a ViewHolder for the progress cell
                result = ProgressViewHolder(
                    inflater.inflate(LayoutIds.cell_generic_list_progress, parent, false)
                )
            else -> result = super.onCreateViewHolder(parent, viewType)
        }
        return result
    }

    interface AllPlansListener : PlanListAdapter.PlanListListener {
        fun onFiltersClicked()

        fun onSortClicked()

        fun onFilterTypeClicked(filterType: String)
    }

    /** [androidx.recyclerview.widget.RecyclerView.ViewHolder] implementation for the header  */
    class DescriptionViewHolder(itemBinding: AllWorkoutsDescriptionBinding) : RecyclerView.ViewHolder(itemBinding.getRoot()) {
        private val descriptionText: TextView

        init {
            descriptionText = itemBinding.description

            descriptionText.setText(AppResources.getString(StringResourceIds.allPlans_description))
        }
    }

    class NetworkErrorViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    class FilterViewHolder(
        binding: AllPlansFiltersCellBinding,
        private val listener: AllPlansListener
    ) : RecyclerView.ViewHolder(binding.getRoot()) {
        private val filterChipGroup: ChipGroup
        private val categoryChip: Chip
        private val lengthChip: Chip
        private val volumeChip: Chip
        private val sortText: TextView
        private val filtersText: TextView

        init {
            this.filterChipGroup = binding.chipGroupAllPlansFilters
            this.categoryChip = binding.chipAllPlansCategory
            this.lengthChip = binding.chipAllPlansLength
            this.volumeChip = binding.chipAllPlansVolume

            this.sortText = binding.textAllPlansSort
            this.filtersText = binding.textAllPlansFilters

            // Tapping the chip and tapping its close icon report the same filter key.
            categoryChip.setOnClickListener({ view: View? -> this.listener.onFilterTypeClicked("category") })
            categoryChip.setOnCloseIconClickListener({ view: View? -> this.listener.onFilterTypeClicked("category") })
            lengthChip.setOnClickListener({ view: View? -> this.listener.onFilterTypeClicked("length") })
            lengthChip.setOnCloseIconClickListener({ view: View? -> this.listener.onFilterTypeClicked("length") })
            volumeChip.setOnClickListener({ view: View? -> this.listener.onFilterTypeClicked("volume") })
            volumeChip.setOnCloseIconClickListener({ view: View? -> this.listener.onFilterTypeClicked("volume") })

            sortText.setOnClickListener({ v: View? -> this.onSortClicked() })
            filtersText.setOnClickListener({ v: View? -> this.onFiltersClicked() })
        }

        private fun onFiltersClicked() {
            this.listener.onFiltersClicked()
        }

        private fun onSortClicked() {
            this.listener.onSortClicked()
        }

        fun bindState(appliedFilters: PlanFilterSortState?) {
            // A null state leaves the chips as they were last bound.
            if (null == appliedFilters) {
                return
            }

            // Show a chip for each applied filter
            if (appliedFilters.category.length == 0) {
                categoryChip.setVisibility(View.GONE)
            } else {
                categoryChip.setVisibility(View.VISIBLE)
                categoryChip.setText(
                    AppResources.getPlanCategoryLabels().get(appliedFilters.category)
                )
            }

            if (appliedFilters.volume.length == 0) {
                volumeChip.setVisibility(View.GONE)
            } else {
                volumeChip.setVisibility(View.VISIBLE)
                volumeChip.setText(
                    AppResources.getPlanFilterLabels().get(appliedFilters.volume)
                )
            }

            if (appliedFilters.length.length == 0) {
                lengthChip.setVisibility(View.GONE)
            } else {
                lengthChip.setVisibility(View.VISIBLE)
                lengthChip.setText(
                    AppResources.getPlanFilterLabels().get(appliedFilters.length)
                )
            }

            // The group is shown or hidden by hasActiveFilters, separately from the visibility of
            // each chip.
            filterChipGroup.setVisibility(if (appliedFilters.hasActiveFilters()) View.VISIBLE else View.GONE)
        }
    }

    /**
     * [androidx.recyclerview.widget.RecyclerView.ViewHolder] implementation for a plan
     * overview
     */
    class PlanViewHolder(binding: CellPlanOverviewBinding) : PlanListAdapter.PlanViewHolder(binding) {
        override fun bind(planDetails: PlanDetails, position: Int?, highlight: Boolean) {
            super.bind(planDetails, position, highlight)

            // Applied after super.bind on every bind, so these margins are what the card ends up
            // with.
            val leftRightMargin = AppResources.getDimension(DimenIds.formLayoutHorizontalMarginV2).toInt()
            val cardParams = card.getLayoutParams() as ViewGroup.MarginLayoutParams
            cardParams.setMarginStart(leftRightMargin)
            cardParams.setMarginEnd(leftRightMargin)
        }
    }

    /** [RecyclerView.ViewHolder] for a progress cell  */
    class ProgressViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    companion object {
        /**
         * View type 0 is the plan cell, so these types start at 1.
         */
        private const val OTHER_ITEM_FILTER = 1

        private const val OTHER_ITEM_HEADER = 2

        private const val OTHER_ITEM_ERROR_FOOTER = 3

        private const val OTHER_ITEM_FOOTER = 4

        private const val OTHER_ITEM_PROGRESS = 5

        // View types of the fixed rows at positions 0 and 1
        private const val POSITION_HEADER = OTHER_ITEM_HEADER

        private const val POSITION_FILTER = OTHER_ITEM_FILTER
    }
}
