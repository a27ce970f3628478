/*
 * Runs the repository read and write for the custom zone set on the I/O scheduler and delivers the
 * results on the Android main thread. Each observer is added to disposables() before subscribing,
 * so disposing that group also cancels a request still in progress.
 */
package app.evnotor

import io.reactivex.rxjava3.observers.DisposableCompletableObserver
import io.reactivex.rxjava3.observers.DisposableSingleObserver
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import app.base.Interactor
import authbase.BaseRefreshActivity
import com.lorvitia.formandroid.model.user.CustomEvnoTor
import com.lorvitia.formandroid.util.repository.UserRepository

class EditCustomHeartRateInteractor : BaseRefreshActivity(), Interactor {
    /**
     * Delivers one result, either onSuccess with the stored set or onError.
     */
    fun fetchEvnoTor(evnoTorObserver: DisposableSingleObserver<CustomEvnoTor>) {
        disposables().add(evnoTorObserver)
        UserRepository.getEvnoTor()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(evnoTorObserver)
    }

    /**
     * Completes with no value, and the presenter treats completion as a successful save.
     */
    fun updateEvnoTor(customEvnoTor: CustomEvnoTor, updateObserver: DisposableCompletableObserver) {
        disposables().add(updateObserver)

        UserRepository
            .saveEvnoTor(customEvnoTor)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(updateObserver)
    }


}
