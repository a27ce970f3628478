/*
 * Comment operations against the API: listing by commentable target or by workout, posting,
 * deleting and reporting. Each public method assembles query pairs or a JSON body, then defers the
 * blocking ApiClient call with Single or Completable fromCallable so the call runs on
 * subscription. List and post calls emit the raw response string for the caller to parse. Delete
 * and report expose only success or failure.
 */
package com.lorvitia.formandroid.util.repository.network

import android.util.Pair
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

class CommentService : ApiClient() {

    // Sends a DELETE for the comment with the given id
    private fun doDeleteComment(commentService: CommentService, commentId: String): Any {
        // The id is appended after a slash, so an empty id yields commentsPath followed by a bare
        // trailing slash.
        return commentService.deleteJson("",
            host + ApiEndpoints.commentsPath() + "/" + commentId)
    }

    fun deleteComment(commentId: String): Completable {
        return Completable.fromCallable{ doDeleteComment(this, commentId)}
    }

    private fun doListComments(commentService: CommentService, endpoint: String, queries: ArrayList<Pair<String, String>>): String {
        return commentService.getWithAuth(endpoint, queries)
    }

    fun listComments(limit: String, commentableId: String, commentableType: String, nextCursor: String?): Single<String> {
        val queries = ArrayList<Pair<String, String>>()
        queries.add(Pair("commentableType", commentableType))
        queries.add(Pair("commentableId", commentableId))
        queries.add(Pair("limit", limit))
        // The cursor is omitted when null or empty. Passing nextCursor as a String compiles
        // because isNullOrEmpty's contract smart-casts it to non-null in the false branch.
        if (!nextCursor.isNullOrEmpty()) queries.add(Pair("nextCursor", nextCursor))
        // The endpoint string is computed when listComments is called, not when the Single is
        // subscribed.
        val endpoint = host + ApiEndpoints.commentsPath()
        return Single.fromCallable { doListComments(this, endpoint, queries) }
    }

    private fun doListWorkoutComments(commentService: CommentService, endpoint: String, queries: ArrayList<Pair<String, String>>): String {
        return commentService.getWithAuth(endpoint, queries)
    }

    fun listWorkoutComments(limit: String, workoutId: String, nextCursor: String?): Single<String> {
        val queries = ArrayList<Pair<String, String>>()
        queries.add(Pair("limit", limit))
        if (!nextCursor.isNullOrEmpty()) queries.add(Pair("nextCursor", nextCursor))
        // The workout id is concatenated directly after workoutsPath with no separator added, so
        // the URL relies on that path ending in one. For example, a path ending in a slash plus id
        // "42" gives ".../42/" followed by the comments segment.
        val endpoint = host + ApiEndpoints.workoutsPath() + workoutId + "/" + ApiEndpoints.workoutCommentsPath()
        return Single.fromCallable { doListWorkoutComments(this, endpoint, queries) }
    }

    private fun doReportComment(commentService: CommentService, reportBodyJson: String): Any {
        return commentService.postJsonWithAuth(reportBodyJson, host + ApiEndpoints.reportPath())
    }

    fun reportComment(reportableType: String, commentId: String, reason: String): Completable {
        // The report body is built before the Completable exists, so any exception from JsonHelper
        // is thrown by reportComment itself rather than emitted as an error.
        val reportBodyJson = JsonHelper.commentReportJson(reportableType, commentId, reason)
        return Completable.fromCallable { doReportComment(this, reportBodyJson) }
    }

    /**
     * The parameter order here differs from postComment, which reorders its arguments when it
     * calls this helper.
     */
    private fun doPostComment(commentableType: String, commentableId: String, content: String, commentService: CommentService): String {
        return commentService.postJsonWithAuth(
            JsonHelper.commentJson(commentableType, commentableId, content),
            host + ApiEndpoints.commentsPath())
    }

    fun postComment(content: String, commentableId: String, commentableType: String): Single<String> {
        // Unlike reportComment, the body is built inside doPostComment, so serialization happens
        // on subscription.
        return Single.fromCallable{ doPostComment(commentableType, commentableId, content, this)}
    }
}
