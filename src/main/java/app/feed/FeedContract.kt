package app.feed

import app.base.Presenter

/**
 * Presenter contract of the feed tabs screen.
 */
interface FeedContract : Presenter {
    fun loadFollowRequests()
}
