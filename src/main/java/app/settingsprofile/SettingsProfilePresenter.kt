/*
 * Manages the editable profile settings screen: the measurement system, the alleNor detection
 * display, saving the settings and logging out. loadCurrentUser takes the current user from
 * UserManager and seeds a fresh UserEditRequest with its measurement system.
 * onMeasureSystemChanged edits only that request, and saveSettings sends it through
 * SettingsProfileInteractor when hasUnsavedChanges detects a difference. SaveObserver receives the
 * result: it copies the saved unit into the stored user or completes a logout. onStart shows the
 * loaded values and subscribes to BLE operations to toggle a syncing indicator; onStop clears that
 * subscription. Until loadCurrentUser has run, nothing is shown or saved.
 */
package app.settingsprofile

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.observers.DisposableObserver
import io.reactivex.rxjava3.observers.DisposableCompletableObserver
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import androidx.annotation.VisibleForTesting
import app.base.BasePresenter
import app.bluetooth2.BleDeviceManager as FormBleManager
import com.lorvitia.formandroid.FormAndroid_Application
import com.lorvitia.formandroid.model.profileresources.MeasureSystem
import com.lorvitia.formandroid.model.request.UserEditRequest
import com.lorvitia.formandroid.model.user.CurrentUser
import com.lorvitia.formandroid.util.AnalyticsTracker
import com.lorvitia.formandroid.util.exception.networkexceptions.AuthErrorException
import com.lorvitia.formandroid.util.managers.AppLogger
import com.lorvitia.formandroid.util.managers.UserManager

class SettingsProfilePresenter(
        private val settingsView: SettingsProfileView
) : BasePresenter(SettingsProfileInteractor()), SettingsPresenter {

    private val settingsInteractor: SettingsProfileInteractor = getInteractor() as SettingsProfileInteractor

    private var currentUser: CurrentUser? = null
    private var userEditRequest: UserEditRequest? = null
    private var userManager: UserManager? = UserManager.getInstance()
    /**
     * A separate container from the interactor's; it holds only the BLE observer and is cleared in
     * onStop.
     */
    private val disposables = CompositeDisposable()

    init {
        FormAndroid_Application.component.inject(this)
    }

    /**
     * Each BLE operation with type 0 shows the syncing state, and any other type hides it; errors
     * and completion are ignored. A new observer is created and added on every onStart, even when
     * no BLE manager instance exists.
     */
    private fun observeBleState() {
        val syncStateObserver = object : DisposableObserver<FormBleManager.BleOperation>() {
            override fun onError(e: Throwable) {}

            override fun onNext(bleOperation: FormBleManager.BleOperation) {
                settingsView.showSyncing(bleOperation.type == 0)
            }

            override fun onComplete() {}
        }
        FormBleManager.getInstance()?.let {
            it.getOperationSubject().subscribeOn(Schedulers.io())
                    ?.observeOn(AndroidSchedulers.mainThread())
                    ?.subscribe(syncStateObserver)
        }
        disposables.add(syncStateObserver)
    }

    /**
     * Every call builds a new request, so edits not yet saved are discarded.
     */
    override fun loadCurrentUser() {
        currentUser = userManager?.currentUser
        userEditRequest = UserEditRequest()
        userEditRequest?.measurementSystem = currentUser?.measurementSystem
    }

    /**
     * Does nothing when currentUser is null; otherwise it shows the detection flag and, if set,
     * the measurement system.
     */
    private fun showUserSettings() {
        currentUser?.let { settingsView.showAlleNorDetection(it.alleNorDetection) }
        currentUser?.measurementSystem?.let { settingsView.showMeasureSystem(it) }
    }

    /**
     * Four cases: changes with logout show loading and save with the logout flag; changes without
     * logout save silently; no changes with logout only log out; no changes without logout do
     * nothing, and the observer goes unused.
     */
    override fun saveSettings(logout: Boolean) {
        val saveObserver = SaveObserver(logout, this)

        if (hasUnsavedChanges()) {
            if (logout) settingsView.showLoading()

            userEditRequest?.let { settingsInteractor.saveSettings(it, logout, saveObserver) }
        } else if (logout) {
            settingsView.showLoading()
            settingsInteractor.logout(saveObserver)
        }
    }

    // The local user is updated and stored only after the network save completes, so UserManager
    // keeps the old unit if the request fails.
    private fun applySavedSettings() {
        currentUser?.let { user ->
            userEditRequest?.measurementSystem?.let { user.measurementSystem = it }
            userManager?.currentUser = user
        }
    }

    /**
     * currentUser keeps the old unit here, and hasUnsavedChanges detects the edit by comparing
     * against it.
     */
    override fun onMeasureSystemChanged(unitMeasure: MeasureSystem) {
        userEditRequest?.measurementSystem = unitMeasure
    }

    override fun onStart() {
        super<BasePresenter>.onStart()
        showUserSettings()
        observeBleState()
    }

    override fun onStop() {
        super<BasePresenter>.onStop()
        disposables.clear()
    }

    @VisibleForTesting
    fun hasUnsavedChanges(): Boolean {
        return userEditRequest != null && userEditRequest!!.isProfileSettingsEdited(currentUser)
    }

    override fun getMeasurementSystem(): MeasureSystem? {
        return userEditRequest?.measurementSystem
    }

    /**
     * On success without logout, the edit is applied locally; with logout, the view is cleared and
     * shown as logged out, and a "logout" event is tracked. On error the view is always cleared. A
     * non-logout, non-auth error shows a save error; any other error ends in the logged-out view.
     * For example, an AuthErrorException while saving without logout still shows logged out.
     */
    class SaveObserver(private val logout: Boolean, private val presenter: SettingsProfilePresenter) : DisposableCompletableObserver() {
        override fun onComplete() {
            if (!logout) presenter.applySavedSettings()
            if (logout) {
                presenter.settingsView.clearInteractorState()
                presenter.settingsView.showLoggedOut()
                AnalyticsTracker.trackEvent("logout")
            }
            AppLogger.logVerbose(TAG, "onComplete: ")
        }

        override fun onError(e: Throwable) {
            AppLogger.logWtf(TAG, "onError in saveSettings(): ", e)
            presenter.settingsView.clearInteractorState()
            if (!logout && e !is AuthErrorException) {
                presenter.settingsView.showSaveError()
            } else {
                presenter.settingsView.showLoggedOut()
            }
        }
    }

    companion object {

        private val TAG = SettingsProfilePresenter::class.java.simpleName
    }
}
