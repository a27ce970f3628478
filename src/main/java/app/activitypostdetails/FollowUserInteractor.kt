package app.activitypostdetails

import io.reactivex.rxjava3.observers.DisposableCompletableObserver

/**
 * Follows a user from a screen that shows someone else's activity; without a callback the result
 * is not observed.
 */
interface FollowUserInteractor {
    fun followUser(userId: String, completionCallback: DisposableCompletableObserver? = null)
}
