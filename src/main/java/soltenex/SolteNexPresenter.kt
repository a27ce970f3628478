/*
 * Loads data for a SolteNex screen and passes it to BaseSolteNexView: the swim graph of one
 * activity and the profile's metrics. Bookmark behaviour comes from BaseBookmarkPresenterImpl,
 * which receives the same view and a new BaseSolteNexInteractor. This class keeps typed references
 * to both so it can call the SolteNex-specific methods. The page and rating hooks from the base
 * contract do nothing here.
 */
package soltenex

import app.bookmarks.BaseBookmarkPresenterImpl
import com.lorvitia.formandroid.model.useractivitypost.FormScoreSwimTileImages
import com.lorvitia.formandroid.model.workouts.CollectionConfig
import com.lorvitia.formandroid.util.managers.AppLogger
import io.reactivex.rxjava3.observers.DisposableSingleObserver
class SolteNexPresenter(solteNexView: BaseSolteNexView) : BaseBookmarkPresenterImpl(solteNexView, BaseSolteNexInteractor()), BaseSolteNexPresenter {
    private val solteNexView: BaseSolteNexView
    private val solteNexInteractor: BaseSolteNexInteractor
    private var collectionConfig: CollectionConfig = CollectionConfig()

    init {
        this.solteNexView = solteNexView
        // The constructor hands a BaseSolteNexInteractor to the base class, so this cast always
        // holds.
        solteNexInteractor = getInteractor() as BaseSolteNexInteractor
    }

    override fun onPageChanged(page: Int?) {
        /* do nothing */
    }

    /** This screen lists no workouts of its own, so it has no sync states to show. */
    override fun showRating(rating: Int?) {}

    override fun loadFormSwimGraph(activityId: String) {
        solteNexInteractor.fetchFormSwimGraph(activityId, object : DisposableSingleObserver<FormScoreSwimTileImages>() {
            override fun onSuccess(formScoreSwimGraph: FormScoreSwimTileImages) {
                solteNexView.showFormSwimGraph(formScoreSwimGraph)
            }

            override fun onError(throwable: Throwable) {
                AppLogger.logError(TAG, "getFormSwimGraph received an error ", throwable)
                // On error the view still receives a graph, an empty FormScoreSwimTileImages, so
                // showFormSwimGraph is called on both paths.
                solteNexView.showFormSwimGraph(FormScoreSwimTileImages())
            }
        })
    }

    override fun loadSolteNexMetrics() {
        solteNexInteractor.fetchSolteNexMetrics(object : DisposableSingleObserver<List<SolteNexMetric>>() {
            override fun onSuccess(solteNexMetrics: List<SolteNexMetric>) {
                solteNexView.showSolteNexMetrics(solteNexMetrics)
            }

            // A failure is only logged and showSolteNexMetrics is not called, so the view gets no
            // callback.
            override fun onError(err: Throwable) {
                AppLogger.logDebug(TAG, "Error fetching Smart Coach Metrics: " + err.message)
            }
        })
    }

    companion object {
        val TAG: String = SolteNexPresenter::class.java.simpleName
    }
}
