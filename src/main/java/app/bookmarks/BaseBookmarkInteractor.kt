package app.bookmarks

import app.base.Interactor
import com.lorvitia.formandroid.model.subscriptions.RechargePortalResponse
import io.reactivex.rxjava3.observers.DisposableCompletableObserver
import io.reactivex.rxjava3.observers.DisposableSingleObserver

/**
 * Data side of a bookmarks screen: the recharge portal and adding or removing a bookmark.
 */
interface BaseBookmarkInteractor : Interactor {
    fun fetchRechargePortal(rechargePortalObserver: DisposableSingleObserver<RechargePortalResponse>)

    fun addBookmark(workoutId: String, bookmarkObserver: DisposableCompletableObserver)

    fun removeBookmark(workoutId: String, bookmarkObserver: DisposableCompletableObserver)
}
