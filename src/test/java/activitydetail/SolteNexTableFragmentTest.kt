/*
 * Drives the sets table the way a user reaches it. Each test puts a post into
 * UserActivityPostCache, sets the table setting to SETS, and calls onScoreByLengthClicked on the
 * dashboard, which opens SolteNexTableFragment. The cache is cleared first, so only the test's own
 * post is found. The main looper is idled after each action so that fragment transactions and
 * touches finish before any assertion. The first test checks the set rows and that a tap expands a
 * set; the second checks how the cumulative time is formatted.
 */
package activitydetail

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import com.lorvitia.formandroid.model.useractivitypost.ActivityPostStats
import com.lorvitia.formandroid.model.useractivitypost.UserActivityPost
import com.lorvitia.formandroid.model.useractivitypost.UserActivitySet
import com.lorvitia.formandroid.model.useractivitypost.interval.Interval
import com.lorvitia.formandroid.model.useractivitypost.stats.DurationStats
import com.lorvitia.formandroid.util.UserActivityPostCache
import com.lorvitia.formandroid.util.managers.UserPreferences
import com.lorvitia.formandroid.view.dashboard.DashboardActivity
import com.lorvitia.formandroid.view.dashboard.workouts.WorkoutScreens
import java.time.Instant
import launch.Backend
import launch.LaunchApplication
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A swim's sets table, opened from the dashboard as a smart coach score does. */
@RunWith(RobolectricTestRunner::class)
@Config(application = LaunchApplication::class)
class SolteNexTableFragmentTest {

    @Before
    fun backend() {
        // Runs before each test so the app's network calls go to the backend that Backend sets up.
        Backend.pointAppAtIt()
    }

    /**
     * The intervals differ only in id and start second; all their stats are empty.
     */
    private fun interval(id: String, start: Long) =
        Interval(id, "freestyle", Instant.ofEpochSecond(start), ActivityPostStats(), arrayOf(), arrayOf(), false, 2)

    @Test
    fun setsTableListsTheSetsAndATapOnASetShowsItsIntervals() {
        val post = UserActivityPost.invalidActivity().apply {
            id = "swim-1"
            // Two sets: the first holds two intervals and the second holds one, so expanding the
            // first set adds exactly two rows.
            userActivitySets = arrayOf(
                UserActivitySet("freestyle", 50.0, 4, intervals = arrayOf(interval("i1", 0), interval("i2", 60))),
                UserActivitySet("backstroke", 50.0, 2, intervals = arrayOf(interval("i3", 120))),
            )
        }
        UserActivityPostCache.releaseAll()
        UserActivityPostCache.putPost(post)
        UserPreferences.getInstance().putString("userActivityTableSetting", "SETS")

        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
        dashboard.onScoreByLengthClicked("Form score", "normalizedSwimdexAvg")
        shadowOf(Looper.getMainLooper()).idle()

        val table = dashboard.supportFragmentManager.fragments.filterIsInstance<SolteNexTableFragment>().single()
        val rowHeaders = table.setsTableView.rowHeaderRecyclerView.adapter!!
        // Before any tap, only the two set headers are rows.
        assertEquals(2, rowHeaders.itemCount)

        // a tap on the first set's row header
        val rows = table.setsTableView.rowHeaderRecyclerView
        val set = rows.getChildAt(0)
        // The touch point is the centre of the first header row's view.
        val x = set.left + set.width / 2f
        val y = set.top + set.height / 2f
        val down = SystemClock.uptimeMillis()
        rows.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0))
        // A down followed by an up 50 ms later at the same point is read as a tap.
        rows.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0))
        shadowOf(Looper.getMainLooper()).idle()
        // The 2 set rows plus the first set's 2 interval rows give 4. The expanded map holds only
        // position 0.
        assertEquals(4, rowHeaders.itemCount)
        assertEquals(listOf(0), table.expandedChildren.keys.toList())
    }

    @Test
    fun aSetEndingPastTheHourShowsItsCumulativeTimeWithTheMinuteCarried() {
        val post = UserActivityPost.invalidActivity().apply {
            id = "swim-2"
            // 3659.6 s is 1 h 0 min 59.6 s. Rounded, the 60 seconds carry into the minute, so the
            // table must show 1:01:00 and not 1:00:60.
            userActivitySets = arrayOf(UserActivitySet("freestyle", 50.0, 4, intervals = arrayOf(interval("i1", 0)),
                stats = ActivityPostStats(duration = DurationStats(cumulative = 3659.6))))
        }
        UserActivityPostCache.releaseAll()
        UserActivityPostCache.putPost(post)
        UserPreferences.getInstance().putString("userActivityTableSetting", "SETS")
        // Turns on the cumulative time column, so its text is among the texts the table shows.
        UserPreferences.getInstance().putString("swimDetailsColumnConfig", "cumulativeTime")

        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
        dashboard.onScoreByLengthClicked("Form score", "normalizedSwimdexAvg")
        shadowOf(Looper.getMainLooper()).idle()

        val table = dashboard.supportFragmentManager.fragments.filterIsInstance<SolteNexTableFragment>().single()
        val shown = WorkoutScreens.texts(table.setsTableView)
        // If the assertion fails, its message lists every text that was shown.
        assertTrue(shown.toString(), "1:01:00" in shown)
    }
}
