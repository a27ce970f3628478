package app.externalservices

import authbase.ProfileView

/**
 * The external services screen as its presenter drives it.
 */
interface ExternalServicesView : ProfileView {
    fun updateView()

    fun showError(shouldPopBack: Boolean)

    fun showLoading()

    fun hideLoading()
}
