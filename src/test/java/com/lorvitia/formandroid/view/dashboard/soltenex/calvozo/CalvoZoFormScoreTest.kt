/*
 * Drives the dashboard under Robolectric to check the fifth tab's screens: its carousel onboarding
 * and how often it opens, that carousel's controls once drawn, the coach marks a subscriber sees
 * on a later visit, and the Form Score tile's rows leading to the score details and a recommended
 * focus carousel. Each test gets a freshly signed-in swimmer from signIn, whose email is kept for
 * server set-up. It then builds DashboardActivity, taps tab 4 and steps through the screens,
 * waiting with waitFor for each fragment or view it expects next. Taps on drawn controls go
 * through tapWhereShown, which sends a down and up pair to the window at the view's centre, so
 * whatever covers that point receives them.
 */
package com.lorvitia.formandroid.view.dashboard.soltenex.calvozo

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.test.platform.app.InstrumentationRegistry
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
 * swimmer), and tapping its rows opens the form score's details and the focus that the coach recommends.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = LaunchApplication::class)
class CalvoZoFormScoreTest {

    /**
     * The new swimmer's address from signIn, which tests use to set that swimmer's subscription or
     * recommended focus on the server.
     */
    private lateinit var email: String

    @Before
    fun signIn() {
        // The app properties are read blocking inside the block given to the sign-in, so their
        // read has finished on this thread rather than still running in the background.
        email = Backend.signInNewSwimmer { UserRepository.getUserAppProperties().blockingGet() }
    }

    @After
    fun signOut() {
        // JUnit runs this after each test, including one that failed.
        Backend.signOut()
    }

    @Test
    fun theTabsFirstShowingShowsItsOnboardingOnce() {
        // setup() takes the activity through create, start and resume, and idle() comes before the
        // lookup so work posted during start-up has had a chance to run.
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
        idle()
        // The cast throws, failing the test, if no fragment carries that tag.
        val root = dashboard.supportFragmentManager.findFragmentByTag(DashboardRootFragment.TAG) as DashboardRootFragment
        val tabs = root.requireView().findViewById<TabLayout>(ViewIds.tab_dashboard_root)
        // Index 4 is the fifth tab, and !! fails the test at once if the layout has fewer tabs.
        tabs.getTabAt(4)!!.view.performClick()
        // The tab's page is awaited first, then the onboarding carousel that this first showing
        // brings up.
        waitFor("the head coach tab") { root.fragments.filterIsInstance<CalvoZoFragment>().singleOrNull()?.view }
        val onboarding = waitFor("the onboarding") { (dashboard.getCurrentFragment() as? CarouselFragment)?.view }
        // The page is matched on literal copy, so the check depends on the wording in the
        // resources.
        waitFor("its first page") { views(onboarding).firstOrNull { it is TextView && it.isShown && it.text.toString() == "Coaching on your technique" } }
        // Closing the carousel should make the root the current fragment again.
        onboarding.findViewById<View>(ViewIds.image_carousel_dismiss).performClick()
        waitFor("the tab pages again") { dashboard.getCurrentFragment() as? DashboardRootFragment }

        // Shown again, the tab opens no onboarding.
        tabs.getTabAt(0)!!.view.performClick()
        // Going to tab 0 and back to tab 4 shows the coach tab a second time in the same activity.
        tabs.getTabAt(4)!!.view.performClick()
        // Advancing the main looper's clock by three seconds gives a delayed onboarding time to
        // appear, and the assertion holds only if nothing replaced the root.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertTrue(dashboard.getCurrentFragment() is DashboardRootFragment)
    }

    @Test
    fun theOnboardingsCloseAndArrowsShowTheirPicturesAndTheCloseCloses() {
        // A phone's screen, touched: in touch mode, where the pages' texts take no focus from the arrows.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true)
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
        idle()
        val root = dashboard.supportFragmentManager.findFragmentByTag(DashboardRootFragment.TAG) as DashboardRootFragment
        // takeIf { it.isShown }!! fails here if the tab's view exists but is hidden, rather than
        // clicking it anyway.
        root.requireView().findViewById<TabLayout>(ViewIds.tab_dashboard_root).getTabAt(4)!!.view.takeIf { it.isShown }!!.performClick()
        val onboarding = waitFor("the onboarding") { (dashboard.getCurrentFragment() as? CarouselFragment)?.view }
        // Each control shows with a picture of some size: the close and the next arrow on the first page, the previous on the second.
        // Robolectric draws no frames; each drawn here, as the screen's next one, moves the pager's scroll on.
        val window = dashboard.window.decorView
        // A bitmap the size of the decor view, reused by every poll; its pixels are never read,
        // and only the draw pass matters.
        val frame = Canvas(Bitmap.createBitmap(window.width, window.height, Bitmap.Config.ARGB_8888))
        // pictured redraws the window on each try and yields the ImageView only once it is shown,
        // has a width and has a drawable with non-empty bounds, and null until then.
        fun pictured(name: String, id: Int) = waitFor("the $name's picture") {
            window.draw(frame); onboarding.findViewById<ImageView>(id).takeIf { it.isShown && it.width > 0 && it.drawable?.bounds?.isEmpty == false }
        }
        pictured("close", ViewIds.image_carousel_dismiss)
        // Tapping next moves the pager to the second page, where the previous arrow is then
        // expected.
        tapWhereShown(window, pictured("next arrow", ViewIds.image_carousel_next))
        pictured("previous arrow", ViewIds.image_carousel_previous)
        // The close is awaited again on the second page, then tapped through the window at its
        // centre.
        tapWhereShown(window, pictured("close", ViewIds.image_carousel_dismiss))
        waitFor("the tab pages again") { dashboard.getCurrentFragment() as? DashboardRootFragment }
    }

    @Test
    fun aMembersSecondVisitShowsTheCoachMarksOneAfterTheOther() {
        // The swimmer becomes a subscriber on the server, and the status is read blocking so the
        // app holds it before the dashboard opens.
        Backend.server.setSubscribed(email, true)
        SubscriptionsRepository.getSubscriptionStatus().blockingGet()
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
        idle()
        val root = dashboard.supportFragmentManager.findFragmentByTag(DashboardRootFragment.TAG) as DashboardRootFragment
        val tabs = root.requireView().findViewById<TabLayout>(ViewIds.tab_dashboard_root)
        tabs.getTabAt(4)!!.view.performClick()
        // The first visit's onboarding is closed, as the coach marks are expected only on a later
        // visit.
        waitFor("the onboarding") { (dashboard.getCurrentFragment() as? CarouselFragment)?.view }.findViewById<View>(ViewIds.image_carousel_dismiss).performClick()
        waitFor("the tab pages again") { dashboard.getCurrentFragment() as? DashboardRootFragment }
        // Leaving for tab 0 and coming back makes this the second visit to the coach tab.
        tabs.getTabAt(0)!!.view.performClick()
        tabs.getTabAt(4)!!.view.performClick()

        // Each coach mark's button is tapped where it shows on the screen, over the shade that takes every other tap.
        val window = dashboard.window.decorView
        // Two marks in order, each paired with the label of the button that ends it: Next on the
        // form score mark, then Okay on the head coach mark.
        for ((text, button) in listOf(StringResourceIds.head_coach_form_score_coachmark_desc to StringResourceIds.generic_next, StringResourceIds.head_coach_coachmark_desc to StringResourceIds.generic_okay)) {
            // Each mark is recognised by its description, compared with the resolved string.
            waitFor("the coach mark: $text") { views(window).firstOrNull { it is TextView && it.isShown && it.text.toString() == AppResources.getString(text) } }
            // single() demands exactly one shown coach mark button with the expected label, so a
            // button left over from the previous mark fails it. getGlobalVisibleRect is called for
            // its Boolean, which is true only when part of the view is on screen.
            tapWhereShown(window, views(window).single { it.id == ViewIds.bttn_coachMark && it.isShown && it.getGlobalVisibleRect(Rect()) && (it as TextView).text.toString() == AppResources.getString(button) })
        }
        // The block gives true once no CoachMarkView is left in the window, and takeIf turns false
        // into null while any remains.
        waitFor("the coach marks gone") { views(window).none { it is CoachMarkView }.takeIf { it } }
    }

    @Test
    fun theFormScoreTilesRowsOpenTheFormScoreDetailsAndTheRecommendedFocus() {
        // The title comes from the app's own strings and is set on the server under the same 6 as
        // the resource's name, so the tile's text can be compared with it exactly.
        val focus = AppResources.getString(StringResourceIds.formScore_educationTab_collectionList6_title)
        Backend.server.setRecommendedFocus(email, 6, focus)
        val (dashboard, coach) = openTheCoachTabPastItsOnboarding()
        val tile = coach.findViewById<View>(ViewIds.layout_calvoZo_formScore_tile)
        val score = waitFor("the form score") { tile.findViewById<TextView>(ViewIds.text_coachingFocusMetricTile_score).takeIf { it.isShown } }
        // Compared as text, because the field holds the resolved empty-value string and not a
        // number.
        assertEquals(AppResources.getString(StringResourceIds.doubleDash_empty_value), score.text.toString())

        // The swimmer taps the tile's score, then, back on the tab, the recommended focus by its name.
        val window = dashboard.window.decorView
        // The tap goes through the window at the score's centre, so it reaches whichever view
        // handles touches there, as a finger would.
        tapWhereShown(window, score)
        val details = waitFor("the form score details") { dashboard.getCurrentFragment() as? SolteNexScoreDetailsFragment }
        // The details hold the profile's Form Score, which the screen loads by its lookup name.
        waitFor("the form score in the details") {
            // A substring check: any shown TextView containing "Form Score" passes, whatever else
            // it says.
            views(details.requireView()).filterIsInstance<TextView>().firstOrNull { it.isShown && "Form Score" in it.text }
        }
        // Back returns to the tab, and the tile found earlier is reused for the next lookup.
        dashboard.onBackPressedDispatcher.onBackPressed()
        // The name is awaited until it equals the title set on the server, so text shown before
        // the coach's data arrives does not match.
        val name = waitFor("the recommended focus") { tile.findViewById<TextView>(ViewIds.text_recommendedFocus_focusName).takeIf { it.isShown && it.text.toString() == focus } }
        tapWhereShown(window, name)
        val carousel = waitFor("the recommended focus's slides") { (dashboard.getCurrentFragment() as? CarouselFragment)?.view }
        // The focus's carousel is checked by its first slide, the first description of the same
        // collection 6.
        val slide = AppResources.getString(StringResourceIds.formScore_educationTab_collectionList6_carouselDescription1)
        waitFor("its first slide") { views(carousel).firstOrNull { it is TextView && it.isShown && it.text.toString() == slide } }
    }

    @Test
    fun theFormScoreDetailsLearnMoreOpensTheCoachsLearnMorePages() {
        val (dashboard, coach) = openTheCoachTabPastItsOnboarding()
        // The same score view as in the previous test, reached in one chain; the block yields null
        // until the score is shown.
        val score = waitFor("the form score") { coach.findViewById<View>(ViewIds.layout_calvoZo_formScore_tile).findViewById<TextView>(ViewIds.text_coachingFocusMetricTile_score).takeIf { it.isShown } }
        tapWhereShown(dashboard.window.decorView, score)
        val details = waitFor("the form score details") { (dashboard.getCurrentFragment() as? SolteNexScoreDetailsFragment)?.view }
        // Learn more is clicked directly once shown, not through the window.
        waitFor("its Learn more") { details.findViewById<View>(ViewIds.bttn_solteNexLearnMoreHeader_learnMore).takeIf { it.isShown } }.performClick()

        val pages = waitFor("the coach's learn more pages") { (dashboard.getCurrentFragment() as? CarouselFragment)?.view }
        // The page is matched on literal copy, not on a resource id.
        waitFor("their page") { views(pages).firstOrNull { it is TextView && it.isShown && it.text.toString() == "About your form score" } }
        // Closing these pages should return to the score details, not to the tab.
        pages.findViewById<View>(ViewIds.image_carousel_dismiss).takeIf { it.isShown }!!.performClick()
        waitFor("the details again") { dashboard.getCurrentFragment() as? SolteNexScoreDetailsFragment }
    }

    /** The dashboard with its coach tab tapped and the tab's onboarding closed: the dashboard and the tab's page. */
    private fun openTheCoachTabPastItsOnboarding(): Pair<DashboardActivity, View> {
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
        idle()
        val root = dashboard.supportFragmentManager.findFragmentByTag(DashboardRootFragment.TAG) as DashboardRootFragment
        // The tab must be shown before its click; !! ends the test otherwise.
        root.requireView().findViewById<TabLayout>(ViewIds.tab_dashboard_root).getTabAt(4)!!.view.takeIf { it.isShown }!!.performClick()
        // A fresh swimmer's first visit opens the onboarding, so it is closed here before the
        // tab's page is used.
        waitFor("the onboarding") { (dashboard.getCurrentFragment() as? CarouselFragment)?.view }.findViewById<View>(ViewIds.image_carousel_dismiss).takeIf { it.isShown }!!.performClick()
        // singleOrNull gives null both while the CalvoZoFragment is missing and if there are two,
        // so the wait holds out for exactly one shown page.
        val coach = waitFor("the head coach tab") { root.fragments.filterIsInstance<CalvoZoFragment>().singleOrNull()?.view?.takeIf { it.isShown } }
        return dashboard to coach
    }

    /** A tap where [view] shows in the [window], which goes to whatever takes touches there. */
    private fun tapWhereShown(window: View, view: View) {
        // getLocationInWindow fills in the view's top-left corner in window coordinates, and
        // adding half the width and height gives its centre: a view at (100, 200) sized 80 by 40
        // is tapped at (140, 220).
        val at = IntArray(2).also { view.getLocationInWindow(it) }.let { floatArrayOf(it[0] + view.width / 2f, it[1] + view.height / 2f) }
        // Both events share one down time, which marks them as one gesture.
        val time = SystemClock.uptimeMillis()
        // Dispatching to the decor view rather than to the target routes the events through hit
        // testing, so an overlay above the target would receive them instead. Meta state 0 means
        // no modifier keys.
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) window.dispatchTouchEvent(MotionEvent.obtain(time, time, action, at[0], at[1], 0))
    }
}
