package bluetooth

/**
 * Keeps the screen on, for example while the goggles' firmware is updated. BluetoothActivity
 * implements it for the screens it hosts.
 */
interface KeepScreenOnInteractor {
    fun setKeepScreenOn(keepScreenOn: Boolean)
}
