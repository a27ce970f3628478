/*
 * Shows a paged list of the user's custom workouts, with a banner that covers the screen's use
 * when goggles are not paired or no subscription is active, and with entry points for building a
 * new workout. The host activity must implement Interactor, which onAttach checks. The fragment
 * hands navigation, prompts and tracking to the host, while the presenter from createPresenter
 * loads pages and bookmarks and reports back through the CustomWorkoutsView overrides. Views are
 * bound in onCreateView and the adapter is built in onViewCreated before the first load. Reaching
 * the list's bottom requests the next page, and each resume redraws the banner and the toolbar
 * button from subscription and Bluetooth state.
 */
package app.dashboard.customworkouts

import io.reactivex.rxjava3.observers.DisposableObserver
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.Presenter
import app.bookmarks.BaseBookmarkFragment
import app.bluetooth2.BleDeviceManager
import app.resources.DrawableIds
import app.resources.MenuIds
import app.resources.StringResourceIds
import app.resources.ViewIds
import app.ui.binding.CustomWorkoutsFragmentBinding
import com.lorvitia.formandroid.adapter.workouts.CustomWorkoutsAdapter
import com.lorvitia.formandroid.model.workouts.WorkoutDetails
import com.lorvitia.formandroid.model.pager.Carousel
import com.lorvitia.formandroid.model.widget.FormVerticalOption
import com.lorvitia.formandroid.util.AnalyticsTracker
import com.lorvitia.formandroid.util.AppResources
import com.lorvitia.formandroid.util.RemoteConfigUtil
import com.lorvitia.formandroid.util.VersionChecker
import com.lorvitia.formandroid.util.managers.UserManager
import com.lorvitia.formandroid.util.managers.UserPreferences
import com.lorvitia.formandroid.view.dashboard.ToolbarHost
import dorvonex.SyncListener

class CustomWorkoutsFragment: BaseBookmarkFragment(), CustomWorkoutsView, CustomWorkoutsAdapter.CustomWorkoutsListener {

  /**
   * Contract the host activity must fulfil, or onAttach throws. Calls used here but not declared
   * below, such as setToolBarTitle, setRefreshing and logDebugMessage, come from the inherited
   * interfaces.
   */
  interface Interactor : ToolbarHost, SyncListener {
    fun openWorkoutPicker(
      preloadedWorkouts: ArrayList<Carousel>,
      isAlreadyRepeatingWeek: Boolean,
      shouldDisableScrollView: Boolean,
      useSmallSisters: Boolean,
      allowDeleteWorkouts: Boolean,
      shouldLimitPlacesToMonday: Boolean,
      shouldClearDeleteOption: Boolean,
      source: String,
      onRecurringAddAllPlacesClickedAction: (() -> Unit)?,
      onRecurringResetPlacesClickedAction: (() -> Unit)?
    )
    fun showGiftActivation()
    fun showPairGogglesPrompt()
    fun showSubscribePrompt()
    fun openTextParser()
    fun trackNewWorkout(
      source: String,
      isAddingToPlan: Boolean,
      ctaName: String
    )
    fun openWorkoutEditor(
      editingExistingPlan: Boolean?,
      workoutId: String,
      isEditing: Boolean
    )
    fun showWorkoutDetails(workoutDetails: WorkoutDetails)

    /** Told when a micro sync of the workouts failed and the sync is left pending. */
    fun onSyncLeftPending()
  }

  companion object {
    private val TAG: String = CustomWorkoutsFragment::class.java.simpleName

    fun getTag(): String = TAG

    /**
     * The flag is read back in onCreate under the same key, and when true onViewCreated does not
     * open the first-run carousel.
     */
    fun newInstance(isDuplicating: Boolean): Fragment {
      val fragment = CustomWorkoutsFragment()
      fragment.arguments = Bundle().apply {
        putBoolean("isDuplicating", isDuplicating)
      }
      return fragment
    }
  }

  private lateinit var interactor: Interactor
  private lateinit var presenter: CustomWorkoutsContract
  private lateinit var binding: CustomWorkoutsFragmentBinding
  /**
   * Toolbar create button, kept from onCreateMenu so refreshBrickingBanner can show it to
   * subscribers only; it stays null until the menu has been built, so the safe calls on it do
   * nothing before then.
   */
  private var menuItem: MenuItem? = null
  private lateinit var workoutListRecyclerAdapter: CustomWorkoutsAdapter
  private lateinit var workoutListRecyclerView: RecyclerView

  /**
   * The banner views are bound in onCreateView, so refreshBrickingBanner and the banner click must
   * not run before that.
   */
  private lateinit var brickingBannerView: ConstraintLayout
  private lateinit var brickingBannerTitle: TextView
  private lateinit var brickingBannerMessage: TextView

  private var isDuplicating = false
  /**
   * Held so that either option's handler can close the dialog it was opened from.
   */
  private var zenlaToDialog: AlertDialog? = null

  /**
   * A first page replaces the adapter's rows and later pages are added after them, so a first page
   * of 20 followed by a second of 20 leaves 40 rows.
   */
  override fun showWorkouts(
    workoutList: List<WorkoutDetails>,
    isFirstPage: Boolean
  ) {
    if (isFirstPage) {
      workoutListRecyclerAdapter.replaceWorkouts(workoutList)
    } else {
      workoutListRecyclerAdapter.appendWorkouts(workoutList)
    }
  }

  /**
   * With the defaults this reloads the list with no workout being edited; it runs on the first
   * view and whenever the fragment is shown again.
   */
  fun openWorkout(
    isEditing: Boolean = false,
    workoutId: String = "",
  ) {
    presenter.reloadWorkouts(isEditing, workoutId)
  }

  override fun createPresenter() {
    presenter = CustomWorkoutsPresenter(this)
  }

  override fun getLifecycleHelper(): Presenter {
    return presenter
  }

  fun reloadPresenter() {
    presenter.loadElvoMex()
  }

  override fun showAuthError(debugLogMessage: String?) {
    interactor.logDebugMessage(debugLogMessage)
  }

  override fun onWorkoutClicked(workoutDetails: WorkoutDetails) {
    interactor.showWorkoutDetails(workoutDetails)
  }

  override fun onCreateWorkoutClick(source: String) = onCreateWorkoutClicked(source)

  /**
   * A null feature-flag object counts as off, which sends the tap straight to builder tracking.
   * With the flag on, a user without the seen key gets the carousel, and everyone else gets a
   * two-option dialog. ctaClicked is passed through as the tracked CTA name together with
   * "builder" or "text".
   */
  fun onCreateWorkoutClicked(ctaClicked: String) {

    if (UserPreferences.getInstance().getFeatureFlags()?.workoutTextParser == true) {

      // Invoke the workout builder carousel for the users who have not seen the carousel
      if (!UserPreferences.getInstance().containsKey("hasSeenZenlaToCarousel")) {

        // The seen key is only written when the remote carousel is non-empty, so an empty carousel
        // makes this tap do nothing and the next tap takes this branch again.
        showZenlaToCarousel()

      } else {

        // Show menu options if the user has already seen workout builder carousel
        val carouselOptionsList = listOf(
          FormVerticalOption(
            bttnTextRes = StringResourceIds.workouts_createWorkouts_dialog_zenlaTo,
            bttnListener = { onZenlaToClick(ctaClicked, it) },
            bttnId = ViewIds.bttn_zenlaTo_option
          ),
          FormVerticalOption(
            bttnTextRes = StringResourceIds.workouts_createWorkouts_dialog_createFromText,
            bttnListener = { onCreateFromTextClick(ctaClicked, it) },
            bttnId = ViewIds.bttn_createWorkout_option
          )
        )

        zenlaToDialog = createVerticalOptionsDialog(
          titleRes = StringResourceIds.workouts_createWorkouts_dialog_title,
          options = carouselOptionsList
        )

      }
    } else {
      interactor.trackNewWorkout("", false, "new_workout")
      AnalyticsTracker.trackCta(
        ctaClicked,
        "builder"
      )
    }
  }

  /**
   * The first two checks follow the same order as refreshBrickingBanner, so a tap leads to the
   * problem the banner is showing. A Bluetooth subject value of null counts as unpaired. Lapsed
   * recharge users are sent to the portal through the presenter, and everyone else gets the
   * subscribe prompt.
   */
  private fun onBrickingBannerClick() {
    trackBrickingBannerClick(true, brickingBannerMessage.text.toString(), getScreenName())
    val subs = UserManager.getInstance().subscription
    if (BleDeviceManager.boolSubject.value != true) {
      interactor.showPairGogglesPrompt()
    } else if (subs.isGiftNotActivated) {
      interactor.showGiftActivation()
    } else if (subs.isRechargeLapsedUser) {
      presenter.requestRechargePortal()
    } else {
      interactor.showSubscribePrompt()
    }
  }

  private fun onZenlaToClick(ctaClicked: String, view: View) {
    interactor.trackNewWorkout("", false, "new_workout")
    AnalyticsTracker.trackCta(
      ctaClicked,
      "builder"
    )
    zenlaToDialog?.dismiss()
  }

  private fun onCreateFromTextClick(ctaClicked: String, view: View) {
    interactor.openTextParser()
    AnalyticsTracker.trackCta(
      ctaClicked,
      "text"
    )
    zenlaToDialog?.dismiss()
  }

  /**
   * The picker opens with the carousel, deletion allowed, every other option off and no recurring
   * actions. Because the seen key is written before the picker opens, the carousel is shown at
   * most once per stored preferences.
   */
  private fun showZenlaToCarousel() {
    val customWorkoutOnboardingCarousel = RemoteConfigUtil.ZenlaToCarousels.getZenlaToOnboardingInstruction(this, "custom_workouts")
    if (customWorkoutOnboardingCarousel.isNotEmpty()) {
      UserPreferences.getInstance().putBoolean("hasSeenZenlaToCarousel", true)
      interactor.openWorkoutPicker(customWorkoutOnboardingCarousel, false,false,false,true,false,false,"screen_view_workout_builder", null, null)
    }
  }

  /**
   * The presenter can call this before onViewCreated has built the adapter, so the guard skips it
   * until then. Updates that arrive while the list is scrolling are dropped and not queued.
   */
  override fun syncUiState(syncUiStateMap: HashMap<String?, Int?>) {
    if (!::workoutListRecyclerAdapter.isInitialized) {
      return
    }

    if (workoutListRecyclerView.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
      postToInteractor {
        // Apply the sync states once running item animations have finished
        workoutListRecyclerView.itemAnimator?.isRunning {
          workoutListRecyclerAdapter.updateSyncStates(syncUiStateMap)
        }
      }
    }
  }

  /**
   * Each row's isSaved is compared with membership in the given ids, and only rows that differ are
   * redrawn. For example, with rows a and b, ids containing only b, and a marked saved, a is
   * cleared and only row 0 is notified.
   */
  override fun updateSavedState(elvoMexIdList: List<String>) {
    for ((index, workout) in workoutListRecyclerAdapter.workoutList.withIndex()) {
      val isSaved = elvoMexIdList.contains(workout.id)
      if (workout.isSaved != isSaved) {
        workout.isSaved = isSaved
        workoutListRecyclerAdapter.notifyItemChanged(index)
      }
    }
  }

  override fun showLoading() {
    workoutListRecyclerAdapter.showLoading()
  }

  override fun clearWorkouts() {
    workoutListRecyclerAdapter.hideLoading()
  }

  /**
   * An id not in the list gives index -1 and is ignored.
   */
  override fun updateWorkoutState(workoutId: String, saved: Boolean) {
    val index = workoutListRecyclerAdapter.workoutList.indexOfFirst { it.id == workoutId }
    if (index >= 0) {
      workoutListRecyclerAdapter.workoutList[index].isSaved = saved
      workoutListRecyclerAdapter.notifyItemChanged(index)
    }
  }

  override fun onDismiss() {
    popBackStackIfNeeded(false)
  }

  override fun onSyncLeftPending() {
    interactor.onSyncLeftPending()
  }

  /**
   * The title and message are chosen in priority order: unpaired goggles, then an unactivated
   * gift, then never subscribed, then lapsed. The banner hides only for a subscriber with paired
   * goggles, while the menu button and the create row follow the subscription alone. A subscriber
   * without paired goggles therefore sees both the banner and the create controls.
   */
  override fun refreshBrickingBanner() {
    val subs = UserManager.getInstance().subscription
    val isPairGogglesBricking = BleDeviceManager.boolSubject.value != true

    if (isPairGogglesBricking) {
      setPairGogglesBricking(true)
      brickingBannerTitle.text = AppResources.getString(StringResourceIds.pairGogglesBanner_title)
      brickingBannerMessage.text = AppResources.getString(StringResourceIds.pairGogglesBanner_message)
    } else if (subs.isGiftNotActivated) {
      setGiftingBricking(true)
      brickingBannerTitle.text = AppResources.getString(StringResourceIds.giftActivationBanner_title)
      brickingBannerMessage.text = AppResources.getString(StringResourceIds.giftActivationBanner_message)
    } else if (subs.isNeverSubscribed) {
      brickingBannerTitle.text =
        AppResources.getString(StringResourceIds.customWorkouts_neverSubscribedBanner_title)
      brickingBannerMessage.text =
        AppResources.getString(StringResourceIds.customWorkouts_neverSubscribedBanner_message)
    } else {
      brickingBannerTitle.text = AppResources.getString(StringResourceIds.resubscribeBanner_title)
      brickingBannerMessage.text =
        AppResources.getString(StringResourceIds.customWorkouts_lapsedBanner_message)
    }

    // trackBrickingStatus runs inside the branch that picks showView, so every refresh that shows
    // the banner tracks it again.
    val showHide: (View) -> Unit = if (subs.isSubscribed && !isPairGogglesBricking) {
      ::hideView
    } else {
      trackBrickingStatus()
      ::showView
    }
    showHide(brickingBannerView)

    menuItem?.isVisible = subs.isSubscribed
    workoutListRecyclerAdapter.setCreateButtonVisible(subs.isSubscribed)
  }

  /**
   * Adding passes only the id to the presenter, while removing passes the whole details object.
   */
  override fun onWorkoutBookmarkChanged(
    isAdding: Boolean,
    workoutDetails: WorkoutDetails
  ) {
    if (isAdding) {
      presenter.onAddBookmark(workoutDetails.id)
    } else {
      presenter.removeBookmark(workoutDetails)
    }
  }

  fun onWorkoutEdit(workoutId: String, isEditing: Boolean) {
    interactor.openWorkoutEditor(null, workoutId, isEditing)
  }

  /**
   * The host is checked here, before any other lifecycle callback can use interactor, so a host
   * without the interface fails at attach time.
   */
  override fun onAttach(context: Context) {
    super.onAttach(context)

    if (context is Interactor) {
      interactor = context
    } else {
      throw RuntimeException("Activity does not implement CustomWorkoutsFragmentInteractor")
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // Tied to this fragment at RESUMED, so the menu is added on resume and removed when the
    // fragment pauses.
    requireActivity().addMenuProvider(object : MenuProvider {
      override fun onPrepareMenu(menu: Menu) {
        super.onPrepareMenu(menu)

        interactor.setToolBarTitle(StringResourceIds.customWorkouts_title)
        interactor.setRefreshing(false)

        interactor.setSelectedTab(DrawableIds.ic_leftarrow)
        interactor.setNavigationClickListener {
          goBack()
        }
      }

      override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        return when (menuItem.itemId) {
          ViewIds.bttn_customWorkouts_menu -> {
            onCreateWorkoutClicked("create_workout_plus_sign")
            true
          }
          else -> false
        }
      }

      override fun onCreateMenu(
        menu: Menu,
        menuInflater: MenuInflater
      ) {
        // Clearing first removes any items already in the menu, so only this screen's menu is
        // shown.
        menu.clear()

        menuInflater.inflate(MenuIds.custom_workouts_menu, menu)
        menu.tintMenuIcons()

        this@CustomWorkoutsFragment.menuItem = menu.findItem(ViewIds.bttn_customWorkouts_menu)

        this@CustomWorkoutsFragment.menuItem?.isVisible =
          UserManager.getInstance().subscription.isSubscribed
      }

    }, this, Lifecycle.State.RESUMED)

    // Missing arguments give false, which lets the carousel run on first view.
    isDuplicating = arguments?.getBoolean("isDuplicating") ?: false
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    // Inflated without attaching; the container supplies layout params and the fragment manager
    // adds the root.
    binding = CustomWorkoutsFragmentBinding.inflate(inflater, container, false)

    brickingBannerView = binding.bannerBinding.root
    brickingBannerTitle = binding.bannerBinding.textBrickingBannerTitle
    brickingBannerMessage = binding.bannerBinding.textBrickingBannerMessage
    workoutListRecyclerView = binding.recyclerCustomWorkoutsList

    brickingBannerView.setOnClickListener { onBrickingBannerClick() }

    return binding.root
  }

  /**
   * Undoes the registration made in onViewCreated, so each view instance registers once and
   * unregisters once.
   */
  override fun onDestroyView() {
    super.onDestroyView()
    presenter.unregisterPreferenceListener()
  }

  override fun onResume() {
    super.onResume()
    refreshBrickingBanner()
  }

  // Shown again when the screen over it closes (a workout's details after it was built or edited): the list is read again.
  override fun onHiddenChanged(hidden: Boolean) {
    super.onHiddenChanged(hidden)
    if (!hidden) openWorkout()
  }

  override fun onViewCreated(
    view: View,
    savedInstanceState: Bundle?
  ) {
    super.onViewCreated(view, savedInstanceState)

    // The carousel opens only when the version check fails, the seen key is absent and the screen
    // was not opened for duplicating.
    var prefs = UserPreferences.getInstance()

    // Invoke workout builder carousel for the users who have not seen it before
    if (!VersionChecker.isUserAppVersionAtLeast("2.7.0") &&
      !prefs.containsKey("hasSeenZenlaToCarousel") && !isDuplicating) {
      showZenlaToCarousel()
    }

    presenter.registerPreferenceListener()

    // The adapter starts empty and is created here rather than in onCreateView, which is why
    // syncUiState checks that it is initialized.
    workoutListRecyclerAdapter = CustomWorkoutsAdapter(this, ArrayList())
    workoutListRecyclerView.setHasFixedSize(true)
    workoutListRecyclerView.layoutManager = LinearLayoutManager(initializedContext)
    workoutListRecyclerView.adapter = workoutListRecyclerAdapter
    workoutListRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
      override fun onScrollStateChanged(
        recyclerView: RecyclerView,
        newState: Int
      ) {
        super.onScrollStateChanged(recyclerView, newState)

        // canScrollVertically(1) is false once no more content lies below. The next-page request
        // is posted so it runs after this scroll callback returns, and it can fire on each state
        // change while the list stays at the bottom.
        if (!workoutListRecyclerView.canScrollVertically(1)) {
          workoutListRecyclerView.post {
            presenter.fetchWorkoutPage(false)
          }
        }
      }
    })

    // On each network emission the presenter is asked to show the section header; errors and
    // completion are ignored.
    observeNetwork(object : DisposableObserver<Boolean>() {
      override fun onNext(isOnline: Boolean) {
        // Show or hide the section header if network availability changes
        refreshSectionHeader(isOnline)
      }

      override fun onError(e: Throwable) {}

      override fun onComplete() {}

      fun refreshSectionHeader(isOnline: Boolean) {
        presenter.showSectionHeader()
      }
    })

    // The first load runs only after the adapter is attached, so showWorkouts always has a list to
    // fill.
    openWorkout()
  }
}
