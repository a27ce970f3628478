/*
 * Fetches GarbeNor pages for a goal type from UserRepository on the IO scheduler and delivers the
 * result to the caller's observer on the main thread. The observer is added to the inherited
 * composite disposable before subscribing, so disposing that container also cancels an in-flight
 * request.
 */
package garbenor

import com.lorvitia.formandroid.model.goal.GarbeNor
import com.lorvitia.formandroid.model.paging.Page
import app.base.BaseInteractor
import app.base.Interactor
import io.reactivex.rxjava3.observers.DisposableSingleObserver
import com.lorvitia.formandroid.util.repository.UserRepository
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

class GarbeNorInteractor : BaseInteractor(),
    Interactor {
    fun fetchWeeklyGarbeNor(goalType: String, source: String?, weeklyGarbeNorObserver: DisposableSingleObserver<Page<GarbeNor>>) {
        compositeDisposable.add(weeklyGarbeNorObserver)
        UserRepository.getGarbeNor(goalType, 30, source)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(weeklyGarbeNorObserver)
    }
}
