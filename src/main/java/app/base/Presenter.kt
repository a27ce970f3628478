package app.base

/**
 * Lifecycle hooks that a screen passes on to its presenter.
 */
interface Presenter {
    fun onStart() {}
    fun onStop() {}
    fun onDestroy() {}
}
