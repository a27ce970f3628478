/*
 * Shows a setup screen with three selectable options and hands the user's choice to the host
 * activity. Tapping an option's row or its button passes a number from 1 to 3 to updateSelection.
 * That method checks only that option's button, unchecks the other two and then calls the matching
 * host callback; the tap is also logged with the option's title. onAttach requires the host to
 * implement the interactor before any click can reach it. onResume passes 4, which clears all
 * three checks and calls nothing.
 */
package goggles.setup

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.base.BaseFragment
import app.connections.HomeViewModel
import app.resources.StringResourceIds
import app.ui.binding.SegmentedGogglesSelectionBinding
import app.ui.binding.SegmentedGogglesSetupBinding
import com.lorvitia.formandroid.util.AnalyticsTracker
import com.lorvitia.formandroid.util.AppResources

class SegmentedGogglesSetupFragment : BaseFragment() {

    /**
     * Assigned in onCreateView; every use comes after that, including the reset in onResume.
     */
    private lateinit var binding: SegmentedGogglesSetupBinding

    /**
     * Receives the chosen option; set in onAttach from the host context.
     */
    private lateinit var segmentedGogglesSetupFragmentInteractor: SegmentedGogglesSetupFragmentInteractor

    /**
     * Activity-scoped, so it is the same instance the host sees; here it is read only for the
     * tutorial-validity flag sent with analytics.
     */
    private val viewModel: HomeViewModel by activityViewModels()

    /**
     * Set from arguments in onCreate and read in onViewCreated to decide whether the back arrow is
     * shown.
     */
    private var fromDashboard = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = SegmentedGogglesSetupBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // If the host does not implement the interface, attaching fails at once rather than at the
        // first tap.
        segmentedGogglesSetupFragmentInteractor = if (context is SegmentedGogglesSetupFragmentInteractor) {
            context
        } else {
            throw RuntimeException("$context must implement SegmentedGogglesSetupFragmentInteractor")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing arguments or a missing key both give false, so the back arrow is then shown.
        fromDashboard = arguments?.getBoolean(FROM_DASHBOARD_ACTIVITY) ?: false
    }

    @Suppress("DuplicatedCode")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // From the dashboard the back arrow is hidden and gets no listener, so back navigation
        // from this screen is left to the system.
        if (fromDashboard) {
            binding.imageSegmentedGogglesBack.visibility = View.GONE
        }
        else {
            binding.imageSegmentedGogglesBack.setOnClickListener(::onDismissClicked)
        }

        // Row and button call the same handler number, so tapping either one selects the option
        // the same way.
        val readyToSetUpItem = binding.viewSegmentedGogglesReadyToSetup
        readyToSetUpItem.selectionTitle.text = AppResources.getString(StringResourceIds.segmented_goggles_readyToSetUp_title)
        readyToSetUpItem.selectionDescription.text = AppResources.getString(StringResourceIds.segmented_goggles_readyToSetUp_desc)
        readyToSetUpItem.container.setOnClickListener { onSetUpFirstClicked(readyToSetUpItem, it) }
        readyToSetUpItem.selectionButton.setOnClickListener { onSetUpSecondClicked(readyToSetUpItem, it) }

        val wantToSetUpItem = binding.viewSegmentedGogglesWantToSetup
        wantToSetUpItem.selectionTitle.text = AppResources.getString(StringResourceIds.segmented_goggles_wantToSetUp_title)
        wantToSetUpItem.selectionDescription.text = AppResources.getString(StringResourceIds.segmented_goggles_wantToSetUp_desc)
        wantToSetUpItem.container.setOnClickListener { onWantSetUpFirstClicked(wantToSetUpItem, it) }
        wantToSetUpItem.selectionButton.setOnClickListener { onWantSetUpSecondClicked(wantToSetUpItem, it) }

        val wantToLearnMoreItem = binding.viewSegmentedGogglesWantToLearnMore
        wantToLearnMoreItem.selectionTitle.text = AppResources.getString(StringResourceIds.segmented_goggles_wantToLearnMore_title)
        wantToLearnMoreItem.selectionDescription.text = AppResources.getString(StringResourceIds.segmented_goggles_wantToLearnMore_desc)
        wantToLearnMoreItem.container.setOnClickListener { onLearnMoreFirstClicked(wantToLearnMoreItem, it) }
        wantToLearnMoreItem.selectionButton.setOnClickListener { onLearnMoreSecondClicked(wantToLearnMoreItem, it) }
    }

    /**
     * Runs on every return to this screen, so a check left from a choice made before leaving is
     * cleared; 4 falls into the else branch and triggers no callback.
     */
    override fun onResume() {
        super.onResume()
        // Deselect everything
        updateSelection(
            selectedState = 4
        )
    }

    override fun onStart() {
        super.onStart()
        // Logged on each start with a fixed true flag, under the same screen key used by the other
        // tracking calls here.
        AnalyticsTracker.trackSetupScreenView(true, "ready_to_pair")
    }

    // region Events
    private fun onSetUpFirstClicked(selection: SegmentedGogglesSelectionBinding, v: View) {
        // Both handlers for an option do the same thing and ignore the view; 1 means ready to set
        // up.
        updateSelection(selectedState = 1)
        logSelection(selectionTitle = selection.selectionTitle.text.toString())
    }

    private fun onSetUpSecondClicked(selection: SegmentedGogglesSelectionBinding, v: View) {
        updateSelection(selectedState = 1)
        logSelection(selectionTitle = selection.selectionTitle.text.toString())
    }

    private fun onWantSetUpFirstClicked(selection: SegmentedGogglesSelectionBinding, v: View) {
        // 2 selects the want-to-set-up option.
        updateSelection(selectedState = 2)
        logSelection(selectionTitle = selection.selectionTitle.text.toString())
    }

    private fun onWantSetUpSecondClicked(selection: SegmentedGogglesSelectionBinding, v: View) {
        updateSelection(selectedState = 2)
        logSelection(selectionTitle = selection.selectionTitle.text.toString())
    }

    private fun onLearnMoreFirstClicked(selection: SegmentedGogglesSelectionBinding, v: View) {
        // 3 selects the learn-more option.
        updateSelection(selectedState = 3)
        logSelection(selectionTitle = selection.selectionTitle.text.toString())
    }

    private fun onLearnMoreSecondClicked(selection: SegmentedGogglesSelectionBinding, v: View) {
        updateSelection(selectedState = 3)
        logSelection(selectionTitle = selection.selectionTitle.text.toString())
    }

    private fun onDismissClicked(v: View) {
        // The flag becomes false when the tutorial content holds no value.
        goBack()
        AnalyticsTracker.trackBackClick(viewModel.getTutorialContent().value?.isValid() ?: false, "ready_to_pair")
    }
    // endregion

    private fun updateSelection(selectedState: Int) {
        // All flags start false, so at most one becomes true. For example, with 2 only the
        // want-to-set-up button ends up checked, and then onWantSetUpCarousel runs.
        var isReadyToSetUpSelected = false
        var isWantToSetUpSelected = false
        var isWantToLearnMoreSelected = false
        // Assigned exactly once in each branch, which the compiler requires before the call at the
        // end.
        val continuationFlow: () -> Unit

        when(selectedState) {
            1 -> {
                isReadyToSetUpSelected = true
                continuationFlow = {
                    segmentedGogglesSetupFragmentInteractor.onSetUpNow()
                }
            }
            2 -> {
                isWantToSetUpSelected = true
                continuationFlow = {
                    segmentedGogglesSetupFragmentInteractor.onWantSetUpCarousel()
                }
            }
            3 -> {
                isWantToLearnMoreSelected = true
                continuationFlow = {
                    segmentedGogglesSetupFragmentInteractor.onLearnMore()
                }
            }
            else -> {
                continuationFlow = {}
            }
        }
        // All three buttons are written on every call, so a previous check is always cleared.
        binding.viewSegmentedGogglesReadyToSetup.selectionButton.isChecked = isReadyToSetUpSelected
        binding.viewSegmentedGogglesWantToSetup.selectionButton.isChecked = isWantToSetUpSelected
        binding.viewSegmentedGogglesWantToLearnMore.selectionButton.isChecked = isWantToLearnMoreSelected

        // Runs after the checks are updated, so the screen shows the choice before the host acts
        // on it.
        continuationFlow()
    }

    private fun logSelection(selectionTitle: String) {
        // A null tutorial value is sent as false; the title tells which option was tapped.
        AnalyticsTracker.trackButtonClickOnboarding(
            viewModel.getTutorialContent().value?.isValid() ?: false,
            "ready_to_pair",
            selectionTitle
        )
    }

    companion object {
        fun getTag() = SegmentedGogglesSetupFragment::class.java.simpleName!!

        /**
         * Computed once, when the companion object is initialized.
         */
        val TAG: String = getTag()

        private const val FROM_DASHBOARD_ACTIVITY = "isFromDashboardActivity"

        /**
         * Keeps the flag in the fragment arguments, which the framework restores when it recreates
         * the fragment.
         */
        fun newInstance(isFromDashboardActivity: Boolean): Fragment {
            val fragment = SegmentedGogglesSetupFragment()
            val args = Bundle()
            args.putBoolean(FROM_DASHBOARD_ACTIVITY, isFromDashboardActivity)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * The host implements this; updateSelection calls onSetUpNow, onWantSetUpCarousel and
     * onLearnMore for 1, 2 and 3.
     */
    interface SegmentedGogglesSetupFragmentInteractor {
        fun onSetUpNow()

        fun onWantSetUp()

        fun onWantSetUpCarousel()

        fun onLearnMore()
    }

}
