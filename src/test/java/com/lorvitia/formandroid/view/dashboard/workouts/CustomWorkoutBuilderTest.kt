package com.lorvitia.formandroid.view.dashboard.workouts

import android.view.View
import app.zenlato.ZenlaToFragment
import app.resources.ViewIds
import com.lorvitia.formandroid.adapter.workouts.WorkoutsRecyclerAdapter
import com.lorvitia.formandroid.view.dashboard.workouts.workoutdetails.WorkoutDetailsFragment
import com.google.gson.JsonParser
import com.lorvitia.formandroid.util.repository.network.WorkoutApi
import launch.LaunchApplication
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows
import org.robolectric.annotation.Config

/**
 * A workout built in the custom workout builder, opened from the custom workouts screen's plus
 * button, is saved to the server and its details open.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = LaunchApplication::class)
class CustomWorkoutBuilderTest {

    @Before
    fun signIn() = WorkoutScreens.signIn()

    @After
    fun signOut() = WorkoutScreens.signOut()

    @Test
    fun aBuiltWorkoutIsSavedToTheServer() {
        val (dashboard, tab) = WorkoutScreens.openWorkoutsTab()
        WorkoutScreens.waitFor("the custom workouts tile") {
            WorkoutScreens.holders(tab.requireView().findViewById(ViewIds.recycler_workouts_list))
                .filterIsInstance<WorkoutsRecyclerAdapter.CustomWorkoutsViewHolder>().firstOrNull()
        }.cardCustomWorkouts.performClick()
        WorkoutScreens.idle()
        Shadows.shadowOf(dashboard).clickMenuItem(ViewIds.bttn_customWorkouts_menu)
        val builder = WorkoutScreens.waitFor("the workout builder") { dashboard.getCurrentFragment() as? ZenlaToFragment }

        builder.requireView().findViewById<View>(ViewIds.button_zenlaTo_save).performClick()

        WorkoutScreens.waitFor("the saved workout's details") { dashboard.getCurrentFragment() as? WorkoutDetailsFragment }
        val saved = JsonParser.parseString(WorkoutApi().getCustomWorkouts().blockingGet()).asJsonArray
        assertEquals(listOf("custom"), saved.map { it.asJsonObject.get("origin").asString })
    }
}
