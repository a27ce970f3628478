/*
 * Holds a zone number and its maximum BPM, both defaulting to 0. Equality, hashing and text are
 * written out by hand over just these two fields.
 */
package com.lorvitia.formandroid.model.user

data class Zones(val zoneNumber: Int = 0,
                 val maxBPM: Int = 0
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Zones) return false

        if (zoneNumber != other.zoneNumber) return false
        if (maxBPM != other.maxBPM) return false

        return true
    }

    /**
     * Combines both fields with the multiplier 31, so zones that are equal always hash alike.
     */
    override fun hashCode(): Int {
        var result = zoneNumber.hashCode()
        result = 31 * result + maxBPM.hashCode()
        return result
    }

    override fun toString(): String {
        return "Zones(zoneNumber=$zoneNumber, maxBPM=$maxBPM)"
    }
}
