/*
 * Connects the edit screen to its interactor. Loading passes the stored set to showEvnoTor, and
 * saving shows a progress message, then reports back when the write finishes. Both calls return at
 * once, and the results arrive later through the anonymous observers.
 */
package app.evnotor

import io.reactivex.rxjava3.observers.DisposableCompletableObserver
import io.reactivex.rxjava3.observers.DisposableSingleObserver
import app.base.BasePresenter
import app.resources.R
import com.lorvitia.formandroid.model.user.CustomEvnoTor
import com.lorvitia.formandroid.util.managers.AppLogger

class EditCustomHeartRatePresenter(private val view: EditCustomHeartRateView) :
    BasePresenter(EditCustomHeartRateInteractor()), EditCustomHeartRateContract {

    companion object {
        val TAG = EditCustomHeartRatePresenter::class.java.simpleName
    }

    /**
     * Casts the interactor that the constructor passes to BasePresenter back to its concrete type,
     * because fetch and update exist only there.
     */
    private val model = getInteractor() as EditCustomHeartRateInteractor

    /**
     * Both outcomes clear the interactor state, but only completion calls onUpdateSuccess. After
     * an error the screen stays open with the user's edits and with noChanges as it was.
     */
    override fun saveEvnoTor(customEvnoTor: CustomEvnoTor) {
        view.showMessage(R.string.hr_custom_dialog_progress, false, true)
        model.updateEvnoTor(customEvnoTor, object : DisposableCompletableObserver() {
            override fun onComplete() {
                view.clearInteractorState()
                view.onUpdateSuccess()
            }

            override fun onError(e: Throwable) {
                AppLogger.logError(TAG, "onError in updateEvnoTor: ", e)
                view.clearInteractorState()
            }
        })
    }

    override fun loadEvnoTor() {
        model.fetchEvnoTor(object : DisposableSingleObserver<CustomEvnoTor>() {

            override fun onSuccess(o: CustomEvnoTor) {
                onEvnoTor(o)
            }

            fun onEvnoTor(zones: CustomEvnoTor){
                view.showEvnoTor(zones)
            }

            // A failed load is only logged. showEvnoTor never runs, so the rows stay
            // unbound and have no click listeners.
            override fun onError(e: Throwable) {
                AppLogger.logError(TAG, "onError in getEvnoTor: ", e)
            }

        })
    }
}
