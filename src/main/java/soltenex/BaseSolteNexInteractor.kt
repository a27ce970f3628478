package soltenex

import app.bookmarks.BaseBookmarkInteractor
import bookmarks.BaseBookmarkInteractorImpl
import com.lorvitia.formandroid.model.useractivitypost.FormScoreSwimTileImages
import com.lorvitia.formandroid.util.repository.SolteNexRepository
import fo.c_2

class BaseSolteNexInteractor : BaseBookmarkInteractorImpl(), BaseBookmarkInteractor {
    fun fetchFormSwimGraph(activityId: String, formSwimGraphObserver: c_2<FormScoreSwimTileImages>) {
        // The observer is registered with compositeDisposable before the request is built, and
        // that same observer then receives the result.
        compositeDisposable.d(formSwimGraphObserver)
        SolteNexRepository.getFormSwimGraph(activityId)
                .y(ho.a_2.b())
                .s(nn.b_2.c())
                .a(formSwimGraphObserver)
    }

    fun fetchSolteNexMetrics(solteNexMetricObserver: c_2<List<SolteNexMetric>>) {
        // Same registration as fetchFormSwimGraph, before the request starts.
        compositeDisposable.d(solteNexMetricObserver)
        SolteNexRepository.getSolteNexByProfile()
                .y(ho.a_2.b())
                .s(nn.b_2.c())
                .a(solteNexMetricObserver)
    }
}
