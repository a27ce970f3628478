/*
 * Debounces city searches for the view and turns each result into strings of the city name, ", "
 * and its admin1Division name. Each search disposes the previous observer, then posts the request
 * to a UiHandler 300 ms later. The handler is cleared once a request finishes, so the next call
 * schedules afresh.
 */
package changelocation

import android.os.Handler
import app.base.BasePresenter
import ui.UiHandler
import io.reactivex.rxjava3.observers.DisposableSingleObserver
import com.lorvitia.formandroid.model.user.City
import com.lorvitia.formandroid.util.exception.networkexceptions.AuthErrorException
import com.lorvitia.formandroid.util.managers.AppLogger

class ChangeLocationPresenter constructor(private val changeLocationView: ChangeLocationView) :
    BasePresenter(ChangeLocationInteractor()),
    ChangeLocationPresenterContract {
    private val interactor: ChangeLocationInteractor
    private var handler: Handler? = null
    private var currentObserver: DisposableSingleObserver<List<City>>? = null

    override fun search(query: String) {
        if (query.isEmpty()) {
            cancelPendingSearch()
            return
        }
        changeLocationView.showLoading()
        val citySearchObserver: DisposableSingleObserver<List<City>> = object : DisposableSingleObserver<List<City>>() {
            override fun onSuccess(cityList: List<City>) {
                try {
                    if (cityList.isNotEmpty()) {
                        val cityNames = ArrayList<String?>(cityList.size)
                        for (city in cityList) {
                            cityNames.add(city.name + ", " + city.admin1Division.name)
                        }
                        changeLocationView.showCities(cityNames)
                        changeLocationView.showResults()
                    } else {
                        changeLocationView.showNoResults()
                    }
                    // The handler is cleared only if this is still the latest search's observer.
                    if (currentObserver === this) cancelPendingSearch()
                } catch (e: Exception) {
                    // A failure while building the names is routed to onError, so the view still
                    // ends on the no-results state.
                    onError(e)
                }
            }

            override fun onError(e: Throwable) {
                changeLocationView.showNoResults()
                AppLogger.logWtf(TAG, "onError in searchCities(): ", e)
                cancelPendingSearch()
                // Only auth failures reach showError; any other failure just shows no results.
                if (e is AuthErrorException) {
                    changeLocationView.showError(e.message)
                }
            }
        }
        // A search that is already scheduled is cancelled and scheduled again
        currentObserver?.dispose()
        currentObserver = citySearchObserver
        if (handler == null) {
            handler = UiHandler()
            handler?.postDelayed({ interactor.searchCities(query, citySearchObserver) }, 300)
        } else {
            // A non-null handler means a search is still pending or in flight. It is cancelled,
            // and the recursive call takes the null-handler path, which disposes the observer made
            // above and schedules its own. For example, typing "Par" and then "Pari" 100 ms later
            // sends only "Pari", 300 ms after the second keystroke.
            cancelPendingSearch()
            search(query)
        }
    }

    fun cancelPendingSearch() {
        if (handler != null) {
            // Passing null removes every queued callback and message on this handler; nulling the
            // field then marks that no search is scheduled.
            handler?.removeCallbacksAndMessages(null)
            handler = null
        }
    }

    companion object {
        private val TAG = ChangeLocationPresenter::class.java.simpleName
    }

    init {
        // Casts the result of getInteractor(); a ClassCastException follows if it is not a
        // ChangeLocationInteractor.
        interactor = getInteractor() as ChangeLocationInteractor
    }
}
