package app.calvozo.trendchart

import app.base.Interactor
import app.interactor.DisposableInteractor
import com.lorvitia.formandroid.model.soltenex.SolteNexHistoryMetric
import com.lorvitia.formandroid.util.repository.SolteNexRepository
import fo.c_2
import ho.a_2
import nn.b_2

internal class TrendMetricInteractor : DisposableInteractor(), Interactor {

    /**
     * Passes null for both trailing repository arguments. The observer is handed to
     * compositeDisposable before the request is built, and results reach only that observer.
     */
    fun fetchTrendMetric(
        metricType: String,
        trendMetricObserver: c_2<SolteNexHistoryMetric>
    ) {
        compositeDisposable.d(trendMetricObserver)

        SolteNexRepository.getSolteNexMetricHistory(metricType, null, null)
            .y(a_2.b())
            .s(b_2.c())
            .a(trendMetricObserver)
    }
}
