package com.lorvitia.formandroid.view.dashboard.workouts

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.dalleren.DalleRenFragment
import app.resources.ViewIds
import app.sysaro.SysaRoFragment
import com.lorvitia.formandroid.model.soltenex.SolteNexMetrics
import com.lorvitia.formandroid.model.workouts.CollectionConfig
import com.lorvitia.formandroid.view.dashboard.DashboardActivity
import com.lorvitia.formandroid.view.dashboard.soltenex.education.SolteNexEducationFragment
import com.lorvitia.formandroid.view.dashboard.workouts.WorkoutScreens.rowWithText
import com.lorvitia.formandroid.view.dashboard.workouts.WorkoutScreens.texts
import com.lorvitia.formandroid.view.dashboard.workouts.WorkoutScreens.views
import com.lorvitia.formandroid.view.dashboard.workouts.WorkoutScreens.waitFor
import launch.LaunchApplication
import org.junit.After
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The collections that the remote config's defaults name, against the backend stand-in (whose
 * collections are its catalogue's categories): the workouts tab's rows and a skill's education screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = LaunchApplication::class)
class WorkoutCollectionsTest {

    @Before
    fun signIn() = WorkoutScreens.signIn()

    @After
    fun signOut() = WorkoutScreens.signOut()

    @Test
    fun theWorkoutsTabListsTheConfiguredWorkoutAndPlanCollections() {
        val (_, tab) = WorkoutScreens.openWorkoutsTab()
        val list = tab.requireView().findViewById<RecyclerView>(ViewIds.recycler_workouts_list)
        waitFor("the technique workouts") { rowWithText(list, "Technique")?.takeIf { "Drill ladder" in texts(it) } }
        // The endurance plan's card: 6 weeks of 3 swims, 1,500 m on average (its name is in its picture).
        waitFor("the endurance plans") { rowWithText(list, "Endurance plans")?.takeIf { texts(it).containsAll(listOf("6", "3", "1,500 m")) } }
    }

    @Test
    fun aWorkoutCollectionsSeeAllListsItsWorkouts() {
        val dashboard = tapSeeAll("Technique")
        val list = waitFor("the collection's workouts") { (dashboard.getCurrentFragment() as? DalleRenFragment)?.view?.findViewById<RecyclerView>(ViewIds.recycler_collections_list) }
        waitFor("its sixth workout") { rowWithText(list, "Breathing pattern") }
        assertNull(rowWithText(list, "Easy aerobic"))
    }

    @Test
    fun aPlanCollectionsSeeAllListsItsPlans() {
        val dashboard = tapSeeAll("Endurance plans")
        val list = waitFor("the collection's plans") { (dashboard.getCurrentFragment() as? SysaRoFragment)?.view?.findViewById<RecyclerView>(ViewIds.recycler_collections_list) }
        // Its 12-week and 10-week plans, which no other collection holds.
        waitFor("its longest plans") { rowWithText(list, "12")?.let { rowWithText(list, "10") } }
    }

    @Test
    fun aPlanCollectionWithNoPlansAndNoDescriptionShowsItsEmptyFirstPage() {
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
        // As See all opens it, for a collection with no description whose first page comes back empty (the stand-in holds no plans under it).
        dashboard.openSysaRo(CollectionConfig(shortname = "open-water", displayNameEn = "Open water plans"), true, "workouts")
        dashboard.supportFragmentManager.executePendingTransactions()
        var pageShown = false
        (dashboard.getCurrentFragment() as SysaRoFragment).sysaRoRecyclerAdapter
            .registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() { override fun onChanged() { pageShown = true } })
        waitFor("the collection's empty first page") { pageShown.takeIf { it } }
    }

    /** The workouts tab's collection titled [title], its See all tapped once it shows (for more than five items): the dashboard. */
    private fun tapSeeAll(title: String): DashboardActivity {
        val (dashboard, tab) = WorkoutScreens.openWorkoutsTab()
        val list = tab.requireView().findViewById<RecyclerView>(ViewIds.recycler_workouts_list)
        waitFor("the collection's See all") { rowWithText(list, title)?.findViewById<View>(ViewIds.text_workoutSysaRo_seeAll)?.takeIf { it.isShown } }.performClick()
        return dashboard
    }

    @Test
    fun aSkillsEducationScreenListsItsCollection() {
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
        // As the head coach's metric row opens it.
        dashboard.openMetricDetail(SolteNexMetrics(name = "Head Pitch", lookupName = "headPitchAvg"), "", false)
        waitFor("the technique workouts") {
            (dashboard.getCurrentFragment() as? SolteNexEducationFragment)?.view
                ?.let { screen -> views(screen).filterIsInstance<RecyclerView>().firstNotNullOfOrNull { rowWithText(it, "Drill ladder") } }
        }
    }
}
