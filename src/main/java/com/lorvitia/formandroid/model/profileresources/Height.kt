/*
 * Validates heights and converts them between centimetres and feet and inches. Text input is
 * parsed into centimetres, with unparseable numbers becoming 0.0, which the metric range check
 * then rejects.
 */
package com.lorvitia.formandroid.model.profileresources

import android.util.Pair
import com.lorvitia.formandroid.util.DensityUtils.Companion.round
import kotlin.math.floor
import kotlin.math.round

object Height {
    private const val minFt = 2
    private const val maxFt = 9
    private const val minCmHeight = 60
    private const val maxCmHeight = 274

    /**
     * Inches must lie in 0..11, and the total must lie between 24 and 108 inches inclusive. So
     * 9'0" passes and 9'1" fails.
     */
    fun invalidImperialHeight(ft: Int, inches: Int): Boolean {
        if (inches < 0 || inches >= 12) return true
        val totalInches = (ft * 12) + inches
        return totalInches < minFt * 12 || totalInches > maxFt * 12
    }

    /**
     * Bounds are inclusive, so 60 and 274 are both valid.
     */
    fun invalidMetricHeight(height: Double): Boolean {
        return height < minCmHeight || height > maxCmHeight
    }

    /**
     * Imperial text is expected as feet, an apostrophe, inches and a double quote, for example
     * "5'11\"", which gives 180.34 cm.
     */
    fun metricHeight(heightString: String, isMetric: Boolean): Double {
        return try {
            if (isMetric) {
                heightString.trim().toDouble()
            } else {
                val ft = heightString.trim()
                    .substringBefore("'").toInt()
                val inches = heightString.trim()
                    .substringAfter("'").substringBefore("\"").toInt()

                ftToCm(ft, inches)
            }
        } catch (e: NumberFormatException) {
            0.0
        }
    }

    /**
     * The total is first computed in inches: 5 ft 11 in is 71 in, and 71 × 2.54 = 180.34.
     */
    fun ftToCm(ft: Int, inch: Int): Double {
        return ((ft * 12 + inch) * 2.54).round(4)
    }

    fun cmToFtInch(cm: Double): Pair<Double, Double> {
        // Uses kotlin.math.round, which rounds a half to the even neighbour. For example, 180 cm /
        // 2.54 ≈ 70.87 rounds to 71 inches, giving 5 ft and 11 in.
        val inches = round(cm / 2.54)

        val ft = floor(inches / 12)
        val remInches = inches - (ft * 12)

        return Pair(ft, remInches)
    }

}
