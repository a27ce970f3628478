/*
 * Carries only the six home-tab checklist flags, each defaulting to false, with no id, user or
 * timestamp fields.
 */
package com.lorvitia.formandroid.model.user

data class HomeTabCheckListRequest(
    var hasActivatedGoggles: Boolean = false,
    var hasReviewedFitGuide: Boolean = false,
    var hasSharedFeedback: Boolean = false,
    var hasSyncedFirstSwim: Boolean = false,
    var hasViewedTutorial: Boolean = false,
    var hasDismissedChecklist: Boolean = false
)
