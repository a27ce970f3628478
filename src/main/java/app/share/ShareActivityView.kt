/*
 * View contract for sharing: the loading state, the preview URL, or a logout after an auth
 * failure.
 */
package app.share

interface ShareActivityView {
    fun onUnauthLogout(debugLogMessage: String?)
    fun showPreviewUrl(url: String)
    fun showLoading()
    fun hideLoading()
}
