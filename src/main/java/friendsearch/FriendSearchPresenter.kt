package friendsearch

import app.base.Presenter
import com.lorvitia.formandroid.model.user.User
import com.lorvitia.formandroid.util.exception.networkexceptions.AuthErrorException
import com.lorvitia.formandroid.util.managers.AppLogger
import io.reactivex.rxjava3.observers.DisposableSingleObserver

/**
 * The typed member search: the base gets a MemberSearchSource, which searches the members by name
 * and tags the follows made from the results "search".
 */
class FriendSearchPresenter(private val friendSearchView: FriendSearchView) :
    BaseFriendsSearchPresenter(friendSearchView, MemberSearchSource()), Presenter {

    private val interactor = getInteractor() as MemberSearchSource

    fun searchMembers(query: String) {
        interactor.searchMembers(query, object : DisposableSingleObserver<List<User>>() {
            override fun onSuccess(members: List<User>) {
                friendSearchView.showMembers(members)
            }

            // Failures are logged and show no results; auth failures also reach the view's debug log.
            override fun onError(error: Throwable) {
                AppLogger.logWtf(TAG, "onError in searchMembers(): ", error)
                friendSearchView.showMembers(emptyList())
                if (error is AuthErrorException) {
                    friendSearchView.logDebug(error.message)
                }
            }
        })
    }

    companion object {
        private val TAG: String = FriendSearchPresenter::class.java.simpleName
    }
}
