/*
 * Holds two optional integer ratings and an optional comment, all mutable, and compares ratings by
 * value.
 */
package com.lorvitia.formandroid.model.useractivitypost

data class UserActivityWorkoutRating(
    var overallRating: Int? = null,
    var difficultyRating: Int? = null,
    var comment: String? = null
) {

    /**
     * True only when both ratings and the comment match, with null matching null; the generated
     * hashCode uses the same three fields, so equal ratings hash alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other === null || other !is UserActivityWorkoutRating) {
            return false
        }

        return overallRating == other.overallRating &&
                difficultyRating == other.difficultyRating &&
                comment == other.comment
    }
}
