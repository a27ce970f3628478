package app.externalservices

import authbase.ProfileView

/**
 * The external services screen as its presenter drives it.
 */
interface ExternalServicesView : ProfileView {
    fun refresh()

    /**
     * The presenter asks for a redraw under this name.
     */
    fun updateView() = refresh()

    fun showError(shouldPopBack: Boolean)

    fun showLoading()

    fun hideLoading()
}
