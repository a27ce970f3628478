/*
 * Pages through a post's likes for CyraLinView, keeping the cursor in pagingInfo and the post id
 * from loadFirstPage, which must run before loadNextPage can fetch anything. isLoading is set
 * before each request and cleared in both callbacks, so a scroll that fires loadNextPage during a
 * fetch is ignored. Each page removes the view's placeholder and appends its likes. Once the last
 * page arrives, the view hands back the total, which is written into the cached post. Follow
 * toggles change the view first and undo the change when the request fails.
 */
package cyralin

import activityshare.ActivityListPresenter
import io.reactivex.rxjava3.observers.DisposableCompletableObserver
import io.reactivex.rxjava3.observers.DisposableSingleObserver
import com.lorvitia.formandroid.model.paging.Page
import com.lorvitia.formandroid.model.paging.PagingInfo
import com.lorvitia.formandroid.model.user.User
import com.lorvitia.formandroid.model.useractivitypost.UserActivityLike
import com.lorvitia.formandroid.util.UserActivityPostCache
import com.lorvitia.formandroid.util.exception.networkexceptions.AuthErrorException
import com.lorvitia.formandroid.util.managers.AppLogger

class CyraLinPresenter(private val view: CyraLinView) :
    ActivityListPresenter(view, CyraLinInteractor()),
    CyraLinPresenterContract {
    /**
     * This cast holds because the constructor always passes an CyraLinInteractor.
     */
    private val likesInteractor = getInteractor() as CyraLinInteractor

    private var activityId: String = ""

    var isLoading = false

    /**
     * Replaced by each page's paging; its nextCursor picks the page that loadLikes asks for next.
     */
    var pagingInfo: PagingInfo = PagingInfo()

    private fun loadLikes(activityId: String) {
        isLoading = true
        likesInteractor.fetchActivityLikes(
            pagingInfo.nextCursor,
            activityId,
            object : DisposableSingleObserver<Page<UserActivityLike>>() {
                override fun onSuccess(userLikesPage: Page<UserActivityLike>) {
                    isLoading = false
                    val pagingInfo = userLikesPage.paging
                    this@CyraLinPresenter.pagingInfo = pagingInfo
                    // The placeholder goes before the rows are appended, so showUserLikes counts
                    // only real rows.
                    view.removePlaceholder()
                    view.showUserLikes(userLikesPage.data)
                }

                override fun onError(e: Throwable) {
                    AppLogger.logWtf(TAG, "deleteComment() received an error ", e)
                    isLoading = false
                    view.removePlaceholder()
                    // Only auth errors reach the view; other errors are logged and the list stays
                    // as it was.
                    if (e is AuthErrorException) {
                        view.onUnauthorized(e.localizedMessage)
                    }
                }
            })
    }

    override fun updatePostLikes(count: Int, userLikes: List<UserActivityLike>) {
        // Only do these updates when the "last page" is detected.
        if (pagingInfo.isLastPage()) {
            UserActivityPostCache.getPost(activityId)?.let { post ->
                if (post.likesCount != count) {
                    post.likesCount = count

                    // Rebuild the recent likes, preferring a newer like that is not listed yet.
                    val recentLikes = arrayListOf<UserActivityLike>()
                    // With 2 cached recent likes and a page of 5: at indexes 0 and 1, the first
                    // page like newer than the cached like at that index and not yet picked is
                    // used, or else the like at that index; index 2 is added directly; indexes 3
                    // and 4 are skipped, which gives 3 recent likes.
                    userLikes.forEachIndexed { index, userActivityLike ->
                        if (index < post.recentLikes?.size ?: 0) {
                            val nextUserActivityLike = userLikes.firstOrNull { undercheckLike ->
                                undercheckLike.timestamp > post.recentLikes?.get(index)?.timestamp &&
                                    !recentLikes.contains(undercheckLike)
                            }
                            recentLikes.add(nextUserActivityLike ?: userActivityLike)
                        } else if (index <= 2) {
                            recentLikes.add(userLikes[index])
                        }
                    }
                    post.recentLikes = recentLikes.toTypedArray()

                    // Publishing the updated post on its details stream lets that stream's
                    // subscribers see the new count.
                    UserActivityPostCache.getPostDetails(activityId)?.onNext(Pair(0, post))
                }
            }
        }
    }

    override fun loadFirstPage(activityId: String) {
        this.activityId = activityId
        if (activityId.isNotEmpty()) {
            // Starts over from the first cursor; an empty id is stored but loads nothing.
            pagingInfo.resetNextCursor()
            loadLikes(activityId)
        }
    }

    override fun loadNextPage() {
        if (isLoading) {
            return
        }
        if (!pagingInfo.isLastPage()) {
            // Added before the request so a loading row shows; either callback removes it.
            view.addPlaceholder()
            if (activityId.isNotEmpty()) {
                loadLikes(activityId)
            }
        }
    }

    override fun toggleFollow(user: User) {
        // A pending follow request counts as followed, so toggling withdraws it.
        val unfollow = user.isAlreadyFollowed || user.isRequested
        // The view changes before the server answers; on a non-auth error the same call is made a
        // second time with the same user.
        view.updateFollowState(user)
        likesInteractor.followUser(user.id, unfollow, object : DisposableCompletableObserver() {
            override fun onComplete() {
                // No action to perform after successfully following
            }

            override fun onError(e: Throwable) {
                AppLogger.logWtf(TAG, "followUser() received an error ", e)
                if (e is AuthErrorException) {
                    view.onUnauthorized(e.message)
                } else {
                    // Toggle the row back, since the server did not apply the change.
                    view.updateFollowState(user)
                }
            }
        })
    }
}
