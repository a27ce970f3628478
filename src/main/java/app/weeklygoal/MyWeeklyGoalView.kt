package app.weeklygoal

import com.lorvitia.formandroid.model.goal.GoalBreakdown

/**
 * The weekly goal screen as its presenter drives it. The presenter's calls that name a member
 * another way than the screen does are answered by the screen's member.
 */
interface MyWeeklyGoalView {
    fun showWeekGoals(isFirstPage: Boolean, isRefreshing: Boolean, goalBreakdownList: List<GoalBreakdown>)
    fun showConnectionError()
    fun loadGoals()
    fun notifyWeekSelectorChanged()
    fun onWeekSelectorUpdated()

    fun showGoals(isFirstPage: Boolean, isRefreshing: Boolean, goalBreakdownList: List<GoalBreakdown>) =
        showWeekGoals(isFirstPage, isRefreshing, goalBreakdownList)
    fun showNoNetwork() = showConnectionError()
    fun onGoalChanged() = loadGoals()
    fun showLoading() = notifyWeekSelectorChanged()
    fun hideLoading() = onWeekSelectorUpdated()
}
