package friendsearch

import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import app.resources.ViewIds
import com.lorvitia.formandroid.view.dashboard.DashboardActivity
import com.lorvitia.formandroid.view.dashboard.DashboardRootFragment
import com.lorvitia.formandroid.view.dashboard.workouts.WorkoutScreens
import com.lorvitia.formandroid.view.dashboard.workouts.WorkoutScreens.waitFor
import launch.Backend
import launch.LaunchApplication
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows
import org.robolectric.annotation.Config

/**
 * The members screen's search box, against the backend stand-in: it opens the typed search, where
 * the text typed finds the other member it names.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = LaunchApplication::class)
class FriendSearchTest {

    /** The signed-in session is process-wide: the next test class starts signed out. */
    @After
    fun signOut() {
        Backend.signOut()
    }

    @Test
    fun theTypedTextListsTheMemberItNames() {
        val other = Backend.signInNewSwimmer()
        Backend.signInNewSwimmer()
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
        WorkoutScreens.idle()
        (dashboard.supportFragmentManager.findFragmentByTag(DashboardRootFragment.TAG) as DashboardRootFragment).selectTab(1)
        WorkoutScreens.idle()
        Shadows.shadowOf(dashboard).clickMenuItem(ViewIds.menu_feed_search)
        waitFor("the members screen") { (dashboard.getCurrentFragment() as? SearchMembersFragment)?.view }
            .findViewById<View>(ViewIds.inputView_searchMembers_search).performClick()
        val search = waitFor("the typed search") { (dashboard.getCurrentFragment() as? FriendSearchFragment)?.view }
        search.findViewById<EditText>(ViewIds.input_search_searchEditText).setText(other)
        val list = search.findViewById<RecyclerView>(ViewIds.recycler_searchMembers_results)
        waitFor("the member found") { list.adapter?.itemCount?.takeIf { it == 1 } }
    }
}
