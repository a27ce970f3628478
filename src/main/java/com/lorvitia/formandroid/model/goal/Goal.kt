package com.lorvitia.formandroid.model.goal

/**
 * goalValue may be null. isSet treats null, zero and negative values alike as unset.
 */
data class Goal(
    val goalType: String = "",
    val goalValue: Double? = 0.0,
    var progress: Double = 0.0
) {

    /**
     * Is the Goal set (has the user set a value)
     */
    fun isSet(): Boolean = goalValue != null && goalValue > 0

}
