/*
 * Runs export requests off the main thread. Each method adds the caller's observer to the base
 * compositeDisposable, then subscribes it to a repository Completable on the io scheduler.
 * Completion or error is delivered on the Android main thread. A single export passes an activity
 * id, and an all-activities export passes only the file type.
 */
package solravex

import app.base.BaseInteractor
import com.lorvitia.formandroid.util.repository.UserActivityRepository
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.observers.DisposableCompletableObserver
import io.reactivex.rxjava3.schedulers.Schedulers

class SolraVexInteractorImpl : BaseInteractor(), SolraVexInteractor {
    override fun requestActivityExport(
        activityId: String,
        fileType: String,
        requestExportObserver: DisposableCompletableObserver
    ) {
        // Because the observer is in the composite before the subscription starts, disposing the
        // composite also cancels this request.
        compositeDisposable.add(requestExportObserver)
        UserActivityRepository.updateActivityType(fileType, activityId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(requestExportObserver)
    }

    override fun requestAllActivitiesExport(fileType: String, requestExportObserver: DisposableCompletableObserver) {
        compositeDisposable.add(requestExportObserver)
        UserActivityRepository.updateActivityStatus(fileType)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(requestExportObserver)
    }
}
