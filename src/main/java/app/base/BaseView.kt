/*
 * Gives each screen call an empty default body, so a view overrides only what its presenter uses.
 */
package app.base

/**
 * A screen that a presenter drives.
 */
interface BaseView {
    fun clearInteractorState() {}
    fun showMessage(message: Int? = null, isTextBold: Boolean = false, isVertical: Boolean = false) {}
    fun onEmptyEvent() {}
    fun showProgressDialog(messageId: Int? = null, cancelableTouchOutside: Boolean = false) {}
}
