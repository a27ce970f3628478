/*
 * Loads the user's EvnoTor data and sends user edits through UserRepository. Each request is built
 * on the io scheduler and delivered on the main thread. The caller's observer is registered with
 * disposableManager before the Single is subscribed.
 */
package app.belnenia

import io.reactivex.rxjava3.observers.DisposableSingleObserver
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import app.base.Interactor
import authbase.BaseRefreshActivity
import com.lorvitia.formandroid.model.request.UserEditRequest
import com.lorvitia.formandroid.model.user.CurrentUser
import com.lorvitia.formandroid.model.user.CustomEvnoTor
import com.lorvitia.formandroid.util.repository.UserRepository

class EvnoTorInteractor: BaseRefreshActivity(), Interactor  {

    fun fetchEvnoTor(evnoTorObserver: DisposableSingleObserver<CustomEvnoTor>) {
        // The observer is added before subscribe, so disposableManager holds it even if the Single
        // finishes at once. The owner of disposableManager can then dispose it and stop delivery
        // to a screen that is gone.
        disposableManager.addDisposable(evnoTorObserver)
        UserRepository.getEvnoTor()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(evnoTorObserver)
    }

    fun syncUser(userEditRequest: UserEditRequest, syncObserver: DisposableSingleObserver<CurrentUser>) {
        disposableManager.addDisposable(syncObserver)
        UserRepository.editUser(userEditRequest)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(syncObserver)
    }
}
