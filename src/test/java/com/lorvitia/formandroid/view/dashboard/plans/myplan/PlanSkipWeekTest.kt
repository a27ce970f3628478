package com.lorvitia.formandroid.view.dashboard.plans.myplan

import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.resources.ViewIds
import com.google.android.material.tabs.TabLayout
import com.lorvitia.formandroid.adapter.home.HomeRecyclerAdapter
import com.lorvitia.formandroid.model.plans.UserPlanStatusEditRequest
import com.lorvitia.formandroid.model.request.UserActivity
import com.lorvitia.formandroid.util.repository.PlansRepository
import com.lorvitia.formandroid.util.repository.SubscriptionsRepository
import com.lorvitia.formandroid.util.repository.network.UserActivityApi
import com.lorvitia.formandroid.view.dashboard.DashboardActivity
import com.lorvitia.formandroid.view.dashboard.plans.myplan.remainingweeks.MyPlanRemainingWeeksFragment
import com.lorvitia.formandroid.view.dashboard.plans.myplan.skippedworkouts.MyPlanSkippedWorkoutsFragment
import com.lorvitia.formandroid.view.dashboard.workouts.WorkoutScreens.drawnWidth
import com.lorvitia.formandroid.view.dashboard.workouts.WorkoutScreens.holders
import com.lorvitia.formandroid.view.dashboard.workouts.WorkoutScreens.idle
import com.lorvitia.formandroid.view.dashboard.workouts.WorkoutScreens.rowWithText
import com.lorvitia.formandroid.view.dashboard.workouts.WorkoutScreens.texts
import com.lorvitia.formandroid.view.dashboard.workouts.WorkoutScreens.viewWithId
import com.lorvitia.formandroid.view.dashboard.workouts.WorkoutScreens.views
import com.lorvitia.formandroid.view.dashboard.workouts.WorkoutScreens.waitFor
import java.time.Instant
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
import org.robolectric.Shadows
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * My plan as the home tab's up-next card opens it for a member who follows a plan, against the
 * backend stand-in: the remaining weeks start with the current week, whose skip control marks its
 * workouts skipped on the server; the tab then starts with the next week. Its overflow leaves the plan, or ends it for its summary.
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

    @Test
    fun leavingThePlanAsksBySheetWithItsWords() {
        val dashboard = openMyPlan()
        tapOverflowItem(dashboard, "Leave plan")
        val sheet = waitFor("the leave-plan sheet") { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
        val words = listOf("Leave this plan?", "If you leave this plan:", "Your progress in this plan will be lost.", "Leave plan", "Cancel")
        assertEquals(words, texts(sheet.window!!.decorView).filter { it.isNotEmpty() })
        sheet.findViewById<View>(ViewIds.bttn_unfollowPlanBottomSheet_positive).also { assertTrue(it.isShown) }.performClick()
        waitFor("the plan left on the server") { PlansRepository.getActivePlan().blockingGet().takeIf { it.planId.isEmpty() } }
    }

    @Test
    fun anEndedPlansSummaryReadsItsFastestSwimsPace() {
        // The goggles started the plan two hours ago; since then two swims of 30 min (28:20 moving): 1000 m and 1500 m.
        PlansRepository.updatePlanStatus(PlansRepository.getActivePlan().blockingGet().userPlanId,
            UserPlanStatusEditRequest(startedAt = Instant.now().minusSeconds(7200))).blockingGet()
        for (meters in listOf(1000, 1500)) UserActivityApi().createUserActivity(UserActivity(Backend.swimFit(meters), "UTC")).blockingGet()
        val dashboard = openMyPlan()
        tapOverflowItem(dashboard, "End plan")
        waitFor("the end-plan confirmation") { (ShadowDialog.getLatestDialog() as? AlertDialog)?.getButton(AlertDialog.BUTTON_POSITIVE)?.takeIf { it.isShown } }.performClick()
        val myPlan = dashboard.getCurrentFragment() as MyPlanFragment
        val pace = waitFor("the summary's fastest pace") { viewWithId(myPlan.requireView(), ViewIds.text_completedPlan_fastestPaceValue) as TextView? }
        assertEquals("1:53/100 m", pace.text.toString())
    }

    /** The dashboard toolbar's overflow tapped as it shows, then its menu's row titled [title] as it shows. */
    private fun tapOverflowItem(dashboard: DashboardActivity, title: String) {
        waitFor("the toolbar's overflow") { views(dashboard.binding.toolbarDashboard).firstOrNull { it.isShown && it.contentDescription == "More options" } }.performClick()
        val menu = waitFor("the overflow's menu") { views(Shadows.shadowOf(dashboard.application).latestPopupWindow.contentView).filterIsInstance<ListView>().firstOrNull() }
        val row = waitFor("$title in the overflow") { (0 until menu.childCount).map(menu::getChildAt).firstOrNull { it.isShown && title in texts(it) } }
        menu.performItemClick(row, menu.getPositionForView(row), 0)
    }

    private fun skipControl(dashboard: DashboardActivity, text: String): View? =
        dashboard.supportFragmentManager.fragments.filterIsInstance<MyPlanFragment>().single().childFragmentManager.fragments
            .filterIsInstance<MyPlanRemainingWeeksFragment>().singleOrNull()?.view?.let(::views)
            ?.firstOrNull { it.id == ViewIds.text_planWeekItem_skipWeek && (it as TextView).text.toString() == text && it.isShown }
}
