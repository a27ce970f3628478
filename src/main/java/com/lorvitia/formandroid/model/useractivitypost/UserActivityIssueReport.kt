package com.lorvitia.formandroid.model.useractivitypost

/**
 * A problem the user reports on an activity: one of the issue keys (incorrectDistance,
 * incorrectLengthTime, dataChanged, incorrectStrokeType, other) and an optional comment.
 */
class UserActivityIssueReport(
    val issueType: String = "",
    val comment: String = "",
)
