package dorvonex

/**
 * View contract of the screens that push settings to the goggles.
 */
interface BaseListener : BaseDorvoNexView {
    fun requestResume()

    fun refreshDashboard()

    fun showScrollIndicator(height: Int)

    fun showBackButton()
}
