/*
 * Carries five Double arrays of samples and overrides equality and hashing so the arrays compare
 * by content. The generated data-class members would compare arrays by reference instead.
 */
package com.lorvitia.formandroid.model.useractivitypost

data class Series(
    val time: Array<Double> = emptyArray(),
    val heartRate: Array<Double> = emptyArray(),
    val pace: Array<Double> = emptyArray(),
    val distance: Array<Double> = emptyArray(),
    val strokeRate: Array<Double> = emptyArray(),
) {
    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            // When other is null its class is null, so this check returns false before the cast
            // below.
            this::class.java != other?.javaClass -> false
            else -> {
                other as Series
                when {
                    // Arrays are compared in declaration order, and the first mismatch returns
                    // false. A new array field must be added both to this chain and to hashCode.
                    !time.contentEquals(other.time) -> false
                    !heartRate.contentEquals(other.heartRate) -> false
                    !pace.contentEquals(other.pace) -> false
                    !distance.contentEquals(other.distance) -> false
                    else -> strokeRate.contentEquals(other.strokeRate)
                }

            }
        }
    }

    override fun hashCode(): Int {
        // contentHashCode mirrors contentEquals, so two Series whose arrays hold the same values
        // always produce the same hash.
        var result = time.contentHashCode()
        result = 31 * result + heartRate.contentHashCode()
        result = 31 * result + pace.contentHashCode()
        result = 31 * result + distance.contentHashCode()
        result = 31 * result + strokeRate.contentHashCode()
        return result
    }
}
