package app.base

/**
 * The data side of a presenter; released when the presenter is destroyed.
 */
interface Interactor {
    fun onDestroy()
}
