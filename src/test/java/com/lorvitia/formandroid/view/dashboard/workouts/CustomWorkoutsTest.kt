/*
 * Tests the custom workouts list, and what opens from it, for a subscribed swimmer: listing,
 * layout, deleting, the plus button's intro and options, editing a workout with equipment, a
 * subset's duplicate and delete, and drill tutorials. signIn saves one workout through the
 * repository before every test. Most tests then open the list with
 * WorkoutScreens.openCustomWorkouts and wait in pageShowing until that workout's page has replaced
 * the loading row before reaching details, builder or drill screens. openDrillsHoldingTheirLoads
 * routes the RxJava I/O scheduler into a list, so a test decides when, in what order and against
 * which server address that work runs. Results are checked on screen and in the server's JSON from
 * customWorkouts.
 */
package com.lorvitia.formandroid.view.dashboard.workouts

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.cyvevex.CyveVexFragment
import app.onboarding.carousel.CarouselFragment
import app.dashboard.customworkouts.CustomWorkoutsFragment
import app.resources.StringResourceIds
import app.resources.ViewIds
import app.zenlato.ZenlaToFragment
import com.google.gson.JsonArray
import com.google.gson.JsonParser
import com.lorvitia.formandroid.model.workouts.CustomWorkoutRequest
import com.lorvitia.formandroid.model.workouts.CustomWorkoutSet
import com.lorvitia.formandroid.model.workouts.CustomWorkoutSetGroup
import com.lorvitia.formandroid.model.workouts.WorkoutDrill
import com.lorvitia.formandroid.adapter.workouts.CustomWorkoutsAdapter
import com.lorvitia.formandroid.util.managers.UserPreferences
import com.lorvitia.formandroid.util.repository.SubscriptionsRepository
import com.lorvitia.formandroid.util.repository.UserRepository
import com.lorvitia.formandroid.util.repository.WorkoutsRepository
import com.lorvitia.formandroid.util.repository.network.ApiClient
import com.lorvitia.formandroid.util.repository.network.WorkoutApi
import com.lorvitia.formandroid.view.dashboard.DashboardActivity
import com.lorvitia.formandroid.view.dashboard.workouts.customworkouts.zenlato.subsetdetails.SubsetDetailsFragment
import com.lorvitia.formandroid.view.dashboard.workouts.customworkouts.zenlato.workoutbuilderdetails.ZenlaToDetailsFragment
import com.lorvitia.formandroid.view.dashboard.workouts.workoutdetails.WorkoutDetailsFragment
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.Schedulers
import launch.Backend
import launch.LaunchApplication
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * The custom workouts screen against the backend stand-in, for a member: it lists the swimmer's
 * own workouts, a workout tapped there is deleted through its Delete option, and one whose subset
 * uses equipment is edited in the builder and saved in place.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = LaunchApplication::class)
class CustomWorkoutsTest {

    @Before
    fun signIn() {
        // The block receives the new swimmer's email and makes that swimmer a subscriber on the
        // server.
        Backend.signInNewSwimmer { Backend.server.setSubscribed(it, true) }
        SubscriptionsRepository.getSubscriptionStatus().blockingGet()
        // A workout of the swimmer's own, built as the builder sends it: 4 x 50 freestyle with fins.
        WorkoutsRepository.saveCustomWorkout(CustomWorkoutRequest("Fins set", setGroups = mutableListOf(CustomWorkoutSetGroup("warmup", roundsCount = 1,
            sets = mutableListOf(CustomWorkoutSet("freestyle", equipment = listOf("fins"), intervalsCount = 4, intervalDistance = 50.0)))))).blockingGet()
    }

    @After
    fun signOut() = WorkoutScreens.signOut()

    /**
     * Reads the stored workouts straight from the API as a JSON array, apart from the screens.
     */
    private fun customWorkouts(): JsonArray = JsonParser.parseString(WorkoutApi().getCustomWorkouts().blockingGet()).asJsonArray

    /** The screen's list once its page, holding the workout [name], shows (its loading row gone). */
    private fun pageShowing(screen: CustomWorkoutsFragment, name: String): RecyclerView {
        val list = screen.requireView().findViewById<RecyclerView>(ViewIds.recycler_customWorkouts_list)
        // The page counts once the adapter's item count equals its workout list's size, so no
        // extra loading row remains, and the list holds the name. For two workouts and a loading
        // row, itemCount 3 against size 2 keeps it waiting.
        WorkoutScreens.waitFor("the page with $name") {
            (list.adapter as CustomWorkoutsAdapter).takeIf { page -> page.itemCount == page.workoutList.size && page.workoutList.any { it.name == name } }
        }
        return list
    }

    /** The custom workouts screen, and the details of its "Fins set" row. */
    private fun openFinsSet(): Pair<DashboardActivity, WorkoutDetailsFragment> {
        val (dashboard, screen) = WorkoutScreens.openCustomWorkouts()
        val list = pageShowing(screen, "Fins set")
        // The row is tapped once found, and the details are awaited as the current fragment.
        WorkoutScreens.waitFor("the swimmer's own workout") { WorkoutScreens.rowWithText(list, "Fins set") }.performClick()
        return dashboard to WorkoutScreens.waitFor("its details") { dashboard.getCurrentFragment() as? WorkoutDetailsFragment }
    }

    /**
     * A saved workout of the one [set], its details opened from the screen and its drills' tutorial tapped while the
     * I/O work it starts is held: the dashboard and that held work, not yet run.
     */
    private fun openDrillsHoldingTheirLoads(set: CustomWorkoutSet): Pair<DashboardActivity, List<Runnable>> {
        // Saved as the only set of a "main" group with one round, then opened like any listed
        // workout.
        WorkoutsRepository.saveCustomWorkout(CustomWorkoutRequest("Drill set", setGroups = mutableListOf(CustomWorkoutSetGroup("main", roundsCount = 1, sets = mutableListOf(set))))).blockingGet()
        val (dashboard, screen) = WorkoutScreens.openCustomWorkouts()
        WorkoutScreens.waitFor("the drill workout") { WorkoutScreens.rowWithText(pageShowing(screen, "Drill set"), "Drill set") }.performClick()
        val details = WorkoutScreens.waitFor("its details") { dashboard.getCurrentFragment() as? WorkoutDetailsFragment }
        val tutorial = WorkoutScreens.waitFor("the drills' tutorial") { WorkoutScreens.viewWithId(details.requireView(), ViewIds.text_workoutStepDetails_tutorialButton) }
        val held = mutableListOf<Runnable>()
        // From here every task sent to the I/O scheduler is added to held instead of run;
        // Schedulers.from wraps the list's add as an Executor.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.from { held.add(it) } }
        try {
            tutorial.performClick()
            // The drills' screen shows before its loads run, since they are held.
            WorkoutScreens.waitFor("the drills' screen") { (dashboard.getCurrentFragment() as? CyveVexFragment)?.view }
        } finally {
            // finally restores the normal I/O scheduler even if the waits fail, so later work and
            // other tests run on it.
            RxJavaPlugins.setIoSchedulerHandler(null)
        }
        // The held tasks are returned unrun for the caller to run.
        return dashboard to held
    }

    @Test
    fun aSetsDrillTutorialListsTheDrillAndPlaysItsVideo() {
        // Drill 3, key catchup; the played video's path is expected to end in that id.
        WorkoutsRepository.saveCustomWorkout(CustomWorkoutRequest("Drill set", setGroups = mutableListOf(CustomWorkoutSetGroup("main", roundsCount = 1,
            sets = mutableListOf(CustomWorkoutSet("drill", drill = WorkoutDrill(3, "catchup"), intervalsCount = 2, intervalDistance = 50.0)))))).blockingGet()
        val (dashboard, screen) = WorkoutScreens.openCustomWorkouts()
        val list = pageShowing(screen, "Drill set")
        WorkoutScreens.waitFor("the drill workout") { WorkoutScreens.rowWithText(list, "Drill set") }.performClick()
        val details = WorkoutScreens.waitFor("its details") { dashboard.getCurrentFragment() as? WorkoutDetailsFragment }
        // The details' tutorial button is the way into the drill's content screen.
        WorkoutScreens.waitFor("the drill's tutorial") { WorkoutScreens.viewWithId(details.requireView(), ViewIds.text_workoutStepDetails_tutorialButton) }.performClick()

        val drill = WorkoutScreens.waitFor("the drill's content") { (dashboard.getCurrentFragment() as? CyveVexFragment)?.view }
        WorkoutScreens.waitFor("its video") { WorkoutScreens.views(drill).firstOrNull { it.id == ViewIds.image_genericContentVideo_play && it.isShown } }.performClick()
        // Robolectric records the activity that the play tap starts instead of launching it, and
        // nextStartedActivity reads that intent.
        val player = Shadows.shadowOf(dashboard).nextStartedActivity
        // Action and MIME type are compared as a pair, so one assertion checks both.
        assertEquals(Intent.ACTION_VIEW to "video/*", player.action to player.type)
        assertTrue(player.data.toString().endsWith("videos/drills/3.mp4"))
    }

    @Test
    fun aDrillWhoseContentFailsToLoadShowsAnError() {
        val (dashboard, held) = openDrillsHoldingTheirLoads(CustomWorkoutSet("drill", drill = WorkoutDrill(3, "catchup"), intervalsCount = 2, intervalDistance = 50.0))
        // The network fails as the drill's content is asked for: the server's port refuses.
        val refused = java.net.ServerSocket(0).use { it.localPort }
        // The app's API base points at that port only while the held loads run.
        ApiClient.apiUrl = "http://localhost:$refused/"
        try {
            // The held tasks run here, on the test thread, in the order they were queued.
            held.forEach { it.run() }
        } finally {
            // pointAppAtIt restores the app's address even if a task throws.
            Backend.pointAppAtIt()
        }
        val error = WorkoutScreens.waitFor("the error") { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing } }
        // The dialog's texts must include the generic error title.
        assertTrue(dashboard.getString(StringResourceIds.err_generic_title) in WorkoutScreens.texts(error.window!!.decorView))
    }

    @Test
    fun aSetsTwoDrillsShowInTheSetsOrderWhenTheSecondLoadsFirst() {
        val (dashboard, held) = openDrillsHoldingTheirLoads(CustomWorkoutSet("drill", drill = WorkoutDrill(3, "catchup"), endDrill = WorkoutDrill(5, "fists"), intervalsCount = 2, intervalDistance = 50.0))
        // A network where the later request answers first: the requests made as the drills open run last to first.
        held.reversed().forEach { it.run() }

        // catchup is the set's first drill, so its title must be on the page shown.
        val firstTitle = dashboard.getString(StringResourceIds.drillInstructions_title_catchUp)
        // single() expects exactly one ViewPager2 on the current screen.
        val pages = WorkoutScreens.views(dashboard.getCurrentFragment()!!.requireView()).filterIsInstance<ViewPager2>().single()
        // ViewPager2 keeps its pages in an inner RecyclerView, its first child, and the current
        // item's holder gives the page's view, or null until it is laid out.
        val page = WorkoutScreens.waitFor("the drills' pages") { (pages.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(pages.currentItem)?.itemView }
        // Page 0 must be current: the set's first drill, even though its load finished last.
        assertEquals(0, pages.currentItem)
        // The texts go in the failure message to show what the page held.
        assertTrue(WorkoutScreens.texts(page).toString(), firstTitle in WorkoutScreens.texts(page))
    }

    @Test
    fun aSubsetsDuplicateCopiesItAndItsDeleteAsksFirst() {
        val (dashboard, details) = openFinsSet()
        // Edit on the Fins set's details opens the builder on that workout.
        WorkoutScreens.waitFor("the edit button") { details.view?.findViewById<View>(ViewIds.layout_saveToGoggles_editButton)?.takeIf { it.isShown } }.performClick()
        val builder = WorkoutScreens.waitFor("the builder") { dashboard.getCurrentFragment() as? ZenlaToFragment }
        // A lambda, so each call collects the subset views anew from the builder's current view
        // tree.
        val subsets = { WorkoutScreens.views(builder.requireView()).filter { it.id == ViewIds.text_zenlaToSubset_editSubset && it.isShown } }
        // The Fins set has one subset, and singleOrNull waits until exactly one shows.
        WorkoutScreens.waitFor("the workout's subset") { subsets().singleOrNull() }.performClick()
        val subset = WorkoutScreens.waitFor("the subset screen") { dashboard.getCurrentFragment() as? SubsetDetailsFragment }
        WorkoutScreens.waitFor("its duplicate button") { WorkoutScreens.viewWithId(subset.requireView(), ViewIds.button_subsetButtons_duplicate) }.performClick()
        // The last subset has no rest after it: the copy goes after it, so its rest is asked for, not a delete.
        val rest = WorkoutScreens.waitFor("the rest after it") { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing } }
        // The dialog that shows must not be the delete question.
        assertTrue(dashboard.getString(StringResourceIds.workoutsBuilderSubset_deleteSubset_title) !in WorkoutScreens.texts(rest.window!!.decorView))
        rest.getButton(AlertDialog.BUTTON_POSITIVE).takeIf { it.isShown }!!.performClick()
        // With two subsets and the builder current again, the first is opened next.
        WorkoutScreens.waitFor("the builder with the copy") { subsets().takeIf { it.size == 2 && dashboard.getCurrentFragment() === builder } }.first().performClick()

        // A SubsetDetailsFragment other than the one opened before.
        val first = WorkoutScreens.waitFor("the subset screen again") { (dashboard.getCurrentFragment() as? SubsetDetailsFragment)?.takeIf { it !== subset } }
        WorkoutScreens.waitFor("its delete button") { WorkoutScreens.viewWithId(first.requireView(), ViewIds.button_subsetButtons_delete) }.performClick()
        // The delete dialog must be a different one from the rest dialog answered earlier.
        val delete = WorkoutScreens.waitFor("the delete question") { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing && it !== rest } }
        assertTrue(dashboard.getString(StringResourceIds.workoutsBuilderSubset_deleteSubset_title) in WorkoutScreens.texts(delete.window!!.decorView))
        // Confirming the delete should leave one subset in the builder.
        delete.getButton(AlertDialog.BUTTON_POSITIVE).takeIf { it.isShown }!!.performClick()
        WorkoutScreens.waitFor("the builder with one subset") { subsets().takeIf { it.size == 1 && dashboard.getCurrentFragment() === builder } }
    }

    @Test
    fun theScreenListsTheSwimmersOwnWorkoutsOnly() {
        val (_, screen) = WorkoutScreens.openCustomWorkouts()
        val list = pageShowing(screen, "Fins set")
        WorkoutScreens.waitFor("the swimmer's own workout") { WorkoutScreens.rowWithText(list, "Fins set") }
        // No row may be titled Sprint sets; only the saved Fins set is expected here.
        assertEquals(null, WorkoutScreens.rowWithText(list, "Sprint sets"))
    }

    @Test
    fun theListFillsTheScreenBelowTheBannerOnceItsPageShows() {
        val (_, screen) = WorkoutScreens.openCustomWorkouts()
        val list = pageShowing(screen, "Fins set")
        // Idling once more lets the layout after the page swap finish before anything is measured.
        WorkoutScreens.idle()
        // Not the loading row's height, which the list kept: its first row shows without a scroll.
        val root = screen.requireView()
        // The list's bottom must reach the root's height less its bottom padding: a root 1920 high
        // with 120 padding needs a bottom of 1800.
        assertEquals(root.height - root.paddingBottom, list.bottom)
        // The first holder in the list must be the workout's row.
        assertTrue("Fins set" in WorkoutScreens.texts(WorkoutScreens.holders(list).first().itemView))
    }

    @Test
    fun theDeleteOptionDeletesANewWorkout() {
        val (dashboard, _) = openFinsSet()
        // The title is awaited so that the toolbar shows this workout's options before the options
        // button is tapped.
        WorkoutScreens.waitFor("the workout's name over its details") { dashboard.binding.toolbarDashboardTitle.text.takeIf { it == "Fins set" } }
        WorkoutScreens.toolbarItem(dashboard, ViewIds.bttn_workoutsDetails_option).performClick()
        // The options sheet's delete entry, then the confirmation's positive button; both are read
        // from the latest dialog, so the order of these two lines matters.
        ShadowDialog.getLatestDialog().findViewById<View>(ViewIds.bttn_deleteWorkout_option).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()

        // The server is polled until its array is empty.
        WorkoutScreens.waitFor("the workout gone from the server") { customWorkouts().takeIf { it.isEmpty } }
        // The block gives true once the details are no longer current, and null before.
        WorkoutScreens.waitFor("the details closed") { (dashboard.getCurrentFragment() !is WorkoutDetailsFragment).takeIf { it } }
        // The list, shown again, reads the server's workouts again: none.
        WorkoutScreens.waitFor("the emptied list") { WorkoutScreens.views(dashboard.getCurrentFragment()!!.requireView()).firstOrNull { it.isShown && (it as? TextView)?.text == "No custom workouts yet" } }
    }

    @Test
    fun thePlusShowsTheBuildersIntroFirstThenTheBuilderAndTextOptions() {
        // The feature flags as the app reads them (the text parser's on), and the version the swimmer registered with, as profile
        // set-up stores it: the screen opens without the builder's intro.
        UserRepository.getUserAppProperties().blockingGet()
        // The value is stored under the key that profile set-up uses, before the dashboard opens.
        UserPreferences.getInstance().putString("userRegisterAppVer", "3.8.4")
        val (dashboard, _) = WorkoutScreens.openCustomWorkouts()
        WorkoutScreens.toolbarItem(dashboard, ViewIds.bttn_customWorkouts_menu).performClick()
        // The first tap on the plus opens the intro, matched by its page's title.
        val intro = WorkoutScreens.waitFor("the builder's intro") { (dashboard.getCurrentFragment() as? CarouselFragment)?.view }
        WorkoutScreens.waitFor("its page") { WorkoutScreens.views(intro).firstOrNull { it is TextView && it.isShown && it.text.toString() == "Custom workouts" } }
        intro.findViewById<View>(ViewIds.image_carousel_dismiss).takeIf { it.isShown }!!.performClick()

        // A second tap, after the intro, offers the options in a dialog.
        WorkoutScreens.toolbarItem(dashboard, ViewIds.bttn_customWorkouts_menu).performClick()
        val options = WorkoutScreens.waitFor("the builder and text options") { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView }
        // The text option must show next to the builder option.
        assertTrue(options.findViewById<View>(ViewIds.bttn_createWorkout_option).isShown)
        options.findViewById<View>(ViewIds.bttn_zenlaTo_option).takeIf { it.isShown }!!.performClick()
        WorkoutScreens.waitFor("the builder") { dashboard.getCurrentFragment() as? ZenlaToFragment }
    }

    @Test
    fun aWorkoutWithEquipmentIsEditedInPlace() {
        val (dashboard, details) = openFinsSet()
        WorkoutScreens.waitFor("the edit button") { details.view?.findViewById<View>(ViewIds.layout_saveToGoggles_editButton)?.takeIf { it.isShown } }.performClick()
        val builder = WorkoutScreens.waitFor("the builder") { dashboard.getCurrentFragment() as? ZenlaToFragment }
        // The builder must show the 4 x 50 subset from signIn; any text holding both 4 and 50
        // counts.
        WorkoutScreens.waitFor("the workout's subset in the builder") { WorkoutScreens.texts(builder.requireView()).firstOrNull { "4" in it && "50" in it } }

        // Next, with nothing changed, goes to the details step.
        WorkoutScreens.toolbarItem(dashboard, ViewIds.bttn_menuZenlaTo_next).performClick()
        val step = WorkoutScreens.waitFor("the details step") { dashboard.getCurrentFragment() as? ZenlaToDetailsFragment }
        WorkoutScreens.waitFor("the name field") { step.view?.findViewById<EditText>(ViewIds.input_zenlaToDetails_title) }.setText("Fins set B")
        step.requireView().findViewById<View>(ViewIds.button_zenlaToDetails_save).performClick()

        // The server is polled until some workout carries the new name.
        WorkoutScreens.waitFor("the renamed workout on the server") { customWorkouts().takeIf { w -> w.any { it.asJsonObject["name"].asString == "Fins set B" } } }
        // Then the details must be current and titled with the new name.
        WorkoutScreens.waitFor("the edited workout's details") { dashboard.binding.toolbarDashboardTitle.text.takeIf { it == "Fins set B" && dashboard.getCurrentFragment() is WorkoutDetailsFragment } }
        // single() confirms the edit replaced the workout and left no copy.
        val saved = customWorkouts().single().asJsonObject
        // The fins from signIn must survive the trip through the builder and the save.
        assertEquals("fins", saved["setGroups"].asJsonArray[0].asJsonObject["sets"].asJsonArray[0].asJsonObject["equipment"].asJsonArray[0].asString)
    }
}
