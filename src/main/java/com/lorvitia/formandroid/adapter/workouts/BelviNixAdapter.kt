/*
 * Turns a list of WorkoutDetails into RecyclerView rows, adding three row kinds of its own: a
 * trailing spacer (type 0), an empty-state row with a connect button (type 1), and an overview
 * card (type 2) for the first workout dated today or later. Other row types are left to
 * WorkoutListAdapter. The row count, and the type of the last or only row, come from workoutList
 * and footerShown, while displayedItems holds type codes for the rows. replaceWorkouts rebuilds
 * everything and sets reviewIndex, and addWorkouts appends. showFooter and hideFooter toggle the
 * spacer, and each sends the matching RecyclerView notification.
 */
package com.lorvitia.formandroid.adapter.workouts

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.RecyclerView
import app.resources.DimenIds
import app.resources.DrawableIds
import app.resources.StringResourceIds
import app.resources.ViewIds
import app.ui.binding.CellBelviNixNextUpBinding
import app.ui.binding.GenericListProgressBinding
import app.ui.binding.ElvoMexEmptyCellBinding
import com.lorvitia.formandroid.model.workouts.WorkoutDetails
import com.lorvitia.formandroid.util.AppResources
import com.lorvitia.formandroid.util.MarginUtils
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneOffset

class BelviNixAdapter(
    isConnected: Boolean,

    private val belviNixListener: BelviNixListener,
    workoutList: MutableList<WorkoutDetails>
) : WorkoutListAdapter(belviNixListener, workoutList) {

    interface BelviNixListener : WorkoutListListener{
        /**
         * Called from the empty-state row's button, which is visible only while disconnected.
         */
        fun onConnectClick()
    }

    companion object {
        const val PADDING_DP = 8
    }

    class OverviewViewHolder(binding: CellBelviNixNextUpBinding) :
        WorkoutViewHolder(binding, binding.cardWorkoutOverview)

    class SpacerViewHolder(binding: GenericListProgressBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Read only when the empty-state row binds. Assigning it does not refresh any row, so a
     * visible empty row keeps its old text until it is rebound.
     */
    var connected = isConnected

    /**
     * When true, one spacer row is counted after the workouts. Both getItemCount and
     * getItemViewType read this flag.
     */
    private var footerShown = false

    /**
     * Index of the first imported workout whose review state is 1, or -1 if there is none. Only
     * replaceWorkouts sets it; addWorkouts leaves it unchanged.
     */
    var reviewIndex = -1
        private set

    /**
     * Starts with one type-0 entry for the single row shown before any workouts arrive.
     * addWorkouts clears it on the first non-empty append.
     */
    init {
        // spacer row
        displayedItems.add(0)
    }

    private fun onEmptyButtonClick(clickedView: View) { belviNixListener.onConnectClick() }

    /**
     * Runs after footerShown has been cleared. With 3 workouts the count drops from 4 to 3, so the
     * old spacer position 3 is removed. With no workouts the count stays 1, so row 0 is changed,
     * because it switches from spacer to empty state.
     */
    private fun updateAfterRemoval(listSizeBeforeRemoval: Int) {
        val listSizeAfterRemoval = itemCount
        if (listSizeBeforeRemoval > listSizeAfterRemoval) {
            notifyItemRemoved(listSizeAfterRemoval)
        } else {
            notifyItemChanged(listSizeAfterRemoval - 1)
        }
    }

    /**
     * Runs after footerShown has been set. With 3 workouts the count grows from 3 to 4, so
     * position 3 is inserted. With no workouts the count stays 1, so row 0 changes from empty
     * state to spacer.
     */
    private fun refreshTrailingItem(listSizeBeforeInsert: Int) {
        val listSizeAfterInsert = itemCount
        if (listSizeAfterInsert > listSizeBeforeInsert) {
            notifyItemInserted(listSizeAfterInsert - 1)
        } else {
            notifyItemChanged(listSizeAfterInsert - 1)
        }
    }

    /**
     * An empty argument does nothing. With the footer shown and no prior workouts, the count goes
     * from 1 to n+1; inserting rows 0 to n-1 pushes the spacer to position n, so a range insert is
     * enough there.
     */
    fun addWorkouts(newWorkoutList: List<WorkoutDetails>) {
        if (newWorkoutList.isNotEmpty()) {
            // Holds the size before appending.
            val oldListSize = this.workoutList.size
            // The spacer or empty-state entry goes, so row 0 takes the first workout's type.
            if (oldListSize == 0) displayedItems.clear()
            workoutList.addAll(newWorkoutList)
            for (i in newWorkoutList.indices) {
                displayedItems.add(100) // plain workout row
            }
            // Without the footer, the empty-state row turns into the first workout.
            if (oldListSize == 0 && !footerShown) notifyDataSetChanged()
            else notifyItemRangeInserted(oldListSize, newWorkoutList.size)
        }
    }

    /**
     * The count must be read before the flag flips, because itemCount depends on footerShown.
     * Calling this while the footer is already hidden is a no-op.
     */
    fun hideFooter() {
        if (!footerShown) {
            return
        }
        val listSizeBeforeRemoval = itemCount
        footerShown = !footerShown
        updateAfterRemoval(listSizeBeforeRemoval)
    }

    /**
     * As in hideFooter, the count before the flip is what lets refreshTrailingItem tell an insert
     * from a change. Calling this twice is a no-op.
     */
    fun showFooter() {
        if (footerShown) {
            return
        }
        val listSizeBeforeInsert = itemCount
        footerShown = !footerShown
        refreshTrailingItem(listSizeBeforeInsert)
    }

    /**
     * The footer state is kept, and all rows are redrawn with notifyDataSetChanged.
     */
    fun replaceWorkouts(newWorkoutList: List<WorkoutDetails>) {
        workoutList = newWorkoutList.toMutableList()
        displayedItems.clear()
        reviewIndex = -1
        when {
            // empty state row
            workoutList.isNullOrEmpty() -> displayedItems.add(1)
            else -> {
                // now is today's date in the device's default time zone, while each workout's date
                // is taken from scheduledAt at UTC.
                val now = LocalDate.now()
                var trackingFirstWorkout = true
                workoutList.forEachIndexed { index: Int, workout: WorkoutDetails ->
                    if (reviewIndex == -1
                        && workout.isImportedWorkout
                        && workout.importedWorkoutReviewState == 1
                    ) {
                        reviewIndex = index
                    }
                    val previousWorkoutOrAfterDate: LocalDate = LocalDateTime.ofInstant(
                        workout.scheduledAt,
                        ZoneOffset.UTC
                    ).toLocalDate()

                    // the first workout scheduled today or later gets the overview row
                    if (trackingFirstWorkout && (previousWorkoutOrAfterDate.isEqual(now) || previousWorkoutOrAfterDate.isAfter(now))) {
                        displayedItems.add(2)
                        trackingFirstWorkout = false
                    } else {
                        displayedItems.add(100)
                    }
                }
            }
        }
        notifyDataSetChanged()
    }

    /**
     * 3 workouts give 4 with the footer and 3 without. An empty list gives 1 either way: the
     * spacer when the footer is shown, the empty-state row otherwise.
     */
    override fun getItemCount(): Int {
        var listSize = 1
        when {
            footerShown -> listSize += this.workoutList.size
            this.workoutList.isNotEmpty() -> listSize = this.workoutList.size
        }
        return listSize
    }

    /**
     * The footer test runs first, so an empty list with the footer shown shows the spacer, not the
     * empty state.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            position == itemCount - 1 && footerShown -> 0 // spacer
            this.workoutList.isEmpty() -> 1 // empty state
            else -> super.getItemViewType(position)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The click listener is set again on every bind, so a recycled holder never keeps a stale
        // one.
        when (holder) {
            is EmptyViewHolder -> {
                holder.bind(connected)
                holder.button.setOnClickListener { onEmptyButtonClick(it) }
            }
            else -> super.onBindViewHolder(holder, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Types 0, 1 and 2 are built here; any other type, such as the plain workout code 100, is
        // created by the base adapter.
        when (viewType) {
            0 ->
                return SpacerViewHolder(
                    GenericListProgressBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            1 ->
                return EmptyViewHolder(
                    ElvoMexEmptyCellBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            2 ->
                return OverviewViewHolder(
                    CellBelviNixNextUpBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            else -> return super.onCreateViewHolder(parent, viewType)
        }
    }

    /**
     * Both branches below share one layout, adjusted in code on each bind so that recycled views
     * are restyled every time.
     */
    class EmptyViewHolder(binding: ElvoMexEmptyCellBinding) :
        RecyclerView.ViewHolder(binding.root) {

        private val binding = binding

        private val root = binding.root
        private val image = binding.imageEmptyElvoMex
        private val title = binding.textEmptyElvoMex
        private val description = binding.textEmptyElvoMexDescription
        val button = binding.bttnEmptyElvoMex
        private val workoutCount = binding.textEmptyElvoMexWorkoutCount

        fun bind(isConnected: Boolean) {
            // Width and height use the same dimension, so the icon is square.
            image.layoutParams.width = AppResources.getDimension(DimenIds.formNavIconWidth).toInt()
            image.layoutParams.height = AppResources.getDimension(DimenIds.formNavIconWidth).toInt()
            image.setImageResource(DrawableIds.ic_my_imports)
            image.visibility = View.VISIBLE

            // Holds the title, description and button text. Both states use the disconnected
            // button text, but the button is hidden while connected.
            val connectionMessages = when {
                isConnected -> Triple(
                    StringResourceIds.belviNix_empty_title,
                    StringResourceIds.belviNix_empty_description,
                    StringResourceIds.belviNix_disconnected_buttonText)
                else -> Triple(
                    StringResourceIds.belviNix_disconnected_title,
                    StringResourceIds.belviNix_disconnected_description,
                    StringResourceIds.belviNix_disconnected_buttonText
                )
            }
            
            title.text = AppResources.getString(connectionMessages.first)
            MarginUtils.setTopMargin(title, AppResources.getDimension(DimenIds.formLayoutLargeDoubleMargin).toInt())
            description.text = AppResources.getString(connectionMessages.second)
            button.text = AppResources.getString(connectionMessages.third)
            button.layoutParams.height = AppResources.getDimension(DimenIds.formButtonPrimaryHeight).toInt()
            MarginUtils.setBottomMargin(button, 0)
            
            // The constraints are copied from the root, the button's vertical bias is changed, and
            // they are written back. A bias near 1 places the button toward the bottom of its
            // constrained range.
            with(ConstraintSet()) {
                clone(root)
                setVerticalBias(ViewIds.bttn_emptyElvoMex, 0.905f)
                applyTo(root)
            }
            
            button.visibility = when {
                isConnected -> View.GONE
                else -> View.VISIBLE
            }
            workoutCount.visibility = View.GONE
            
            // The row can take focus through key or accessibility navigation, but a touch does not
            // focus it.
            root.isFocusable = true
            root.isFocusableInTouchMode = false
        }
    }
}
