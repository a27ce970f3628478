package garlator

/**
 * View contract of the table column settings screen, as GarlaTorPresenter drives it.
 */
interface GarlaTorView {
    /**
     * The save has ended, whether or not it succeeded.
     */
    fun onSaveComplete()
}
