package settings.privacy

import authbase.BaseRefreshActivity
import app.base.Interactor
import callback.CompletionCallback
import com.lorvitia.formandroid.model.request.UserEditRequest
import com.lorvitia.formandroid.util.repository.UserRepository

class PrivacySettingsInteractor : BaseRefreshActivity(), Interactor {
    companion object {
        private val tag = PrivacySettingsInteractor::class.java.simpleName
    }

    fun savePrivacySettings(userEditRequest: UserEditRequest, savePrivacySettingsObserver: CompletionCallback) {
        // The observer is added to the disposables before subscribing, so it can be disposed
        // together with the other subscriptions.
        getDisposables().d(savePrivacySettingsObserver)
        UserRepository.updateUserProfile(userEditRequest)
            .n(ho.a_2.b())
            .i(nn.b_2.c())
            .a(savePrivacySettingsObserver)
    }
}
