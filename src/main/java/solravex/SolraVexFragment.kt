/*
 * Runs the export screen for activity data, either for all activities or for one activity id, and
 * lets the user pick FIT or CSV before handing the request to the presenter and showing the
 * result. The mode and id come from arguments built by newInstance and are read in onCreate, which
 * also registers the toolbar menu. onCreateView binds views and click listeners, then
 * onViewCreated fills the texts, links the two radio buttons and resets to the initial state. A
 * button tap in the initial state moves to exporting and calls the presenter, whose onExportResult
 * callback moves to done or back to initial with a dialog. exportFormat is shared state: the radio
 * listeners write it, and the export request and the analytics call read it.
 */
package solravex

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle

import app.base.BaseFragment
import app.base.Presenter
import app.ui.binding.SolraVexBinding
import app.resources.DrawableIds
import app.resources.MenuIds
import app.resources.StringResourceIds
import app.resources.ViewIds

import com.airbnb.lottie.LottieAnimationView
import com.lorvitia.formandroid.util.AnalyticsTracker
import com.lorvitia.formandroid.util.AppResources
import com.lorvitia.formandroid.util.managers.UserManager
import com.lorvitia.formandroid.view.dashboard.DashboardNavigator
import com.lorvitia.formandroid.widget.button.FormButtonPrimary

class SolraVexFragment : BaseFragment(), SolraVexView {
    companion object {
        val tag = SolraVexFragment::class.java.simpleName

        /**
         * Keys must match those read in onCreate, or exportAll stays false and activityId stays
         * null; id may be null when exporting all.
         */
        fun newInstance(exportSwims: Boolean, id: String?): Fragment {
            return SolraVexFragment().apply {
                arguments = Bundle().apply {
                    putBoolean("exportAllSwims", exportSwims)
                    putString("exportActivityId", id)
                }
            }
        }
    }

    /**
     * Drives the single action button: INITIAL shows the export label, EXPORTING blanks it and
     * shows the spinner, and DONE shows a done label that navigates back on tap.
     */
    enum class State {
        INITIAL,
        EXPORTING,
        DONE
    }

    interface Listener : DashboardNavigator

    private lateinit var binding: SolraVexBinding

    // UI Components
    private lateinit var fitOptionLayout: ConstraintLayout
    /**
     * Nullable because it is assigned only in populateViews, after the click listeners are bound;
     * until then, selecting the option does nothing.
     */
    private var fitRadioButton: RadioButton? = null
    private lateinit var csvOptionLayout: ConstraintLayout
    private var csvRadioButton: RadioButton? = null
    private lateinit var fileSelectionDescription1: TextView
    private lateinit var fileSelectionDescription2: TextView
    private lateinit var fileSelectionGroup: Group
    private lateinit var exportDoneDescription: TextView
    private lateinit var exportDoneLottie: LottieAnimationView
    private lateinit var exportDoneGroup: Group
    private lateinit var solraVexButton: FormButtonPrimary
    private lateinit var buttonSpinner: ProgressBar

    private lateinit var solraVexInteractor: Listener
    private var exportAll: Boolean = false
    private var activityId: String? = null
    /**
     * Either "fit" or "csv". It starts as "fit" to match the FIT radio, which populateViews checks
     * before attaching its listener, so no listener sets the default.
     */
    private var exportFormat: String = "fit"

    private var state: State = State.INITIAL
    private lateinit var solraVexPresenter: SolraVexPresenter

    private fun selectFitRadio() {
        fitRadioButton?.isChecked = true
    }

    private fun selectCsvRadio() {
        csvRadioButton?.isChecked = true
    }

    /**
     * Taps during EXPORTING are ignored, so a second request cannot start while one is running.
     * The state is set before the presenter call because a failure can arrive synchronously; for
     * example, a single export with a null id calls onExportResult(false), which resets to
     * INITIAL. In the reverse order, EXPORTING would overwrite that reset and leave the button
     * stuck.
     */
    private fun handleExportClick() {
        when (state) {
            State.INITIAL -> {
                setState(State.EXPORTING)
                solraVexPresenter.requestExport(exportAll, exportFormat, activityId)
            }

            State.DONE -> goBack()
            else -> {}
        }
    }

    /**
     * The field is stored before the button is updated, so handleExportClick sees the new state
     * even if the UI calls fail.
     */
    private fun setState(newState: State) {
        state = newState
        when (newState) {
            State.INITIAL -> {
                solraVexButton.text = if (exportAll) {
                    getString(StringResourceIds.solraVex_button_all)
                } else {
                    getString(StringResourceIds.solraVex_button_single)
                }
                makeInvisible(buttonSpinner)
            }

            State.EXPORTING -> {
                solraVexButton.text = ""
                showView(buttonSpinner)
            }

            State.DONE -> {
                solraVexButton.text = getString(StringResourceIds.disclaimer_done)
                makeInvisible(buttonSpinner)
            }
        }
    }

    /**
     * Fills the row's accessibility text from the selected or not-selected template with the
     * option's "title. description" text, so screen readers announce whether the option is chosen.
     */
    private fun ConstraintLayout.updateOptionDescription(optionInfo: String, isChecked: Boolean) {
        contentDescription = if (isChecked) {
            AppResources.getFormattedString(StringResourceIds.selectedOption_accessibility, optionInfo)
        } else {
            AppResources.getFormattedString(StringResourceIds.notSelectedOption_accessibility, optionInfo)
        }
    }

    /**
     * The option rows only check their radio; the radios' own listeners update the format and the
     * descriptions.
     */
    private fun bindClickListeners() {
        solraVexButton.setOnClickListener { handleExportClick() }
        fitOptionLayout.setOnClickListener { selectFitRadio() }
        csvOptionLayout.setOnClickListener { selectCsvRadio() }
    }

    private fun populateViews() {
        val userEmail = UserManager.getInstance().currentUser.email

        fileSelectionDescription1.text = if (exportAll) {
            getString(StringResourceIds.solraVex_description1_all)
        } else {
            getString(StringResourceIds.solraVex_description1_single)
        }

        val descriptionString2 = SpannableString(getString(StringResourceIds.solraVex_description2, userEmail))
        val emailStart = getString(StringResourceIds.solraVex_description2).indexOf("%1\$s")
        descriptionString2.setSpan(StyleSpan(Typeface.BOLD), emailStart, emailStart + userEmail.length, 0)
        fileSelectionDescription2.text = descriptionString2

        exportDoneDescription.text = getString(StringResourceIds.solraVex_doneDescription, userEmail)

        val fitTitle = AppResources.getString(StringResourceIds.solraVex_fit)
        val fitDescription = AppResources.getString(StringResourceIds.solraVex_fitDescription)
        val fitInfo = "$fitTitle. $fitDescription"

        fitOptionLayout.findViewById<TextView>(ViewIds.text_swimExportOption_title).text = fitTitle
        fitOptionLayout.findViewById<TextView>(ViewIds.text_swimExportOption_description).text = fitDescription
        fitRadioButton = fitOptionLayout.findViewById(ViewIds.radioButton_swimExportOption)
        // Checked before its listener is attached, so this initial check triggers no callback.
        fitRadioButton?.isChecked = true
        fitOptionLayout.updateOptionDescription(fitInfo, true)

        // The two radios sit in separate layouts with no shared group, so each listener unchecks
        // the other. That uncheck fires the other listener with false, which only refreshes its
        // description and leaves exportFormat alone.
        fitRadioButton?.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                csvRadioButton?.isChecked = false
                exportFormat = "fit"
            }
            fitOptionLayout.updateOptionDescription(fitInfo, isChecked)
        }

        val csvTitle = AppResources.getString(StringResourceIds.solraVex_csv)
        val csvDescription = AppResources.getString(StringResourceIds.solraVex_csvDescription)
        val csvInfo = "$csvTitle. $csvDescription"

        csvOptionLayout.findViewById<TextView>(ViewIds.text_swimExportOption_title).text = csvTitle
        csvOptionLayout.findViewById<TextView>(ViewIds.text_swimExportOption_description).text = csvDescription
        // CSV starts unselected, so its row is announced as not selected.
        csvOptionLayout.updateOptionDescription(csvInfo, false)
        csvRadioButton = csvOptionLayout.findViewById(ViewIds.radioButton_swimExportOption)
        csvRadioButton?.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                fitRadioButton?.isChecked = false
                exportFormat = "csv"
            }
            csvOptionLayout.updateOptionDescription(csvInfo, isChecked)
        }

        // Each new view starts from INITIAL with the selection group visible and the done group
        // hidden.
        setState(State.INITIAL)
        showView(fileSelectionGroup)
        makeInvisible(exportDoneGroup)
    }

    override fun initPresenter() {
        solraVexPresenter = SolraVexPresenterImpl(this)
    }

    override fun getLifecycleHelper(): Presenter {
        return solraVexPresenter
    }

    /**
     * On success, the done group replaces the selection group, and analytics records format code 1
     * for "fit" and 2 for anything else. On failure, the state returns to INITIAL so the user can
     * retry, and the dialog text depends on whether the account email is unverified.
     */
    override fun onExportResult(success: Boolean, isEmailUnverified: Boolean) {
        if (success) {
            setState(State.DONE)
            hideView(fileSelectionGroup)
            showView(exportDoneGroup)
            exportDoneLottie.playAnimation()
            AnalyticsTracker.trackSwimExport(exportAll, if (exportFormat == "fit") 1 else 2)
        } else {
            setState(State.INITIAL)
            if (isEmailUnverified) {
                val title = getString(StringResourceIds.solraVex_unverifiedEmailError_title)
                val message = getString(StringResourceIds.solraVex_unverifiedEmailError_description)
                val okText = getString(StringResourceIds.generic_okay)
                showAlertDialog(title, message, okText)
            } else {
                val title = getString(StringResourceIds.err_initialProfile_generic)
                val message = getString(StringResourceIds.solraVex_errDialog)
                val okText = getString(StringResourceIds.generic_okay)
                showAlertDialog(title, message, okText)
            }
        }
    }

    /**
     * The host activity must implement Listener; the menu callbacks use it for the toolbar, and
     * any other host throws here.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is Listener) {
            solraVexInteractor = context
        } else {
            throw RuntimeException("Activity does not implement SolraVexFragmentInteractor")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // With this fragment as owner and RESUMED as the state, the provider is active only while
        // the fragment is resumed. The menu is cleared first, and the exit item is inflated only
        // for a single export.
        requireActivity().addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menu.clear()
                if (!exportAll) {
                    menuInflater.inflate(MenuIds.activity_export_swim_menu, menu)
                    tintMenuIcons(menu)
                }
            }

            override fun onPrepareMenu(menu: Menu) {
                super.onPrepareMenu(menu)
                solraVexInteractor.apply {
                    setToolBarTitle(StringResourceIds.settings_export)
                    setRefreshing(false)

                    // In the all-activities mode the toolbar navigation icon goes back, since that
                    // mode has no exit menu item.
                    if (exportAll) {
                        setSelectedTab(DrawableIds.ic_leftarrow)
                        setNavigationClickListener { goBack() }
                    } else {
                        hideKeyboard()
                    }
                }
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                when (menuItem.itemId) {
                    // When the exit button in the toolbar is pressed
                    ViewIds.bttn_solraVex_exit -> {
                        goBack()
                        return true
                    }
                }
                return false
            }
        }, this, Lifecycle.State.RESUMED)

        // These are read after the provider is registered, but its callbacks run only once the
        // fragment is resumed, so they see these values.
        arguments?.apply {
            exportAll = getBoolean("exportAllSwims")
            activityId = getString("exportActivityId")
        }

        setScreenName(if (exportAll) "activities_export" else "activity_export")
    }

    /**
     * This only stores view references and binds clicks; populateViews fills the content once the
     * view exists.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = SolraVexBinding.inflate(inflater, container, false)

        // UI Element references
        binding.apply {
            fitOptionLayout = fitOption.root
            csvOptionLayout = csvOption.root
            fileSelectionDescription1 = textSolraVexDescription1
            fileSelectionDescription2 = textSolraVexDescription2
            fileSelectionGroup = groupSolraVexSelect
            exportDoneDescription = textSolraVexDoneDescription
            exportDoneLottie = lottieSolraVexDone
            exportDoneGroup = groupSolraVexDone
            solraVexButton = buttonSolraVex
            buttonSpinner = progressSolraVex
        }

        bindClickListeners()

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        populateViews()
    }

    /**
     * Expects varargs[0] to be the exportAll flag and varargs[1] the activity id. A null id
     * compares as "", so a target with (true, "") matches an all-activities export whose id is
     * null.
     */
    override fun isNotFragmentNamed(targetFragment: String, vararg varargs: Any?): Boolean {
        val currActivityId = activityId.orEmpty()
        return super.isNotFragmentNamed(targetFragment, *varargs) || exportAll != varargs[0] || currActivityId != varargs[1]
    }
}
