package friendsearch

/**
 * View contract of the member search tabs, as SearchMembersPresenter drives it.
 */
interface SearchMembersView : BaseSearchView
