package app.weeklygoal

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.NumberPicker
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.resources.StringResourceIds
import app.resources.ViewIds
import com.lorvitia.formandroid.model.profile.GoalRequest
import com.lorvitia.formandroid.util.AppResources
import com.lorvitia.formandroid.util.DensityUtils
import com.lorvitia.formandroid.util.repository.UserRepository
import garbenor.GarbeNorFragment
import com.lorvitia.formandroid.view.dashboard.DashboardActivity
import com.lorvitia.formandroid.view.dashboard.workouts.WorkoutScreens
import launch.Backend
import launch.LaunchApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * The weekly goal screen as the home tab opens it (the swimmer taps the goal ring), against the
 * backend stand-in: a goal the swimmer sets in the picker is stored by the server and shown; a goal
 * card's history opens the history of that goal type.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = LaunchApplication::class)
class MyWeeklyGoalFragmentTest {

    @Before
    fun signIn() {
        Backend.signInNewSwimmer()
    }

    @After
    fun signOut() {
        Backend.signOut()
    }

    @Test
    fun aGoalSetInThePickerIsStoredAndShown() {
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java, Intent()).setup().get()
        idle()
        dashboard.findViewById<View>(ViewIds.progress_home_goalProgressBar).performClick()
        // The screen starts a new swimmer on a goal of 3 swim days; the swimmer edits it to 5.
        waitFor { "0 / 3 Swim days" in texts(dashboard.getCurrentFragment()?.view) }
        dashboard.findViewById<View>(ViewIds.image_weeklyGoal_option).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(ViewIds.bttn_goal_editOption).performClick()
        idle()
        val picker = ShadowDialog.getLatestDialog() as AlertDialog
        val wheel = picker.findViewById<NumberPicker>(ViewIds.wheel_view_wv)!!
        val typed = (0 until wheel.childCount).map { wheel.getChildAt(it) }.filterIsInstance<EditText>().single()
        typed.requestFocus()
        typed.setText("5")
        typed.clearFocus()
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitFor { "0 / 5 Swim days" in texts(dashboard.getCurrentFragment()?.view) }

        val stored = UserRepository.getGoalBreakdown(1, null).blockingGet().data.first().goals.single { it.goalType == "swimdays" }
        assertEquals(5.0, stored.goalValue!!, 0.0)
        assertTrue(texts(dashboard.getCurrentFragment()?.view).toString(), "0 / 5 Swim days" in texts(dashboard.getCurrentFragment()?.view))
    }

    @Test
    fun aGoalCardsHistoryOpensTheHistoryOfThatGoalType() {
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java, Intent()).setup().get()
        idle()
        dashboard.findViewById<View>(ViewIds.progress_home_goalProgressBar).performClick()
        waitFor { "0 / 3 Swim days" in texts(dashboard.getCurrentFragment()?.view) }
        dashboard.getCurrentFragment()!!.requireView().findViewById<View>(ViewIds.text_weeklyGoal_weekHistory_seeMore).performClick()
        waitFor { dashboard.getCurrentFragment() is GarbeNorFragment }
        // The history's title names the goal type of the card tapped: swim days.
        assertTrue(texts(dashboard.getCurrentFragment()?.view).toString(), "Swim days" in texts(dashboard.getCurrentFragment()?.view))
    }

    @Test
    fun aMovingTimeGoalReadsItsHours() {
        // A goal of 2.5 hours a week, which the server keeps in seconds.
        val (_, goals) = openWeeklyGoalsWith("movingtime", 9000.0)
        val card = WorkoutScreens.rowWithText(goals, AppResources.getString(StringResourceIds.my_weekly_goal_goalType_movingTime))
        assertTrue(texts(card).toString(), texts(card).containsAll(listOf("0 / 2.5 h", "2.5 h to go")))
    }

    @Test
    fun aRemovedGoalsCardShowsAddGoalInPlaceOfItsFigures() {
        val (dashboard, goals) = openWeeklyGoalsWith("distance", 6500.0)
        val distance = AppResources.getString(StringResourceIds.my_weekly_goal_goalType_distance)
        val card = WorkoutScreens.rowWithText(goals, distance)!!
        assertTrue(texts(card).toString(), "6,500 m to go" in texts(card))

        // Options, Remove, then Delete in the confirmation: the card offers to add the goal again, with no figures.
        card.findViewById<View>(ViewIds.image_weeklyGoal_option).also { assertTrue(it.isShown) }.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(ViewIds.bttn_goal_removeOption).also { assertTrue(it.isShown) }.performClick()
        idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).also { assertTrue(it.isShown) }.performClick()
        val addGoal = AppResources.getString(StringResourceIds.my_weekly_goal_addGoal)
        waitFor { WorkoutScreens.rowWithText(goals, distance)?.let { addGoal in texts(it) } == true }
        val shown = texts(WorkoutScreens.rowWithText(goals, distance))
        assertTrue(shown.toString(), shown.none { "6,500" in it })
        assertTrue(UserRepository.getGoalBreakdown(1, null).blockingGet().data.first().goals.none { it.goalType == "distance" && it.goalValue != null })
    }

    private fun waitFor(done: () -> Boolean) {
        for (i in 0 until 150) {
            idle()
            if (done()) return
            Thread.sleep(100)
        }
    }

    private fun idle() = Shadows.shadowOf(Looper.getMainLooper()).idle()

    private fun texts(view: View?): List<String> = when (view) {
        is TextView -> if (view.isShown) listOf(view.text.toString()) else emptyList()
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** A weekly goal of [type] set on the server, then the weekly goals screen opened from home's goal ring: the dashboard and its goals list. */
    private fun openWeeklyGoalsWith(type: String, value: Double): Pair<DashboardActivity, RecyclerView> {
        UserRepository.updateGoal(GoalRequest(type, value, DensityUtils.timezoneOffsetSeconds().toDouble())).blockingAwait()
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java, Intent()).setup().get()
        idle()
        dashboard.findViewById<View>(ViewIds.progress_home_goalProgressBar).also { assertTrue(it.isShown) }.performClick()
        waitFor { "0 / 3 Swim days" in texts(dashboard.getCurrentFragment()?.view) }
        return dashboard to dashboard.getCurrentFragment()!!.requireView().findViewById(ViewIds.recycler_weeklyGoal_content)
    }
}
