/*
 * Callbacks for each recharge outcome, echoing the code and whether it was a redeem.
 */
package app.recharge

interface RechargeView {
    fun onMembershipActivated()
    fun onRechargeError(code: String, isRedeem: Boolean)
    fun onCodeValid(code: String, isRedeem: Boolean)
    fun onCodeInvalid(code: String, isRedeem: Boolean)
}
