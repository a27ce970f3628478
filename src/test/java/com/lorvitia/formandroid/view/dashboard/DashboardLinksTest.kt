/*
 * Drives the app's entry points from outside. Each test builds an intent the way a link or a push
 * delivers it. coldStart runs that intent through SplashActivity, then builds DashboardActivity
 * from the intent the splash went on to start. The assertions read the dashboard's current
 * fragment and whether the tab pages are shown. Every test signs in a new swimmer before it runs
 * and signs out afterwards. The main looper moves only when idle() drains it, and waitFor polls
 * for screens that settle later.
 */
package com.lorvitia.formandroid.view.dashboard

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager2.widget.ViewPager2
import app.dordemex.DordeMexServiceFragment
import app.externalservices.ExternalServicesFragment
import app.plans.allplans.AllPlansFragment
import app.activitypost.social.ActivityPostSocialFragment
import app.resources.StringResourceIds
import app.resources.ViewIds
import app.settingsprofile.SettingsFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.reflect.TypeToken
import com.lorvitia.formandroid.model.paging.Page
import com.lorvitia.formandroid.model.request.UserActivity
import com.lorvitia.formandroid.model.useractivitypost.UserActivityPost
import com.lorvitia.formandroid.util.managers.UserPreferences
import com.lorvitia.formandroid.util.repository.network.JsonHelper
import com.lorvitia.formandroid.util.repository.network.UserActivityApi
import com.lorvitia.formandroid.view.dashboard.feed.activitypost.activitypostdetails.ActivityPostDetailsFragment
import com.lorvitia.formandroid.view.dashboard.workouts.WorkoutScreens.toolbarItem
import com.lorvitia.formandroid.view.dashboard.workouts.WorkoutScreens.viewWithId
import com.lorvitia.formandroid.view.dashboard.workouts.WorkoutScreens.views
import com.lorvitia.formandroid.view.dashboard.workouts.WorkoutScreens.waitFor
import com.lorvitia.formandroid.util.repository.ExternalServicesRepository
import com.lorvitia.formandroid.view.dashboard.plans.PlanDetailsFragment
import com.lorvitia.formandroid.view.splash.SplashActivity
import ellevio.ElleVioFragment
import launch.AppLaunch
import launch.Backend
import launch.LaunchApplication
import melnovia.WorkoutTextParserFragment
import org.junit.After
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
import org.robolectric.shadows.ShadowDialog

/**
 * Links and pushes as the app receives them, against the backend stand-in: a cold start from a link
 * goes through the splash screen to the dashboard, which opens what the link names over its tabs; a
 * push's screen does the same; a partner service's return link reaches the service's screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = LaunchApplication::class)
class DashboardLinksTest {

    @Before
    fun signIn() {
        Backend.signInNewSwimmer()
    }

    @After
    fun signOut() {
        Backend.signOut()
    }

    @Test
    fun aPlanLinkOpensThePlanAloneFromAColdStartAndBackShowsTheTabs() {
        // The segment after plan_details must come back unchanged as the planId argument of the
        // fragment on top.
        val dashboard = coldStart(Intent(Intent.ACTION_VIEW, Uri.parse("formapp://app/plan_details/1")))
        val plan = dashboard.getCurrentFragment() as PlanDetailsFragment
        assertEquals("1", plan.requireArguments().getString("planId"))
        // The tab pages (home) are hidden under the plan, and one back shows them.
        val tabs = dashboard.supportFragmentManager.findFragmentByTag(DashboardRootFragment.TAG)!!.requireView()
        assertFalse(tabs.isShown)
        // Going through onBackPressedDispatcher runs any callbacks the fragments registered.
        // idle() then lets the fragment transaction finish before isShown is read.
        dashboard.onBackPressedDispatcher.onBackPressed()
        idle()
        assertTrue(dashboard.isShowingRootFragment && tabs.isShown)
    }

    @Test
    fun aPushsScreenOpensOverTheTabsFromAColdStart() {
        // A push has no action or URI; only the "screen" extra names the target.
        val dashboard = coldStart(Intent().putExtra("screen", "all_plans"))
        assertTrue(dashboard.getCurrentFragment() is AllPlansFragment)
    }

    @Test
    fun aLinkOrPushNamingATabOpensThatTabFromAColdStart() {
        // Links (through the splash, as a push's screen) for home, workouts and goggles, pushes for the feed and the coach.
        for ((intent, tab) in listOf(link("home") to 0, link("workouts") to 2, link("goggles") to 3,
                Intent().putExtra("screen", "feed_following") to 1, Intent().putExtra("screen", "coaching") to 4)) {
            val dashboard = coldStart(intent)
            val root = dashboard.supportFragmentManager.findFragmentByTag(DashboardRootFragment.TAG) as DashboardRootFragment
            // Passes only when the pager's current item is the expected index and that page's
            // fragment view is on screen. getOrNull stops an index past the pages added so far
            // from throwing.
            waitFor("tab $tab") { root.fragments.getOrNull(tab)?.view?.takeIf { root.dashboardViewPager.currentItem == tab && it.isShown } }
        }
    }

    @Test
    fun aTextParserPushOpensTheParserFromAColdStartAndBackShowsTheTabs() {
        val dashboard = coldStart(Intent().putExtra("screen", "workout_text_parser"))
        waitFor("the text parser") { (dashboard.getCurrentFragment() as? WorkoutTextParserFragment)?.view?.takeIf { it.isShown } }
        toolbarItem(dashboard, ViewIds.bttn_menuWorkoutTextParser_create)
        // Back asks first whether to leave the text.
        dashboard.onBackPressedDispatcher.onBackPressed()
        // Waiting until the positive button is shown avoids clicking a dialog that is not yet up.
        // Its click confirms leaving the text.
        waitFor("the close warning") { (ShadowDialog.getLatestDialog() as? AlertDialog)?.getButton(AlertDialog.BUTTON_POSITIVE)?.takeIf { it.isShown } }.performClick()
        // Both must hold at once, which rules out the parser still sitting over a shown root view.
        waitFor("the tabs") { dashboard.supportFragmentManager.findFragmentByTag(DashboardRootFragment.TAG)?.view?.takeIf { it.isShown && dashboard.isShowingRootFragment } }
    }

    @Test
    fun aSwimsPushShowsItsDetailsAloneFromAColdStartAndBackShowsHomeAlone() {
        val postId = newSwimsPostId()
        // With category "activityUpload", a real post id as linkId names one post. The achievement
        // test sends the same category with "upload" instead.
        val dashboard = coldStart(Intent().putExtra("category", "activityUpload").putExtra("linkId", postId))
        // The id check is needed because a details screen for any other post is also an
        // ActivityPostDetailsFragment.
        val details = waitFor("the swim's details") {
            (dashboard.getCurrentFragment() as? ActivityPostDetailsFragment)?.takeIf { it.userActivityPost?.id == postId }?.view?.takeIf { it.isShown }
        }
        val tabs = dashboard.supportFragmentManager.findFragmentByTag(DashboardRootFragment.TAG)!!.requireView()
        assertFalse(tabs.isShown)
        dashboard.onBackPressedDispatcher.onBackPressed()
        // details is the view captured above, so requiring it hidden shows the details screen left
        // and did not merely stay underneath.
        waitFor("home alone") { tabs.takeIf { it.isShown && dashboard.isShowingRootFragment && !details.isShown } }
    }

    @Test
    fun aCommentPushOpensThePostsDetailsWithItsCommentsFromAColdStart() {
        val postId = newSwimsPostId()
        // The same kind of id sent under "activityComment" lands on the post's social screen
        // rather than on its details.
        val dashboard = coldStart(Intent().putExtra("category", "activityComment").putExtra("linkId", postId))
        val social = waitFor("the post's comments") { dashboard.getCurrentFragment() as? ActivityPostSocialFragment }
        // The social screen's pager must settle on page 1, the comments, not on page 0.
        waitFor("the comments page") { views(social.requireView()).filterIsInstance<ViewPager2>().singleOrNull()?.takeIf { it.currentItem == 1 } }
        // A details fragment stays in the activity's fragment manager under the social screen.
        // single() fails if there are none or two.
        val details = dashboard.supportFragmentManager.fragments.filterIsInstance<ActivityPostDetailsFragment>().single()
        // Polled because the loaded post may arrive after the fragment does. Both the id and
        // isDetailed must match.
        waitFor("the post's details") { details.userActivityPost?.takeIf { it.id == postId && it.isDetailed } }
    }

    @Test
    fun theFirstSwimsPushShowsItsAchievementWhoseButtonClosesIt() {
        UserActivityApi().createUserActivity(UserActivity(Backend.swimFit(meters = 1000), "UTC")).blockingGet()
        // As the upload of a sync that held one swim leaves it.
        UserPreferences.getInstance().putBoolean("uploadingExactlyOneSwim", true)
        // "upload" is not a post id. Together with the preference set just above, this push leads
        // to the ElleVio screen.
        val dashboard = coldStart(Intent().putExtra("category", "activityUpload").putExtra("linkId", "upload"))
        val achievement = waitFor("the achievement") { (dashboard.getCurrentFragment() as? ElleVioFragment)?.view }
        assertEquals("Your first swim", achievement.findViewById<TextView>(ViewIds.text_elleVio_title).text.toString())
        achievement.findViewById<View>(ViewIds.bttn_elleVio_primary).performClick()
        // Any current fragment other than ElleVioFragment passes. A null current fragment keeps
        // the wait going.
        waitFor("the achievement closed") { dashboard.getCurrentFragment()?.takeIf { it !is ElleVioFragment } }
    }

    /** A swim uploaded by the swimmer: its post's id. */
    private fun newSwimsPostId(): String {
        // Uploads a 1000-metre swim built by Backend.swimFit, with time zone "UTC", and blocks
        // until the server answers.
        UserActivityApi().createUserActivity(UserActivity(Backend.swimFit(meters = 1000), "UTC")).blockingGet()
        // Takes data[0] of feed page "1", which relies on the swimmer signed in by signIn having
        // this swim first. The anonymous TypeToken keeps the generic Page<UserActivityPost> type
        // that erasure would drop.
        return JsonHelper().deserializeOrThrow<Page<UserActivityPost>>(UserActivityApi().getFeedPage("1", null).blockingGet(),
            object : TypeToken<Page<UserActivityPost>>() {}.type).data[0].id
    }

    private fun link(tab: String) = Intent(Intent.ACTION_VIEW, Uri.parse("formapp://app/screen/$tab"))

    /** The launcher's splash screen started with the link or the push's tap, then the dashboard it starts. */
    private fun coldStart(intent: Intent): DashboardActivity {
        // Aims the intent at SplashActivity explicitly, keeping its action, data and extras.
        intent.setClassName(ApplicationProvider.getApplicationContext(), SplashActivity::class.java.name)
        // setup() runs create, start and resume, so the splash has done its routing when this
        // returns.
        val splash = Robolectric.buildActivity(SplashActivity::class.java, intent).setup().get()
        // The assertion below fails the test unless the intent from AppLaunch.nextStarted names
        // DashboardActivity.
        val next = AppLaunch.nextStarted(splash)!!
        assertEquals(DashboardActivity::class.java.name, next.component?.className)
        // The forwarded intent, with whatever the splash passed on, starts the dashboard. idle()
        // then finishes its first fragment transactions before the caller looks.
        return Robolectric.buildActivity(DashboardActivity::class.java, next).setup().get().also { idle() }
    }

    @Test
    fun aPartnerServicesReturnLinkConnectsIt() {
        // No cold start here. The controller is kept so that newIntent can reach the running
        // dashboard later.
        val controller = Robolectric.buildActivity(DashboardActivity::class.java).setup().also { idle() }
        val dashboard = controller.get()
        // Home's settings item, the settings' partner services row, the list's Strava row, then Strava's own button,
        // which opens Strava's authorisation.
        waitFor("home's settings item") { dashboard.findViewById<View>(ViewIds.menu_home_profileSettings)?.takeIf { it.isShown } }.performClick()
        waitFor("the partner services row") { (dashboard.getCurrentFragment() as? SettingsFragment)?.view?.let { viewWithId(it, ViewIds.select_externalServices) } }.performClick()
        val services = waitFor("the partner services") { (dashboard.getCurrentFragment() as? ExternalServicesFragment)?.view }
        // The row must first show the connect text, which proves Strava starts unconnected.
        stravaRow(services, StringResourceIds.externalServices_connect).performClick()
        val strava = waitFor("Strava's screen") { (dashboard.getCurrentFragment() as? DordeMexServiceFragment)?.view }
        waitFor("Strava's button") { strava.findViewById<View>(ViewIds.image_connectExtService_connectStrava).takeIf { it.isShown } }.performClick()

        // newIntent delivers the bundle to the dashboard that is already running instead of
        // starting another one.
        controller.newIntent(Intent().putExtra("notificationBundle", Bundle().apply {
            putString("extServiceIndex", "formapp://connection/strava?code=strava-code")
            putBoolean("cameFromDeepLink", true)
        }))

        // Up to 150 polls with 100 ms sleeps, about 15 seconds. Each poll idles the looper so the
        // dashboard's handling can move on, and any() stops at the first connected reading.
        val connected = (1..150).any {
            idle()
            Thread.sleep(100)
            ExternalServicesRepository.getExternalServicesSettings().blockingGet().stravaIsConnected
        }
        assertTrue("the stand-in holds the Strava connection", connected)
        // The connection's loading ends with no dialog left up (no generic error).
        waitFor("no dialog up") { controller.takeIf { ShadowDialog.getShownDialogs().none { it.isShowing } } }
        // Strava's screen leaves; the list, read again as it shows, offers to disconnect Strava.
        waitFor("the partner services again") { dashboard.getCurrentFragment() as? ExternalServicesFragment }
        // Reuses the services view captured earlier. Its list must now show the disconnect text,
        // so it was read again when it came back.
        stravaRow(services, StringResourceIds.externalServices_disconnect)
    }

    /** The partner services list's Strava row once it shows [text]. */
    private fun stravaRow(services: View, text: Int): View = waitFor("Strava's row") {
        // Position 1 is the Strava row. findViewHolderForAdapterPosition returns null until that
        // row is bound, which keeps waitFor polling. The expected text is resolved in the list's
        // own context.
        views(services).filterIsInstance<RecyclerView>().single().findViewHolderForAdapterPosition(1)?.itemView
            ?.takeIf { it.isShown && it.findViewById<TextView>(ViewIds.text_externalServices_fitnessConnection).text == services.context.getString(text) }
    }

    /**
     * Under Robolectric's paused looper, posted main-thread tasks run only when idled. This runs
     * everything that is due now.
     */
    private fun idle() = Shadows.shadowOf(Looper.getMainLooper()).idle()
}
