package com.lorvitia.formandroid.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.absoluteValue
import kotlin.math.sign

/**
 * Layout to wrap a scrollable component inside a ViewPager2. Provided as a solution to the problem
 * where pages of ViewPager2 have nested scrollable elements that scroll in the same direction as
 * ViewPager2. The scrollable element needs to be the immediate child of this host.
 */
class NestedScrollableHost(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs) {
    private var touchSlop = 0
    private var x = 0f
    private var y = 0f

    private val child: View?
        get() = if (childCount > 0) getChildAt(0) else null

    private val parentViewPager: ViewPager2?
        get() {
            var v: View? = parent as? View
            while (v != null && v !is ViewPager2) {
                v = v.parent as? View
            }
            return v as? ViewPager2
        }

    private fun canChildScroll(orientation: Int, delta: Float): Boolean {
        // A finger moving toward positive coordinates scrolls content the other way, hence the
        // negated sign.
        val direction = -delta.sign.toInt()
        return when (orientation) {
            // 0 and 1 are ViewPager2's horizontal and vertical orientation values.
            0 -> child?.canScrollHorizontally(direction) ?: false
            1 -> child?.canScrollVertically(direction) ?: false
            else -> throw IllegalArgumentException()
        }
    }

    private fun handleInterceptTouchEvent(ev: MotionEvent) {
        // Without a ViewPager2 ancestor the host leaves touch handling alone.
        val orientation = parentViewPager?.orientation ?: return

        // Early return if child can't scroll in same direction as parent
        if (!canChildScroll(orientation, -1f) && !canChildScroll(orientation, 1f)) {
            return
        }

        if (ev.action == MotionEvent.ACTION_DOWN) {
            x = ev.x
            y = ev.y
            // On touch down, the host claims the gesture so the pager cannot take it before its
            // direction is known.
            parent.requestDisallowInterceptTouchEvent(true)
            return
        }

        if (ev.action == MotionEvent.ACTION_MOVE) {
            val dx = ev.x - x
            val dy = ev.y - y
            val isVpHorizontal = orientation == 0

            // assuming ViewPager2 touch-slop is 2x touch-slop of child
            val scaledDx = dx.absoluteValue * if (isVpHorizontal) 0.5f else 1f
            val scaledDy = dy.absoluteValue * if (isVpHorizontal) 1f else 0.5f

            // Example: horizontal pager, slop 16, dx 30 and dy 10 scale to 15 and 10, so nothing
            // changes yet. At dx 40, 20 exceeds the slop and the move is treated as parallel.
            if (scaledDx > touchSlop || scaledDy > touchSlop) {
                if (isVpHorizontal == (scaledDy > scaledDx)) {
                    // Gesture is perpendicular, hand over to ViewPager
                    parent.requestDisallowInterceptTouchEvent(false)
                } else {
                    // Gesture is parallel, intercept event if child can scroll
                    if (canChildScroll(orientation, if (isVpHorizontal) dx else dy)) {
                        parent.requestDisallowInterceptTouchEvent(true)
                    } else {
                        parent.requestDisallowInterceptTouchEvent(false)
                    }
                }
            }
        }
    }

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        handleInterceptTouchEvent(e)
        // The host never intercepts for itself. It only steers the parent through
        // requestDisallowInterceptTouchEvent.
        return super.onInterceptTouchEvent(e)
    }

    init {
        touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    }
}
