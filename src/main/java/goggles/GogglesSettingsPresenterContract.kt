package goggles

import app.base.Presenter
import dorvonex.DorvoNexPresenter

/**
 * What GogglesSettingsFragment asks of its presenter; each changed setting is pushed to the
 * goggles with startDorvoNex.
 */
interface GogglesSettingsPresenterContract : Presenter, DorvoNexPresenter {
    fun loadDeviceSettings()

    fun unlinkGoggles(deviceId: String)

    fun replaceGoggles(deviceId: String)

    fun setBrightness(brightness: Int)

    fun setOrientation(newOrientation: String)
}
