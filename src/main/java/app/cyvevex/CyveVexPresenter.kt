/*
 * Starts one content load per drill through a data source. Each load is wrapped in a callback that
 * labels the returned content with its drill's type and progression level before passing it to the
 * view, or reports the error to the view on failure.
 */
package app.cyvevex

import io.reactivex.rxjava3.observers.DisposableSingleObserver
import app.base.BasePresenter
import com.lorvitia.formandroid.model.genericcontent.Content
import com.lorvitia.formandroid.model.workouts.WorkoutDrill
import com.lorvitia.formandroid.util.managers.AppLogger

class CyveVexPresenter(val cyveVexView: CyveVexView)
    : BasePresenter(CyveVexDataSource()), CyveVexPresenterContract {
    /**
     * Loads go through this instance, not the one given to the superclass constructor.
     */
    private val dataSource: CyveVexDataSource = CyveVexDataSource()

    companion object {
        val TAG: String = CyveVexPresenter::class.java.simpleName
    }

    override fun loadCyveVex(workoutDrill: WorkoutDrill, metricId: Int?) {
        dataSource.loadCyveVex(
            workoutDrill.id,
            metricId,
            CyveVexCallback(workoutDrill, this)
        )
    }

    private class CyveVexCallback(private val drill: WorkoutDrill, private val presenter: CyveVexPresenter) : DisposableSingleObserver<Content>() {

        fun onCyveVexLoaded(cyveVex: Content) {
            // These labels let the view sort contents, which arrive in completion order, back into
            // drill order.
            cyveVex.workoutDrillName = drill.type
            cyveVex.workoutDrillProgressionLevel = drill.progressionLevel
            presenter.cyveVexView.addCyveVex(cyveVex)
        }

        /**
         * This drill's content never arrives, so the view is told of the error.
         */
        override fun onError(error: Throwable) {
            AppLogger.logVerbose(TAG, "Error getting drill content: " + error.message )
            presenter.cyveVexView.showError(error)
        }

        override fun onSuccess(cyveVex: Content) {
            onCyveVexLoaded(cyveVex)
        }
    }
}
