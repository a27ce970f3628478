/*
 * Screen where the user types or pastes workout text, limited to 5000 characters, and submits it
 * to the activity-scoped WorkoutParseViewModel for parsing. A live character count and a toolbar
 * create action follow the input; the action is enabled only while there is text and the network
 * is available, and network callbacks update it too. Observers on the view model react to the
 * result: non-empty set groups close the screen and ask the host to create a workout, and a
 * loading error opens a dialog. Back presses and toolbar navigation both go through a
 * close-confirmation dialog. The host activity must implement WorkoutTextParserInteractor, which
 * onAttach checks.
 */
package melnovia

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView

import androidx.activity.OnBackPressedCallback
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle

import app.base.ProfileEditFragmentDefaults
import app.base.CarouselActionListener
import app.connections.WorkoutParseViewModel
import app.resources.ColorIds
import app.resources.DrawableIds
import app.resources.MenuIds
import app.resources.StringResourceIds
import app.resources.ViewIds
import app.ui.binding.WorkoutTextParserBinding

import com.lorvitia.formandroid.util.AppResources
import com.lorvitia.formandroid.util.MarginUtils
import com.lorvitia.formandroid.util.repository.network.ApiClient
import com.lorvitia.formandroid.util.repository.network.NetworkMonitor
import com.lorvitia.formandroid.view.dashboard.DashboardNavigator

import java.text.NumberFormat
import java.util.Locale

class WorkoutTextParserFragment : ProfileEditFragmentDefaults(),
    NetworkMonitor.NetworkListener,
    CarouselActionListener {

    interface WorkoutTextParserInteractor : DashboardNavigator {
        /**
         * Called after a successful parse with empty text, showNotice false and source
         * "new_workout".
         */
        fun createWorkout(text: String?, showNotice: Boolean, source: String?)
    }

    companion object {
        val TAG: String = WorkoutTextParserFragment::class.java.simpleName

        fun newInstance(): Fragment = WorkoutTextParserFragment()
    }

    /**
     * Assigned in onAttach, so it must not be used before the fragment is attached.
     */
    private lateinit var workoutTextParserFragmentInteractor: WorkoutTextParserInteractor

    private lateinit var binding: WorkoutTextParserBinding
    /**
     * Bound together with textCount in onCreateView, and read again by onConnected.
     */
    private lateinit var inputText: TextView

    private lateinit var textCount: TextView

    private val viewModel: WorkoutParseViewModel by activityViewModels()

    /**
     * Assigned only when the menu is inflated in onCreateMenu, so text and network callbacks can
     * fire before it exists; setCreateButtonState checks for that.
     */
    private lateinit var createMenuItem: MenuItem

    /**
     * Enabled from the start and registered with this fragment as lifecycle owner, so every back
     * press opens the close warning until a confirmation turns it off.
     */
    private val backPressedCallback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            showCloseWarning()
        }
    }

    private fun showCloseWarning() {
        // Confirming turns the back callback off before goBack so the callback stops intercepting
        // back navigation; cancelling only dismisses the dialog and leaves the text in place.
        createDefaultFormDialog(
            positiveTextId = StringResourceIds.editProfile_close_warning_neg_text,
            negativeTextId = StringResourceIds.generic_cancel,
            messageId = StringResourceIds.melnoVia_close_warning_message,
            titleId = StringResourceIds.melnoVia_close_warning_title,
            positiveListener = { _, _ ->
                backPressedCallback.isEnabled = false
                goBack()
            },
            negativeListener = { dialog, _ -> dialog.dismiss() }
        )
    }

    /**
     * Runs from onPrepareMenu, so the title, left-arrow icon and navigation listener are set again
     * each time the menu is prepared.
     */
    private fun setupToolbar() {
        workoutTextParserFragmentInteractor.setToolBarTitle(StringResourceIds.melnoVia_toolbar)
        workoutTextParserFragmentInteractor.setRefreshing(false)
        workoutTextParserFragmentInteractor.setSelectedTab(DrawableIds.ic_leftarrow)
        workoutTextParserFragmentInteractor.setToolbarNavigationListener { showCloseWarning() }
        workoutTextParserFragmentInteractor.hideProgress()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement the interactor fails fast here instead of later at the
        // first toolbar or create call.
        workoutTextParserFragmentInteractor = context as? WorkoutTextParserInteractor
            ?: throw RuntimeException("Activity does not implement WorkoutTextParserFragmentInteractor")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The provider is tied to the RESUMED state, so the create action appears only while this
        // fragment is resumed; menu.clear() drops any items already in the menu before this one is
        // inflated.
        requireActivity().addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menu.clear()
                menuInflater.inflate(MenuIds.workout_text_parser_menu, menu)
                tintMenuIcons(menu)
                menu.findItem(ViewIds.bttn_menuWorkoutTextParser_create).apply {
                    this@WorkoutTextParserFragment.createMenuItem = this
                    // Starts disabled and grey; only setCreateButtonState enables it, after text
                    // is entered and the network is available.
                    isEnabled = false
                    actionView?.let { actionView ->
                        actionView.findViewById<TextView>(ViewIds.bttn_menuItemWorkoutTextParser_create)?.setTextColor(
                            AppResources.getColorStateList(ColorIds.textDisabledCta)
                        )
                        // A custom action view takes the click itself, so it is forwarded to
                        // onMenuItemSelected to reach the same enabled check and submit path.
                        actionView.setOnClickListener { onMenuItemSelected(this@WorkoutTextParserFragment.createMenuItem) }
                    }
                }
            }

            override fun onPrepareMenu(menu: Menu) {
                super.onPrepareMenu(menu)
                setupToolbar()
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                return when (menuItem.itemId) {
                    ViewIds.bttn_menuWorkoutTextParser_create -> {
                        // A disabled create button still consumes the click
                        if (!createMenuItem.isEnabled) return true
                        submitWorkoutText()
                        true
                    }

                    else -> false
                }
            }

        }, this, Lifecycle.State.RESUMED)

        requireActivity().onBackPressedDispatcher.addCallback(this, backPressedCallback)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = WorkoutTextParserBinding.inflate(inflater, container, false)

        inputText = binding.inputMelnoViaDesc
        textCount = binding.textMelnoViaDescCount

        // Shows zero before any typing, since the watcher only runs on changes.
        textCount.text = AppResources.getFormattedString(StringResourceIds.melnoVia_textBox_count, 0)

        inputText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Both conditions are needed: typing while offline keeps the action disabled until
                // onConnected re-checks the text.
                setCreateButtonState(!s.isNullOrEmpty() && ApiClient.isNetworkAvailable())
                s?.let {
                    // At the limit the number is formatted as 5000 in the default locale and
                    // coloured red, then the count string is appended with an empty argument.
                    // Below it, for example length 1234, the locale-formatted 1234 fills the count
                    // string directly.
                    textCount.text = if (it.length >= 5000) {
                        SpannableStringBuilder()
                            .append(
                                SpannableString(NumberFormat.getNumberInstance(Locale.getDefault()).format(5000)).apply {
                                    setSpan(
                                        ForegroundColorSpan(AppResources.getColor(ColorIds.errorRed)),
                                        0,
                                        length,
                                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                                    )
                                })
                            .append(
                                AppResources.getFormattedString(
                                    StringResourceIds.melnoVia_textBox_count,
                                    ""
                                )
                            )
                    } else {
                        AppResources.getFormattedString(
                            StringResourceIds.melnoVia_textBox_count,
                            NumberFormat.getNumberInstance(Locale.getDefault()).format(it.length)
                        )
                    }
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        // The length filter caps input at 5000, so the red branch above is reached only when the
        // text is exactly at the limit.
        inputText.filters = arrayOf(InputFilter.LengthFilter(5000))

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Resets the window to ADJUST_PAN, undoing the ADJUST_RESIZE that requestInputFocus sets
        // while this view is shown.
        activity?.window?.let { window ->
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                window.setDecorFitsSystemWindows(true)
            }
        }
    }

    private fun submitWorkoutText() {
        // The loading message appears first; it is cleared by clearInteractorState when either
        // view-model observer receives the next value.
        showMessage(StringResourceIds.melnoVia_loading_dialog_message, true, true)
        binding.inputMelnoViaDesc.clearFocus()
        hideKeyboard(view)
        // The result does not come back here; it arrives through the observers registered in
        // onViewCreated.
        viewModel.loadWorkout(binding.inputMelnoViaDesc.text.toString())
    }

    /**
     * Hiding drops the keyboard; showing again restores focus and reopens the keyboard through
     * requestInputFocus.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        when {
            hidden -> {
                hideKeyboard(view)
            }

            else -> {
                requestInputFocus()
            }
        }
    }

    override fun onIndicatorHeightChanged(indicatorHeight: Int) {
        MarginUtils.setBottomMargin(binding.root, indicatorHeight)
    }

    private fun setCreateButtonState(shouldEnableButton: Boolean) {
        // Runs on the UI thread, so callers on any thread can use it. Nothing happens when the
        // fragment has no activity or the menu has not been inflated yet.
        activity?.runOnUiThread {
            if (!::createMenuItem.isInitialized) return@runOnUiThread
            createMenuItem.let { createItem ->
                createItem.isEnabled = shouldEnableButton
                createItem.actionView?.let { actionView ->
                    actionView.findViewById<TextView>(ViewIds.bttn_menuItemWorkoutTextParser_create)?.let {
                        // Chartreuse text marks the enabled state and the disabled colour the
                        // other, matching the grey set at inflation.
                        it.setTextColor(
                            if (shouldEnableButton) AppResources.getColorStateList(ColorIds.chartreuse500)
                            else AppResources.getColorStateList(ColorIds.textDisabledCta)
                        )
                    }
                }
            }
        }
    }

    override fun onConnected() {
        // Being connected, only the text decides whether the action is enabled again.
        setCreateButtonState(!inputText.text.isNullOrEmpty())
    }

    override fun onDisconnected() {
        // Losing the network disables the action whatever text is present.
        setCreateButtonState(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observed with the view lifecycle, so updates stop when the view is destroyed. A null or
        // empty list leaves the user on this screen; a non-empty one closes it without the warning
        // and hands over to the host's workout creation.
        viewModel.getDistinctWorkoutSetGroups().observe(viewLifecycleOwner){
            clearInteractorState()
            if (!it.isNullOrEmpty()){
                hideKeyboard(view)
                backPressedCallback.isEnabled = false
                goBack()
                workoutTextParserFragmentInteractor.createWorkout(
                    text = "",
                    showNotice = false,
                    source = "new_workout"
                )
            }
        }
        viewModel.getLoadingState().observe(viewLifecycleOwner){
            clearInteractorState()
            // The comparison with true treats a null isError result as no error. The network is
            // checked again at that moment, so an offline failure shows the internet dialog and
            // any other failure shows the parse-error dialog.
            if (it.isError() == true) showErrorDialog(!ApiClient.isNetworkAvailable())
        }
        // Focuses the input and opens the keyboard as soon as the view is ready, without waiting
        // for a tap.
        requestInputFocus()
    }

    private fun requestInputFocus() {
        activity?.window?.let { window ->
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                window.setDecorFitsSystemWindows(true)
            }
        }
        binding.inputMelnoViaDesc.apply {
            isFocusable = true
            isFocusableInTouchMode = true
            isSelected = true
            requestFocus()
            // The keyboard is shown 50 ms later through the view's message queue rather than right
            // after requestFocus.
            postDelayed({ showSoftKeyboard(this) }, 50)
        }
    }

    /**
     * Chooses the internet-error or parse-error dialog; both offer only an OK button.
     */
    private fun showErrorDialog(isInternetError: Boolean){
        if (isInternetError) showInfoDialog(
            titleText = StringResourceIds.melnoVia_internet_error_title,
            messageText = StringResourceIds.melnoVia_internet_error_message,
            positiveButtonText = StringResourceIds.generic_ok)
        else showInfoDialog(
            titleText = StringResourceIds.melnoVia_parse_error_title,
            messageText = StringResourceIds.melnoVia_parse_error_message,
            positiveButtonText = StringResourceIds.generic_ok)
    }
}
