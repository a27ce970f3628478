/*
 * Shows which external services the user has linked and lets the user connect or disconnect each
 * one. The presenter keeps a single ExternalServicesSettings snapshot that the view reads through
 * isServiceConnected. Every network call goes through the interactor with an RxJava observer, and
 * the observer updates the snapshot and then calls view.updateView. The first load starts in the
 * constructor. onStart registers a Facebook token callback and onDestroy clears it, so the two
 * must be called as a pair.
 */
package app.externalservices

import io.reactivex.rxjava3.observers.DisposableCompletableObserver
import io.reactivex.rxjava3.observers.DisposableSingleObserver
import app.base.BasePresenter
import app.bluetooth2.BleDeviceManager
import callbacks.AuthCallback
import com.facebook.AccessToken
import com.lorvitia.formandroid.model.request.ExternalServicesSettings
import com.lorvitia.formandroid.util.AnalyticsTracker
import com.lorvitia.formandroid.util.EmulatorDetector
import com.lorvitia.formandroid.util.SettingKey
import com.lorvitia.formandroid.util.authentication.FacebookAuthManager
import com.lorvitia.formandroid.util.exception.ManagerException
import com.lorvitia.formandroid.util.exception.networkexceptions.AuthErrorException
import com.lorvitia.formandroid.util.managers.AppLogger

class ExternalServicesPresenter(externalServicesView: ExternalServicesView) : BasePresenter(ExternalServicesConnector()), ExternalServicesContract {
    private val view: ExternalServicesView
    private val interactor: ExternalServicesConnector
    /**
     * Starts as an empty settings object and is replaced whole when the load succeeds. Before
     * that, every lookup reads the defaults of a new ExternalServicesSettings.
     */
    private var settings: ExternalServicesSettings? = null
    /**
     * Created once by fetchFacebookAccessToken and then reused, so each onStart registers the same
     * instance again instead of a new one.
     */
    private var facebookTokenCallback: AuthCallback<AccessToken, Throwable>? = null

    init {
        // Reads the connector back from the base class, where the superclass constructor call
        // stored it, so the presenter and BasePresenter share one interactor.
        interactor = getInteractor() as ExternalServicesConnector
        settings = ExternalServicesSettings()
        // The view must be assigned before loadConnectionStatus runs, because the load's observer
        // calls view methods. If a result arrived synchronously, an unassigned view would be used.
        view = externalServicesView
        loadConnectionStatus()
    }

    /**
     * Runs the base teardown first and then removes the Facebook callback registered in onStart. A
     * ManagerException from the manager is only logged, so destruction still finishes.
     */
    override fun onDestroy() {
        super<BasePresenter>.onDestroy()
        try {
            FacebookAuthManager.getInstance()!!.clearCallback()
        } catch (e: ManagerException) {
            AppLogger.logDebug(TAG, e.message)
        }
    }

    /**
     * Registers the Facebook callback again on every start, which matches the clearing done in
     * onDestroy.
     */
    override fun onStart() {
        super<BasePresenter>.onStart()
        fetchFacebookAccessToken()
    }

    //load user externalService connection status
    override fun loadConnectionStatus() {
        // On success the whole snapshot is replaced. A load failure passes true to showError,
        // while every disconnect or post failure in this class passes false.
        val callback: DisposableSingleObserver<ExternalServicesSettings> = object : DisposableSingleObserver<ExternalServicesSettings>() {
            fun onSettingsLoaded(extServiceSettings: ExternalServicesSettings) {
                settings = extServiceSettings
                view.updateView()
            }

            public override fun onError(e: Throwable) {
                AppLogger.logWtf(TAG, "onError in getConnectionsStatus(): ", e)
                // Display message
                if (e is AuthErrorException) {
                    view.showAuthError(e.message)
                } else {
                    view.showError(true)
                }
            }

            public override fun onSuccess(settings: ExternalServicesSettings) {
                onSettingsLoaded(settings)
            }
        }
        interactor.observeExternalServices(callback)
    }

    // service ids: 1 Strava, 2 TrainingPeaks, 3 TriDot, 4 Final Surge, 5 Garmin, 6 Wahoo, 7 Facebook
    public override fun onServiceConnected(serviceNumber: Int) {
        // Marks one service as linked in the local snapshot only; no request is sent. Service 2
        // sets both TrainingPeaks flags, because its lookup in isServiceConnected depends on more
        // than one permission. Service 7 and unknown ids change nothing, but the view is still
        // refreshed.
        if (settings != null) {
            when (serviceNumber) {
                2 -> {
                    settings!!.trainingPeaksIsConnected = true
                    settings!!.trainingPeaksWorkoutsIsConnected = true
                }
                3 -> settings!!.triDotIsConnected = true
                4 -> settings!!.finalSurgeIsConnected = true
                1 -> settings!!.stravaIsConnected = true
                5 -> settings!!.garminIsConnected = true
                6 -> settings!!.wahooIsConnected = true
            }
        }
        view.updateView()
    }

    /**
     * Returns the cached flag for a service id using the numbering in the comment above. Any id
     * outside 1..7 gives false; for example, isServiceConnected(9) takes the else branch and
     * returns false.
     */
    override fun isServiceConnected(service: Int): Boolean {
        var isConnected: Boolean
        if (settings == null) {
            isConnected = false
        } else {
            isConnected = when (service) {
                3 -> settings!!.triDotIsConnected
                4 -> settings!!.finalSurgeIsConnected
                // Service 2 is decided by getTrainingPeaksAllPermissionGranted rather than by a
                // single flag.
                2 -> settings!!.getTrainingPeaksAllPermissionGranted()
                1 -> settings!!.stravaIsConnected
                5 -> settings!!.garminIsConnected
                6 -> settings!!.wahooIsConnected
                7 -> settings!!.facebookIsConnected
                else -> false
            }
        }
        return isConnected
    }

    /**
     * Shows the loading indicator, then asks the interactor to remove the TrainingPeaks link. The
     * analytics event is sent as soon as the request is subscribed, so it is recorded even if the
     * request later fails.
     */
    override fun disconnectTrainingPeaks() {
        view.showLoading()
        val callback: DisposableCompletableObserver = object : DisposableCompletableObserver() {
            override fun onComplete() {
                view.hideLoading()
                // Both TrainingPeaks flags are cleared, mirroring how onServiceConnected(2) sets
                // both.
                settings?.trainingPeaksIsConnected = false
                settings?.trainingPeaksWorkoutsIsConnected = false
                // When a Bluetooth device is connected, the WORKOUT setting is synced to it after
                // the unlink. Errors from that sync are only logged by
                // DisconnectTrainingPeaksCallback and do not reach the view.
                if (BleDeviceManager.getInstance()?.isConnected() == true) {
                    BleDeviceManager.getInstance()?.syncMicro(SettingKey.WORKOUT, DisconnectTrainingPeaksCallback())
                }
                view.updateView()
            }

            public override fun onError(e: Throwable) {
                AppLogger.logWtf(TAG, "onError: an error has occurred when deleting the TrainingPeaks access token", e)
                // The loading indicator is hidden on both the success path and the failure path,
                // so it never stays on screen after the request ends.
                view.hideLoading()
                if (e is AuthErrorException) {
                    view.showAuthError(e.message)
                } else {
                    view.showError(false)
                }
            }
        }
        interactor.observeTrainingPeaksConnection(callback)
        AnalyticsTracker.trackDisconnect("training_peaks")
    }

    /**
     * Uses the same disconnect pattern as the other services. Only triDotIsConnected is cleared,
     * and only after the server call completes.
     */
    override fun disconnectTriDot() {
        view.showLoading()
        val callback: DisposableCompletableObserver = object : DisposableCompletableObserver() {
            public override fun onComplete() {
                view.hideLoading()
                settings?.triDotIsConnected = false
                view.updateView()
            }

            public override fun onError(e: Throwable) {
                AppLogger.logWtf(TAG, "onError: an error has occurred when deleting the TriDot access token", e)
                view.hideLoading()
                if (e is AuthErrorException) {
                    // Handle auth errors
                    view.showAuthError(e.message)
                } else {
                    view.showError(false)
                }
            }
        }
        interactor.observeTriDotConnection(callback)
        AnalyticsTracker.trackDisconnect("tridot")
    }

    /**
     * Only finalSurgeIsConnected changes, and only on completion. Failures leave the cached flag
     * as it was.
     */
    override fun disconnectFinalSurge() {
        view.showLoading()
        val callback: DisposableCompletableObserver = object : DisposableCompletableObserver() {
            public override fun onComplete() {
                view.hideLoading()
                settings?.finalSurgeIsConnected = false
                view.updateView()
            }

            public override fun onError(e: Throwable) {
                AppLogger.logWtf(TAG, "onError: an error has occurred when deleting the Final Surge access token", e)
                view.hideLoading()
                // Handle auth errors
                if (e is AuthErrorException) {
                    view.showAuthError(e.message)
                } else {
                    view.showError(false)
                }
            }
        }
        interactor.observeFinalSurgeConnection(callback)
        AnalyticsTracker.trackDisconnect("final_surge")
    }

    /**
     * Same disconnect pattern as the others, except that the analytics call is skipped when
     * running under Robolectric.
     */
    override fun disconnectStrava() {
        view.showLoading()
        val callback: DisposableCompletableObserver = object : DisposableCompletableObserver() {
            public override fun onComplete() {
                view.hideLoading()
                settings?.stravaIsConnected = false
                view.updateView()
            }

            public override fun onError(e: Throwable) {
                AppLogger.logWtf(TAG, "onError: an error has occurred when deleting the strava access token", e)
                view.hideLoading()
                // Handle auth errors
                if (e is AuthErrorException) {
                    view.showAuthError(e.message)
                } else {
                    view.showError(false)
                }
            }
        }
        interactor.observeStravaConnection(callback)
        if (!EmulatorDetector.isRobolectric()) {
            AnalyticsTracker.trackDisconnect("strava")
        }
    }

    /**
     * Clears garminIsConnected on completion. The analytics event is sent right after the request
     * is subscribed, whatever the result.
     */
    override fun disconnectGarmin() {
        view.showLoading()
        val callback: DisposableCompletableObserver = object : DisposableCompletableObserver() {
            public override fun onComplete() {
                view.hideLoading()
                settings?.garminIsConnected = false
                view.updateView()
            }

            public override fun onError(e: Throwable) {
                AppLogger.logWtf(TAG, "onError: an error has occurred when deleting the Garmin access token", e)
                view.hideLoading()
                // Handle auth errors
                if (e is AuthErrorException) {
                    view.showAuthError(e.message)
                } else {
                    view.showError(false)
                }
            }
        }
        interactor.observeGarminConnection(callback)
        AnalyticsTracker.trackDisconnect("garmin")
    }

    /**
     * Clears wahooIsConnected on completion. As with the other services, the analytics event does
     * not wait for the result.
     */
    override fun disconnectWahoo() {
        view.showLoading()
        val callback: DisposableCompletableObserver = object : DisposableCompletableObserver() {
            public override fun onComplete() {
                view.hideLoading()
                settings?.wahooIsConnected = false
                view.updateView()
            }

            public override fun onError(e: Throwable) {
                AppLogger.logWtf(TAG, "onError: an error has occurred when deleting the Wahoo access token", e)
                view.hideLoading()
                // Handle auth errors
                if (e is AuthErrorException) {
                    view.showAuthError(e.message)
                } else {
                    view.showError(false)
                }
            }
        }
        interactor.observeWahooConnection(callback)
        AnalyticsTracker.trackDisconnect("wahoo")
    }

    /**
     * Follows the same disconnect pattern but sends no analytics event.
     */
    override fun disconnectFacebook() {
        view.showLoading()
        val callback: DisposableCompletableObserver = object : DisposableCompletableObserver() {
            public override fun onComplete() {
                view.hideLoading()
                settings?.facebookIsConnected = false
                view.updateView()
            }

            public override fun onError(e: Throwable) {
                AppLogger.logWtf(TAG, "onError: an error has occurred when deleting the facebook access token", e)
                view.hideLoading()
                // Handle auth errors
                if (e is AuthErrorException) {
                    view.showAuthError(e.message)
                } else {
                    view.showError(false)
                }
            }
        }
        interactor.observeFacebookConnection(callback)
    }

    /**
     * Builds the callback only on the first call. Each call then hands that callback to the
     * Facebook auth manager, and a successful token is forwarded to postFacebookToken.
     */
    fun fetchFacebookAccessToken() {
        if (facebookTokenCallback == null) {
            facebookTokenCallback = object : AuthCallback<AccessToken, Throwable> {
                override fun onError(error: Throwable) {
                    AppLogger.logError(TAG, "onError: an error has occurred when getting the access token for facebook", error)
                }

                override fun onSuccess(result: AccessToken) {
                    // result.token is what gets posted as the authorization code.
                    postFacebookToken(result.token)
                }
            }
        }
        try {
            // A ManagerException only prints a stack trace, so no callback is registered and no
            // token will reach this presenter.
            FacebookAuthManager.getInstance()!!.setCallback(facebookTokenCallback as AuthCallback<AccessToken, Throwable>)
        } catch (e: ManagerException) {
            e.printStackTrace()
        }
    }

    /**
     * Sends the Facebook token to the server as the authorization code. No loading indicator is
     * shown for this request. facebookIsConnected becomes true only after the server confirms.
     */
    fun postFacebookToken(authorizationCode: String) {
        val callback: DisposableCompletableObserver = object : DisposableCompletableObserver() {
            public override fun onComplete() {
                settings?.facebookIsConnected = true
                view.updateView()
            }

            public override fun onError(e: Throwable) {
                AppLogger.logWtf(TAG, "onError: an error has occurred when posting the facebook access token", e)
                // Handle auth errors
                if (e is AuthErrorException) {
                    view.showAuthError(e.message)
                } else {
                    view.showError(false)
                }
            }
        }
        interactor.observeAuthorizedConnection(authorizationCode, callback)
    }

    /**
     * A nested class, not an inner one, so it holds no reference to the presenter or the view. It
     * can only log, using the companion TAG.
     */
    private class DisconnectTrainingPeaksCallback : DisposableCompletableObserver() {
        public override fun onComplete() {}
        public override fun onError(e: Throwable) {
            AppLogger.logDebug(TAG, "disconnectTrainingPeaks dorvoNexWithDevice error " + e.message)
        }
    }

    companion object {
        /**
         * The simple class name is used as the log tag by every log call in this class, including
         * the nested callback.
         */
        private val TAG: String = ExternalServicesPresenter::class.java.getSimpleName()
    }
}
