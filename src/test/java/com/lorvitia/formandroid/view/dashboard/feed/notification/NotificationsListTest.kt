package com.lorvitia.formandroid.view.dashboard.feed.notification

import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import app.resources.ViewIds
import com.lorvitia.formandroid.model.request.UserEditRequest
import com.lorvitia.formandroid.util.authentication.AuthManager
import com.lorvitia.formandroid.util.managers.UserManager
import com.lorvitia.formandroid.util.repository.FriendRepository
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
 * swimmer, who opens the notifications from the home tab's bell and finds the follower's row.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = LaunchApplication::class)
class NotificationsListTest {

    @Before
    fun aNewFollower() {
        Backend.signInNewSwimmer()
        val me = UserManager.getInstance().currentUser
        val myAuth = AuthManager.getAuth()
        Backend.signInNewSwimmer { UserApiClient().updateUser(UserEditRequest(firstName = "Ola", lastName = "Berg")).blockingAwait() }
        FriendRepository.followUser(me.id, "search").blockingAwait()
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
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
        WorkoutScreens.idle()
        val bell = waitFor("the home tab's bell") {
            dashboard.findViewById<Toolbar>(ViewIds.toolbar_home)?.menu?.findItem(ViewIds.menu_home_notifications)?.actionView
        }
        bell.performClick()
        val screen = waitFor("the notifications screen") { dashboard.getCurrentFragment() as? ViewNotificationsFragment }
        val list = screen.requireView().findViewById<RecyclerView>(ViewIds.view_notifications_recycler)
        val row = waitFor("the follower's notification") { views(list).filterIsInstance<TextView>().firstOrNull { it.text.startsWith("Ola Berg") } }
        WorkoutScreens.idle()
        assertTrue(row.isShown)
        assertEquals("one notifications screen", listOf(screen), dashboard.supportFragmentManager.fragments.filterIsInstance<ViewNotificationsFragment>())
    }
}
