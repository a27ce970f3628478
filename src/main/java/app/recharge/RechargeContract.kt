/*
 * Presenter contract that verifies a recharge code or activates the membership with it.
 */
package app.recharge

import app.base.Presenter

interface RechargeContract : Presenter {
    fun verifyRechargeCode(code: String, activate: Boolean)
    fun activateRechargeMembership2(code: String, activate: Boolean)
}
