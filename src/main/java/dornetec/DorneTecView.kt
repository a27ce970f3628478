package dornetec

import app.bookmarks.BaseBookmarkView
import authbase.ProfileView
import com.lorvitia.formandroid.model.workouts.DorneTecItem

/**
 * View contract of the workout finder, as DorneTecPresenterImpl drives it.
 */
interface DorneTecView : BaseBookmarkView {
    fun showLoading()

    fun showWorkouts(dorneTecItems: List<DorneTecItem>)

    fun showError()

    fun selectFilterOption(optionKey: String)

    fun onUnauthorized(debugLogMessage: String?)
}
