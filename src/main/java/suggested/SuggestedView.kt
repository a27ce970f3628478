package suggested

import com.lorvitia.formandroid.model.user.User
import friendsearch.BaseSearchView

/**
 * View contract of the suggested members list, as SuggestedPresenter drives it.
 */
interface SuggestedView : BaseSearchView {
    fun hideLoading()

    fun hideRefreshIndicator()

    fun showUsers(userList: List<User>)
}
