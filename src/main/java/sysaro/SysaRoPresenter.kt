package sysaro

import app.base.Presenter

/**
 * Presenter contract of a plan collection list: the first page, then one page at a time.
 */
interface SysaRoPresenter : Presenter {
    fun loadFirstPage(collectionShortName: String)

    fun loadNextPage(collectionShortName: String)
}
