/*
 * Validates body weight and converts it between kilograms and pounds, parsing user text into
 * kilograms.
 */
package com.lorvitia.formandroid.model.profileresources

import com.lorvitia.formandroid.util.DensityUtils.Companion.round

object Weight {
    /**
     * Each unit has its own inclusive range: 13–363 kg and 29–800 lb.
     */
    private const val minKgWeight = 13
    private const val maxKgWeight = 363
    private const val minLbsWeight = 29
    private const val maxLbsWeight = 800

    fun kgToLbs(kg: Double): Double {
        return (kg * 2.20462).round(2)
    }

    fun lbsToKg(lbs: Double): Double {
        return (lbs / 2.20462).round(2)
    }

    fun invalidWeight(weight: Double, isMetric: Boolean): Boolean {
        return if (isMetric) {
            weight < minKgWeight || weight > maxKgWeight
        } else {
            weight < minLbsWeight || weight > maxLbsWeight
        }
    }

    /**
     * The parsed number is read in the unit that isMetric names. Unparseable text returns 0.0 at
     * once, which invalidWeight rejects in either unit. Otherwise pounds are converted, so 200 lb
     * gives about 90.72 kg.
     */
    fun metricWeight(weightString: String, isMetric: Boolean): Double {
        val kgWeight = try {
            weightString.trim().toDouble()
        } catch (e: NumberFormatException) {
            return 0.0
        }

        return if (isMetric) kgWeight
        else lbsToKg(kgWeight)
    }
}
