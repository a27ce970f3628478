package app.bookmarks

/**
 * The bookmark presenter base under the name its subclasses use.
 */
typealias BaseBookmarkPresenter2 = BaseBookmarkPresenterImpl
