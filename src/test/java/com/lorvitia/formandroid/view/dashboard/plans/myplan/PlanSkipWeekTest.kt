package com.lorvitia.formandroid.view.dashboard.plans.myplan

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.resources.ViewIds
import com.google.android.material.tabs.TabLayout
import com.lorvitia.formandroid.adapter.home.HomeRecyclerAdapter
import com.lorvitia.formandroid.util.repository.PlansRepository
import com.lorvitia.formandroid.util.repository.SubscriptionsRepository
import com.lorvitia.formandroid.view.dashboard.DashboardActivity
import com.lorvitia.formandroid.view.dashboard.plans.myplan.remainingweeks.MyPlanRemainingWeeksFragment
import com.lorvitia.formandroid.view.dashboard.plans.myplan.skippedworkouts.MyPlanSkippedWorkoutsFragment
import com.lorvitia.formandroid.view.dashboard.workouts.WorkoutScreens.drawnWidth
import com.lorvitia.formandroid.view.dashboard.workouts.WorkoutScreens.holders
import com.lorvitia.formandroid.view.dashboard.workouts.WorkoutScreens.idle
import com.lorvitia.formandroid.view.dashboard.workouts.WorkoutScreens.rowWithText
import com.lorvitia.formandroid.view.dashboard.workouts.WorkoutScreens.texts
import com.lorvitia.formandroid.view.dashboard.workouts.WorkoutScreens.views
import com.lorvitia.formandroid.view.dashboard.workouts.WorkoutScreens.waitFor
import launch.Backend
import launch.LaunchApplication
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * My plan as the home tab's up-next card opens it for a member who follows a plan, against the
 * backend stand-in: the remaining weeks start with the current week, whose skip control marks its
 * workouts skipped on the server; the tab then starts with the next week.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = LaunchApplication::class)
class PlanSkipWeekTest {

    @Before
    fun signIn() {
        Backend.signInNewSwimmer { Backend.server.setSubscribed(it, true) }
        SubscriptionsRepository.getSubscriptionStatus().blockingGet()
        PlansRepository.selectPlan("1").blockingGet()
    }

    @After
    fun signOut() {
        Backend.signOut()
    }

    /** The dashboard with my plan opened from the home tab's up-next card. */
    private fun openMyPlan(): DashboardActivity {
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
        idle()
        dashboard.findViewById<TabLayout>(ViewIds.tab_dashboard_root).getTabAt(0)!!.view.performClick()
        val home = dashboard.findViewById<RecyclerView>(ViewIds.recycler_home)
        waitFor("my plan from the up-next card") {
            home.scrollToPosition(HomeRecyclerAdapter.UP_NEXT)
            idle()
            holders(home).filterIsInstance<HomeRecyclerAdapter.UpNextViewHolder>().firstOrNull()?.itemView?.performClick()
            idle()
            dashboard.getCurrentFragment() as? MyPlanFragment
        }
        return dashboard
    }

    @Test
    fun skippingTheCurrentWeekReachesTheServer() {
        val dashboard = openMyPlan()
        // The toolbar reads whole: its row's words, as drawn, and its buttons fit in it; the plan's menu waits under the overflow.
        val toolbar = dashboard.binding.toolbarDashboard
        waitFor("my plan's title") { dashboard.binding.toolbarDashboardTitle.takeIf { it.isShown && it.text.toString() == "My plan" } }
        val row = views(toolbar).filter { it.isShown && it !is ViewGroup }
        val needed = row.sumOf { if (it is TextView && it.text.isNotEmpty()) drawnWidth(it) + it.totalPaddingLeft + it.totalPaddingRight else it.width.toDouble() }
        assertTrue(texts(toolbar).toString() + ": $needed px", needed <= toolbar.width)
        val skip = waitFor("week 1's skip control") { skipControl(dashboard, "Skip week 1") }
        skip.performClick()

        val userPlanId = PlansRepository.getActivePlan().blockingGet().userPlanId
        val skipped = waitFor("week 1 skipped on the server") {
            PlansRepository.getPlansByWorkoutStates(userPlanId, listOf("skipped")).blockingGet().weeks.single { it.weekNumber == 1 }
                .workouts.takeIf { it.isNotEmpty() }
        }
        assertEquals(3, skipped.size)
        waitFor("week 2 first in the remaining weeks") { skipControl(dashboard, "Skip week 2") }
    }

    @Test
    fun theSkippedTabListsTheWorkoutsOfASkippedWeek() {
        val list = skipWeek1AndOpenTheSkippedTab()
        val userPlanId = PlansRepository.getActivePlan().blockingGet().userPlanId
        val names = PlansRepository.getPlansByWorkoutStates(userPlanId, listOf("skipped")).blockingGet().weeks.single { it.weekNumber == 1 }.workouts.map { it.details.name }
        for (name in names) waitFor("$name under week 1 in the skipped tab") { rowWithText(list, name) }
    }

    @Test
    fun theSkippedListScrolledDownAndBackUpShowsItsRows() {
        val list = skipWeek1AndOpenTheSkippedTab()
        waitFor("week 1 in the skipped tab") { list.findViewHolderForAdapterPosition(0)?.itemView?.takeIf { "Week 1" in texts(it) } }

        // The swimmer drags the list to its end and back to its top: the rows bind again upwards.
        while (list.canScrollVertically(1)) { list.scrollBy(0, 200); idle() }
        assertTrue("Week 6" in texts(list))
        while (list.canScrollVertically(-1)) { list.scrollBy(0, -200); idle() }
        val userPlanId = PlansRepository.getActivePlan().blockingGet().userPlanId
        val first = PlansRepository.getPlansByWorkoutStates(userPlanId, listOf("skipped")).blockingGet().weeks.first().workouts.first().details.name
        assertTrue("Week 1" in texts(list.findViewHolderForAdapterPosition(0)!!.itemView))
        assertTrue(first in texts(list.findViewHolderForAdapterPosition(1)!!.itemView))
    }

    /** My plan: week 1 skipped by its control, then the Skipped tab tapped: its list. */
    private fun skipWeek1AndOpenTheSkippedTab(): RecyclerView {
        val dashboard = openMyPlan()
        val myPlan = dashboard.getCurrentFragment() as MyPlanFragment
        waitFor("week 1's skip control") { skipControl(dashboard, "Skip week 1") }.performClick()
        waitFor("the skipped tab") { myPlan.requireView().findViewById<View>(ViewIds.tab_savedPlan_skippedWorkouts).takeIf { it.isShown } }.performClick()
        return myPlan.childFragmentManager.fragments.filterIsInstance<MyPlanSkippedWorkoutsFragment>().single().requireView() as RecyclerView
    }

    private fun skipControl(dashboard: DashboardActivity, text: String): View? =
        dashboard.supportFragmentManager.fragments.filterIsInstance<MyPlanFragment>().single().childFragmentManager.fragments
            .filterIsInstance<MyPlanRemainingWeeksFragment>().singleOrNull()?.view?.let(::views)
            ?.firstOrNull { it.id == ViewIds.text_planWeekItem_skipWeek && (it as TextView).text.toString() == text && it.isShown }
}
