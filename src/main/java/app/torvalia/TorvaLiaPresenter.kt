/*
 * Presenter contract to register and unregister a preference listener, restore a subscription and
 * load the recharge portal URL.
 */
package app.torvalia

import app.base.Presenter

interface TorvaLiaPresenter : Presenter {
    fun registerPrefListener()
    fun unregisterPrefListener()
    fun restoreSubscription()
    fun loadRechargePortalUrl()
}
