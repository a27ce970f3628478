/*
 * Connects the post details view to its interactor. Each load or follow call builds a one-shot
 * observer that turns the repository result into a view update. Successes go straight to the view.
 * Errors are logged under TAG and then mapped, depending on the exception, to an auth error, an
 * empty result or a generic error callback.
 */
package app.activitypostdetails

import io.reactivex.rxjava3.observers.DisposableCompletableObserver
import io.reactivex.rxjava3.observers.DisposableSingleObserver
import activityshare.UserActivityPresenterImpl
import com.lorvitia.formandroid.model.ErrorResponse
import com.lorvitia.formandroid.model.genericcontent.ContentPagesInfo
import com.lorvitia.formandroid.model.user.User
import com.lorvitia.formandroid.util.exception.networkexceptions.AuthErrorException
import com.lorvitia.formandroid.util.managers.AppLogger
import com.lorvitia.formandroid.model.soltenex.SolteNexMetrics

class ActivityPostDetailsPresenter(private val activityPostDetailsView: ActivityPostDetailsView) :
    UserActivityPresenterImpl(activityPostDetailsView, ActivityPostDetailsInteractor()),
    ActivityPostDetailsContract {
    /**
     * The cast expects getInteractor() to return an ActivityPostDetailsInteractor, such as the one
     * passed to the superclass constructor, and throws ClassCastException otherwise.
     */
    private val activityPostDetailsInteractor: ActivityPostDetailsInteractor =
        getInteractor() as ActivityPostDetailsInteractor

    override fun loadEducationContentPageId() {
        activityPostDetailsInteractor.getEducationContentPageId(
            object : DisposableSingleObserver<List<ContentPagesInfo>>() {
                fun onContentPagesReceived(contentPagesList: List<ContentPagesInfo>) {
                    // Only the first page with this exact name counts. With no match, including an
                    // empty list, the view receives an empty id; for example, pages [a,
                    // heart_rate_troubleshooting with id p7] yield p7.
                    val contentPagesInfo = contentPagesList.firstOrNull { it.name == "heart_rate_troubleshooting" }
                    val contentPageId = contentPagesInfo?.id ?: ""
                    activityPostDetailsView.setContentPageId(contentPageId)
                }

                // Failures are only logged, and setContentPageId is not called.
                override fun onError(e: Throwable) {
                    AppLogger.logError(TAG, "onError in getHREducationContentPageId(): ", e)
                }

                override fun onSuccess(result: List<ContentPagesInfo>) {
                    onContentPagesReceived(result)
                }
            },
        )
    }

    override fun loadSolteNexMetrics(activityId: String) {
        activityPostDetailsInteractor.getSolteNexMetrics(
            activityId = activityId,
            solteNexMetricsBuilderObserver =
            object : DisposableSingleObserver<List<SolteNexMetrics>>() {
                fun onMetricsReceived(solteNexMetricsList: List<SolteNexMetrics>) {
                    activityPostDetailsView.updateSolteNexMetrics(solteNexMetricsList)
                }

                override fun onError(e: Throwable) {
                    AppLogger.logError(TAG, "onError in getSolteNexByActivityId(): ", e)
                    // Auth failures are checked first and show the exception message. Any other
                    // error is inspected for a known server error code.
                    if (e is AuthErrorException) {
                        activityPostDetailsView.showAuthError(e.message)
                    } else {
                        // The error body is read from the cause's message, and an empty string is
                        // parsed when there is no cause. A null result falls through to the
                        // generic error.
                        val errorResponse = ErrorResponse.Companion.serializeResponse(e.cause?.message ?: "")
                        // This code is treated as the activity having no metrics, so the view gets
                        // an empty list instead of an error state.
                        if (errorResponse?.error == "activity_smart_coach_data_not_found") {
                            activityPostDetailsView.updateSolteNexMetrics(emptyList())
                        } else {
                            activityPostDetailsView.showSolteNexMetricsError()
                        }
                    }
                }

                override fun onSuccess(result: List<SolteNexMetrics>) {
                    onMetricsReceived(result)
                }
            },
        )
    }

    override fun followUser(user: User) {
        val completionCallback: DisposableCompletableObserver =
            object : DisposableCompletableObserver() {
                override fun onComplete() {
                    activityPostDetailsView.onFollowStateChanged()
                }

                override fun onError(e: Throwable) {
                    AppLogger.logError(TAG, "onError in followUser(): ", e)

                    // Uses the same auth check as the metrics error path but has no empty-data
                    // case, so any non-auth failure reports a follow error.
                    if (e is AuthErrorException) {
                        activityPostDetailsView.showAuthError(e.message)
                    } else {
                        activityPostDetailsView.onFollowUserError()
                    }
                }
            }

        // Passing a non-null callback makes the interactor track it and deliver the outcome on the
        // main thread.
        activityPostDetailsInteractor.followUser(user.id, completionCallback)
    }

    override fun unfollowUser(user: User) {
        activityPostDetailsInteractor.followUser(user.id)
    }

    companion object {
        private val TAG: String = ActivityPostDetailsPresenter::class.java.getSimpleName()
    }
}
