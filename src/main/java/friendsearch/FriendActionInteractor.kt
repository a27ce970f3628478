package friendsearch

import app.base.BaseInteractor
import com.lorvitia.formandroid.util.repository.FriendRepository
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.observers.DisposableCompletableObserver
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * Follow actions shared by the member lists. Each subclass tags its follows with the list it
 * serves (source), which the server records with the follow.
 */
abstract class FriendActionInteractor : BaseInteractor() {

    @set:JvmName("assignSource")
    var source: String = ""

    fun setSource(source: String) {
        this.source = source
    }

    /**
     * Unfollows (or cancels a pending request) when unfollow is set, else follows the user.
     */
    fun followUser(userId: String, unfollow: Boolean, followObserver: DisposableCompletableObserver) {
        disposables.add(followObserver)
        val request = if (unfollow) FriendRepository.unfollowUser(userId) else FriendRepository.followUser(userId, source)
        request.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(followObserver)
    }

    fun respondToFollowerRequest(userId: String, accept: Boolean, responseObserver: DisposableCompletableObserver) {
        disposables.add(responseObserver)
        val request = if (accept) FriendRepository.acceptFollowRequest(userId) else FriendRepository.declineFollowRequest(userId)
        request.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(responseObserver)
    }
}
