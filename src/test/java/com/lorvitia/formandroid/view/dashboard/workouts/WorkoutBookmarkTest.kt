package com.lorvitia.formandroid.view.dashboard.workouts

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.bookmarks.BookmarkedWorkoutsFragment
import app.resources.ViewIds
import com.lorvitia.formandroid.adapter.workouts.WorkoutListAdapter
import com.lorvitia.formandroid.util.repository.WorkoutsRepository
import com.lorvitia.formandroid.view.dashboard.DashboardRootFragment
import launch.LaunchApplication
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows
import org.robolectric.annotation.Config

/**
 * Bookmarking a workout from the all workouts list, against the backend stand-in: the bookmark
 * reaches the server, and the bookmarks screen (the workouts tab's menu) lists it as bookmarked.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = LaunchApplication::class)
class WorkoutBookmarkTest {

    @Before
    fun signIn() = WorkoutScreens.signIn()

    @After
    fun signOut() = WorkoutScreens.signOut()

    @Test
    fun aBookmarkedWorkoutIsListedAsBookmarkedOnTheBookmarksScreen() {
        val (dashboard, list) = WorkoutScreens.openAllWorkouts()
        WorkoutScreens.waitFor("the server's workouts") { WorkoutScreens.rowWithText(list, "Kick focus") }
            .findViewById<View>(ViewIds.image_workoutOverview_bookmark).performClick()
        // The bookmark's call runs on an io thread: the bookmarks screen is opened once the server holds it.
        WorkoutScreens.waitFor("the bookmark on the server") {
            WorkoutsRepository.getBookmarkedWorkouts(30, 1).blockingGet().data.firstOrNull { it.name == "Kick focus" }
        }

        dashboard.onBackPressedDispatcher.onBackPressed()
        WorkoutScreens.waitFor("the workouts tab") { dashboard.getCurrentFragment() as? DashboardRootFragment }
        Shadows.shadowOf(dashboard).clickMenuItem(ViewIds.menu_workouts_bookmark)
        val bookmarks = WorkoutScreens.waitFor("the bookmarks screen") { dashboard.getCurrentFragment() as? BookmarkedWorkoutsFragment }
        val saved = WorkoutScreens.views(bookmarks.requireView()).filterIsInstance<RecyclerView>().first()
        WorkoutScreens.waitFor("the bookmarked workout, shown as bookmarked") {
            WorkoutScreens.rowWithText(saved, "Kick focus")?.let { saved.getChildViewHolder(it) as? WorkoutListAdapter.WorkoutViewHolder }
                ?.takeIf { it.isBookmarked() }
        }
    }
}
