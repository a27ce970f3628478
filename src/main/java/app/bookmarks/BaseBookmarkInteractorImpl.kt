/*
 * Runs the bookmark and recharge-portal network calls for an activity. Each repository stream is
 * subscribed on the IO scheduler, and its result is delivered on the main thread to the observer
 * the caller supplies. Every observer is added to the inherited compositeDisposable before
 * subscribing, so disposing that composite cancels any call still in flight. All three methods
 * share this same shape.
 */
package app.bookmarks

import io.reactivex.rxjava3.observers.DisposableSingleObserver
import io.reactivex.rxjava3.observers.DisposableCompletableObserver
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import authbase.BaseRefreshActivity
import com.lorvitia.formandroid.model.subscriptions.RechargePortalResponse
import com.lorvitia.formandroid.util.repository.UserRepository
import com.lorvitia.formandroid.util.repository.WorkoutsRepository

/**
 * Abstract class to handle the business logic for the interaction between the bookmarks
 * screen and the data layer
 *
 * @see [BaseBookmarkInteractor]
 */
abstract class BaseBookmarkInteractorImpl : BaseRefreshActivity(), BaseBookmarkInteractor {
    override fun fetchRechargePortal(rechargePortalObserver: DisposableSingleObserver<RechargePortalResponse>) {
        // If the composite has already been disposed, add disposes the observer at once, so the
        // request's result is never delivered.
        compositeDisposable.add(rechargePortalObserver)
        UserRepository.getRechargePortalUrl()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(rechargePortalObserver)
    }

    override fun addBookmark(workoutId: String, bookmarkObserver: DisposableCompletableObserver) {
        compositeDisposable.add(bookmarkObserver)
        // This stream is a Completable, so it carries no value. The observer's onComplete or
        // onError is the only outcome the caller sees.
        WorkoutsRepository.addBookmark(workoutId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bookmarkObserver)
    }

    override fun removeBookmark(workoutId: String, bookmarkObserver: DisposableCompletableObserver) {
        compositeDisposable.add(bookmarkObserver)
        WorkoutsRepository.removeBookmark(workoutId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bookmarkObserver)
    }

}
