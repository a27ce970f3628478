/*
 * A mutable plan rating with overall and difficulty scores plus a comment, each null until set.
 */
package com.lorvitia.formandroid.model.plans

data class PlanRating(
    var overallRating: Int? = null,
    var difficultyRating: Int? = null,
    var comment: String? = null
)
