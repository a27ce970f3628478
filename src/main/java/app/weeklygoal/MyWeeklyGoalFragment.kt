/*
 * Shows a user's weekly goals as a horizontal, paged selector of weeks above a list of the chosen
 * week's goals, and lets the user add, edit or remove a goal through dialogs. The fragment is the
 * view of MyWeeklyGoalPresenter: the presenter pushes pages of GoalBreakdown data into
 * showWeekGoals, the week adapter reports the selected week back through onSelectionChanged, and
 * that data goes on to the content adapter. Goal edits flow the other way, from content-adapter
 * callbacks through picker or confirmation dialogs to postGoal and removeGoal. The host activity
 * must implement MyWeeklyGoalFragmentInteractor, captured in onAttach and used for navigation,
 * toolbar setup and the onboarding carousel.
 */
package app.weeklygoal

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.NumberPicker
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseFragment
import app.base.BaseFragment.BackPressListener
import app.base.Presenter
import app.resources.DrawableIds
import app.resources.StringResourceIds
import app.resources.ViewIds
import app.ui.binding.MyWeeklyGoalBinding
import com.lorvitia.formandroid.adapter.home.GoalBreakdownAdapter
import com.lorvitia.formandroid.adapter.home.GoalBreakdownAdapter.GoalWeekSelectorListener
import com.lorvitia.formandroid.adapter.home.GoalContentRecyclerAdapter
import com.lorvitia.formandroid.adapter.home.GoalContentRecyclerAdapter.GoalContentListener
import com.lorvitia.formandroid.model.goal.GoalBreakdown
import com.lorvitia.formandroid.model.widget.FormVerticalOption
import com.lorvitia.formandroid.util.AnalyticsTracker
import com.lorvitia.formandroid.util.AppResources
import com.lorvitia.formandroid.util.DensityUtils
import com.lorvitia.formandroid.util.RemoteConfigUtil
import com.lorvitia.formandroid.util.managers.UserManager
import com.lorvitia.formandroid.util.managers.UserPreferences
import com.lorvitia.formandroid.view.dashboard.DashboardNavigator
import com.segment.analytics.Properties

/**
 * Plays four roles at once: the presenter's view, the listener of both adapters, and a back-press
 * listener of BaseFragment.
 */
class MyWeeklyGoalFragment : BaseFragment(), MyWeeklyGoalView, GoalWeekSelectorListener, GoalContentListener,
    BackPressListener {

    /**
     * Host activity cast in onAttach; any use before onAttach throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var myWeeklyGoalInteractor: MyWeeklyGoalFragmentInteractor
    /**
     * Created in createPresenter; getLifecycleHelper hands it to BaseFragment, so it must exist
     * before that call.
     */
    private lateinit var myWeeklyGoalPresenter: MyWeeklyGoalPresenter

    /**
     * Views below are bound in onCreateView and must not be touched before it runs.
     */
    private lateinit var binding: MyWeeklyGoalBinding
    private lateinit var weekSelectorRecyclerView: RecyclerView
    private lateinit var weekContentRecyclerView: RecyclerView
    /**
     * Root of the error layout, shown instead of both lists when there is no data.
     */
    private lateinit var connectionError: ConstraintLayout

    /**
     * Week goal Selector used to navigate through different weeks
     */
    private lateinit var weeklyGoalWeekSelectorRecyclerAdapter: GoalBreakdownAdapter

    /**
     * Goal list for the current week selected
     */
    private lateinit var weeklyGoalContentRecyclerAdapter: GoalContentRecyclerAdapter

    /**
     * Dialog listing the options (edit, remove) of a goal
     */
    private var optionDialog: AlertDialog? = null

    // region Helper Methods

    private fun getGoalDescription(goalType: String): String = when (goalType) {
        "distance" -> {
            // The same description template takes the unit name, chosen from the current user's
            // measurement system.
            val desc = StringResourceIds.goal_history_setGoalDialog_distance_desc
            if (UserManager.getInstance().currentUser.measurementSystem.isMetric) {
                AppResources.getFormattedString(desc, AppResources.getString(StringResourceIds.unit_meters))
            } else {
                AppResources.getFormattedString(desc, AppResources.getString(StringResourceIds.unit_yards))
            }
        }

        "swimdays" ->
            AppResources.getString(StringResourceIds.goal_history_setGoalDialog_swimDays_desc)

        "movingtime" ->
            AppResources.getString(StringResourceIds.goal_history_setGoalDialog_movingTime_desc)

        else -> AppResources.getString(StringResourceIds.goal_history_setGoalDialog_calories_desc)
    }

    /**
     * Any type other than the three literals falls through to the calories title, matching
     * getGoalDescription.
     */
    private fun getGoalTitle(goalType: String): String = when (goalType) {
        "distance" ->
            AppResources.getString(StringResourceIds.my_weekly_goal_goalType_distance)

        "swimdays" ->
            AppResources.getString(StringResourceIds.goal_history_setGoalDialog_title_swimDay)

        "movingtime" ->
            AppResources.getString(StringResourceIds.my_weekly_goal_goalType_movingTime)

        else ->
            AppResources.getString(StringResourceIds.my_weekly_goal_goalType_calories)
    }

    /**
     * Show the goal dialog to set the target of the given goal type
     * @param isOnboarding Indicates that the dialog will be shown in the context of the goal onboarding flow
     */
    private fun showGoalPicker(goalType: String, currentGoalTarget: Double, isOnboarding: Boolean = false) {
        // The picker works in steps: each picker value is multiplied by intervalSelector to give
        // the goal. Swim days step by 1 from 3 to 7, moving time by 0.25 hours, and every other
        // type (distance or calories) by 100.
        var min: Int
        var max: Int
        var intervalSelector: Double

        if (goalType == "swimdays") {
            min = 3
            max = 7
            intervalSelector = 1.0
        } else {
            // Only swim days has a real upper bound; the other types are limited by Int range.
            max = Integer.MAX_VALUE
            if (goalType == "movingtime") {
                min = 8
                intervalSelector = 0.25
            } else {
                intervalSelector = 100.0
                min = 10
            }
        }

        // A zero target means no goal yet, so the start step keeps its default: 3 swim days, 8 ×
        // 0.25 = 2 hours, or 10 × 100 = 1000.
        if (currentGoalTarget != 0.0) {
            var goalValue = currentGoalTarget / intervalSelector
            val isMetric = UserManager.getInstance().currentUser.measurementSystem.isMetric
            // The stored distance is in meters; for imperial users it is shown in yards. Example:
            // 1000 m becomes about 1093.6 yd, / 100 = 10.9, truncated to step 10.
            if (goalType == "distance" && !isMetric) {
                // Meters to yards
                goalValue = DensityUtils.roundToDecimals(currentGoalTarget * 1.0936133, 1)
                goalValue /= intervalSelector
            } else if (goalType == "movingtime") {
                // Seconds to hours
                goalValue = DensityUtils.roundToDecimals(
                    currentGoalTarget / 3600.0,
                    2
                )
                // Moving time is stored in seconds. Example: 5400 s gives 1.5 h, / 0.25 = step 6.
                goalValue /= intervalSelector
            }
            // The converted target replaces the default start step, truncated toward zero.
            min = goalValue.toInt()
        }

        // Labels show hours with two decimals for moving time and whole numbers for every other
        // type.
        val formatter: (Double) -> String = { value ->
            if (goalType == "movingtime") {
                DensityUtils.formatDecimal(value, 2)
            } else {
                value.toInt().toString()
            }
        }
        // Holds the value confirmed by the positive button; it starts at the start step times the
        // interval and is updated by the change listener below.
        var currentSelectedValue = min * intervalSelector
        // Picker bounds are 1 and max, the start step is passed next, then the interval, label
        // formatter, change listener and the confirm and cancel handlers.
        createFormattedNumberPickerDialog(AppResources.getFormattedString(
            StringResourceIds.goal_history_setGoalDialog_title,
            getGoalTitle(goalType)
        ), description = getGoalDescription(goalType), minValue = 1, maxValue = max, min, intervalSelector, formatter, NumberPicker.OnValueChangeListener { _, _, newValue ->
            currentSelectedValue = newValue * intervalSelector
        }, DialogInterface.OnClickListener { dialog, which ->
            if (currentSelectedValue != currentGoalTarget) {
                // Posted only when the choice differs from the current target, so confirming an
                // unchanged value sends nothing.
                myWeeklyGoalPresenter.postGoal(goalType, currentSelectedValue)
                // Only the onboarding call from onStart sets isOnboarding, so a swim-days goal
                // picked there is also recorded for analytics.
                if (isOnboarding && goalType == "swimdays") {
                    // If the swim goal was set during onboarding, update analytics state variable
                    AnalyticsTracker.setSwimDaysGoal(currentSelectedValue.toInt())
                }
            }
            // The dialog is dismissed whether or not a goal was posted.
            dialog.dismiss()
        }, DialogInterface.OnClickListener { dialog, which ->
            dialog.dismiss()
        })
    }

    /**
     * Editing reuses the add path, so both open the same picker pre-set from the current target;
     * the options dialog is then closed.
     */
    private fun onEditOptionClicked(goalType: String, currentGoalTarget: Double, view: View?) {
        onAddGoal(goalType, currentGoalTarget)
        optionDialog?.dismiss()
    }

    /**
     * Opens the confirmation dialog before closing the options dialog; nothing is removed until
     * the user confirms.
     */
    private fun onRemoveOptionClicked(goalType: String, view: View?) {
        showRemoveGoalDialog(goalType)
        optionDialog?.dismiss()
    }

    /**
     * Cancelable, so tapping outside or back closes it with no change, like the cancel button.
     */
    private fun showRemoveGoalDialog(goalType: String) {
        showConfirmationDialog(
            title = AppResources.getFormattedString(
                StringResourceIds.goal_history_removeGoalDialog_title,
                getGoalTitle(goalType)
            ),
            description = AppResources.getString(StringResourceIds.goal_history_removeGoalDialog_desc),
            positiveText = AppResources.getString(StringResourceIds.generic_delete),
            negativeText = AppResources.getString(StringResourceIds.generic_cancel),
            positiveListener = DialogInterface.OnClickListener { dialog, which ->
                onRemoveConfirmed(goalType, dialog, which)
            },
            negativeListener = DialogInterface.OnClickListener { dialog, which ->
                dialog.dismiss()
            },
            cancelable = true
        )
    }

    /**
     * Asks the presenter to delete the goal of this type, then closes the confirmation dialog.
     */
    private fun onRemoveConfirmed(goalType: String, dialog: DialogInterface, which: Int) {
        myWeeklyGoalPresenter.removeGoal(goalType)
        dialog.dismiss()
    }
    // endregion

    // region Factory Methods
    interface MyWeeklyGoalFragmentInteractor : DashboardNavigator {
        /**
         * Interface method used to order to fragment's Activity to
         * open the goal history of a specific type.
         *
         * @param type type of the goal whose history will be shown.
         */
        fun openGoalDetail(type: String?, goalType: String?)

        /**
         * The only call here, from onStart, passes the carousel list with every flag false and no
         * intent, plus the callbacks for dismissing the carousel and for its primary action.
         */
        fun showOnboarding(
            list: ArrayList<*>?,
            publish: Boolean,
            liveNow: Boolean,
            premium: Boolean,
            offers: Boolean,
            discover: Boolean,
            recommended: Boolean,
            intent: String?,
            onCarouselDismiss: (() -> Unit)?,
            onPrimaryCTACallback: (() -> Unit)?
        )
    }

    /**
     * The tag is the class's simple name, so every instance shares the same tag.
     */
    companion object Factory {
        /**
         * Class name used as the fragment's tag
         */
        private val TAG: String = MyWeeklyGoalFragment::class.java.simpleName

        val tag: String
            get() = TAG

        /**
         * The source screen is kept in the arguments Bundle so it survives fragment recreation;
         * onCreate reads it back under the same "came_from" key.
         */
        fun newInstance(came_from: String?): Fragment {
            val fragment: Fragment = MyWeeklyGoalFragment()
            // Provide parameters to the fragment
            val args: Bundle = Bundle()
            args.putString("came_from", came_from)
            fragment.arguments = args

            // return fragment
            return fragment
        }
    }
    // endregion

    override fun onGoalChanged(goalType: String, currentGoalTarget: Double, isCurrentWeek: Boolean) {
        // Each option pairs a label, a click handler and a view id; the handlers capture this
        // goal's type and target.
        val editOption: FormVerticalOption = FormVerticalOption(
            StringResourceIds.goal_history_goalOptionDialog_edit,
            { v: View? ->
                this.onEditOptionClicked(
                    goalType,
                    currentGoalTarget,
                    v
                )
            },
            ViewIds.bttn_goal_editOption
        )

        // Flagged destructive so the options dialog can style it apart from edit.
        val deleteOption: FormVerticalOption = FormVerticalOption(
            StringResourceIds.goal_history_goalOptionDialog_remove,
            { v: View? -> this.onRemoveOptionClicked(goalType, v) },
            ViewIds.bttn_goal_removeOption,
            isDestructive = true
        )

        /** In case the goal is from a previous week the only option available is delete **/
        val options: List<FormVerticalOption> = when {
            isCurrentWeek.not() -> listOf(deleteOption)
            // A current-week swim-days goal can be edited but never removed.
            goalType == "swimdays" -> listOf(editOption)
            else -> listOf(editOption, deleteOption)
        }

        // Stored so the edit and remove handlers can close it after opening their own dialog.
        optionDialog = createVerticalOptionsDialog(
            StringResourceIds.title_activity_optionTitle,
            options = options
        )
    }

    // region MyWeeklyGoalView methods
    override fun getLifecycleHelper(): Presenter = myWeeklyGoalPresenter

    /**
     * Called by the presenter for each page of week data.
     */
    override fun showWeekGoals(
        isFirstPage: Boolean,
        isRefreshing: Boolean,
        goalBreakdownList: List<GoalBreakdown>,
    ) {
        // An empty page is treated as a failure and swaps the lists for the error view.
        if (goalBreakdownList.isEmpty()) {
            showConnectionError()
        } else {
            connectionError.visibility = View.GONE
            weekSelectorRecyclerView.visibility = View.VISIBLE
            weekContentRecyclerView.visibility = View.VISIBLE
            // isFirstPage wins over isRefreshing: a first page resets the selector, a refresh
            // replaces its data, and any other page is appended for paging.
            if (isFirstPage) {
                weeklyGoalWeekSelectorRecyclerAdapter.resetGoalBreakdowns(goalBreakdownList)
            } else if (isRefreshing) {
                weeklyGoalWeekSelectorRecyclerAdapter.setGoalBreakdowns(goalBreakdownList)
            } else {
                weeklyGoalWeekSelectorRecyclerAdapter.appendGoalBreakdowns(goalBreakdownList)
            }
        }
    }

    /**
     * Hides both lists so the error view takes the whole screen; showWeekGoals undoes this on the
     * next non-empty page.
     */
    override fun showConnectionError() {
        connectionError.visibility = View.VISIBLE
        weekSelectorRecyclerView.visibility = View.GONE
        weekContentRecyclerView.visibility = View.GONE
    }


    /**
     * Passes the selected week's breakdowns and the three enable flags straight to the content
     * adapter.
     */
    fun updateContent(
        goalBreakdownList: List<GoalBreakdown>,
        isDistanceGoalEnable: Boolean,
        isTimeGoalEnable: Boolean,
        isCaloriesGoalEnable: Boolean,
    ) {
        weeklyGoalContentRecyclerAdapter.updateData(
            goalBreakdownList,
            isDistanceGoalEnable,
            isTimeGoalEnable,
            isCaloriesGoalEnable
        )
    }


    /**
     * Adds a footer to the week selector; the adapter's onWeekSelectorUpdated callback removes it.
     */
    override fun notifyWeekSelectorChanged() {
        weeklyGoalWeekSelectorRecyclerAdapter.addFooter()
    }

    // endregion

    // region GoalWeekSelectorListener methods
    override fun onWeekSelectorUpdated() {
        weeklyGoalWeekSelectorRecyclerAdapter.removeFooter()
    }

    /**
     * Called by the week adapter when the selected week changes or its data is refreshed.
     */
    override fun onSelectionChanged(
        goalBreakdownList: List<GoalBreakdown>,
        isDistanceGoalEnable: Boolean,
        isTimeGoalEnable: Boolean,
        isCaloriesGoalEnable: Boolean,
        isRefreshing: Boolean,
    ) {
        updateContent(
            goalBreakdownList = goalBreakdownList,
            isDistanceGoalEnable = isDistanceGoalEnable,
            isTimeGoalEnable = isTimeGoalEnable,
            isCaloriesGoalEnable = isCaloriesGoalEnable
        )
        // Week range is tracked only for selections that are not refreshes, and the empty check
        // keeps first() from throwing.
        if (!isRefreshing && goalBreakdownList.isNotEmpty()) {
            goalBreakdownList.first().let { gb -> AnalyticsTracker.setWeekRange(gb.weekStart, gb.weekEnd) }
        }
    }
    // endregion

    // region GoalContentListener methods
    override fun onHistoryClicked(goalType: String) {
        // Passes the goal type and this screen's name to the host, which opens the history.
        myWeeklyGoalInteractor.openGoalDetail(goalType, screenName)
    }

    /**
     * Content-adapter callback for adding a goal; the same picker serves edits via
     * onEditOptionClicked.
     */
    override fun onAddGoal(goalType: String, currentGoalTarget: Double) {
        showGoalPicker(goalType, currentGoalTarget)
    }
    // endregion

    override fun loadGoals() {
        // Reloads the goal list through the presenter.
        myWeeklyGoalPresenter.refreshGoalList()
    }

    /**
     * Returns true in every case.
     */
    override fun consumeBackPress(): Boolean {
        return true
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fails fast when the host does not implement the interactor, since navigation, toolbar
        // setup and onboarding all depend on it.
        if (context !is MyWeeklyGoalFragmentInteractor) throw RuntimeException(
            "Activity does not " +
                    "implement MyWeeklyGoalFragmentInteractor"
        )
        myWeeklyGoalInteractor = context
    }

    /**
     * Only builds the presenter; loading starts in onViewCreated.
     */
    override fun createPresenter() {
        myWeeklyGoalPresenter = MyWeeklyGoalPresenter(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The provider is bound to this fragment's lifecycle and active only while RESUMED, so the
        // toolbar is set each time the screen is in front.
        requireActivity().addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                // Clears every item so no host menu entries show on this screen.
                menu.clear()
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean = false
            // Sets the toolbar title, back-arrow icon and back navigation through the host, and
            // stops the refresh and progress indicators.
            override fun onPrepareMenu(menu: Menu) {
                super.onPrepareMenu(menu)
                myWeeklyGoalInteractor.run {
                    setToolBarTitle(StringResourceIds.my_weekly_goal_title)
                    setRefreshing(false)
                    setSelectedTab(DrawableIds.ic_leftarrow)
                    setNavigationClickListener {
                        this@MyWeeklyGoalFragment.goBack()
                    }
                    hideProgress()
                }
            }
        }, this, Lifecycle.State.RESUMED)

        // Reads the value newInstance stored; a missing Bundle or key yields null.
        setSourceScreen(arguments?.getString("came_from"))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Binding and finding elements
        binding = MyWeeklyGoalBinding.inflate(inflater, container, false)
        weekSelectorRecyclerView = binding.recyclerWeeklyGoalTopBar
        weekContentRecyclerView = binding.recyclerWeeklyGoalContent
        // The error view is an included layout, so its root is taken from the nested binding.
        connectionError = binding.weeklyGoalErrorView.root
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        // Asks the host to dismiss its dialog when the fragment pauses.
        myWeeklyGoalInteractor.dismissDialog()
    }

    override fun onStart() {
        super.onStart()

        // The flag defaults to true, so onboarding runs until it is stored as false.
        val shouldShowUserGoalOnboarding: Boolean = UserPreferences
            .getInstance()
            .getBoolean("shouldShowUserGoalOnboarding", true)
        if (shouldShowUserGoalOnboarding) {

            // Sets a default of 3 swim days on every start while the flag is true.
            myWeeklyGoalPresenter.postGoal("swimdays", 3.0)

            val userGoalCarousel =
                RemoteConfigUtil.UserGoalCarousels.getUserGoalCarousel(this@MyWeeklyGoalFragment)
            // The flag is cleared only when a carousel exists; with an empty carousel the default
            // goal is posted again on the next start.
            if (userGoalCarousel.isNotEmpty()) {
                UserPreferences.getInstance().putBoolean(
                    "shouldShowUserGoalOnboarding",
                    false
                )

                // Dismissing the carousel records the default of 3 days for analytics; the primary
                // action posts the default again and opens the picker in onboarding mode so a
                // different choice is recorded.
                myWeeklyGoalInteractor.showOnboarding(
                    list = userGoalCarousel,
                    publish = false,
                    liveNow = false,
                    premium = false,
                    offers = false,
                    discover = false,
                    recommended = false,
                    intent = null,
                    onCarouselDismiss = { AnalyticsTracker.setSwimDaysGoal(3) },
                    onPrimaryCTACallback = {
                        myWeeklyGoalPresenter.postGoal("swimdays", 3.0)
                        showGoalPicker("swimdays", 3.0, isOnboarding = true)
                    }
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set the week selector adapter to the top recycler
        weeklyGoalWeekSelectorRecyclerAdapter = GoalBreakdownAdapter(ArrayList(), this)
        // The week selector is horizontal with reverseLayout set, so the first item sits at the
        // right edge and later items extend to the left.
        weekSelectorRecyclerView.apply {
            adapter = weeklyGoalWeekSelectorRecyclerAdapter
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, true)
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // With the reversed layout, being unable to scroll left means the end of the
                    // list is visible, so the next page is requested.
                    if (!weekSelectorRecyclerView.canScrollHorizontally(-1)) {
                        // Posted so the load runs after the scroll callback returns; it can fire
                        // on each state change while at the end.
                        weekSelectorRecyclerView.post { myWeeklyGoalPresenter.loadNextPage() }
                    }
                }
            })
        }
        // Set the content adapter to the bottom recycler
        weeklyGoalContentRecyclerAdapter = GoalContentRecyclerAdapter(ArrayList(), this)
        weekContentRecyclerView.apply {
            adapter = weeklyGoalContentRecyclerAdapter
            layoutManager = LinearLayoutManager(context)
            // The content list's size does not depend on its adapter contents.
            setHasFixedSize(true)
        }
        // Load the weekly goals
        myWeeklyGoalPresenter.loadWeeklyGoals(true)
        // Track Screen
        trackScreen(screenName, Properties().apply {
            // The screen event is sent with goal_type set to null.
            putValue("goal_type", null)
        })
    }
}
