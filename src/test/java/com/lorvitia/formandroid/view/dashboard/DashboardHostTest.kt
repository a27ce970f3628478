package com.lorvitia.formandroid.view.dashboard

import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.TextView
import app.goggles3.GogglesSettingsFragment
import app.obmenix.ObmeNixFragment
import app.plans.allplans.AllPlansFragment
import app.resources.StringResourceIds
import app.resources.ViewIds
import app.settingsprofile.SettingsFragment
import app.workouts.AllWorkoutsFragment
import com.google.android.material.tabs.TabLayout
import com.lorvitia.formandroid.util.repository.UserRepository
import com.lorvitia.formandroid.view.dashboard.workouts.WorkoutScreens.drawnWidth
import com.lorvitia.formandroid.view.dashboard.workouts.WorkoutScreens.openAllWorkouts
import com.lorvitia.formandroid.view.dashboard.workouts.WorkoutScreens.rowWithText
import com.lorvitia.formandroid.view.dashboard.workouts.WorkoutScreens.toolbarItem
import com.lorvitia.formandroid.view.dashboard.workouts.WorkoutScreens.views
import com.lorvitia.formandroid.view.dashboard.workouts.WorkoutScreens.waitFor
import launch.Backend
import launch.LaunchApplication
import melnovia.WorkoutTextParserFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows
import org.robolectric.annotation.Config

/**
 * The signed-in dashboard as DashboardActivity hosts it, against the backend stand-in: its tab
 * pages attach (each checks its host contract on attach) and stay on back, a screen opened by name
 * comes over them, a push's screen opens in the running dashboard, and the screens that a tab page
 * or back reaches stay or leave as their own code says.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = LaunchApplication::class)
class DashboardHostTest {

    @Before
    fun signIn() {
        Backend.signInNewSwimmer()
    }

    @Test
    fun theTabPagesAttachToTheirHost() {
        val dashboard = open(Intent())
        // The root is found by its tag and cast to a non-null type, so a dashboard with no
        // fragment under that tag throws here instead of passing quietly.
        val root = dashboard.supportFragmentManager.findFragmentByTag(DashboardRootFragment.TAG) as DashboardRootFragment
        assertTrue(dashboard.isShowingRootFragment)
        // all is true on an empty list, so this check proves only that every child the root holds
        // is added, not that the root holds any.
        assertTrue(root.fragments.all { it.isAdded })
    }

    @Test
    fun theTabBarNamesEachTab() {
        // The swimmer's features read as the app's start reads them: the head coach's tab is the fifth.
        UserRepository.getUserAppProperties().blockingGet()
        val dashboard = open(Intent())
        val tabs = dashboard.findViewById<TabLayout>(ViewIds.tab_dashboard_root)
        val titles = listOf(StringResourceIds.dashboardTab_title_home, StringResourceIds.dashboardTab_title_feed,
            StringResourceIds.dashboardTab_title_workouts, StringResourceIds.dashboardTab_title_goggles, StringResourceIds.dashboardTab_title_coach)
        val descriptions = listOf(StringResourceIds.dashboardTab_title_home_accessibility, StringResourceIds.dashboardTab_title_feed_accessibility,
            StringResourceIds.dashboardTab_title_workouts_accessibility, StringResourceIds.dashboardTab_title_goggles_accessibility,
            StringResourceIds.dashboardTab_title_coach_accessibility)
        // Five titles are listed, so the bar must hold exactly five tabs; a missing tab fails here
        // before getTabAt would return null in the loop.
        assertEquals(titles.size, tabs.tabCount)
        for (i in titles.indices) {
            // The !! on both calls turns a missing tab, or a tab with no custom view, into a
            // thrown exception.
            val tab = tabs.getTabAt(i)!!.customView!!
            // single needs exactly one shown TextView whose text equals that tab's title; no
            // match, or a hidden or doubled label, throws.
            val label = views(tab).filterIsInstance<TextView>().single { it.isShown && it.text.toString() == dashboard.getString(titles[i]) }
            // Laid out whole: the label, as drawn, fits the room that its tab gives it.
            assertTrue("${label.text}: ${drawnWidth(label)} px in ${tab.width - tab.paddingLeft - tab.paddingRight}", drawnWidth(label) <= tab.width - tab.paddingLeft - tab.paddingRight)
            // The description is read from the tab's custom view itself, not from the label inside
            // it.
            assertEquals(dashboard.getString(descriptions[i]), tab.contentDescription)
        }
    }

    @Test
    fun eachTabIsReachedByTheTabBarAndTheToolbarShowsOnTheTabsThatUseIt() {
        val dashboard = open(Intent())
        val tabs = dashboard.findViewById<TabLayout>(ViewIds.tab_dashboard_root)
        // Each tab page's item in the host toolbar; home has a toolbar of its own.
        for ((tab, item) in listOf(1 to ViewIds.menu_feed_search, 2 to ViewIds.menu_workouts_info, 3 to ViewIds.menu_goggles_info, 0 to null)) {
            // The isShown check fails the test on a hidden tab instead of clicking it; home comes
            // last in the pairs, so its toolbar is checked after leaving a tab that shows the host
            // toolbar.
            tabs.getTabAt(tab)!!.view.takeIf { it.isShown }!!.performClick()
            // Lets the tab switch and the toolbar changes it posts run before the toolbar is
            // checked.
            idle()
            // A tab with an item needs that item in the host toolbar; home, paired with null,
            // needs the host toolbar hidden.
            if (item != null) toolbarItem(dashboard, item) else assertFalse(dashboard.binding.toolbarDashboard.isShown)
        }
        // The workouts page shown again by back from its bookmarks: the bookmarks' back arrow leaves with them.
        tabs.getTabAt(2)!!.view.takeIf { it.isShown }!!.performClick()
        idle()
        toolbarItem(dashboard, ViewIds.menu_workouts_bookmark).performClick()
        // waitFor keeps asking its lambda until it yields a value, for changes that one idle does
        // not finish; here that value is the toolbar's navigation icon.
        waitFor("the bookmarks' back arrow") { dashboard.binding.toolbarDashboard.navigationIcon }
        dashboard.onBackPressedDispatcher.onBackPressed()
        // Both must hold at once: the tabs are back and the arrow is gone.
        waitFor("the workouts page without an arrow") { dashboard.takeIf { it.isShowingRootFragment && it.binding.toolbarDashboard.navigationIcon == null } }
        tabs.getTabAt(0)!!.view.takeIf { it.isShown }!!.performClick()
        idle()
        // Home shown again by back from a screen over it: the host toolbar, shown over that screen, hides again.
        waitFor("home's settings item") { dashboard.findViewById<View>(ViewIds.menu_home_profileSettings)?.takeIf { it.isShown } }.performClick()
        // as? gives null for any other current fragment, so the wait lasts until the settings
        // screen is on top.
        waitFor("the settings") { dashboard.getCurrentFragment() as? SettingsFragment }
        dashboard.onBackPressedDispatcher.onBackPressed()
        waitFor("home without the host toolbar") { dashboard.takeIf { it.isShowingRootFragment && !it.binding.toolbarDashboard.isShown } }
    }

    @Test
    fun allWorkoutsShownAgainByBackFromAWorkoutKeepsNeitherItsTitleNorItsArrow() {
        // The helper's result is split into the activity and the list whose rows are searched
        // below.
        val (dashboard, list) = openAllWorkouts()
        // The row must be found and shown before it is clicked.
        waitFor("the server's workouts") { rowWithText(list, "Sprint sets")?.takeIf { it.isShown } }.performClick()
        // The title shown must be the clicked row's text, which proves the workout's details are
        // on top.
        waitFor("the workout's name over its details") { dashboard.binding.toolbarDashboardTitle.takeIf { it.isShown && it.text == "Sprint sets" } }
        dashboard.onBackPressedDispatcher.onBackPressed()
        // All three must hold together once back has run.
        waitFor("all workouts without the workout's name and arrow") {
            dashboard.takeIf { it.getCurrentFragment() is AllWorkoutsFragment && !it.binding.toolbarDashboardTitle.isShown && it.binding.toolbarDashboard.navigationIcon == null }
        }
    }

    @Test
    fun aScreenOpenedByNameComesOverTheTabs() {
        val dashboard = open(Intent())
        // The screen is chosen by the name "all_plans"; the second argument is empty.
        dashboard.presenter.showShareDialog("all_plans", "")
        idle()
        assertTrue(dashboard.getCurrentFragment() is AllPlansFragment)
    }

    @Test
    fun aPushWithAScreenOpensItInTheRunningDashboard() {
        // Unlike open, this keeps the controller so that a later intent reaches the same activity.
        val controller = Robolectric.buildActivity(DashboardActivity::class.java).setup()
        idle()
        // newIntent delivers the intent to the running activity; the screen name sits inside a
        // Bundle under "notificationBundle".
        controller.newIntent(Intent().putExtra("notificationBundle", Bundle().apply { putString("screen", "workout_text_parser") }))
        idle()
        // Reading controller.get() checks the activity that was already running, not a new one.
        assertTrue(controller.get().getCurrentFragment() is WorkoutTextParserFragment)
    }

    @Test
    fun backOnTheTabsKeepsThem() {
        val dashboard = open(Intent())
        // Back with only the tabs showing must leave the root in place.
        dashboard.onBackPressedDispatcher.onBackPressed()
        idle()
        assertTrue(dashboard.isShowingRootFragment)
    }

    @Test
    fun theNoGogglesTabsInfoItemOpensTheNoGogglesSettings() {
        val dashboard = open(Intent())
        val root = dashboard.supportFragmentManager.findFragmentByTag(DashboardRootFragment.TAG) as DashboardRootFragment
        // The tab is found by the type of its page, not by a fixed index; if no page is of that
        // type indexOfFirst gives -1, getTabAt returns null and the !! fails.
        val tab = root.fragments.indexOfFirst { it is ObmeNixFragment }
        // The tab bar is looked up through the root's own view, and the tab is clicked without the
        // isShown check the earlier tests make.
        root.requireView().findViewById<TabLayout>(ViewIds.tab_dashboard_root).getTabAt(tab)!!.view.performClick()
        idle()
        toolbarItem(dashboard, ViewIds.menu_goggles_info).performClick()
        idle()
        assertTrue(dashboard.getCurrentFragment() is GogglesSettingsFragment)
    }

    @Test
    fun theIntervalGuideOfTheScreensEditorLeavesByItsDismissButton() {
        val dashboard = open(Intent())
        // All plans is opened first so there is a known screen for the guide to return to.
        dashboard.presenter.showShareDialog("all_plans", "")
        idle()
        // The screens editor's interval info.
        dashboard.swapToUserGuideNative("intervalScreen", false)
        idle()
        // The dismiss button is looked up in the view of the fragment now on top, which is the
        // guide.
        dashboard.getCurrentFragment()!!.requireView().findViewById<View>(ViewIds.image_userGuideNative_dismiss).performClick()
        idle()
        // Dismissing must leave all plans on top again, not the tabs.
        assertTrue(dashboard.getCurrentFragment() is AllPlansFragment)
    }

    /**
     * setup runs the activity through create, start and resume until it is visible; the idle then
     * runs the fragment work it posted before the test looks at it.
     */
    private fun open(intent: Intent) = Robolectric.buildActivity(DashboardActivity::class.java, intent).setup().get().also { idle() }

    /**
     * Runs every task now queued on the main looper, so posted transactions and view updates take
     * effect before the next step.
     */
    private fun idle() = Shadows.shadowOf(Looper.getMainLooper()).idle()
}
