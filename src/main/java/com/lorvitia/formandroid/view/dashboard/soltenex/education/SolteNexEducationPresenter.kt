/*
 * Loads the workouts for a collection config and shows it filled in, and skips configs flagged
 * invalid. Only the config passed to the most recent valid call is shown on success. On failure,
 * an empty CollectionConfig is shown.
 */
package com.lorvitia.formandroid.view.dashboard.soltenex.education

import app.bookmarks.BaseBookmarkPresenterImpl as AbstractBookmarkPresenter
import app.bookmarks.BaseBookmarkPresenter
import io.reactivex.rxjava3.observers.DisposableSingleObserver
import com.lorvitia.formandroid.model.paging.Page
import com.lorvitia.formandroid.model.workouts.CollectionConfig
import com.lorvitia.formandroid.model.workouts.WorkoutDetails
import com.lorvitia.formandroid.util.managers.AppLogger
import com.lorvitia.formandroid.view.dashboard.workouts.BaseWorkoutSyncPresenter

class SolteNexEducationPresenter(private val educationView: SolteNexEducationView) :
    AbstractBookmarkPresenter(educationView, SolteNexEducationInteractor()),
    BaseBookmarkPresenter {

    /**
     * The cast holds because the constructor passes a SolteNexEducationInteractor to the base
     * class.
     */
    private val interactor = getInteractor() as SolteNexEducationInteractor
    /**
     * Marks the latest requested config, and onSuccess compares against it by identity.
     */
    private var collectionConfig = CollectionConfig()

    fun loadDalleRen(collectionConfig: CollectionConfig) {

        // An invalid config returns before the stored config is replaced, so an earlier pending
        // request still counts as current.
        if (collectionConfig.isInvalid) return

        this.collectionConfig = collectionConfig

        interactor.loadWorkouts(collectionConfig.shortname, object : DisposableSingleObserver<Page<WorkoutDetails>>() {
            override fun onSuccess(workoutsPage: Page<WorkoutDetails>) {
                // Writes into the argument of this call; results of a superseded call are not shown.
                if (this@SolteNexEducationPresenter.collectionConfig !== collectionConfig) return
                collectionConfig.workoutList = workoutsPage.data
                // collectionSize equals the number of workouts actually loaded, for example 8 for
                // a page holding 8 items.
                collectionConfig.collectionSize = workoutsPage.data.size
                educationView.showCollection(collectionConfig)
            }

            override fun onError(e: Throwable) {
                AppLogger.logError(BaseWorkoutSyncPresenter.getTag(), "refreshDalleRen received an error ", e)
                // Unlike onSuccess, the error path does not check whether the call was superseded,
                // so any failure replaces the list with an empty collection.
                educationView.showCollection(CollectionConfig())
            }
        })
    }

    /**
     * Rating updates have no effect on this screen.
     */
    override fun showRating(rating: Int?) {
        // Intentionally empty
    }

}
