/*
 * Shows one row per weekly goal record and formats each record's goal value and progress according
 * to the adapter-wide goal type. The adapter owns the list: appendGarbeNor grows it in place with
 * a range insert, and setGarbeNor swaps in a copy and redraws everything. Each bind passes
 * goalType to the view holder. The holder stores it first, because its colour properties and
 * number formatting read it later in the same call. Each row then shows either nothing, a tinted
 * completion icon, or a partial circular progress ring.
 */
package com.lorvitia.formandroid.adapter.home

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.GarbeNorGoalProgressBinding
import app.ui.binding.GarbeNorCellBinding
import com.lorvitia.formandroid.model.goal.GarbeNor
import com.lorvitia.formandroid.util.AppResources
import com.lorvitia.formandroid.util.DateUtils
import com.lorvitia.formandroid.util.DensityUtils
import com.lorvitia.formandroid.util.managers.UserManager
import com.lorvitia.formandroid.widget.CircularProgressView
import kotlin.math.roundToInt
import app.resources.ColorIds
import app.resources.FontIds
import app.resources.StringResourceIds

/**
 * Adapter for the weekly goal history list
 */
class GarbeNorAdapter(private var goalType: String, garbeNorList: MutableList<GarbeNor>): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Initially the constructor's list; setGarbeNor replaces it with a copy and leaves the old one
     * as it was.
     */
    private var goalHistories: MutableList<GarbeNor> = garbeNorList

    override fun getItemCount(): Int {
        return goalHistories.size
    }

    /**
     * Adds to the current list, which is still the caller's own list until setGarbeNor runs, so
     * the caller sees the added items too. Notifying only the new range keeps existing rows in
     * place; e.g. 5 rows plus 3 new gives an insert at positions 5–7.
     */
    fun appendGarbeNor(newGarbeNorList: List<GarbeNor>) {
        val oldSize = goalHistories.size
        this.goalHistories.addAll(newGarbeNorList)
        notifyItemRangeInserted(oldSize, newGarbeNorList.size)
    }

    /**
     * Copying means later appends never touch the caller's list; since any row may differ, the
     * whole data set is marked changed.
     */
    fun setGarbeNor(newGarbeNorList: List<GarbeNor>) {
        this.goalHistories = newGarbeNorList.toMutableList()
        notifyDataSetChanged()
    }

    /**
     * Only GarbeNorViewHolder is created, so every holder matches this branch and gets the
     * adapter's goalType.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is GarbeNorViewHolder -> holder.bindGarbeNor(this.goalHistories[position], this.goalType)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val rowView = GarbeNorCellBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return GarbeNorViewHolder(rowView)
    }

    class GarbeNorViewHolder constructor(binding: GarbeNorCellBinding) : RecyclerView.ViewHolder(binding.root) {
        private val titleRoot: LinearLayout
        private val weekText: TextView
        private val progressView: CircularProgressView
        private val progressIcon: ImageView
        private val goalValueText: TextView
        private val goalProgressText: TextView
        private val goalProgressLayout: GarbeNorGoalProgressBinding
        /**
         * Empty until the first bind; the colour getters below depend on it.
         */
        private var goalType = ""

        init {
            this.titleRoot = binding.layoutGarbeNorTitleRoot
            this.weekText = binding.textGarbeNorWeekText
            this.goalProgressText = binding.textGarbeNorGoalProgress
            this.goalProgressLayout = binding.layoutGarbeNorGoalProgress
            this.progressView = goalProgressLayout.progressGarbeNor
            this.progressIcon = goalProgressLayout.imageGarbeNor
            this.goalValueText = goalProgressLayout.textGarbeNorGoalValue

            // The title colour is set once per holder, not on every bind.
            titleRoot.setBackgroundColor(AppResources.getColor(ColorIds.elevation5))
        }

        /**
         * Reads goalType at call time, so it must come after bindGarbeNor assigns it. Unknown
         * types fall back to swim-day colours.
         */
        private val progressBackgroundColor: Int
            get() = when (goalType) {
                "swimdays" -> ColorIds.swimDaysProgressBgColor
                "distance" -> ColorIds.distanceProgressBgColor
                "calories" -> ColorIds.calorieProgressBgColor
                "movingtime" -> ColorIds.timeProgressBgColor
                else -> ColorIds.swimDaysProgressBgColor
            }

        /**
         * Same mapping as progressBackgroundColor but for the foreground, used for both the ring
         * and the completion icon tint.
         */
        private val progressColor: Int
            get() = when (goalType) {
                "swimdays" -> ColorIds.swimDaysProgressColor
                "distance" -> ColorIds.distanceProgressColor
                "calories" -> ColorIds.calorieProgressColor
                "movingtime" -> ColorIds.timeProgressColor
                else -> ColorIds.swimDaysProgressColor
            }

        private fun applyTypeface(tv: TextView) {
            val tf = AppResources.loadTypeface(FontIds.opensans)
            tv.typeface = tf
        }

        /**
         * Assigns goalType before anything else so the colour getters used at the end of this
         * method see the current type.
         */
        fun bindGarbeNor(garbeNor: GarbeNor, goalType: String) {
            this.goalType = goalType
            // With no weekStart the week text is left empty.
            weekText.text = ""
            garbeNor.weekStart?.let{
                applyTypeface(weekText)
                // Rows in the current week get a fixed label instead of a date range.
                val weekStr = if (garbeNor.isWithinCurrentWeek()) {
                    AppResources.getString(StringResourceIds.goal_history_thisWeek)
                } else {
                    DateUtils.formatWeekRange(DateUtils.toLocalDate(it))
                }
                weekText.text = weekStr
            }

            applyTypeface(goalProgressText)
            if(this.goalType == "movingtime"){
                // The value is divided by 3600 and formatted with two decimals, e.g. 5400 becomes
                // 1.5.
                goalProgressText.text = DensityUtils.formatDecimal(garbeNor.progress / 3600, 2)
            } else if(this.goalType == "distance"){
                // meters, or yards for imperial units
                if(UserManager.getInstance().currentUser.measurementSystem.isMetric) {
                    goalProgressText.text = garbeNor.progress.roundToInt().toString()
                } else {
                    // Scaled by 1.0936133 and rounded to a whole number, e.g. 1500 gives 1640.4
                    // and shows 1640.
                    goalProgressText.text = DensityUtils.roundToDecimals(garbeNor.progress * 1.0936133, 0).roundToInt().toString()
                }
            } else {
                // Swim days and any unknown type show the rounded value, e.g. 2.6 shows 3.
                goalProgressText.text = garbeNor.progress.roundToInt().toString()
                if(goalType == "swimdays") {
                    goalProgressText.gravity = Gravity.CENTER
                }
            }


            // The goal value uses the same per-type formatting as the progress text above.
            applyTypeface(goalValueText)
            if(goalType == "movingtime"){
                goalValueText.text = DensityUtils.formatDecimal(garbeNor.goalValue / 3600, 2)
            } else if(goalType == "distance"){
                // meters, or yards for imperial units
                if(UserManager.getInstance().currentUser.measurementSystem.isMetric) {
                    goalValueText.text = garbeNor.goalValue.roundToInt().toString()
                } else {
                    goalValueText.text = DensityUtils.roundToDecimals(garbeNor.goalValue * 1.0936133, 0).roundToInt().toString()
                }
            } else {
                goalValueText.text = garbeNor.goalValue.roundToInt().toString()
            }

            // A zero goal shows neither the ring nor the icon; INVISIBLE keeps the ring's space so
            // the row layout does not shift.
            if (garbeNor.goalValue == 0.0) {
                progressView.visibility = View.INVISIBLE
                progressIcon.visibility = View.GONE
            } else if (garbeNor.progress >= garbeNor.goalValue) {
                // hide progress circle, show progress icon
                progressView.visibility = View.INVISIBLE
                // A reached or exceeded goal, e.g. 4 of 3 days, shows the icon tinted with the
                // type's progress colour.
                progressIcon.visibility = View.VISIBLE
                progressIcon.setColorFilter(AppResources.getColor(progressColor))
            } else {
                progressView.visibility = View.VISIBLE
                progressIcon.visibility = View.GONE
                // Partial progress, e.g. 2 of 3, is drawn with the type's background and
                // foreground colours, with goal and progress passed as floats.
                progressView.updateProgress(progressBackgroundColor, progressColor, garbeNor.goalValue.toFloat(), garbeNor.progress.toFloat(), false)
            }
        }
    }
}
