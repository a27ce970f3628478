/*
 * Connects a VeldeLioView to VeldeLioInteractor. loadContent starts one fetch per call and
 * forwards the result: success goes to showContent, and a failure is logged and then reported
 * through showError. The interactor is built in the superclass constructor call and cast back for
 * use here.
 */
package app.veldelio

import io.reactivex.rxjava3.observers.DisposableSingleObserver
import app.base.BasePresenter
import app.base.Presenter
import com.lorvitia.formandroid.model.genericcontent.Content
import com.lorvitia.formandroid.util.managers.AppLogger

class VeldeLioPresenter(val view: VeldeLioView) :
    BasePresenter(VeldeLioInteractor()), Presenter {

    companion object Factory {

        val TAG = VeldeLioPresenter::class.java.simpleName
    }

    /**
     * This cast holds only because the constructor always passes a VeldeLioInteractor to
     * BasePresenter. Changing that argument makes it throw.
     */
    private val educationInteractor: VeldeLioInteractor = getInteractor() as VeldeLioInteractor

    fun loadContent(contentPageId: String) {
        // Each call creates a new observer, and the interactor adds it to its disposables, so
        // repeated calls run parallel fetches.
        educationInteractor.loadEducationContent(contentPageId, object : DisposableSingleObserver<Content>() {
            override fun onError(e: Throwable) {
                AppLogger.logError(TAG, "onError in getEducationContent(): ", e)
                // The throwable is only logged, and the view receives no detail about the failure.
                view.showError()
            }

            override fun onSuccess(content: Content) {
                view.showContent(content)
            }
        })
    }
}
