/*
 * Runs a short swimmer-type questionnaire inside one fragment by rewriting the text and click
 * handlers of three reused option rows instead of moving between screens. selectedOption holds the
 * current step: 0 is the first question, and 1 and 2 are the follow-ups. Both the system back
 * button and the toolbar arrow route through goBackOneStep. A final answer stores a subtype key
 * and asks the shared HomeViewModel for a tutorial page id. The observers in onViewCreated then
 * hand a non-empty id to the host through Interactor or show a retry dialog, and onAttach requires
 * the host activity to implement Interactor.
 */
package onboarding

import android.content.Context
import android.content.DialogInterface
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import app.base.ProfileEditFragmentDefaults
import app.connections.HomeViewModel
import app.resources.DrawableIds
import app.resources.FeatureIds
import app.resources.StringResourceIds
import app.ui.binding.OptionListItemBinding
import app.ui.binding.PersonalizedTutorialBinding
import com.lorvitia.formandroid.util.AnalyticsTracker
import com.lorvitia.formandroid.util.AppResources
import com.lorvitia.formandroid.view.dashboard.DashboardNavigator

class PersonalizedTutorialFragment : ProfileEditFragmentDefaults() {
    /**
     * Contract the host activity must implement; onSubtypeSelected receives the page id loaded for
     * the chosen subtype.
     */
    interface Interactor : DashboardNavigator {
        fun onSubtypeSelected(pageId: String)
    }

    /**
     * Assigned in onAttach from the host context, so it is ready before onCreate registers the
     * menu provider that uses it.
     */
    private lateinit var interactor: Interactor
    private lateinit var binding: PersonalizedTutorialBinding
    /**
     * These rows and the compatible-device button are re-bound by showOptions at each step rather
     * than recreated.
     */
    private lateinit var firstOptionBinding: OptionListItemBinding
    private lateinit var secondOptionBinding: OptionListItemBinding
    private lateinit var thirdOptionBinding: OptionListItemBinding
    private lateinit var compatibleDeviceButton : TextView

    /**
     * Current step drawn by showOptions. It is a plain field, not written to a Bundle, so it
     * survives view recreation but not recreation of the fragment itself.
     */
    private var selectedOption = 0
    /**
     * Set by submitSelection, so an empty page id only counts as an error after a request has been
     * made.
     */
    private var loading = false

    private val viewModel: HomeViewModel by activityViewModels()

    /**
     * Read lazily because resources need an attached fragment. showOptions indexes up to [2] here
     * and up to [1] in the other two arrays, so the resource arrays need at least that many
     * entries.
     */
    private val swimTypes : Array<String> by lazy {
        resources.getStringArray(FeatureIds.personalizedTutorialSwimType)
    }
    private val firstSwimOptions : Array<String> by lazy {
        resources.getStringArray(FeatureIds.personalizedTutorialFirstSwim)
    }
    private val smartwatchOptions : Array<String> by lazy {
        resources.getStringArray(FeatureIds.personalizedTutorialSmartWatch)
    }

    /**
     * Key sent by submitSelection; a retry resends whatever value is stored here.
     */
    private var subtypeKey = ""
    /**
     * Holds the page id already passed to the host, so later non-empty emissions do not call
     * onSubtypeSelected a second time.
     */
    private var pendingSelection = ""

    private val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            goBackOneStep()
        }
    }

    companion object {
        private val TAG = PersonalizedTutorialFragment::class.java.simpleName
        val tag get() = TAG

        fun newInstance(): Fragment = PersonalizedTutorialFragment()
    }

    /**
     * Both buttons dismiss the dialog and clear the view model's check list; retry then resubmits
     * the last subtypeKey.
     */
    private fun showErrorDialog() {
        createDefaultFormDialog(
            StringResourceIds.errorDialog_genericTitle,
            StringResourceIds.generic_internet_error_message,
            StringResourceIds.dialog_button_retry,
            StringResourceIds.generic_cancel,
            { dialog, int -> onRetryClick(dialog, int) },
            { dialog, int -> onCancelClick(dialog, int) }
        )
    }

    /**
     * On the first step the callback is disabled and removed before goBack, so the next back press
     * is not intercepted again. On a follow-up step it only resets, e.g. step 2 returns to step 0
     * with the three swimmer types shown again.
     */
    private fun goBackOneStep() {
        if (selectedOption == 0) {
            backCallback.isEnabled = false
            backCallback.remove()
            goBack()
        } else {
            selectedOption = 0
            showOptions(0)
        }
    }

    /**
     * Sets loading before the request so the tutorialPageId observer can tell an empty result
     * after a request from an empty value seen before any request.
     */
    private fun submitSelection() {
        loading = true
        showProgressDialog(
            StringResourceIds.personalized_tutorial_loading_dialog,
            cancelableTouchOutside = true
        )
        viewModel.loadTutorialPageId(subtypeKey)
    }

    /**
     * The value is untyped, and only a Boolean true opens the dialog; null, false or any other
     * value does nothing.
     */
    private fun onLoadingChanged(value: Any?) {
        if (value == true) showErrorDialog()
    }

    /**
     * Each branch rewrites title, description, labels and listeners because the same views serve
     * every step. Hidden rows keep their previous listeners but are not shown, and an unknown id
     * leaves the views unchanged.
     */
    private fun showOptions(optionId: Int) {
        when (optionId) {
            0 -> {
                binding.title.text = AppResources.getString(StringResourceIds.personalized_tutorial_question_1)
                binding.desc.text = AppResources.getString(StringResourceIds.personalized_tutorial_desc_1)
                showView(firstOptionBinding.root)
                firstOptionBinding.root.setOnClickListener { onPoolSwimClick(it) }
                firstOptionBinding.buttonTitle.text = swimTypes[0]
                showView(secondOptionBinding.root)
                secondOptionBinding.root.setOnClickListener { onOpenWaterClick(it) }
                secondOptionBinding.buttonTitle.text = swimTypes[1]
                showView(thirdOptionBinding.root)
                // On step 0 the third row submits directly and skips the follow-up steps.
                thirdOptionBinding.root.setOnClickListener { onTalreVexClick(it) }
                thirdOptionBinding.buttonTitle.text =swimTypes[2]
                // The compatible-device button is shown only on step 2.
                hideView(compatibleDeviceButton)
            }
            1 -> {
                binding.title.text = AppResources.getString(StringResourceIds.personalized_tutorial_question_2)
                binding.desc.text = AppResources.getString(StringResourceIds.personalized_tutorial_desc_2)
                AnalyticsTracker.logQuestionShown("pool_swimmer_subtype")
                showView(firstOptionBinding.root)
                firstOptionBinding.root.setOnClickListener { onPoolClubClick(it) }
                firstOptionBinding.buttonTitle.text = firstSwimOptions[0]
                showView(secondOptionBinding.root)
                secondOptionBinding.root.setOnClickListener { onPoolSoloClick(it) }
                secondOptionBinding.buttonTitle.text = firstSwimOptions[1]
                hideView(thirdOptionBinding.root)
                hideView(compatibleDeviceButton)
            }
            2 -> {
                binding.title.text = AppResources.getString(StringResourceIds.personalized_tutorial_question_3)
                binding.desc.text = AppResources.getString(StringResourceIds.personalized_tutorial_desc_3)
                AnalyticsTracker.logQuestionShown("open_water_swimmer_subtype")
                showView(firstOptionBinding.root)
                firstOptionBinding.root.setOnClickListener { onGarminWatchClick(it) }
                firstOptionBinding.buttonTitle.text = smartwatchOptions[0]
                showView(secondOptionBinding.root)
                secondOptionBinding.root.setOnClickListener { onFormGogglesClick(it) }
                secondOptionBinding.buttonTitle.text = smartwatchOptions[1]
                hideView(thirdOptionBinding.root)
                showView(compatibleDeviceButton)
                compatibleDeviceButton.setOnClickListener { onCompatibleDevicesClick(it) }
            }
            else -> {}
        }
    }

    //Pool solo button
    private fun onPoolSoloClick(view: View) {
        // Pool answers on step 1 submit right away.
        subtypeKey = "pool_swimming_solo"
        AnalyticsTracker.logQuestionAnswer("pool_swimmer_subtype","myself")
        submitSelection()
    }

    //Open water with a Garmin watch button
    private fun onGarminWatchClick(view: View) {
        // Open-water answers on step 2 submit right away.
        subtypeKey = "open_water_with_garmin_watch"
        AnalyticsTracker.logQuestionAnswer("open_water_swimmer_subtype","garmin_watch")
        submitSelection()
    }

    //Open water with goggles button
    private fun onFormGogglesClick(view: View) {
        subtypeKey = "open_water_with_form_goggles"
        AnalyticsTracker.logQuestionAnswer("open_water_swimmer_subtype","no")
        submitSelection()
    }

    //View all compatible devices Garmin watch button
    private fun onCompatibleDevicesClick(view: View) {
        AnalyticsTracker.logQuestionAnswer("open_water_swimmer_subtype","view_compatible_smartwatch_models")
        // Opens an external page while the fragment stays on step 2.
        openUriWithCallback(Uri.parse("https://support.example/hc/en-us/articles/360047822373"))
    }

    //Swim in a pool button
    private fun onPoolSwimClick(view: View) {
        // Pool and open-water answers on step 0 move to a follow-up step instead of submitting.
        selectedOption = 1
        AnalyticsTracker.logQuestionAnswer("swimmer_type","pool_swim")
        showOptions(selectedOption)
    }

    //Swim in open water button
    private fun onOpenWaterClick(view: View) {
        selectedOption = 2
        AnalyticsTracker.logQuestionAnswer("swimmer_type","open_water_swim")
        showOptions(selectedOption)
    }

    //Swim in a swim spa button
    private fun onTalreVexClick(view: View) {
        subtypeKey = "using_form_with_a_swim_spa"
        AnalyticsTracker.logQuestionAnswer("swimmer_type","spa_swim")
        submitSelection()
    }

    //Pool swim in a fitness club or masters group button
    private fun onPoolClubClick(view: View) {
        subtypeKey = "pool_swimming_with_a_group"
        AnalyticsTracker.logQuestionAnswer("pool_swimmer_subtype","club")
        submitSelection()
    }

    /**
     * Dismisses the dialog, clears the check list and then submits again, so the retry follows the
     * same path as the first submission.
     */
    private fun onRetryClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        viewModel.clearHomeTabCheckList()
        submitSelection()
    }

    private fun onCancelClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        viewModel.clearHomeTabCheckList()
        clearInteractorState()
    }

    /**
     * Throws when the host does not implement Interactor, so the failure surfaces at attach rather
     * than at the first callback.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Verify that the host activity implements the callback interface
        interactor = if (context is Interactor) {
            context
        } else {
            throw RuntimeException(
                context.toString() +
                        " must implement PersonalizedTutorialFragmentInteractor"
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Bound to this fragment's lifecycle at RESUMED, so the toolbar setup in onPrepareMenu
        // applies only while resumed, and the toolbar arrow shares back handling with
        // backCallback.
        requireActivity().addMenuProvider(object : MenuProvider {
            override fun onPrepareMenu(menu: Menu) {
                super.onPrepareMenu(menu)
                interactor.setToolBarTitle(StringResourceIds.personalized_tutorial_toolbar)
                interactor.setRefreshing(false)
                interactor.setSelectedTab(DrawableIds.ic_leftarrow)
                interactor.setNavigationClickListener {
                    goBackOneStep()
                }
            }

            // Returning false means no menu item is consumed here.
            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                return false
            }

            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
            }
        }, this, Lifecycle.State.RESUMED)
        // Runs before the observers are attached in onViewCreated, so values left from an earlier
        // visit are cleared first.
        viewModel.clearTutorialPageId()
        viewModel.clearHomeTabCheckList()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment manager adds the returned root itself.
        binding = PersonalizedTutorialBinding.inflate(inflater, container, false)
        firstOptionBinding = binding.layoutPersonalizedTutorialFirstOption
        secondOptionBinding = binding.layoutPersonalizedTutorialSecondOption
        thirdOptionBinding = binding.layoutPersonalizedTutorialThirdOption
        compatibleDeviceButton = binding.textPersonalizedTutorialCompatibleDevice
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Redraws the step held in selectedOption, so a recreated view opens on the step the user
        // had reached.
        showOptions(selectedOption)
        // Tied to the view lifecycle, so it is removed with the view and added again here.
        backCallback.isEnabled = true
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backCallback)
        AnalyticsTracker.logQuestionShown("swimmer_type")
        // Shows the retry dialog whenever the check list value becomes true.
        viewModel.homeTabCheckList.observe(viewLifecycleOwner) { value ->
            onLoadingChanged(value)
        }

        // clearInteractorState runs on every emission, including null. Trace: null is ignored. An
        // empty string with loading true shows the error dialog. A value "abc" with
        // pendingSelection empty disables back handling, stores "abc" and calls
        // onSubtypeSelected("abc"), and any later value is then ignored.
        viewModel.tutorialPageId.observe(viewLifecycleOwner) { pageId ->
            clearInteractorState()
            if (pageId == null) return@observe
            when {
                pageId.isEmpty() && loading -> showErrorDialog()
                pageId.isNotEmpty() && pendingSelection.isEmpty() -> {
                    // Disabled so that further back presses fall through to default handling while
                    // the host acts on the selection.
                    backCallback.isEnabled = false
                    pendingSelection = pageId
                    interactor.onSubtypeSelected(pageId)
                }
            }
        }
    }
}
