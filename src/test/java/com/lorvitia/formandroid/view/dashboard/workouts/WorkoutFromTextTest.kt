/*
 * The test loads the app properties and marks the swimmer as subscribed, so that the custom
 * workouts screen shows its plus button. It picks the create option from the dialog, types three
 * lines into the text parser and asks the parser to create the workout. It then steps through the
 * builder's next and details steps to save the workout under a name. Finally it reads the custom
 * workouts straight through WorkoutApi and checks the first one's set group types and total
 * distance. Each screen change is awaited by polling the dashboard's current fragment.
 */
package com.lorvitia.formandroid.view.dashboard.workouts

import android.view.View
import android.widget.EditText
import app.resources.ViewIds
import app.zenlato.ZenlaToFragment
import com.google.gson.JsonParser
import com.lorvitia.formandroid.util.managers.UserManager
import com.lorvitia.formandroid.util.managers.UserPreferences
import com.lorvitia.formandroid.util.repository.SubscriptionsRepository
import com.lorvitia.formandroid.util.repository.UserRepository
import com.lorvitia.formandroid.util.repository.network.WorkoutApi
import com.lorvitia.formandroid.view.dashboard.workouts.customworkouts.zenlato.workoutbuilderdetails.ZenlaToDetailsFragment
import launch.Backend
import launch.LaunchApplication
import melnovia.WorkoutTextParserFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * A workout written as text, from the custom workouts screen's plus button, against the backend
 * stand-in: the server parses it into set groups, the builder opens with them, and it is saved.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = LaunchApplication::class)
class WorkoutFromTextTest {

    @Before
    fun signIn() = WorkoutScreens.signIn()

    @After
    fun signOut() = WorkoutScreens.signOut()

    @Test
    fun aWorkoutWrittenAsTextOpensInTheBuilderWithItsSets() {
        // What the app reads once the goggles connect (the feature flags), and a swimmer who has seen the builder's carousel.
        UserRepository.getUserAppProperties().blockingGet()
        UserPreferences.getInstance().putBoolean("hasSeenZenlaToCarousel", true)
        // A member, to whom the plus button shows.
        Backend.server.setSubscribed(UserManager.getInstance().currentUser.email, true)
        // This call comes after setSubscribed, so the status the app reads back is the subscribed
        // one.
        SubscriptionsRepository.getSubscriptionStatus().blockingGet()
        val (dashboard, _) = WorkoutScreens.openCustomWorkouts()
        WorkoutScreens.toolbarItem(dashboard, ViewIds.bttn_customWorkouts_menu).performClick()
        // getLatestDialog returns the most recently shown dialog, which here is the one the menu
        // button just opened.
        ShadowDialog.getLatestDialog().findViewById<View>(ViewIds.bttn_createWorkout_option).performClick()
        val parser = WorkoutScreens.waitFor("the text parser") { dashboard.getCurrentFragment() as? WorkoutTextParserFragment }
        WorkoutScreens.waitFor("the text box") { parser.view?.findViewById<EditText>(ViewIds.input_melnoVia_desc) }
            .setText("Warm up 200 easy\n4x100 free\nCool down 100")
        // This submits the typed text. The builder appearing next is the sign that the parse came
        // back.
        WorkoutScreens.toolbarItem(dashboard, ViewIds.bttn_menuWorkoutTextParser_create).performClick()

        WorkoutScreens.waitFor("the builder") { dashboard.getCurrentFragment() as? ZenlaToFragment }
        WorkoutScreens.toolbarItem(dashboard, ViewIds.bttn_menuZenlaTo_next).performClick()
        val step = WorkoutScreens.waitFor("the details step") { dashboard.getCurrentFragment() as? ZenlaToDetailsFragment }
        WorkoutScreens.waitFor("the name field") { step.view?.findViewById<EditText>(ViewIds.input_zenlaToDetails_title) }.setText("From text")
        step.requireView().findViewById<View>(ViewIds.button_zenlaToDetails_save).performClick()

        // The test polls until the server's list has an entry. On an empty array, firstOrNull
        // gives null, so the wait tries again.
        val saved = WorkoutScreens.waitFor("the saved workout") { JsonParser.parseString(WorkoutApi().getCustomWorkouts().blockingGet()).asJsonArray.firstOrNull() }.asJsonObject
        assertEquals(listOf("warmup", "main", "cooldown"), saved["setGroups"].asJsonArray.map { it.asJsonObject["groupType"].asString })
        // 200 warm-up plus 4×100 main plus 100 cool-down gives 700. The delta of 0.0 requires an
        // exact match.
        assertEquals(700.0, saved["distance"].asDouble, 0.0)
    }
}
