package activitypost.comments

import activityshare.ActivityDetailView
import com.linkedin.android.spyglass.suggestions.SuggestionsResult
import com.lorvitia.formandroid.model.useractivitypost.UserActivityComment

/**
 * View contract of the comments page of a post. The presenter reaches some members under a
 * second name; those forward to the first.
 */
interface ActivityPostCommentsView : ActivityDetailView {
    fun showUserComments(userComments: List<UserActivityComment>, isLoadMoreEnabled: Boolean)

    fun onCommentPosted(comment: UserActivityComment)

    fun onSuggestionsLoaded(result: SuggestionsResult, bucket: String)

    fun hideUserTags()

    fun showDeleteSuccess()

    fun showDeleteError()

    fun showReportSuccess()

    fun refreshParent()

    fun showComments(userComments: List<UserActivityComment>, isLoadMoreEnabled: Boolean) =
        showUserComments(userComments, isLoadMoreEnabled)

    fun addComment(comment: UserActivityComment) = onCommentPosted(comment)

    fun showSuggestions(result: SuggestionsResult, bucket: String) = onSuggestionsLoaded(result, bucket)

    fun clearSuggestions() = hideUserTags()

    fun onCommentDeleted() = showDeleteSuccess()

    fun onDeleteError() = showDeleteError()

    fun onReportSuccess() = showReportSuccess()

    /**
     * The presenter shows only authorization errors.
     */
    fun showError(message: String?) = onUnauthorized(message)
}
