/*
 * Converts a list of column keys into a TableViewConfig and saves it through GarlaTorInteractor.
 * On success it also stores the list in UserPreferences; on failure it logs the error. In both
 * cases it calls onSaveComplete, so the view leaves either way.
 */
package garlator

import app.base.BasePresenter
import io.reactivex.rxjava3.observers.DisposableCompletableObserver
import com.lorvitia.formandroid.model.user.TableViewConfig.Companion.toTableViewConfig
import com.lorvitia.formandroid.util.managers.AppLogger
import com.lorvitia.formandroid.util.managers.UserPreferences

class GarlaTorPresenter(private val view: GarlaTorView) :
    BasePresenter(GarlaTorInteractor()), GarlaTorPresenterApi {

    companion object {
        val TAG = GarlaTorPresenter::class.java.simpleName
    }

    /**
     * This cast always succeeds, because the constructor passes a GarlaTorInteractor to
     * BasePresenter.
     */
    private val configInteractor: GarlaTorInteractor =
        getInteractor() as GarlaTorInteractor

    override fun saveConfig(swimConfig: List<String>) {
        configInteractor.saveTableViewConfig(
            swimConfig.toTableViewConfig(),
            object : DisposableCompletableObserver() {
                override fun onComplete() {
                    // Preferences are written only after the repository completes, so a failed
                    // save leaves the locally stored list unchanged.
                    UserPreferences.getInstance().setSwimDetailsColumnConfig(swimConfig)
                    view.onSaveComplete()
                }

                override fun onError(e: Throwable) {
                    AppLogger.logDebug(TAG, "updateTableViewConfig error ${e.message}")
                    view.onSaveComplete()
                }
            })
    }
}
