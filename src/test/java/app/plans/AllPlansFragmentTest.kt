package app.plans

import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.cardview.widget.CardView
import app.ixrilin.ExpandedIxriLinFragment
import app.plans.allplans.AllPlansFragment
import app.resources.StringResourceIds
import app.resources.ViewIds
import com.google.android.material.tabs.TabLayout
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.lorvitia.formandroid.util.repository.PlansRepository
import com.lorvitia.formandroid.util.repository.SubscriptionsRepository
import com.lorvitia.formandroid.view.dashboard.DashboardActivity
import com.lorvitia.formandroid.view.dashboard.plans.PlanDetailsFragment
import com.lorvitia.formandroid.view.dashboard.workouts.WorkoutScreens
import com.lorvitia.formandroid.widget.ReadMoreTextView
import launch.Backend
import launch.LaunchApplication
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows
import org.robolectric.annotation.Config

/**
 * All plans and joining one, as the workouts tab opens the plan library for a member, against the
 * backend stand-in: the catalogue lists, a tapped plan opens its details, and its button makes the
 * swimmer follow it on the server. Opened from the feed's expanded live tile, each screen shows its own
 * toolbar title, subtitle and back arrow, also when the one over it closes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = LaunchApplication::class)
class AllPlansFragmentTest {

    @Before
    fun signIn() {
        Backend.signInNewSwimmer { Backend.server.setSubscribed(it, true) }
        SubscriptionsRepository.getSubscriptionStatus().blockingGet()
    }

    @After
    fun signOut() {
        Backend.signOut()
    }

    @Test
    fun thePlansListLoadsAndATappedPlanIsJoined() {
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
        idle()
        dashboard.openAllPlans()
        // The newest plan comes first: the 6-week "First 1500" (3 swims a week of 1,500 m on average).
        waitFor { dashboard.getCurrentFragment() is AllPlansFragment && "1,500 m" in texts(dashboard.getCurrentFragment()?.view) }
        views(dashboard.getCurrentFragment()?.view).filterIsInstance<CardView>().first().performClick()
        // The plan's details with their button, which is enabled only for a swimmer whose goggles are saved on the server (this one has none).
        waitFor { (dashboard.getCurrentFragment() as? PlanDetailsFragment)?.view?.findViewById<View>(ViewIds.bttn_saveToGoggles_saveRemoveButton)?.isShown == true }
        assertTrue("First 1500" in texts(dashboard.window.decorView))
        dashboard.findViewById<View>(ViewIds.bttn_saveToGoggles_saveRemoveButton).performClick()
        waitFor { PlansRepository.getActivePlan().blockingGet().name == "First 1500" }
        assertEquals("First 1500", PlansRepository.getActivePlan().blockingGet().name)
    }

    @Test
    fun theLiveTileAndAllPlansShowTheirOwnTitlesWhenTheScreensOverThemClose() {
        // A feed live tile whose button opens all plans, as the remote config would serve it (the defaults hold none). Its
        // text runs over the tile's four lines by its line breaks, as Robolectric wraps no text.
        @Suppress("UNCHECKED_CAST")
        (FirebaseRemoteConfig::class.java.getDeclaredField("values").apply { isAccessible = true }.get(FirebaseRemoteConfig.getInstance())
            as MutableMap<String, String>)["live_tile_generic_feed_multiple"] = """[{"profile": {"imageUrl": {"default": "file:///coach.png"},
            "name": {"default": "Coach Kim"}}, "title": {"text": {"default": "Train with a plan"}}, "content": {"text": {"default":
            "A plan gives each week its swims.\nPick one for your goal.\nYour goggles show each workout.\nThe plan moves on with you.\nFour to twelve weeks."}},
            "primaryCta": {"text": {"default": "See all plans"}, "link": {"default": "all_plans"}}}]"""
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
        idle()
        dashboard.findViewById<TabLayout>(ViewIds.tab_dashboard_root).getTabAt(1)!!.view.takeIf { it.isShown }!!.performClick()
        val tileText = WorkoutScreens.waitFor("the live tile's text") { views(dashboard.window.decorView).filterIsInstance<ReadMoreTextView>().firstOrNull { it.isShown && it.hasExceedMaxLineCount } }
        // Its Read More.
        (tileText.text as Spanned).run { getSpans(0, length, ClickableSpan::class.java).single() }.onClick(tileText)
        val tile = WorkoutScreens.waitFor("the expanded tile") { dashboard.getCurrentFragment() as? ExpandedIxriLinFragment }
        val tileBar = listOf(dashboard.getString(StringResourceIds.expandedIxriLin_toolbarTitle), "", true)
        assertEquals(tileBar, hostBar(dashboard))
        views(tile.view).first { it is TextView && it.isShown && it.text.toString() == "See all plans" }.performClick()
        // All plans shows its own bar (title and back button), not the tile's.
        waitFor { dashboard.getCurrentFragment() is AllPlansFragment && "1,500 m" in texts(dashboard.getCurrentFragment()?.view) }
        assertEquals(listOf("", "", false), hostBar(dashboard))
        views(dashboard.getCurrentFragment()?.view).filterIsInstance<CardView>().first { it.isShown }.performClick()
        waitFor { (dashboard.getCurrentFragment() as? PlanDetailsFragment)?.view?.findViewById<View>(ViewIds.bttn_saveToGoggles_saveRemoveButton)?.isShown == true }
        assertEquals(listOf("First 1500", "Other", true), hostBar(dashboard))

        dashboard.onBackPressedDispatcher.onBackPressed()
        waitFor { dashboard.getCurrentFragment() is AllPlansFragment }
        assertEquals(listOf("", "", false), hostBar(dashboard))
        dashboard.onBackPressedDispatcher.onBackPressed()
        waitFor { dashboard.getCurrentFragment() === tile }
        assertEquals(tileBar, hostBar(dashboard))
    }

    /** The dashboard toolbar's shown title and subtitle ("" when not shown) and whether its back arrow shows. */
    private fun hostBar(dashboard: DashboardActivity): List<Any> = dashboard.binding.run {
        listOf(toolbarDashboardTitle, toolbarDashboardDescription).map { if (it.isShown) it.text.toString() else "" } +
            (toolbarDashboard.isShown && toolbarDashboard.navigationIcon != null)
    }

    private fun waitFor(done: () -> Boolean) {
        for (i in 0 until 150) {
            idle()
            if (done()) return
            Thread.sleep(100)
        }
        error("the awaited state never came")
    }

    private fun idle() = Shadows.shadowOf(Looper.getMainLooper()).idle()

    private fun views(view: View?): List<View> = when (view) {
        null -> emptyList()
        is ViewGroup -> listOf(view) + (0 until view.childCount).flatMap { views(view.getChildAt(it)) }
        else -> listOf(view)
    }

    private fun texts(view: View?): List<String> = views(view).filter { it is TextView && it.isShown }.map { (it as TextView).text.toString() }
}
