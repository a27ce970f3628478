/*
 * Drives the Facebook friends screen. On start it gets a Facebook access token through
 * FacebookAuthManager, loads the members tied to that token and passes them to the view. Following
 * a user goes through the base presenter's updateFollowState, and a failure makes the view refresh
 * that user's row. Every error path reports to the view, and AuthErrorException messages also go
 * to its debug log.
 */
package app.facebook

import io.reactivex.rxjava3.observers.DisposableCompletableObserver
import io.reactivex.rxjava3.observers.DisposableSingleObserver
import app.base.Presenter
import com.facebook.AccessToken
import com.lorvitia.formandroid.model.user.User
import com.lorvitia.formandroid.util.AnalyticsTracker
import com.lorvitia.formandroid.util.authentication.FacebookAuthManager
import callbacks.AuthCallback as GeneralCallback
import com.lorvitia.formandroid.util.exception.ManagerException
import com.lorvitia.formandroid.util.exception.networkexceptions.AuthErrorException
import com.lorvitia.formandroid.util.managers.AppLogger
import friendsearch.BaseFriendsSearchPresenter

class FacebookMembersPresenter(mFacebookMembersView: FacebookMembersView) :
    BaseFriendsSearchPresenter(mFacebookMembersView,
        FacebookMembersInteractor()
    ), Presenter {

    private val view = mFacebookMembersView
    /**
     * The cast holds because the constructor passes a FacebookMembersInteractor to the base class.
     */
    private val facebookMembersInteractor = interactor as FacebookMembersInteractor

    companion object {
        private val TAG = FacebookMembersPresenter::class.java.simpleName
    }

    private var accessTokenCallback: GeneralCallback<AccessToken, Throwable>? = null
    private var facebookConnected = false


    /**
     * Success needs no action; on failure the view refreshes that user's row.
     */
    override fun followUser(user: User) {
        super.updateFollowState(user, object : DisposableCompletableObserver() {
            override fun onComplete() {}


            override fun onError(e: Throwable) {
                AppLogger.logWtf(TAG, "onError in followUser(): ", e)
                view.refreshUserPosition(user)

                if(e is AuthErrorException){
                    view.logDebug(e.message)
                }
            }
        })
    }

    /**
     * Every start registers the access-token callback again, reusing the one made on the first
     * start.
     */
    override fun onStart() {
        super<BaseFriendsSearchPresenter>.onStart()
        fetchAccessToken()
    }

    fun fetchAccessToken() {
        // The callback is built only while accessTokenCallback is null and is stored by apply, so
        // later calls reuse the same object.
        accessTokenCallback?: object : GeneralCallback<AccessToken, Throwable> {
            // A token leads to three steps: loading members with it, marking the presenter
            // connected and hiding the permission prompt.
            override fun onSuccess(result: AccessToken) {
                loadFacebookUsers(result.token)
                setFacebookConnected(true)
                view.hidePermissionGroup()

            }

            override fun onError(error: Throwable) {
                view.showConnectError()
                AppLogger.logWtf(
                    TAG,
                    "onError: an error has occurred when getting the access token for facebook",
                    error
                )

                if(error is AuthErrorException){
                    view.logDebug(error.message)
                }
            }

        }.apply {
            accessTokenCallback = this
        }

        try {
            FacebookAuthManager.requireInstance()
                .setCallback(
                accessTokenCallback as GeneralCallback<AccessToken, Throwable>
            )
        } catch (e: ManagerException) {
            // A ManagerException is printed and reported to the view as a connect error.
            e.printStackTrace()
            view.showConnectError()
        }

    }

    /**
     * Each call makes a new observer and hands it to the interactor, which keeps it in its
     * subscriptions. The analytics event is sent when the request starts, before any result
     * arrives.
     */
    fun loadFacebookUsers(accessToken: String) {
        val facebookUsersObserver = object : DisposableSingleObserver<List<User>>() {
            override fun onSuccess(users: List<User>){
                view.showFacebookUsers(users)
            }

            override fun onError(e: Throwable) {
                AppLogger.logWtf(TAG, "onError in getFacebookUsers(): ", e)
                view.showConnectError()
                if(e is AuthErrorException){
                    view.logDebug(e.message)
                }
            }
        }

        facebookMembersInteractor.loadFacebookUsers(accessToken, facebookUsersObserver)
        AnalyticsTracker.trackEvent("find_members_facebook_connected")

    }

    fun setFacebookConnected(facebookConnected: Boolean) {
        this.facebookConnected = facebookConnected
    }
}
