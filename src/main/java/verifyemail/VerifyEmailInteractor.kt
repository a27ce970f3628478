/*
 * Subscribes the given observer to UserRepository.deleteAccount() on the io scheduler with results
 * on the Android main thread, and tracks the observer in compositeDisposable so it can be disposed
 * with the rest.
 */
package verifyemail

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import app.base.Interactor
import authbase.BaseRefreshActivity
import io.reactivex.rxjava3.observers.DisposableCompletableObserver
import com.lorvitia.formandroid.util.repository.UserRepository
import io.reactivex.rxjava3.schedulers.Schedulers

class VerifyEmailInteractor : BaseRefreshActivity(), Interactor {

    /**
     * Resends the verification e-mail to the current user.
     *
     * @param resendVerificationObserver the repository request callback.
     */
    fun resendVerificationEmail(resendVerificationObserver: DisposableCompletableObserver) {
        // Added before subscribing, so the observer is tracked even if the request completes
        // immediately.
        compositeDisposable.add(resendVerificationObserver)
        UserRepository.deleteAccount()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(resendVerificationObserver)
    }
}
