/*
 * Caps OTA progress at 100 and truncates, so 99.7 becomes 99.
 */
package app.goggles

import io.reactivex.rxjava3.functions.Function as Mapper
import kotlin.math.min

internal object PercentConverter : Mapper<Double, Int> {
    fun convert(percent: Double) = min(percent, 100.0).toInt()

    override fun apply(p1: Double) = convert(p1)
}
