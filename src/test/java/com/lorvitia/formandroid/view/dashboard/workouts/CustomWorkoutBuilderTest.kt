package com.lorvitia.formandroid.view.dashboard.workouts

import android.view.View
import android.widget.EditText
import app.zenlato.ZenlaToFragment
import app.resources.ViewIds
import com.lorvitia.formandroid.adapter.workouts.WorkoutsRecyclerAdapter
import com.lorvitia.formandroid.view.dashboard.workouts.customworkouts.zenlato.subsetdetails.SubsetDetailsFragment
import com.lorvitia.formandroid.view.dashboard.workouts.customworkouts.zenlato.workoutbuilderdetails.ZenlaToDetailsFragment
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

        // As the user builds it: a subset added to the warm-up, then the next item opens the details step, where it is named.
        WorkoutScreens.waitFor("the warm-up's add button") { builder.view?.findViewById<View>(ViewIds.button_zenlaToSet_subset) }.performClick()
        WorkoutScreens.waitFor("the subset screen") { dashboard.getCurrentFragment() as? SubsetDetailsFragment }
        Shadows.shadowOf(dashboard).clickMenuItem(ViewIds.bttn_menuEditSetDetails_save)
        WorkoutScreens.waitFor("the builder again") { dashboard.getCurrentFragment() as? ZenlaToFragment }
        Shadows.shadowOf(dashboard).clickMenuItem(ViewIds.bttn_menuZenlaTo_next)
        val step = WorkoutScreens.waitFor("the details step") { dashboard.getCurrentFragment() as? ZenlaToDetailsFragment }
        WorkoutScreens.waitFor("the name field") { step.view?.findViewById<EditText>(ViewIds.input_zenlaToDetails_title) }.setText("Ladder")
        step.requireView().findViewById<View>(ViewIds.button_zenlaToDetails_save).performClick()

        WorkoutScreens.waitFor("the saved workout's details") { dashboard.getCurrentFragment() as? WorkoutDetailsFragment }
        val saved = JsonParser.parseString(WorkoutApi().getCustomWorkouts().blockingGet()).asJsonArray
        assertEquals(listOf("custom"), saved.map { it.asJsonObject.get("origin").asString })
        assertEquals("Ladder", saved.single().asJsonObject.get("name").asString)
    }
}
