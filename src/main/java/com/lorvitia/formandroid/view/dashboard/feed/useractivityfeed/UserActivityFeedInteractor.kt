/*
 * Starts the requests behind the user activity feed: suggested users, pages of activity posts, and
 * the follow, unfollow, ignore, dismiss and rescind actions. Every method first adds the caller's
 * observer to the container from the inherited getCompositeDisposable(), then subscribes that
 * observer to a repository stream. The stream runs on the Rx io scheduler and delivers on the
 * Android main thread. Disposing that container therefore cancels a request still in flight and
 * stops its callbacks. Results and errors reach only the caller's observer, and the class keeps no
 * state of its own.
 */
package com.lorvitia.formandroid.view.dashboard.feed.useractivityfeed

import activityshare.ActivityLoader
import activityshare.UserActivityInteractorImpl
import io.reactivex.rxjava3.observers.DisposableCompletableObserver
import io.reactivex.rxjava3.observers.DisposableSingleObserver
import com.lorvitia.formandroid.database.CacheSource
import com.lorvitia.formandroid.model.useractivitypost.FeaturedActivitiesDismissRequest
import com.lorvitia.formandroid.model.paging.Page
import com.lorvitia.formandroid.model.user.User
import com.lorvitia.formandroid.model.useractivitypost.UserActivityPost
import com.lorvitia.formandroid.util.repository.FriendRepository
import com.lorvitia.formandroid.util.repository.UserActivityRepository
import com.lorvitia.formandroid.util.repository.UserRepository
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

class UserActivityFeedInteractor : UserActivityInteractorImpl(), ActivityLoader {

    /**
     * Asks for ten suggested users; the repository takes the count as the string "10", not as a
     * number.
     */
    fun fetchSuggestedUsers(suggestedUserSingleObserver: DisposableSingleObserver<List<User>>) {
        getCompositeDisposable().add(suggestedUserSingleObserver)
        UserRepository.getSuggestedUsers(10.toString()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(suggestedUserSingleObserver)
    }

    fun fetchUserActivity(sourceId: String?, userActivityObserver: DisposableSingleObserver<Page<UserActivityPost>>) {
        getCompositeDisposable().add(userActivityObserver)
        // The NetworkElseCache policy and TEN_MIN expiry go straight to the repository; sourceId
        // may be null and is forwarded unchanged.
        UserActivityRepository.getUserActivity(sourceId, CacheSource.CachePolicy.NetworkElseCache, CacheSource.ExpiryPeriod.TEN_MIN)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(userActivityObserver)
    }

    fun fetchUserActivityForUser(sourceId: String?, userId: String, userActivityObserver: DisposableSingleObserver<Page<UserActivityPost>>) {
        getCompositeDisposable().add(userActivityObserver)
        // Uses the same cache policy and expiry as fetchUserActivity, but limits the request to
        // one userId.
        UserActivityRepository.getUserActivityForUser(sourceId, userId, CacheSource.CachePolicy.NetworkElseCache, CacheSource.ExpiryPeriod.TEN_MIN)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(userActivityObserver)
    }

    fun ignoreUser(userId: String, ignoreUserRequestObserver: DisposableCompletableObserver) {
        getCompositeDisposable().add(ignoreUserRequestObserver)

        UserRepository.ignoreUser(userId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ignoreUserRequestObserver)

    }

    fun dismissFeaturedActivity(activityId: String, dismissedFeaturedSwimObserver: DisposableCompletableObserver) {
        getCompositeDisposable().add(dismissedFeaturedSwimObserver)
        // The dismiss request takes a list, so the single id is wrapped in a one-element list.
        val swimList = arrayListOf(activityId)

        UserActivityRepository.dismissFeaturedActivities(FeaturedActivitiesDismissRequest(swimList))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(dismissedFeaturedSwimObserver)
    }

    fun followUser(userId: String, isFollowing: Boolean, followUserObserver: DisposableCompletableObserver) {
        getCompositeDisposable().add(followUserObserver)
        // isFollowing is the current state, so true leads to an unfollow and false to a follow.
        // For example, followUser(id, false, obs) calls FriendRepository.followUser(id,
        // "suggestedUserFeed").
        if (isFollowing) {
            FriendRepository.unfollowUser(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(followUserObserver)
        } else {
            FriendRepository.followUser(userId, "suggestedUserFeed")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(followUserObserver)
        }
    }

    fun rescindFriendRequest(userId: String, rescindRequestObserver: DisposableCompletableObserver) {
        getCompositeDisposable().add(rescindRequestObserver)


        FriendRepository.rescindFriendRequest(userId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(rescindRequestObserver)

    }

    companion object
}
