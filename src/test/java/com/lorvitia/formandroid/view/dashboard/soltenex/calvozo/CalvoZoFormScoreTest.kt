package com.lorvitia.formandroid.view.dashboard.soltenex.calvozo

import android.graphics.Rect
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import app.resources.StringResourceIds
import app.resources.ViewIds
import app.soltenex.SolteNexScoreDetailsFragment
import com.google.android.material.tabs.TabLayout
import com.lorvitia.formandroid.util.AppResources
import com.lorvitia.formandroid.util.repository.SubscriptionsRepository
import com.lorvitia.formandroid.util.repository.UserRepository
import com.lorvitia.formandroid.view.dashboard.DashboardActivity
import com.lorvitia.formandroid.view.dashboard.DashboardRootFragment
import com.lorvitia.formandroid.widget.CoachMarkView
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

    private lateinit var email: String

    @Before
    fun signIn() {
        email = Backend.signInNewSwimmer { UserRepository.getUserAppProperties().blockingGet() }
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
    fun aMembersSecondVisitShowsTheCoachMarksOneAfterTheOther() {
        Backend.server.setSubscribed(email, true)
        SubscriptionsRepository.getSubscriptionStatus().blockingGet()
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
        idle()
        val root = dashboard.supportFragmentManager.findFragmentByTag(DashboardRootFragment.TAG) as DashboardRootFragment
        val tabs = root.requireView().findViewById<TabLayout>(ViewIds.tab_dashboard_root)
        tabs.getTabAt(4)!!.view.performClick()
        waitFor("the onboarding") { (dashboard.getCurrentFragment() as? CarouselFragment)?.view }.findViewById<View>(ViewIds.image_carousel_dismiss).performClick()
        waitFor("the tab pages again") { dashboard.getCurrentFragment() as? DashboardRootFragment }
        tabs.getTabAt(0)!!.view.performClick()
        tabs.getTabAt(4)!!.view.performClick()

        // Each coach mark's button is tapped where it shows on the screen, over the shade that takes every other tap.
        val window = dashboard.window.decorView
        for ((text, button) in listOf(StringResourceIds.head_coach_form_score_coachmark_desc to StringResourceIds.generic_next, StringResourceIds.head_coach_coachmark_desc to StringResourceIds.generic_okay)) {
            waitFor("the coach mark: $text") { views(window).firstOrNull { it is TextView && it.isShown && it.text.toString() == AppResources.getString(text) } }
            val tap = views(window).single { it.id == ViewIds.bttn_coachMark && it.isShown && it.getGlobalVisibleRect(Rect()) && (it as TextView).text.toString() == AppResources.getString(button) }
            val at = IntArray(2).also { tap.getLocationInWindow(it) }.let { floatArrayOf(it[0] + tap.width / 2f, it[1] + tap.height / 2f) }
            val time = SystemClock.uptimeMillis()
            for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) window.dispatchTouchEvent(MotionEvent.obtain(time, time, action, at[0], at[1], 0))
        }
        waitFor("the coach marks gone") { views(window).none { it is CoachMarkView }.takeIf { it } }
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
