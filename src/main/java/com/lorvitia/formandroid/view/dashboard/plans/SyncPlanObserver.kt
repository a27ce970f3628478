/*
 * Reports the outcome of the micro sync that PlanDetailsPresenter.updateSavedStatus starts. On
 * completion for a saved plan, with no earlier error and the network up, it hides the view's empty
 * state. It also posts a local notification with the code 9 and the tag syncPlanSuccess, and
 * stores the presenter's notification JSON under syncPlanSuccessNotification. On error it logs
 * verbosely, shows status 10 and sets syncFailed.
 */
package com.lorvitia.formandroid.view.dashboard.plans

import app.resources.StringResourceIds
import io.reactivex.rxjava3.observers.DisposableCompletableObserver
import com.lorvitia.formandroid.FormAndroid_Application
import com.lorvitia.formandroid.util.AppResources
import com.lorvitia.formandroid.util.PushNotifications
import com.lorvitia.formandroid.util.managers.AppLogger
import com.lorvitia.formandroid.util.managers.UserPreferences
import com.lorvitia.formandroid.util.repository.network.ApiClient

internal class SyncPlanObserver(
    private val saved: Boolean?,
    private val presenter: PlanDetailsPresenter
) : DisposableCompletableObserver() {

    // set once the micro sync has reported an error
    private var syncFailed = false

    override fun onComplete() {
        // A saved flag that is null or false, as from hideEmptyPlans or a removal, makes
        // completion do nothing.
        if (saved == true && !syncFailed && ApiClient.isNetworkAvailable()) {
            presenter.getPlanDetailsView().hideEmptyState()
            PushNotifications.showNotification(
                FormAndroid_Application.appContext,
                AppResources.getString(StringResourceIds.notification_plan_syncPlanSuccess_title),
                AppResources.getString(StringResourceIds.notification_plan_syncPlanSuccess_text),
                9,
                "syncPlanSuccess"
            )
            UserPreferences.getInstance().putString(
                "syncPlanSuccessNotification",
                presenter.buildSyncNotificationJson()
            )
        }
    }

    override fun onError(e: Throwable) {
        AppLogger.logVerbose(PlanDetailsPresenter.TAG,
            "micro sync error " + e.message
        )
        // Status 10 is shown before syncFailed is set.
        presenter.showRating(10)
        syncFailed = true
    }
}
