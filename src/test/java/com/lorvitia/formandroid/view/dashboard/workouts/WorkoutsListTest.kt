package com.lorvitia.formandroid.view.dashboard.workouts

import com.lorvitia.formandroid.view.dashboard.workouts.workoutdetails.WorkoutDetailsFragment
import launch.LaunchApplication
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The workouts tab as the dashboard hosts it, against the backend stand-in: its "all workouts" tile
 * opens the list of the server's workouts, and a workout tapped there opens its details.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = LaunchApplication::class)
class WorkoutsListTest {

    @Before
    fun signIn() = WorkoutScreens.signIn()

    @After
    fun signOut() = WorkoutScreens.signOut()

    @Test
    fun theAllWorkoutsListComesFromTheServerAndAWorkoutOpensItsDetails() {
        val (dashboard, list) = WorkoutScreens.openAllWorkouts()

        WorkoutScreens.waitFor("the server's workouts") { WorkoutScreens.rowWithText(list, "Sprint sets") }.performClick()

        val details = WorkoutScreens.waitFor("the workout's details") { dashboard.getCurrentFragment() as? WorkoutDetailsFragment }
        WorkoutScreens.waitFor("the workout's name over its details") { dashboard.binding.toolbarDashboardTitle.text.takeIf { it == "Sprint sets" } }
        assertTrue(WorkoutScreens.texts(details.requireView()).containsAll(listOf("1,500", "Speed")))
    }
}
