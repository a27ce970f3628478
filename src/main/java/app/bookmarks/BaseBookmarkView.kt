package app.bookmarks

import authbase.ProfileView
import com.lorvitia.formandroid.model.workouts.WorkoutDetails

/**
 * A screen that lists workouts the user can bookmark; told by [BaseBookmarkPresenterImpl] how an
 * add or remove ended.
 */
interface BaseBookmarkView : ProfileView {
    fun onAddBookmarkError()

    fun onRemoveBookmarkError()

    fun refreshBookmarks()

    fun saveBookmarkToCollection(isAdding: Boolean, workoutId: String, collectionName: String?,
                                 collectionDesc: String?, collectionIndex: Int?)

    fun onBookmarkStatusChanged(isAdded: Boolean)

    fun onWorkoutBookmarkRemoved(workoutDetails: WorkoutDetails)

    fun showRechargePortal(rechargePortalUrl: String)
}
