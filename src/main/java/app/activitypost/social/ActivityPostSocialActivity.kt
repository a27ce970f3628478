package app.activitypost.social

import activityshare.ActivityDetailView

/**
 * The post's likes and comments screen: the post card and the two pages load once the shared
 * transition and the pages are ready.
 */
interface ActivityPostSocialActivity : ActivityDetailView {
    fun showContent()

    fun showProgress()

    fun onPostRemoved(userActivityPostId: String)

    fun isResumedState(): Boolean

    fun onStartLoad()

    fun onResumeLoad()

    fun loadPostFromCache()

    fun loadCardIfReady()
}
