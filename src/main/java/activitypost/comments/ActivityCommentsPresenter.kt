/*
 * Runs the comments screen for one activity post. It pages comments in by cursor, posts, deletes
 * and reports comments, and offers @-mention suggestions. Each request goes to
 * ActivityPostCommentsInteractor, and each result goes back to the view. loadActivityComments must
 * run first, because it stores the activity id and resets the cursor that the later page loads
 * read. The loading and posting flags stop a second page load or a second post from starting while
 * one is in flight. After a post, a delete or a count mismatch, the cached post's comment count is
 * changed and handed to onNext on the cache's post details object.
 */
package activitypost.comments

import activityshare.ActivityPostPresenter
import com.lorvitia.formandroid.model.paging.Page
import com.lorvitia.formandroid.model.paging.PagingInfo
import com.lorvitia.formandroid.model.useractivitypost.UserActivityComment
import com.lorvitia.formandroid.util.AnalyticsTracker
import com.lorvitia.formandroid.util.UserActivityPostCache
import com.lorvitia.formandroid.util.exception.networkexceptions.AuthErrorException
import com.lorvitia.formandroid.util.exception.networkexceptions.InvalidRequestException
import com.lorvitia.formandroid.util.managers.AppLogger
import io.reactivex.rxjava3.observers.DisposableSingleObserver
import io.reactivex.rxjava3.observers.DisposableCompletableObserver
import com.linkedin.android.spyglass.suggestions.SuggestionsResult
import com.linkedin.android.spyglass.suggestions.interfaces.Suggestible
import com.linkedin.android.spyglass.tokenization.QueryToken

/**
 * Simple MVP Implementation of an ActivityCommentsPresenter
 */

class ActivityCommentsPresenter(mUserActivityCommentsView: ActivityPostCommentsView) :
    ActivityPostPresenter(mUserActivityCommentsView, ActivityPostCommentsInteractor()),
    ActivityCommentsContract {

    private val view: ActivityPostCommentsView = mUserActivityCommentsView
    /**
     * The cast works when getInteractor returns the instance given to the superclass constructor,
     * which is an ActivityPostCommentsInteractor.
     */
    private var interactor: ActivityPostCommentsInteractor =
        getInteractor() as ActivityPostCommentsInteractor

    /**
     * Stays empty until loadActivityComments runs, and loadNextPage does nothing while it is
     * empty. updateCommentsCount also reads it to find the cached post.
     */
    private var activityId = ""
    /**
     * Each fetched page replaces this, so nextCursor and isLastPage always reflect the most recent
     * page.
     */
    private var pagingInfo: PagingInfo = PagingInfo()

    /**
     * Set while a page request is in flight, so that loadNextPage cannot stack duplicate requests.
     */
    private var loading: Boolean = false
    /**
     * Blocks a second submit until the current post succeeds or fails, since both callbacks clear
     * it.
     */
    private var posting: Boolean = false

    /**
     * Asks for the page after the current cursor, which is the first page right after
     * resetNextCursor.
     */
    private fun fetchComments(activityId: String) {
        loading = true
        val nextCursor = pagingInfo.nextCursor
        interactor.loadActivityComments(nextCursor, activityId,
            object : DisposableSingleObserver<Page<UserActivityComment>>() {

                override fun onSuccess(userCommentsPage: Page<UserActivityComment>) {
                    loading = false
                    // Storing the new paging info advances the cursor for the next call. The
                    // second argument tells the view whether more pages remain.
                    pagingInfo = userCommentsPage.paging
                    view.showComments(userCommentsPage.data.toList(), !pagingInfo.isLastPage())
                }

                override fun onError(error: Throwable) {
                    AppLogger.logWtf(TAG, "getActivityComments() received an error ", error)
                    // Loading is also cleared on error, so paging can be tried again. Only auth
                    // errors reach the user as a message, and other failures just hide loading.
                    loading = false
                    view.hideLoading()
                    if(error is AuthErrorException) {
                        view.showError(error.localizedMessage)
                    }

                }
            }
        )

    }

    /**
     * Acts only once the last page is loaded. For example, a cached count of 5 with count 7 sets 7
     * and emits the post, while count 5 emits nothing. A post missing from the cache is skipped.
     */
    override fun updateCommentsCount(count: Int) {
        if(pagingInfo.isLastPage()) {
            val post = UserActivityPostCache.getPost(activityId)
            post?.let {
                if(post.commentsCount != count) {
                    post.commentsCount = count
                    UserActivityPostCache.getPostDetails(activityId)?.let {
                        it.onNext(Pair(1, post))
                    }
                }
            }
        }
    }

    /**
     * Does nothing for empty text, or while an earlier post has not yet returned.
     */
    override fun postComment(comment: String, activityId: String) {

        if(posting) {
            return
        }

        if(comment.isNotEmpty()) {

            posting = true
            interactor.postComment(comment, activityId,
                object: DisposableSingleObserver<UserActivityComment>() {
                    override fun onSuccess(userActivityComment: UserActivityComment) {
                        view.addComment(userActivityComment)
                        // The cached count goes up by one, for example 3 to 4, and the updated
                        // post is emitted. If the post is not cached, nothing is emitted.
                        val post = UserActivityPostCache.getPost(activityId)
                        post?.let {
                            it.commentsCount = it.commentsCount + 1
                            UserActivityPostCache.getPostDetails(activityId)?.let {
                                it.onNext(Pair(1, post))
                            }
                        }
                        posting = false
                    }

                    override fun onError(error: Throwable) {
                        AppLogger.logWtf(TAG, "postComment() received an error ", error)
                        if(error is AuthErrorException) {
                            view.showError(error.localizedMessage)
                        }
                        else if(isActivityNotFound(error as? InvalidRequestException)) {
                            getPostView().showActivityError(error)
                        }
                        posting = false
                    }
                }
            )
        }
    }

    /**
     * Stores the id even when it is empty, and that makes loadNextPage a no-op. A non-empty id
     * resets the cursor and fetches the first page.
     */
    override fun loadActivityComments(activityId: String) {
        this.activityId = activityId
        if(activityId.isNotEmpty()) {
            pagingInfo.resetNextCursor()
            fetchComments(activityId)
        }
    }

    override fun loadNextPage() {

        if(loading) {
            return
        }

        // Skipped after the last page or before an id is set.
        if(!pagingInfo.isLastPage() && activityId.isNotEmpty()) {
            fetchComments(activityId)
        }
    }

    override fun searchUsers(queryToken: QueryToken) {

        val tokenString = queryToken.getTokenString()
        if(tokenString.isNotEmpty()) {
            interactor.searchMembers(tokenString.replace("@", ""),
                object : DisposableSingleObserver<List<*>>() {
                    override fun onSuccess(userList: List<*>) {
                        try {
                            // Only Suggestible elements of the untyped list are kept. Any
                            // exception while building or showing suggestions goes to onError,
                            // which clears them.
                            val suggestions = SuggestionsResult(queryToken, userList.filterIsInstance<Suggestible>())
                            view.showSuggestions(suggestions, "user-network")
                        } catch (e: Exception) {
                            onError(e)
                        }
                    }

                    override fun onError(error: Throwable) {
                        view.clearSuggestions()
                        AppLogger.logInfo(TAG, "onError in searchUsers(): ${error.message}")
                    }
                }
            )
        }
    }

    override fun deleteComment(activityId:String, commentId: String) {

        // On success the cached count drops by one, for example 4 to 3, the post is emitted and
        // the view is told. On failure the view is told, and an auth error also shows a message.
        interactor.deleteComment(activityId, commentId,
            object: DisposableCompletableObserver() {
                override fun onComplete() {
                    val post = UserActivityPostCache.getPost(activityId)
                    post?.let {
                        it.commentsCount = it.commentsCount - 1
                        UserActivityPostCache.getPostDetails(activityId)?.let {
                            it.onNext(Pair(1, post))
                        }
                    }
                    view.onCommentDeleted()
                }

                override fun onError(error: Throwable) {
                    AppLogger.logWtf(TAG, "deleteComment() received an error ", error)
                    view.onDeleteError()
                    if(error is AuthErrorException) {
                        view.showError(error.message)
                    }

                }
            }
        )

        // This event is tracked as soon as the request is sent, before onComplete or onError runs.
        AnalyticsTracker.trackEvent("activity_comment_removed")
    }

    override fun reportComment(activityId: String, commentId: String, reason: String) {
        // Success calls onReportSuccess, and only auth errors show a message.
        interactor.reportComment(activityId, commentId, reason,
            object: DisposableCompletableObserver() {
                override fun onComplete() {
                    view.onReportSuccess()
                }

                override fun onError(error: Throwable) {
                    AppLogger.logWtf(TAG, "reportComment() received an error ", error)
                    if(error is AuthErrorException) {
                        view.showError(error.message)
                    }

                }
            }
        )
        // Like the delete event, this is tracked when the request is made, not when its result
        // arrives.
        AnalyticsTracker.trackCommentReported(reason)
    }
}
