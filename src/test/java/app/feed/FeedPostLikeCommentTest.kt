/*
 * Drives the dashboard under Robolectric for a signed-in swimmer who has one swim. The @Before
 * creates the swim through the API and keeps its post id. Each test builds DashboardActivity,
 * switches the root fragment to tab 1, finds the swim's feed row, and taps its like and comment
 * controls. Results are checked twice: on the server through post(), which reads the post afresh,
 * and on screen. Server answers land on the main looper, so every wait goes through await, which
 * idles the looper between polls.
 */
package app.feed

import android.os.Looper
import android.view.View
import android.widget.TextView
import activitydetails.ActivityCommentAdapter
import activitypost.comments.ActivityPostCommentsFragment
import androidx.recyclerview.widget.RecyclerView
import app.activitypost.social.ActivityPostSocialFragment
import app.resources.ViewIds
import com.lorvitia.formandroid.model.paging.Page
import com.google.gson.reflect.TypeToken
import com.lorvitia.formandroid.model.request.UserActivity
import com.lorvitia.formandroid.model.request.UserEditRequest
import com.lorvitia.formandroid.model.useractivitypost.UserActivityPost
import com.lorvitia.formandroid.util.repository.network.JsonHelper
import com.lorvitia.formandroid.util.repository.network.UserApiClient
import com.lorvitia.formandroid.util.repository.network.UserActivityApi
import com.lorvitia.formandroid.view.dashboard.DashboardActivity
import com.lorvitia.formandroid.view.dashboard.DashboardRootFragment
import com.lorvitia.formandroid.widget.MentionsEditTextID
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
 * A swim in the feed tab of the signed-in dashboard, against the backend stand-in: its like button
 * likes it (the server keeps the like, the card shows the count), and its comment button opens the
 * post's comments, where a typed comment is posted (the server keeps it, the list shows it).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = LaunchApplication::class)
class FeedPostLikeCommentTest {

    /**
     * Id of the first post on page 1 of the feed, read right after the swim is created; post()
     * fetches it again to read the server's like and comment counts.
     */
    private lateinit var postId: String

    @Before
    fun signInWithASwim() {
        Backend.signInNewSwimmer()
        UserActivityApi().createUserActivity(UserActivity(Backend.swimFit(meters = 1000), "UTC")).blockingGet()
        // The page is deserialized through a TypeToken because Gson cannot see the generic Page
        // type otherwise. Item 0 is taken as the swim just created, and an empty page fails here
        // with an index error.
        postId = JsonHelper().deserializeOrThrow<Page<UserActivityPost>>(UserActivityApi().getFeedPage("1", null).blockingGet(),
            object : TypeToken<Page<UserActivityPost>>() {}.type).data[0].id
    }

    /** The signed-in session is process-wide: the next test class starts signed out. */
    @After
    fun signOut() {
        Backend.signOut()
    }

    @Test
    fun aLikeAndACommentFromTheFeedReachTheServerAndShow() {
        // setup() runs the activity through create, start and resume. The idle that follows lets
        // queued main-looper work, such as the root fragment's transaction, finish before the
        // fragment is looked up by tag.
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
        idle()
        val root = dashboard.supportFragmentManager.findFragmentByTag(DashboardRootFragment.TAG) as DashboardRootFragment
        // Tab 1 shows the feed; its card appears only after the feed page has loaded, which card()
        // waits for.
        root.selectTab(1)
        idle()
        val card = card(dashboard)

        card.findViewById<View>(ViewIds.lottie_activityLikes).performClick()
        // The click alone proves nothing: the server count is polled until it reads 1, and only
        // then is the on-screen count checked.
        assertTrue(await { post().likesCount == 1 })
        // The row is looked up again instead of reusing card, so the check reads whichever row
        // shows the post after the like came back.
        assertEquals("1", card(dashboard).findViewById<TextView>(ViewIds.text_activityLikes).text.toString())

        card.findViewById<View>(ViewIds.image_feedActivity_comment).performClick()
        idle()
        // The comment button makes the social screen the current fragment; the comments page is
        // one of its child fragments, picked by type.
        assertTrue(dashboard.getCurrentFragment() is ActivityPostSocialFragment)
        val comments = (dashboard.getCurrentFragment() as ActivityPostSocialFragment).childFragmentManager.fragments
            .first { it is ActivityPostCommentsFragment }.requireView()
        comments.findViewById<MentionsEditTextID>(ViewIds.input_comments_commentBox).setText("Nice pace")
        comments.findViewById<View>(ViewIds.bttn_comments_postComment).performClick()
        // The list and box waits start only after the server holds the comment, so a failure there
        // points at the screen, not the request.
        assertTrue(await { post().commentsCount == 1 })
        // The comment goes into the list's rows and the box empties (the list's first load may bring it first).
        val list = comments.findViewById<RecyclerView>(ViewIds.recycler_comments_commentsList).adapter as ActivityCommentAdapter
        assertTrue(await { list.getComments().any { it?.content == "Nice pace" } })
        assertTrue(await { comments.findViewById<TextView>(ViewIds.input_comments_commentBox).text.isEmpty() })
    }

    @Test
    fun aMemberPickedWhileTypingACommentGoesInWholeWithASpaceAfterIt() {
        // The swimmer's own first and last name is set on the server before the dashboard opens,
        // so the prefix typed after the at sign matches a member in the tag list.
        UserApiClient().updateUser(UserEditRequest(firstName = "Mara", lastName = "Lind")).blockingAwait()
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
        idle()
        (dashboard.supportFragmentManager.findFragmentByTag(DashboardRootFragment.TAG) as DashboardRootFragment).selectTab(1)
        idle()
        // takeIf { it.isShown }!! throws when the button is hidden, so the click is only made on a
        // button a user could tap.
        card(dashboard).findViewById<View>(ViewIds.image_feedActivity_comment).takeIf { it.isShown }!!.performClick()
        idle()
        val comments = (dashboard.getCurrentFragment() as ActivityPostSocialFragment).childFragmentManager.fragments
            .first { it is ActivityPostCommentsFragment }.requireView()
        val box = comments.findViewById<MentionsEditTextID>(ViewIds.input_comments_commentBox)
        box.text.append("@Mar")
        val tags = comments.findViewById<RecyclerView>(ViewIds.recycler_comments_tagsList)
        // The tag list fills asynchronously; its first row being shown means at least one match
        // has arrived.
        assertTrue(await { tags.isShown && tags.getChildAt(0)?.isShown == true })
        tags.getChildAt(0).performClick()
        // The pick replaces the typed prefix with the whole name plus one trailing space, so the
        // text appended next starts a new word.
        assertEquals("@Mara Lind ", box.text.toString())
        box.text.append("fast")
        comments.findViewById<View>(ViewIds.bttn_comments_postComment).takeIf { it.isShown }!!.performClick()
        assertTrue(await { post().commentsCount == 1 })
    }

    /**
     * Polls until findCard returns a row, capturing it from inside the lambda with also. When the
     * time runs out, the assertion message names what was missing.
     */
    private fun card(dashboard: DashboardActivity): View {
        var card: View? = null
        assertTrue("the swim's card is not in the feed", await { findCard(dashboard.findViewById(android.R.id.content)).also { card = it } != null })
        return card!!
    }

    /** The server's answers come back on the main looper: it runs until [done] or 15 s pass. */
    private fun await(done: () -> Boolean): Boolean {
        // 150 polls with 100 ms sleeps between them give the limit. The looper is idled before
        // each check, so callbacks posted from network threads run first.
        repeat(150) {
            idle()
            if (done()) return true
            Thread.sleep(100)
        }
        return false
    }

    /** The feed row that holds the shown like button. */
    private fun findCard(view: View): View? {
        // Only a shown like button counts, so a row that is laid out but hidden does not match;
        // the result is null while none is shown.
        var row: View = view.findViewById<View>(ViewIds.lottie_activityLikes)?.takeIf { it.isShown } ?: return null
        // Climbs parents up to the view whose parent is the RecyclerView, giving the row the
        // adapter bound rather than the button's inner layout.
        while (row.parent !is RecyclerView) row = row.parent as View
        return row
    }

    /**
     * A blocking read of the post, deserialized straight into UserActivityPost; each call fetches
     * anew, so polling it in await sees server changes.
     */
    private fun post(): UserActivityPost = JsonHelper().deserializeOrThrow(
        UserActivityApi().getActivity(postId, false, false).blockingGet(), UserActivityPost::class.java)

    /**
     * Runs every task already due on the main looper.
     */
    private fun idle() = Shadows.shadowOf(Looper.getMainLooper()).idle()
}
