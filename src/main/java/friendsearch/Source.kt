package friendsearch

/**
 * A friend-action interactor that serves one list of the member search.
 */
interface Source
