package app.goggles

/**
 * The firmware-update screen as GogglesOtaPresenter drives it.
 */
interface GogglesOtaView {
    /** True while the goggles still need their first (out-of-box) update. */
    fun setFirstUpdate(firstUpdate: Boolean)

    /** On while the firmware is transferred. */
    fun setKeepScreenOn(keepScreenOn: Boolean)

    fun onScreenVisible()

    /** The transfer is done and the goggles apply the update. */
    fun onProgressComplete()

    fun showLowBattery()

    fun onUpdateFinished(isSuccess: Boolean, isRootOta: Boolean)
}
