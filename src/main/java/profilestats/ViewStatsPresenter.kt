/*
 * Connects ViewProfileStatsFragment to ViewStatsInteractor: loadUserStats hands the interactor an
 * observer that forwards loaded stats to the fragment and reports only authentication failures
 * back to it.
 */
package profilestats

import com.lorvitia.formandroid.model.user.UserStats
import com.lorvitia.formandroid.util.exception.networkexceptions.AuthErrorException
import com.lorvitia.formandroid.util.managers.AppLogger
import io.reactivex.rxjava3.observers.DisposableSingleObserver
import app.base.BasePresenter
import app.base.Presenter

class ViewStatsPresenter(statsView: ViewProfileStatsFragment): BasePresenter(ViewStatsInteractor()), Presenter {

    private val statsView: ViewProfileStatsFragment = statsView

    private val viewStatsInteractor: ViewStatsInteractor

    init {
        // The instance given to BasePresenter in the constructor is a ViewStatsInteractor.
        viewStatsInteractor = getInteractor() as ViewStatsInteractor
    }

    fun loadUserStats(userId: String){
        viewStatsInteractor.fetchUserStats(userId, object: DisposableSingleObserver<UserStats>() {
            override fun onSuccess(usersStats: UserStats){
                statsView.showUserStats(usersStats)
            }

            // Every error is logged, but only an AuthErrorException reaches the view; any other
            // error leaves the list showing the initial empty stats.
            override fun onError(e: Throwable) {
                AppLogger.logError(TAG, "onError in getUserStats(): ", e)
                if(e is AuthErrorException){
                    statsView.showAuthError(e.message)
                }
            }
        })
    }

    companion object{
        private val TAG = ViewStatsPresenter::class.java.simpleName
    }
}
