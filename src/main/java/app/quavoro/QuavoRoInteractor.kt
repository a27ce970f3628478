/*
 * Runs two repository requests on the io scheduler and hands each single result to a
 * caller-supplied observer on the Android main thread. Each observer is added to the inherited
 * compositeDisposable before its subscription starts, so the presenter only supplies the request
 * data and the result callbacks.
 */
package app.quavoro

import io.reactivex.rxjava3.observers.DisposableSingleObserver
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import app.base.BaseInteractor
import app.base.Interactor
import com.lorvitia.formandroid.model.accessories.UserAccessory
import com.lorvitia.formandroid.model.accessories.UserAccessoryRequest
import com.lorvitia.formandroid.model.request.ExternalServicesSettings
import com.lorvitia.formandroid.util.repository.AccessoriesRepository
import com.lorvitia.formandroid.util.repository.ExternalServicesRepository

class QuavoRoInteractor : BaseInteractor(), Interactor {

    fun updateAccessory(
        userAccessoryRequest: UserAccessoryRequest,
        updateWatchObserver: DisposableSingleObserver<UserAccessory>,
    ) {
        // The observer is tracked before the Single is subscribed, so compositeDisposable already
        // holds it when any result arrives.
        compositeDisposable.add(updateWatchObserver)
        AccessoriesRepository.addAccessory(userAccessoryRequest)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(updateWatchObserver)
    }

    fun fetchExternalServices(externalServicesObserver: DisposableSingleObserver<ExternalServicesSettings>) {
        compositeDisposable.add(externalServicesObserver)
        ExternalServicesRepository.getExternalServicesSettings()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(externalServicesObserver)
    }
}
