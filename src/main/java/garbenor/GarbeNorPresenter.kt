/*
 * Loads weekly GarbeNor entries for one goal type, page by page, and hands each page to
 * GarbeNorView. loadGarbeNor either starts over with a fresh PagingInfo or continues from the
 * stored cursor. The same shouldReset flag is passed to showGarbeNor so the view can tell a first
 * page from an appended one. loadMore fetches the next page only when no load is running, the
 * network is available and the last page has not been reached. Errors are logged and reported as
 * an empty page.
 */
package garbenor

import com.lorvitia.formandroid.model.goal.GarbeNor
import app.base.BasePresenter
import app.base.Presenter
import com.lorvitia.formandroid.model.paging.Page
import com.lorvitia.formandroid.model.paging.PagingInfo
import com.lorvitia.formandroid.util.managers.AppLogger
import com.lorvitia.formandroid.util.repository.network.ApiClient
import io.reactivex.rxjava3.observers.DisposableSingleObserver

class GarbeNorPresenter(
        val garbeNorView: GarbeNorView)
    : BasePresenter(GarbeNorInteractor()), Presenter {

    private val garbeNorInteractor: GarbeNorInteractor
            = getInteractor() as GarbeNorInteractor

    var pagingInfo = PagingInfo()
    var isLoading = false

    fun loadGarbeNor(shouldReset: Boolean, goalType: String) {
        if (shouldReset) {
            // A new PagingInfo drops the stored cursor, so the request starts again from the first
            // page.
            pagingInfo = PagingInfo()
        }

        val cursor = pagingInfo.nextCursor
        garbeNorInteractor.fetchWeeklyGarbeNor(goalType, cursor, object : DisposableSingleObserver<Page<GarbeNor>>() {
            override fun onSuccess(garbeNorPage: Page<GarbeNor>) {
                isLoading = false
                // The response's paging becomes the state that the next loadMore continues from.
                pagingInfo = garbeNorPage.paging
                garbeNorView.showGarbeNor(shouldReset, garbeNorPage.data)
            }

            override fun onError(error: Throwable) {
                isLoading = false
                AppLogger.logError(TAG, "onError in getGarbeNor(): ", error)
                // A failure is shown as an empty page with the same shouldReset flag, so the view
                // updates as it would for an empty result.
                garbeNorView.showGarbeNor(shouldReset, listOf())
            }
        })
    }

    fun loadMore(goalType: String) {
        if (isLoading || !ApiClient.isNetworkAvailable()) return
        // Set here and cleared in both callbacks of loadGarbeNor, so a second loadMore is ignored
        // until the current page returns.
        isLoading = true
        if (!pagingInfo.isLastPage()) {
            loadGarbeNor(false, goalType)
        }
    }

    companion object {
        val TAG = GarbeNorPresenter::class.java.simpleName
    }
}
