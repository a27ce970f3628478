package com.lorvitia.formandroid.view.dashboard.searchLocation

import android.app.Application
import android.content.Context
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Picking a place suggestion: a tap on a row of the suggestion list reports that row's adapter
 * position, and a drag reports nothing.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RecyclerItemClickListenerTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    private val taps = mutableListOf<Int>()
    private val listener = RecyclerItemClickListener(context, object : RecyclerItemClickListener.OnItemClickListener {
        override fun onItemClick(view: View, position: Int) {
            taps.add(position)
        }
    })

    /** Five rows of 100 px in a 500 px list. */
    private fun suggestionList(): RecyclerView {
        val list = RecyclerView(context)
        list.layoutManager = LinearLayoutManager(context)
        list.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                object : RecyclerView.ViewHolder(TextView(parent.context).apply {
                    layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100)
                }) {}

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                (holder.itemView as TextView).text = "place $position"
            }

            override fun getItemCount() = 5
        }
        val spec = View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY)
        list.measure(spec, spec)
        list.layout(0, 0, 500, 500)
        return list
    }

    private fun event(action: Int, y: Float, time: Long): MotionEvent =
        MotionEvent.obtain(time, time, action, 50f, y, 0)

    @Test
    fun tapOnRowReportsItsAdapterPosition_dragReportsNothing() {
        val list = suggestionList()
        val start = SystemClock.uptimeMillis()

        assertFalse(listener.onInterceptTouchEvent(list, event(MotionEvent.ACTION_DOWN, 250f, start)))
        assertTrue(listener.onInterceptTouchEvent(list, event(MotionEvent.ACTION_UP, 250f, start + 50)))
        assertEquals(listOf(2), taps)

        listener.onInterceptTouchEvent(list, event(MotionEvent.ACTION_DOWN, 50f, start + 1000))
        listener.onInterceptTouchEvent(list, event(MotionEvent.ACTION_MOVE, 450f, start + 1050))
        assertFalse(listener.onInterceptTouchEvent(list, event(MotionEvent.ACTION_UP, 450f, start + 1100)))
        assertEquals(listOf(2), taps)
    }
}
