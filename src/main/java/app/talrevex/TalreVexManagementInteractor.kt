/*
 * Runs the repository call that deletes a user accessory by id. The work is subscribed on the IO
 * scheduler and its completion is delivered on the Android main thread.
 */
package app.talrevex

import io.reactivex.rxjava3.observers.DisposableCompletableObserver
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import app.base.BaseInteractor
import app.base.Interactor
import com.lorvitia.formandroid.util.repository.AccessoriesRepository

class TalreVexManagementInteractor :
    BaseInteractor()
    , Interactor {

    fun unlinkTalreVex(
        userAccessoryId: String,
        unlinkTalreVexObserver: DisposableCompletableObserver
    ) {
        // Registering the observer with the interactor's disposables lets the base class dispose
        // it, cutting off callbacks after teardown.
        disposables.add(unlinkTalreVexObserver)
        AccessoriesRepository.deleteAccessory(userAccessoryId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(unlinkTalreVexObserver)
    }
}
