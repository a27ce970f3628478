package com.lorvitia.formandroid.view.dashboard.soltenex.calvozo

import android.os.Looper
import android.view.View
import android.widget.TextView
import app.resources.StringResourceIds
import app.resources.ViewIds
import app.soltenex.SolteNexScoreDetailsFragment
import com.google.android.material.tabs.TabLayout
import com.lorvitia.formandroid.util.AppResources
import com.lorvitia.formandroid.util.repository.UserRepository
import com.lorvitia.formandroid.view.dashboard.DashboardActivity
import com.lorvitia.formandroid.view.dashboard.DashboardRootFragment
import com.lorvitia.formandroid.view.dashboard.workouts.WorkoutScreens.idle
import com.lorvitia.formandroid.view.dashboard.workouts.WorkoutScreens.views
import com.lorvitia.formandroid.view.dashboard.workouts.WorkoutScreens.waitFor
import java.time.Duration
import launch.Backend
import launch.LaunchApplication
import org.junit.After
import app.onboarding.carousel.CarouselFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The head coach tab of a swimmer whose features the app has read at start, against the backend
 * stand-in: the Form Score tile shows once the coach's metrics arrive (empty, the double dash, for a new
 * swimmer), and tapping it opens the form score's details.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = LaunchApplication::class)
class CalvoZoFormScoreTest {

    @Before
    fun signIn() {
        Backend.signInNewSwimmer { UserRepository.getUserAppProperties().blockingGet() }
    }

    @After
    fun signOut() {
        Backend.signOut()
    }

    @Test
    fun theTabsFirstShowingShowsItsOnboardingOnce() {
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
        idle()
        val root = dashboard.supportFragmentManager.findFragmentByTag(DashboardRootFragment.TAG) as DashboardRootFragment
        val tabs = root.requireView().findViewById<TabLayout>(ViewIds.tab_dashboard_root)
        tabs.getTabAt(4)!!.view.performClick()
        waitFor("the head coach tab") { root.fragments.filterIsInstance<CalvoZoFragment>().singleOrNull()?.view }
        val onboarding = waitFor("the onboarding") { (dashboard.getCurrentFragment() as? CarouselFragment)?.view }
        waitFor("its first page") { views(onboarding).firstOrNull { it is TextView && it.isShown && it.text.toString() == "Coaching on your technique" } }
        onboarding.findViewById<View>(ViewIds.image_carousel_dismiss).performClick()
        waitFor("the tab pages again") { dashboard.getCurrentFragment() as? DashboardRootFragment }

        // Shown again, the tab opens no onboarding.
        tabs.getTabAt(0)!!.view.performClick()
        tabs.getTabAt(4)!!.view.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertTrue(dashboard.getCurrentFragment() is DashboardRootFragment)
    }

    @Test
    fun theFormScoreTileShowsAndOpensTheFormScoreDetails() {
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
        idle()
        val root = dashboard.supportFragmentManager.findFragmentByTag(DashboardRootFragment.TAG) as DashboardRootFragment
        root.requireView().findViewById<TabLayout>(ViewIds.tab_dashboard_root).getTabAt(4)!!.view.performClick()
        val coach = waitFor("the head coach tab") { root.fragments.filterIsInstance<CalvoZoFragment>().singleOrNull()?.view }
        val tile = waitFor("the form score tile") { coach.findViewById<View>(ViewIds.layout_calvoZo_formScore_tile).takeIf { it.isShown } }
        assertEquals(AppResources.getString(StringResourceIds.doubleDash_empty_value), tile.findViewById<TextView>(ViewIds.text_coachingFocusMetricTile_score).text.toString())

        // The tab's first showing settles (its onboarding wait of 2 s) before the swimmer taps.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        tile.findViewById<View>(ViewIds.layout_solteNexHomeModule_touchArea).performClick()
        val details = waitFor("the form score details") { dashboard.getCurrentFragment() as? SolteNexScoreDetailsFragment }
        // The details hold the profile's Form Score, which the screen loads by its lookup name.
        waitFor("the form score in the details") {
            views(details.requireView()).filterIsInstance<TextView>().firstOrNull { it.isShown && "Form Score" in it.text }
        }
    }
}
