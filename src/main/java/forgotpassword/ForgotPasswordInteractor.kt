/*
 * Runs the repository's email check on the IO scheduler and delivers completion or error to the
 * caller's observer on the main thread. The observer is first added to the inherited
 * `disposables`.
 */
package forgotpassword

import app.base.BaseInteractor
import app.base.Interactor
import io.reactivex.rxjava3.observers.DisposableCompletableObserver
import com.lorvitia.formandroid.util.repository.UserRepository
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

class ForgotPasswordInteractor : BaseInteractor(), Interactor {
    fun resetPassword(email: String, resetPwObserver: DisposableCompletableObserver) {
        disposables.add(resetPwObserver)
        UserRepository.checkEmail(email)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(resetPwObserver)
    }
}
