/*
 * Drives the app through Robolectric to the swimmers and comments screen. Each test signs in first
 * and signs out after through WorkoutScreens, opens the all-workouts list, taps the "Sprint sets"
 * row and then the details' comments count to reach CalraTorFragment. The first test switches to
 * the second tab, posts a comment and polls the server until the workout's commentsCount reads 1.
 * The second test counts the subscribers of the PublishSubject in WorkoutStore.settings before
 * opening the screen, presses back, and checks that the count is the same again. Every wait passes
 * WorkoutScreens.waitFor a description and a lookup that yields null until the view or fragment it
 * wants is there.
 */
package com.lorvitia.formandroid.view.dashboard.workouts

import android.view.View
import android.widget.EditText
import app.resources.ViewIds
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonParser
import com.lorvitia.formandroid.util.WorkoutStore
import com.lorvitia.formandroid.util.repository.network.WorkoutApi
import com.lorvitia.formandroid.view.dashboard.calrator.CalraTorFragment
import com.lorvitia.formandroid.view.dashboard.workouts.workoutdetails.WorkoutDetailsFragment
import io.reactivex.rxjava3.subjects.PublishSubject
import java.util.concurrent.atomic.AtomicReference
import launch.LaunchApplication
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * A workout's swimmers and comments, opened from its details against the backend stand-in: the
 * screen shows its two tabs, and a comment posted there counts on the workout.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = LaunchApplication::class)
class WorkoutSwimmersAndCommentsTest {

    @Before
    fun signIn() = WorkoutScreens.signIn()

    @After
    fun signOut() = WorkoutScreens.signOut()

    @Test
    fun theSwimmersAndCommentsScreenOpensAndACommentCounts() {
        val (dashboard, list) = WorkoutScreens.openAllWorkouts()
        WorkoutScreens.waitFor("the server's workouts") { WorkoutScreens.rowWithText(list, "Sprint sets") }.performClick()
        val details = WorkoutScreens.waitFor("the workout's details") { dashboard.getCurrentFragment() as? WorkoutDetailsFragment }
        WorkoutScreens.waitFor("the comments count") { WorkoutScreens.viewWithId(details.requireView(), ViewIds.text_workout_commentsCount) }.performClick()

        val screen = WorkoutScreens.waitFor("the swimmers and comments screen") { dashboard.getCurrentFragment() as? CalraTorFragment }
        // Waiting for the swimmers tab's text makes sure the screen's first page is laid out
        // before its tab bar is touched.
        WorkoutScreens.waitFor("the swimmers tab") { screen.view?.findViewById<View>(ViewIds.text_calraTor_swimmer) }
        // Takes the first TabLayout anywhere in the screen's view tree and clicks its second tab
        // (index 1), the page whose comment box is filled next.
        WorkoutScreens.views(screen.requireView()).filterIsInstance<TabLayout>().first().getTabAt(1)!!.view.performClick()
        WorkoutScreens.waitFor("the comment box") { screen.view?.findViewById<EditText>(ViewIds.input_comments_commentBox) }.setText("Great set")
        screen.requireView().findViewById<View>(ViewIds.bttn_comments_postComment).performClick()

        // Sprint sets is the catalogue's second workout.
        WorkoutScreens.waitFor("the comment counted on the workout") {
            // Asks the server directly for workout id "2" and parses the JSON. The count is
            // yielded only when it equals 1, so 0, while the post is still in flight, keeps
            // waitFor retrying.
            JsonParser.parseString(WorkoutApi().getWorkoutDetails("2").blockingGet()).asJsonObject["commentsCount"].asInt.takeIf { it == 1 }
        }
    }

    @Test
    fun theClosedSwimmersAndCommentsScreenNoLongerHearsTheWorkoutsChanges() {
        // Those who hear the workouts' changes; a screen an earlier test left open is one of them.
        val listening = { (PublishSubject::class.java.getDeclaredField("subscribers").apply { isAccessible = true }.get(WorkoutStore.settings) as AtomicReference<*>).get() as Array<*> }
        // Taken before this screen opens, so a listener left by an earlier test is already part of
        // the baseline.
        val before = listening().size
        val (dashboard, list) = WorkoutScreens.openAllWorkouts()
        WorkoutScreens.waitFor("the server's workouts") { WorkoutScreens.rowWithText(list, "Sprint sets") }.performClick()
        val details = WorkoutScreens.waitFor("the workout's details") { dashboard.getCurrentFragment() as? WorkoutDetailsFragment }
        WorkoutScreens.waitFor("the comments count") { WorkoutScreens.viewWithId(details.requireView(), ViewIds.text_workout_commentsCount) }.performClick()
        val screen = WorkoutScreens.waitFor("the swimmers and comments screen") { dashboard.getCurrentFragment() as? CalraTorFragment }

        // Back goes through the activity's dispatcher, the same path as the system back button, to
        // pop the swimmers and comments screen.
        dashboard.onBackPressedDispatcher.onBackPressed()
        // The count is read only once the screen is no longer added and the details fragment is
        // current again, that is, after the screen's teardown.
        WorkoutScreens.waitFor("the workout's details again") { details.takeIf { !screen.isAdded && dashboard.getCurrentFragment() === it } }
        // A subscription the closed screen kept would leave the size one larger than before.
        assertEquals(before, listening().size)
    }
}
