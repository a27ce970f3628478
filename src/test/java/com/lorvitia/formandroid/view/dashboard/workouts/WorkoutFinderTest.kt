/*
 * Each test signs in a new swimmer first and signs out after. It opens the dashboard's workouts
 * tab and scrolls the tile list to its end until the finder card shows whole, then taps it. It
 * then checks that the finder's first non-empty list holds one workout and not another. Every wait
 * polls through WorkoutScreens.waitFor, which idles the main looper between tries.
 */
package com.lorvitia.formandroid.view.dashboard.workouts

import android.graphics.Rect
import androidx.recyclerview.widget.RecyclerView
import app.resources.ViewIds
import com.lorvitia.formandroid.adapter.workouts.WorkoutsRecyclerAdapter
import dornetec.DorneTecFragment
import launch.LaunchApplication
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The workouts tab's workout finder tile, against the backend stand-in: the finder lists the
 * server's workouts of its chosen distance (short, up to 1,500 m, the first time).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = LaunchApplication::class)
class WorkoutFinderTest {

    @Before
    fun signIn() = WorkoutScreens.signIn()

    @After
    fun signOut() = WorkoutScreens.signOut()

    @Test
    fun theFinderListsTheWorkoutsOfTheChosenDistance() {
        val (dashboard, tab) = WorkoutScreens.openWorkoutsTab()
        val tiles = tab.requireView().findViewById<RecyclerView>(ViewIds.recycler_workouts_list)
        // The last tile, scrolled to, shows whole above the tab bar.
        WorkoutScreens.waitFor("the workout finder tile, the last one, whole on the screen") {
            // This runs again on each poll, because the tile count can grow between tries. With 7
            // tiles it scrolls to position 6. With no adapter, (1) - 1 gives position 0.
            tiles.scrollToPosition((tiles.adapter?.itemCount ?: 1) - 1)
            WorkoutScreens.idle()
            // getGlobalVisibleRect fills the rect with the card's visible part. The card counts as
            // whole only when that part's height equals the card's height.
            WorkoutScreens.holders(tiles).filterIsInstance<WorkoutsRecyclerAdapter.DorneTecViewHolder>().firstOrNull()?.cardDorneTec
                ?.takeIf { card -> card.isShown && Rect().let { card.getGlobalVisibleRect(it) && it.height() == card.height } }
        }.performClick()
        val finder = WorkoutScreens.waitFor("the finder") { dashboard.getCurrentFragment() as? DorneTecFragment }
        val list = WorkoutScreens.waitFor("the finder's list") {
            // The wait takes the first RecyclerView that has rows, so a list that is still empty
            // is passed over and the poll repeats.
            WorkoutScreens.views(finder.requireView()).filterIsInstance<RecyclerView>().firstOrNull { (it.adapter?.itemCount ?: 0) > 0 }
        }

        WorkoutScreens.waitFor("a short workout") { WorkoutScreens.rowWithText(list, "Kick focus") }
        // rowWithText scrolls through every adapter position before it returns null, so this
        // checks the whole list and not only the rows on screen.
        assertEquals(null, WorkoutScreens.rowWithText(list, "Long steady swim"))
    }
}
