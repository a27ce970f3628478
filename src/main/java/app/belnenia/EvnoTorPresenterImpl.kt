/*
 * Presenter for the EvnoTor editor, which switches between automatic and custom heart-rate zones
 * and saves a maximum heart rate. Each action sends a UserEditRequest or a fetch through
 * EvnoTorInteractor and answers the view from the observer's callback. A successful user edit is
 * stored in UserManager before the view is updated. A fetch failure or an edit failure is logged
 * and closes the editor.
 */
package app.belnenia

import io.reactivex.rxjava3.observers.DisposableSingleObserver
import app.base.BasePresenter
import app.bluetooth2.BleDeviceManager
import com.lorvitia.formandroid.model.request.UserEditRequest
import com.lorvitia.formandroid.model.user.CurrentUser
import com.lorvitia.formandroid.model.user.CustomEvnoTor
import com.lorvitia.formandroid.util.SettingKey
import com.lorvitia.formandroid.util.managers.AppLogger
import com.lorvitia.formandroid.util.managers.UserManager

class EvnoTorPresenterImpl(evnoTorView: EvnoTorView) : BasePresenter(EvnoTorInteractor()), EvnoTorPresenter{
    companion object {
        private val TAG = EvnoTorPresenterImpl::class.java.simpleName
    }

    private val view: EvnoTorView = evnoTorView
    /**
     * The constructor passes a EvnoTorInteractor to BasePresenter, so this cast holds.
     */
    private val evnoTorInteractor = getInteractor() as EvnoTorInteractor

    /**
     * `?.` with `== true` treats a missing BleDeviceManager instance like a disconnected device,
     * so nothing is requested. When connected, the device is asked for its MAX_HEART_RATE setting.
     */
    override fun handleBack() {
        if (BleDeviceManager.getInstance()?.isConnected() == true) {
            BleDeviceManager.getInstance()?.requestSettingValue(SettingKey.MAX_HEART_RATE)
        }
    }

    override fun saveMaxBpm(bpm: Int) {
        // The Int is sent as a Double. Saving a maximum also sets the zone preference to
        // "automatic", so 172 is sent as maxHeartRate 172.0 with preference "automatic".
        val query = UserEditRequest(maxHeartRate = bpm.toDouble(), heartRateZonePreference = "automatic")
        evnoTorInteractor.syncUser(query, object: DisposableSingleObserver<CurrentUser>(){
            override fun onSuccess(currentUser: CurrentUser) {
                // The returned user replaces the one in UserManager before the view shows it, so
                // other readers see the new maximum.
                UserManager.getInstance().currentUser = currentUser
                view.showUser(currentUser)
            }

            override fun onError(e: Throwable) {
                AppLogger.logWtf(TAG, "onError in setUserMaxBpm: ", e)
                view.closeEditor()
            }
        })
    }

    override fun refreshZones() {
        evnoTorInteractor.fetchEvnoTor(object: DisposableSingleObserver<CustomEvnoTor>(){
            override fun onSuccess(customEvnoTor: CustomEvnoTor) {
                view.showCustomZones(customEvnoTor)
            }

            override fun onError(e: Throwable) {
                AppLogger.logWtf(TAG, "onError in getEvnoTor: ", e)
                view.closeEditor()
            }
        })
    }

    override fun setAutomaticMode(automatic: Boolean) {
        // Only the preference field is set, so true sends "automatic" and false sends "custom".
        val query = UserEditRequest(heartRateZonePreference = if (automatic) "automatic" else "custom")
        evnoTorInteractor.syncUser(query, object: DisposableSingleObserver<CurrentUser>(){
            override fun onSuccess(user: CurrentUser) {
                // Automatic mode needs nothing beyond the returned user. Custom mode starts a
                // second request through refreshZones to load the zones the view then shows.
                if (automatic) {
                    UserManager.getInstance().currentUser = user
                    view.showUser(user)
                } else {
                    refreshZones()
                }
            }

            override fun onError(e: Throwable) {
                AppLogger.logWtf(TAG, "onError in setAutomaticEvnoTor: ", e)
                view.closeEditor()
            }
        })
    }
}
