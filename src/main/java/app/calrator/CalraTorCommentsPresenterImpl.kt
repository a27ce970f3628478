/*
 * Drives a comments screen: it loads cursor-paged comments, posts, deletes and reports them,
 * searches members for @-mention suggestions, and fetches a full user profile when a tag is
 * chosen. The id and type of the commented item are stored only when loadComments runs with
 * isRefresh true, so loadMoreComments does nothing until such a refresh has happened. The flags
 * isLoading and isPosting drop duplicate requests, and loadGeneration makes callbacks from
 * superseded loads return early. After a post, a delete or a changed count, the presenter mutates
 * the WorkoutStore's workout details in place and re-emits them on the settings subject as a Pair.
 */
package app.calrator

import io.reactivex.rxjava3.observers.DisposableCompletableObserver
import io.reactivex.rxjava3.observers.DisposableSingleObserver
import app.base.BasePresenter
import com.lorvitia.formandroid.database.CacheSource
import com.lorvitia.formandroid.model.paging.Page
import com.lorvitia.formandroid.model.paging.PagingInfo
import com.lorvitia.formandroid.model.calrator.Comment
import com.lorvitia.formandroid.model.user.User
import com.lorvitia.formandroid.model.workouts.WorkoutDetails
import com.lorvitia.formandroid.util.WorkoutStore
import com.lorvitia.formandroid.util.exception.networkexceptions.AuthErrorException
import com.lorvitia.formandroid.util.managers.AppLogger
import com.linkedin.android.spyglass.suggestions.SuggestionsResult
import com.linkedin.android.spyglass.tokenization.QueryToken
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * The private constructor lets the same model instance go to BasePresenter and into commentsModel.
 * The public constructor below always creates a fresh model.
 */
class CalraTorCommentsPresenterImpl private constructor(
	calraTorCommentsView: CalraTorCommentsView,
	model: CalraTorCommentsModel
) : BasePresenter(model), CalraTorCommentsPresenter {

	constructor(calraTorCommentsView: CalraTorCommentsView) :
		this(calraTorCommentsView, CalraTorCommentsModel())

	companion object {
		@JvmStatic
		val TAG = CalraTorCommentsPresenterImpl::class.java.simpleName

		const val MAX_VISIBLE_COMMENTS = 8
	}

	private val view: CalraTorCommentsView
	/**
	 * Set at the start of every loadComments call. It is cleared only by a response from the
	 * current generation, so a stale response leaves it untouched.
	 */
	private var isLoading: Boolean = false
	/**
	 * True from the start of a post request until its success or error callback runs. While it is
	 * true, a second postComment call returns without doing anything.
	 */
	private var isPosting: Boolean = false

	/**
	 * Replaced wholesale by each loaded page's paging object. Its isLastPage result gates
	 * loadMoreComments and the count sync, and it sets the view's has-more flag.
	 */
	private var pagingInfo: PagingInfo = PagingInfo()
	/**
	 * Both strings stay empty until the first refresh load, and loadMoreComments refuses to page
	 * while either is empty.
	 */
	private var commentableType: String = ""
	private var commentableId: String = ""
	/**
	 * Each refresh increments this value, and each request captures it. For example, a refresh
	 * that captures 1 is followed by a second refresh that captures 2; when the first response
	 * arrives, it sees 1 != 2 and is ignored.
	 */
	private var loadGeneration: Int = 0

	init {
		view = calraTorCommentsView
	}

	/**
	 * This is the same instance that is given to BasePresenter, and every request in this
	 * class goes through this one.
	 */
	private val commentsModel: CalraTorCommentsModel = model

	/**
	 * The store is written and re-emitted only when the counts differ, so subscribers are not
	 * notified of an unchanged count.
	 */
	override fun onCommentsCountChanged(commentsCount: Int) {
		// handle the count only when the pagination info is pointing to the last page
		if (pagingInfo.isLastPage()) {
			val workoutDetails: WorkoutDetails? = WorkoutStore.getWorkoutDetails()
			// make double check if comments count is not the same as workoutDetails comments count
			if (workoutDetails != null && workoutDetails.commentsCount != commentsCount) {
				// update the comments count in the workout details
				workoutDetails.commentsCount = commentsCount

				val settingsSubject: PublishSubject<Any>? = WorkoutStore.settings
				if (settingsSubject != null) {
					// update the settings subject with new workout details
					settingsSubject.onNext(
						Pair(
							0,
							workoutDetails
						)
					)
				}
			}
		}
	}

	override fun deleteComment(commentId: String) {
		commentsModel.deleteComment(commentId, object : DisposableCompletableObserver() {
			override fun onComplete() {
				view.showDeleteSuccess() // update UI

				// after the comment is deleted successfully, update the subject with the updated workout details
				val workoutDetails: WorkoutDetails? = WorkoutStore.getWorkoutDetails()
				// The cached object is decremented in place, so readers of WorkoutStore see the
				// new count even when no settings subject exists.
				if (workoutDetails != null) {
					workoutDetails.commentsCount = workoutDetails.commentsCount - 1 // decrement

					val settingsSubject: PublishSubject<Any>? = WorkoutStore.settings

					if (settingsSubject != null) {
						settingsSubject.onNext(
							Pair(
								0,
								workoutDetails
							)
						)
					}
				}
			}

			override fun onError(e: Throwable) {
				AppLogger.logWtf(TAG, "deleteComment() received an error ", e)
				view.showDeleteError()

				if (e is AuthErrorException) {
					view.logUnauthLogout(e.message)
				}
			}
		})
	}

	/**
	 * The id and type passed here are used for this request only and do not replace the ones
	 * stored for paging.
	 */
	override fun postComment(comment: String, commentableId: String, commentableType: String) {
		// in case there is a request in progress don't start a new one
		if (this.isPosting) {
			return
		}

		// An empty comment is ignored silently: no request is made, isPosting stays false and the
		// view gets no callback.
		if (comment.length > 0) {
			this.isPosting = true

			commentsModel.postComment(
				comment,
				commentableId,
				commentableType,
				object : DisposableSingleObserver<Comment>() {
					override fun onSuccess(userComment: Comment) {
						onCommentPosted(userComment)
					}

					override fun onError(e: Throwable) {
						AppLogger.logWtf(TAG, "postComment() received an error ", e)

						if (e is AuthErrorException) {
							view.logUnauthLogout(e.localizedMessage)
						}

						// The flag is cleared on error too, so the user can retry. The view is not
						// told about non-auth failures.
						isPosting = false
					}
				})
		}
	}

	/**
	 * The view receives the new comment before the flag clears, and the stored count then goes up
	 * by exactly one.
	 */
	private fun onCommentPosted(userComment: Comment) {
		view.addNewComment(userComment)

		isPosting = false

		val workoutDetails: WorkoutDetails? = WorkoutStore.getWorkoutDetails()
		if (workoutDetails != null) {
			// increase the comments count since a comment was added

			workoutDetails.commentsCount = workoutDetails.commentsCount + 1

			val settingsSubject: PublishSubject<Any>? = WorkoutStore.settings

			if (settingsSubject != null) {
				settingsSubject.onNext(
					Pair(
						0,
						workoutDetails
					)
				)
			}
		}
	}

	override fun loadMoreComments() {
		// in case there is a request in progress don't start a new one
		if (isLoading) {
			return
		}

		// Paging continues only after a refresh has stored a non-empty id and type, and only while
		// the last page has not been reached.
		if (!this.pagingInfo.isLastPage() && commentableId.length > 0
			&& commentableType.length > 0
		) {
			this.loadComments(commentableId, commentableType, false)
		}
	}

	override fun searchUsers(queryToken: QueryToken) {
		val query: String = queryToken.getTokenString()

		val userSearchObserver: UserSearchObserver =
			UserSearchObserver(queryToken, this@CalraTorCommentsPresenterImpl)

		// The observer is built even for an empty query, but it is only subscribed when there is
		// text. Every "@" is removed, so "@ann" is searched as "ann".
		if (query.length > 0) {
			commentsModel.searchMembers(query.replace("@", ""), userSearchObserver)
		}
	}

	override fun getCompleteUser(
		userId: String,
		cachePolicy: CacheSource.CachePolicy,
		expiryPeriod: CacheSource.ExpiryPeriod
	) {
		// A successful lookup goes to the view as the selected tagged user. Non-auth errors are
		// only logged.
		commentsModel.getUser(userId,
			cachePolicy,
			expiryPeriod,
			object : DisposableSingleObserver<User>() {
				override fun onSuccess(user: User) {
					onUserLoaded(user)
				}

				override fun onError(e: Throwable) {
					AppLogger.logWtf(TAG, "getCompleteUser() received an error ", e)

					if (e is AuthErrorException) {
						view.logUnauthLogout(e.localizedMessage)
					}
				}
			})
	}

	private fun onUserLoaded(user: User) {
		view.onUserTagSelected(user)
	}

	/**
	 * A non-refresh call keeps the current generation and cursor, so it continues from the last
	 * page loaded.
	 */
	override fun loadComments(commentableId: String, commentableType: String, isRefresh: Boolean) {
		isLoading = true

		// reset paging after refresh so we load from the beginning
		if (isRefresh) {
			this@CalraTorCommentsPresenterImpl.commentableType = commentableType
			this@CalraTorCommentsPresenterImpl.commentableId = commentableId
			this.pagingInfo.resetNextCursor()
			loadGeneration++
		}

		val generation: Int = loadGeneration
		// The cursor is read after the optional reset, so a refresh asks for the first page.
		val cursor: String? = this.pagingInfo.nextCursor

		commentsModel.getComments(cursor,
			commentableId,
			commentableType,
			object : DisposableSingleObserver<Page<Comment>>() {
				override fun onSuccess(userCommentsPage: Page<Comment>) {
					if (generation != loadGeneration) {
						return
					}
					onPageLoaded(userCommentsPage)
				}

				override fun onError(e: Throwable) {
					AppLogger.logWtf(TAG, "getComments() received an error ", e)
					// A stale error is still logged, but it cannot change isLoading or trigger a
					// logout.
					if (generation != loadGeneration) {
						return
					}
					isLoading = false

					if (e is AuthErrorException) {
						view.logUnauthLogout(e.localizedMessage)
					}
				}
			})
	}

	private fun onPageLoaded(userCommentsPage: Page<Comment>) {
		isLoading = false

		// save the pagingInfo of the received data
		this.pagingInfo = userCommentsPage.paging
		// The page data is copied into a mutable list for the view. The second argument is true
		// while more pages remain.
		view.onCommentsLoaded(
			userCommentsPage.data.toMutableList(),
			!this.pagingInfo.isLastPage()
		) // update the UI with new data
	}

	override fun reportComment(reportableType: String, commentId: String, reason: String) {
		commentsModel.reportComment(
			reportableType,
			commentId,
			reason,
			object : DisposableCompletableObserver() {
				override fun onComplete() {
					view.showReportSuccess()
				}

				override fun onError(e: Throwable) {
					// A failed report is only logged, plus a logout on auth errors; the view gets
					// no error callback.
					AppLogger.logWtf(TAG, "reportComment() received an error ", e)

					if (e is AuthErrorException) {
						view.logUnauthLogout(e.message)
					}
				}
			})
	}

	/**
	 * A nested class rather than an inner one, so it holds the presenter explicitly and reaches
	 * its private view through that reference.
	 */
	class UserSearchObserver(
		private val queryToken: QueryToken,
		private val presenter: CalraTorCommentsPresenterImpl
	) : DisposableSingleObserver<List<User>>() {
		override fun onSuccess(userList: List<User>) {
			onUsersFound(userList)
		}

		/**
		 * On any failure the suggestion list is hidden, so stale suggestions are not left showing
		 * for the current token.
		 */
		override fun onError(e: Throwable) {
			presenter.view.hideUserTagSuggestions()
			AppLogger.logInfo(TAG, "onError in searchUsers(): " + e.message)
		}

		fun onUsersFound(userList: List<User>) {
			// An exception from building the result or from the view callback is routed to
			// onError, which hides the suggestions and logs it.
			try {
				val suggestionsResult: SuggestionsResult = SuggestionsResult(queryToken, userList)
				presenter.view.onSuggestionsReceived(suggestionsResult, "user-network")
			} catch (e: Exception) {
				onError(e)
			}
		}
	}
}
