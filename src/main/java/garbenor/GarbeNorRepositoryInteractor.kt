package garbenor

import app.base.BaseInteractor
import app.base.Interactor
import callback.ResultCallback
import com.lorvitia.formandroid.util.repository.UserRepository
import ho.Schedulers
import nn.AndroidSchedulers

class GarbeNorRepositoryInteractor : BaseInteractor(),
    Interactor {
    /**
     * Requests the history for goalType with 30 on a background scheduler and delivers it on the
     * main thread. The observer is added to compositeDisposable first, so clearing the composite
     * also cancels the request.
     */
    fun fetchWeeklyGarbeNor(goalType: String, source: String?, weeklyGarbeNorObserver: ResultCallback<List<*>?>) {
        compositeDisposable.add(weeklyGarbeNorObserver)
        UserRepository.getGarbeNor(goalType, 30, source)
            .subscribeOn(Schedulers.b())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(weeklyGarbeNorObserver)
    }
}
