package contactsearch

import com.lorvitia.formandroid.model.user.User
import friendsearch.BaseSearchView

/**
 * View contract of the contacts tab, as ContactMembersSearchPresenter drives it.
 */
interface ContactSearchView : BaseSearchView {
    fun hideContactFindingProgress()

    fun showContacts(contacts: List<User>)

    fun showNoContactsError(noContactsError: Boolean)
}
