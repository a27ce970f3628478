/*
 * Translates touch streams on a view into four swipe callbacks. onTouch feeds each MotionEvent
 * into a GestureDetector. The inner listener classifies each fling by its dominant axis and then
 * calls the matching abstract or open callback on the outer instance. Subclasses must implement
 * the vertical swipes and may override the horizontal ones.
 */
package com.lorvitia.formandroid.util

import android.content.Context
import android.view.GestureDetector
import android.view.GestureDetector.SimpleOnGestureListener
import android.view.MotionEvent
import android.view.View
import android.view.View.OnTouchListener
import kotlin.math.abs

abstract class SwipeGestureListener(context: Context): OnTouchListener {
    private val gestureDetector = GestureDetector(context, GestureListener())

    abstract fun onSwipeUp()
    abstract fun onSwipeDown()
    /**
     * The horizontal callbacks default to doing nothing, so a subclass that only cares about
     * vertical swipes need not handle them.
     */
    open fun onSwipeRight() { }
    open fun onSwipeLeft() { }

    /**
     * Returns the detector's result. Because onDown claims the initial down event, the view keeps
     * receiving the rest of the gesture.
     */
    override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
        return gestureDetector.onTouchEvent(motionEvent)
    }

    private inner class GestureListener : SimpleOnGestureListener() {
        /**
         * Claiming the down event is required for the detector to go on to report a fling.
         */
        override fun onDown(e: MotionEvent): Boolean {
            return true
        }

        override fun onFling(event: MotionEvent?, event2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            try {
                // A missing start event is treated as coordinate 0, so the difference becomes the
                // end position itself.
                val diffY = event2.y - (event?.y ?: 0f)
                val diffX = event2.x - (event?.x ?: 0f)

                // The larger displacement picks the axis. For example, dx 150 and dy -80 at
                // velocityX 500 is horizontal and positive, so onSwipeRight runs. A tie goes to
                // the vertical branch.
                if (abs(diffX) > abs(diffY)) {
                    if (abs(diffX) > SWIPE_THRESHOLD && abs(velocityX) > SWIPE_VELOCITY_THRESHOLD) {
                        if (diffX > 0) {
                            onSwipeRight()
                        } else {
                            onSwipeLeft()
                        }
                    }
                } else {
                    if (abs(diffY) > SWIPE_THRESHOLD && abs(velocityY) > SWIPE_VELOCITY_THRESHOLD) {
                        // Screen y grows downward, so a positive diffY means a downward swipe.
                        if (diffY > 0) {
                            onSwipeDown()
                        } else {
                            onSwipeUp()
                        }
                    }
                }

            } catch (exception: Exception) {
                exception.printStackTrace()
            }

            // Returning false reports the fling as not consumed, even when a callback has run.
            return false
        }
    }

    companion object {
        /**
         * Both limits are raw values, pixels for distance and pixels per second for velocity, and
         * are not scaled by screen density.
         */
        private const val SWIPE_THRESHOLD = 100
        private const val SWIPE_VELOCITY_THRESHOLD = 100
    }
}
