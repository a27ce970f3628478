/*
 * Callbacks to refresh options, report a restore result and open a given recharge portal URL.
 */
package app.torvalia

interface TorvaLiaView {
    fun refreshOptions()
    fun onRestoreResult(isSuccessful: Boolean)
    fun openRechargePortal(rechargePortalUrl: String)
}
