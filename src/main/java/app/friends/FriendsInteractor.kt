/*
 * Runs the friends screen's network calls: loading a page of a user's friends, loading one user
 * profile and removing a follower. Each method first adds the caller's observer to the inherited
 * disposables. It then subscribes that observer to a repository stream that works on the IO
 * scheduler and delivers its result on the Android main thread, so the callbacks may touch views.
 * Results reach only the passed observer; apart from the source value set at construction, the
 * class keeps no state of its own.
 */
package app.friends

import io.reactivex.rxjava3.observers.DisposableSingleObserver
import io.reactivex.rxjava3.observers.DisposableCompletableObserver
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import com.lorvitia.formandroid.database.CacheSource
import com.lorvitia.formandroid.model.paging.Page
import com.lorvitia.formandroid.model.user.User
import com.lorvitia.formandroid.util.repository.FriendRepository
import com.lorvitia.formandroid.util.repository.UserRepository
import friendsearch.FriendActionInteractor
import app.base.Interactor

class FriendsInteractor : FriendActionInteractor(), Interactor {

    companion object {
        private val TAG = FriendsInteractor::class.java.simpleName
    }

    init {
        // Sets the inherited source field once per instance, before any load method can run.
        source = "connection"
    }

    fun loadFriends(
        userId: String,
        nextCursor: String,
        isFirstPage: Boolean,
        friendsListObserver: DisposableSingleObserver<Page<User>>
    ) {
        disposables.add(friendsListObserver)
        // The page size comes from the presenter's constant and is sent as text, so each request
        // asks for 30 items.
        FriendRepository.getFriendsList(
            userId,
            ViewFriendsSearchPresenter.getPageSize().toString(),
            nextCursor,
            isFirstPage
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(friendsListObserver)
    }


    fun loadUser(
        userId: String,
        cachePolicy: CacheSource.CachePolicy,
        expiryPeriod: CacheSource.ExpiryPeriod,
        userObserver: DisposableSingleObserver<User>
    ) {
        disposables.add(userObserver)
        UserRepository.getUserProfileById(userId, cachePolicy, expiryPeriod)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(userObserver)
    }


    fun removeFollower(userId: String, removeFollowerObserver: DisposableCompletableObserver) {
        disposables.add(removeFollowerObserver)
        FriendRepository.removeFollower(userId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(removeFollowerObserver)
    }
}
