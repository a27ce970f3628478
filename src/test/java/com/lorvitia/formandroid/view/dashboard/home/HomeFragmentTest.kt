package com.lorvitia.formandroid.view.dashboard.home

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.resources.ViewIds
import com.google.android.material.tabs.TabLayout
import com.lorvitia.formandroid.adapter.home.HomeRecyclerAdapter
import com.lorvitia.formandroid.model.request.UserEditRequest
import com.lorvitia.formandroid.util.repository.network.UserApiClient
import com.lorvitia.formandroid.view.dashboard.DashboardActivity
import com.lorvitia.formandroid.util.GogglesState
import com.lorvitia.formandroid.util.AppResources
import com.lorvitia.formandroid.view.dashboard.workouts.WorkoutScreens
import app.resources.StringResourceIds
import org.robolectric.shadows.ShadowDialog
import launch.Backend
import launch.LaunchApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows
import org.robolectric.annotation.Config

/**
 * The home tab as DashboardActivity shows it to a signed-in swimmer, against the backend stand-in:
 * opened as the pairing screen opens it for a swimmer with no goggles (on the goggles tab), the
 * swimmer taps the home tab, which greets them by name and, below the getting-started checklist,
 * shows the next workout that the server picks for a swimmer with no swims (the catalogue's first).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = LaunchApplication::class)
class HomeFragmentTest {

    @Before
    fun signIn() {
        Backend.signInNewSwimmer { UserApiClient().updateUser(UserEditRequest(firstName = "Mara", lastName = "Lind")).blockingAwait() }
    }

    @After
    fun signOut() {
        Backend.signOut()
    }

    @Test
    fun homeGreetsTheSwimmerAndShowsTheNextWorkout() {
        val intent = Intent().putExtra("gogglesStateAfterPairing", GogglesState.NO_GOGGLES.getValue())
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java, intent).setup().get()
        Shadows.shadowOf(Looper.getMainLooper()).idle()
        dashboard.findViewById<TabLayout>(ViewIds.tab_dashboard_root).getTabAt(0)!!.view.performClick()
        val home = dashboard.findViewById<RecyclerView>(ViewIds.recycler_home)
        for (i in 0 until 150) {
            // The getting-started checklist comes first for a new swimmer; the swimmer scrolls to the next workout.
            home.scrollToPosition(HomeRecyclerAdapter.UP_NEXT)
            Shadows.shadowOf(Looper.getMainLooper()).idle()
            if ("Easy aerobic" in texts(home)) break
            Thread.sleep(100)
        }
        assertTrue(dashboard.findViewById<TextView>(ViewIds.text_profileHeader_greeting).text.contains("Mara"))
        assertTrue(texts(home).toString(), "Easy aerobic" in texts(home))
    }

    @Test
    fun theGettingStartedChecklistNamesItsStepsAndATappedStepOpens() {
        val (_, checklist) = openChecklist()
        val steps = listOf(StringResourceIds.home_tab_check_list_title, StringResourceIds.home_tab_check_list_desc,
            StringResourceIds.home_tab_check_list_activate_goggle, StringResourceIds.home_tab_check_list_personalized_tutorial,
            StringResourceIds.home_tab_check_list_fit_guide, StringResourceIds.home_tab_check_list_sync_swim,
            StringResourceIds.home_tab_check_list_swim_feedback).map { AppResources.getString(it) }
        assertEquals(steps, texts(checklist))

        checklist.findViewById<View>(ViewIds.layout_home_checkList_syncSwim).performClick()
        Shadows.shadowOf(Looper.getMainLooper()).idle()
        assertTrue(AppResources.getString(StringResourceIds.home_tab_check_list_sync_swim_dialog_desc) in texts(ShadowDialog.getLatestDialog().window!!.decorView))
    }

    @Test
    fun theChecklistsFitGuideRowOpensTheFitGuideOnceATap() {
        val (dashboard, checklist) = openChecklist()
        // The swimmer comes back to home and taps the row again: each tap opens the guide once.
        for (tap in 1..2) {
            checklist.findViewById<View>(ViewIds.layout_home_checkList_fitGuide).takeIf { it.isShown }!!.performClick()
            // The fit guide of the swimmer's goggles, at the address the server gives for them.
            val opened = WorkoutScreens.waitFor("the fit guide opened") { Shadows.shadowOf(dashboard).nextStartedActivity }
            assertEquals(Intent.ACTION_VIEW, opened.action)
            assertTrue(opened.dataString, opened.data!!.path!!.startsWith("/fit-guides/"))
            repeat(10) { Thread.sleep(100); Shadows.shadowOf(Looper.getMainLooper()).idle() }
            assertEquals(null, Shadows.shadowOf(dashboard).nextStartedActivity)
        }
    }

    /** The dashboard on its home tab, and the getting-started checklist once it shows there. */
    private fun openChecklist(): Pair<DashboardActivity, View> {
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
        Shadows.shadowOf(Looper.getMainLooper()).idle()
        dashboard.findViewById<TabLayout>(ViewIds.tab_dashboard_root).getTabAt(0)!!.view.takeIf { it.isShown }!!.performClick()
        val home = dashboard.findViewById<RecyclerView>(ViewIds.recycler_home)
        return dashboard to WorkoutScreens.waitFor("the getting-started checklist") {
            WorkoutScreens.holders(home).filterIsInstance<HomeRecyclerAdapter.CheckListViewHolder>().firstOrNull()?.itemView?.takeIf { it.isShown }
        }
    }

    private fun texts(view: View?): List<String> = when (view) {
        is TextView -> if (view.isShown) listOf(view.text.toString()) else emptyList()
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
