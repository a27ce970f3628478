/*
 * Shows the comments on one item, named by a commentable id and type, and lets the user post new
 * comments with @-mentions, delete their own, and report other people's. The presenter does the
 * loading, posting, deleting, reporting and user search, and this fragment implements the view
 * callbacks that handle its results. When the mention tokenizer sees an explicit query,
 * onQueryReceived asks the presenter for users, and onSuggestionsReceived swaps the comment list
 * for a suggestion list in the same space. Every text or mention edit recomputes whether the post
 * button is enabled and paints red any text past the character limit, leaving mentions unmarked.
 * The host activity must implement the nested interactor, which is captured in onAttach and used
 * for logout, messages and profile navigation.
 */
package app.calrator

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.BackgroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import activitydetails.UserListAdapter
import app.base.BaseFragment
import app.base.Presenter
import com.lorvitia.formandroid.database.CacheSource
import com.lorvitia.formandroid.model.calrator.Comment
import com.lorvitia.formandroid.model.user.User
import com.lorvitia.formandroid.model.widget.FormVerticalOption
import com.lorvitia.formandroid.util.AnalyticsTracker
import com.lorvitia.formandroid.util.AppResources
import com.lorvitia.formandroid.util.ReportReason
import com.lorvitia.formandroid.util.managers.AppLogger
import com.lorvitia.formandroid.view.dashboard.DashboardNavigator
import com.lorvitia.formandroid.widget.MentionsEditTextID
import com.linkedin.android.spyglass.ui.MentionsEditText
import com.segment.analytics.Properties
import app.ui.binding.CommentsBinding
import com.linkedin.android.spyglass.mentions.Mentionable
import com.linkedin.android.spyglass.mentions.MentionsEditable
import com.linkedin.android.spyglass.tokenization.interfaces.QueryTokenReceiver
import app.resources.ColorIds
import app.resources.StringResourceIds
import app.social.SocialCommentAdapter
import com.linkedin.android.spyglass.suggestions.SuggestionsResult
import com.linkedin.android.spyglass.tokenization.QueryToken
import com.linkedin.android.spyglass.tokenization.impl.WordTokenizer
import com.linkedin.android.spyglass.tokenization.impl.WordTokenizerConfig
import com.linkedin.android.spyglass.suggestions.interfaces.SuggestionsVisibilityManager

/**
 * The fragment is its own mention query receiver, suggestions visibility manager and listener for
 * both adapters, so library and adapter callbacks all land back in this class.
 */
class CalraTorCommentFragment :
  BaseFragment(),
  CalraTorCommentsView,
  QueryTokenReceiver,
  SuggestionsVisibilityManager,
  UserListAdapter.UserSelectListener,
  SocialCommentAdapter.CommentActionListener {

  /**
   * Assigned in onAttach from the host context, so any use before attach throws for an
   * uninitialized lateinit.
   */
  private lateinit var interactor: CalraTorCommentFragmentInteractor
  /**
   * Assigned only in createPresenter; getLifecycleHelper hands this same instance out.
   */
  private lateinit var presenter: CalraTorCommentsPresenter
  private lateinit var binding: CommentsBinding

  private lateinit var calraTorCommentsRecyclerView: RecyclerView

  private lateinit var inputComment: MentionsEditTextID
  private lateinit var postCommentButton: TextView

  private lateinit var userTagsRecyclerView: RecyclerView
  private lateinit var linearLayoutManager: LinearLayoutManager

  private lateinit var userTagsAdapter: UserListAdapter
  private lateinit var userCommentsAdapter: SocialCommentAdapter

  /**
   * These dialog references are kept so that onUserProfileClicked can ignore profile taps while
   * any of them is showing.
   */
  private var deleteCommentDialog: AlertDialog? = null
  private var reportOptionsDialog: AlertDialog? = null
  private var blockUserDialog: AlertDialog? = null

  private var lastQuery: String? = null
  /**
   * Remembers the last visibility passed to displaySuggestions so the analytics event fires only
   * on a hidden-to-visible change.
   */
  private var userTagsVisible = false

  /**
   * Stays empty unless arguments supply an id, and postComment sends nothing to the presenter
   * while it is empty.
   */
  private var commentableId = ""
  /**
   * This default survives only when the fragment has no arguments at all; with arguments but no
   * type key, onCreate replaces it with an empty string.
   */
  private var commentableType = "workouts"
  /**
   * Holds the red spans from the last highlight pass so the next pass can remove exactly those
   * before adding new ones.
   */
  private val mentionSpans = ArrayList<BackgroundColorSpan>()

  private val mentionsConfig =
      WordTokenizerConfig.Builder().setMaxNumKeywords(10).build()

  override fun hideUserTagSuggestions() {
    displaySuggestions(false)
  }

  override fun isDisplayingSuggestions(): Boolean {
    // The isInitialized check makes this return false, rather than throw, if called before
    // onCreateView binds the view.
    return ::userTagsRecyclerView.isInitialized && userTagsRecyclerView.visibility == View.VISIBLE
  }

  override fun getLifecycleHelper(): Presenter =
    presenter

  override fun createPresenter() {
    presenter = CalraTorCommentsPresenterImpl(this)
  }

  override fun logUnauthLogout(debugLogMessage: String?) {
    AppLogger.logVerbose(TAG, "unAuthLogout: $debugLogMessage")

    interactor.logout()
  }

  override fun displaySuggestions(display: Boolean) {
    // Either list is shown and the other hidden, because both share the same screen area.
    if (!::userTagsRecyclerView.isInitialized) return
    if (display) {
      hideView(calraTorCommentsRecyclerView)
      showView(userTagsRecyclerView)
    } else {
      hideView(userTagsRecyclerView)
      showView(calraTorCommentsRecyclerView)
    }
    // The check runs before userTagsVisible is updated, so repeated show calls log the event only
    // once.
    if (!userTagsVisible && display) AnalyticsTracker.trackEvent("search_user_tag_comment")

    userTagsVisible = display
  }

  override fun showDeleteError() {
    createDefaultOneButtonDialog(
        StringResourceIds.err_generic_title,
        StringResourceIds.activityComment_deleteCommentErr,
        StringResourceIds.generic_okay,
        null)
  }

  override fun showDeleteSuccess() {
    val message = getString(StringResourceIds.activityComment_deleteCommentSuccess)
    interactor.showMessage(message, Toast.LENGTH_LONG)
  }

  override fun addNewComment(userComment: Comment) {
    // The new comment is appended at the old size, which is its index, and the list scrolls to it.
    val position = userCommentsAdapter.comments.size
    userCommentsAdapter.comments.add(userComment)
    userCommentsAdapter.notifyItemInserted(position)
    calraTorCommentsRecyclerView.smoothScrollToPosition(position)
    inputComment.mentionsText.clear()
    // If mentionsText is still non-empty after clear, the whole text is replaced with an empty
    // MentionsEditable.
    if (inputComment.mentionsText.isNotEmpty()) {
      inputComment.text = MentionsEditable("")
    }
  }

  override fun showReportSuccess() {
    createDefaultOneButtonDialog(
        StringResourceIds.reportBlockUser_reportSuccess_title,
        StringResourceIds.reportBlockUser_reportSuccess_message,
        StringResourceIds.generic_okay,
        null)
  }

  override fun onUserTagSelected(user: User) {
    interactor.showUserProfile(user, getScreenName())
    hideKeyboard(activity?.currentFocus)
  }

  /**
   * Older pages go to the top. For example, with [null, c5, c6] and loaded [c3, c4] with more to
   * come: the null is removed, giving [c5, c6], then [c3, c4, c5, c6], then [null, c3, c4, c5,
   * c6], and notifyItemRangeInserted(0, 3) reports the two comments plus the new placeholder.
   */
  override fun onCommentsLoaded(
      userComments: List<Comment>,
      hasMoreComments: Boolean) {
    // Remove the leading null placeholder that marks that more comments can be loaded
    if (userCommentsAdapter.comments.isNotEmpty() && userCommentsAdapter.comments.firstOrNull() == null) {
      userCommentsAdapter.comments.removeAt(0)
      userCommentsAdapter.notifyItemRemoved(0)
    }

    // Loaded comments are inserted at the start of the list
    userCommentsAdapter.comments.addAll(0, userComments)

    if (hasMoreComments) {
      // add a null object to show we can load more comments.
      userCommentsAdapter.comments.add(0, null)
    }
    userCommentsAdapter.notifyItemRangeInserted(0, userComments.size + (if (hasMoreComments) 1 else 0))
    calraTorCommentsRecyclerView.scrollToPosition(0)

    // The count is read after the merge, so the presenter sees the adapter's itemCount as it now
    // stands.
    presenter.onCommentsCountChanged(userCommentsAdapter.itemCount)
  }

  override fun onLoadMoreClicked() {
    if (::calraTorCommentsRecyclerView.isInitialized) {
      // Posting to the RecyclerView runs the load after the current click dispatch returns,
      // instead of changing the list from inside the adapter's own callback.
      calraTorCommentsRecyclerView.post { presenter.loadMoreComments() }
    }
  }

  override fun onUserClicked(user: User) {
    inputComment.insertMention(user)
    // This installs a fresh empty adapter to clear the suggestions, while the userTagsAdapter
    // field keeps the old one, which onSuggestionsReceived swaps back in.
    userTagsRecyclerView.swapAdapter(UserListAdapter(this, ArrayList(), true, initializedContext), true)
    hideUserTagSuggestions()
    inputComment.requestFocus()
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)
    // The host activity must implement CalraTorCommentFragmentInteractor; any other host fails
    // fast here.
    if (context !is CalraTorCommentFragmentInteractor) {
      throw RuntimeException(
          "Activity does not implement CalraTorCommentFragmentInteractor")
    }
    interactor = context
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    arguments?.let {
      // Missing keys fall back to empty strings, and the id also becomes the workout_id analytics
      // property below.
      commentableId = it.getString(ARG_COMMENTABLE_ID, "")
      commentableType = it.getString(ARG_COMMENTABLE_TYPE, "")
      sourceScreen = it.getString(ARG_CAME_FROM)
    }
    screenProperties = Properties().apply {
      putValue("workout_id", commentableId)
    }
  }

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?): View? {

    binding = CommentsBinding.inflate(inflater, container, false)

    calraTorCommentsRecyclerView = binding.recyclerCommentsCommentsList

    inputComment = binding.inputCommentsCommentBox
    postCommentButton = binding.bttnCommentsPostComment

    userTagsRecyclerView = binding.recyclerCommentsTagsList

    binding.commentBox.setOnClickListener(this::onFocusButtonClicked)
    inputComment.setOnClickListener(this::onInputCommentClicked)
    postCommentButton.setOnClickListener(this::onPostCommentClicked)
    return binding.root
  }

  override fun onDestroyView() {
    super.onDestroyView()
    inputComment.clearFocus()
    hideKeyboard(activity?.currentFocus)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // The load is requested before the list adapters are created in the next two calls.
    presenter.loadComments(commentableId, commentableType, true)
    setupUserTagsList()
    setupCommentsList()
    // Suggestions start hidden, so the comment list is what shows first.
    userTagsRecyclerView.visibility = View.GONE
    // The word tokenizer uses mentionsConfig, allowing up to 10 keywords in a query, and reports
    // queries and suggestion visibility back to this fragment.
    inputComment.setTokenizer(WordTokenizer(mentionsConfig))
    inputComment.setQueryTokenReceiver(this)
    inputComment.setSuggestionsVisibilityManager(this)
    inputComment.setAvoidPrefixOnTap(true)
    inputComment.tag = "ActivityPostComment"

    inputComment.setHint(AppResources.getString(StringResourceIds.workoutDetails_calraTor_commentHint))

    // Adding or deleting a whole mention changes span positions, so the over-limit highlight is
    // recomputed; partial deletions trigger nothing here.
    inputComment.addMentionWatcher(object : MentionsEditText.MentionWatcher {
      override fun onMentionAdded(
          mention: Mentionable,
          text: String,
          start: Int,
          end: Int) {
        onMentionsTextChanged(inputComment.mentionsText)
      }

      override fun onMentionDeleted(
          mention: Mentionable,
          text: String,
          start: Int,
          end: Int) {
        onMentionsTextChanged(inputComment.mentionsText)
      }

      override fun onMentionPartiallyDeleted(
          mention: Mentionable,
          text: String,
          start: Int,
          end: Int) {
        // Ignore for now.
      }
    })

    inputComment.addTextChangedListener(object : TextWatcher {
      override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) = Unit
      override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) = Unit
      // Every edit runs the same highlight pass on the edited Editable.
      override fun afterTextChanged(s: Editable?) {
        s?.let {
          onMentionsTextChanged(s)
        }
      }
    })
  }

  /**
   * Only explicit tokens start a user search. The single returned bucket name tells the library
   * which result set to wait for, and results for it come back through onSuggestionsReceived.
   */
  override fun onQueryReceived(queryToken: QueryToken): List<String> {
    val buckets = listOf("user-network")
    if (queryToken.isExplicit) {
      presenter.searchUsers(queryToken)
      lastQuery = queryToken.keywords
    }
    return buckets
  }

  override fun onSuggestionsReceived(
      result: SuggestionsResult,
      bucket: String) {
    val userList = result.suggestions
    userTagsAdapter.setUserList(result.suggestions.toMutableList())
    userTagsAdapter.notifyDataSetChanged()
    userTagsRecyclerView.swapAdapter(userTagsAdapter, false)
    // matches needs the whole text to fit, so "@ann" shows suggestions but "hi @ann" does not,
    // even when users were found.
    val shouldShowUserTags = userList.isNotEmpty() && inputComment.text.toString()
        .matches(Regex("@\\p{Alnum}+?"))
    displaySuggestions(shouldShowUserTags)
  }

  private fun showDeleteCommentDialog(
      commentId: String,
      adapterPosition: Int) {

    // The delete button passes along the comment id and adapter position captured at long-click
    // time.
    deleteCommentDialog = createDefaultTwoButtonDialog(
        StringResourceIds.activityComment_deleteCommentTitle,
        StringResourceIds.activityComment_deleteCommentDes,
        StringResourceIds.generic_delete,
        StringResourceIds.generic_cancel,
        { dialog, which -> deleteComment(commentId, adapterPosition, dialog, which) },
        null,
        true)
  }

  private fun deleteComment(
      commentId: String,
      adapterPosition: Int,
      @Suppress("UNUSED_PARAMETER") dialog: DialogInterface,
      @Suppress("UNUSED_PARAMETER") which: Int) {
    // The row is removed locally at once, without waiting for the presenter; the outcome comes
    // separately through showDeleteSuccess or showDeleteError.
    presenter.deleteComment(commentId)
    userCommentsAdapter.comments.removeAt(adapterPosition)
    userCommentsAdapter.notifyItemRemoved(adapterPosition)
  }

  private fun focusInputComment() {
    // Clicks can arrive before the view is bound, so this returns without doing anything in that
    // case.
    if (!::inputComment.isInitialized) {
      return
    }
    inputComment.isFocusable = true
    inputComment.isFocusableInTouchMode = true
    inputComment.requestFocus()
    showSoftKeyboard(inputComment)
  }

  private fun onFocusButtonClicked(
      @Suppress("UNUSED_PARAMETER") v: View) {
    focusInputComment()
  }

  private fun onInputCommentClicked(
      @Suppress("UNUSED_PARAMETER") v: View) {
    focusInputComment()
  }

  private fun onPostCommentClicked(
      @Suppress("UNUSED_PARAMETER") v: View) {
    postComment()
  }

  /**
   * With an empty commentableId nothing is sent, but focus and keyboard are still cleared; the
   * input is emptied only later, in addNewComment.
   */
  private fun postComment() {
    if (commentableId.isNotEmpty()) {
      presenter.postComment(
          markupText = inputComment.toMarkupText(),
          commentableId = commentableId,
          commentableType = commentableType)
    }
    inputComment.clearFocus()
    hideKeyboard(view)
  }

  override fun onUserProfileClicked(userId: String) {
    // Profile taps are ignored while any tracked dialog is open, so the dialog and navigation
    // don't overlap.
    if (deleteCommentDialog?.isShowing != true &&
        blockUserDialog?.isShowing != true &&
        reportOptionsDialog?.isShowing != true) {
      presenter.getCompleteUser(
          userId, CacheSource.CachePolicy.NetworkElseCache, CacheSource.ExpiryPeriod.INVALID)
    }
  }

  /**
   * Each option first dismisses this dialog and then files a comment report with its own reason
   * value.
   */
  private fun showReportOptions(commentId: String) {

    val onReportAsSpamClicked = View.OnClickListener { v ->
      reportAsSpam(commentId, v)
    }

    val onReportAsInappropriateClicked = View.OnClickListener { v ->
      reportAsInappropriate(commentId, v)
    }

    reportOptionsDialog = createVerticalOptionsDialog(
        titleRes = StringResourceIds.reportBlockUser_options_report,
        options = listOf(
            FormVerticalOption(
                StringResourceIds.reportBlockUser_chooseReason_spam,
                onReportAsSpamClicked),
            FormVerticalOption(
                StringResourceIds.reportBlockUser_chooseReason_inappropriate,
                onReportAsInappropriateClicked)))
  }

  override fun onCommentLongClicked(userComment: Comment, adapterPosition: Int) {
    val commentId = userComment.id
    // Comments with an empty id are ignored, since neither delete nor report could name them.
    if (commentId.isEmpty()) {
      return
    }
    // The current user's own comments offer delete, and anyone else's offer report.
    if (userComment.user.isCurUser) {
      showDeleteCommentDialog(commentId, adapterPosition)
    } else {
      showReportOptions(commentId)
    }
  }

  private fun reportAsSpam(
      commentId: String,
      @Suppress("UNUSED_PARAMETER") v: View) {
    reportOptionsDialog?.dismiss()
    presenter.reportComment(
        "comment",
        commentId,
        ReportReason.REPORT_AS_SPAM.value)
  }

  private fun reportAsInappropriate(
      commentId: String,
      @Suppress("UNUSED_PARAMETER") v: View) {
    reportOptionsDialog?.dismiss()
    presenter.reportComment(
        "comment",
        commentId,
        ReportReason.REPORT_AS_INAPPROPRIATE.value)
  }

  private fun setupCommentsList() {
    // Both setup methods assign linearLayoutManager; because this one runs second, the field ends
    // up holding the comment list's manager.
    linearLayoutManager = LinearLayoutManager(initializedContext)
    calraTorCommentsRecyclerView.layoutManager = linearLayoutManager
    calraTorCommentsRecyclerView.setHasFixedSize(true)
    userCommentsAdapter = SocialCommentAdapter(ArrayList(), this)
    calraTorCommentsRecyclerView.setAdapter(userCommentsAdapter)
    val dividerItemDecoration = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
    calraTorCommentsRecyclerView.addItemDecoration(dividerItemDecoration)
    calraTorCommentsRecyclerView.onFlingListener = object : RecyclerView.OnFlingListener() {

      override fun onFling(velocityX: Int, velocityY: Int): Boolean {
        // A fling towards the top while already at the top hides the keyboard.
        if (!calraTorCommentsRecyclerView.canScrollVertically(-1) &&
            velocityY < 0) {
          if (inputComment.hasFocus()) {
            inputComment.clearFocus()
            hideKeyboard(inputComment)
          }
          // Returning true consumes the fling whether or not the input had focus.
          return true
        }
        return false
      }
    }
  }

  private fun setupUserTagsList() {
    linearLayoutManager = LinearLayoutManager(initializedContext)
    userTagsRecyclerView.layoutManager = linearLayoutManager
    userTagsRecyclerView.setHasFixedSize(true)
    // The tag list starts with this adapter, and suggestion results later replace its user list.
    userTagsAdapter = UserListAdapter(this, true, initializedContext)
    userTagsRecyclerView.setAdapter(userTagsAdapter)
    val dividerItemDecoration = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
    userTagsRecyclerView.addItemDecoration(dividerItemDecoration)
  }

  // Enables posting within the character limit and highlights the text beyond it, leaving mentions unmarked.
  private fun highlightOverLimit(s: Spannable) {
    // Posting is enabled only for 1 to 512 characters, and an empty input greys the button just as
    // an over-limit one does.
    if (s.isNotEmpty() && s.length <= COMMENT_CHARACTER_LIMIT) {
      postCommentButton.isEnabled = true
      postCommentButton.setTextColor(AppResources.getColor(ColorIds.chartreuse500))
    } else {
      postCommentButton.isEnabled = false
      postCommentButton.setTextColor(AppResources.getColor(ColorIds.secondaryGrey3))
    }
    // The previous pass's red spans are removed first so they don't pile up on each edit.
    mentionSpans.forEach { inputComment.mentionsText.removeSpan(it) }
    mentionSpans.clear()
    // Mention span indices are refreshed before their start and end positions are read below.
    inputComment.updateMentionSpanIndices()
    if (s.length > COMMENT_CHARACTER_LIMIT) {
      // Red runs fill the gaps between mentions from the limit onward. For mentions listed as
      // 500–520 then 550–560 in a 600-character text: the first mention starts before 512, so
      // nothing is painted and the end moves to 520; then 520–550 is painted, the end moves to
      // 560, and the final span covers 560–600.
      var prevMentionEnd = COMMENT_CHARACTER_LIMIT
      inputComment.mentionsText.mentionSpans.forEach {
        val mentionSpanStart = inputComment.mentionsText.getSpanStart(it)
        val mentionSpanEnd = inputComment.mentionsText.getSpanEnd(it)
        if (mentionSpanStart > prevMentionEnd) {
          val mentionSpan = BackgroundColorSpan(AppResources.getColor(ColorIds.highlightRed))
          mentionSpans.add(mentionSpan)
          s.setSpan(mentionSpan, prevMentionEnd, mentionSpanStart, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        }
        // maxOf keeps the end from moving backward when a mention ends before the limit or before
        // an earlier mention's end.
        prevMentionEnd = maxOf(mentionSpanEnd, prevMentionEnd)
      }
      val mentionSpan = BackgroundColorSpan(AppResources.getColor(ColorIds.highlightRed))
      mentionSpans.add(mentionSpan)
      s.setSpan(mentionSpan, prevMentionEnd, s.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
    }
  }

  /**
   * Both the text watcher and the mention watcher route through here, so the two kinds of change
   * get the same handling.
   */
  private fun onMentionsTextChanged(s: Spannable) {
    highlightOverLimit(s)
  }

  companion object {
    private val TAG = CalraTorCommentFragment::class.java.simpleName

    /**
     * This is the maximum postable length in characters, and the point where red highlighting
     * begins.
     */
    private const val COMMENT_CHARACTER_LIMIT = 512

    private const val ARG_COMMENTABLE_ID = "calraTorCommentableId"

    private const val ARG_COMMENTABLE_TYPE = "calraTorCommentableType"

    private const val ARG_CAME_FROM = "came_from"

    /**
     * Packs the three values under the keys that onCreate reads back; a null cameFrom is stored as
     * is.
     */
    fun newInstance(
        commentableId: String,
        commentableType: String,
        cameFrom: String?): Fragment {

      val fragment = CalraTorCommentFragment()
      val args = Bundle().apply {
        putString(ARG_COMMENTABLE_ID, commentableId)
        putString(ARG_COMMENTABLE_TYPE, commentableType)
        putString(ARG_CAME_FROM, cameFrom)
      }
      fragment.arguments = args
      return fragment
    }
  }

  /**
   * The host activity must implement this, which makes it a DashboardNavigator as well.
   */
  interface CalraTorCommentFragmentInteractor : DashboardNavigator
}
