/*
 * Drives the suggested-members screen. onStart loads suggested users through
 * SuggestedUserInteractor and forwards either the list or the error outcome to the view. Follow
 * requests go through the base presenter's updateFollowState. The interactor handed to the base
 * constructor is read back and cast, so loading and following share one interactor.
 */
package suggested

import app.base.Presenter
import io.reactivex.rxjava3.observers.DisposableCompletableObserver
import io.reactivex.rxjava3.observers.DisposableSingleObserver
import com.lorvitia.formandroid.model.user.User
import com.lorvitia.formandroid.util.exception.networkexceptions.AuthErrorException
import com.lorvitia.formandroid.util.managers.AppLogger
import friendsearch.BaseFriendsSearchPresenter

class SuggestedPresenter(suggestedView: SuggestedView) : BaseFriendsSearchPresenter(suggestedView, SuggestedUserInteractor()), Presenter {
    private val view: SuggestedView
    private val interactor: SuggestedUserInteractor

    init {
        this.view = suggestedView
        // The cast expects getInteractor to return a SuggestedUserInteractor, which is the type
        // passed to the base constructor above.
        interactor = getInteractor() as SuggestedUserInteractor
    }

    override fun followUser(user: User) {
        super.updateFollowState(user, object : DisposableCompletableObserver() {
            override fun onComplete() {
                //no-op
            }

            // A failed follow is logged and its row toggled back; auth errors are also passed to view.logDebug.
            override fun onError(e: Throwable) {
                AppLogger.logWtf(TAG, "onError in followUser(): ", e)
                // refreshUserPosition is given the user whose follow failed, so the view can
                // toggle its row back.
                view.refreshUserPosition(user)

                if (e is AuthErrorException) {
                    view.logDebug(e.message)
                }
            }
        })
    }

    override fun onStart() {
        // Qualified super is needed because both the base presenter and Presenter declare onStart;
        // afterwards every start fetches the list again.
        super<BaseFriendsSearchPresenter>.onStart()
        loadSuggestedUsers()
    }

    fun loadSuggestedUsers() {
        val observer: DisposableSingleObserver<List<User>> = object : DisposableSingleObserver<List<User>>() {
            override fun onSuccess(users: List<User>) {
                // Only the spinner is hidden here; showUsers itself stops the refresh indicator.
                view.hideLoading()
                view.showUsers(users)
            }

            override fun onError(e: Throwable) {
                AppLogger.logWtf(TAG, "onError in getSuggestedUsers(): ", e)
                // On failure both indicators are cleared and the current list is left unchanged.
                view.hideLoading()
                view.hideRefreshIndicator()

                if (e is AuthErrorException) {
                    view.logDebug(e.message)
                }
            }
        }

        interactor.fetchSuggestedUsers(observer)
    }

    companion object {
        private val TAG: String = SuggestedPresenter::class.java.simpleName
    }
}
