/*
 * Exercises the custom workout builder through the dashboard as a subscribed swimmer. It covers
 * saving a workout and reading it back from the server's JSON, editing it straight after saving,
 * the name field's character filter, the unsaved-changes warning on back, and custom drills made
 * from a subset screen, including across activity recreation. Tests reach the builder through
 * WorkoutScreens.openCustomWorkouts and the toolbar's plus. addASubset goes builder, subset
 * screen, save, builder again, then on to the details step, and addASubsetAndSave names and saves
 * from there and returns the details fragment. openCustomDrillSheet reaches a subset's add drill
 * button for the two drill tests.
 */
package com.lorvitia.formandroid.view.dashboard.workouts

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.dashboard.customworkouts.CustomWorkoutsFragment
import app.zenlato.ZenlaToFragment
import androidx.recyclerview.widget.RecyclerView
import app.resources.StringResourceIds
import app.resources.ViewIds
import com.lorvitia.formandroid.view.dashboard.workouts.customworkouts.zenlato.subsetdetails.SubsetDetailsFragment
import com.lorvitia.formandroid.view.dashboard.workouts.customworkouts.zenlato.workoutbuilderdetails.ZenlaToDetailsFragment
import com.lorvitia.formandroid.view.dashboard.workouts.workoutdetails.WorkoutDetailsFragment
import com.google.gson.JsonParser
import com.lorvitia.formandroid.util.managers.UserManager
import com.lorvitia.formandroid.util.repository.SubscriptionsRepository
import com.lorvitia.formandroid.util.repository.WorkoutsRepository
import com.lorvitia.formandroid.util.repository.network.WorkoutApi
import com.lorvitia.formandroid.view.dashboard.DashboardActivity
import launch.Backend
import launch.LaunchApplication
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * The custom workout builder, opened from the custom workouts screen's plus button: a built
 * workout is saved to the server and its details open, where Edit changes that workout; a custom
 * drill added in one subset is offered when a subset is opened again.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = LaunchApplication::class)
class CustomWorkoutBuilderTest {

    /** A member: the plus button shows to members alone, and members edit their workouts from the details. */
    @Before
    fun signIn() {
        // The subscription is set on the server after sign-in and then read blocking, so the app's
        // status is current before any screen opens.
        WorkoutScreens.signIn()
        Backend.server.setSubscribed(UserManager.getInstance().currentUser.email, true)
        SubscriptionsRepository.getSubscriptionStatus().blockingGet()
    }

    @After
    fun signOut() = WorkoutScreens.signOut()

    @Test
    fun aBuiltWorkoutIsSavedToTheServer() {
        val (dashboard, _) = WorkoutScreens.openCustomWorkouts()
        // The toolbar's plus, expected here to lead to the builder that addASubsetAndSave waits
        // for.
        WorkoutScreens.toolbarItem(dashboard, ViewIds.bttn_customWorkouts_menu).performClick()
        addASubsetAndSave(dashboard, "Ladder")

        // The server's workouts are fetched as raw JSON apart from the screens, so the check sees
        // what was stored.
        val saved = JsonParser.parseString(WorkoutApi().getCustomWorkouts().blockingGet()).asJsonArray
        // The list must be exactly one "custom" entry: a second saved workout or a different
        // origin fails it.
        assertEquals(listOf("custom"), saved.map { it.asJsonObject.get("origin").asString })
        assertEquals("Ladder", saved.single().asJsonObject.get("name").asString)
    }

    @Test
    fun editingAWorkoutRightAfterCreatingItSavesTheEditedWorkout() {
        val (dashboard, _) = WorkoutScreens.openCustomWorkouts()
        WorkoutScreens.toolbarItem(dashboard, ViewIds.bttn_customWorkouts_menu).performClick()
        val details = addASubsetAndSave(dashboard, "Pyramid 400")
        // Edit on the details just saved reopens the builder on that workout, and the second save
        // should replace it rather than add another.
        WorkoutScreens.waitFor("the edit button") { details.view?.findViewById<View>(ViewIds.layout_saveToGoggles_editButton)?.takeIf { it.isShown } }.performClick()
        addASubsetAndSave(dashboard, "Pyramid 450")

        // single() fails if the edit made a second workout instead of updating the first.
        val saved = JsonParser.parseString(WorkoutApi().getCustomWorkouts().blockingGet()).asJsonArray.single().asJsonObject
        assertEquals("Pyramid 450", saved.get("name").asString)
        // Two sets in the first group: one from the first save and one from the edit, as each
        // addASubset adds one.
        assertEquals(2, saved.getAsJsonArray("setGroups")[0].asJsonObject.getAsJsonArray("sets").size())
        // The details that Edit left, read again: the only details, whose back leads to the custom workouts, read again too.
        assertEquals(listOf(details), dashboard.supportFragmentManager.fragments.filterIsInstance<WorkoutDetailsFragment>())
        // Back from these details should land on the custom workouts list, not on the builder.
        dashboard.onBackPressedDispatcher.onBackPressed()
        val list = WorkoutScreens.waitFor("the custom workouts again") { (dashboard.getCurrentFragment() as? CustomWorkoutsFragment)?.view }
        // The list is read again after back, so the new name must appear in a row.
        WorkoutScreens.waitFor("the edited workout listed") { WorkoutScreens.rowWithText(list.findViewById(ViewIds.recycler_customWorkouts_list), "Pyramid 450") }
    }

    /**
     * As the user builds it in the builder on top: a subset added to the warm-up, then the next item opens the details step,
     * where it is named [name] and saved; the saved workout's details.
     */
    private fun addASubsetAndSave(dashboard: DashboardActivity, name: String): WorkoutDetailsFragment {
        // addASubset leaves the details step open, and the name goes into its title field before
        // saving.
        val step = addASubset(dashboard)
        WorkoutScreens.waitFor("the name field") { step.view?.findViewById<EditText>(ViewIds.input_zenlaToDetails_title) }.setText(name)
        WorkoutScreens.waitFor("the save button") { step.view?.findViewById<View>(ViewIds.button_zenlaToDetails_save)?.takeIf { it.isShown } }.performClick()
        // The details count only once the toolbar title equals the name, so details showing
        // another title do not match.
        return WorkoutScreens.waitFor("the saved workout's details") {
            (dashboard.getCurrentFragment() as? WorkoutDetailsFragment)?.takeIf { dashboard.binding.toolbarDashboardTitle.text == name }
        }
    }

    /** A subset added to the warm-up in the builder on top, then the next item: the details step. */
    private fun addASubset(dashboard: DashboardActivity): ZenlaToDetailsFragment {
        val builder = WorkoutScreens.waitFor("the workout builder") { (dashboard.getCurrentFragment() as? ZenlaToFragment)?.view }
        // The first RecyclerView in the builder's view tree is taken as the list whose rows hold
        // the add buttons.
        val list = WorkoutScreens.views(builder).filterIsInstance<RecyclerView>().first()
        // The add button is looked up inside the row showing the add-subset label, and it must be
        // shown.
        WorkoutScreens.waitFor("the warm-up's add button") {
            WorkoutScreens.rowWithText(list, dashboard.getString(StringResourceIds.zenlaTo_set_addSubsetButton))?.findViewById<View>(ViewIds.button_zenlaToSet_subset)?.takeIf { it.isShown }
        }.performClick()
        // A warm-up that holds a subset first asks for the rest after it.
        (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing }?.getButton(AlertDialog.BUTTON_POSITIVE)?.takeIf { it.isShown }?.performClick()
        WorkoutScreens.waitFor("the subset screen") { dashboard.getCurrentFragment() as? SubsetDetailsFragment }
        // Saving the subset screen as it is returns to the builder.
        WorkoutScreens.toolbarItem(dashboard, ViewIds.bttn_menuEditSetDetails_save).performClick()
        WorkoutScreens.waitFor("the builder again") { dashboard.getCurrentFragment() as? ZenlaToFragment }
        // Next moves from the builder to the step where the workout is named.
        WorkoutScreens.toolbarItem(dashboard, ViewIds.bttn_menuZenlaTo_next).performClick()
        return WorkoutScreens.waitFor("the details step") { dashboard.getCurrentFragment() as? ZenlaToDetailsFragment }
    }

    @Test
    fun aLetterTheNameRefusesTypedMidNameKeepsTheRestOfTheName() {
        val (dashboard, _) = WorkoutScreens.openCustomWorkouts()
        WorkoutScreens.toolbarItem(dashboard, ViewIds.bttn_customWorkouts_menu).performClick()
        val step = addASubset(dashboard)
        val title = WorkoutScreens.waitFor("the name field") { step.view?.findViewById<EditText>(ViewIds.input_zenlaToDetails_title)?.takeIf { it.isShown } }
        // setText puts the whole name in first, and the insert then edits it as typing would,
        // passing through the field's input filters.
        title.setText("Ladder")
        // The swimmer types an é after "Lad": the name takes plain text alone, so the é goes and the rest stays.
        title.text.insert(3, "é")
        // Were the text cut at the é or emptied, it would no longer read Ladder.
        assertEquals("Ladder", title.text.toString())
    }

    @Test
    fun backOnAnUnsavedWorkoutWarnsAndStaysUntilDiscarded() {
        val (dashboard, _) = WorkoutScreens.openCustomWorkouts()
        WorkoutScreens.toolbarItem(dashboard, ViewIds.bttn_customWorkouts_menu).performClick()
        WorkoutScreens.waitFor("the workout builder") { dashboard.getCurrentFragment() as? ZenlaToFragment }
        // Back on a builder that has never been saved.
        dashboard.onBackPressedDispatcher.onBackPressed()

        // The warning must show while the builder stays current, so back alone must not leave it.
        val warning = WorkoutScreens.waitFor("the unsaved changes warning") { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing } }
        assertTrue(dashboard.getCurrentFragment() is ZenlaToFragment)
        // BUTTON_POSITIVE is the discard choice, and taking it returns to the custom workouts
        // list.
        WorkoutScreens.waitFor("the discard button") { warning.getButton(AlertDialog.BUTTON_POSITIVE).takeIf { it.isShown } }.performClick()
        WorkoutScreens.waitFor("the custom workouts again") { dashboard.getCurrentFragment() as? CustomWorkoutsFragment }
    }

    @Test
    fun aCustomDrillAddedInASubsetIsOfferedWhenTheSubsetOpensAgain() {
        val (dashboard, subset) = openCustomDrillSheet()
        // The sheet is found through the latest dialog's name field, and its root view is used for
        // the later lookups.
        val sheet = WorkoutScreens.waitFor("the custom drill sheet") { ShadowDialog.getLatestDialog()?.findViewById<EditText>(ViewIds.input_customDrills_drillName)?.rootView }
        sheet.findViewById<EditText>(ViewIds.input_customDrills_drillName).setText("Fist swim")
        // Both a name and a label are filled in before saving.
        sheet.findViewById<EditText>(ViewIds.input_customDrills_drillLabel).setText("FST")
        WorkoutScreens.waitFor("the sheet's save") { sheet.findViewById<View>(ViewIds.text_customDrills_save)?.takeIf { it.isShown } }.performClick()
        // The server's drills are read blocking on each try until one with this name exists.
        WorkoutScreens.waitFor("the drill on the server") { WorkoutsRepository.getUserCustomDrills().blockingGet().firstOrNull { it.name == "Fist swim" } }
        // The new drill must then be offered in the still-open subset screen, and clicking it
        // selects it before the subset is saved.
        WorkoutScreens.waitFor("the drill offered in the subset") { drillOption(subset.requireView()) }.performClick()
        WorkoutScreens.toolbarItem(dashboard, ViewIds.bttn_menuEditSetDetails_save).performClick()

        // The subset opened again from the builder: its screen offers the swimmer's drill.
        WorkoutScreens.waitFor("the builder's subset") { (dashboard.getCurrentFragment() as? ZenlaToFragment)?.view?.let { WorkoutScreens.viewWithId(it, ViewIds.text_zenlaToSubset_editSubset) } }.performClick()
        // The reopened subset screen must be a new fragment instance, so the drill has to come
        // from stored data, not from the first screen's state.
        val again = WorkoutScreens.waitFor("the subset screen again") { (dashboard.getCurrentFragment() as? SubsetDetailsFragment)?.takeIf { it !== subset } }
        // Drills is chosen again as the stroke type before the drill options are looked for.
        WorkoutScreens.waitFor("the drills choice") { WorkoutScreens.viewWithId(again.requireView(), ViewIds.text_subsetSection_strokeDrillTypeDrills) }.performClick()
        WorkoutScreens.waitFor("the swimmer's drill") { drillOption(again.requireView()) }
    }

    @Test
    fun theCustomDrillSheetOpenAsTheScreenIsRecreatedStillAddsTheDrill() {
        val (dashboard, _) = openCustomDrillSheet()
        // The first sheet is kept to tell it from the one made after recreation.
        val opened = WorkoutScreens.waitFor("the custom drill sheet") { ShadowDialog.getLatestDialog()?.takeIf { it.findViewById<EditText>(ViewIds.input_customDrills_drillName) != null } }

        // The device turns: the screen and its sheet are made again.
        dashboard.recreate()
        // The sheet after recreation must be a dialog other than the first, showing, and holding
        // the name field.
        val again = WorkoutScreens.waitFor("the sheet made again") { ShadowDialog.getLatestDialog()?.takeIf { it !== opened && it.isShowing && it.findViewById<EditText>(ViewIds.input_customDrills_drillName) != null } }
        again.findViewById<EditText>(ViewIds.input_customDrills_drillName).setText("Fist swim")
        again.findViewById<EditText>(ViewIds.input_customDrills_drillLabel).setText("FST")
        WorkoutScreens.waitFor("the sheet's save") { again.findViewById<View>(ViewIds.text_customDrills_save)?.takeIf { it.isShown } }.performClick()
        WorkoutScreens.waitFor("the drill on the server") { WorkoutsRepository.getUserCustomDrills().blockingGet().firstOrNull { it.name == "Fist swim" } }
        // The sheet must close after its save; the block gives true once it no longer shows, and
        // null before.
        WorkoutScreens.waitFor("the sheet closed") { (!again.isShowing).takeIf { it } }
    }

    /** A new workout's warm-up subset on drills, its add drill button tapped: the dashboard and the subset screen. */
    private fun openCustomDrillSheet(): Pair<DashboardActivity, SubsetDetailsFragment> {
        val (dashboard, _) = WorkoutScreens.openCustomWorkouts()
        WorkoutScreens.toolbarItem(dashboard, ViewIds.bttn_customWorkouts_menu).performClick()
        val builder = WorkoutScreens.waitFor("the workout builder") { dashboard.getCurrentFragment() as? ZenlaToFragment }
        // Here the add button is found anywhere in the builder's view, the first match in the
        // tree, rather than inside a labelled row as in addASubset.
        WorkoutScreens.waitFor("the warm-up's add button") { builder.view?.findViewById<View>(ViewIds.button_zenlaToSet_subset)?.takeIf { it.isShown } }.performClick()
        val subset = WorkoutScreens.waitFor("the subset screen") { dashboard.getCurrentFragment() as? SubsetDetailsFragment }
        // Drills is chosen first, before the add drill button is awaited.
        WorkoutScreens.waitFor("the drills choice") { WorkoutScreens.viewWithId(subset.requireView(), ViewIds.text_subsetSection_strokeDrillTypeDrills) }.performClick()
        WorkoutScreens.waitFor("the add drill button") { WorkoutScreens.viewWithId(subset.requireView(), ViewIds.button_subsetSection_addNewDrill) }.performClick()
        return dashboard to subset
    }

    /**
     * Matched by containment, so an option whose text holds the name along with other words also
     * counts; null while none is shown.
     */
    private fun drillOption(screen: View) = WorkoutScreens.views(screen).filterIsInstance<TextView>().firstOrNull { it.isShown && it.text.contains("Fist swim") }
}
