/*
 * Drives the search members screen. It gives the view and a new SuggestedUserSource to
 * BaseFriendsSearchPresenter, keeps that source cast back to its concrete type, and overrides
 * followUser. A follow runs through the inherited updateFollowState. Success needs no action; on
 * failure the error is logged, the view is asked to refresh that user, and for an
 * AuthErrorException the message is also sent to the view's debug log.
 */
package friendsearch

import app.base.Presenter
import io.reactivex.rxjava3.observers.DisposableCompletableObserver
import com.lorvitia.formandroid.model.user.User
import com.lorvitia.formandroid.util.exception.networkexceptions.AuthErrorException
import com.lorvitia.formandroid.util.managers.AppLogger

class SearchMembersPresenter(private val mSearchMembersView: SearchMembersView) :
    BaseFriendsSearchPresenter(mSearchMembersView, SuggestedUserSource()), Presenter {

    // ==================================================================================
    // Interactor
    // ==================================================================================

    private val interactor = getInteractor() as SuggestedUserSource

    // ==================================================================================
    // Following
    // ==================================================================================

    override fun followUser(user: User) {
        updateFollowState(user, object : DisposableCompletableObserver() {
            override fun onComplete() {}

            override fun onError(error: Throwable) {
                AppLogger.logWtf(TAG, "onError in followUser(): ", error)
                mSearchMembersView.refreshUserPosition(user)
                if (error is AuthErrorException) {
                    mSearchMembersView.logDebug(error.message)
                }
            }
        })
    }

    // ==================================================================================
    // Static
    // ==================================================================================

    companion object {
        private val TAG: String = SearchMembersPresenter::class.java.simpleName
    }
}
