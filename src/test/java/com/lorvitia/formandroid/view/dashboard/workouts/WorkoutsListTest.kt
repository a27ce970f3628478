package com.lorvitia.formandroid.view.dashboard.workouts

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.resources.ViewIds
import com.lorvitia.formandroid.adapter.workouts.WorkoutListAdapter
import com.lorvitia.formandroid.util.repository.ExternalServicesRepository
import com.lorvitia.formandroid.util.repository.WorkoutsRepository
import com.lorvitia.formandroid.view.dashboard.workouts.workoutdetails.WorkoutDetailsFragment
import launch.LaunchApplication
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * The workouts tab as the dashboard hosts it, against the backend stand-in: its tiles show their
 * words, the custom workouts tile opens the swimmer's workouts, its "all workouts" tile opens the list
 * of the server's workouts, where a workout tapped opens its details and the sort sheet orders the list.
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

        val row = WorkoutScreens.waitFor("the server's workouts") { WorkoutScreens.rowWithText(list, "Sprint sets") }
        // Its level, which the app names by the server's intensity key.
        assertTrue(row.findViewById<TextView>(ViewIds.text_workoutOverview_intensityValue).let { it.isShown && it.text.toString() == "High" })
        row.performClick()

        val details = WorkoutScreens.waitFor("the workout's details") { dashboard.getCurrentFragment() as? WorkoutDetailsFragment }
        WorkoutScreens.waitFor("the workout's name over its details") { dashboard.binding.toolbarDashboardTitle.text.takeIf { it == "Sprint sets" } }
        assertTrue(WorkoutScreens.texts(details.requireView()).containsAll(listOf("1,500", "Speed")))
    }

    @Test
    fun aCardThatShowedAnImportedWorkoutShowsTheTypeOfTheRegularWorkoutItShowsNext() {
        // TrainingPeaks connected, as its link screen leaves it: the server imports two workouts, listed after the catalogue's.
        ExternalServicesRepository.revokeToken("training-peaks-code").blockingAwait()
        WorkoutsRepository.getWorkoutsPage(30, 1, false).blockingGet()
        val (_, list) = WorkoutScreens.openAllWorkouts()
        WorkoutScreens.waitFor("the imported workouts") { WorkoutScreens.rowWithText(list, "trainingPeaks swim, day 2") }

        // Scrolled back up, the imported workouts' cards show the catalogue's workouts again.
        for (position in list.adapter!!.itemCount - 1 downTo 0) {
            list.scrollToPosition(position)
            WorkoutScreens.idle()
            val row = (list.findViewHolderForAdapterPosition(position) as? WorkoutListAdapter.WorkoutViewHolder)?.itemView ?: continue
            if (WorkoutScreens.texts(row).none { "swim, day" in it })
                assertTrue(WorkoutScreens.texts(row).toString(), row.findViewById<View>(ViewIds.text_workoutOverview_type).isShown)
        }
    }

    @Test
    fun theTilesShowTheirWordsAndTheCustomWorkoutsTileOpensCustomWorkouts() {
        val (dashboard, tab) = WorkoutScreens.openWorkoutsTab()
        // The tiles scroll within the page: each title shows once its tile is scrolled to, the custom workouts tile's again last.
        val list = tab.requireView().findViewById<RecyclerView>(ViewIds.recycler_workouts_list)
        for (title in listOf("All plans", "All workouts")) WorkoutScreens.waitFor("the $title tile's title") {
            WorkoutScreens.rowWithText(list, title)?.let { row -> WorkoutScreens.views(row).firstOrNull { it is TextView && it.isShown && it.text.toString() == title } }
        }
        WorkoutScreens.openCustomWorkouts(dashboard, tab)
    }

    @Test
    fun theSortSheetListsTheWorkoutsSortsAndTheChosenOneSortsTheList() {
        val (_, list) = WorkoutScreens.openAllWorkouts()
        WorkoutScreens.waitFor("the server's workouts") { WorkoutScreens.rowWithText(list, "Easy aerobic") }
        WorkoutScreens.waitFor("the sort control") { WorkoutScreens.viewWithId(list, ViewIds.text_allWorkouts_sort) }.performClick()
        val sheet = WorkoutScreens.waitFor("the sort sheet") { ShadowDialog.getLatestDialog()?.window?.decorView?.takeIf { it.isShown } }
        val options = WorkoutScreens.texts(sheet)
        assertTrue(options.toString(), options.containsAll(listOf("Distance", "Intensity", "Name (A to Z)")) && options.none { "Plan length" in it })

        WorkoutScreens.views(sheet).first { it is TextView && it.text.toString() == "Distance" && it.isShown }.performClick()
        sheet.findViewById<View>(ViewIds.bttn_baseSortSheet_apply).takeIf { it.isShown }!!.performClick()
        // The stand-in orders its search by distance only when the search asks for it (orderBy=distance): the shortest comes first.
        WorkoutScreens.waitFor("the shortest workout first") {
            list.scrollToPosition(0)
            WorkoutScreens.idle()
            WorkoutScreens.holders(list).filterIsInstance<WorkoutListAdapter.WorkoutViewHolder>().firstOrNull()?.takeIf { "Kick focus" in WorkoutScreens.texts(it.itemView) }
        }
    }
}
