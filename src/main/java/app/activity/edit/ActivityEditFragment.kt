/*
 * Drives a screen for editing an existing activity post: its name (with @-mention tags of users),
 * its privacy, its location, and deleting it. The fragment acts as the view for an
 * ActivityPostEditPresenter, forwarding input to it and reacting to its callbacks, while the host
 * activity, which must implement ActivityEditFragmentInteractor, supplies toolbar, navigation and
 * location handling. newInstance puts the post in UserActivityPostCache, onViewCreated reads it
 * back into userActivityPost, and onStart hands it to the presenter, so onViewCreated must run
 * before onStart. The Save menu item is shown or hidden through the optionsMenuInvalidated flag,
 * which updateMenuState sets from the presenter's hasUnsavedChanges.
 */
package app.activity.edit

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView

import androidx.appcompat.widget.SwitchCompat
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.base.BaseFragment
import app.base.Presenter
import app.resources.ColorIds
import app.resources.DrawableIds
import app.resources.MenuIds
import app.resources.StringResourceIds
import app.resources.ViewIds
import app.ui.binding.ActivityEditBinding

import activitydetails.UserListAdapter

import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import com.lorvitia.formandroid.model.user.User
import com.lorvitia.formandroid.model.useractivitypost.UserActivityPost
import com.lorvitia.formandroid.model.useractivitypost.stats.LocationStats
import com.lorvitia.formandroid.util.AnalyticsTracker
import com.lorvitia.formandroid.util.AppResources
import com.lorvitia.formandroid.util.HtmlEntityDecoder
import com.lorvitia.formandroid.util.TextEditHelper
import com.lorvitia.formandroid.util.UserActivityPostCache
import com.lorvitia.formandroid.util.managers.AppLogger
import com.lorvitia.formandroid.view.dashboard.DashboardNavigator
import com.lorvitia.formandroid.widget.MentionsEditTextID
import com.lorvitia.formandroid.widget.button.FormButtonPrimary
import com.linkedin.android.spyglass.mentions.Mentionable
import com.linkedin.android.spyglass.suggestions.SuggestionsResult
import com.linkedin.android.spyglass.suggestions.interfaces.SuggestionsVisibilityManager
import com.linkedin.android.spyglass.tokenization.QueryToken
import com.linkedin.android.spyglass.tokenization.impl.WordTokenizer
import com.linkedin.android.spyglass.tokenization.impl.WordTokenizerConfig
import com.linkedin.android.spyglass.tokenization.interfaces.QueryTokenReceiver
import com.linkedin.android.spyglass.ui.MentionsEditText

/**
 * Besides being the presenter's view, the fragment is the mention box's query receiver and
 * suggestion visibility manager, and the listener for taps in the suggestion list.
 */
class ActivityEditFragment :
    BaseFragment(),
    BaseFragment.BackPressListener,
    ActivityPostEditView,
    QueryTokenReceiver,
    SuggestionsVisibilityManager,
    UserListAdapter.UserSelectListener {

    private lateinit var binding: ActivityEditBinding

    private lateinit var editNameText: MentionsEditTextID
    private lateinit var statusCountAccessibility: View
    private lateinit var statusCountText: TextView
    private lateinit var statusLimitText: TextView
    private lateinit var privatePostSwitch: SwitchCompat

    private lateinit var locationAutoCompleteTextView: EditText
    private lateinit var userTagsRecyclerView: RecyclerView
    private lateinit var deleteButton: FormButtonPrimary
    private lateinit var userTagsAdapter: UserListAdapter

    private lateinit var linearLayoutManager: LinearLayoutManager

    lateinit var activityPostEditPresenter: ActivityPostEditContract
    lateinit var activityEditFragmentInteractor: ActivityEditFragmentInteractor

    lateinit var userActivityPostId: String
    lateinit var userActivityPost: UserActivityPost
    lateinit var targetLocationStats: LocationStats
    /**
     * Found again on each menu preparation; optionsMenuInvalidated decides whether it is visible.
     */
    var saveMenuItem: MenuItem? = null
    /**
     * Changed only by requestMenuInvalidation and resetMenuInvalidation, which call
     * invalidateOptionsMenu only when the flag actually flips, so repeated edits do not rebuild
     * the menu on every keystroke.
     */
    var optionsMenuInvalidated: Boolean = false
        private set
    private var wasPrivate: Boolean? = null

    private var originalName: String? = null
    private var nameChanged: Boolean = false
    private var locationSelected: Boolean = false
    private var currentQuery: String? = null
    /**
     * A location waiting to be re-applied by onStart; onStart and onDestroy both clear it, so it
     * is applied at most once.
     */
    var savedLocationStats: LocationStats? = null
        private set

    private var menu: Menu? = null
    private var tagsVisible: Boolean = false

    /**
     * Set to false for the single query that follows a truncated append in onUserClicked;
     * onQueryReceived skips that search and sets it back to true.
     */
    private var queryEnabled: Boolean = true
    /**
     * Limits a single mention query to at most 10 keywords.
     */
    private val mentionConfig = WordTokenizerConfig.Builder()
        .setMaxNumKeywords(10)
        .build()

    private var selectedUsers: java.util.ArrayList<User> = java.util.ArrayList()

    override fun hideTagSuggestions() {
        displaySuggestions(false)
    }

    override fun setLocationText(location: String) {
        locationAutoCompleteTextView.setText(location, null)
    }

    /**
     * BaseFragment receives the presenter as its lifecycle helper.
     */
    override fun getLifecycleHelper(): Presenter = activityPostEditPresenter

    override fun initPresenter() {
        activityPostEditPresenter = ActivityPostEditPresenter(this)
    }

    /**
     * Suggestions count as showing exactly when the tag list is VISIBLE, the state
     * displaySuggestions sets.
     */
    override fun isDisplayingSuggestions() = userTagsRecyclerView.visibility == View.VISIBLE

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val interactor = context
        // The host must implement the interactor; any other host makes attachment fail with a
        // RuntimeException.
        if (interactor is ActivityEditFragmentInteractor) {
            activityEditFragmentInteractor = interactor
        } else {
            throw RuntimeException("Activity does not implement ActivityEditFragmentInteractor")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered with the fragment as lifecycle owner at RESUMED, so the menu items exist only
        // while this fragment is resumed and are removed when it drops below that state.
        requireActivity().addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                // Clearing first leaves only this screen's items in the menu before inflating.
                menu.clear()
                menuInflater.inflate(MenuIds.dashboard_edit_post_menu, menu)
                tintMenuIcons(menu)
                this@ActivityEditFragment.menu = menu
            }

            override fun onPrepareMenu(menu: Menu) {
                super.onPrepareMenu(menu)
                // Save is shown only while optionsMenuInvalidated is true; every flag change calls
                // invalidateOptionsMenu, which runs this preparation again.
                saveMenuItem = menu.findItem(ViewIds.bttn_menuEditPost_save)
                saveMenuItem?.let {
                    it.isVisible = optionsMenuInvalidated
                }

                // Each menu preparation also resets the host's toolbar title, refresh indicator,
                // navigation icon and back action.
                val navigator = activityEditFragmentInteractor
                navigator.setToolBarTitle(StringResourceIds.activity_editPost)
                navigator.setRefreshing(false)
                navigator.setSelectedTab(DrawableIds.ic_leftarrow)
                navigator.setNavigationClickListener { goBack() }
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                return if (menuItem.itemId == ViewIds.bttn_menuEditPost_save) {
                    // savedLocationStats is passed even when null, for example before any location
                    // was chosen.
                    activityPostEditPresenter.saveEdits(editNameText.mentionsText, savedLocationStats)
                    true
                } else {
                    false
                }
            }
        }, this, Lifecycle.State.RESUMED)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ActivityEditBinding.inflate(inflater, container, false)
        editNameText = binding.inputActivityEditName
        statusCountAccessibility = binding.viewActivityEditStatusCountAccessibility
        statusCountText = binding.textActivityEditStatusCount
        statusLimitText = binding.textActivityEditStatusLimit
        privatePostSwitch = binding.switchActivityEditPrivatePost
        locationAutoCompleteTextView = binding.textActivityEditLocation
        userTagsRecyclerView = binding.dynamicViewUserActivityEditTagsList
        deleteButton = binding.bttnActivityEditDeleteActivity
        deleteButton.setOnClickListener {
            showDeleteConfirmation()
        }

        privatePostSwitch.setOnClickListener {
            handlePrivacyToggle()
        }

        // Tapping the location field does not edit it in place: it stores the current edits in the
        // arguments and passes a location to the host.
        locationAutoCompleteTextView.setOnClickListener {
            submitActivityEdits()
        }

        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        savedLocationStats = null
    }

    override fun onStart() {
        // A privacy value stored in the arguments by submitActivityEdits wins over the post's own
        // flag, so the switch state survives leaving for the location step and returning.
        val isPrivate = if (arguments?.containsKey("privateUserActivity") == true) {
            arguments?.getBoolean("privateUserActivity")
        } else {
            userActivityPost.private
        }
        // Null unless submitActivityEdits stored a name; the presenter receives that null as is.
        val activityName = arguments?.getString("userActivityName")
        activityPostEditPresenter.setActivityPost(userActivityPost, isPrivate, activityName)
        super.onStart()
        // A location kept by selectLocation or restoreSavedLocation is given to the presenter
        // again after setActivityPost, then dropped.
        savedLocationStats?.let {
            activityPostEditPresenter.setSavedLocation(it)
        }
        savedLocationStats = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupUserTagsList()
        // The suggestion list starts hidden until a search returns matching users.
        userTagsRecyclerView.visibility = View.GONE
        // The post comes from the cache that newInstance filled, under the id its arguments name. On
        // a cache miss an invalid placeholder post is used.
        userActivityPostId = arguments?.getString("activityPostId") ?: UserActivityPostCache.firstPostId
        userActivityPost = UserActivityPostCache.getPost(userActivityPostId) ?: UserActivityPost.invalidProgressActivity()
        activityEditFragmentInteractor.prepareEditor()
        // The post's privacy both seeds the switch and is kept in wasPrivate.
        wasPrivate = userActivityPost.private
        privatePostSwitch.isChecked = userActivityPost.private

        nameChanged = false
        // The stored name may contain HTML entities; originalName holds the decoded form.
        originalName = HtmlEntityDecoder.decodeEntities(userActivityPost.name)
        editNameText.setQueryTokenReceiver(this)
        editNameText.setSuggestionsVisibilityManager(this)
        editNameText.setAvoidPrefixOnTap(true)
        editNameText.tag = "ActivityPostStatus"
        // Caps the name at 150 characters, the same limit onUserClicked checks before inserting a
        // mention.
        editNameText.filters = arrayOf(InputFilter.LengthFilter(150))
        editNameText.setText(userActivityPost.formattedActivityName())
        if (userActivityPost.name.isNotEmpty()) {
            // Each existing tag is re-inserted as a mention, its start shifted one further per
            // preceding tag, and its end one past offset plus length; for example, a second tag
            // (index 1) at offset 10 with length 3 spans 11 to 15.
            userActivityPost.userActivityTags?.forEachIndexed { index, tag ->
                val startIndex = tag.tagRange.offset + index
                val endIndex = (tag.tagRange.length + startIndex) + 1
                val mentionable = tag.user
                editNameText.insertMentionAt(mentionable, startIndex, endIndex)
            }
        }
        // The tokenizer is set only after the stored mentions are in place.
        editNameText.setTokenizer(WordTokenizer(mentionConfig))

        editNameText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                TextEditHelper.splitAtNewline(editNameText, s, start, false)
            }

            override fun afterTextChanged(s: Editable) {
                // Each text change recounts characters, lets the presenter check the limit and
                // refreshes the Save state.
                updateStatusCount(editNameText.text.toString())
            }
        })

        // Adding or fully deleting a mention changes the text length, so both update the count; a
        // partial deletion does not.
        editNameText.addMentionWatcher(object : MentionsEditText.MentionWatcher {
            override fun onMentionAdded(
                mentionable: Mentionable,
                text: String,
                mentionStart: Int,
                mentionEnd: Int
            ) {
                updateStatusCount(text)
            }

            override fun onMentionPartiallyDeleted(
                mentionable: Mentionable,
                text: String,
                mentionStart: Int,
                mentionEnd: Int
            ) {
            }

            override fun onMentionDeleted(
                mention: Mentionable,
                text: String,
                start: Int,
                end: Int
            ) {
                updateStatusCount(text)
            }
        })

        locationAutoCompleteTextView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Any change to the location text may change whether there is something to save.
                updateMenuState()
            }
        })

        // The count and its accessibility description are set once here, and the presenter is told
        // the starting length so the limit colours are right before the first edit.
        val activityCount = editNameText.length()
        statusCountText.text = activityCount.toString()
        statusCountAccessibility.contentDescription = AppResources.getFormattedString(
            StringResourceIds.activityEdit_statusCount_accessibility,
            statusCountText.text
        )

        activityPostEditPresenter.onTextLengthChanged(activityCount)
    }

    /**
     * A null name leaves the count, presenter and menu untouched.
     */
    private fun updateStatusCount(currentActivityName: String?) {
        if (currentActivityName != null) {
            val textCount = currentActivityName.length

            statusCountText.text = textCount.toString()
            activityPostEditPresenter.onTextLengthChanged(textCount)

            updateMenuState()
        }
    }

    private fun showDeleteConfirmation() {
        createDefaultFormDialog(
            StringResourceIds.activityDelete_title,
            StringResourceIds.activityDelete_message,
            StringResourceIds.generic_delete,
            StringResourceIds.generic_cancel,
            { _, _ -> activityPostEditPresenter.deleteActivityPost(userActivityPost) },
            { dialog, _ -> dialog.dismiss() },
            isPositiveButtonDestructive = true
        )
    }

    /**
     * Hides Save again; it calls invalidateOptionsMenu only when the flag was set.
     */
    private fun resetMenuInvalidation() {
        if (optionsMenuInvalidated) {
            optionsMenuInvalidated = false
            activity?.invalidateOptionsMenu()
        }
    }

    private fun setupUserTagsList() {
        linearLayoutManager = LinearLayoutManager(initializedContext)
        userTagsRecyclerView.layoutManager = linearLayoutManager
        // The list's size does not depend on its contents, which lets RecyclerView skip
        // re-measuring on item changes.
        userTagsRecyclerView.setHasFixedSize(true)
        userTagsAdapter = UserListAdapter(this, false, initializedContext)
        userTagsRecyclerView.adapter = userTagsAdapter
    }

    /**
     * Saves the switch and the name into the arguments, where onStart reads them when the fragment
     * starts again.
     */
    private fun submitActivityEdits() {
        arguments?.putBoolean("privateUserActivity", privatePostSwitch.isChecked)
        arguments?.putString("userActivityName", editNameText.text.toString())
        nameChanged = !(userActivityPost.name == editNameText.text.toString())

        // Once selectLocation has run, the chosen place goes to the host; otherwise the post's
        // current location does.
        if (locationSelected) {
            activityEditFragmentInteractor.onLocationSelected(targetLocationStats)
        } else {
            activityEditFragmentInteractor.onLocationSelected(userActivityPost.location)
        }
    }

    override fun getActivityName(): String = editNameText.text.toString()

    /**
     * A missing message is logged as a refresh token error; the host then logs the user out.
     */
    override fun showAuthError(debugLogMessage: String?) {
        AppLogger.logDebug(TAG, "Unauth logout: " + (debugLogMessage ?: "refresh token error"))
        activityEditFragmentInteractor.logout()
    }

    /**
     * Deleting, saving and having nothing to save all end by leaving the screen.
     */
    override fun onActivityPostDeleted(userActivityPost: UserActivityPost) {
        goBack()
    }

    override fun onActivityPostEdited() {
        goBack()
    }

    override fun onNothingToSave() {
        goBack()
    }

    override fun showLoading() {
        refreshView()
    }

    override fun hideLoading() {
        popBackStackIfNeeded(false)
    }

    /**
     * Shows Save; it calls invalidateOptionsMenu only when the flag was clear.
     */
    private fun requestMenuInvalidation() {
        if (!optionsMenuInvalidated) {
            optionsMenuInvalidated = true
            activity?.invalidateOptionsMenu()
        }
    }

    /**
     * Save is shown when hasUnsavedChanges returns false and hidden when it returns true.
     */
    private fun updateMenuState() {
        if (!activityPostEditPresenter.hasUnsavedChanges()) {
            requestMenuInvalidation()
        } else {
            resetMenuInvalidation()
        }
    }

    override fun onStatusLimitReached() {
        // One 400 ms pulse, repeated once, draws attention to the counter, and both texts turn
        // red.
        val pulse = YoYo.with(Techniques.Pulse).duration(400).repeat(1)
        pulse.playOn(statusCountText)
        val errorRed = AppResources.getColor(ColorIds.errorRed)
        statusLimitText.setTextColor(errorRed)
        statusCountText.setTextColor(errorRed)
    }

    /**
     * Puts the counter and limit texts back to the secondary text colour.
     */
    override fun onStatusWithinLimit() {
        val textSecondary = AppResources.getColor(ColorIds.textSecondary)
        statusLimitText.setTextColor(textSecondary)
        statusCountText.setTextColor(textSecondary)
    }

    override fun onPrivacyChanged(forPrivatePost: Boolean) {
        updateMenuState()
    }

    private fun handlePrivacyToggle() {
        // Turning the switch on needs confirmation: OK passes the new state to the presenter,
        // while Cancel or dismissing the dialog turns the switch back off. Turning it off takes
        // effect at once.
        if (privatePostSwitch.isChecked) {
            val dialog = createDefaultFormDialog(
                StringResourceIds.activityEdit_private_dialog_title,
                StringResourceIds.activityEdit_private_dialog_message,
                StringResourceIds.generic_okay,
                StringResourceIds.generic_cancel,
                { _, _ ->
                    activityPostEditPresenter.setPrivate(privatePostSwitch.isChecked)
                },
                { _, _ -> privatePostSwitch.isChecked = false }
            )
            // createDefaultFormDialog may return null, in which case no cancel listener is set.
            dialog?.setOnCancelListener { privatePostSwitch.isChecked = false }
        } else {
            activityPostEditPresenter.setPrivate(privatePostSwitch.isChecked)
        }
    }

    override fun consumeBackPress(): Boolean {
        // When hasUnsavedChanges returns false, the warning dialog is shown and false is returned;
        // otherwise the keyboard is hidden and true is returned.
        if (!activityPostEditPresenter.hasUnsavedChanges()) {
            showUnsavedChangesWarning()
            return false
        }
        hideKeyboard(editNameText)
        return true
    }

    /**
     * The user either stays (positive) or discards and leaves (negative, the destructive button).
     */
    open fun showUnsavedChangesWarning() {
        createDefaultFormDialog(
            StringResourceIds.activityEdit_close_warning_title,
            StringResourceIds.activityEdit_close_warning_message,
            StringResourceIds.editProfile_unsaved_changes_positive_text,
            StringResourceIds.editProfile_close_warning_neg_text,
            { dialog, _ -> dialog.dismiss() },
            { _, _ ->
                activityPostEditPresenter.setSaved(true)
                goBack()
            },
            isPositiveButtonDestructive = false,
            isNegativeButtonDestructive = true
        )
    }

    /**
     * savedLocationStats is kept so that onStart re-applies the location after the fragment
     * restarts. The presenter has the place before the field shows it, as the field's change
     * updates the menu (Save) from the presenter.
     */
    fun selectLocation(stats: LocationStats) {
        activityPostEditPresenter.setSavedLocation(stats)
        activityPostEditPresenter.setPlaceId(stats.placeId)
        locationAutoCompleteTextView.setText(stats.name)
        // Makes submitActivityEdits pass targetLocationStats instead of the post's stored
        // location.
        locationSelected = true
        targetLocationStats = stats
        savedLocationStats = stats
    }

    /**
     * Re-applies a location handed back from outside, keeping it for the next onStart as well,
     * then syncs the privacy switch from the presenter.
     */
    open fun restoreSavedLocation(savedLocationStats: LocationStats) {
        this.savedLocationStats = savedLocationStats
        activityPostEditPresenter.setSavedLocation(savedLocationStats)
        activityPostEditPresenter.setPlaceId(savedLocationStats.placeId)
        setLocationText(savedLocationStats.name)
        restorePrivateSwitch()
    }

    open fun restorePrivateSwitch() {
        // The switch follows the presenter's privacy value, and the Save state is refreshed to
        // match.
        privatePostSwitch.isChecked = activityPostEditPresenter.isPrivate()
        onPrivacyChanged(activityPostEditPresenter.isPrivate())
    }

    override fun showDeleteError() {
        showGenericError()
    }

    override fun displaySuggestions(display: Boolean) {
        userTagsRecyclerView.visibility = if (display) View.VISIBLE else View.GONE

        // Track analytics event
        if (!tagsVisible && display) { AnalyticsTracker.trackEvent("search_user_tag_status") }
        // Remembering the last state makes the analytics event fire only on a change from hidden
        // to shown.
        tagsVisible = display
    }

    override fun setPrivate(isPrivate: Boolean) {
        privatePostSwitch.isChecked = isPrivate
    }

    override fun onQueryReceived(queryToken: QueryToken): List<String> {
        val visibility = listOf("user-network")
        // A search runs only once the presenter exists, the token was typed with the explicit
        // mention character, and queries are enabled; the token text is kept for the length
        // arithmetic in onUserClicked.
        if (this::activityPostEditPresenter.isInitialized && queryToken.isExplicit && queryEnabled) {
            activityPostEditPresenter.searchUsers(queryToken)
            currentQuery = queryToken.tokenString
        } else if (!queryEnabled) {
            queryEnabled = true
        }
        // The returned bucket name is the one onReceiveSuggestionsResult later receives.
        return visibility
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onReceiveSuggestionsResult(
        result: SuggestionsResult,
        bucket: String
    ) {
        val suggestions = result.suggestions
        userTagsAdapter.setUserList(result.suggestions.toMutableList())
        userTagsAdapter.notifyDataSetChanged()
        userTagsRecyclerView.swapAdapter(userTagsAdapter, false)
        var visible = false
        if (suggestions.count() > 0) {
            val tag = editNameText.text.toString()
            val mentionPattern = Regex("@\\p{Alnum}+?")
            if (mentionPattern.matches(tag)) {
                visible = true
            }
        }
        displaySuggestions(visible)
    }

    override fun onUserClicked(user: User) {
        // The mention's space is the name plus one character, less the query it replaces. With 140
        // characters typed, the name "Ann Lee" (7) and a 2-character query, 140 + 8 - 2 = 146 fits
        // within 150.
        val newTagLength = user.fullName.length + 1
        val newFilledSpace = editNameText.length() + newTagLength
        val queryLength = currentQuery?.length ?: 0
        val totalFilled = newFilledSpace - queryLength

        // Example: with 148 characters typed, the 7-character name and a 2-character query give
        // 154. The remaining space is 2, startIndex is 1, and substring(1, 3) of "Ann Lee", "nn",
        // is appended as plain text rather than a mention.
        if (totalFilled > 150) {
            // No room for the whole mention: append only the part of the name that still fits
            queryEnabled = false
            val currentNameLength = editNameText.length()
            val remaningSpace = 150 - currentNameLength
            val startIndex = (currentQuery?.length ?: 0) - 1
            val endIndex = startIndex + remaningSpace
            editNameText.append(user.fullName.substring(startIndex, endIndex))
            hideTagSuggestions()
            return
        }

        selectedUsers.add(user)
        // The mention replaces the query being typed; an empty adapter is then swapped in so old
        // suggestions disappear, and focus returns to the name box.
        editNameText.insertMention(user)
        val newAdapter = UserListAdapter(this, ArrayList(), false, initializedContext)
        userTagsRecyclerView.swapAdapter(newAdapter, true)
        hideTagSuggestions()
        editNameText.requestFocus()
    }

    companion object {
        private val TAG = ActivityEditFragment::class.java.simpleName

        /**
         * Exposes the class's simple name, also used as the log tag.
         */
        val tag: String
            get() {
                return TAG
            }

        /**
         * The post is passed through UserActivityPostCache; the arguments name its id.
         */
        fun newInstance(userActivityPost: UserActivityPost): Fragment {
            UserActivityPostCache.putPost(userActivityPost)
            val activityEditFrag = ActivityEditFragment()
            val args = Bundle()
            args.putString("activityPostId", userActivityPost.id)
            activityEditFrag.arguments = args
            return activityEditFrag
        }
    }

    /**
     * Implemented by the host activity: prepareEditor is called while the view is set up, and
     * onLocationSelected receives the place when the location field is tapped.
     */
    interface ActivityEditFragmentInteractor : DashboardNavigator {
        fun prepareEditor()

        fun onLocationSelected(locationStats: LocationStats)
    }
}
