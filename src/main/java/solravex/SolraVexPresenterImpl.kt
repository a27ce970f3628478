/*
 * Turns the view's export request into an interactor call and maps the Completable outcome back to
 * view.onExportResult. Each request gets its own observer, which reports success on completion. On
 * error it reports failure, flagged when the server says the account is not verified. The branch
 * picks an all-activities export, a single export, or an immediate failure when no id is given.
 */
package solravex

import app.base.BasePresenter
import com.lorvitia.formandroid.model.ErrorResponse
import com.lorvitia.formandroid.util.ApiErrorCode
import com.lorvitia.formandroid.util.managers.AppLogger
import io.reactivex.rxjava3.observers.DisposableCompletableObserver

class SolraVexPresenterImpl(solraVexView: SolraVexView) : BasePresenter(SolraVexInteractorImpl()),
    SolraVexPresenter {
    companion object {
        val TAG = SolraVexPresenterImpl::class.java.simpleName
    }

    private val view: SolraVexView = solraVexView
    /**
     * The cast relies on the base constructor receiving the SolraVexInteractorImpl created above.
     */
    private val interactor: SolraVexInteractor = getInteractor() as SolraVexInteractor

    override fun requestExport(exportAllActivities: Boolean, fileType: String, activityUuid: String?) {
        val requestExportObserver = object : DisposableCompletableObserver() {
            override fun onComplete() {
                view.onExportResult(true)
            }

            override fun onError(e: Throwable) {
                AppLogger.logDebug(
                    TAG,
                    "request swim export error exportAll $exportAllActivities id $activityUuid ${e.message}"
                )
                // The server body is taken from the cause's message; with no cause the body is "",
                // and if parsing yields null, the safe call makes the unverified flag false.
                val errBody = e.cause?.message ?: ""
                val errResponse = ErrorResponse.serializeResponse(errBody)
                val isEmailUnverifiedError = errResponse?.error == ApiErrorCode.ACCOUNT_NOT_VERIFIED.value
                view.onExportResult(false, isEmailUnverifiedError)
            }
        }

        if (exportAllActivities) {
            interactor.requestAllActivitiesExport(fileType, requestExportObserver)
        } else if (activityUuid != null) {
            interactor.requestActivityExport(activityUuid, fileType, requestExportObserver)
        } else {
            // A single export without an id sends no request and reports failure before
            // requestExport returns.
            view.onExportResult(false)
        }
    }
}
