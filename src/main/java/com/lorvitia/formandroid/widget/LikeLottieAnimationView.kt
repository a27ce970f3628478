package com.lorvitia.formandroid.widget

import android.content.Context
import android.util.AttributeSet
import com.airbnb.lottie.LottieAnimationView

class LikeLottieAnimationView(context: Context, attrs: AttributeSet) : LottieAnimationView(context, attrs) {

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // When r() is true on attach, the view is set to its final frame.
        if (r()) {
            k()
            setProgress(1f)
        }
    }
}
