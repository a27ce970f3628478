/*
 * Displays one of five native user guide layouts, selected by a type string passed in the fragment
 * arguments. The factory methods write the arguments, and onCreate copies them into fields.
 * onViewCreated then maps the type to a layout, an analytics screen name and an optional action
 * callback, and inflates the ViewStub. Inflating the stub synchronously fires onGuideInflated,
 * which sets guideBinding, and the rest of onViewCreated uses that binding to wire the action
 * button and fill glossary or equipment content. Both the dismiss icon and the action button end
 * in actionCallback or goBack, depending on showActionButton.
 */
package app.userguide

import io.reactivex.rxjava3.disposables.CompositeDisposable
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.ImageView
import android.widget.ScrollView
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.viewbinding.ViewBinding
import app.base.BaseFragment
import app.base.CarouselCallbacks
import app.base.ProfileEditFragmentDefaults
import com.lorvitia.formandroid.model.workouts.WorkoutEquipment
import com.lorvitia.formandroid.util.SwimEnvironment
import com.lorvitia.formandroid.util.viewdatahelpers.EquipmentInstructions
import com.lorvitia.formandroid.util.viewdatahelpers.WorkoutTextLists
import com.lorvitia.formandroid.view.dashboard.DashboardNavigator
import com.lorvitia.formandroid.widget.button.FormButtonPrimary
import app.ui.binding.EquipmentInstructionsBinding
import app.ui.binding.UserGuideActionBinding
import app.ui.binding.UserGuideBinding
import app.ui.binding.UserGuideIntervalBinding
import app.ui.binding.UserGuideNativeBinding
import app.ui.binding.WorkoutGlossaryBinding
import app.resources.DimenIds
import app.resources.LayoutIds
import app.resources.ViewIds

class UserGuideNativeFragment : ProfileEditFragmentDefaults(), CarouselCallbacks, BaseFragment.BackPressListener {
    private lateinit var interactor: UserGuideNativeFragmentInteractor

    private lateinit var binding: UserGuideNativeBinding
    private lateinit var statusBarView: View
    private lateinit var userGuideViewStub: ViewStub
    private lateinit var scrollContainer: ScrollView
    private lateinit var dismissButton: ImageView

    /**
     * Stays null until the stub is inflated, and also stays null for a type that matches none of
     * the constants.
     */
    private var guideBinding: ViewBinding? = null

    /**
     * Read from the arguments. It decides three things: what consumeBackPress returns, whether the
     * action button is shown, and whether dismissing runs actionCallback instead of going back.
     */
    private var showActionButton = false
    var userGuideType = ""
        private set
    private var workoutEquipmentType = ""
    /**
     * Defaults to a no-op. Only the feed breakdown and dashboards types replace it, so for the
     * other types a visible action button does nothing.
     */
    var actionCallback: () -> Unit = {}
        private set

    private val disposables = CompositeDisposable()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is UserGuideNativeFragmentInteractor) {
            interactor = context
        } else {
            throw RuntimeException("Activity does not implement UserGuideNativeFragmentInteractor")
        }
    }

    override fun consumeBackPress() = showActionButton

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requireActivity().addMenuProvider(object : MenuProvider {
            override fun onPrepareMenu(menu: Menu) {
                interactor.setNavigationVisible(false)
            }

            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {}

            override fun onMenuItemSelected(menuItem: MenuItem) = false
        }, this, Lifecycle.State.RESUMED)
        // Missing arguments fall back to defaults. newEquipmentInstance never stores the
        // show-button flag, so it reads as false. newInstance never stores an equipment type, so
        // that field stays empty.
        userGuideType = arguments?.getString(ARG_USER_GUIDE_TYPE) ?: ""
        showActionButton = arguments?.getBoolean(ARG_SHOW_ACTION_BUTTON) ?: false
        workoutEquipmentType = arguments?.getString(ARG_WORKOUT_EQUIPMENT_TYPE) ?: ""
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = UserGuideNativeBinding.inflate(inflater, container, false)
        statusBarView = binding.viewUserGuideNativeStatusBar
        userGuideViewStub = binding.viewStubUserGuideNativeGuide
        scrollContainer = binding.scrollUserGuideNativeContainer
        dismissButton = binding.imageUserGuideNativeDismiss
        // The listener has to be registered before onViewCreated calls inflate(). Otherwise
        // guideBinding would still be null when it is read right after inflation.
        userGuideViewStub.setOnInflateListener { stub, inflated ->
            onGuideInflated(stub, inflated)
        }
        dismissButton.setOnClickListener { view ->
            onDismissClicked(view)
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        disposables.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each known type picks a layout and a screen name, and two of the types also set
        // actionCallback. For example, "feedBreakdown" selects the feed breakdown layout and makes
        // the action forward to interactor.onActionRequested(). An unknown type yields 0.
        val layoutId = when {
            userGuideType == USER_GUIDE_EQUIPMENT_INSTRUCTIONS -> {
                screenName = "workout_details_equipment"
                LayoutIds.content_user_guide_equipment_instructions
            }
            userGuideType == USER_GUIDE_DASHBOARD_INTERVAL_SCREEN -> {
                screenName = "goggles_dashboard_interval_user_guide"
                LayoutIds.content_user_guide_interval_screen
            }
            userGuideType == USER_GUIDE_FEED_BREAKDOWN -> {
                actionCallback = {
                    interactor.onActionRequested()
                }
                screenName = "activity_details_feed_breakdown"
                LayoutIds.content_user_guide_feed_breakdown
            }
            userGuideType == USER_GUIDE_WORKOUT_GLOSSARY -> {
                screenName = "workout_details_glossary"
                LayoutIds.content_user_guide_workout_glossary
            }
            userGuideType == USER_GUIDE_DASHBOARDS -> {
                screenName = "goggles_dashboard_user_guide"
                actionCallback = {
                    interactor.onOpenWorkoutDetails(SwimEnvironment.POOL, true)
                }
                LayoutIds.content_user_guide_dashboard
            }
            else -> 0
        }

        // A layout id of 0 skips inflation entirely, but updateToolbar below still runs.
        if (layoutId > 0) {
            userGuideViewStub.layoutResource = layoutId
            userGuideViewStub.inflate()
            guideBinding?.let {
                // return@let leaves only this block, so the toolbar update after it still happens.
                val view = it.root ?: return@let
                if (showActionButton) {
                    // findViewById can return null. In that case the button is neither shown nor
                    // given a click listener.
                    val actionButton: FormButtonPrimary? = view.findViewById(ViewIds.bttn_userGuide_action)
                    if (actionButton != null) {
                        actionButton.showView()
                        actionButton.setOnClickListener { view ->
                            onActionButtonClicked(view)
                        }
                    }
                }

                if (userGuideType == USER_GUIDE_WORKOUT_GLOSSARY) {
                    // Add strokes
                    WorkoutTextLists.populator.populateStrokes(view, ViewIds.table_workoutGlossary_strokes)
                    // Add drills
                    WorkoutTextLists.populator.populateDrills(view, ViewIds.table_workoutGlossary_drills)
                    //Add effort levels
                    WorkoutTextLists.populator.populateEffortLevels(view)
                } else if (userGuideType == USER_GUIDE_EQUIPMENT_INSTRUCTIONS) {
                    // The three views are looked up in the equipment layout and passed, together
                    // with the equipment type read from the arguments, to
                    // EquipmentInstructions.bindEquipment.
                    EquipmentInstructions.bindEquipment(view.findViewById(ViewIds.text_equipmentInstructions_equipmentTitle),
                            view.findViewById(ViewIds.image_equipmentInstructions_preview),
                            view.findViewById(ViewIds.layout_equipmentInstructions_root),
                            workoutEquipmentType)
                }
            }
        }
        updateToolbar()
    }

    /**
     * Picks the binding class that matches the layout chosen in onViewCreated, so both when blocks
     * must list the same types. The when has no else branch, so an unmatched type leaves
     * guideBinding null.
     */
    private fun onGuideInflated(stub: ViewStub?, inflated: View) {
        when {
            userGuideType == USER_GUIDE_EQUIPMENT_INSTRUCTIONS -> guideBinding = EquipmentInstructionsBinding.bind(inflated)
            userGuideType == USER_GUIDE_DASHBOARD_INTERVAL_SCREEN -> guideBinding = UserGuideIntervalBinding.bind(inflated)
            userGuideType == USER_GUIDE_FEED_BREAKDOWN -> guideBinding = UserGuideActionBinding.bind(inflated)
            userGuideType == USER_GUIDE_WORKOUT_GLOSSARY -> guideBinding = WorkoutGlossaryBinding.bind(inflated)
            userGuideType == USER_GUIDE_DASHBOARDS -> guideBinding = UserGuideBinding.bind(inflated)
        }
    }

    private fun onDismissClicked(view: View?) {
        onActionClicked()
    }

    /**
     * When the action button is shown, dismissing runs the same callback as the button rather than
     * navigating back.
     */
    private fun onActionClicked() {
        if (showActionButton) {
            actionCallback.invoke()
        } else {
            goBack()
        }
    }

    private fun onActionButtonClicked(view: View?) {
        actionCallback.invoke()
    }

    /**
     * Sizes the status bar view from the app bar height dimension together with the current status
     * bar height.
     */
    fun updateToolbar() {
        statusBarView.setViewHeightWithStatusBar(resources.getDimension(DimenIds.formAppBarHeight),
                this.statusBarHeight)
    }

    interface UserGuideNativeFragmentInteractor : DashboardNavigator {
        fun onActionRequested()
        fun onOpenWorkoutDetails(environment: SwimEnvironment, replaceStack: Boolean)
    }

    companion object {
        val TAG = UserGuideNativeFragment::class.java.simpleName
        /**
         * Writes no equipment type, so onCreate falls back to an empty one.
         */
        fun newInstance(guideType: String, buttonPresent: Boolean): Fragment {
            val fragment = UserGuideNativeFragment()
            val args = Bundle()
            args.putString(ARG_USER_GUIDE_TYPE, guideType)
            args.putBoolean(ARG_SHOW_ACTION_BUTTON, buttonPresent)
            fragment.arguments = args
            return fragment
        }

        /**
         * Always uses the equipment instructions type and writes no show-button flag, so the
         * action button stays hidden and dismissing goes back.
         */
        fun newEquipmentInstance(equipment: WorkoutEquipment): Fragment {
            val fragment = UserGuideNativeFragment()
            val args = Bundle()
            args.putString(ARG_USER_GUIDE_TYPE, USER_GUIDE_EQUIPMENT_INSTRUCTIONS)
            args.putString(ARG_WORKOUT_EQUIPMENT_TYPE, equipment.type)
            fragment.arguments = args
            return fragment
        }

        /**
         * These keys are shared by the factory methods and onCreate. The type constants are
         * compared in both onViewCreated and onGuideInflated, so a new type must be added to both.
         */
        private const val ARG_USER_GUIDE_TYPE = "userGuideType"
        private const val ARG_WORKOUT_EQUIPMENT_TYPE = "workoutEquipmentType"
        private const val ARG_SHOW_ACTION_BUTTON = "showActionButton"
        private const val USER_GUIDE_DASHBOARD_INTERVAL_SCREEN = "intervalScreen"
        private const val USER_GUIDE_FEED_BREAKDOWN = "feedBreakdown"
        private const val USER_GUIDE_WORKOUT_GLOSSARY = "workoutGlossary"
        private const val USER_GUIDE_EQUIPMENT_INSTRUCTIONS = "equipmentInstructions"
        private const val USER_GUIDE_DASHBOARDS = "dashboards"
    }
}
