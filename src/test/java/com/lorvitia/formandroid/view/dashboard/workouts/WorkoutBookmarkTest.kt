package com.lorvitia.formandroid.view.dashboard.workouts

import android.view.View
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import app.bookmarks.BookmarkedWorkoutsFragment
import app.plans.allplans.AllPlansFragment
import app.resources.ViewIds
import com.lorvitia.formandroid.adapter.workouts.WorkoutListAdapter
import com.lorvitia.formandroid.adapter.workouts.WorkoutsRecyclerAdapter
import com.lorvitia.formandroid.util.repository.WorkoutsRepository
import com.lorvitia.formandroid.view.dashboard.DashboardRootFragment
import com.lorvitia.formandroid.view.dashboard.plans.PlanDetailsFragment
import launch.LaunchApplication
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Bookmarking workouts from a plan's week and from the all workouts list, against the backend
 * stand-in: the bookmarks reach the server, and the bookmarks screen (the workouts tab's menu)
 * lists them all as bookmarked, its list taking the screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = LaunchApplication::class)
class WorkoutBookmarkTest {

    @Before
    fun signIn() = WorkoutScreens.signIn()

    @After
    fun signOut() = WorkoutScreens.signOut()

    /** Waits until the server holds [count] bookmarks (the bookmark's call runs on an io thread). */
    private fun bookmarksOnServer(count: Int) = WorkoutScreens.waitFor("$count bookmarks on the server") {
        WorkoutsRepository.getBookmarkedWorkouts(30, 1).blockingGet().data.map { it.name }.takeIf { it.size == count }
    }

    @Test
    fun workoutsBookmarkedFromAPlansWeekAndTheLibraryAllShowOnTheBookmarksScreen() {
        val (dashboard, tab) = WorkoutScreens.openWorkoutsTab()
        val tiles = tab.requireView().findViewById<RecyclerView>(ViewIds.recycler_workouts_list)
        WorkoutScreens.waitFor("the all plans tile, scrolled to") {
            WorkoutScreens.rowWithText(tiles, "All plans")?.let { tiles.getChildViewHolder(it) as? WorkoutsRecyclerAdapter.AllPlansViewHolder }?.cardAllPlans?.takeIf { it.isShown }
        }.performClick()
        val plans = WorkoutScreens.waitFor("the plans") { dashboard.getCurrentFragment() as? AllPlansFragment }
        WorkoutScreens.waitFor("a plan's card") { WorkoutScreens.views(plans.requireView()).firstOrNull { it is CardView && it.isShown && "Weeks" in WorkoutScreens.texts(it) } }.performClick()
        val plan = WorkoutScreens.waitFor("the plan's details") { dashboard.getCurrentFragment() as? PlanDetailsFragment }
        WorkoutScreens.waitFor("a week's workout's bookmark") {
            WorkoutScreens.viewWithId(plan.requireView(), ViewIds.image_workoutOverview_bookmark)?.takeIf { it.isShown }
        }.performClick()
        val fromPlan = bookmarksOnServer(1).single()

        dashboard.onBackPressedDispatcher.onBackPressed()
        dashboard.onBackPressedDispatcher.onBackPressed()
        WorkoutScreens.waitFor("the workouts tab") { dashboard.getCurrentFragment() as? DashboardRootFragment }
        val list = WorkoutScreens.openAllWorkouts(dashboard, tab)
        val fromLibrary = listOf("Kick focus", "Sprint sets")
        for ((index, name) in fromLibrary.withIndex()) {
            WorkoutScreens.waitFor(name) { WorkoutScreens.rowWithText(list, name) }
                .findViewById<View>(ViewIds.image_workoutOverview_bookmark).takeIf { it.isShown }!!.performClick()
            bookmarksOnServer(index + 2)
        }

        dashboard.onBackPressedDispatcher.onBackPressed()
        WorkoutScreens.waitFor("the workouts tab") { dashboard.getCurrentFragment() as? DashboardRootFragment }
        // The tab's Bookmark item, in the host toolbar that shows over the tab.
        WorkoutScreens.toolbarItem(dashboard, ViewIds.menu_workouts_bookmark).performClick()
        val bookmarks = WorkoutScreens.waitFor("the bookmarks screen") { dashboard.getCurrentFragment() as? BookmarkedWorkoutsFragment }
        val saved = bookmarks.requireView().findViewById<RecyclerView>(ViewIds.recycler_bookmarkedWorkouts_list)
        // The page as it comes, before any scroll: the list takes the screen, not the loading row's 16 px that a fixed-size list sized by its rows kept.
        WorkoutScreens.waitFor("the page") { WorkoutScreens.holders(saved).firstOrNull() as? WorkoutListAdapter.WorkoutViewHolder }
        val root = bookmarks.requireView()
        assertEquals(root.height - root.paddingBottom, saved.bottom)
        for (name in fromLibrary + fromPlan) WorkoutScreens.waitFor("$name, shown as bookmarked") {
            WorkoutScreens.rowWithText(saved, name)?.let { saved.getChildViewHolder(it) as? WorkoutListAdapter.WorkoutViewHolder }?.takeIf { it.isBookmarked() }
        }
    }
}
