/*
 * Holds a sport name as a Serializable value, with a lookup that recognises only swimming.
 */
package com.lorvitia.formandroid.model.profileresources

import androidx.annotation.StringDef
import java.io.Serializable

class Sport(var sport: String?) : Serializable {
    companion object {
        const val SWIMMING = "swimming"

        /**
         * Matching is exact and case-sensitive, so "Swimming" returns null.
         */
        fun getSportFromString(@SportType sportString: String): Sport? {
            return when (sportString) {
                SWIMMING -> Sport(SWIMMING)
                else -> null
            }
        }
    }

    /**
     * Compares the sport strings, so two instances that both hold null are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other == null || javaClass != other.javaClass) {
            return false
        }

        val otherSport = other as Sport
        return sport == otherSport.sport
    }

    @StringDef(SWIMMING)
    @Retention(AnnotationRetention.SOURCE)
    private annotation class SportType
}
