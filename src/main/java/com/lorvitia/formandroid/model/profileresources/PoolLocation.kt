/*
 * Represents where a swim takes place, either a pool or open water. Instances are created only by
 * the lenient string lookup, and a list of labels is offered for display.
 */
package com.lorvitia.formandroid.model.profileresources

import androidx.annotation.StringDef
import com.google.gson.annotations.SerializedName
import java.util.Arrays
import java.util.Locale

class PoolLocation private constructor(var poolLocation: String?) {
    companion object {
        @SerializedName("pool")
        private const val POOL_SWIM = "Pool"

        @SerializedName("openwater")
        private const val OPEN_WATER_SWIM = "Open Water"

        /**
         * Both sides are lowercased with the default locale and stripped of spaces. So "Open
         * Water", "openwater" and "OPEN WATER" all map to the "Open Water" constant, and anything
         * else gives null.
         */
        fun getPoolLocationFromString(@DefaultPoolLocation poolLocationString: String): PoolLocation? {
            return when (poolLocationString.lowercase(Locale.getDefault()).replace(" ", "")) {
                OPEN_WATER_SWIM.lowercase(Locale.getDefault()).replace(" ", "") ->
                    PoolLocation(OPEN_WATER_SWIM)

                POOL_SWIM.lowercase(Locale.getDefault()).replace(" ", "") ->
                    PoolLocation(POOL_SWIM)

                else -> null
            }
        }

        /**
         * Open Water is listed before Pool.
         */
        val poolLocationList: List<String>
            get() = Arrays.asList(
                OPEN_WATER_SWIM,
                POOL_SWIM
            )
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        val location = other as PoolLocation
        return poolLocation == location.poolLocation
    }

    @StringDef(OPEN_WATER_SWIM, POOL_SWIM)
    @Retention(AnnotationRetention.SOURCE)
    private annotation class DefaultPoolLocation
}
