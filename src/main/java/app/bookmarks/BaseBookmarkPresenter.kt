package app.bookmarks

import app.base.Presenter
import com.lorvitia.formandroid.model.workouts.WorkoutDetails

/**
 * Presenter contract of a bookmarks screen: the recharge portal and the bookmark toggles.
 * Screens that do not track a collection pass only the workout.
 */
interface BaseBookmarkPresenter : Presenter {
    fun requestRechargePortal()

    fun onAddBookmark(workoutId: String, collectionName: String? = null, collectionDesc: String? = null,
                      collectionIndex: Int? = null)

    fun onRemoveBookmark(workoutDetails: WorkoutDetails, collectionName: String? = null,
                         collectionDesc: String? = null, collectionIndex: Int? = null)
}
