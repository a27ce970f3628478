package forgotpassword

import app.base.BaseInteractor
import app.base.Interactor
import callback.CompletionCallback
import com.lorvitia.formandroid.util.repository.UserRepository
import mainthread.MainThreadSchedulers
import schedulers.BackgroundSchedulers

class ForgotPasswordInteractor : BaseInteractor(), Interactor {
    fun resetPassword(email: String, resetPwObserver: CompletionCallback) {
        // The observer joins the interactor's disposables before subscribing, so it is tracked
        // with the rest of the interactor's subscriptions.
        disposables.add(resetPwObserver)
        // The request runs on the io scheduler, and its result arrives on the main thread so the
        // callbacks can touch views.
        UserRepository.resendEmailVerification(email)
            .subscribeOn(BackgroundSchedulers.io())
            .observeOn(MainThreadSchedulers.mainThread())
            .subscribe(resetPwObserver)
    }
}
