/*
 * Loads a user's profile statistics from UserRepository on an IO thread and delivers the result on
 * the Android main thread to the observer supplied by ViewStatsPresenter.
 */
package profilestats

import com.lorvitia.formandroid.model.user.UserStats
import com.lorvitia.formandroid.util.repository.UserRepository
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.observers.DisposableSingleObserver
import io.reactivex.rxjava3.schedulers.Schedulers
import app.base.BaseInteractor
import app.base.Interactor

class ViewStatsInteractor : BaseInteractor(), Interactor {
    fun fetchUserStats(userId: String, userStatsObserver: DisposableSingleObserver<UserStats>) {
        // The observer is added to compositeDisposable before subscribing, so disposing that
        // composite also disposes this observer.
        compositeDisposable.add(userStatsObserver)
        UserRepository.getProfileUserStats(userId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(userStatsObserver)
    }
}
