package app.activity.edit

import authbase.ProfileView
import com.linkedin.android.spyglass.suggestions.interfaces.SuggestionsResultListener
import com.lorvitia.formandroid.model.useractivitypost.UserActivityPost

/**
 * The activity post editor as [ActivityPostEditPresenter] drives it; user search results arrive
 * as the mention library's suggestions.
 */
interface ActivityPostEditView : ProfileView, SuggestionsResultListener {
    fun getActivityName(): String

    fun showLoading()

    fun hideLoading()

    fun onStatusLimitReached()

    fun onStatusWithinLimit()

    fun onActivityPostDeleted(userActivityPost: UserActivityPost)

    fun onActivityPostEdited()

    fun onNothingToSave()

    fun hideTagSuggestions()

    fun setPrivate(isPrivate: Boolean)

    fun onPrivacyChanged(forPrivatePost: Boolean)

    fun showDeleteError()

    fun setLocationText(location: String)
}
