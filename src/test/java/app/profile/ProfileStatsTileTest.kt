/*
 * Runs the dashboard under Robolectric with the shared WorkoutScreens helpers, with a freshly
 * signed-in swimmer before each test and sign-out after it. The test taps the home tab, then the
 * header photo, then the stats tile. Each step waits until the next view or fragment can be found.
 * WorkoutScreens.waitFor returns what its block yields, so each found view or fragment becomes the
 * target of the next tap.
 */
package app.profile

import android.graphics.Rect
import android.view.View
import app.resources.ViewIds
import com.google.android.material.tabs.TabLayout
import com.lorvitia.formandroid.view.dashboard.DashboardActivity
import com.lorvitia.formandroid.view.dashboard.workouts.WorkoutScreens.idle
import com.lorvitia.formandroid.view.dashboard.workouts.WorkoutScreens.views
import com.lorvitia.formandroid.view.dashboard.workouts.WorkoutScreens.waitFor
import launch.Backend
import launch.LaunchApplication
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import profilestats.ViewProfileStatsFragment

/**
 * The swimmer's own profile, opened from the home tab's profile header, against the backend
 * stand-in: its "View profile stats" tile opens the profile's stats.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = LaunchApplication::class)
class ProfileStatsTileTest {

    @Before
    fun signIn() {
        Backend.signInNewSwimmer()
    }

    @After
    fun signOut() {
        Backend.signOut()
    }

    @Test
    fun theStatsTileOpensTheProfileStats() {
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
        idle()
        // takeIf { isShown }!! makes the test fail at once with a NullPointerException if the tab
        // strip is hidden, instead of clicking a tab that is not on screen.
        dashboard.findViewById<TabLayout>(ViewIds.tab_dashboard_root).getTabAt(0)!!.view.takeIf { it.isShown }!!.performClick()
        idle()
        // The photo must be shown and getGlobalVisibleRect must fill the Rect with a non-zero
        // width and height, so a view that has not been laid out yet, or is clipped off screen,
        // gives null.
        waitFor("the home tab's header photo, on screen") {
            dashboard.findViewById<View>(ViewIds.image_profileHeader_icon)?.takeIf { it.isShown && Rect().also(it::getGlobalVisibleRect).run { width() > 0 && height() > 0 } }
        }.performClick()
        val profile = waitFor("the swimmer's profile") { (dashboard.getCurrentFragment() as? ViewProfileFragment)?.view }
        // The search covers only the profile's own view tree, and firstOrNull gives null rather
        // than throwing while no shown tile exists.
        val tile = waitFor("the stats tile") { views(profile).firstOrNull { it.id == ViewIds.layout_bioStats_constraintLayout && it.isShown } }
        tile.performClick()
        // This wait for the stats fragment is the test's only check.
        waitFor("the profile's stats") { dashboard.getCurrentFragment() as? ViewProfileStatsFragment }
    }
}
