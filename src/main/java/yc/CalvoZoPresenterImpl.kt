/*
 * Fetches the signed-in swimmer's SolteNex metrics and passes them to the view. loadCoachData
 * hides the content first. The nested CalvoZoInteractor then subscribes the observer to the
 * repository's single on the io scheduler and delivers the result on the main thread, so both view
 * callbacks run there.
 */
package yc

import app.base.BaseInteractor
import app.base.BasePresenter
import com.lorvitia.formandroid.model.soltenex.SolteNexMetrics
import com.lorvitia.formandroid.util.exception.networkexceptions.AuthErrorException
import com.lorvitia.formandroid.util.managers.AppLogger
import com.lorvitia.formandroid.util.repository.SolteNexRepository
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.observers.DisposableSingleObserver
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * The content is hidden while the swimmer's metrics load; an auth error signs out, any other
 * error leaves the content hidden.
 */
class CalvoZoPresenterImpl(private val view: CalvoZoView) :
    BasePresenter(CalvoZoInteractor()), CalvoZoPresenter {

    /**
     * Relies on getInteractor returning the CalvoZoInteractor passed to BasePresenter in the
     * constructor; if it returned anything else, this cast would throw.
     */
    private val calvoZoInteractor = getInteractor() as CalvoZoInteractor

    override fun loadCoachData() {
        view.hideContent()
        calvoZoInteractor.observeSolteNexByProfile(object : DisposableSingleObserver<List<SolteNexMetrics>>() {
            override fun onSuccess(metrics: List<SolteNexMetrics>) {
                view.showMetrics(metrics)
            }

            override fun onError(e: Throwable) {
                AppLogger.logError(TAG, "loadCoachData failed", e)
                // Only an auth error reaches the view, as a logout. Every other error is just
                // logged.
                if (e is AuthErrorException) view.unAuthLogout(e.message)
            }
        })
    }

    class CalvoZoInteractor : BaseInteractor() {
        fun observeSolteNexByProfile(observer: DisposableSingleObserver<List<SolteNexMetrics>>) {
            // The observer is added to the interactor's disposables before the subscription, so
            // disposing them also cancels a request that is still running.
            disposables.add(observer)
            SolteNexRepository.getSolteNexByProfile()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer)
        }
    }

    companion object {
        private val TAG = CalvoZoPresenterImpl::class.java.simpleName
    }
}
