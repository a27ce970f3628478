/*
 * Presenter contract for a stepped flow that selects a device by index, pairs it and checks its
 * firmware.
 */
package app.quavoro

import app.base.Presenter

interface QuavoRoPresenter : Presenter {
    fun selectDevice(index: Int)
    fun onStepChanged(step: Int)
    fun unregisterEvents()
    fun pairSelectedDevice()
    fun getDeviceNames(): List<String>
    fun needsFirmwareUpdate(): Boolean
    fun observePairingEnabled()
}
