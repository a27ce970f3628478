/*
 * Turns single taps on RecyclerView rows into onItemClick callbacks that carry the tapped view and
 * its adapter position. The GestureDetector watches each intercepted event, and only when it
 * reports a completed single tap over a child does the listener fire and the event get consumed.
 */
package com.lorvitia.formandroid.view.dashboard.searchLocation

import android.content.Context
import android.view.GestureDetector
import android.view.GestureDetector.SimpleOnGestureListener
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class RecyclerItemClickListener(context: Context, private val listener: OnItemClickListener?) :
    RecyclerView.OnItemTouchListener {


    override fun onInterceptTouchEvent(rv: RecyclerView, motionEvent: MotionEvent): Boolean {
        val childView = rv.findChildViewUnder(motionEvent.x, motionEvent.y)
        // Returns true only if a child lies under the touch, a listener is set and the detector
        // reports the tap's up event. Every other event passes on to the rows untouched.
        return if (childView != null && listener != null && gestureDetector.onTouchEvent(motionEvent)) {
            listener.onItemClick(childView, rv.getChildAdapterPosition(childView))
            true
        } else {
            false
        }
    }


    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}


    override fun onTouchEvent(rv: RecyclerView, motionEvent: MotionEvent) {}

    interface OnItemClickListener {
        fun onItemClick(view: View, position: Int)
    }

    /**
     * Although it is declared after the methods, this initializer runs when the object is
     * constructed. Returning true from onSingleTapUp is what makes onTouchEvent report a tap.
     */
    private var gestureDetector: GestureDetector =
        (GestureDetector(context, object : SimpleOnGestureListener() {
            /**
             * Notified when a tap occurs with the up event.
             *
             */
            override fun onSingleTapUp(e: MotionEvent): Boolean {
                return true
            }
        }))
}
