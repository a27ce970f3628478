package com.lorvitia.formandroid.model.useractivitypost

/**
<<<<<<< HEAD
 * A problem the user reports on an activity: one of the issue keys (incorrectDistance,
 * incorrectLengthTime, dataChanged, incorrectStrokeType, other) and an optional comment.
 */
class UserActivityIssueReport(
    val issueType: String = "",
    val comment: String = "",
)
=======
 * An issue reported on a swim: posted to, and listed from, the swim's issues. No caller reads or
 * sets a field of it yet.
 */
class UserActivityIssueReport
>>>>>>> main
