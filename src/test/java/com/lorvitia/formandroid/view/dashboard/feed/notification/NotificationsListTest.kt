package com.lorvitia.formandroid.view.dashboard.feed.notification

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.activitypost.social.ActivityPostSocialFragment
import app.resources.ViewIds
import com.google.gson.reflect.TypeToken
import com.lorvitia.formandroid.model.auth.OAuth
import com.lorvitia.formandroid.model.paging.Page
import com.lorvitia.formandroid.model.request.UserActivity
import com.lorvitia.formandroid.model.request.UserEditRequest
import com.lorvitia.formandroid.model.useractivitypost.UserActivityPost
import com.lorvitia.formandroid.util.authentication.AuthManager
import com.lorvitia.formandroid.util.managers.UserManager
import com.lorvitia.formandroid.util.repository.FriendRepository
import com.lorvitia.formandroid.util.repository.network.JsonHelper
import com.lorvitia.formandroid.util.repository.network.UserActivityApi
import com.lorvitia.formandroid.util.repository.network.UserApiClient
import com.lorvitia.formandroid.view.dashboard.DashboardActivity
import com.lorvitia.formandroid.view.dashboard.workouts.WorkoutScreens
import com.lorvitia.formandroid.view.dashboard.workouts.WorkoutScreens.views
import com.lorvitia.formandroid.view.dashboard.workouts.WorkoutScreens.waitFor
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
import org.robolectric.annotation.Config

/**
 * The notifications screen, against the backend stand-in: another swimmer follows the signed-in
 * swimmer, who opens the notifications from the home tab's bell and finds the follower's row; the
 * row of the follower's comment on a swim opens that swim's comments.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = LaunchApplication::class)
class NotificationsListTest {

    private lateinit var follower: OAuth

    @Before
    fun aNewFollower() {
        Backend.signInNewSwimmer()
        val me = UserManager.getInstance().currentUser
        val myAuth = AuthManager.getAuth()
        Backend.signInNewSwimmer { UserApiClient().updateUser(UserEditRequest(firstName = "Ola", lastName = "Berg")).blockingAwait() }
        FriendRepository.followUser(me.id, "search").blockingAwait()
        follower = AuthManager.getAuth()!!
        AuthManager.setAndSaveAuth(myAuth)
        UserManager.getInstance().currentUser = me
    }

    /** The signed-in session is process-wide: the next test class starts signed out. */
    @After
    fun signOut() {
        Backend.signOut()
    }

    @Test
    fun theBellListsTheNewFollower() {
        val (dashboard, list) = openNotifications()
        val row = waitFor("the follower's notification") { views(list).filterIsInstance<TextView>().firstOrNull { it.text.startsWith("Ola Berg") } }
        WorkoutScreens.idle()
        assertTrue(row.isShown)
        assertEquals("one notifications screen", listOf(dashboard.getCurrentFragment()), dashboard.supportFragmentManager.fragments.filterIsInstance<ViewNotificationsFragment>())
    }

    @Test
    fun aCommentsRowOpensTheSwimsComments() {
        UserActivityApi().createUserActivity(UserActivity(Backend.swimFit(meters = 1000), "UTC")).blockingGet()
        val postId = JsonHelper().deserializeOrThrow<Page<UserActivityPost>>(UserActivityApi().getFeedPage("1", null).blockingGet(),
            object : TypeToken<Page<UserActivityPost>>() {}.type).data[0].id
        val myAuth = AuthManager.getAuth()
        AuthManager.setAndSaveAuth(follower)
        UserActivityApi().addComment("Nice pace", postId).blockingGet()
        AuthManager.setAndSaveAuth(myAuth)
        val (dashboard, list) = openNotifications()
        var row: View = waitFor("the comment's notification") { views(list).filterIsInstance<TextView>().firstOrNull { it.text.toString() == "Ola Berg commented on your swim" } }
        while (row.parent !== list) row = row.parent as View
        row.performClick()
        val social = waitFor("the swim's comments") { (dashboard.getCurrentFragment() as? ActivityPostSocialFragment)?.takeIf { it.userActivityPost?.id == postId } }
        waitFor("the comments page") { views(social.requireView()).filterIsInstance<ViewPager2>().singleOrNull()?.takeIf { it.currentItem == 1 } }
    }

    @Test
    fun aRowTappedWhileTheListRefreshesIsIgnored() {
        val (dashboard, list) = openNotifications()
        var row: View = waitFor("the follower's notification") { views(list).filterIsInstance<TextView>().firstOrNull { it.text.startsWith("Ola Berg") } }
        while (row.parent !== list) row = row.parent as View
        // A refresh's fresh page empties the list first; until the list lays out again the row stands at no position.
        (dashboard.getCurrentFragment() as ViewNotificationsFragment).hideEmptyView()
        assertTrue(row.isShown)
        row.performClick()
        WorkoutScreens.idle()
        assertTrue(dashboard.getCurrentFragment() is ViewNotificationsFragment)
    }

    /** The home tab's bell tapped: the dashboard and the notifications screen's list. */
    private fun openNotifications(): Pair<DashboardActivity, RecyclerView> {
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
        WorkoutScreens.idle()
        val bell = waitFor("the home tab's bell") {
            dashboard.findViewById<Toolbar>(ViewIds.toolbar_home)?.menu?.findItem(ViewIds.menu_home_notifications)?.actionView
        }
        bell.performClick()
        val screen = waitFor("the notifications screen") { dashboard.getCurrentFragment() as? ViewNotificationsFragment }
        return dashboard to screen.requireView().findViewById(ViewIds.view_notifications_recycler)
    }
}
