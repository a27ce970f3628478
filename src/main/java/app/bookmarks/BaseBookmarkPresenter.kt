package app.bookmarks

import app.base.Presenter
import com.lorvitia.formandroid.model.workouts.WorkoutDetails

/**
 * Presenter contract of a bookmarks screen: the recharge portal and the bookmark toggles.
 * Screens that do not track a collection pass only the workout; most screens call the toggles
 * as addBookmark and removeBookmark.
 */
interface BaseBookmarkPresenter : Presenter {
    fun requestRechargePortal()

    fun onAddBookmark(workoutId: String, collectionName: String? = null, collectionDesc: String? = null,
                      collectionIndex: Int? = null)

    fun onRemoveBookmark(workoutDetails: WorkoutDetails, collectionName: String? = null,
                         collectionDesc: String? = null, collectionIndex: Int? = null)

    fun addBookmark(workoutId: String, collectionName: String? = null, collectionDesc: String? = null,
                    collectionIndex: Int? = null) =
        onAddBookmark(workoutId, collectionName, collectionDesc, collectionIndex)

    fun removeBookmark(workoutDetails: WorkoutDetails, collectionName: String? = null,
                       collectionDesc: String? = null, collectionIndex: Int? = null) =
        onRemoveBookmark(workoutDetails, collectionName, collectionDesc, collectionIndex)
}
