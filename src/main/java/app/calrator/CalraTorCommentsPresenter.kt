/*
 * Declares what the comments screen asks of its presenter: paged comment loads, posting, deleting,
 * reporting, and the user search and lookup behind user tags.
 */
package app.calrator

import app.base.Presenter
import com.linkedin.android.spyglass.tokenization.QueryToken
import com.lorvitia.formandroid.database.CacheSource

/**
 * Presenter contract of the comments screen.
 */
interface CalraTorCommentsPresenter : Presenter {
    /**
     * With isRefresh true the stored commentable is replaced and paging restarts; loadMoreComments
     * does nothing until such a call.
     */
    fun loadComments(commentableId: String, commentableType: String, isRefresh: Boolean)

    fun loadMoreComments()

    fun onCommentsCountChanged(commentsCount: Int)

    fun postComment(markupText: String, commentableId: String, commentableType: String)

    fun deleteComment(commentId: String)

    fun reportComment(reportableType: String, commentId: String, reason: String)

    fun searchUsers(queryToken: QueryToken)

    fun getCompleteUser(userId: String, cachePolicy: CacheSource.CachePolicy,
                        expiryPeriod: CacheSource.ExpiryPeriod)
}
