/*
 * Declares what a paywall screen asks of its presenter: restore a subscription, load plans from
 * remote-config entries, start a purchase from an Activity, and post the receipt.
 */
package app.subscriptions

import app.base.Presenter
import android.app.Activity
import com.lorvitia.formandroid.model.remoteconfig.AvailableSubscriptionPlansConfig

interface PaywallPresenter : Presenter {
    fun restoreSubscription()
    fun loadPlans(subsConfigList: List<AvailableSubscriptionPlansConfig>, defaultValue: Boolean)
    fun startPurchase(activity: Activity, selectedPlanId: String)
    fun postSubscriptionReceipt()
}
