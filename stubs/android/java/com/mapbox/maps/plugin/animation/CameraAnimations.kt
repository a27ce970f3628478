/*
 * Stand-in for Mapbox Maps SDK v10's camera animation plugin (map renderer stand-in, see
 * com/mapbox/maps/MapView.kt): moves the camera and runs an Android animator of the given length,
 * so the app's animator listener is called at its start and end.
 */
package com.mapbox.maps.plugin.animation

import android.animation.Animator
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.MapboxMap

class MapAnimationOptions private constructor(val duration: Long, val animatorListener: Animator.AnimatorListener?) {
    class Builder {
        private var duration = DEFAULT_DURATION
        private var animatorListener: Animator.AnimatorListener? = null
        fun duration(duration: Long) = apply { this.duration = duration }
        fun animatorListener(listener: Animator.AnimatorListener) = apply { animatorListener = listener }
        fun build() = MapAnimationOptions(duration, animatorListener)
    }

    private companion object {
        const val DEFAULT_DURATION = 300L
    }
}

fun MapboxMap.easeTo(cameraOptions: CameraOptions, animationOptions: MapAnimationOptions? = null) {
    val options = animationOptions ?: MapAnimationOptions.Builder().build()
    animateCamera(cameraOptions, options.duration, options.animatorListener)
}

fun MapboxMap.flyTo(cameraOptions: CameraOptions, animationOptions: MapAnimationOptions? = null) {
    val options = animationOptions ?: MapAnimationOptions.Builder().build()
    animateCamera(cameraOptions, options.duration, options.animatorListener)
}
