/*
 * Shows a user's profile, either the signed-in user's own or someone else's, as a list in a
 * RecyclerView, and handles the toolbar menu, the block and report flow and an expanded view of
 * the profile photo. The user comes from the fragment arguments, or from the current user when the
 * arguments hold none, and is handed to ViewProfilePresenter in onViewCreated. The presenter loads
 * the profile data and reports back through the ProfileView callbacks, which update
 * ProfileAdapter. Navigation goes through the host activity, which must implement
 * ViewProfileInteractor. The adapter exists only after onViewCreated, so callbacks that touch it
 * rely on the view having been created.
 */
package app.profile

import android.animation.AnimatorInflater
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.res.Resources
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView

import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager

import app.base.Presenter
import app.profile.stats.ProfileAdapter
import app.resources.AnimatorIds
import app.resources.DrawableIds
import app.resources.IntegerIds
import app.resources.LayoutIds
import app.resources.MenuIds
import app.resources.StringResourceIds
import app.resources.Styles
import app.resources.ViewIds
import app.ui.binding.ViewProfileBinding

import dagger.android.support.AndroidSupportInjection

import com.lorvitia.formandroid.database.CacheSource
import com.lorvitia.formandroid.model.notification.NotificationBundle
import com.lorvitia.formandroid.model.user.ImageUrl
import com.lorvitia.formandroid.model.user.User
import com.lorvitia.formandroid.model.user.WeeklyStats
import com.lorvitia.formandroid.model.widget.FormVerticalOption
import com.lorvitia.formandroid.util.AnalyticsTracker
import com.lorvitia.formandroid.util.AppResources
import com.lorvitia.formandroid.util.GlideUtils
import com.lorvitia.formandroid.util.ReportReason
import com.lorvitia.formandroid.util.managers.AppLogger
import com.lorvitia.formandroid.util.managers.UserManager
import com.lorvitia.formandroid.view.dashboard.DashboardNavigator
import com.gu.toolargetool.TooLargeTool

import friendsearch.BaseSearchMemberFragment

import javax.inject.Inject

class ViewProfileFragment : BaseSearchMemberFragment(), ProfileAdapter.ProfileListener, ProfileView {

    /**
     * Filled in by AndroidSupportInjection in onAttach, before any lifecycle method that uses the
     * presenter.
     */
    @Inject
    lateinit var viewProfilePresenter: ViewProfilePresenter

    /**
     * The host activity, cast in onAttach; it provides toolbar control and every navigation
     * target.
     */
    private lateinit var viewProfileFragmentInteractor: ViewProfileInteractor

    private lateinit var binding: ViewProfileBinding

    private lateinit var mProfileAdapter: ProfileAdapter

    /**
     * Holds the block/report options dialog that is currently shown, so the option handlers can
     * dismiss it before acting.
     */
    private var optionsDialog: AlertDialog? = null

    private var notificationBundle: NotificationBundle? = null

    /**
     * Makes the profile-viewed analytics event fire at most once for each fragment instance, even
     * though onResume runs many times.
     */
    private var isProfileEventLogged: Boolean = false

    /**
     * Read from the "navPath" argument; when true, dismissing the photo dialog restores the
     * back-arrow toolbar icon even on the user's own profile.
     */
    private var navPath: Boolean = false

    lateinit var mUser: User

    /**
     * Set once in onCreate from mUser.isCurUser; it picks the menu, the screen name and whether
     * own or other profile data is loaded.
     */
    var isOwnProfile: Boolean = false
        private set

    override fun getLifecycleHelper(): Presenter =
        viewProfilePresenter

    /**
     * Lets outside callers check whether mUser has been set before they read it, because reading
     * an unset lateinit property throws.
     */
    fun hasUser(): Boolean = this::mUser.isInitialized

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach so the presenter is ready for any code the base
        // class triggers.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
        // The host must implement ViewProfileInteractor, otherwise attaching fails straight away
        // with a RuntimeException.
        if (context !is ViewProfileInteractor) {
            throw RuntimeException("Activity does not implement ViewProfileFragmentInteractor")
        }
        viewProfileFragmentInteractor = context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The provider is bound to this fragment at RESUMED, so these menu items appear only while
        // the fragment is resumed and are removed when it pauses.
        requireActivity().addMenuProvider(
            object : MenuProvider {
                // Runs each time the menu is prepared, including after the invalidateOptionsMenu
                // call in onResume, so the toolbar title, back arrow and back action are set again
                // whenever this screen comes back.
                override fun onPrepareMenu(menu: Menu) {
                    super.onPrepareMenu(menu)
                    val navigator = viewProfileFragmentInteractor
                    navigator.hideKeyboard()
                    navigator.setToolBarTitle(StringResourceIds.toolbar_title_bioProfile)
                    navigator.setSelectedTab(DrawableIds.ic_leftarrow)
                    navigator.setNavigationClickListener {
                        goBack()
                    }
                    navigator.setRefreshing(false)
                }

                override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                    return when (menuItem.itemId) {
                        ViewIds.menu_profile_settings -> {
                            viewProfileFragmentInteractor.openSettings()
                            true
                        }

                        ViewIds.menu_profile_edit -> {
                            viewProfileFragmentInteractor.openProfileEdit()
                            true
                        }

                        ViewIds.ic_icon_more -> {
                            showBlockOptions()
                            true
                        }
                        else -> false
                    }
                }


                override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                    // Clears items left by other screens before inflating either the own-profile
                    // menu or the other-user menu.
                    menu.clear()
                    menuInflater.inflate(
                    if (isOwnProfile) MenuIds.dashboard_view_profile_menu else MenuIds.dashboard_view_user_profile_menu,
                        menu
                    )
                    tintMenuIcons(menu)

                    if (isOwnProfile) {
                        val menuProfileEdit = menu.findItem(ViewIds.menu_profile_edit)
                        // The edit item uses a custom action view, which does not send item
                        // selections by itself, so a click listener on the view sends them on to
                        // onMenuItemSelected.
                        val actionView = menuProfileEdit.actionView?.let {
                            val editBadge =
                                it.findViewById<ImageView>(ViewIds.image_toolbar_editProfileBadge)

                            val currentUser = UserManager.getInstance().currentUser
                            // A non-empty unconfirmed email means an email change is pending; the
                            // badge on the edit icon then shows, and otherwise stays INVISIBLE so
                            // it keeps its space.
                            val hasEmailChangeRequested =
                                currentUser.unconfirmedEmail.isNotEmpty()

                            editBadge?.visibility =
                                if (hasEmailChangeRequested) View.VISIBLE else View.INVISIBLE
                            it
                        }
                        actionView?.setOnClickListener {
                            onMenuItemSelected(menuProfileEdit)
                        }
                    }
                }

            },
            this,
            Lifecycle.State.RESUMED
        )

        arguments?.apply {

            // Android 13 (TIRAMISU) and later use the type-safe getParcelable overload; older
            // versions use the untyped one.
            notificationBundle = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) getParcelable("notificationBundle", NotificationBundle::class.java)
            else getParcelable("notificationBundle")

            // Removing the entry means a later read of these arguments, for example after the
            // fragment is recreated, does not find the same notification bundle again.
            remove("notificationBundle")
        }

        navPath = arguments?.getBoolean("navPath") ?: false

        // The user is loaded from the arguments when it has not been set, and again when the user
        // already set is the current user, so the own profile always starts from fresh argument or
        // UserManager data.
        if (!this::mUser.isInitialized || mUser.isCurUser) {
            loadUserFromArguments()
        }

        isOwnProfile = mUser.isCurUser

        // The screen name is "profile_me" for the own profile and "profile" for others;
        // onUserUpdated also passes it on.
        screenName = if (isOwnProfile) "profile_me" else "profile"

        sourceScreen = arguments?.getString("came_from")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ViewProfileBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Every time the fragment is destroyed, the host is told to navigate back.
        viewProfileFragmentInteractor.navigateBack()
    }

    override fun onResume() {
        super.onResume()

        // Invalidating the menu makes onPrepareMenu run again, which resets the toolbar for this
        // screen.
        activity?.invalidateOptionsMenu()

        // mProfileAdapter is set in onViewCreated, which runs before onResume.
        mProfileAdapter.notifyUserRowChanged()

        if (shouldTrackScreen() && !isProfileEventLogged) {
            AnalyticsTracker.trackProfileViewed(mUser)
            isProfileEventLogged = true
        }
    }

    // A screen over this one (the profile editor) may have changed the user.
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) reloadUser()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewProfilePresenter.setUser(mUser)

        // The adapter gets this fragment as its ProfileListener, so taps on its rows come back to
        // the on...Clicked and onRequest... methods below.
        mProfileAdapter = ProfileAdapter(this, mUser)
        setupRecycler(mProfileAdapter)

        // Pull-to-refresh calls the same loader, so the first load and a refresh follow the same
        // path.
        loadProfileData()

        binding.swipeRefresh.setOnRefreshListener { onRefresh() }
    }

    private fun loadProfileData() {
        if (isOwnProfile) {
            viewProfilePresenter.getOwnProfileInfo()
        } else {
            viewProfilePresenter.getOthersProfileInfo()
        }
    }

    private fun setupRecycler(adapter: ProfileAdapter) {
        binding.feedProfileRecycler.apply {
            layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
            // Item animations are turned off, so rows redraw in place when notified instead of
            // animating.
            itemAnimator = null
            this.adapter = adapter
        }
    }

    private fun loadUserFromArguments() {

        // If there is no "UserBundle" argument, which is the case when newInstance got a null
        // user, the signed-in user is shown.
        mUser = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            arguments?.getParcelable("UserBundle", User::class.java) ?: UserManager.getInstance().currentUser
        else arguments?.getParcelable("UserBundle") ?: UserManager.getInstance().currentUser
    }

    override fun onUserUpdated(user: User) {
        viewProfileFragmentInteractor.showUserProfile(user, screenName)
        hideKeyboard(activity?.currentFocus)
    }

    override fun onUserError(error: Throwable?) {
        // A non-null error is shown to the user; a null error pops the back stack instead, because
        // apply returns the non-null receiver and the elvis branch runs only when error is null.
        error?.apply { showError(error) } ?: popBackStackIfNeeded(false)
    }

    override fun rebuildProfileItems() {
        mProfileAdapter.removeRequestedRow()
    }

    override fun refreshProfileItems() {
        mProfileAdapter.refreshUserRow()
    }

    /**
     * Returns the position that UserManager.updateFollowingState gives for the user after its
     * follow state is updated, and redraws the user row.
     */
    override fun refreshUserPosition(user: User): Int {
        val position = UserManager.getInstance().updateFollowingState(user)
        mProfileAdapter.refreshUserRow()
        return position
    }

    override fun showWeeklyStats(weeklyStats: WeeklyStats) {
        mProfileAdapter.setWeeklyStats(weeklyStats)
    }

    /**
     * A null result falls back to the argument or current user, so mUser is never left unset and
     * the adapter always gets a user to draw.
     */
    override fun onUserLoaded(user: User?) {
        if (user == null) {
            loadUserFromArguments()
        } else {
            this.mUser = user
        }

        mProfileAdapter.setUser(this.mUser)
        mProfileAdapter.notifyUserRowChanged()
    }

    override fun hideRefreshing() {
        binding.swipeRefresh.isRefreshing = false
    }

    fun onEmptyAction() {
    }

    override fun onFollowAccessChanged(isFollowers: Boolean) {
        // Passes the displayed user's counts and name along, so the follow list can show them.
        viewProfileFragmentInteractor.openFollowList(mUser.id, isFollowers, mUser.followersCount, mUser.followingCount, mUser.fullName)
    }

    override fun onUserSelected(user: User) {
        // Always acts on the displayed profile, not on the passed user
        super.followUser(mUser, viewProfilePresenter)
    }

    override fun onStatsClicked(user: User) {
        viewProfileFragmentInteractor.showStats(user.id)
    }

    /**
     * Accepting and declining a follow request both use the displayed profile's user, not a user
     * passed in by the adapter.
     */
    override fun onRequestAccepted() {
        viewProfilePresenter.respondToFollowerRequest(mUser, true)
    }

    override fun onRequestDeclined() {
        viewProfilePresenter.respondToFollowerRequest(mUser, false)
    }

    override fun showReportSuccess() {
        showDefaultOneButtonDialog(
            StringResourceIds.reportBlockUser_reportSuccess_title,
            StringResourceIds.reportBlockUser_reportSuccess_message,
            StringResourceIds.generic_okay) { di, i -> dismissReportAlert(di, i) }
    }

    /**
     * isBlocked picks unblock wording when true and block wording when false; the dialog offers
     * the opposite of the current state.
     */
    override fun showBlockConfirmDialog(isBlocked: Boolean) {
        val fullName = mUser.fullName

        val message: SpannableString
        val fullyNameOffset: Int

        if (isBlocked) {
            // The offset of the %1$s placeholder in the raw template is used as the name's start
            // in the formatted text. For "Block %1$s?" the offset is 6, so with the name "Ana Lee"
            // the bold span covers 6 to 13 in "Block Ana Lee?". This holds only when nothing
            // before the placeholder changes length once formatted.
            fullyNameOffset = getString(StringResourceIds.reportBlockUser_unblockUser_message).indexOf("%1\$s")
            message = SpannableString(getString(StringResourceIds.reportBlockUser_unblockUser_message, fullName))
        } else {
            fullyNameOffset = getString(StringResourceIds.reportBlockUser_blockUser_message).indexOf("%1\$s")
            message = SpannableString(getString(StringResourceIds.reportBlockUser_blockUser_message, fullName))
        }

        val title = if (isBlocked) getString(StringResourceIds.reportBlockUser_unblockUser_title) else getString(StringResourceIds.reportBlockUser_blockUser_title)
        val positiveBttn = if (isBlocked) getString(StringResourceIds.reportBlockUser_unblockUser_positiveButton) else getString(
            StringResourceIds.reportBlockUser_blockUser_positiveButton)

        message.setSpan(StyleSpan(Typeface.BOLD), fullyNameOffset, fullyNameOffset + fullName.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        createTwoButtonDialog(
            title,
            message,
            positiveBttn,
            getString(StringResourceIds.generic_cancel),
            positiveAction = { di, i ->
                onBlockConfirmed(isBlocked, di, i)
            },
            negativeAction = { di, i ->
                dismissAlert(di, i)
            },
            hideNegativeButton = false
        )
    }

    override fun onActivitiesClicked(user: User) {
        viewProfileFragmentInteractor.openUserProfile(user.id)
    }

    override fun onUserClick(userId: String) {
        // Uses cached data when it exists and is under ten minutes old, otherwise fetches from the
        // network.
        viewProfilePresenter.getCompleteUser(userId, CacheSource.CachePolicy.CacheElseNetwork, CacheSource.ExpiryPeriod.TEN_MIN)
    }

    /**
     * Interface for Activities that host [ViewProfileFragment].
     */
    interface ViewProfileInteractor : DashboardNavigator {

        /**
         * The counts and full name are passed in with the id, so the follow list can show them
         * without loading the user again.
         */
        fun openFollowList(userId: String, isFollowers: Boolean, followersCount: Int, followingCount: Int, fullName: String)

        /**
         * Callback when the user selects the app settings option from the options menu.
         */
        fun openSettings()

        /**
         * Callback when the user selects the edit profile option from the options menu.
         */
        fun openProfileEdit()

        fun openUserProfile(userId: String)

        fun showStats(userId: String)
    }

    private fun showBlockOptions() {
        showBlockReportOptions(isChooseReasonDialog = false)
    }

    private fun showReportReasons() {
        showBlockReportOptions(isChooseReasonDialog = true)
    }

    /**
     * One builder makes two dialogs. With isChooseReasonDialog false it shows block or unblock
     * plus report. Picking report opens it again with isChooseReasonDialog true, showing spam and
     * inappropriate. The same two listeners act on whichever stage they belong to.
     */
    private fun showBlockReportOptions(isChooseReasonDialog: Boolean) {

        // The block state is read once, when the dialog is built, and the listeners use that
        // value, so the confirm dialog matches the option label that was shown.
        val wasBlocked = mUser.isBlocked

        @StringRes
        var headerTitle: Int = StringResourceIds.reportBlockUser_options_title

        @StringRes
        var optionOne: Int = if (wasBlocked) StringResourceIds.reportBlockUser_options_unblock else StringResourceIds.reportBlockUser_options_block

        @StringRes
        var optionTwo: Int = StringResourceIds.reportBlockUser_options_report

        if (isChooseReasonDialog) {
            headerTitle = StringResourceIds.reportBlockUser_chooseReason_title
            optionOne = StringResourceIds.reportBlockUser_chooseReason_spam
            optionTwo = StringResourceIds.reportBlockUser_chooseReason_inappropriate
        }

        val blockOptionLister = View.OnClickListener {
            onBlockOptionClicked(isChooseReasonDialog, wasBlocked, it)
        }

        val reportOptionLister = View.OnClickListener {
            onReportOptionClicked(isChooseReasonDialog, it)
        }


        val options = listOf(
            FormVerticalOption(optionOne, blockOptionLister),
            FormVerticalOption(optionTwo, reportOptionLister)
        )

        optionsDialog = createVerticalOptionsDialog(headerTitle, options)
    }

    private fun onBlockOptionClicked(isChooseReasonDialog: Boolean, wasBlocked: Boolean, view: View) {
        optionsDialog?.dismiss()
        if (isChooseReasonDialog) {
            // On the reason stage, the first option reports the user as spam. On the first stage,
            // it opens the block or unblock confirmation.
            viewProfilePresenter.reportUser(mUser.id, ReportReason.REPORT_AS_SPAM.value)
        } else {
            showBlockConfirmDialog(wasBlocked)
        }
    }

    private fun onReportOptionClicked(isChooseReasonDialog: Boolean, view: View) {
        optionsDialog?.dismiss()
        if (isChooseReasonDialog) {
            // On the reason stage, the second option reports the user as inappropriate. On the
            // first stage, it moves on to the reason stage.
            viewProfilePresenter.reportUser(mUser.id, ReportReason.REPORT_AS_INAPPROPRIATE.value)
        } else {
            showReportReasons()
        }
    }

    override fun onProfileImageClicked(profileImageUrl: ImageUrl?) {

        val glide = GlideUtils.getGlide(initializedContext)

        // The image URL passed in is loaded as the thumbnail, shown while the large image of mUser
        // loads into the same view.
        val drawableRequest = glide.load(profileImageUrl?.imageUrl)

        val dialog = Dialog(initializedContext, Styles.AppTheme)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)

        val dialogView = dialog.layoutInflater.inflate(LayoutIds.dialog_photo_expanded, null)

        val photoExpandImageView = dialogView.findViewById<ImageView>(ViewIds.image_photo_expanded)
        dialog.setContentView(dialogView)

        GlideUtils.getGlide(initializedContext).load(mUser.profileImages?.largeImage?.imageUrl).thumbnail(drawableRequest).into(photoExpandImageView)

        dialog.findViewById<View>(ViewIds.bttn_generic_back).setOnClickListener { dismissPhotoDialog(dialog, it) }

        dialog.setOnDismissListener { onPhotoDialogDismissed(it) }

        val animatorSet = AnimatorSet()

        val imageAlphaAnimator = ObjectAnimator.ofFloat(dialogView, "alpha", 0f, 1f)

        val resizeImageAnimator = AnimatorInflater.loadAnimator(initializedContext, AnimatorIds.photo_expand_fadein)
        resizeImageAnimator.setTarget(photoExpandImageView)

        // The image starts shifted left by half the screen width and up by half the screen height,
        // then slides to its place. On a 1080×1920 screen it starts at (-540, -960).
        // Resources.getSystem() gives the metrics of the whole display, not of this activity.
        val xAnimator = ObjectAnimator.ofFloat(photoExpandImageView, "translationX", -Resources.getSystem().displayMetrics.widthPixels / 2.toFloat(), 0f)

        val yAnimator = ObjectAnimator.ofFloat(photoExpandImageView, "translationY", -Resources.getSystem().displayMetrics.heightPixels / 2.toFloat(), 0f)

        animatorSet.playTogether(
            imageAlphaAnimator,
            resizeImageAnimator,
            xAnimator,
            yAnimator
        )
        // All four animators share one duration, taken from an integer resource, and run together;
        // the set starts before dialog.show(), so the view is already moving as the dialog
        // appears.
        animatorSet.setDuration(AppResources.getIntegerResource(IntegerIds.duration_animation_photo_expand).toLong())

        animatorSet.start()

        dialog.show()
    }

    private fun dismissPhotoDialog(dialog: Dialog, view: View) {
        dialog.dismiss()
    }

    private fun dismissReportAlert(di: DialogInterface, i: Int) {
        di.dismiss()
    }

    private fun dismissAlert(di: DialogInterface, i: Int) {
        di.dismiss()
    }

    /**
     * wasBlocked true unblocks the user and false blocks them, and each case logs its own
     * analytics event after calling the presenter.
     */
    private fun onBlockConfirmed(wasBlocked: Boolean, di: DialogInterface, i: Int) {
        di.dismiss()

        if (wasBlocked) {
            viewProfilePresenter.unblockUser(mUser)
            AnalyticsTracker.logEvent("user_unblocked")
        } else {
            viewProfilePresenter.blockUser(mUser)
            AnalyticsTracker.logEvent("user_blocked")
        }

    }

    private fun onPhotoDialogDismissed(di: DialogInterface) {
        // After the photo closes, the back-arrow toolbar icon is set again when viewing someone
        // else's profile, or when navPath was set.
        if (!isOwnProfile || navPath) {
            viewProfileFragmentInteractor.setSelectedTab(DrawableIds.ic_leftarrow)
        }
    }

    private fun onRefresh() {
        loadProfileData()
    }

    /**
     * The own profile is reloaded from UserManager's current user without a network call. Other
     * profiles ask the presenter again. The adapter check is there because this can be called
     * before onViewCreated has created it.
     */
    fun reloadUser() {
        if (isOwnProfile) {
            onUserLoaded(UserManager.getInstance().currentUser)
            if (this::mProfileAdapter.isInitialized)
                mProfileAdapter.refreshStatsRow()
        } else {
            loadProfileData()
        }
    }

    companion object {

        private val TAG: String = ViewProfileFragment::class.java.simpleName

        /**
         * Both logTag and tag return the same class simple name.
         */
        val logTag: String
            get() = TAG

        /** TAG, under the name the friends list reads. */
        val tag: String
            get() = TAG

        /**
         * The user is optional; when it is null, the fragment shows the signed-in user. The source
         * screen is stored under "came_from" and read into sourceScreen in onCreate.
         */
        fun newInstance(user: User?, navPath: Boolean, cameFrom: String?): Fragment {
            val bundle = Bundle()
            if (user != null) {
                bundle.putParcelable("UserBundle", user)
            }
            bundle.putBoolean("navPath", navPath)
            bundle.putString("came_from", cameFrom)

            val fragment = ViewProfileFragment()
            fragment.arguments = bundle

            // Logs a size breakdown of the argument bundle through AppLogger.logFatal each time an
            // instance is created.
            AppLogger.logFatal(logTag, TooLargeTool.bundleBreakdown(bundle))

            return fragment
        }
    }

}
