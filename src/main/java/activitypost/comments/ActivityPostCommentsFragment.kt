/*
 * Shows the comment thread of one activity post inside a sheet, and lets the user post comments
 * with @-mentions and delete or report comments. ActivityCommentsPresenter, behind
 * ActivityCommentsContract, does the loading and posting and calls back into the view methods
 * here, such as showUserComments and onCommentPosted. The fragment draws results into two
 * RecyclerViews that share one spot and are swapped in and out: the comment list and the user-tag
 * suggestions. The Spyglass editor sends mention query tokens to onQueryReceived, which asks the
 * presenter to search, and suggestions come back through onSuggestionsLoaded. Views are bound in
 * onCreateView and wired in setupContent, so several public methods check isInitialized first.
 */
package activitypost.comments

import android.content.Context
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.BackgroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import activityshare.BaseUserActivityFragment
import activitydetails.ActivityCommentAdapter
import activitydetails.UserListAdapter
import app.activitypost.social.ActivityPostSocialChildListener
import app.activitypost.social.ActivityPostSocialFragment
import app.base.Presenter
import app.resources.ColorIds
import app.resources.StringResourceIds
import app.ui.binding.CommentsBinding
import com.lorvitia.formandroid.database.CacheSource
import com.lorvitia.formandroid.model.user.User
import com.lorvitia.formandroid.model.useractivitypost.UserActivityComment
import com.lorvitia.formandroid.model.widget.FormVerticalOption
import com.lorvitia.formandroid.util.AnalyticsTracker
import com.lorvitia.formandroid.util.AppResources
import com.lorvitia.formandroid.util.ReportReason
import com.lorvitia.formandroid.util.managers.AppLogger
import com.lorvitia.formandroid.view.dashboard.DashboardNavigator
import com.lorvitia.formandroid.widget.MentionsEditTextID
import com.linkedin.android.spyglass.ui.MentionsEditText
import com.linkedin.android.spyglass.mentions.Mentionable
import com.linkedin.android.spyglass.mentions.MentionsEditable
import com.linkedin.android.spyglass.suggestions.SuggestionsResult
import com.linkedin.android.spyglass.suggestions.interfaces.SuggestionsVisibilityManager
import com.linkedin.android.spyglass.tokenization.QueryToken
import com.linkedin.android.spyglass.tokenization.impl.WordTokenizer
import com.linkedin.android.spyglass.tokenization.impl.WordTokenizerConfig
import com.linkedin.android.spyglass.tokenization.interfaces.QueryTokenReceiver

class ActivityPostCommentsFragment : BaseUserActivityFragment(), ActivityPostCommentsView, ActivityCommentAdapter.CommentActionListener, QueryTokenReceiver, SuggestionsVisibilityManager, UserListAdapter.UserSelectListener {
	/**
	 * Contract the host activity must implement, which onAttach enforces; it is the only route
	 * this fragment uses to expand or collapse the sheet and to show messages or profiles.
	 */
	interface ActivityPostCommentsFragmentInteractor: DashboardNavigator {
		fun setCommentSheetExpanded(expanded: Boolean)
		fun collapseCommentSheet()
	}

	companion object {
		val TAG = ActivityPostCommentsFragment::class.java.getSimpleName()

		/**
		 * Both values go into the arguments Bundle, so they survive re-creation; activityId and
		 * onCommentAction read them back under the same keys.
		 */
		fun newInstance(activityId: String, isMyActivity: Boolean): Fragment {
			val args: Bundle = Bundle()
			args.putString("activityPostId", activityId)
			args.putBoolean("activityBelongsToCurrentUser", isMyActivity)
			val fragment: ActivityPostCommentsFragment = ActivityPostCommentsFragment()
			fragment.setArguments(args)

			return fragment
		}
	}

	/** The post whose comments this page shows, as newInstance passes it. */
	private val activityId: String
		get() = arguments?.getString("activityPostId") ?: ""

	/**
	 * All lateinit views below are assigned in onCreateView; reading any of them before then
	 * throws, which is why some public methods check isInitialized.
	 */
	private lateinit var mUserActivityCommentsRecyclerView: RecyclerView
	private lateinit var userCommentsAdapter: ActivityCommentAdapter
	private lateinit var mLinearLayoutManager: LinearLayoutManager
	private lateinit var commentBoxLayout: View
	private lateinit var mInputComment: MentionsEditTextID
	private lateinit var mPostCommentButton: TextView
	private lateinit var mActivityPostCommentsFragmentInteractor: ActivityPostCommentsFragmentInteractor

	private lateinit var mActivityPostCommentsChildListener: ActivityPostSocialChildListener

	private lateinit var mActivityPostPresenter: ActivityCommentsContract
	private lateinit var mUserTagsRecyclerView: RecyclerView
	private lateinit var userTagsAdapter: UserListAdapter

	/**
	 * Records the last value passed to displaySuggestions, so the analytics event fires only when
	 * the list goes from hidden to shown.
	 */
	private var userTagsVisible: Boolean = false

	/**
	 * These handles are kept only so onUserProfileClick can ignore profile taps while any of the
	 * three dialogs is showing.
	 */
	private var deleteDialog: AlertDialog? = null
	private var reportDialog: AlertDialog? = null
	private var optionsDialog: AlertDialog? = null

	/**
	 * Set when an explicit mention query is sent to the presenter; nothing in this class reads it
	 * back.
	 */
	private var lastQueryText: String? = null

	private lateinit var binding: CommentsBinding
	private val mentionsConfig: WordTokenizerConfig

	/**
	 * A Spyglass tokenizer config that lets a query token span up to 10 keywords; setupContent
	 * builds the editor's WordTokenizer from it.
	 */
	init {
		mentionsConfig = WordTokenizerConfig.Builder()
			.setMaxNumKeywords(10)
			.build()
	}

	override fun hideUserTags() {
		this.displaySuggestions(false)
	}

	override fun attachPresenter() {
		// The presenter must exist before super.attachPresenter() runs, because getLifecycleHelper
		// returns this field and would throw while it is still unset.
		this.mActivityPostPresenter = ActivityCommentsPresenter(this)
		super.attachPresenter()
	}

	override fun isDisplayingSuggestions(): Boolean {
		// Spyglass can ask this before the view is inflated, so an unbound list counts as "not
		// displaying" and no exception is thrown.
		return this::mUserTagsRecyclerView.isInitialized && mUserTagsRecyclerView.visibility == View.VISIBLE
	}

	override fun getLifecycleHelper(): Presenter {
		return this.mActivityPostPresenter
	}

	/**
	 * A true value goes to setCommentSheetExpanded and a false value to collapseCommentSheet; the
	 * scroll and fling listeners in setupCommentsList drive it.
	 */
	fun toggleCommentSheet(shouldPopUp: Boolean) {
		if (shouldPopUp) {
			this.mActivityPostCommentsFragmentInteractor.setCommentSheetExpanded(false)
		} else {
			this.mActivityPostCommentsFragmentInteractor.collapseCommentSheet()
		}

	}

	override fun onUnauthorized(debugLogMessage: String?) {

	}

	fun focusCommentInput(shouldShowKeyboard: Boolean) {
		// Callers may run before onCreateView, so this quietly does nothing until the editor
		// exists.
		if (!this::mInputComment.isInitialized) return

		this.setCommentInputFocusable(true)
		if (shouldShowKeyboard) {
			mInputComment.requestFocus()
			showSoftKeyboard(mInputComment)
		}
	}

	/**
	 * The tag list and the comment list take turns: showing one hides the other, so the user never
	 * sees both at once.
	 */
	override fun displaySuggestions(display: Boolean) {
		if (!this::mUserTagsRecyclerView.isInitialized) return

		if(display) {
			this.hideView(this.mUserActivityCommentsRecyclerView)
			this.showView(this.mUserTagsRecyclerView)
		}
		else {
			this.hideView(this.mUserTagsRecyclerView)
			this.showView(this.mUserActivityCommentsRecyclerView)
		}

		// Logs only on a hidden-to-shown change; repeated calls with true while the list is
		// already up log nothing.
		if (!this.userTagsVisible && display) {
			AnalyticsTracker.logEvent("search_user_tag_comment")
		}

		this.userTagsVisible = display
	}

	override fun showDeleteSuccess() {
		val text = getString(StringResourceIds.activityComment_deleteCommentSuccess)
		this.mActivityPostCommentsFragmentInteractor.showMessage(text, 1)
	}

	/**
	 * Fails fast with a RuntimeException if the host activity or the parent fragment lacks the
	 * needed interface, so later calls can use these lateinit fields without checks.
	 */
	override fun onAttach(context: Context) {
		super.onAttach(context)
		if (context is ActivityPostCommentsFragmentInteractor) {
			this.mActivityPostCommentsFragmentInteractor = context
		} else {
			throw RuntimeException("Activity does not implement ActivityPostCommentsFragmentInteractor")
		}
		if (getParentFragment() is ActivityPostSocialChildListener) {
			this.mActivityPostCommentsChildListener = getParentFragment() as ActivityPostSocialChildListener
		} else {
			throw RuntimeException("Parent fragment does not implement ActivityPostSocialChildListener")
		}
	}

	/**
	 * Only explicit tokens, those typed with the mention trigger, start a user search; implicit
	 * tokens still return the bucket but send no request. The returned list names the buckets
	 * whose results this receiver will later deliver to onSuggestionsLoaded.
	 */
	override fun onQueryReceived(queryToken: QueryToken): List<String> {
		val buckets: List<String> = listOf("user-network")

		if (queryToken.isExplicit()) {
			this.mActivityPostPresenter.searchUsers(queryToken)
			this.lastQueryText = queryToken.getTokenString()
		}

		return buckets
	}

	/**
	 * An empty activityId means the arguments were missing, and then a tap on a comment does
	 * nothing.
	 */
	override fun onCommentAction(comment: UserActivityComment, adapterPosition: Int) {
		if (this.activityId.isEmpty()) {
			return
		}

		val activityId = this.activityId
		// Reads false when the flag is absent, so a missing argument leads to the report-only
		// branch.
		val isMyActivity = arguments?.getBoolean("activityBelongsToCurrentUser") == true

		// User clicked on his comment
		if (comment.user.isCurUser) {
			this.showDeleteConfirmation(activityId, comment.id, adapterPosition)
		}
		else if (isMyActivity) {
			// I can report and delete comments on my activity
			this.showCommentOptions(activityId, comment.id, adapterPosition)
		} else {
			// User clicked on someone else's comment, show report options
			this.showReportOptions(false, activityId, comment.id)
		}
	}

	fun setCommentInputFocusable(isFocusable: Boolean) {
		if (!this::mInputComment.isInitialized) return

		mInputComment.setFocusable(isFocusable)
		mInputComment.setFocusableInTouchMode(isFocusable)
	}

	/**
	 * ADJUST_RESIZE shrinks the window when the keyboard opens, so the comment box stays visible;
	 * from API 30 (R) setDecorFitsSystemWindows(true) is also set.
	 */
	override fun setupContent() {
		val hostActivity = activity
		// Show our editText above the keyboard
		if (hostActivity != null) {
			val window = hostActivity.getWindow()
			if (window != null) {
				window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
					window.setDecorFitsSystemWindows(true)
				}
			}
		}

		// The comment load is requested before the lists are built; the tag list then starts GONE
		// so the comment list is what shows first.
		this.mActivityPostPresenter.loadActivityComments(this.activityId)
		this.setupUserTagsList()
		this.setupCommentsList()
		this.mUserTagsRecyclerView.setVisibility(View.GONE)

		this.mInputComment.setTokenizer(WordTokenizer(mentionsConfig))
		this.mInputComment.setQueryTokenReceiver(this)
		this.mInputComment.setSuggestionsVisibilityManager(this)
		// Registers this fragment as both the query receiver and the suggestions visibility
		// manager, so Spyglass calls onQueryReceived, displaySuggestions and
		// isDisplayingSuggestions here.
		this.mInputComment.setAvoidPrefixOnTap(true)

		this.mInputComment.setTag("ActivityPostComment")
		// Adding or removing a whole mention changes the span layout, so the length and overflow
		// highlighting is recomputed from the editor's full text.
		this.mInputComment.addMentionWatcher(object: MentionsEditText.MentionWatcher {
			override fun onMentionAdded(mention: Mentionable, text: String, start: Int, end: Int) {
				val user = mention as? User
				val userId : String? = user?.id
				AppLogger.logInfo(TAG, "onMentionAdded $start $end id $userId, $text")
				updateInputHighlights(mInputComment.getMentionsText())
			}

			override fun onMentionPartiallyDeleted(mention: Mentionable, text: String, start: Int, end: Int) {
			}
			override fun onMentionDeleted(mention: Mentionable, text: String, start: Int, end: Int) {
				val user = mention as? User
				val userId = user?.id
				AppLogger.logInfo(TAG, "onMentionDeleted $start $end id $userId, $text")
				updateInputHighlights(mInputComment.getMentionsText())
			}
		})

		// Every text edit also recomputes the post-button state and overflow highlighting through
		// updateInputHighlights.
		this.mInputComment.addTextChangedListener(object : TextWatcher {

			override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
				// Do nothing.
			}

			override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
			}

			override fun afterTextChanged(text: Editable?) {
				if (text != null) {
					updateInputHighlights(text)
				}
			}
		})
	}


	override fun refreshParent() {
		val parent = parentFragment
		if (parent is ActivityPostSocialFragment) {
			parent.hideLoading()
		}
	}

	/**
	 * The new comment is appended at the end, the list scrolls to it, and the editor's text is
	 * emptied so the next comment starts from nothing.
	 */
	override fun onCommentPosted(comment: UserActivityComment) {
		val insertPos = userCommentsAdapter.getComments().size
		userCommentsAdapter.getComments().add(comment)
		userCommentsAdapter.notifyItemInserted(insertPos)
		mUserActivityCommentsRecyclerView.smoothScrollToPosition(insertPos)
		mInputComment.getMentionsText().clear()
		if (mInputComment.getMentionsText().length > 0) {
			mInputComment.setText(MentionsEditable(""))
		}
	}

	override fun showReportSuccess() {
		this.createDefaultOneButtonDialog(
            StringResourceIds.reportBlockUser_reportSuccess_title,
            StringResourceIds.reportBlockUser_reportSuccess_message,
            StringResourceIds.generic_okay,
            null)
	}

	/**
	 * Index 0 may hold a null entry that marks the load-more row. For example, with [null, c5,
	 * c6], a new page [c3, c4] and load-more on: the null is removed, the page is inserted in
	 * front to give [c3, c4, c5, c6], a new null is put back in front, and 3 inserted rows (2
	 * comments plus 1 marker) are reported from position 0.
	 */
	override fun showUserComments(userComments: List<UserActivityComment>, isLoadMoreEnabled: Boolean) {
		if (userCommentsAdapter.getComments().isNotEmpty()) {
			val firstComment = userCommentsAdapter.getComments()[0]
			if (firstComment == null) {
				userCommentsAdapter.getComments().removeAt(0)
				userCommentsAdapter.notifyItemRemoved(0)
			}
		}

		userCommentsAdapter.getComments().addAll(0, userComments)
		val offset = if (isLoadMoreEnabled) 1 else 0
		if (isLoadMoreEnabled) {
			userCommentsAdapter.getComments().add(0, null)
		}

		userCommentsAdapter.notifyItemRangeInserted(0, userComments.size + offset)
		mUserActivityCommentsRecyclerView.scrollToPosition(0)

		// Show the comments sheet
		val parent = parentFragment
		// Asks the parent to start loading only while the comment sheet is not already shown.
		if(parent is ActivityPostSocialFragment && !mActivityPostCommentsChildListener.isCommentsShown()) {
			parent.onStartLoad()
		}

		// Update comment count for parent fragment
		this.mActivityPostPresenter.updateCommentsCount(userCommentsAdapter.itemCount)

		// Accessibility
		if (userCommentsAdapter.itemCount == 0) {
			// Only an empty list gets the "no comments" content description; it is not cleared
			// again when comments arrive later.
			mUserActivityCommentsRecyclerView.setContentDescription(AppResources.getString(StringResourceIds.activitySocial_commentsEmpty_accessibility))
		}
	}

	override fun onLoadMore() {
		if (this::mUserActivityCommentsRecyclerView.isInitialized) {
			// Posting to the view's queue runs loadNextPage after the current adapter or layout
			// callback returns, not inside it.
			mUserActivityCommentsRecyclerView.post(Runnable { this.onLayoutReady() })
		}
	}

	override fun onUserClicked(user: User) {
		// After the mention is inserted, an empty adapter replaces the tag list so old suggestions
		// don't flash when the list next appears; onSuggestionsLoaded swaps the real adapter back
		// in.
		this.mInputComment.insertMention(user)
		this.mUserTagsRecyclerView.swapAdapter(UserListAdapter(this, ArrayList<User?>(), true, this.getInitializedContext()), true)

		this.hideUserTags()

		this.mInputComment.requestFocus()
	}

	override fun showDeleteError() {
		this.createDefaultOneButtonDialog(
            StringResourceIds.err_generic_title,
            StringResourceIds.activityComment_deleteCommentErr,
            StringResourceIds.generic_okay,
            null)
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		this.binding = CommentsBinding.inflate(inflater, container, false)
		val view = binding.getRoot()

		this.mUserActivityCommentsRecyclerView = binding.recyclerCommentsCommentsList
		this.commentBoxLayout = binding.commentBox
		this.mInputComment = binding.inputCommentsCommentBox
		this.mPostCommentButton = binding.bttnCommentsPostComment
		this.mUserTagsRecyclerView = binding.recyclerCommentsTagsList

		this.mPostCommentButton.setOnClickListener(View.OnClickListener { v -> this.onPostCommentClicked(v) })
		this.commentBoxLayout.setOnClickListener(View.OnClickListener { v -> this.onCommentBoxClicked(v) })
		this.mInputComment.setOnClickListener(View.OnClickListener { v -> this.onInputCommentClicked(v) })

		return view
	}

	override fun onDestroyView() {
		super.onDestroyView()

		this.mInputComment.clearFocus()
	}

	override fun showUser(user: User) {
		this.mActivityPostCommentsFragmentInteractor.showUserProfile(user, "activity_reactions")
		hideKeyboard(this.activity?.currentFocus)
	}

	/**
	 * Profile taps are ignored while a delete, options or report dialog is open; otherwise the
	 * presenter shows that user's activities, asking the network first and falling back to cache.
	 */
	override fun onUserProfileClick(userId: String) {
		if (this.deleteDialog != null && deleteDialog!!.isShowing) {
			// skip
		}
		else if (this.optionsDialog != null && optionsDialog!!.isShowing) {
			// skip
		}
		else if (this.reportDialog != null && reportDialog!!.isShowing) {
			// skip
		}
		else {
			this.mActivityPostPresenter.showFilteredActivities(userId, CacheSource.CachePolicy.NetworkElseCache, CacheSource.ExpiryPeriod.INVALID)
		}
	}

	/**
	 * The refilled adapter is swapped back in, undoing the empty one that onUserClicked installed.
	 */
	override fun onSuggestionsLoaded(result: SuggestionsResult, bucket: String) {
		val suggestions = result.getSuggestions()
		this.userTagsAdapter.setUserList(suggestions.toList())
		this.userTagsAdapter.notifyDataSetChanged()

		this.mUserTagsRecyclerView.swapAdapter(this.userTagsAdapter, false)

		var display = false

		if (suggestions.size > 0) {
			// Show the tag list only while the comment text is a mention query
			val commentText = mInputComment.getText().toString()
			// matches() needs the whole text to fit, so the list shows only when the entire
			// comment is "@" followed by letters or digits. For example, "@ann" shows suggestions,
			// but "hi @ann" and "@" do not.
			val re = Regex("@\\p{Alnum}+?")
			display = re.matches(commentText)
		}

		this.displaySuggestions(display)
	}

	/**
	 * Shown for someone else's comment on the user's own post, offering both delete and report.
	 */
	private fun showCommentOptions(activityId: String, commentId: String, adapterPostion: Int) {
		// Delete comment
		val deleteCommentClicked = View.OnClickListener { v -> this.deleteCommentFromOptions(activityId, commentId, adapterPostion, v) }

		// Report / Block
		val reportAndBlockClicked = View.OnClickListener { v -> this.showBlockOrReportFromOptions(activityId, commentId, v) }

		val options: List<FormVerticalOption> = listOf(
            FormVerticalOption(StringResourceIds.generic_delete, deleteCommentClicked),
            FormVerticalOption(StringResourceIds.reportBlockUser_options_report, reportAndBlockClicked))

		this.optionsDialog = this.createVerticalOptionsDialog(StringResourceIds.reportBlockUser_options_title, options)
	}

	/**
	 * The row is removed from the local list at the given adapter position right after the delete
	 * request is sent, without waiting for the presenter's reply.
	 */
	private fun deleteCommentFromOptions(activityId: String, commentId: String, adapterPosition: Int, view: View) {
		this.optionsDialog?.dismiss()

		this.mActivityPostPresenter.deleteComment(activityId, commentId)
		this.userCommentsAdapter.getComments().removeAt(adapterPosition)
		this.userCommentsAdapter.notifyItemRemoved(adapterPosition)
	}

	private fun showBlockOrReportFromOptions(activityId: String, commentId: String, view: View) {
		this.optionsDialog?.dismiss()
		this.showReportOptions(true, activityId, commentId)
	}

	/**
	 * Shown when the tapped comment is the user's own; only the positive button runs the delete.
	 */
	private fun showDeleteConfirmation(activityId: String, commentId: String, adapterPostion: Int) {
		this.deleteDialog = this.createDefaultTwoButtonDialog(
            StringResourceIds.activityComment_deleteCommentTitle,
            StringResourceIds.activityComment_deleteCommentDes,
            StringResourceIds.generic_delete,
            StringResourceIds.generic_cancel,
            DialogInterface.OnClickListener { dialog, which -> this.deleteCommentConfirmed(activityId, commentId, adapterPostion, dialog, which) },
            null,
            true)
	}

	/**
	 * Like deleteCommentFromOptions, this removes the row locally right after asking the presenter
	 * to delete it.
	 */
	private fun deleteCommentConfirmed(activityId: String, commentId: String, adapterPosition: Int, dialog: DialogInterface, which: Int) {
		this.mActivityPostPresenter.deleteComment(activityId, commentId)
		this.userCommentsAdapter.getComments().removeAt(adapterPosition)
		this.userCommentsAdapter.notifyItemRemoved(adapterPosition)
	}

	private fun expandCommentSheet() {
		// Tapping the comment box or the input only expands the sheet; if the sheet is already
		// shown, nothing happens.
		if (!mActivityPostCommentsChildListener.isCommentsShown()) {
			this.mActivityPostCommentsFragmentInteractor.setCommentSheetExpanded(true)
		}
	}

	private fun onPostCommentClicked(view: View) {
		this.postComment()
	}

	private fun onCommentBoxClicked(view: View) {
		this.expandCommentSheet()
	}

	private fun onInputCommentClicked(view: View) {
		this.expandCommentSheet()
	}

	private fun onLayoutReady() {
		this.mActivityPostPresenter.loadNextPage()
	}

	/**
	 * The comment is sent only when the post id is known. Clearing focus, hiding the keyboard and
	 * the analytics event happen in every case.
	 */
	private fun postComment() {
		val activityId = this.activityId
		val strLength: Int = activityId.length
		if (strLength > 0) {
			mActivityPostPresenter.postComment(mInputComment.toMarkupText(), activityId)
		}
		mInputComment.clearFocus()
		this.hideKeyboard(this.getView())
		AnalyticsTracker.logEvent("activity_comment_posted")
	}

	/**
	 * The title depends on the route: "choose reason" when reached from the owner's options
	 * dialog, "report" when reached by tapping someone else's comment.
	 */
	private fun showReportOptions(isFromMoreOptions: Boolean, activityId: String, commentId: String) {
		val titleId = if (isFromMoreOptions) StringResourceIds.reportBlockUser_chooseReason_title else StringResourceIds.reportBlockUser_options_report
		val reportAsSpamClicked = View.OnClickListener { v -> this.reportAsSpam(activityId, commentId, v) }
		val reportAsInappropriateClicked = View.OnClickListener { v -> this.reportAsInappropriate(activityId, commentId, v) }
		val options: List<FormVerticalOption> = listOf(FormVerticalOption(StringResourceIds.reportBlockUser_chooseReason_spam, reportAsSpamClicked), FormVerticalOption(StringResourceIds.reportBlockUser_chooseReason_inappropriate, reportAsInappropriateClicked))
		this.reportDialog = this.createVerticalOptionsDialog(titleId, options)
	}

	/**
	 * Both report handlers close the report dialog, then pass the matching ReportReason value to
	 * the presenter.
	 */
	private fun reportAsSpam(activityId: String, commentId: String, v: View) {
		this.reportDialog?.dismiss()
		this.mActivityPostPresenter.reportComment(activityId, commentId, ReportReason.REPORT_AS_SPAM.value)
	}

	private fun reportAsInappropriate(activityId: String, commentId: String, v: View) {
		this.reportDialog?.dismiss()
		this.mActivityPostPresenter.reportComment(activityId, commentId, ReportReason.REPORT_AS_INAPPROPRIATE.value)
	}

	/**
	 * Runs after setupUserTagsList, so mLinearLayoutManager ends up pointing at this list's
	 * manager.
	 */
	private fun setupCommentsList() {
		// Use a linear layout manager
		mLinearLayoutManager = LinearLayoutManager(this.getInitializedContext())
		mUserActivityCommentsRecyclerView.setLayoutManager(mLinearLayoutManager)

		// Optimize
		mUserActivityCommentsRecyclerView.setHasFixedSize(true)

		// Attach the fragment data
		userCommentsAdapter = ActivityCommentAdapter(ArrayList<UserActivityComment?>(), this)
		mUserActivityCommentsRecyclerView.setAdapter(this.userCommentsAdapter)

		// Add a separator
		val commentDecoration = DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL)
		mUserActivityCommentsRecyclerView.addItemDecoration(commentDecoration)

		mUserActivityCommentsRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
			override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
				super.onScrolled(recyclerView, dx, dy)

				// Swipe and scroll up to show comments sheet
				if (!mActivityPostCommentsChildListener.isCommentsShown() && dy > 0) {
					toggleCommentSheet(true)
				}
			}
		})

		mUserActivityCommentsRecyclerView.setOnFlingListener(object : RecyclerView.OnFlingListener() {
			// Returning true consumes the fling so the list does not also scroll. When the sheet
			// is shown, a downward swipe at the very top first closes the keyboard if the input
			// has focus, and collapses the sheet only on a later fling.
			override fun onFling(velocityX: Int, velocityY: Int): Boolean {
				if (!mActivityPostCommentsChildListener.isCommentsShown()) {
					if (velocityY > 0) {
						toggleCommentSheet(true)
						return true;
					}
				}
				else {
					// Collapse comments sheet if scrolled all the way to top, and swipe down
					if (velocityY < 0) {
						if (!mUserActivityCommentsRecyclerView.canScrollVertically(-1)) {
							if (mInputComment.hasFocus()) {
								mInputComment.clearFocus()
								hideKeyboard(mInputComment)
							} else {
								toggleCommentSheet(false)
							}
							return true
						}
					}
				}

				return false;
			}
		})
	}

	/**
	 * Builds the mention suggestion list, which setupContent then hides until suggestions arrive.
	 */
	private fun setupUserTagsList() {
		// Use a linear layout manager
		mLinearLayoutManager = LinearLayoutManager(this.getInitializedContext())
		mUserTagsRecyclerView.setLayoutManager(mLinearLayoutManager)

		// Optimize
		mUserTagsRecyclerView.setHasFixedSize(true)

		// Attach the fragment userTagsAdapter
		userTagsAdapter = UserListAdapter(this, true, this.getInitializedContext())
		mUserTagsRecyclerView.setAdapter(this.userTagsAdapter)

		// Add a separator
		val commentDecoration = DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL)
		mUserTagsRecyclerView.addItemDecoration(commentDecoration)
	}

	/**
	 * A comment of 1 to 512 characters enables the post button. Beyond 512, every character past
	 * the limit that is not inside a mention gets a red background.
	 */
	private fun updateInputHighlights(s: Spannable) {
		// Enable post button
		// Highlight comment input if it exceeds character limit
		val validLength = s.length > 0 && s.length <= 512
		if (validLength) {
			this.mPostCommentButton.setEnabled(true)
			this.mPostCommentButton.setTextColor(AppResources.getColor(ColorIds.chartreuse500))
		}
		else {
			this.mPostCommentButton.setEnabled(false)
			this.mPostCommentButton.setTextColor(AppResources.getColor(ColorIds.secondaryGrey3))
		}

		// Clear all previous spans
		for (bgSpan in mentionSpans) {
			mInputComment.getMentionsText().removeSpan(bgSpan)
		}
		mentionSpans.clear()

		// Make sure indices are updated
		this.mInputComment.updateMentionSpanIndices()

		// Example with length 600. A mention at [500,520) does not start past 512, so startIndex
		// moves to 520 and only 520 to 600 is red. A mention at [530,540) instead gives red at 512
		// to 530, then startIndex becomes 540 and 540 to 600 is red.
		if (s.length > 512) {
			val mentions = mInputComment.getMentionsText().getMentionSpans()

			// Start index of first character that exceeds the limit
			var startIndex = 512

			// Go through all mention spans, and only highlight characters after them
			for (m in mentions) {
				// [ start, end ) inclusive on the left, exclusive on the right
				// 0 <= start < end
				// end == s.length() if the span extends to the end of the string
				val spanStart = mInputComment.getMentionsText().getSpanStart(m)
				val spanEnd = mInputComment.getMentionsText().getSpanEnd(m)

				// If the end of the previous span is above the limit
				// and the next span starts at a later index, highlight the range
				if (spanStart > startIndex) {
					// If we should color all the characters down to spanStart
					val bgSpan: BackgroundColorSpan = BackgroundColorSpan(AppResources.getColor(ColorIds.highlightRed))
					mentionSpans.add(bgSpan)
					s.setSpan(bgSpan, startIndex, spanStart, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
				}

				// maxOf keeps startIndex from moving back when a span ends before the current
				// start, such as one that ends below 512.
				startIndex = maxOf(spanEnd, startIndex)
			}

			// Highlight the remainder of the string after the last span
			val bgSpan: BackgroundColorSpan = BackgroundColorSpan(AppResources.getColor(ColorIds.highlightRed))
			mentionSpans.add(bgSpan)
			s.setSpan(bgSpan, startIndex, s.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
		}
	}

	/**
	 * Holds the background spans added by updateInputHighlights, which removes them all again on
	 * each call.
	 */
	private val mentionSpans: MutableList<BackgroundColorSpan> = ArrayList()
}
