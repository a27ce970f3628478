package com.lorvitia.formandroid.widget

import android.content.Context
import android.util.AttributeSet
import com.github.mikephil.charting.charts.CombinedChart

/**
 * The combined line and scatter chart inside FormTrendChart; FormTrendChart configures it.
 */
class FormChart @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    CombinedChart(context, attrs)
