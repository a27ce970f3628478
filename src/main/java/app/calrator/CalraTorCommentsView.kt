/*
 * Callbacks a presenter uses to push comment pages, single new comments, delete and report
 * outcomes, picked user tags and tag suggestions to the comments screen, and to log an
 * unauthorized logout.
 */
package app.calrator

import app.base.BaseView
import com.linkedin.android.spyglass.suggestions.SuggestionsResult
import com.lorvitia.formandroid.model.calrator.Comment
import com.lorvitia.formandroid.model.user.User

/**
 * The comments screen as [CalraTorCommentsPresenterImpl] drives it.
 */
interface CalraTorCommentsView : BaseView {
    fun onCommentsLoaded(userComments: List<Comment>, hasMoreComments: Boolean)

    fun addNewComment(userComment: Comment)

    fun showDeleteSuccess()

    fun showDeleteError()

    fun showReportSuccess()

    fun onUserTagSelected(user: User)

    fun onSuggestionsReceived(result: SuggestionsResult, bucket: String)

    fun hideUserTagSuggestions()

    fun logUnauthLogout(debugLogMessage: String?)
}
