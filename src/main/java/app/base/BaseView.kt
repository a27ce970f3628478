package app.base

/**
 * A screen that a presenter drives.
 */
interface BaseView {
    fun clearInteractorState() {}
    fun showMessage(message: Int?, isTextBold: Boolean, isVertical: Boolean) {}
    fun onEmptyEvent() {}
}
