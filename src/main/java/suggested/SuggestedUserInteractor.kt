/*
 * Fetches suggested members from UserRepository on the IO scheduler and delivers them to the given
 * observer on the main thread. The init block tags this interactor's source as "suggestedUser"
 * through the inherited setSource. The observer joins the inherited composite disposable before
 * subscribing, so disposing that container cancels a pending fetch.
 */
package suggested

import app.base.Interactor
import io.reactivex.rxjava3.observers.DisposableSingleObserver
import com.lorvitia.formandroid.model.user.User
import com.lorvitia.formandroid.util.repository.UserRepository
import friendsearch.FriendActionInteractor
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

class SuggestedUserInteractor : FriendActionInteractor(), Interactor {
    init {
        setSource("suggestedUser")
    }

    fun fetchSuggestedUsers(suggestedUserSingleObserver: DisposableSingleObserver<List<User>>) {
        compositeDisposable.add(suggestedUserSingleObserver)
        UserRepository.getSuggestedMembers(10.toString())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(suggestedUserSingleObserver)
    }

    companion object
}
