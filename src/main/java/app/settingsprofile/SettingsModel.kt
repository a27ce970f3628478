/*
 * Saves profile settings and logs the user out through the repositories, running the work on the
 * IO scheduler and reporting results on the main thread. Each observer is added to the disposables
 * before it subscribes, so disposing them cancels the work in progress.
 */
package app.settingsprofile

import io.reactivex.rxjava3.observers.DisposableCompletableObserver
import io.reactivex.rxjava3.functions.Predicate
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import app.base.Interactor
import authbase.BaseRefreshActivity
import com.lorvitia.formandroid.model.request.UserEditRequest
import com.lorvitia.formandroid.util.managers.AppLogger
import com.lorvitia.formandroid.util.repository.AuthRepository
import com.lorvitia.formandroid.util.repository.UserRepository

/**
 * Saves the user's profile settings and logs the user out through the user and auth repositories.
 */
class SettingsModel : BaseRefreshActivity(), Interactor {

    /**
     * Logs the user out and reports the result to [logoutObserver].
     */
    fun logout(logoutObserver: DisposableCompletableObserver) {
        getDisposables().add(logoutObserver)

        // The logout result, success or error, goes straight to the observer.
        AuthRepository.logout()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(logoutObserver)
    }

    fun saveSettings(
        userEditRequest: UserEditRequest,
        logoutAfterSave: Boolean,
        saveSettingsObserver: DisposableCompletableObserver
    ) {
        getDisposables().add(saveSettingsObserver)

        // Without logoutAfterSave, a save error reaches the observer unchanged.
        var saveCompletable = UserRepository.updateUserProfile(userEditRequest)
        if (logoutAfterSave) {
            // Log save errors, then log out.
            saveCompletable = saveCompletable.onErrorComplete(SaveErrorHandler).andThen(AuthRepository.logout())
        }
        saveCompletable
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(saveSettingsObserver)
    }

    companion object {
        private val TAG = SettingsModel::class.java.simpleName
    }

    /**
     * Logs the error message and always returns true, so onErrorComplete absorbs every error type.
     */
    private object SaveErrorHandler : Predicate<Throwable> {
        override fun test(throwable: Throwable): Boolean {
            AppLogger.logVerbose(
                tag = TAG,
                message = "saveSettings: Error from trying to save profile settings ${throwable.message}"
            )
            return true
        }
    }
}
