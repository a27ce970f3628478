/*
 * Sends a profile update carrying the edit request through UserRepository, with the work on the IO
 * scheduler and the result on the main thread, to the observer the caller passed in.
 */
package settings.privacy

import authbase.BaseRefreshActivity
import app.base.Interactor
import io.reactivex.rxjava3.observers.DisposableCompletableObserver
import com.lorvitia.formandroid.model.request.UserEditRequest
import com.lorvitia.formandroid.util.repository.UserRepository
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

class PrivacySettingsInteractor : BaseRefreshActivity(), Interactor {
    companion object {
        private val tag = PrivacySettingsInteractor::class.java.simpleName
    }

    fun savePrivacySettings(userEditRequest: UserEditRequest, savePrivacySettingsObserver: DisposableCompletableObserver) {
        // The observer is added to the shared disposables before subscribing, so disposing them
        // ends any pending request.
        getDisposables().add(savePrivacySettingsObserver)
        UserRepository.updateUserProfile(userEditRequest)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(savePrivacySettingsObserver)
    }
}
