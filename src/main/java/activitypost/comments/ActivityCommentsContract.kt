/*
 * Declares the calls the comments screen makes: loading comments and further pages, posting,
 * deleting and reporting a comment by activity and comment id, updating the count, and user search
 * for mentions from a query token.
 */
package activitypost.comments

import activityshare.ActivityListView
import com.linkedin.android.spyglass.tokenization.QueryToken

/**
 * Presenter contract of the comments page of a post.
 */
interface ActivityCommentsContract : ActivityListView {
    fun loadActivityComments(activityId: String)

    fun loadNextPage()

    fun postComment(comment: String, activityId: String)

    fun updateCommentsCount(count: Int)

    fun searchUsers(queryToken: QueryToken)

    fun deleteComment(activityId: String, commentId: String)

    fun reportComment(activityId: String, commentId: String, reason: String)
}
