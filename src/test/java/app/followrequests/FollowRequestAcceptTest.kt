package app.followrequests

import android.os.Looper
import android.view.View
import com.lorvitia.formandroid.model.request.UserEditRequest
import com.lorvitia.formandroid.model.user.CurrentUser
import com.lorvitia.formandroid.util.authentication.AuthManager
import com.lorvitia.formandroid.util.managers.UserManager
import com.lorvitia.formandroid.util.repository.FriendRepository
import com.lorvitia.formandroid.util.repository.network.JsonHelper
import com.lorvitia.formandroid.util.repository.network.UserApiClient
import app.resources.ViewIds
import com.lorvitia.formandroid.view.dashboard.DashboardActivity
import com.lorvitia.formandroid.view.dashboard.DashboardRootFragment
import com.lorvitia.formandroid.view.dashboard.workouts.WorkoutScreens
import friendsearch.SearchMembersFragment
import launch.Backend
import launch.LaunchApplication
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
 * A private swimmer's follow requests, against the backend stand-in: the feed's search shows the
 * request badge and opens the members screen, whose Requests tab lists another member's request;
 * accepting it makes that member a follower on the server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = LaunchApplication::class)
class FollowRequestAcceptTest {

    @Before
    fun aPrivateSwimmerWithARequest() {
        Backend.signInNewSwimmer()
        val me = UserManager.getInstance().currentUser
        val myAuth = AuthManager.getAuth()
        // The profile is made private before the follow below, so that follow is left as a request
        // for the accept button.
        UserApiClient().updateUser(UserEditRequest().apply { isPrivateProfile = true }).blockingAwait()
        Backend.signInNewSwimmer()
        // This runs under the second swimmer's sign-in. me.id was read before that sign-in
        // replaced the current user.
        FriendRepository.followUser(me.id, "search").blockingAwait()
        AuthManager.setAndSaveAuth(myAuth)
        // The user is reloaded from the server so the cached current user matches the restored
        // sign-in rather than the second swimmer.
        UserManager.getInstance().currentUser = currentUser()
    }

    /** The signed-in session is process-wide: the next test class starts signed out. */
    @After
    fun signOut() {
        Backend.signOut()
    }

    @Test
    fun theFeedsSearchListsTheRequestAndAcceptingItMakesAFollower() {
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
        idle()
        (dashboard.supportFragmentManager.findFragmentByTag(DashboardRootFragment.TAG) as DashboardRootFragment).selectTab(1)
        // Idling after the tab switch lets its fragment work finish before the toolbar item is
        // looked up.
        idle()
        val search = WorkoutScreens.toolbarItem(dashboard, ViewIds.menu_feed_search)
        assertTrue("the search shows the request badge", await { search.findViewById<View>(ViewIds.image_toolbar_searchBadge)?.isShown == true })
        search.performClick()
        idle()
        assertTrue(dashboard.getCurrentFragment() is SearchMembersFragment)

        var accept: View? = null
        // The view is captured only once it is shown, so the click below never lands on a hidden
        // button.
        assertTrue(await { dashboard.findViewById<View>(ViewIds.bttn_requests_accept)?.takeIf { it.isShown }.also { accept = it } != null })
        accept!!.performClick()
        // The user is fetched from the server on every try, so the count changes only once the
        // accept has reached it. A new account with one accepted request has exactly one follower.
        assertTrue(await { currentUser().followersCount == 1 })
    }

    private fun currentUser(): CurrentUser =
        JsonHelper().deserializeOrThrow(UserApiClient().fetchAuthorized(AuthManager.getAuth()!!).blockingGet(), CurrentUser::class.java)

    /** The server's answers come back on the main looper: it runs until [done] or 15 s pass. */
    private fun await(done: () -> Boolean): Boolean {
        // Each try idles before checking, so server answers posted to the main looper are handled
        // before done() reads their effect.
        repeat(150) {
            idle()
            if (done()) return true
            Thread.sleep(100)
        }
        return false
    }

    private fun idle() = Shadows.shadowOf(Looper.getMainLooper()).idle()
}
