package app.base

/**
 * A screen that can tell whether it is the one a navigation request names.
 */
interface ScreenAware {
    fun onScreenAware() {}
    fun isNotFragmentNamed(targetFragment: String, vararg varargs: Any?): Boolean
}
