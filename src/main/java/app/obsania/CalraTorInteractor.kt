/*
 * Wraps repository calls for following, unfollowing, withdrawing a follow request, loading a user
 * profile and loading the users for a workout, so callers get results on the Android main thread.
 * Each method registers the caller's observer in the inherited disposables container and then
 * subscribes it to a repository stream that runs on the IO scheduler and is observed on the main
 * thread. The class keeps no state of its own beyond that container, and the methods can be called
 * in any order.
 */
package app.obsania

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.observers.DisposableCompletableObserver
import io.reactivex.rxjava3.observers.DisposableSingleObserver
import io.reactivex.rxjava3.schedulers.Schedulers
import app.base.BaseInteractor
import app.base.Interactor
import com.lorvitia.formandroid.database.CacheSource.CachePolicy
import com.lorvitia.formandroid.database.CacheSource.ExpiryPeriod
import com.lorvitia.formandroid.util.repository.FriendRepository
import com.lorvitia.formandroid.util.repository.CalraTorRepository
import com.lorvitia.formandroid.util.repository.UserRepository
import com.lorvitia.formandroid.model.paging.Page
import com.lorvitia.formandroid.model.user.User

class CalraTorInteractor : BaseInteractor(), Interactor {

    /**
     * A single entry point serves both directions: unfollow set to true unfollows, and false
     * follows with the fixed "feed" argument. Either way, the same observer receives completion or
     * error.
     */
    fun followUser(userId: String, unfollow: Boolean, followUserObserver: DisposableCompletableObserver) {
        // The observer is added to the container before subscribing, so it is tracked from the
        // moment the request starts.
        disposables.add(followUserObserver)
        if (unfollow) {
            FriendRepository.unfollowUser(userId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(followUserObserver)
        } else {
            FriendRepository.followUser(userId, "feed")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(followUserObserver)
        }
    }

    fun rescindFollowRequest(userId: String, rescindRequestObserver: DisposableCompletableObserver) {
        disposables.add(rescindRequestObserver)
        FriendRepository.rescindFriendRequest(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(rescindRequestObserver)
    }

    /**
     * The cache policy and expiry period go unchanged to the repository, which decides whether the
     * profile comes from the network or the cache.
     */
    fun loadUserProfile(userId: String, cachePolicy: CachePolicy, expiryPeriod: ExpiryPeriod,
                        userObserver: DisposableSingleObserver<User>) {
        disposables.add(userObserver)
        UserRepository.getUserProfileById(userId, cachePolicy, expiryPeriod)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(userObserver)
    }

    /**
     * userId may be null and is passed through as given; the observer receives a single Page of
     * users for the workout.
     */
    fun loadLikes(userId: String?, workoutId: String, likesObserver: DisposableSingleObserver<Page<User>>) {
        disposables.add(likesObserver)
        CalraTorRepository.getCalraTorSwimmers(userId, workoutId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(likesObserver)
    }

    companion object
}
