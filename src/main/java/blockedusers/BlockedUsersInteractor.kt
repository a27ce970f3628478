/*
 * Runs the two blocked-user network calls for the presenter: fetching a page of blocked users and
 * unblocking one user. Each call runs the repository request on the IO scheduler and delivers the
 * result on the Android main thread, so the presenter's callbacks can update views directly. Each
 * observer is added to the inherited disposables before subscribing, so disposing that container
 * also cancels a request still in flight.
 */
package blockedusers

import app.base.Interactor
import com.lorvitia.formandroid.model.paging.Page
import com.lorvitia.formandroid.model.user.User
import com.lorvitia.formandroid.util.repository.UserRepository
import friendsearch.FriendActionInteractor
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.observers.DisposableCompletableObserver
import io.reactivex.rxjava3.observers.DisposableSingleObserver
import io.reactivex.rxjava3.schedulers.Schedulers

class BlockedUsersInteractor : FriendActionInteractor(), Interactor {

    fun unblockUser(userId: String, unblockUserObserver: DisposableCompletableObserver) {
        disposables.add(unblockUserObserver)
        UserRepository.unblockUser(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(unblockUserObserver)
    }

    fun loadBlockedUsers(cursor: String?,
                         blockedUsersListObserver: DisposableSingleObserver<Page<User>>) {
        disposables.add(blockedUsersListObserver)
        // Asks for 30 users per page, with the count passed as a string. The cursor comes from the
        // previous page's paging data and selects which page is returned.
        UserRepository.getBlockedUsers("30", cursor)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(blockedUsersListObserver)
    }

    companion object
}
