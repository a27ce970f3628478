/*
 * Represents one of four pool lengths. Callers cannot construct one directly and obtain instances
 * only through the string lookup.
 */
package com.lorvitia.formandroid.model.profileresources

import androidx.annotation.StringDef
import com.google.gson.annotations.SerializedName
import java.util.Arrays

class PoolLength private constructor(var poolLength: String?) {
    companion object {
        @SerializedName("25m")
        private const val TWENTY_FIVE_M = "25m"

        @SerializedName("50m")
        private const val FIFTY_M = "50m"

        @SerializedName("75m")
        private const val SEVENTY_FIVE_M = "75m"

        @SerializedName("100m")
        private const val HUNDRED_M = "100m"

        /**
         * Strips spaces but keeps case, so "25 m" maps to "25m", while "25M" or an unlisted length
         * returns null.
         */
        fun getPoolLengthFromString(@DefaultPoolLength poolLengthString: String): PoolLength? {
            return when (poolLengthString.replace(" ", "")) {
                TWENTY_FIVE_M -> PoolLength(TWENTY_FIVE_M)

                FIFTY_M -> PoolLength(FIFTY_M)

                SEVENTY_FIVE_M -> PoolLength(SEVENTY_FIVE_M)

                HUNDRED_M -> PoolLength(HUNDRED_M)

                else -> null
            }
        }

        /**
         * Rebuilt on every access, ordered from shortest to longest.
         */
        val poolLengthList: List<String>
            get() = Arrays.asList(
                TWENTY_FIVE_M,
                FIFTY_M,
                SEVENTY_FIVE_M,
                HUNDRED_M
            )
    }

    /**
     * Compares only the stored length string.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        val length = other as PoolLength
        return poolLength == length.poolLength
    }

    @StringDef(TWENTY_FIVE_M, FIFTY_M, SEVENTY_FIVE_M, HUNDRED_M)
    @Retention(AnnotationRetention.SOURCE)
    private annotation class DefaultPoolLength
}
