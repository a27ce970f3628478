/*
 * Fetches one drill's content from the workouts repository off the main thread and hands the
 * result to the caller's observer on the Android main thread.
 */
package app.cyvevex

import io.reactivex.rxjava3.observers.DisposableSingleObserver
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import app.base.Interactor
import authbase.BaseRefreshActivity
import com.lorvitia.formandroid.util.repository.WorkoutsRepository
import com.lorvitia.formandroid.model.genericcontent.Content

/**
 * Data source responsible for getting the
 * workout drill content the user has selected.
 */
class CyveVexDataSource : BaseRefreshActivity(), Interactor {
    fun loadCyveVex(drillId: Int, metricId: Int?, contentObserver : DisposableSingleObserver<Content>) {
        // The observer joins the inherited disposables before subscribing, so disposing them also
        // cancels this load.
        disposables().add(contentObserver)
        WorkoutsRepository.getCustomDrillsPage(metricId, drillId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(contentObserver)
    }
}
