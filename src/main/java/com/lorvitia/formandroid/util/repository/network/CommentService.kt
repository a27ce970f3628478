package com.lorvitia.formandroid.util.repository.network

import android.util.Pair
import on.a_2
import on.m_2

class CommentService : ApiClient() {

    // Sends a DELETE for the comment with the given id
    private fun doFetchComment(commentService: CommentService, commentId: String): Any {
        return commentService.deleteJson("",
            Config.hostPrefix + ApiEndpoints.commentsPath() + "/" + commentId)
    }

    fun fetchComment(commentId: String): a_2<Any> {
        return a_2.g{ doFetchComment(this, commentId)}
    }

    private fun doListComments(commentService: CommentService, endpoint: String, queries: ArrayList<Pair<String, String>>): String {
        return commentService.authBearerGetRequest(endpoint, queries)
    }

    /**
     * limit is passed as a string and sent as-is, with no range check here.
     */
    fun listComments(limit: String, commentableId: String, commentableType: String, nextCursor: String?): m_2<String> {
        val queries = ArrayList<Pair<String, String>>()
        queries.add(Pair("commentableType", commentableType))
        queries.add(Pair("commentableId", commentableId))
        queries.add(Pair("limit", limit))
        // The first page sends no cursor. A null or empty nextCursor leaves the parameter out
        // rather than sending an empty value.
        if (!nextCursor.isNullOrEmpty()) queries.add(Pair("nextCursor", nextCursor))
        val endpoint = Config.hostPrefix + ApiEndpoints.commentsPath()
        return m_2.n { doListComments(this, endpoint, queries) }
    }

    private fun doListWorkoutComments(commentService: CommentService, endpoint: String, queries: ArrayList<Pair<String, String>>): String {
        return commentService.authBearerGetRequest(endpoint, queries)
    }

    fun listWorkoutComments(limit: String, workoutId: String, nextCursor: String?): m_2<String> {
        val queries = ArrayList<Pair<String, String>>()
        queries.add(Pair("limit", limit))
        if (!nextCursor.isNullOrEmpty()) queries.add(Pair("nextCursor", nextCursor))
        // No separator is added before workoutId, so workoutsPath() must already end with one. For
        // example, "w/" with id "42" gives "w/42/" followed by the comments path.
        val endpoint = Config.hostPrefix + ApiEndpoints.workoutsPath() + workoutId + "/" + ApiEndpoints.workoutCommentsPath()
        return m_2.n { doListWorkoutComments(this, endpoint, queries) }
    }

    private fun doReportComment(commentService: CommentService, reportBodyJson: String): Any {
        return commentService.authBearerPostRequest(reportBodyJson, Config.hostPrefix + ApiEndpoints.reportPath())
    }

    fun reportComment(reportableType: String, commentId: String, reason: String): a_2<Any> {
        // The body is encoded before the block, so an encoding failure comes from reportComment()
        // itself.
        val reportBodyJson = JsonCodec.requestBodies.reportBody(reportableType, commentId, reason)
        return a_2.g { doReportComment(this, reportBodyJson) }
    }

    private fun doPostComment(commentableType: String, commentableId: String, content: String, commentService: CommentService): String {
        // Unlike reportComment, this body is built inside the block.
        return commentService.authBearerPostRequest(
            JsonCodec.requestBodies.commentBody(commentableType, commentableId, content),
            Config.hostPrefix + ApiEndpoints.commentsPath())
    }

    fun postComment(content: String, commentableId: String, commentableType: String): m_2<String> {
        return m_2.n{ doPostComment(commentableType, commentableId, content, this)}
    }
}
