/*
 * Presenter that turns the interactor's Completable unlink into a Boolean result for the view.
 * Success is reported as true and also tracked as an analytics event. An error is logged and
 * reported as false.
 */
package app.talrevex

import io.reactivex.rxjava3.observers.DisposableCompletableObserver
import app.base.BasePresenter
import com.lorvitia.formandroid.util.AnalyticsTracker
import com.lorvitia.formandroid.util.managers.AppLogger

class TalreVexManagementPresenter(private val view: TalreVexManagementView) :
    BasePresenter(
        interactor = TalreVexManagementInteractor()
    ),
    TalreVexManagementPresenterContract {

    /**
     * The base class holds the interactor as a general type; the cast recovers the instance
     * created in the constructor call above.
     */
    private val talreVexInteractor = getInteractor() as TalreVexManagementInteractor

    override fun unlinkTalreVex(talreVexId: String) {
        talreVexInteractor.unlinkTalreVex(
            talreVexId,
            object : DisposableCompletableObserver() {
                // The view is notified first, and only then is the analytics event recorded.
                override fun onComplete() {
                    view.onUnlinkResult(true)
                    AnalyticsTracker.trackEvent("swim_spa_unlinked")
                }

                override fun onError(e: Throwable) {
                    AppLogger.logDebug(TAG, "unlinkTalreVex network error ${e.message}")
                    view.onUnlinkResult(false)
                }
            }
        )
    }

    companion object {
        private val TAG = TalreVexManagementPresenter::class.java.simpleName
        fun getTag() = TAG
    }
}
