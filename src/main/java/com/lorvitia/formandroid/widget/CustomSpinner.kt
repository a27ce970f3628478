package com.lorvitia.formandroid.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.Spinner
import androidx.appcompat.widget.AppCompatSpinner

/**
 * A spinner that tells its listener when its drop-down opens and when it closes again (the
 * window regains focus once the drop-down is gone).
 */
class CustomSpinner @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatSpinner(context, attrs) {

    interface SpinnerEventsListener {
        fun onSpinnerOpened(spinner: Spinner)
        fun onSpinnerClosed(spinner: Spinner)
    }

    private var listener: SpinnerEventsListener? = null
    private var isOpened = false

    fun setSpinnerEventsListener(listener: SpinnerEventsListener?) {
        this.listener = listener
    }

    override fun performClick(): Boolean {
        isOpened = true
        listener?.onSpinnerOpened(this)
        return super.performClick()
    }

    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        super.onWindowFocusChanged(hasWindowFocus)
        if (isOpened && hasWindowFocus) {
            isOpened = false
            listener?.onSpinnerClosed(this)
        }
    }
}
