/*
 * Runs the repository's metric history request for one metric type on the io scheduler and
 * delivers the result to the caller's observer on the Android main thread.
 */
package app.calvozo.trendchart

import io.reactivex.rxjava3.observers.DisposableSingleObserver
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import app.base.Interactor
import app.base.BaseInteractor
import com.lorvitia.formandroid.model.soltenex.SolteNexHistoryMetric
import com.lorvitia.formandroid.util.repository.SolteNexRepository

internal class TrendMetricInteractor : BaseInteractor(), Interactor {

    fun fetchTrendMetric(
        metricType: String,
        trendMetricObserver: DisposableSingleObserver<SolteNexHistoryMetric>
    ) {
        // Tracking the observer in compositeDisposable before subscribing means disposing that
        // composite also cancels this request's callbacks.
        compositeDisposable.add(trendMetricObserver)

        SolteNexRepository.getSolteNexMetricHistory(metricType, null, null)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(trendMetricObserver)
    }
}
