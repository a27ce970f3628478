/*
 * Saves a table view configuration through UserRepository: the work is subscribed on the io
 * scheduler and the result is delivered to the given observer on the main thread, so observer
 * callbacks can touch views directly.
 */
package garlator

import app.base.BaseInteractor
import app.base.Interactor
import io.reactivex.rxjava3.observers.DisposableCompletableObserver
import com.lorvitia.formandroid.model.user.TableViewConfig
import com.lorvitia.formandroid.util.repository.UserRepository
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

class GarlaTorInteractor : BaseInteractor(), Interactor {
    fun saveTableViewConfig(tableViewConfig: TableViewConfig, tableViewObserver: DisposableCompletableObserver) {
        UserRepository.saveTableViewConfig(tableViewConfig)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(tableViewObserver)
    }
}
