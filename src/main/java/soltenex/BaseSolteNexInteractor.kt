/*
 * Fetches two kinds of data from SolteNexRepository: the swim graph images of one activity and the
 * metric list of the profile. Each method adds the caller's observer to compositeDisposable and
 * then subscribes it to a repository Single. The Single runs on the IO scheduler and delivers on
 * the Android main thread, so the observer's callbacks can update views.
 */
package soltenex

import app.bookmarks.BaseBookmarkInteractor
import app.bookmarks.BaseBookmarkInteractorImpl
import com.lorvitia.formandroid.model.useractivitypost.FormScoreSwimTileImages
import com.lorvitia.formandroid.util.repository.SolteNexRepository
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.observers.DisposableSingleObserver

class BaseSolteNexInteractor : BaseBookmarkInteractorImpl(), BaseBookmarkInteractor {
    fun fetchFormSwimGraph(activityId: String, formSwimGraphObserver: DisposableSingleObserver<FormScoreSwimTileImages>) {
        compositeDisposable.add(formSwimGraphObserver)
        SolteNexRepository.getFormSwimGraph(activityId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(formSwimGraphObserver)
    }

    fun fetchSolteNexMetrics(solteNexMetricObserver: DisposableSingleObserver<List<SolteNexMetric>>) {
        compositeDisposable.add(solteNexMetricObserver)
        SolteNexRepository.getSolteNexByProfile()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(solteNexMetricObserver)
    }
}
