package com.lorvitia.formandroid.widget

import android.content.Context
import android.util.AttributeSet
import com.airbnb.lottie.LottieAnimationView

class LikeLottieAnimationView(context: Context, attrs: AttributeSet) : LottieAnimationView(context, attrs) {

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // When the animation is running on attach, it stops at its final frame.
        if (isAnimating()) {
            cancelAnimation()
            setProgress(1f)
        }
    }
}
