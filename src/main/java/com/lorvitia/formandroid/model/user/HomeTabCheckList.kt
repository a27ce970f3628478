/*
 * Holds a user's home-tab checklist flags together with record metadata (id, userId and two
 * timestamps). It can turn itself into a request object that carries only the six flags. isValid
 * treats the record as present once any of id or the timestamps is set.
 */
package com.lorvitia.formandroid.model.user

import java.time.Instant

data class HomeTabCheckList(

    var createdAt: Instant? = null,
    var hasActivatedGoggles: Boolean = false,
    var hasReviewedFitGuide: Boolean = false,
    var hasSharedFeedback: Boolean = false,
    var hasSyncedFirstSwim: Boolean = false,
    var hasViewedTutorial: Boolean = false,
    var hasDismissedChecklist: Boolean = false,
    var id: Int? = null,
    var updatedAt: String? = null,
    var userId: String? = null

) {
    /////////////////////////////////////////////////////////////////////////////////////////
    // public functions
    /////////////////////////////////////////////////////////////////////////////////////////
    // convert homeTabCheckList to HomeTabCheckListRequest
    fun getHomeTabCheckListRequest(): HomeTabCheckListRequest {
        // Copies only the six Boolean flags, so id, userId, createdAt and updatedAt are left out
        // of the request.
        return HomeTabCheckListRequest(
            hasActivatedGoggles = hasActivatedGoggles,
            hasReviewedFitGuide = hasReviewedFitGuide,
            hasSharedFeedback = hasSharedFeedback,
            hasSyncedFirstSwim = hasSyncedFirstSwim,
            hasViewedTutorial = hasViewedTutorial,
            hasDismissedChecklist = hasDismissedChecklist
        )
    }

    fun isValid() :Boolean {
        // True when at least one of id, createdAt or updatedAt is non-null. A default-constructed
        // instance, with all three null, is not valid, and userId plays no part in the check.
        return (this.id != null || this.createdAt != null || this.updatedAt != null)
    }
}
