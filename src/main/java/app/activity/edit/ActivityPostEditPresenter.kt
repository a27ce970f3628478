/*
 * Drives the edit screen for one activity post. It holds the post, tracks edited privacy, name and
 * place against the originals, and picks which interactor call saves them. onStart reads the post,
 * so setActivityPost has to come first for the originals to match it. saveEdits turns mention
 * spans into tagged text, saves through the interactor and, on success, updates the in-memory post
 * and UserActivityPostCache before telling the view.
 */
package app.activity.edit

import io.reactivex.rxjava3.observers.DisposableCompletableObserver
import io.reactivex.rxjava3.observers.DisposableSingleObserver
import app.base.BasePresenter
import com.lorvitia.formandroid.model.request.GooglePlaceId
import com.lorvitia.formandroid.model.request.UserActivityEdit
import com.lorvitia.formandroid.model.tag.Tag
import com.lorvitia.formandroid.model.tag.TagRange
import com.lorvitia.formandroid.model.tag.TagUserData
import com.lorvitia.formandroid.model.user.User
import com.lorvitia.formandroid.model.useractivitypost.UserActivityPost
import com.lorvitia.formandroid.model.useractivitypost.stats.LocationStats
import com.lorvitia.formandroid.model.widget.MentionSpanID
import com.lorvitia.formandroid.util.UserActivityPostCache
import com.lorvitia.formandroid.util.exception.networkexceptions.AuthErrorException
import com.lorvitia.formandroid.util.managers.AppLogger
import com.linkedin.android.spyglass.mentions.MentionsEditable
import com.linkedin.android.spyglass.suggestions.SuggestionsResult
import com.linkedin.android.spyglass.tokenization.QueryToken

/*
* Presenter for editing an activity post: it tracks the edited name, privacy and place,
* saves them through the interactor and keeps the cached post in sync.
* */
class ActivityPostEditPresenter(activityPostEditView: ActivityPostEditView) : BasePresenter(ActivityPostEditInteractor()), ActivityPostEditContract {

    val view: ActivityPostEditView = activityPostEditView
    private val interactor: ActivityPostEditInteractor = getInteractor() as ActivityPostEditInteractor

    /**
     * Placeholder post until setActivityPost replaces it; both edits below take their starting
     * privacy from it, and onStart later resets originalEdit from the real post.
     */
    private var activityPost = UserActivityPost.invalidProgressActivity()
    private val originalEdit = UserActivityEdit(isPrivate = activityPost.private)
    val editedActivity = UserActivityEdit(isPrivate = activityPost.private)
    private val originalPlace = GooglePlaceId()
    /**
     * A null placeId here means the place is unchanged, since setPlaceId clears it when the chosen
     * id equals the original.
     */
    private val editedPlace = GooglePlaceId()

    /**
     * Formatted text from extractTags, with each mention replaced by its [id:name] form; saveEdits
     * passes it to the interactor as the edited name.
     */
    private var plainText = ""
    private var savedPrivate: Boolean? = null
    /**
     * Holds a restored name until onStart applies it, then the plain mention text from
     * extractTags, which becomes the post's name after a save.
     */
    private var activityName: String? = null
    private var locationName: String? = null
    private var saved: Boolean = false
    private var savedLocation: LocationStats? = null

    override fun setPrivate(private: Boolean) {
        editedActivity.isPrivate = private
        view.setPrivate(private)
        view.onPrivacyChanged(private)
    }

    override fun isPrivate() = editedActivity.isPrivate

    override fun setSavedLocation(savedLocation: LocationStats) {
        this.savedLocation = savedLocation
        locationName = savedLocation.name
    }

    override fun onTextLengthChanged(count: Int) {
        count.let {
            when {
                // A count of 150 or more reports the limit; 149 stays within it.
                it >= 150 -> view.onStatusLimitReached()
                else -> view.onStatusWithinLimit()
            }
        }
    }

    override fun setPlaceId(placeId: String) {
        // Example: with original "abc", choosing "abc" again stores null, while choosing "xyz"
        // stores "xyz".
        editedPlace.placeId = when (originalPlace.placeId == placeId) {
            true -> null
            false -> placeId
        }
    }

    override fun setSaved(saved: Boolean) {
        this.saved = saved
    }

    /**
     * Tags are extracted first, so editedActivity.name already holds the formatted text when
     * isEdited is checked. An edit saves through saveActivityPostEdit, which also tags the place
     * if it changed. A change to the place alone only tags the place; otherwise nothing is sent.
     */
    override fun saveEdits(editedStatusText: MentionsEditable, locationStats: LocationStats?) {
        extractTags(editedStatusText)
        setEditedName(plainText)

        when {

            editedActivity.isEdited(activityPost.private) -> {

                view.showLoading()
                interactor.saveActivityPostEdit(editedActivity, editedPlace, activityPost.id, object : DisposableCompletableObserver() {

                    override fun onComplete() {
                        applyEdits(locationStats)
                        // The in-memory post takes the new privacy, and the plain mention text as
                        // its name, or an empty string if none was set.
                        activityPost.private = editedActivity.isPrivate
                        activityPost.name = activityName ?: ""
                        onEditSaved()
                    }

                    override fun onError(e: Throwable) {
                        AppLogger.logWtf(TAG, "saveActivityPostEdit() received an error ", e)

                        view.hideLoading()

                        // Only auth errors show a message; other failures just hide the loading
                        // state.
                        if (e is AuthErrorException) {
                            view.showAuthError(e.message)
                        }
                    }
                })
            }

            editedPlace.isEdited -> {

                view.showLoading()
                interactor.updateActivityPost(editedPlace, activityPost.id, object : DisposableCompletableObserver() {
                    override fun onComplete() {
                        applyEdits(locationStats)
                        onEditSaved()
                    }

                    override fun onError(e: Throwable) {

                        AppLogger.logWtf(TAG, "saveActivityPostEdit() received an error ", e)

                        view.hideLoading()

                        if (e is AuthErrorException) {
                            view.showAuthError(e.message)
                        }
                    }
                })
            }

            // Nothing to be saved anyway
            else -> view.onNothingToSave()
        }
    }

    private fun extractTags(editedStatusText: MentionsEditable) {

        val plainText = MentionsEditable(editedStatusText)
        val formattedText = MentionsEditable(editedStatusText)

        val editedUserTags = ArrayList<Tag>()

        for (span in editedStatusText.mentionSpans) {
            span as MentionSpanID

            val startIndex = plainText.getSpanStart(span)
            val endIndex = plainText.getSpanEnd(span) - 1

            plainText.apply {
                delete(startIndex, startIndex + 1)
            }

            val textRepresentation = with(User()) {
                id = span.userId
                firstName = span.firstName
                lastName = span.lastName

                val tagRange = TagRange(startIndex, endIndex - startIndex)
                val userName = plainText.subSequence(startIndex, endIndex).toString()
                val textRepresentation = "[" + id + ":" + userName + "]"

                editedUserTags.add(Tag(
                        TagUserData(textRepresentation, userName),
                        tagRange,
                        this))

                textRepresentation
            }

            // Replace the mention in the formatted copy with its tag representation
            formattedText.apply {
                val formattedStart = getSpanStart(span)
                val formattedEnd = getSpanEnd(span) - 1
                // formattedEnd was read before this deletion, so the next delete removes exactly
                // the rest of the mention.
                delete(formattedStart, formattedStart + 1)
                delete(formattedStart, formattedEnd)
                insert(formattedStart, textRepresentation)
            }
        }

        // The post's tags are replaced by only the mentions found now, so text without mentions
        // leaves an empty list.
        activityPost.userActivityTags = editedUserTags
        activityName = plainText.toString()
        this.plainText = formattedText.toString()
    }

    /**
     * The cache stores the updated post, and any details stream open for this id is sent Pair(2,
     * post) before the view is told.
     */
    private fun onEditSaved() {
        view.hideLoading()
        saved = true

        UserActivityPostCache.run {
            putPost(activityPost)
            getPostDetails(activityPost.id)?.onNext(Pair(2, activityPost))
        }

        view.onActivityPostEdited()
    }

    override fun searchUsers(queryToken: QueryToken) {

        val queryString = queryToken.tokenString
        val searchCallback = UserSearchCallback(queryToken)

        // An empty token makes no request; for any other token every "@" is removed before
        // searching.
        if (queryString.isNotEmpty()) {
            interactor.searchMembers(queryString.replace("@", ""), searchCallback)
        }
    }

    override fun setActivityPost(userActivityPost: UserActivityPost, savedPrivate: Boolean?, activityName: String?) {
        activityPost = userActivityPost
        this.savedPrivate = savedPrivate
        this.activityName = activityName
    }

    /**
     * Returns true once saved is set, or when the place, the privacy/name edit and the view's name
     * all match the post. Any single difference before a save gives false.
     */
    override fun hasUnsavedChanges(): Boolean {
        val placeEdited = editedPlace.isEdited
        val activityEdited = editedActivity.isEdited(activityPost.private)
        val nameEdited = view.getActivityName() != activityPost.formattedActivityName().toString()

        return saved || !placeEdited && !activityEdited && !nameEdited
    }

    override fun onStart() {
        super<BasePresenter>.onStart()

        // Originals are set before restored values are applied, so setPlaceId compares against
        // the real place and the restored location, name and privacy override the post's values.
        originalPlace.placeId = activityPost.location.placeId

        view.setLocationText(activityPost.location.name)

        // originalEdit is reset from the real post here, because it was built from the
        // placeholder's privacy.
        originalEdit.isPrivate = activityPost.private
        view.setPrivate(activityPost.private)
        view.onPrivacyChanged(originalEdit.isPrivate)

        savedLocation?.let {
            setPlaceId(it.placeId)
            view.setLocationText(it.name)
        }

        activityName?.let {
            setEditedName(it)
        }

        savedPrivate?.let {
            setPrivate(it)
        }
    }

    override fun deleteActivityPost(userActivityPost: UserActivityPost) {
        // No loading state is shown for deletion. Auth failures show their message; any other
        // failure shows the generic delete error.
        interactor.deleteActivityPost(userActivityPost.id, object : DisposableCompletableObserver() {

            override fun onComplete() {
                // The deletion event is sent before the deleted post leaves the cache and the
                // view is notified.
                UserActivityPostCache.run {
                    getPostDetails(userActivityPost.id)?.onNext(Pair(3, userActivityPost))
                    releasePost(userActivityPost.id)
                    view.onActivityPostDeleted(userActivityPost)
                }
            }

            override fun onError(e: Throwable) {
                AppLogger.logError(TAG, "processDeleteUserActivity() received an error ", e)

                when (e) {
                    is AuthErrorException -> view.showAuthError(e.message)
                    else -> view.showDeleteError()
                }
            }
        })
    }

    /**
     * Updates the cached copy of the post, if one exists, overwriting only the fields whose new
     * values are non-null; privacy is always copied. A non-null locationStats also replaces
     * activityPost's own location.
     */
    fun applyEdits(locationStats: LocationStats?) {
        locationStats?.let {
            activityPost.location = it
        }

        UserActivityPostCache.getPost(activityPost.id)?.let {
            editedPlace.placeId?.let { placeId -> it.location.placeId = placeId }

            // locationName is only set by setSavedLocation, so without a restored location the
            // cached name stays as it was.
            locationName?.let { locationName -> it.location.name = locationName }

            editedActivity.name?.let { activityName -> it.name = activityName }

            it.private = editedActivity.isPrivate
        }
    }

    /**
     * A null name leaves the current edited name unchanged.
     */
    fun setEditedName(name: String?) {
        name?.let {
            editedActivity.name = it
        }
    }

    /**
     * Each query gets its own callback, which keeps the token so the suggestions are matched to
     * the query that produced them.
     */
    inner class UserSearchCallback(private val queryToken: QueryToken) : DisposableSingleObserver<List<User>>() {

        override fun onSuccess(result: List<User>) {
            onUsersFound(result)
        }

        fun onUsersFound(userList: List<User>) {
            // Exceptions thrown by the view while showing results are routed to onError, which
            // hides the suggestions instead.
            try {
                view.onReceiveSuggestionsResult(SuggestionsResult(queryToken, userList), "user-network")
            } catch (e: Exception) {
                onError(e)
            }
        }

        override fun onError(e: Throwable) {
            AppLogger.logInfo(TAG, "onError in searchUsers(): " + e.message)
            view.hideTagSuggestions()
        }
    }

    companion object {
        private val TAG = ActivityPostEditPresenter::class.java.simpleName
    }
}
