/*
 * Shows plan cards in a RecyclerView, either one row per plan or at most five rows with a trailing
 * see-all card that opens the whole collection. The adapter keeps plans together with a parallel
 * itemTypes list, and the length of itemTypes is the item count. For that reason, itemTypes must
 * be rebuilt through buildItemTypes whenever the number of plans changes. updatePlans does this,
 * and it chooses between a full refresh and a payload-only rebind of each row. PlanViewHolder
 * applies size-dependent styling in bind and fills in content in bindPlan, while taps go to
 * PlanListListener along with the collection shortname set by setCollectionConfig.
 */
package app.plans.ui

import android.text.Spannable
import android.text.SpannableString
import android.text.style.TextAppearanceSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.cardview.widget.CardView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.lorvitia.formandroid.model.plans.PlanDetails
import com.lorvitia.formandroid.model.workouts.CollectionConfig
import com.lorvitia.formandroid.util.AppResources
import com.lorvitia.formandroid.util.LabelledAccessibilityDelegate
import com.lorvitia.formandroid.util.managers.AppLogger
import app.ui.binding.CellPlanOverviewBinding
import app.ui.binding.CollectionsSeeAllCellBinding
import app.ui.binding.GenericEmptyItemBinding
import app.resources.DimenIds
import app.resources.StringResourceIds
import app.resources.Styles

/**
 * The given planList is kept as the backing list itself, so updatePlans clearing it also empties
 * the caller's list. showAllPlans chooses between the full list with wider styling and the capped
 * layout.
 */
open class PlanListAdapter(
    private val planListListener: PlanListListener,
    planList: MutableList<PlanDetails>,
    private val showAllPlans: Boolean = true,
    private var planFromCollection: String = "",
    private var collectionConfig: CollectionConfig = CollectionConfig(),
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var plans: MutableList<PlanDetails> = planList
    /**
     * About 78% of the screen width in pixels, truncated, so a 1080-pixel-wide screen gives 842.
     * bind applies it to each plan card.
     */
    open var itemWidth: Int = (AppResources.getResources().displayMetrics.widthPixels * 0.78).toInt()

    /**
     * Holds one view type per adapter position, derived from plans by buildItemTypes. getItemCount
     * and getItemViewType read only this list, so it must be rebuilt whenever the plan count
     * changes.
     */
    val itemTypes = mutableListOf<Int>()

    /**
     * The subclasses' names for itemTypes and plans.
     */
    val mItemTypes: MutableList<Int> get() = itemTypes
    /**
     * Setting this replaces plans without rebuilding itemTypes or notifying, so the caller has to
     * follow it with buildItemTypes and a notify call.
     */
    var mPlanList: MutableList<PlanDetails>
        get() = plans
        set(value) { plans = value }
    val planList: MutableList<PlanDetails> get() = plans
    /**
     * Declared after plans and itemTypes, so both are initialized before the first build runs.
     */
    init {
        buildItemTypes()
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {

        // Plan types always come first in itemTypes, so a plan row's position is also its index in
        // plans. The click lambda reads planFromCollection when tapped, so a later
        // setCollectionConfig changes the reported value without a rebind.
        if (holder is PlanViewHolder) {
            if (position < plans.size) {
                val planDetails = plans[position]
                holder.bind(planDetails, itemWidth, showAllPlans)
                holder.itemView.setOnClickListener { planListListener.onPlanSelected(planDetails, planFromCollection) }
            } else {
                AppLogger.logDebug(TAG, "PlanList index of out bound")
            }
        } else if (holder is SeeAllViewHolder){
            // Shows the collection's total size rather than plans.size, and passes the whole
            // config on tap.
            holder.bindTotal(collectionConfig.collectionSize)
            holder.card.setOnClickListener {
                planListListener.onSeeAllClicked(collectionConfig)
            }
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: List<Any>
    ) {
        // Matches the payload value 1 that updatePlans sends when the list is swapped for another
        // of the same size.
        val PAYLOAD_UPDATE_PLAN = 1

        val isUpdatePlanAction = payloads.firstOrNull() == PAYLOAD_UPDATE_PLAN
        // A matching payload on a plan row rebinds only the content through bindPlan and keeps the
        // width, margins and text styles already set by bind. If no plan exists at the position,
        // the row is left as it is. Any other payload or holder falls back to the full bind.
        if (isUpdatePlanAction && holder is PlanViewHolder) {
            val planDetails = plans.getOrNull(position)
            if (planDetails != null){
                holder.bindPlan(planDetails, showAllPlans)
                holder.itemView.setOnClickListener { planListListener.onPlanSelected(planDetails, planFromCollection) }
            }

        }   else {
            onBindViewHolder(holder, position)
        }
    }

    override fun getItemCount(): Int {
        return itemTypes.size
    }

    override fun getItemViewType(position: Int): Int {
        return itemTypes[position]
    }

    /**
     * Any type other than the two constants gets an empty placeholder holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder =
            when (viewType) {
                PLAN_VIEW_TYPE -> {
                    val binding: CellPlanOverviewBinding =
                        CellPlanOverviewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                    PlanViewHolder(binding)
                }

                SEE_ALL_VIEW_TYPE -> {
                    val binding: CollectionsSeeAllCellBinding =
                        CollectionsSeeAllCellBinding.inflate(LayoutInflater.from(parent.context), parent, false)

                    SeeAllViewHolder(binding)

                }
                else -> {
                    val binding = GenericEmptyItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                    EmptyViewHolder(binding)
                }
            }

        return holder
    }

    interface PlanListListener {
        /**
         * By default the shortname is dropped and the call forwards to onPlanAction, so
         * implementers only need onPlanAction unless they want the shortname.
         */
        fun onPlanSelected(planDetails: PlanDetails, planFromCollection: String) {
            onPlanAction(planDetails)
        }
        fun onSeeAllClicked(collectionConfig: CollectionConfig)
        fun onPlanAction(planDetails: PlanDetails)

    }


    /**
     * Returns an empty id for any position without a plan, including the see-all row.
     */
    fun getPlanId(position: Int): String =
        plans.getOrNull(position)?.id ?: ""

    /**
     * Sends no notify, so the see-all total on screen changes only at the next bind. Click
     * handlers read the new config and shortname when tapped.
     */
    fun setCollectionConfig(collectionConfig: CollectionConfig) {
        this.collectionConfig = collectionConfig
        planFromCollection = collectionConfig.shortname
    }

    /**
     * With showAllPlans false, at most five plan rows are added, plus a see-all row when there are
     * more than five plans. For example, 7 plans give five plan types and then one see-all, 6
     * items in all, while 3 plans give just 3 plan types. With showAllPlans true, there is one
     * plan type per plan.
     */
    fun buildItemTypes() {
        itemTypes.clear()
        if (!showAllPlans){
            val maxItems = 5.coerceAtMost(plans.size)
            repeat(maxItems){
                itemTypes.add(PLAN_VIEW_TYPE)
            }
            if (plans.size > 5) {
                itemTypes.add(SEE_ALL_VIEW_TYPE)
            }
        } else {
            repeat(plans.size){
                itemTypes.add(PLAN_VIEW_TYPE)
            }
        }
    }

    /**
     * If the list has a different size, or is the same object changed in place, itemTypes is
     * rebuilt and everything is refreshed, since the count may have changed. A different list of
     * equal size keeps the types and rebinds every position with payload 1, which plan rows treat
     * as a content-only rebind.
     */
    fun updatePlans(updatedPlanList: MutableList<PlanDetails>) {
        val shouldResetItemTypes = plans === updatedPlanList || plans.size != updatedPlanList.size
        // When a different list is passed, this empties the previous list object itself, including
        // any reference the caller still holds.
        if (plans !== updatedPlanList) plans.clear()
        plans = updatedPlanList
        if (shouldResetItemTypes) {
            buildItemTypes()
            notifyDataSetChanged()
        } else {
            notifyItemRangeChanged(0, itemCount, 1)
        }
    }

    companion object {
        private val TAG = PlanListAdapter::class.java.simpleName

        const val ITEM_SPACING = 8
    }

    open class PlanViewHolder(binding: CellPlanOverviewBinding): RecyclerView.ViewHolder(binding.root) {

        /**
         * bind sets this card's width, and bindPlan shows or hides it.
         */
        val card = binding.root as CardView

        private val layout = binding.layoutPlanOverview
        private val photo = binding.imagePlanOverviewPhoto
        private val group = binding.groupPlanOverViewContent
        private val progressBar = binding.progressBarProgressDialog
        private val weeksValue = binding.detailsBinding.textPlanOverviewWeeksValue
        private val swimsValue = binding.detailsBinding.textPlanOverviewSwimPerWeekValue
        private val avgValue = binding.detailsBinding.textPlanOverviewAvgPerSwimValue
        private val divider1 = binding.detailsBinding.viewPlanOverviewDivider1
        private val divider2 = binding.detailsBinding.viewPlanOverviewDivider2

        init {
            ViewCompat.setAccessibilityDelegate(layout, LabelledAccessibilityDelegate())
        }

        /**
         * Full-list rows use the plan overview divider padding and capped rows use the medium form
         * margin, set on both sides of each divider.
         */
        private fun applyDividerPadding(showAllPlans: Boolean){
            val dividerPadding =
                if (showAllPlans)
                    AppResources.getDimension(DimenIds.planOverviewDividerPadding)
                else
                    AppResources.getDimension(DimenIds.formLayoutMediumMargin)

            divider1.applyMargins(dividerPadding)
            divider2.applyMargins(dividerPadding)
        }

        /**
         * Requires the parent to give margin layout params. The dimension is truncated to whole
         * pixels, so 12.75 becomes 12.
         */
        private fun View.applyMargins(margin: Float) {
            (layoutParams as ViewGroup.MarginLayoutParams).apply {
                marginStart  = margin.toInt()
                marginEnd    = margin.toInt()
            }
        }

        /**
         * Restyles the text from the first occurrence of the unit string to its end. This span
         * sits on top of the bold appearance set by applyTextAppearance. It must run after
         * avgValue.text is set, because it reads that text and replaces it.
         */
        private fun applyDistanceUnit(showAllPlans: Boolean) {
            val passiveVoiceUnit = AppResources.getString(StringResourceIds.plans_overview_avgDistancePerSwimUnit)

            val unitStyle =
                if (showAllPlans)
                    Styles.OpenSans_MediumV2
                else
                    Styles.OpenSans_SmallV2


            val spannable = SpannableString(avgValue.text)
            spannable.setSpan(
                TextAppearanceSpan(itemView.context, unitStyle),
                avgValue.text.indexOf(passiveVoiceUnit),
                avgValue.text.length,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
            avgValue.text = spannable

        }

        private fun applyTextAppearance(showAllPlans: Boolean) {
            val boldTextStyle =
                if (showAllPlans) Styles.OpenSans_MediumV2_Bold
                else Styles.OpenSans_SmallV2_Bold

            weeksValue.setTextAppearance(boldTextStyle)
            swimsValue.setTextAppearance(boldTextStyle)
            avgValue.setTextAppearance(boldTextStyle)
        }


        /**
         * Styling runs before bindPlan so that the unit span added there is layered over the bold
         * appearance. A null width leaves the card's layout width unchanged.
         */
        open fun bind(planDetails: PlanDetails, itemWidth: Int?, showAllPlans: Boolean) {
            applyDividerPadding(showAllPlans)
            applyTextAppearance(showAllPlans)
            itemWidth?.let { card.layoutParams.width = it }
            bindPlan(planDetails, showAllPlans)
        }

        fun bindPlan(planDetails: PlanDetails, showAllPlans: Boolean) {
            // An invalid plan hides the whole card and returns early, so its views keep whatever
            // the previous plan put there.
            if (!planDetails.isValid) {
                card.visibility = View.GONE
                return
            }

            card.visibility = View.VISIBLE
            // The content group and spinner are reset on every valid bind because holders are
            // reused across positions.
            group.visibility = View.VISIBLE
            progressBar.visibility = View.GONE

            card.contentDescription = planDetails.id

            Glide.with(itemView.context)
                .load(planDetails.photo.url)
                .into(photo)

            weeksValue.text = planDetails.totalWeekText
            swimsValue.text = planDetails.swimsPerWeekText
            avgValue.text   = planDetails.avgDistanceText
            applyDistanceUnit(showAllPlans)

            // The spoken description truncates the average distance to a whole number, so 1250.7
            // becomes 1250.
            layout.contentDescription = AppResources.getFormattedString(
                StringResourceIds.plans_overview_accessibility,
                planDetails.name,
                planDetails.totalWeekText,
                planDetails.swimsPerWeekText,
                planDetails.avgDistance.toInt().toString()
            )

        }

    }

    class SeeAllViewHolder(binding: CollectionsSeeAllCellBinding) : RecyclerView.ViewHolder(binding.root) {
        val card = binding.root as CardView
        private val seeAllText = binding.textCollectionsSeeAll

        fun bindTotal(total: Int) {
            // Puts the collection total into the formatted see-all label.
            seeAllText.text = AppResources.getFormattedString(StringResourceIds.collections_more_totalPlans, total)
        }
    }

    class EmptyViewHolder(binding: GenericEmptyItemBinding) : RecyclerView.ViewHolder(binding.root)
}

const val PLAN_VIEW_TYPE = 100
const val SEE_ALL_VIEW_TYPE = 200
