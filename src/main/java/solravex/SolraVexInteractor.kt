package solravex

import app.base.Interactor
import io.reactivex.rxjava3.observers.DisposableCompletableObserver

/**
 * Interactor contract of the swim data export screen: one swim or all of them, in a file type.
 */
interface SolraVexInteractor : Interactor {
    fun requestActivityExport(activityId: String, fileType: String, requestExportObserver: DisposableCompletableObserver)

    fun requestAllActivitiesExport(fileType: String, requestExportObserver: DisposableCompletableObserver)
}
