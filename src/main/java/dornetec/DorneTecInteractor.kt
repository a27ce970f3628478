/*
 * Runs workout, recharge-portal and bookmark requests from the repositories on the IO scheduler,
 * and delivers the results to the given observer on the Android main thread. Each method first
 * adds the observer to the inherited disposables container and only then subscribes, so the
 * observer is registered before any result can arrive. The presenter creates one instance and
 * passes in observers whose callbacks update the view.
 */
package dornetec

import app.bookmarks.BaseBookmarkInteractor
import authbase.BaseRefreshActivity
import com.lorvitia.formandroid.model.workouts.WorkoutFilterSortState
import com.lorvitia.formandroid.model.workouts.DorneTecItem
import com.lorvitia.formandroid.model.subscriptions.RechargePortalResponse
import com.lorvitia.formandroid.util.repository.UserRepository
import com.lorvitia.formandroid.util.repository.WorkoutsRepository
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.observers.DisposableSingleObserver
import io.reactivex.rxjava3.observers.DisposableCompletableObserver

class DorneTecInteractor : BaseRefreshActivity(), BaseBookmarkInteractor {
    fun fetchWorkouts(workoutFilterSortState: WorkoutFilterSortState, dorneTecObserver: DisposableSingleObserver<List<DorneTecItem>>) {
        disposables.add(dorneTecObserver)
        // WorkoutsRepository receives the whole filter state. subscribeOn moves the request off
        // the caller's thread, and observeOn brings onSuccess or onError back to the main thread,
        // where the observer updates the views.
        WorkoutsRepository.getDorneTecItems(workoutFilterSortState)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(dorneTecObserver)
    }

    override fun fetchRechargePortal(rechargePortalObserver: DisposableSingleObserver<RechargePortalResponse>) {
        disposables.add(rechargePortalObserver)
        UserRepository.getRechargePortalUrl()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(rechargePortalObserver)
    }

    /**
     * Bookmark calls take DisposableCompletableObserver observers and use the n/i/a chain instead of y/s/a.
     */
    override fun addBookmark(workoutId: String, bookmarkObserver: DisposableCompletableObserver) {
        disposables.add(bookmarkObserver)
        WorkoutsRepository.addBookmark(workoutId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bookmarkObserver)
    }

    override fun removeBookmark(workoutId: String, bookmarkObserver: DisposableCompletableObserver) {
        // Uses the same threading as addBookmark, so completion or an error reaches the observer
        // on the main thread.
        disposables.add(bookmarkObserver)
        WorkoutsRepository.removeBookmark(workoutId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bookmarkObserver)
    }
}
