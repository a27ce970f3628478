/*
 * Keeps the shared BleDeviceManager paused from construction until onDestroy, and forwards
 * simulation start requests to it.
 */
package dravania

import app.base.BasePresenter
import app.base.BaseInteractor
import app.bluetooth2.BleDeviceManager

class DravaNiaPresenter(private val dravaNiaView: DravaNiaView) :
    BasePresenter(
        object : BaseInteractor() {}
    ), DravaNiaPresenterContract {

    init {
        BleDeviceManager.getInstance()?.paused(true)
    }

    override fun onDestroy() {
        super<BasePresenter>.onDestroy()
        BleDeviceManager.getInstance()?.paused(false)
    }

    override fun startSimulation(): Boolean {
        // Returns false when no manager instance exists.
        return BleDeviceManager.getInstance()?.startSimulation() ?: false
    }
}
