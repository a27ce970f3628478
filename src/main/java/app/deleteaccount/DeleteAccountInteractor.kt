package app.deleteaccount

import io.reactivex.rxjava3.observers.DisposableCompletableObserver
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import app.base.BaseInteractor
import app.base.Interactor
import com.lorvitia.formandroid.util.repository.UserRepository

/**
 * This class implements the interactions for the request flow
 *
 */
class DeleteAccountInteractor : BaseInteractor(), Interactor {
    /**
     * This method sends the request to delete the user's account
     *
     * @param deleteAccountRequestObserver the callback for the controller to handle results
     */
    fun deleteAccount(deleteAccountRequestObserver: DisposableCompletableObserver) {
        // Register the disposable in the composite
        disposables.add(deleteAccountRequestObserver)

        // Request the data
        UserRepository.clearUserData()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(deleteAccountRequestObserver)
    }
}
