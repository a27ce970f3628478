/*
 * Opens a cached swim's details through the dashboard and calls the details fragment's share
 * handler directly. It then checks that a ShareBottomSheet is in the fragment's child manager with
 * its dialog showing. The cache is cleared first, so the details open only this post.
 */
package activityshare

import android.os.Looper
import com.lorvitia.formandroid.model.useractivitypost.UserActivityPost
import com.lorvitia.formandroid.util.UserActivityPostCache
import com.lorvitia.formandroid.view.dashboard.DashboardActivity
import com.lorvitia.formandroid.view.dashboard.feed.activitypost.activitypostdetails.ActivityPostDetailsFragment
import launch.Backend
import launch.LaunchApplication
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Sharing a swim from its details: the share button opens the share sheet with its targets. */
@RunWith(RobolectricTestRunner::class)
@Config(application = LaunchApplication::class)
class ShareBottomSheetTest {

    @Before
    fun backend() {
        // Points the app's network calls at the backend before each test.
        Backend.pointAppAtIt()
    }

    @Test
    fun shareOnASwimOpensTheShareSheet() {
        val post = UserActivityPost.invalidActivity().apply { id = "swim-1"; name = "Morning swim" }
        UserActivityPostCache.releaseAll()
        UserActivityPostCache.putPost(post)

        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
        dashboard.openActivityDetail(post, "feed")
        // Idling commits the details fragment's transaction, so single() finds exactly one.
        shadowOf(Looper.getMainLooper()).idle()
        val details = dashboard.supportFragmentManager.fragments.filterIsInstance<ActivityPostDetailsFragment>().single()

        // what the post's share button calls
        details.onShareClicked(post)
        // The sheet is added in a transaction; idling commits it before the lookup.
        shadowOf(Looper.getMainLooper()).idle()

        val sheet = details.childFragmentManager.fragments.filterIsInstance<ShareBottomSheet>().single()
        assertTrue(sheet.dialog!!.isShowing)
    }
}
