/*
 * Drives an activity-post screen by sending like, share-preview, privacy, detail, profile and
 * delete requests through the ActivityLoader and turning each result into calls on the
 * ActivityDetailView. Like toggles change the post object in place while the request is in flight
 * and reverse that change on error. Successful changes are written to UserActivityPostCache and
 * pushed as (action code, post) pairs through the cached per-post subject. hideProgress subscribes
 * the screen to that subject and maps the codes to view calls. Request errors are logged, and auth
 * failures go to view.onUnauthorized.
 */
package activityshare

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Telephony
import app.base.BasePresenter
import com.lorvitia.formandroid.FormAndroid_Application
import com.lorvitia.formandroid.database.CacheSource
import com.lorvitia.formandroid.model.request.GooglePlaceId
import com.lorvitia.formandroid.model.request.UserActivityEdit
import com.lorvitia.formandroid.model.user.User
import com.lorvitia.formandroid.model.useractivitypost.UserActivityLike
import com.lorvitia.formandroid.model.useractivitypost.UserActivityPost
import com.lorvitia.formandroid.util.AnalyticsTracker
import com.lorvitia.formandroid.util.ApiErrorCode
import com.lorvitia.formandroid.util.ShareTarget
import com.lorvitia.formandroid.util.UserActivityPostCache
import com.lorvitia.formandroid.util.exception.networkexceptions.AuthErrorException
import com.lorvitia.formandroid.util.exception.networkexceptions.InvalidRequestException
import com.lorvitia.formandroid.util.managers.AppLogger
import com.lorvitia.formandroid.util.managers.UserManager
import com.lorvitia.formandroid.view.dashboard.feed.useractivityfeed.UserActivityFeedFragment
import com.lorvitia.formandroid.view.dashboard.feed.useractivityfeed.UserActivityFeedPresenter
import java.time.Instant
import io.reactivex.rxjava3.observers.DisposableSingleObserver
import io.reactivex.rxjava3.observers.DisposableCompletableObserver
import io.reactivex.rxjava3.observers.DisposableObserver

/**
 * The same interactor object is both kept here and handed to BasePresenter.
 */
abstract class ActivityListPresenter(
        baseUserActivityView: ActivityDetailView,
        baseUserActivityInteractor: ActivityLoader
) : BasePresenter(baseUserActivityInteractor), ActivityListView {

    private val view: ActivityDetailView = baseUserActivityView
    private val interactor: ActivityLoader = baseUserActivityInteractor

    /**
     * Observer created by hideProgress; while it is non-null, a non-feed screen will not subscribe
     * again, and its onComplete resets it to null.
     */
    private var postActionSubscription: DisposableObserver<Pair<Int, UserActivityPost>>? = null
    /**
     * Set on entering showPost and cleared when the like or unlike request returns, so the flag
     * blocks re-entry until the server has answered.
     */
    private var likePending = false

    /**
     * Records a like locally: without likeId the current user's id stands in until showPost swaps
     * in the server's like id; with likeId (undoing a failed unlike) the original id comes back. A
     * null recentLikes stays null, so only the id and count change.
     */
    private fun localAddLike(userActivityPost: UserActivityPost, likeId: String? = null) {
        userActivityPost.authUserLikeId = likeId ?: UserManager.getInstance().currentUser.id
        userActivityPost.likesCount++
        val activityLike = UserActivityLike(userActivityPost.authUserLikeId, Instant.now(), UserManager.getInstance().currentUser)
        val currentLikes = userActivityPost.recentLikes
        currentLikes?.let {
            // the new like goes in front of the recent likes
            userActivityPost.recentLikes = arrayOf(activityLike).plus(currentLikes)
        }
        view.showLikeUpdate(activityLike, userActivityPost)
    }

    /**
     * Undoes a like locally, e.g. recent likes [mine, other, mine] become [other, mine] before the
     * id is blanked and the count drops by one; the dropWhile must run first because it compares
     * against authUserLikeId before that is cleared.
     */
    private fun removeLocalLike(userActivityPost: UserActivityPost) {
        userActivityPost.recentLikes?.let {
            // only the leading likes of the current user are dropped
            userActivityPost.recentLikes = it.dropWhile { like ->
                like.id == userActivityPost.authUserLikeId
            }.toTypedArray()
        }
        userActivityPost.authUserLikeId = ""
        userActivityPost.likesCount--
        view.showDeleteConfirmation(userActivityPost)
    }

    /**
     * In UserActivityInteractorImpl, loadActivityLikes sends
     * UserActivityRepository.likeUserActivity; the analytics event is logged when the request is
     * sent, not when it succeeds.
     */
    open fun likePost(userActivityId: String, likesObserver: DisposableSingleObserver<UserActivityLike>) {
        interactor.loadActivityLikes(userActivityId, likesObserver)
        AnalyticsTracker.logEvent("activity_liked")
    }

    /**
     * In UserActivityInteractorImpl, loadUserActivities sends UserActivityRepository.deleteLike
     * with both ids; the event is logged on sending.
     */
    open fun deleteLike(userActivityId: String, likeId: String, likesObserver: DisposableCompletableObserver) {
        interactor.loadUserActivities(userActivityId, likeId, likesObserver)
        AnalyticsTracker.logEvent("activity_unliked")
    }

    /**
     * An empty authUserLikeId means the post is not liked yet, so a like is sent; otherwise the
     * stored like is deleted. The request starts before the local change, and each error branch
     * reverses that change.
     */
    override fun showPost(userActivityPost: UserActivityPost) {
        if (likePending) { return }
        likePending = true
        if (userActivityPost.authUserLikeId.isEmpty()) {
            likePost(userActivityPost.id, object : DisposableSingleObserver<UserActivityLike>() {
                override fun onSuccess(returnedLike: UserActivityLike) {
                    likePending = false
                    userActivityPost.authUserLikeId = returnedLike.id
                    var recentLike: UserActivityLike? = null
                    userActivityPost.recentLikes?.let { recentLike = it.first() }
                    recentLike?.let { it.id = returnedLike.id }
                    UserActivityPostCache.updateLikes(userActivityPost)
                    // Action 0 makes a hideProgress subscriber call showActivityPost; nothing is
                    // emitted when the subject has no observers.
                    UserActivityPostCache.getPostDetails(userActivityPost.id)?.takeIf { it.hasObservers() }?.let {
                        it.onNext(Pair(0, userActivityPost))
                    }
                }

                override fun onError(e: Throwable) {
                    AppLogger.logWtf(TAG, "postUserActivityLike() received an error ", e)
                    likePending = false
                    removeLocalLike(userActivityPost)
                    if (e is AuthErrorException) {
                        view.onUnauthorized(e.message)
                    } else if (isActivityNotFound(e as? InvalidRequestException)) {
                        view.showActivityError(e)
                    }
                }
            })
            localAddLike(userActivityPost)
        } else {
            // Captured before removeLocalLike blanks authUserLikeId, so a failed delete can
            // restore the same like id.
            val likeId = userActivityPost.authUserLikeId
            deleteLike(userActivityPost.id, likeId, object : DisposableCompletableObserver() {
                override fun onComplete() {
                    likePending = false
                    UserActivityPostCache.updateLikes(userActivityPost)
                    UserActivityPostCache.getPostDetails(userActivityPost.id)?.takeIf { it.hasObservers() }?.let {
                        it.onNext(Pair(0, userActivityPost))
                    }
                }

                override fun onError(e: Throwable) {
                    AppLogger.logWtf(TAG, "deleteUserActivityLike() received an error ", e)
                    likePending = false
                    localAddLike(userActivityPost, likeId)
                    if (e is AuthErrorException) {
                        view.onUnauthorized(e.message)
                    } else if (isActivityNotFound(e as? InvalidRequestException)) {
                        view.showActivityError(e)
                    }
                }
            })
            removeLocalLike(userActivityPost)
        }
    }

    /**
     * Closes the dialog, then fetches the post's share URL (getActivityUrl in the interactor) and
     * passes it to showLoading; a failure shows the no-network state, plus onUnauthorized for auth
     * errors.
     */
    override fun showMessage(userActivityPostId: String) {
        view.dismissDialog()
        interactor.loadActivityDetail(userActivityPostId, object : DisposableSingleObserver<String>() {
            override fun onSuccess(url: String) {
                view.showLoading(url)
            }
            override fun onError(e: Throwable) {
                AppLogger.logWtf(TAG, "getActivitySharePreview() received an error", e)
                view.showNoNetwork()
                if (e is AuthErrorException) {
                    view.onUnauthorized(e.message)
                }
            }
        })
    }

    /**
     * Sends only the privacy flag, with an empty GooglePlaceId; the local post and the cache
     * change only after the server confirms, so a failed request leaves both as they were.
     */
    override fun setPostLiked(userActivityPost: UserActivityPost, access: Boolean) {
        interactor.saveActivityEdit(UserActivityEdit(isPrivate = access), GooglePlaceId(), userActivityPost.id,
                object : DisposableCompletableObserver() {
                    override fun onComplete() {
                        view.clearInteractorState()
                        userActivityPost.isPrivate = access
                        UserActivityPostCache.putPost(userActivityPost)
                        view.showShareDialog(userActivityPost)
                    }
                    override fun onError(e: Throwable) {
                        AppLogger.logWtf(TAG, "saveActivityPostEdit() received an error ", e)
                        view.clearInteractorState()
                        if (e is AuthErrorException) {
                            view.onUnauthorized(e.message)
                        }
                    }
                })
    }

    /**
     * comments and likes arrive as state and animate, which loadActivityFeed receives as
     * withComments and withLikes.
     */
    override fun getDetailedActivity(id: String, comments: Boolean, likes: Boolean) = showDetailedActivity(id, comments, likes)

    override fun showDetailedActivity(userActivityPostId: String, state: Boolean, animate: Boolean) {
        interactor.loadActivityFeed(userActivityPostId, state, animate,
                object : DisposableSingleObserver<UserActivityPost>() {
                    // The fetched post is prepared and marked detailed before it replaces the
                    // cached copy, so later cache readers get the full version.
                    override fun onSuccess(userActivityDetailedPost: UserActivityPost) {
                        userActivityDetailedPost.sortStrokeTypeBreakdown()
                        userActivityDetailedPost.setupLengthsArray()
                        userActivityDetailedPost.isDetailed = true
                        UserActivityPostCache.putPost(userActivityDetailedPost)
                        view.hideKeyboard()
                    }
                    override fun onError(e: Throwable) {
                        AppLogger.logWtf(TAG, "an error has occurred with getting the user activity", e)
                        view.hideLoading()
                        if (e is AuthErrorException) {
                            view.onUnauthorized(e.message)
                        }
                    }
                })
    }

    /**
     * A non-feed screen keeps one subscription, to the subject keyed by view.getTitle(). A feed
     * fragment subscribes once per post, for UserActivityPostCache.selectedPostId, with the
     * fragment tracking which posts it already follows.
     */
    override fun hideProgress() {
        val isFeed = view is UserActivityFeedFragment
        if (postActionSubscription != null && !isFeed) { return }
        val observer = object : DisposableObserver<Pair<Int, UserActivityPost>>() {
            override fun onComplete() {
                if (isFeed) {
                    (view as UserActivityFeedFragment).onPostSubjectCompleted(UserActivityPostCache.feedSubjectKey)
                }
                // Disposing and clearing the field lets the next hideProgress call on a non-feed
                // screen subscribe again.
                if (!isDisposed) {
                    dispose()
                    postActionSubscription = null
                }
            }

            override fun onNext(postPair: Pair<Int, UserActivityPost>) {
                val actionType = postPair.first
                val userActivityPost = postPair.second
                // Within this class, showPost emits 0 and removePost emits 3 or 4; codes 1 and 2
                // are never emitted here.
                when (actionType) {
                    0 -> view.showActivityPost(userActivityPost)
                    1 -> view.showMoreDialog(userActivityPost)
                    2 -> view.showShareDialog(userActivityPost)
                    3 -> view.showSnackbar(userActivityPost.id)
                    // only the feed handles feed post removals
                    4 -> if (isFeed) view.showSnackbar(userActivityPost.id)
                    else -> AppLogger.logDebug(TAG, "Unsupported post action type: $actionType")
                }
            }

            override fun onError(e: Throwable) {
                AppLogger.logDebug(TAG, "postSubject threw an error: " + e.localizedMessage)
            }
        }.also {
            // In feed mode this field is overwritten on every call.
            postActionSubscription = it
        }
        if (isFeed) {
            val activityId = UserActivityPostCache.selectedPostId
            val fragment = view as UserActivityFeedFragment
            // Stops a second observer being attached to the same post's subject when the feed
            // calls this again.
            if (!fragment.hasPostSubscription(activityId)) {
                fragment.addPostSubscription(activityId)
                UserActivityPostCache.getPostDetails(activityId)?.subscribe(observer)
            }
            view.showToast(activityId)
            return
        }
        // With no subject for the title, the field is reset so a later call can try again.
        UserActivityPostCache.getPostDetails(view.getTitle())?.subscribe(observer) ?: run { postActionSubscription = null }
    }

    override fun showFilteredActivities(userId: String, cachePolicy: CacheSource.CachePolicy, expiryPeriod: CacheSource.ExpiryPeriod) {
        interactor.searchActivities(userId, cachePolicy, expiryPeriod, object : DisposableSingleObserver<User>() {
            override fun onSuccess(user: User) {
                view.showUser(user)
            }
            override fun onError(e: Throwable) {
                AppLogger.logWtf(TAG, "getCompleteUser() received an error ", e)
                view.showError()
                if (e is AuthErrorException) {
                    view.onUnauthorized(e.localizedMessage)
                }
            }
        })
    }

    /**
     * Builds the share targets in display order. MESSAGES and WHATSAPP are checked only while
     * fewer than two targets were found. E.g. no Instagram, a default SMS app and WhatsApp give
     * MESSAGES, WHATSAPP, ADD_TO_PHOTOS, MORE. With Instagram the result is INSTAGRAM_STORY,
     * INSTAGRAM_FEED, ADD_TO_PHOTOS, MORE.
     */
    override fun getActivities(): List<ShareTarget> {
        val context = FormAndroid_Application.appContext
        val availableTargets = mutableListOf<ShareTarget>()
        if (isPackageInstalled(context, "com.instagram.android")) {
            availableTargets.add(ShareTarget.INSTAGRAM_STORY)
            availableTargets.add(ShareTarget.INSTAGRAM_FEED)
        }
        if (availableTargets.size < 2 &&
                Telephony.Sms.getDefaultSmsPackage(context) != null) {
            availableTargets.add(ShareTarget.MESSAGES)
        }
        if (availableTargets.size < 2 &&
                isPackageInstalled(context, "com.whatsapp")) {
            availableTargets.add(ShareTarget.WHATSAPP)
        }
        availableTargets.add(ShareTarget.ADD_TO_PHOTOS)
        availableTargets.add(ShareTarget.MORE)
        return availableTargets
    }

    override fun removePost(userActivityPost: UserActivityPost) {

        // In UserActivityInteractorImpl, loadActivityComments sends
        // UserActivityRepository.deleteUserActivity for this id.
        interactor.loadActivityComments(userActivityPost.id, object : DisposableCompletableObserver() {

            override fun onComplete() {
                val actionType = if (this@ActivityListPresenter is UserActivityFeedPresenter) 4 else 3
                // The removal is emitted before evictPost so current subscribers still get it;
                // code 4 is acted on by hideProgress only in the feed, code 3 everywhere.
                UserActivityPostCache.getPostDetails(userActivityPost.id)?.onNext(Pair(actionType, userActivityPost))
                UserActivityPostCache.evictPost(userActivityPost.id)
                view.showCommentDialog(userActivityPost)
            }

            override fun onError(e: Throwable) {
                AppLogger.logWtf(TAG, "processDeleteUserActivity() received an error ", e)
                if (e is AuthErrorException) {
                    view.onUnauthorized(e.message)
                } else if (isActivityNotFound(e as? InvalidRequestException)) {
                    view.showActivityError(e)
                } else {
                    view.showEmptyState()
                }
            }
        })
    }

    /** The screen this presenter drives, as the activity screens see it. */
    protected fun getPostView(): ActivityDetailView = view

    /**
     * For a null throwable or a missing errorMessage the safe calls give null, which is then
     * compared with the ACTIVITY_NOT_FOUND value.
     */
    protected fun isActivityNotFound(throwable: InvalidRequestException?) = throwable?.errorMessage?.error == ApiErrorCode.ACTIVITY_NOT_FOUND.value

    companion object {
        val TAG = ActivityListPresenter::class.java.simpleName

        /**
         * True only for an installed and enabled package; a missing package throws
         * NameNotFoundException, turned into false. API 33 and up use the ApplicationInfoFlags
         * overload, older versions the deprecated int-flag form.
         */
        private fun isPackageInstalled(context: Context, packageName: String) = try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.packageManager.getApplicationInfo(packageName, PackageManager.ApplicationInfoFlags.of(0L)).enabled
            } else {
                @Suppress("DEPRECATION")
                context.packageManager.getApplicationInfo(packageName, 0).enabled
            }
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }
}
