/*
 * Loads member lists for the search screen. Both methods first add the caller's observer to the
 * inherited disposables, then run the UserRepository call on the io scheduler and deliver the
 * result on the Android main thread. Each instance passes "search" to setSource when it is
 * constructed.
 */
package friendsearch

import com.lorvitia.formandroid.model.user.User
import io.reactivex.rxjava3.observers.DisposableSingleObserver
import com.lorvitia.formandroid.util.repository.UserRepository
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

class MemberSearchSource : FriendActionInteractor(), Source {

    init {
        setSource("search")
    }

    fun loadSuggestedUsers(suggestedUserSingleObserver: DisposableSingleObserver<List<User>>) {
        // The observer is added before subscribing, so disposing the inherited disposables also
        // cancels a result that has not arrived yet.
        getDisposables().add(suggestedUserSingleObserver)

        UserRepository
            .getSuggestedMembers(20.toString())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(suggestedUserSingleObserver)
    }

    fun searchMembers(query: String, memberSearchObserver: DisposableSingleObserver<List<User>>) {
        getDisposables().add(memberSearchObserver)

        UserRepository
            .searchMembers(query, "20", false)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(memberSearchObserver)
    }

    companion object {
        private val TAG: String = MemberSearchSource::class.java.simpleName
    }

}
