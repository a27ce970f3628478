package com.lorvitia.formandroid.model.useractivitypost

/**
 * An issue reported on a swim, posted to and listed from the swim's issues: one of the issue keys
 * (incorrectDistance, incorrectLengthTime, dataChanged, incorrectStrokeType, other) and an
 * optional comment.
 */
class UserActivityIssueReport(
    val issueType: String = "",
    val comment: String = "",
)
