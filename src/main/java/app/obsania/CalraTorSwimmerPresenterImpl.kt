/*
 * Presents a paged list of users who liked a workout, and lets the view follow users or open their
 * profiles. loadLikes fetches a page with the stored cursor, saves the returned paging info and
 * passes the users to the view. loadMore continues from that cursor for the last workout id that
 * was reset. A loading flag is set before each fetch and cleared in both callbacks, so loadMore
 * cannot start a second request while one is pending.
 */
package app.obsania

import io.reactivex.rxjava3.observers.DisposableCompletableObserver
import io.reactivex.rxjava3.observers.DisposableSingleObserver
import app.base.BasePresenter
import activityshare.ActivityListPresenter
import com.lorvitia.formandroid.database.CacheSource
import com.lorvitia.formandroid.model.paging.Page
import com.lorvitia.formandroid.model.paging.PagingInfo
import com.lorvitia.formandroid.model.user.User
import com.lorvitia.formandroid.util.exception.networkexceptions.AuthErrorException
import com.lorvitia.formandroid.util.managers.AppLogger

class CalraTorSwimmerPresenterImpl(calraTorSwimmerView: CalraTorSwimmerView) : BasePresenter(CalraTorInteractor()), CalraTorSwimmerPresenter {

    /**
     * Guards loadMore against overlapping page requests.
     */
    private var loading = false
    private val view = calraTorSwimmerView
    private var socialRepository = getInteractor() as CalraTorInteractor
    /**
     * Stays empty until loadLikes runs with reset true, and loadMore skips the fetch while it is
     * empty.
     */
    private var currentWorkoutId = ""
    private var pagingInfo = PagingInfo()


    override fun loadMore() {
        if (loading) {
            return
        }
        val paging = pagingInfo

        if (!paging.isLastPage()) {
            view?.appendSwimmer()
            if (currentWorkoutId.isNotEmpty()) {
                loadLikes(currentWorkoutId, false)
            }
        }
    }


    override fun followUser(user: User) {
        val callback = object : DisposableCompletableObserver() {

            override fun onComplete() {
            }

            override fun onError(t: Throwable) {
                AppLogger.logWtf(ActivityListPresenter.TAG, "followUser() received an error ", t)
                if (t is AuthErrorException) {
                    view?.logDebug(t.message)
                }
            }
        }

        // A pending follow request is withdrawn instead of sending a new follow.
        if (user.isRequested) {
            socialRepository.rescindFollowRequest(user.id, callback)
        } else {
            socialRepository.followUser(user.id, user.isAlreadyFollowed, callback)

        }
        // The view is updated at once without waiting for the callback, and errors are only
        // logged.
        view?.updateUser(user)
    }

    override fun loadLikes(workoutId: String, reset: Boolean) {
        setLoading(true)
        // A reset records the workout and starts from a fresh PagingInfo, so the request uses its
        // default cursor.
        if (reset) {
            currentWorkoutId = workoutId
            setPagingInfo(PagingInfo())
        }

        val paging = pagingInfo

        socialRepository.loadLikes(paging.nextCursor, workoutId, object : DisposableSingleObserver<Page<User>>() {
            override fun onSuccess(swimmerPage: Page<User>) {
                setLoading(false)
                // Storing the page's paging info moves the cursor forward and lets isLastPage stop
                // further loadMore calls.
                setPagingInfo(swimmerPage.paging)
                view?.clearSwimmers()
                view?.addSwimmers(swimmerPage.data, reset)
            }

            override fun onError(t: Throwable) {
                AppLogger.logWtf(TAG, "getLikes() received an error ", t)
                // Clearing the flag on error too keeps loadMore from being blocked for good.
                setLoading(false)
                view?.clearSwimmers()
                if (t is AuthErrorException) {
                    view?.logDebug(t.localizedMessage)
                }
            }
        })
    }

    override fun loadCompleteUser(userId: String, cachePolicy: CacheSource.CachePolicy, expiryPeriod: CacheSource.ExpiryPeriod) {
        socialRepository.loadUserProfile(userId, cachePolicy, expiryPeriod, object : DisposableSingleObserver<User>() {
            override fun onSuccess(user: User) {
                view.openUserProfile(user)
            }

            override fun onError(t: Throwable) {
                AppLogger.logWtf(TAG, "getCompleteUser() received an error ", t)
                if (t is AuthErrorException) {
                    view?.logDebug(t.localizedMessage)
                }
            }
        })

    }

    /**
     * Called from the observer callbacks to replace the paging state after each response.
     */
    fun setPagingInfo(paging: PagingInfo) {
        pagingInfo = paging
    }

    fun setLoading(flag: Boolean) {
        loading = flag
    }

    companion object {
        val TAG = CalraTorSwimmerPresenterImpl::class.java.simpleName
    }
}
