/*
 * Requests the metric history for a lookup name through TrendMetricInteractor and hands a
 * successful result to the view. Failures are only logged, and only an AuthErrorException also
 * reaches the view, as its message through logDebug. The interactor both subscribes and tracks the
 * observer, so the presenter holds no disposable of its own.
 */
package app.calvozo.trendchart

import io.reactivex.rxjava3.observers.DisposableSingleObserver
import app.base.BasePresenter
import app.base.Interactor
import com.lorvitia.formandroid.model.soltenex.SolteNexHistoryMetric
import com.lorvitia.formandroid.util.exception.networkexceptions.AuthErrorException
import com.lorvitia.formandroid.util.managers.AppLogger

internal class CalvoZoTrendPresenterImpl(private val calvoZoTrendView: CalvoZoTrendView) :
    BasePresenter(TrendMetricInteractor()), CalvoZoTrendPresenter {

    /**
     * Cast from the base presenter's interactor, which the constructor supplies as a
     * TrendMetricInteractor, so the cast holds.
     */
    private var trendMetricInteractor: TrendMetricInteractor = getInteractor() as TrendMetricInteractor

    companion object {
        val TAG = CalvoZoTrendPresenterImpl::class.java.simpleName
    }

    override fun loadTrendMetric(lookupName: String) {

        trendMetricInteractor.fetchTrendMetric(lookupName, object : DisposableSingleObserver<SolteNexHistoryMetric>() {
            override fun onSuccess(solteNexHistoryMetric: SolteNexHistoryMetric) {
                calvoZoTrendView.showMetric(solteNexHistoryMetric)
            }

            override fun onError(throwable: Throwable) {
                AppLogger.logDebug(TAG, "Error fetching Smart Coach Trend Metrics: ${throwable.message}")
                if (throwable is AuthErrorException) {
                    calvoZoTrendView.logDebug(throwable.message)
                }
            }
        })
    }
}
