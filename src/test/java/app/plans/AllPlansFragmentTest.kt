package app.plans

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.cardview.widget.CardView
import app.plans.allplans.AllPlansFragment
import app.resources.ViewIds
import com.lorvitia.formandroid.util.repository.PlansRepository
import com.lorvitia.formandroid.util.repository.SubscriptionsRepository
import com.lorvitia.formandroid.view.dashboard.DashboardActivity
import com.lorvitia.formandroid.view.dashboard.plans.PlanDetailsFragment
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
 * swimmer follow it on the server.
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
