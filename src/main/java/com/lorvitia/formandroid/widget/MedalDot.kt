package com.lorvitia.formandroid.widget

import android.graphics.Paint

/**
 * A dot between a start and an end angle, drawn with the given paint.
 */

data class MedalDot(
    val startAngle: Float,
    val endAngle: Float,
    var dotPaint: Paint
)
