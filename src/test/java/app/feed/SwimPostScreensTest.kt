/*
 * Exercises the screens a swim leads to from the feed, under Robolectric, with two accounts set up
 * in @Before. The signed-in swimmer owns one swim; a second account follows that swimmer, likes
 * the swim and comments on it, and then the session is switched back. Each test opens the
 * dashboard through openFeed or openDetails, taps through cards, dialogs and toolbar items, and
 * waits through WorkoutScreens.waitFor for what the screens load. Several tests also check the
 * server itself through post() or the user API. The dashboard controller is kept in opened, so
 * @After can close it before signing out.
 */
package app.feed

import android.app.Dialog
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.net.Uri
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import activitydetail.SwolfDetailFragment
import activitydetails.ActivityCommentAdapter
import activitypost.comments.ActivityPostCommentsFragment
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.activity.edit.ActivityEditFragment
import app.activitypost.location.ActivityPostLocationFragment
import app.activitypost.social.ActivityPostSocialFragment
import app.friends.FriendsFragment
import app.openwater.OpenWaterMapFragment
import app.profile.ViewProfileFragment
import app.profile.stats.UserListAdapter
import app.resources.StringResourceIds
import app.resources.ViewIds
import com.bumptech.glide.Glide
import com.google.android.material.tabs.TabLayout
import com.google.gson.reflect.TypeToken
import com.lorvitia.formandroid.model.paging.Page
import com.lorvitia.formandroid.model.plans.UserPlanStatusEditRequest
import com.lorvitia.formandroid.model.request.GooglePlaceId
import com.lorvitia.formandroid.model.request.UserActivity
import com.lorvitia.formandroid.model.user.User
import com.lorvitia.formandroid.model.useractivitypost.UserActivityPost
import com.lorvitia.formandroid.util.UserActivityPostCache
import com.lorvitia.formandroid.util.authentication.AuthManager
import com.lorvitia.formandroid.util.managers.UserManager
import com.lorvitia.formandroid.util.repository.FriendRepository
import com.lorvitia.formandroid.util.repository.PlansRepository
import com.lorvitia.formandroid.util.repository.network.JsonHelper
import com.lorvitia.formandroid.util.repository.network.UserApiClient
import com.lorvitia.formandroid.util.repository.network.UserActivityApi
import com.lorvitia.formandroid.view.dashboard.DashboardActivity
import com.lorvitia.formandroid.view.dashboard.DashboardRootFragment
import com.lorvitia.formandroid.view.dashboard.feed.activitypost.activitypostdetails.ActivityPostDetailsFragment
import com.lorvitia.formandroid.view.dashboard.feed.activitypost.workoutrating.WorkoutRatingFragment
import com.lorvitia.formandroid.view.dashboard.plans.PlanDetailsFragment
import com.lorvitia.formandroid.view.dashboard.searchLocation.PlacesAutoCompleteActivity
import com.lorvitia.formandroid.view.dashboard.workouts.WorkoutScreens
import com.lorvitia.formandroid.view.dashboard.workouts.WorkoutScreens.views
import com.lorvitia.formandroid.view.dashboard.workouts.WorkoutScreens.waitFor
import cyralin.CyraLinFragment
import java.time.Instant
import launch.Backend
import launch.LaunchApplication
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import solravex.SolraVexFragment

/**
 * A swim of the signed-in swimmer that another swimmer, a follower, liked and commented on, against
 * the backend stand-in: what the feed's card and the swim's details open, as the swimmer taps them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = LaunchApplication::class)
class SwimPostScreensTest {

    /**
     * Id of the first post on page 1 of the owner's feed once the swim exists; the follower likes
     * and comments on this post, and post() reads it back.
     */
    private lateinit var postId: String
    /**
     * Id of the second account, used to check its blocked state on the server and, in one test, to
     * follow it back.
     */
    private lateinit var followerId: String
    private var followerAuth = AuthManager.getAuth()

    @Before
    fun aSwimLikedAndCommentedByAFollower() {
        Backend.signInNewSwimmer()
        val me = UserManager.getInstance().currentUser
        // Saved now because the second sign-in replaces both the auth and the current user; both
        // are restored at the end of this setup, so tests run as the swim's owner.
        val myAuth = AuthManager.getAuth()
        UserActivityApi().createUserActivity(UserActivity(Backend.swimFit(meters = 1000), "UTC")).blockingGet()
        // Read while the owner is still signed in, so the feed page is the owner's, and item 0 is
        // taken as the new swim.
        postId = JsonHelper().deserializeOrThrow<Page<UserActivityPost>>(UserActivityApi().getFeedPage("1", null).blockingGet(),
            object : TypeToken<Page<UserActivityPost>>() {}.type).data[0].id
        Backend.signInNewSwimmer()
        followerId = UserManager.getInstance().currentUser.id
        followerAuth = AuthManager.getAuth()
        // The follow, like and comment run under the second account's auth, which is why they come
        // after its sign-in and before the owner's auth is restored.
        FriendRepository.followUser(me.id, "search").blockingAwait()
        UserActivityApi().likeActivity(postId).blockingGet()
        UserActivityApi().addComment("Great swim", postId).blockingGet()
        AuthManager.setAndSaveAuth(myAuth)
        // The current user is restored along with the auth, because the second sign-in had set it
        // to the follower.
        UserManager.getInstance().currentUser = me
    }

    private var opened: ActivityController<DashboardActivity>? = null

    /**
     * The signed-in session is process-wide: the next test class starts signed out. The dashboard closes first, so that
     * no call that its screens still make reaches the next test signed out (whose auth error would sign that test out).
     */
    @After
    fun signOut() {
        opened?.pause()?.stop()?.destroy()
        Backend.signOut()
    }

    @Test
    fun aTapOnTheSwimsTimeOpensItsDetails() {
        val dashboard = openFeed()
        // The time-ago text is the card's way into the details; openDetails takes the same path.
        card(dashboard).findViewById<View>(ViewIds.text_activity_timePast).performClick()
        waitFor("the swim's details") { dashboard.getCurrentFragment() as? ActivityPostDetailsFragment }
    }

    @Test
    fun theToolbarShowsOverTheSwimsDetailsAndBackLeavesThemToTheFeedsOwnItems() {
        val dashboard = openDetails()
        // The dashboard toolbar shows over the details, with their options item.
        WorkoutScreens.toolbarItem(dashboard, ViewIds.bttn_activityDetails_option)
        dashboard.onBackPressedDispatcher.onBackPressed()
        WorkoutScreens.toolbarItem(dashboard, ViewIds.menu_feed_search)
        // Back must have popped the details to the root fragment, and the details' options item
        // must then be absent from the toolbar or hidden.
        assertTrue(dashboard.isShowingRootFragment)
        assertFalse(dashboard.binding.toolbarDashboard.findViewById<View>(ViewIds.bttn_activityDetails_option)?.isShown == true)
    }

    @Test
    fun theLikesOfTheCardListTheLikers() {
        val dashboard = openFeed()
        card(dashboard).findViewById<View>(ViewIds.text_recentLikes).performClick()
        val social = waitFor("the swim's social screen") { dashboard.getCurrentFragment() as? ActivityPostSocialFragment }
        // The likes list is a child fragment of the social screen, found by type once it is
        // attached.
        val likers = waitFor("the likes page") { social.childFragmentManager.fragments.filterIsInstance<CyraLinFragment>().firstOrNull() }
        // Only the adapter's item count is tested, so this passes as soon as the adapter holds the
        // one liker.
        waitFor("the liker listed") { likers.mUserActivityLikesRecyclerView.adapter?.itemCount?.takeIf { it > 0 } }
    }

    @Test
    fun aFlingUpTheLikesOpensTheirSheetOverTheCard() {
        val dashboard = openFeed()
        card(dashboard).findViewById<View>(ViewIds.text_recentLikes).also { assertTrue(it.isShown) }.performClick()
        val social = waitFor("the swim's social screen") { dashboard.getCurrentFragment() as? ActivityPostSocialFragment }
        val likers = waitFor("the likes page") { social.childFragmentManager.fragments.filterIsInstance<CyraLinFragment>().firstOrNull() }
        // Before the fling, the list must be shown and hold the liker, and the sheet must be
        // closed, so the open state checked afterwards can only come from the fling.
        val list = waitFor("the liker listed") { likers.mUserActivityLikesRecyclerView.takeIf { it.isShown && (it.adapter?.itemCount ?: 0) > 0 } }
        assertFalse(social.isCommentsShown())
        // A positive y velocity of 10,000 px/s flings the list as a finger moving up would.
        list.fling(0, 10_000)
        waitFor("the likes' sheet open") { social.takeIf { it.isCommentsShown() } }
    }

    @Test
    fun theCommentsListTheFollowersCommentAndDeleteIt() {
        val dashboard = openFeed()
        val (_, list) = openComments(dashboard)
        // The long click on the comment's text opens an options dialog; its Delete entry is
        // matched by the localized string, not by id.
        waitFor("the follower's comment") { views(list).filterIsInstance<TextView>().firstOrNull { it.text.toString() == "Great swim" } }.performLongClick()
        dialogView().let { options -> views(options).filterIsInstance<TextView>().first { it.text == dashboard.getString(StringResourceIds.generic_delete) }.performClick() }
        // Success is read from the server's count first; the adapter check that follows shows the
        // list also dropped the row.
        waitFor("the comment deleted on the server") { post().commentsCount.takeIf { it == 0 } }
        assertTrue((list.adapter as ActivityCommentAdapter).getComments().none { it?.content == "Great swim" })
    }

    @Test
    fun blockInTheCommentersProfileMenuBlocksThem() {
        val dashboard = openTheCommentersProfile()
        blockTheFollowerFromTheProfileMenu(dashboard)
    }

    /** The feed's card → its comments → the commenter's name: the commenter's profile. */
    private fun openTheCommentersProfile(): DashboardActivity {
        val dashboard = openFeed()
        val (_, list) = openComments(dashboard)
        // The name view is searched inside the comments list, where the follower's comment is the
        // only one.
        waitFor("the commenter's name") { list.findViewById<View>(ViewIds.text_userActivityComment_name)?.takeIf { it.isShown } }.performClick()
        waitFor("the commenter's profile") { dashboard.getCurrentFragment() as? ViewProfileFragment }
        return dashboard
    }

    /** On the follower's profile: the toolbar's More → Block, and the confirmation once its Block shows. */
    private fun openTheBlockConfirmation(dashboard: DashboardActivity): AlertDialog {
        // More opens a dialog of options, and Block is matched by its shown text.
        WorkoutScreens.toolbarItem(dashboard, ViewIds.ic_icon_more).performClick()
        views(dialogView()).filterIsInstance<TextView>().first { it.isShown && it.text == dashboard.getString(StringResourceIds.reportBlockUser_options_block) }.performClick()
        // Waits until the newest dialog is an AlertDialog whose positive button is shown, so the
        // returned confirmation is ready to be clicked.
        return waitFor("the confirmation") { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.getButton(AlertDialog.BUTTON_POSITIVE)?.isShown == true } }
    }

    /** On the follower's profile: the confirmation's Block, then the follower blocked on the server. */
    private fun blockTheFollowerFromTheProfileMenu(dashboard: DashboardActivity) {
        openTheBlockConfirmation(dashboard).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitFor("the follower blocked on the server") {
            // The follower's record is fetched afresh on each poll and deserialized as a User; the
            // wait ends once isBlocked is true.
            JsonHelper().deserializeOrThrow(UserApiClient().fetchUserFollowers(followerId).blockingGet(), User::class.java).takeIf { it.isBlocked }
        }
    }

    @Test
    fun cancelInTheBlockConfirmationLeavesTheCommenterUnblocked() {
        val dashboard = openTheCommentersProfile()
        val confirmation = openTheBlockConfirmation(dashboard)
        // Cancel is waited for until shown, since it may lay out after the dialog itself.
        waitFor("its Cancel") { confirmation.getButton(AlertDialog.BUTTON_NEGATIVE)?.takeIf { it.isShown } }.performClick()
        // An AlertDialog button dismisses its dialog through a posted message, so the looper is
        // idled before isShowing is read.
        WorkoutScreens.idle()
        assertFalse(confirmation.isShowing)
        // Read once, right after the dialog closed, from the follower's record on the server.
        assertFalse(JsonHelper().deserializeOrThrow(UserApiClient().fetchUserFollowers(followerId).blockingGet(), User::class.java).isBlocked)
    }

    @Test
    fun exportFromTheSwimsOptionsExportsThatSwimAlone() {
        val dashboard = openDetails()
        WorkoutScreens.toolbarItem(dashboard, ViewIds.bttn_activityDetails_option).performClick()
        // The export entry in the options dialog makes the export screen the current fragment.
        dialogView().findViewById<View>(ViewIds.bttn_exportPost_activityOption).performClick()
        val export = waitFor("the export screen") { dashboard.getCurrentFragment() as? SolraVexFragment }.requireView()
        val sent = export.findViewById<View>(ViewIds.text_solraVexDoneDescription)
        // The sent message starts hidden, so its being shown later can only follow the export.
        assertFalse(sent.isShown)
        val button = views(export).filterIsInstance<TextView>().first { it.text == dashboard.getString(StringResourceIds.solraVex_button_single) }
        button.performClick()
        // The button's text turning into the done string marks the export as finished; the sent
        // message must be shown by then.
        waitFor("the export sent") { button.takeIf { it.text == dashboard.getString(StringResourceIds.disclaimer_done) } }
        assertTrue(sent.isShown)
    }

    @Test
    fun myProfilesFollowersListTheFollower() {
        val list = openMyFollowers().second.findViewById<RecyclerView>(ViewIds.view_friends_recycler_view)
        // One child with non-zero height, in a list that has height itself, means the follower's
        // row was bound and measured, not just counted.
        waitFor("the follower listed") { list.takeIf { it.childCount == 1 && it.height > 0 && it.getChildAt(0).height > 0 } }
    }

    /** The feed's card of my swim → my profile → its followers count: the dashboard and the followers screen. */
    private fun openMyFollowers(): Pair<DashboardActivity, View> {
        val dashboard = openFeed()
        // The owner's name on the owner's own card opens the owner's profile.
        card(dashboard).findViewById<View>(ViewIds.text_activity_userFullName).performClick()
        val profile = waitFor("my profile") { dashboard.getCurrentFragment() as? ViewProfileFragment }
        waitFor("the followers count") { profile.view?.findViewById<View>(ViewIds.text_followers_number)?.takeIf { it.isShown } }.performClick()
        // Returns the dashboard as well, because callers tap further inside it.
        return dashboard to waitFor("the followers screen") { (dashboard.getCurrentFragment() as? FriendsFragment)?.view }
    }

    @Test
    fun blockInAFollowersProfileOpenedFromMyFollowersBlocksTheFollower() {
        val (dashboard, friends) = openMyFollowers()
        val list = friends.findViewById<RecyclerView>(ViewIds.view_friends_recycler_view)
        // The owner's profile, still in the back stack, is captured so the next wait can tell the
        // follower's profile apart from it.
        val profile = dashboard.supportFragmentManager.fragments.first { it is ViewProfileFragment }
        // Only a UserViewHolder row is taken, skipping rows of other types; it must be shown and
        // have height before it is clicked.
        waitFor("the follower's row") { WorkoutScreens.holders(list).firstOrNull { it is UserListAdapter.UserViewHolder }?.itemView?.takeIf { it.isShown && it.height > 0 } }.performClick()
        waitFor("the follower's profile") { dashboard.getCurrentFragment()?.takeIf { it is ViewProfileFragment && it !== profile } }
        blockTheFollowerFromTheProfileMenu(dashboard)
    }

    @Test
    fun theFollowersScreensFollowingTabListsWhomIFollow() {
        // The owner follows the follower back, so both tabs count one swimmer.
        FriendRepository.followUser(followerId, "search").blockingAwait()
        val friends = openMyFollowers().second
        val tabs = friends.findViewById<TabLayout>(ViewIds.view_friends_tab_layout)
        val list = friends.findViewById<RecyclerView>(ViewIds.view_friends_recycler_view)
        // Following tapped as soon as it shows, while the lists' first pages may still be coming: the swimmer is listed once.
        tabs.getTabAt(0)!!.view.takeIf { it.isShown }!!.performClick()
        // Tab 0 is Following and tab 1 is Followers, each title carrying its count in brackets.
        assertEquals(listOf("Following (1)", "Followers (1)"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        // return@waitFor null keeps polling while the list has no child yet. The check needs tab 0
        // selected, exactly one item, and that item bound as a user row.
        waitFor("the swimmer followed") { list.takeIf { tabs.selectedTabPosition == 0 && it.adapter!!.itemCount == 1 && it.getChildViewHolder(it.getChildAt(0) ?: return@waitFor null) is UserListAdapter.UserViewHolder } }
    }

    /** The follower has since blocked me: Follow on their row in my followers list fails on the server, and the error shows. */
    @Test
    fun followOnAFollowerWhoHasSinceBlockedMeShowsTheError() {
        val list = openMyFollowers().second.findViewById<RecyclerView>(ViewIds.view_friends_recycler_view)
        // Found while the owner is signed in and before the block, so the button belongs to the
        // row the screen already loaded.
        val follow = waitFor("the follower's Follow") { list.findViewById<View>(ViewIds.bttn_userList_follow)?.takeIf { it.isShown } }
        val myAuth = AuthManager.getAuth()
        // The block is made with the follower's auth, and then the owner's auth returns; the
        // screen is not refreshed before the click.
        AuthManager.setAndSaveAuth(followerAuth)
        UserApiClient().blockUser(UserManager.getInstance().currentUser.id).blockingAwait()
        AuthManager.setAndSaveAuth(myAuth)
        // The latest dialog before the click is kept, so the wait accepts only a dialog opened
        // after it.
        val before = ShadowDialog.getLatestDialog()
        follow.performClick()
        waitFor("the error") { (ShadowDialog.getLatestDialog() as Dialog?)?.takeIf { it !== before && it.isShowing } }
    }

    @Test
    fun thePlaceChosenFromTheEditorBecomesTheSwimsLocation() {
        val dashboard = openDetails()
        WorkoutScreens.toolbarItem(dashboard, ViewIds.bttn_activityDetails_option).performClick()
        dialogView().findViewById<View>(ViewIds.bttn_editPost_activityOption).performClick()
        val editor = waitFor("the editor") { (dashboard.getCurrentFragment() as? ActivityEditFragment)?.view }
        editor.findViewById<View>(ViewIds.text_activityEdit_location).performClick()
        // The location field starts the place search for a result. The intent is taken from the
        // shadow so the search activity can be built with it by hand.
        val search = Shadows.shadowOf(dashboard).nextStartedActivityForResult
        val places = Robolectric.buildActivity(PlacesAutoCompleteActivity::class.java, search.intent).setup().get()
        // Typing into the autocomplete field starts the place lookup, and its first row is the
        // match that gets tapped.
        places.mAutocompleteView.setText("Harbour")
        val row = waitFor("the place found") { places.mRecyclerView.getChildAt(0) }
        val time = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            // ACTION_DOWN is 0 and ACTION_UP is 1, so the events fall 0 and 50 ms after time. Both
            // hit the row's centre in the list's own coordinates, since row.x and row.y are
            // relative to the list.
            places.mRecyclerView.dispatchTouchEvent(MotionEvent.obtain(time, time + 50L * action, action, row.x + row.width / 2f, row.y + row.height / 2f, 0))
        }
        // Finishing means the search activity has set its result, which is then read off its
        // shadow.
        waitFor("the place chosen") { places.takeIf { it.isFinishing } }
        // The result is handed to the dashboard for the same intent it started, as the system
        // would on return.
        Shadows.shadowOf(dashboard).receiveResult(search.intent, Shadows.shadowOf(places).resultCode, Shadows.shadowOf(places).resultIntent)
        waitFor("the place in the editor") {
            editor.findViewById<TextView>(ViewIds.text_activityEdit_location).takeIf { it.text.toString() == "Harbour Swimming Pool" }
        }
        WorkoutScreens.toolbarItem(dashboard, ViewIds.bttn_menuEditPost_save).performClick()
        // The server's post carries the chosen place's id once the save has gone through.
        waitFor("the place saved on the server") { post().location.placeId.takeIf { it == "place-harbour-pool" } }
    }

    @Test
    fun aNameSavedInTheEditorShowsOnTheFeedsCard() {
        val dashboard = openDetails()
        WorkoutScreens.toolbarItem(dashboard, ViewIds.bttn_activityDetails_option).performClick()
        dialogView().findViewById<View>(ViewIds.bttn_editPost_activityOption).takeIf { it.isShown }!!.performClick()
        val editor = waitFor("the editor") { (dashboard.getCurrentFragment() as? ActivityEditFragment)?.view }
        // The name field is waited for because the editor may lay out after becoming the current
        // fragment.
        waitFor("the name field") { editor.findViewById<EditText>(ViewIds.input_activityEdit_name).takeIf { it.isShown } }.setText("Harbour laps")
        WorkoutScreens.toolbarItem(dashboard, ViewIds.bttn_menuEditPost_save).performClick()
        waitFor("the name saved on the server") { post().name.takeIf { it == "Harbour laps" } }
        // The save returns to the details. Back from there must reach the feed, whose card is then
        // polled for the new name.
        waitFor("the swim's details again") { (dashboard.getCurrentFragment() as? ActivityPostDetailsFragment)?.takeIf { it.isVisible } }
        dashboard.onBackPressedDispatcher.onBackPressed()
        waitFor("the card's new name") { card(dashboard).findViewById<TextView>(ViewIds.text_activity_name).takeIf { it.text.toString() == "Harbour laps" } }
    }

    @Test
    fun aSwimBeginningMyPlanShowsThePlanAndItsFiguresOnItsCard() {
        // The plan followed before the swim, which is then its first.
        PlansRepository.selectPlan("1").blockingGet()
        // The active plan's start is moved to 7,200 s, two hours, before now.
        PlansRepository.updatePlanStatus(PlansRepository.getActivePlan().blockingGet().userPlanId, UserPlanStatusEditRequest(Instant.now().minusSeconds(7200))).blockingGet()
        val dashboard = openFeed()
        // The feed scrolled to the card's pager: its hero page opens the plan.
        val pager = waitFor("the plan card") { card(dashboard).findViewById<ViewPager>(ViewIds.pager_activityFeed_planHero)?.takeIf { it.isShown && it.height > 0 } }
        (card(dashboard).parent as RecyclerView).scrollBy(0, IntArray(2).also { pager.getLocationInWindow(it) }[1] - 200)
        // The scroll just made used the pager's window y minus 200, moving the pager's top to 200
        // px below the window top; a pager at y = 900 scrolls by 700. The idle lets layout follow.
        WorkoutScreens.idle()
        // getGlobalVisibleRect returning true means part of the page is on screen, so the click
        // lands on something a user could touch.
        pager.getChildAt(0).takeIf { it.isShown && it.getGlobalVisibleRect(Rect()) }!!.performClick()
        waitFor("the plan") { (dashboard.getCurrentFragment() as? PlanDetailsFragment)?.view?.takeIf { "First 1500" in WorkoutScreens.texts(it) } }
        dashboard.onBackPressedDispatcher.onBackPressed()
        // Swiped to its figures page: the swim's distance shows whole.
        waitFor("the plan card again") { pager.takeIf { it.isShown } }
        // The pager's position is read again after coming back, since the feed may have moved.
        val at = IntArray(2).also { pager.getLocationInWindow(it) }
        val time = SystemClock.uptimeMillis()
        // Five events run from 90 % to 10 % of the pager's width at mid-height, 20 ms apart. Index
        // 0 is DOWN, index 4 is UP and the three between are MOVE, making a right-to-left drag to
        // the next page.
        listOf(0.9f, 0.7f, 0.5f, 0.3f, 0.1f).forEachIndexed { i, x ->
            val action = if (i == 0) MotionEvent.ACTION_DOWN else if (i == 4) MotionEvent.ACTION_UP else MotionEvent.ACTION_MOVE
            dashboard.window.decorView.dispatchTouchEvent(MotionEvent.obtain(time, time + 20L * i, action, at[0] + pager.width * x, at[1] + pager.height / 2f, 0))
        }
        // Robolectric draws no frames; each drawn here, as the screen's next one, moves the pager's settling scroll on.
        val frame = Canvas(Bitmap.createBitmap(dashboard.window.decorView.width, dashboard.window.decorView.height, Bitmap.Config.ARGB_8888))
        // Each poll draws a frame, then accepts the text only if its visible rect equals its full
        // size, so a distance still sliding in or clipped by the pager is not taken.
        val distance = waitFor("the figures") { dashboard.window.decorView.draw(frame); views(pager).filterIsInstance<TextView>().firstOrNull { it.text.toString() == "1,000 m" &&
            Rect().let { shown -> it.isShown && it.getGlobalVisibleRect(shown) && shown.width() == it.width && shown.height() == it.height } } }
        (distance.parent as View).takeIf { it.isShown }!!.performClick()
        // The click on the distance's parent tile opens the details. isDetailed being true means
        // they hold the full post, not only the card's data.
        waitFor("the swim's details") { (dashboard.getCurrentFragment() as? ActivityPostDetailsFragment)?.userActivityPost?.takeIf { it.isDetailed } }
    }

    @Test
    fun aSwimDeletedInItsEditorLeavesItsDetailsForTheFeed() {
        val dashboard = openDetails()
        waitFor("the swim's options") { dashboard.findViewById<View>(ViewIds.bttn_activityDetails_option)?.takeIf { it.isShown } }.performClick()
        dialogView().findViewById<View>(ViewIds.bttn_editPost_activityOption).takeIf { it.isShown }!!.performClick()
        val editor = waitFor("the editor") { (dashboard.getCurrentFragment() as? ActivityEditFragment)?.view }
        waitFor("Delete swim") { editor.findViewById<View>(ViewIds.bttn_activityEdit_deleteActivity).takeIf { it.isShown } }.performClick()
        // The confirmation is the newest AlertDialog, and its positive button deletes the swim.
        waitFor("the confirmation") { (ShadowDialog.getLatestDialog() as? AlertDialog)?.getButton(AlertDialog.BUTTON_POSITIVE)?.takeIf { it.isShown } }.performClick()
        waitFor("the feed") { dashboard.takeIf { it.isShowingRootFragment } }
        assertTrue(dashboard.supportFragmentManager.fragments.none { it is ActivityPostDetailsFragment })
        // The feed, read again, no longer holds the swim's card.
        waitFor("the swim's card gone") { dashboard.takeIf { it.findViewById<View>(ViewIds.lottie_activityLikes)?.isShown != true } }
    }

    @Test
    fun theDetailsShownAgainAfterTheirPostLeftTheCacheFollowItsActions() {
        val dashboard = openDetails()
        val details = dashboard.getCurrentFragment() as ActivityPostDetailsFragment
        // All cached posts are released, and then the details are hidden and shown with commitNow,
        // so they become visible again with no cached post.
        UserActivityPostCache.releaseAll()
        dashboard.supportFragmentManager.beginTransaction().hide(details).commitNow()
        dashboard.supportFragmentManager.beginTransaction().show(details).commitNow()
        // The cache's entry for the post must exist again and have observers, so the details still
        // receive its updates after the release.
        assertTrue(UserActivityPostCache.getPostDetails(postId)!!.hasObservers())
    }

    @Test
    fun theRatingPromptOfASwumWorkoutRatesItOnTheServer() {
        // A second swim with a workout name is created; after the details open, the rating screen
        // is expected to follow.
        UserActivityApi().createUserActivity(UserActivity(Backend.swimFit(meters = 1500, workout = "Sprint sets"), "UTC")).blockingGet()
        val dashboard = openDetails()
        // The opened post's id is read before the rating screen takes over as current fragment.
        val swum = (dashboard.getCurrentFragment() as ActivityPostDetailsFragment).userActivityPost!!.id
        val rating = waitFor("the rating screen") { (dashboard.getCurrentFragment() as? WorkoutRatingFragment)?.view }
        val thanks = rating.findViewById<View>(ViewIds.text_rating_successText)
        assertFalse(thanks.isShown)
        val stars = rating.findViewById<RecyclerView>(ViewIds.recycler_rating_overallRating)
        // Adapter position 3 is the fourth star, which the server check below expects as overall
        // rating 4.
        waitFor("the stars") { stars.findViewHolderForAdapterPosition(3)?.itemView }.performClick()
        rating.findViewById<View>(ViewIds.bttn_rating_submit).performClick()
        // The thanks show once the server took the rating, before the screen closes itself.
        waitFor("the thanks") { thanks.takeIf { it.isShown } }
        // The raw JSON is searched for the field as written, so the match depends on its exact
        // text form, with no spaces.
        waitFor("the rating on the server") { UserActivityApi().getActivity(swum, false, false).blockingGet().takeIf { "\"overallRating\":4" in it } }
        // The rating screen closes itself, back to the swim's details.
        waitFor("the details again") { (dashboard.getCurrentFragment() as? ActivityPostDetailsFragment)?.takeIf { it.isVisible } }
    }

    @Test
    fun theSwolfPerLengthOfAPoolSwimListsTheLengthsOfItsFitWithTheirSwolf() {
        // Two lengths of freestyle (swim_stroke 0), a rest, one of breaststroke (2): seconds and strokes.
        val lengths = listOf(Triple(30, 18, 0), Triple(32, 20, 0), Triple(20, 0, -1), Triple(40, 16, 2))
        // Each triple holds seconds, strokes and stroke code, and SWOLF adds seconds and strokes:
        // 30 + 18 = 48, 32 + 20 = 52 and 40 + 16 = 56. The rest, with code −1, gets no row, and 75
        // m covers the three swum lengths.
        UserActivityApi().createUserActivity(UserActivity(Backend.swimFit(meters = 75, lengths = lengths), "UTC")).blockingGet()
        val dashboard = openDetails()
        WorkoutScreens.viewWithId(dashboard.getCurrentFragment()!!.requireView(), ViewIds.bttn_activitySwolf_swolfPerLength)!!.performClick()
        val list = waitFor("the SWOLF screen") { dashboard.getCurrentFragment() as? SwolfDetailFragment }.recyclerView
        // The freestyle's SWOLF: average and best.
        val summary = waitFor("the SWOLF by stroke") { list.findViewHolderForAdapterPosition(0)?.itemView }
        // The freestyle average is (48 + 52) / 2 = 50, and the best is the lower, 48.
        assertEquals(listOf("50", "48"), listOf(ViewIds.text_activitySwolf_avgFreestyle, ViewIds.text_activitySwolf_bestFreestyle).map {
            summary.findViewById<TextView>(it).text.toString() })
        // Each length's row, as the list is scrolled to it: its number, stroke and SWOLF.
        val rows = (2 until list.adapter!!.itemCount).map { position ->
            list.scrollToPosition(position)
            // Positions 0 and 1 are not length rows. Each row is scrolled to first, since the list
            // only binds rows that are in view.
            waitFor("length row $position") { list.findViewHolderForAdapterPosition(position)?.itemView }.let { row ->
                listOf(ViewIds.text_activitySwolfRow_lengthCount, ViewIds.text_activitySwolfRow_strokeType, ViewIds.text_swolfBar_total)
                    .joinToString(" ") { row.findViewById<TextView>(it).text }
            }
        }
        // The numbering skips the rest, so the breaststroke is length 3.
        assertEquals(listOf("1 Free 48", "2 Free 52", "3 Breast 56"), rows)
    }

    @Test
    fun anOpenWaterSwimsMapOpensItsScreenAndItsInfoNamesTheMapsSources() {
        UserActivityApi().createUserActivity(UserActivity(Backend.swimFit(meters = 800,
            route = listOf(51.5 to -0.12, 51.502 to -0.118, 51.504 to -0.121)), "UTC")).blockingGet()
        val dashboard = openDetails()
        val details = dashboard.getCurrentFragment()!!.requireView()
        WorkoutScreens.viewWithId(details, ViewIds.image_activityOpenWater_mapboxAttributionIcon)!!.performClick()
        // The info icon opens an AlertDialog listing the map's sources; the wait needs its list to
        // have laid-out children.
        val sources = waitFor("the map's sources") { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing }?.listView?.takeIf { it.childCount > 0 } }
        val mapbox = (0 until sources.count).first { sources.adapter.getItem(it) == "© Mapbox" }
        // performItemClick takes the row view, its position and its id. The source's link must
        // then start as the next activity, which is checked by its data string.
        sources.performItemClick(sources.getChildAt(mapbox), mapbox, sources.adapter.getItemId(mapbox))
        assertEquals("https://www.mapbox.com/about/maps/", Shadows.shadowOf(dashboard).nextStartedActivity.dataString)
        val map = WorkoutScreens.viewWithId(details, ViewIds.map_activityOpenWater_map)!!
        // Scrolls the details list so the map's top sits 100 px below the window top, then idles
        // so layout catches up.
        details.findViewById<RecyclerView>(ViewIds.recyclerView_activityDetails).scrollBy(0, IntArray(2).also { map.getLocationInWindow(it) }[1] - 100)
        WorkoutScreens.idle()
        val place = IntArray(2).also { map.getLocationInWindow(it) }
        val time = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            // DOWN and UP share one time and the map's centre, forming a tap dispatched through
            // the decor view so it reaches whatever lies on top there.
            dashboard.window.decorView.dispatchTouchEvent(MotionEvent.obtain(time, time, action, place[0] + map.width / 2f, place[1] + map.height / 2f, 0))
        }
        waitFor("the map screen") { dashboard.getCurrentFragment() as? OpenWaterMapFragment }
    }

    @Test
    fun anOpenWaterSwimsCardReadsItsDistanceInTheSwimsMetres() {
        UserActivityApi().createUserActivity(UserActivity(Backend.swimFit(meters = 800, route = listOf(51.5 to -0.12, 51.502 to -0.118)), "UTC")).blockingGet()
        val dashboard = openFeed()
        // Its tile shows: the pager that holds it takes its height.
        val distance = waitFor("the card's distance") { card(dashboard).findViewById<TextView>(ViewIds.text_feedOws_distanceValue)?.takeIf { it.isShown && it.height > 0 } }
        // The 800 m swim shows its distance unscaled, in metres.
        assertEquals("800 m", distance.text.toString())
    }

    @Test
    fun aPoolSwimsCardAndDetailsReadItsPacePer100MetresOfMovingTime() {
        // The swim: 1,000 m in 1,700 s of moving time, 2:50 a 100 m.
        val dashboard = openFeed()
        // The card's pace view is matched by a tag equal to the resource id itself; the details'
        // one, below, by the string that id resolves to.
        val pace = waitFor("the card's pace") { views(card(dashboard)).firstOrNull { it.tag == StringResourceIds.tag_text_feedPoolSwim_paceValue && it.isShown } as TextView? }
        // 1,000 m over 1,700 s is 170 s per 100 m, or 2:50; startsWith leaves room for whatever
        // follows the figure.
        assertTrue(pace.text.toString(), pace.text.startsWith("2:50"))
        waitFor("the swim's time") { card(dashboard).findViewById<View>(ViewIds.text_activity_timePast).takeIf { it.isShown } }.performClick()
        val details = waitFor("the swim's details") { (dashboard.getCurrentFragment() as? ActivityPostDetailsFragment)?.takeIf { it.userActivityPost?.isDetailed == true }?.view }
        val paceTag = dashboard.getString(StringResourceIds.tag_text_activityDetails_avgPaceValue)
        val detailsPace = waitFor("the details' pace") { views(details).firstOrNull { it.tag == paceTag && it.isShown } as TextView? }
        assertTrue(detailsPace.text.toString(), detailsPace.text.startsWith("2:50"))
    }

    @Test
    fun theCardsPlaceOpensThePlaceWithItsAddress() {
        // Sets the swim's place on the server before the feed loads it.
        UserActivityApi().updateGooglePlace(GooglePlaceId("place-harbour-pool"), postId).blockingAwait()
        val dashboard = openFeed()
        waitFor("the place's name") { card(dashboard).findViewById<TextView>(ViewIds.text_activity_location).takeIf { it.text == "Harbour Swimming Pool" } }.performClick()
        val place = waitFor("the place's screen") { (dashboard.getCurrentFragment() as? ActivityPostLocationFragment)?.view }
        waitFor("the place's address") { place.findViewById<TextView>(ViewIds.text_activityLocation_address).takeIf { it.text == "1 Quay Road, Harbourside" } }
    }

    @Test
    fun thePlacesLocationIconTappedBeforeItsMapLoadsLeavesThePlaceShowing() {
        UserActivityApi().updateGooglePlace(GooglePlaceId("place-harbour-pool"), postId).blockingAwait()
        val dashboard = openFeed()
        waitFor("the place's name") { card(dashboard).findViewById<TextView>(ViewIds.text_activity_location).takeIf { it.text == "Harbour Swimming Pool" } }.performClick()
        val place = waitFor("the place's screen") { (dashboard.getCurrentFragment() as? ActivityPostLocationFragment)?.view }
        // The tap comes while the map may still be loading, and the place's screen must stay
        // current afterwards.
        place.findViewById<View>(ViewIds.image_activityLocation_locationIcon).takeIf { it.isShown }!!.performClick()
        waitFor("the place's screen still") { (dashboard.getCurrentFragment() as? ActivityPostLocationFragment)?.view }
    }

    @Test
    fun aFlingUpTheCommentsOpensThemOverTheCardAndOneDownAtTheirTopClosesThem() {
        val dashboard = openFeed()
        val (social, list) = openComments(dashboard)
        waitFor("the follower's comment") { views(list).filterIsInstance<TextView>().firstOrNull { it.text.toString() == "Great swim" } }
        // A fling at 5,000 px/s opens the comments over the card; the same speed the other way,
        // with the list at its top, closes them.
        list.fling(0, 5000)
        waitFor("the comments open") { social.takeIf { it.isCommentsShown() } }
        list.fling(0, -5000)
        waitFor("the comments closed") { social.takeIf { !it.isCommentsShown() } }
    }

    @Test
    fun sharingASwimSavesItsPreviewToThePicturesAndOffersItToOtherApps() {
        // Glide keeps its first test's cache folder in this JVM, where this test's file provider does not reach.
        Glide.tearDown()
        val dashboard = openFeed()
        card(dashboard).findViewById<View>(ViewIds.image_activityFeed_share).performClick()
        val sheet = waitFor("the share sheet") { (ShadowDialog.getLatestDialog() as Dialog?)?.takeIf { it.isShowing }?.window?.decorView }
        waitFor("the preview written") { sheet.findViewById<ImageView>(ViewIds.image_activityShare_preview).drawable }
        fun option(name: Int) = views(sheet).filterIsInstance<TextView>().first { it.text == dashboard.getString(name) }
        option(StringResourceIds.activityShare_options_addToPhotos).performClick()
        assertEquals(dashboard.getString(StringResourceIds.activityShare_addToPhotos_successMessage), ShadowToast.getTextOfLatestToast())
        // The system's share chooser, which the device has.
        val chooser = ComponentName("android", "com.android.internal.app.ChooserActivity")
        // Registers the chooser and an ACTION_CHOOSER filter with the shadow package manager, so
        // the share's chooser intent resolves.
        Shadows.shadowOf(dashboard.packageManager).run {
            addActivityIfNotPresent(chooser)
            addIntentFilterForActivity(chooser, IntentFilter(Intent.ACTION_CHOOSER))
        }
        option(StringResourceIds.activityShare_options_more).performClick()
        // The started activity is the chooser, and the intent it offers rides in EXTRA_INTENT.
        // That intent's stream is the saved picture's uri, checked for a .jpg path.
        val offered = Shadows.shadowOf(dashboard).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertTrue(offered.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!.path!!.endsWith(".jpg"))
    }

    private fun openFeed(): DashboardActivity {
        // setup() runs create, start and resume, and the controller goes into opened so @After
        // closes this dashboard. After the idle, tab 1 of the root fragment selects the feed,
        // which callers reach through card().
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java).setup().also { opened = it }.get()
        WorkoutScreens.idle()
        (dashboard.supportFragmentManager.findFragmentByTag(DashboardRootFragment.TAG) as DashboardRootFragment).selectTab(1)
        return dashboard
    }

    private fun openDetails(): DashboardActivity {
        val dashboard = openFeed()
        card(dashboard).findViewById<View>(ViewIds.text_activity_timePast).performClick()
        // The wait ends only when the details hold the full post, so callers can read the details'
        // content at once.
        waitFor("the swim's details") { (dashboard.getCurrentFragment() as? ActivityPostDetailsFragment)?.userActivityPost?.takeIf { it.isDetailed } }
        return dashboard
    }

    /** The feed row that holds the shown like button. */
    /** The card's comment button tapped: the swim's social screen and its comments list. */
    private fun openComments(dashboard: DashboardActivity): Pair<ActivityPostSocialFragment, RecyclerView> {
        // The comment button opens the social screen. Its comments page is a child fragment whose
        // view may come after the fragment is attached.
        card(dashboard).findViewById<View>(ViewIds.image_feedActivity_comment).performClick()
        val social = waitFor("the swim's social screen") { dashboard.getCurrentFragment() as? ActivityPostSocialFragment }
        val comments = waitFor("the comments page") {
            social.childFragmentManager.fragments.filterIsInstance<ActivityPostCommentsFragment>().firstOrNull()?.view
        }
        return social to comments.findViewById(ViewIds.recycler_comments_commentsList)
    }

    private fun card(dashboard: DashboardActivity): View = waitFor("the swim's card") {
        // The first shown like button in the dashboard decides which card is used.
        dashboard.findViewById<View>(ViewIds.lottie_activityLikes)?.takeIf { it.isShown }?.let { like ->
            var row: View = like
            // The walk stops at the view whose parent is the RecyclerView, which is the row
            // itself.
            while (row.parent !is RecyclerView) row = row.parent as View
            row
        }
    }

    /**
     * The decor view of the newest showing dialog, so its options can be searched by id or by
     * text.
     */
    private fun dialogView(): View = waitFor("the options") { (ShadowDialog.getLatestDialog() as Dialog?)?.takeIf { it.isShowing }?.window?.decorView }

    /**
     * Each call fetches the post again, so waits that poll it see the server's latest counts and
     * fields.
     */
    private fun post(): UserActivityPost = JsonHelper().deserializeOrThrow(
        UserActivityApi().getActivity(postId, false, false).blockingGet(), UserActivityPost::class.java)
}
