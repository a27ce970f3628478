/*
 * Keeps a cached current user, taken once at construction, and an edit request that collects the
 * privacy change chosen in the view. onStart pushes the cached user's private flag to the switch.
 * When the request differs from the cached user, savePrivacySettings writes the new value into the
 * cached user and UserManager first, then sends the request through the interactor. On failure it
 * restores the previous value and refreshes the view.
 */
package settings.privacy

import app.base.BasePresenter
import io.reactivex.rxjava3.observers.DisposableCompletableObserver
import com.lorvitia.formandroid.model.request.UserEditRequest
import com.lorvitia.formandroid.model.user.CurrentUser
import com.lorvitia.formandroid.model.user.User
import com.lorvitia.formandroid.util.exception.networkexceptions.AuthErrorException
import com.lorvitia.formandroid.util.managers.AppLogger
import com.lorvitia.formandroid.util.managers.UserManager
import notifications.NotificationSettingsPresenter

class PrivacySettingsPresenter(private val privacySettingsView: PrivacySettingsView) : BasePresenter(PrivacySettingsInteractor()), PrivacyPresenter {
    companion object {
        private val TAG = NotificationSettingsPresenter::class.java.simpleName
    }

    private var currentUser: CurrentUser? = null
    private var editRequest: UserEditRequest? = null
    /**
     * The cast holds because the constructor passes a PrivacySettingsInteractor to the base
     * presenter.
     */
    private val privacySettingsInteractor = getInteractor() as PrivacySettingsInteractor

    init {
        currentUser = UserManager.getInstance().currentUser
        editRequest = UserEditRequest()
    }

    private val isSettingsEdited: Boolean
        get() = editRequest?.isPrivacySettingsEdited(currentUser) == true

    private fun updateViewFromUser() {
        val user: User? = currentUser
        if (user != null) {
            val profilePrivate: Boolean = user.isProfilePrivate
            privacySettingsView.setPrivateAccountChecked(profilePrivate)
        }
    }

    override fun setPrivateProfile(value: Boolean) {
        editRequest?.isPrivateProfile = value
    }

    override fun savePrivacySettings() {
        if (!isSettingsEdited) return
        // Captured before the cached user is overwritten below, so onError can restore it. For
        // example, previous false and request true: the cached user becomes true, and an error
        // sets it back to false.
        val previousPrivate: Boolean? = currentUser?.isProfilePrivate

        val savePrivacySettingsObserver = object : DisposableCompletableObserver() {
            override fun onComplete() {
                AppLogger.logVerbose(TAG, "onComplete: savePrivacySettings")
            }

            override fun onError(e: Throwable) {
                AppLogger.logWtf(TAG, "onError in savePrivacySettings(): ", e)
                currentUser?.let { user ->
                    previousPrivate?.let { user.isProfilePrivate = it }
                    UserManager.getInstance().currentUser = user
                }
                // After the rollback, the switch is set from the restored cached user, undoing the
                // state set by the confirm handler.
                updateViewFromUser()
                // Only authentication errors reach the view, as a debug log message.
                if (e is AuthErrorException) {
                    privacySettingsView.logDebugMessage(e.message)
                }
            }
        }

        val user: CurrentUser? = currentUser
        if (user != null) {
            // The cached user takes the new value before the request completes; onError reverts
            // it.
            editRequest?.isPrivateProfile?.let { user.isProfilePrivate = it }
            UserManager.getInstance().currentUser = user
        }
        editRequest?.run {
            privacySettingsInteractor.savePrivacySettings(this, savePrivacySettingsObserver)
        }
    }

    /**
     * Syncs the switch with the cached user each time the presenter starts.
     */
    override fun onStart() {
        super<BasePresenter>.onStart()
        updateViewFromUser()
    }
}
