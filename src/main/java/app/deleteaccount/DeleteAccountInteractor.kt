package app.deleteaccount

import app.base.BaseInteractor
import app.base.Interactor
import callback.CompletionCallback
import com.lorvitia.formandroid.util.repository.UserRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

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
    fun deleteAccount(deleteAccountRequestObserver: CompletionCallback) {
        // Register the disposable in the composite
        disposables.add(deleteAccountRequestObserver)

        // Request the data
        UserRepository.clearUserData()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(deleteAccountRequestObserver)
    }
}
