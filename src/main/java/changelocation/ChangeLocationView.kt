package changelocation

import authbase.ProfileView

/**
 * View contract of the city search screen, as ChangeLocationPresenter drives it.
 */
interface ChangeLocationView : ProfileView {
    fun showLoading()

    fun showCities(userList: List<String?>)

    fun showResults()

    fun showNoResults()

    fun showError(message: String?)
}
