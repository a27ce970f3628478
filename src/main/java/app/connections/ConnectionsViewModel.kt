/*
 * Connects the user's account to five external training services: it loads the current connection
 * settings, fetches each service's authorization URL, and posts the token returned by that service
 * back through the repository. Each public request method passes a fresh inner observer to
 * IntegrationRepository; the observer writes its result into a private MutableLiveData, and the
 * screen reads it through the matching getter typed as read-only LiveData. Every failure, whatever
 * the request, lands in the one shared _errorMessage. Assigning LiveData.value is only allowed on
 * the main thread, so these observers depend on the repository delivering results there.
 */
package app.connections

import io.reactivex.rxjava3.observers.DisposableCompletableObserver
import io.reactivex.rxjava3.observers.DisposableSingleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.integration.IntegrationRepository
import com.lorvitia.formandroid.model.request.AuthorizationUrl
import com.lorvitia.formandroid.model.request.ExternalServicesSettings
import com.lorvitia.formandroid.util.exception.networkexceptions.AuthErrorException
import com.lorvitia.formandroid.util.managers.AppLogger

class ConnectionsViewModel: ViewModel(){
    val TAG: String = ConnectionsViewModel::class.java.simpleName
    /**
     * These two strings are the first element of every error pair, so a screen observing
     * getErrorMessage() can tell a session-level auth failure from a generic failure that should
     * show a dialog.
     */
    val authErrorType = "authError"
    val errorDialogType = "errorDialog"

    /**
     * One repository instance per view model, built here rather than injected, and shared by every
     * request and post below.
     */
    private val repository = IntegrationRepository()


    // Settings object
    private val _externalServicesSettings = MutableLiveData<ExternalServicesSettings>()
    /**
     * Inner, so it can write the view model's private LiveData directly; it holds a reference to
     * the view model while the request runs.
     */
    inner class GetExternalServiceSettingsCallback: DisposableSingleObserver<ExternalServicesSettings>() {
        override fun onSuccess(extServiceSettings: ExternalServicesSettings) {
            // Replaces any earlier settings, so a second loadConnectionsStatus() call simply
            // re-emits the newer object to observers.
            _externalServicesSettings.value = extServiceSettings
        }
        override fun onError(e: Throwable) {
            AppLogger.logWtf(TAG, "onError in getConnectionsStatus(): ", e)
            // An AuthErrorException with message "expired" yields ("authError", "expired"); a null
            // message becomes the text "null" through toString(); any other throwable yields
            // ("errorDialog", "") with empty text. Every onError in this class uses this same
            // mapping.
            _errorMessage.value = if (e is AuthErrorException) Pair(
                authErrorType, e.message.toString()
            )
            else Pair(errorDialogType, "")
        }
    }

    // Strava
    private val _stravaAuthUrl = MutableLiveData<String>()
    /**
     * Starts false and is only ever set to true, on a successful post; nothing in this class
     * resets it, so later observers still receive true.
     */
    private val _stravaTokenPosted = MutableLiveData<Boolean>(false)
    /**
     * Handles the Single that fetches the Strava authorization URL; only the URL string from the
     * response is kept.
     */
    inner class RequestStravaAuthUrlCallback :DisposableSingleObserver<AuthorizationUrl>() {

        override fun onSuccess(response: AuthorizationUrl) {
            // The screen observes getStravaAuthUrl() and reacts to this new value, which then
            // stays cached for any new observer.
            _stravaAuthUrl.value = response.authorizationUrl
        }
        override fun onError(e: Throwable) {
            AppLogger.logWtf(TAG, "onError: getStravaAuthUrl", e)
            _errorMessage.value = if (e is AuthErrorException) Pair(
                authErrorType, e.message.toString()
            )
            else Pair(errorDialogType, "")
        }
    }

    // TrainingPeaks
    private val _trainingPeaksAuthUrl = MutableLiveData<String>()
    /**
     * Same lifecycle as the Strava flag: false until a TrainingPeaks token post completes.
     */
    private val _trainingPeaksTokenPosted = MutableLiveData<Boolean>(false)
    inner class RequestTrainingPeaksAuthUrlCallback :DisposableSingleObserver<AuthorizationUrl>() {

        override fun onSuccess(response: AuthorizationUrl) {
            _trainingPeaksAuthUrl.value = response.authorizationUrl
        }
        override fun onError(e: Throwable) {
            AppLogger.logWtf(TAG, "onError: getTrainingPeaksAuthUrl", e)
            _errorMessage.value = if (e is AuthErrorException) Pair(
                authErrorType, e.message.toString()
            )
            else Pair(errorDialogType, "")
        }
    }

    // TriDot
    private val _triDotAuthUrl = MutableLiveData<String>()
    /**
     * Same lifecycle as the other token flags: false until a TriDot token post completes.
     */
    private val _triDotTokenPosted = MutableLiveData<Boolean>(false)
    inner class RequestTriDotAuthUrlCallback :DisposableSingleObserver<AuthorizationUrl>() {

        override fun onSuccess(response: AuthorizationUrl) {
            _triDotAuthUrl.value = response.authorizationUrl
        }
        override fun onError(e: Throwable) {
            AppLogger.logWtf(TAG, "onError: getTriDotAuthUrl", e)
            _errorMessage.value = if (e is AuthErrorException) Pair(
                authErrorType, e.message.toString()
            )
            else Pair(errorDialogType, "")
        }
    }

    // FinalSurge
    private val _finalSurgeAuthUrl = MutableLiveData<String>()
    /**
     * Same lifecycle as the other token flags: false until a Final Surge token post completes.
     */
    private val _finalSurgeTokenPosted = MutableLiveData<Boolean>(false)
    inner class RequestFinalSurgeAuthUrlCallback :DisposableSingleObserver<AuthorizationUrl>() {

        override fun onSuccess(response: AuthorizationUrl) {
            _finalSurgeAuthUrl.value = response.authorizationUrl
        }
        override fun onError(e: Throwable) {
            AppLogger.logWtf(TAG, "onError: getFinalSurgeAuthUrl", e)
            _errorMessage.value = if (e is AuthErrorException) Pair(
                authErrorType, e.message.toString()
            )
            else Pair(errorDialogType, "")
        }
    }

    // Wahoo
    private val _wahooAuthUrl = MutableLiveData<String>()
    /**
     * Same lifecycle as the other token flags: false until a Wahoo token post completes.
     */
    private val _wahooTokenPosted = MutableLiveData<Boolean>(false)
    inner class RequestWahooAuthUrlCallback :DisposableSingleObserver<AuthorizationUrl>() {

        override fun onSuccess(response: AuthorizationUrl) {
            // Publishes only the URL field of the response, like the other authorization URL
            // callbacks.
            _wahooAuthUrl.value = response.authorizationUrl
        }
        override fun onError(e: Throwable) {
            AppLogger.logWtf(TAG, "onError: getWahooAuthUrl", e)
            _errorMessage.value = if (e is AuthErrorException) Pair(
                authErrorType, e.message.toString()
            )
            else Pair(errorDialogType, "")
        }
    }

    // Error Messages
    private val _errorMessage = MutableLiveData<Pair<String, String>>()

    // Getters
    fun getTrainingPeaksTokenPosted(): LiveData<Boolean> = _trainingPeaksTokenPosted
    /**
     * Getters upcast to LiveData so callers can observe but cannot set values; each returns the
     * same backing instance on every call.
     */
    fun getTriDotTokenPosted(): LiveData<Boolean> = _triDotTokenPosted
    fun getTriDotAuthUrl(): LiveData<String> = _triDotAuthUrl
    fun getWahooTokenPosted(): LiveData<Boolean> = _wahooTokenPosted
    fun getWahooAuthUrl(): LiveData<String> = _wahooAuthUrl
    fun getExternalServicesSettings():LiveData<ExternalServicesSettings> = _externalServicesSettings
    fun getErrorMessage():LiveData<Pair<String, String>> = _errorMessage
    fun getFinalSurgeTokenPosted(): LiveData<Boolean> = _finalSurgeTokenPosted
    fun getFinalSurgeAuthUrl(): LiveData<String> = _finalSurgeAuthUrl
    fun getStravaAuthUrl(): LiveData<String> = _stravaAuthUrl
    fun getStravaTokenPosted(): LiveData<Boolean> = _stravaTokenPosted
    fun getTrainingPeaksAuthUrl(): LiveData<String> = _trainingPeaksAuthUrl


    
    // Public Request Methods
    fun loadConnectionsStatus(){
        // Each call creates a new observer, so repeated calls start independent requests whose
        // results each overwrite the settings LiveData in arrival order.
        repository.observeExternalServices(GetExternalServiceSettingsCallback())
    }
    /**
     * Only starts the request; the URL arrives later through getTrainingPeaksAuthUrl(), or a
     * failure through getErrorMessage().
     */
    fun requestTrainingPeaksAuthUrl(){
        repository.observeTrainingPeaksAuthUrl(RequestTrainingPeaksAuthUrlCallback())
    }
    /**
     * Result arrives through getWahooAuthUrl() or getErrorMessage().
     */
    fun requestWahooAuthUrl(){
        repository.observeWahooAuthUrl(RequestWahooAuthUrlCallback())
    }
    /**
     * Result arrives through getStravaAuthUrl() or getErrorMessage().
     */
    fun requestStravaAuthUrl(){
        repository.observeStravaAuthUrl(RequestStravaAuthUrlCallback())
    }
    /**
     * Result arrives through getFinalSurgeAuthUrl() or getErrorMessage().
     */
    fun requestFinalSurgeAuthUrl(){
        repository.observeFinalSurgeAuthUrl(RequestFinalSurgeAuthUrlCallback())
    }
    /**
     * Result arrives through getTriDotAuthUrl() or getErrorMessage().
     */
    fun requestTriDotAuthUrl(){
        repository.observeTriDotAuthUrl(RequestTriDotAuthUrlCallback())
    }

    // -------------------------------------------- POST --------------------------------------- //

    // ------------------- strava ------------
    inner class PostStravaTokenCallback : DisposableCompletableObserver() {
        /**
         * A Completable carries no payload, so completion alone marks the Strava connection as
         * posted.
         */
        override fun onComplete() {
            AppLogger.logVerbose(TAG, "onComplete: Posting strava token successful")
            // Setting true again after an earlier success leaves the value unchanged but still
            // notifies active observers.
            _stravaTokenPosted.value = true
        }
        override fun onError(e: Throwable) {
            AppLogger.logWtf(TAG, "onError: Posting strava token unsuccessful", e)
            _errorMessage.value = if (e is AuthErrorException) Pair(
                authErrorType, e.message.toString()
            )
            else Pair(errorDialogType, "")
        }
    }
    /**
     * The token is passed to the repository unchanged; the outcome shows up in
     * getStravaTokenPosted() or getErrorMessage().
     */
    fun postStravaToken(tempAccessToken: String){
        repository.connectStrava(tempAccessToken, PostStravaTokenCallback())
    }
    // -------------------------  trainingpeaks -------------------
        inner class PostTrainingPeaksTokenCallback : DisposableCompletableObserver() {
        /**
         * Completion alone marks the TrainingPeaks connection as posted.
         */
        override fun onComplete() {
            AppLogger.logVerbose(TAG, "onComplete: Posting TrainingPeaks token successful")
            _trainingPeaksTokenPosted.value = true
        }
        override fun onError(e: Throwable) {
            AppLogger.logWtf(TAG, "onError: Posting TrainingPeaks token unsuccessful", e)
            _errorMessage.value = if (e is AuthErrorException) Pair(
                authErrorType, e.message.toString()
            )
            else Pair(errorDialogType, "")
        }
    }
    /**
     * Outcome appears in getTrainingPeaksTokenPosted() or getErrorMessage().
     */
    fun postTrainingPeaksToken(accessToken: String){
        repository.connectTrainingPeaks(accessToken, PostTrainingPeaksTokenCallback())
    }
    // -------------------------  tridot -------------------
        inner class PostTriDotTokenCallback : DisposableCompletableObserver() {
        /**
         * Completion alone marks the TriDot connection as posted.
         */
        override fun onComplete() {
            AppLogger.logVerbose(TAG, "onComplete: Posting TriDot token successful")
            _triDotTokenPosted.value = true
        }
        override fun onError(e: Throwable) {
            AppLogger.logWtf(TAG, "onError: Posting TriDot token unsuccessful", e)
            _errorMessage.value = if (e is AuthErrorException) Pair(
                authErrorType, e.message.toString()
            )
            else Pair(errorDialogType, "")
        }
    }
    /**
     * Outcome appears in getTriDotTokenPosted() or getErrorMessage().
     */
    fun postTriDotToken(accessToken: String){
        repository.connectTriDot(accessToken, PostTriDotTokenCallback())
    }
    // -------------------------  wahoo -------------------
    inner class PostWahooTokenCallback : DisposableCompletableObserver() {
        /**
         * Completion alone marks the Wahoo connection as posted.
         */
        override fun onComplete() {
            AppLogger.logVerbose(TAG, "onComplete: Posting Wahoo token successful")
            _wahooTokenPosted.value = true
        }
        override fun onError(e: Throwable) {
            AppLogger.logWtf(TAG, "onError: Posting Wahoo token unsuccessful", e)
            _errorMessage.value = if (e is AuthErrorException) Pair(
                authErrorType, e.message.toString()
            )
            else Pair(errorDialogType, "")
        }
    }
    /**
     * Outcome appears in getWahooTokenPosted() or getErrorMessage().
     */
    fun postWahooToken(accessToken: String){
        repository.connectWahoo(accessToken, PostWahooTokenCallback())
    }

    // -------------------------  finalsurge -------------------
    inner class PostFinalSurgeTokenCallback : DisposableCompletableObserver() {
        /**
         * Completion alone marks the Final Surge connection as posted.
         */
        override fun onComplete() {
            AppLogger.logVerbose(TAG, "onComplete: Posting Final Surge token successful")
            _finalSurgeTokenPosted.value = true
        }
        override fun onError(e: Throwable) {
            AppLogger.logWtf(TAG, "onError: Posting Final Surge token unsuccessful", e)
            // A failed post leaves _finalSurgeTokenPosted as it was, so a screen that only watches
            // the flag sees nothing; the failure is reported only through the shared error pair.
            _errorMessage.value = if (e is AuthErrorException) Pair(
                authErrorType, e.message.toString()
            )
            else Pair(errorDialogType, "")
        }
    }
    /**
     * Outcome appears in getFinalSurgeTokenPosted() or getErrorMessage().
     */
    fun postFinalSurgeToken(accessToken: String){
        repository.connectFinalSurge(accessToken, PostFinalSurgeTokenCallback())
    }

}
