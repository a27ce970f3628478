/*
 * Shows and edits the goggle dashboards of one swim category, read from the fragment arguments, as
 * a reorderable list. The host activity must implement FragmentInteractor. It supplies the
 * toolbar, navigation, saving and a Boolean stream that dims or restores the add control. User
 * actions go to DashboardEditPresenter: add, rename, delete and reorder after a drag ends. The
 * presenter answers through updateDashboards and onAddResult. The `dashboards` field is the list
 * those callbacks read by position, and updateDashboards is where it gets replaced.
 */
package app.dashboard.edit

import io.reactivex.rxjava3.observers.DisposableObserver
import android.animation.LayoutTransition
import android.content.Context
import android.content.DialogInterface
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.base.BaseFragment
import app.base.Presenter
import app.adapter.DashboardListAdapter
import app.resources.ColorIds
import app.resources.DrawableIds
import app.resources.IntegerIds
import app.resources.LayoutIds
import app.resources.StringResourceIds
import app.resources.Styles
import app.resources.ViewIds
import app.ui.binding.GogglesDashboardEditBinding

import ui.UiHandler


import com.lorvitia.formandroid.model.device.dashboards.DeviceDashboardResponse
import com.lorvitia.formandroid.model.widget.FormVerticalOption
import com.lorvitia.formandroid.util.AppResources
import com.lorvitia.formandroid.util.DragSwipeCallback
import com.lorvitia.formandroid.util.SpanFormatter
import com.lorvitia.formandroid.util.SwimEnvironment
import com.lorvitia.formandroid.util.managers.UserPreferences
import com.lorvitia.formandroid.util.repository.network.ApiClient
import com.lorvitia.formandroid.widget.CoachMarkView

import com.google.android.material.bottomsheet.BottomSheetDialog

import dorvonex.DorvoNexInteractor
import com.lorvitia.formandroid.view.dashboard.DashboardNavigator

/**
 * Edits the goggle dashboards of one swim category: rename, delete, reorder and add.
 */
class DashboardEditFragment : BaseFragment(),
    DashboardEditView, DashboardListAdapter.DashboardListener, CoachMarkView.CoachMarkListener {

    companion object {
        val TAG = DashboardEditFragment::class.java.simpleName

        private val dashboardNameCharLimit = AppResources.getIntegerResource(IntegerIds.dashboard_name_character_limit)

        /**
         * Stores the category's `value` string under "swimCategory". onCreate reads it back under
         * the same key, so the two keys must match.
         */
        fun newInstance(swimCategory: SwimEnvironment): Fragment {
            val fragment = DashboardEditFragment()
            val bundle = Bundle().also {
                it.putString("swimCategory", swimCategory.value)
            }
            fragment.arguments = bundle
            return fragment
        }

    }

    /**
     * The host activity must implement this; onAttach throws otherwise. Besides the inherited
     * navigation and toolbar calls, the host streams readiness for adding and persists single
     * dashboards.
     */
    interface FragmentInteractor: DorvoNexInteractor, DashboardNavigator {
        fun subscribeDashboards(observer: DisposableObserver<Boolean>)
        fun saveDashboard(category: String, dashboard: DeviceDashboardResponse, isNew: Boolean)

        /** Leaving the editor, by back or by done, is the host's navigateBack. */
        fun onNavigateBack() = navigateBack()

        /**
         * Both exits end in the same navigateBack unless the host overrides one of them.
         */
        fun onDone() = navigateBack()
    }

    // LIFECYCLE
    private lateinit var dashboardEditFragmentInteractor: FragmentInteractor
    private lateinit var dashboardEditPresenter: DashboardEditPresenter

    // BINDING VIEW LOOKUP
    private lateinit var binding: GogglesDashboardEditBinding
    private lateinit var descriptionText: TextView
    private lateinit var dashboardTipGroup: Group
    private lateinit var nameListRecyclerView: RecyclerView
    private lateinit var addDashboardGroup: Group
    private lateinit var countText: TextView
    private lateinit var loadingViewGroup: Group
    private lateinit var dashboardEditLayout: ConstraintLayout
    private lateinit var addDashboardText: TextView
    private lateinit var addDashboardIcon: ImageView
    private lateinit var dismissButton: ImageView

    // CLASS VARIABLES
    private lateinit var dashboardListAdapter: DashboardListAdapter
    /**
     * Created in setupList and attached to the list; it stays null until then, so startDrag calls
     * before setup do nothing.
     */
    private var itemTouchHelper: ItemTouchHelper? = null
    /**
     * Kept so onDestroy can dismiss a sheet or dialog that is still showing.
     */
    private var renameSheet: BottomSheetDialog? = null
    private var optionsDialog: AlertDialog? = null
    /**
     * Checked for null in showCoachMarkIfNeeded so at most one coach mark is created per view.
     */
    private var nameListPopup: CoachMarkView? = null
    /**
     * Empty when the argument is missing. Any value other than the pool value gets no description
     * and no pool toolbar extras.
     */
    private var swimCategory: String = ""
    /**
     * Replaced by updateDashboards with the presenter's list. All position-based callbacks index
     * into whatever list is current.
     */
    private var dashboards: List<DeviceDashboardResponse> = arrayListOf()

    override fun getLifecycleHelper(): Presenter {
        return dashboardEditPresenter
    }

    /**
     * The context is cast to FragmentInteractor here, so every later interactor call relies on
     * attach having succeeded.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is FragmentInteractor) {
            dashboardEditFragmentInteractor = context
        } else {
            throw RuntimeException("Activity does not implement GogglesDashboardEditFragmentInteractor")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The provider is active only while the fragment is RESUMED. onPrepareMenu therefore
        // reapplies the back arrow, back handling and toolbar title each time the menu is
        // prepared.
        requireActivity().addMenuProvider(object: MenuProvider {

            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                // do nothing
            }

            override fun onPrepareMenu(menu: Menu) {
                super.onPrepareMenu(menu)
                dashboardEditFragmentInteractor.setSelectedTab(DrawableIds.ic_leftarrow)
                dashboardEditFragmentInteractor.setBackClickListener {
                    // Routes the toolbar arrow through the activity's back dispatcher, so it
                    // behaves like the system back press.
                    requireActivity().onBackPressedDispatcher.onBackPressed()
                }
                setupPoolSwimToolbar()
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                return false
            }

        }, this, Lifecycle.State.RESUMED)
        val bundle = arguments
        swimCategory = bundle?.getString("swimCategory") ?: ""
    }

    override fun onCreateView(inflater: LayoutInflater,container: ViewGroup?,savedInstanceState: Bundle?): View {
        // Caches the binding's views in fields and wires the dismiss-tip and add actions. The text
        // and the icon both trigger the same addDashboard.
        binding = GogglesDashboardEditBinding.inflate(inflater, container, false).apply {
            // Set up view lookup
            descriptionText = this.textDashboardEditDescription
            dashboardTipGroup = this.groupDashboardEditTip
            nameListRecyclerView = this.recyclerDashboardEdit
            addDashboardGroup = this.groupDashboardEditAdd
            countText = this.textDashboardEditCount
            loadingViewGroup = this.groupDashboardEditLoad
            dashboardEditLayout = this.layout
            addDashboardText = this.textDashboardEditAdd
            addDashboardIcon = this.imageDashboardEditAdd
            dismissButton = this.imageDashboardEditDismiss
            // Set up view listeners
            dismissButton.setOnClickListener {
                dismissTip()
            }
            addDashboardText.setOnClickListener {
                addDashboard()
            }
            addDashboardIcon.setOnClickListener {
                addDashboard()
            }
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only the pool category gets a description; its string markup is turned into bold spans.
        // Other categories get an empty text.
        descriptionText.text = if (swimCategory == SwimEnvironment.POOL.value) {
            SpanFormatter.applyMarkupSpans(
                getString(StringResourceIds.gogglesDashboardEdit_poolSwim_description)
            ) {
                listOf(StyleSpan(Typeface.BOLD))
            }
        } else {
            ""
        }
        // setupList must run before the load request. updateDashboards and updateCount use the
        // adapter, which is lateinit and created only there.
        setupList()
        setupLayoutAndTip()
        dashboardEditPresenter.loadDashboardsForCategory(swimCategory)
        // Each Boolean only changes the add control's opacity; completion and errors are ignored.
        dashboardEditFragmentInteractor.subscribeDashboards(object: DisposableObserver<Boolean>() {
            override fun onComplete() {

            }
            override fun onNext(value: Boolean) {
                updateAddEnabled(value)
            }
            override fun onError(e: Throwable) {

            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the host's refreshing state, which setupPoolSwimToolbar may have turned on for
        // pool swims.
        dashboardEditFragmentInteractor.setRefreshing(false)
        renameSheet?.dismiss()
        optionsDialog?.dismiss()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        nameListPopup?.dismiss()
    }

    override fun onNavigateBack() {
        dashboardEditFragmentInteractor.onNavigateBack()
    }

    override fun onDone() {
        dashboardEditFragmentInteractor.onDone()
    }

    override fun onDragEnded() {
        // Hands the presenter a copy of the current list in its current order once a drag
        // finishes.
        dashboardEditPresenter.reorderDashboards(dashboards.toMutableList())
    }

    override fun createPresenter() {
        dashboardEditPresenter = DashboardEditPresenterImpl(this)
    }

    override fun onViewHolderRecycled(viewHolder: RecyclerView.ViewHolder) {
        // Passes the holder straight to the ItemTouchHelper to start a drag. Nothing happens if
        // setupList has not run.
        itemTouchHelper?.startDrag(viewHolder)
    }

    override fun onNewFlagChanged(position: Int, isNew: Boolean) {
        // Persists the dashboard at that position with its new-flag through the host, keyed by the
        // fragment's category.
        dashboardEditFragmentInteractor.saveDashboard(swimCategory, dashboards[position], isNew)
    }

    override fun onDashboardClicked(position: Int) {
        val dashboardName = dashboards[position].name
        // A local variable is used so both button lambdas can dismiss the dialog assigned after
        // them. It is also copied to the field so onDestroy can dismiss it.
        var optionsDialog: AlertDialog? = null
        val renameJiggedName = buildBoldName(StringResourceIds.gogglesDashboardEdit_option_rename, dashboardName)
        val renameOption = FormVerticalOption(
            bttnListener = View.OnClickListener {
                optionsDialog?.dismiss()
                showRenameSheet(dashboardName, position)
            },
            bttnText = renameJiggedName
        )
        val deleteJiggedName = buildBoldName(StringResourceIds.gogglesDashboardEdit_option_delete, dashboardName)
        val deleteOption = FormVerticalOption(
            bttnListener = View.OnClickListener {
                optionsDialog?.dismiss()
                showDeleteConfirm(dashboardName, position)
            },
            bttnText = deleteJiggedName
        )
        // takeIf yields null when only one dashboard exists, and listOfNotNull drops it. The last
        // dashboard therefore offers rename only.
        val options = listOfNotNull(
            renameOption,
            deleteOption.takeIf { dashboards.size > 1 }
        )
        // Example: with two dashboards both options show; after a deletion leaves one, the next
        // click shows only rename.
        optionsDialog = createVerticalOptionsDialog(StringResourceIds.text_goggles_settings_more_options, options)
        this.optionsDialog = optionsDialog
    }

    /**
     * Advances the stored coach-mark id to the second mark. showCoachMarkIfNeeded shows a mark
     * only while one of the first-step ids is stored.
     */
    override fun onDismiss() {
        val userPrefs = UserPreferences.instance
        userPrefs.putInt(
            "displayDashboardCoachMarkId",
            StringResourceIds.gogglesDashboard_coachMark2
        )
    }

    override fun updateDashboards(
        updatedDashboardList: List<DeviceDashboardResponse>?,
        isAddingDashboard: Boolean
    ) {
        // A null list keeps the current one. The rename path uses this after mutating a name in
        // place, to refresh the adapter without a new list.
        clearInteractorState()
        // Update dashboard list
        if (updatedDashboardList != null) {
            dashboards = updatedDashboardList
        }
        dashboardListAdapter.updateDashboardList(dashboards)

        // Notify isNewFlagChanged of added dashboard
        if (isAddingDashboard) {
            // A newly added dashboard is last in the list, so its index is lastIndex; it is saved
            // through the host with the new-flag set.
            onNewFlagChanged(dashboards.lastIndex, true)
        }
        updateCount()
        // Hide loading view
        hideView(loadingViewGroup)
        showCoachMarkIfNeeded()
    }

    /**
     * When adding, the loading view hides and the pool toolbar title replaces the temporary "N.
     * Dashboard" title set in addDashboard.
     */
    override fun onAddResult(isAddingDashboard: Boolean) {
        if (isAddingDashboard) {
            hideView(loadingViewGroup)
            setupPoolSwimToolbar()
        }
        clearInteractorState()
        popBackStackIfNeeded(false)
    }

    private fun dismissTip() {
        hideView(dashboardTipGroup)
        // Persists the dismissal, so setupLayoutAndTip will not show the tip again.
        UserPreferences.getInstance().putBoolean("shouldShowDashboardTip", false)
    }

    private fun addDashboard() {
        // Adding is ignored while the adapter reports a reorder in progress, and also when the
        // network is down.
        if (dashboardListAdapter.isReordering) return

        if (!ApiClient.isNetworkAvailable()) {
            showInfoDialog(
                title = getString(StringResourceIds.err_title_oops),
                message = getString(StringResourceIds.err_no_internet_connection_available),
                positiveText = getString(StringResourceIds.generic_okay)
            )
            return
        }
        // Add dashboard into db and swim goggles
        dashboardEditPresenter.addDashboard(newIndex = dashboards.size, newName = "Dashboard")
        showView(loadingViewGroup)

        // Shows a provisional title numbered one past the current count; with 2 dashboards it
        // reads "3. Dashboard".
        dashboardEditFragmentInteractor.setToolBarTitle("${dashboards.size + 1}. Dashboard")
        dashboardEditFragmentInteractor.setRefreshing(false)
    }

    private fun setupList() {
        dashboardListAdapter = DashboardListAdapter(
            listener = this,
            dashboardList = dashboards
        )
        nameListRecyclerView.also {
            it.setHasFixedSize(true)
            it.layoutManager = LinearLayoutManager(getInitializedContext())
            it.adapter = dashboardListAdapter
            it.overScrollMode = View.OVER_SCROLL_NEVER
        }
        // DragSwipeCallback works on the adapter, and the helper is attached to this recycler;
        // onViewHolderRecycled starts drags through it.
        itemTouchHelper = ItemTouchHelper(DragSwipeCallback(dashboardListAdapter)).also {
            it.attachToRecyclerView(nameListRecyclerView)
        }
        // Called after the adapter is assigned, because updateCount notifies the adapter.
        updateCount()
    }

    private fun setupLayoutAndTip() {
        // With the DISAPPEARING transition off, views hidden later, such as the tip or loading
        // group, vanish at once instead of animating out.
        dashboardEditLayout.layoutTransition.disableTransitionType(LayoutTransition.DISAPPEARING)
        val userPrefs = UserPreferences.instance
        // A missing preference counts as true, so the tip shows until dismissTip stores false.
        if (userPrefs.getBoolean(
                "shouldShowDashboardTip",
                true
            )
        ) {
            showView(dashboardTipGroup)
        }
    }

    /**
     * Asks for confirmation, then deletes the dashboard if it is still in the list and the network is available.
     */
    private fun showDeleteConfirm(dashboardName: String, position: Int) {
        val title = getString(StringResourceIds.gogglesDashboardEdit_delete)
        // The message shows the one-based position and the name. Example: position 0 renders as
        // dashboard 1.
        val resString = AppResources.getFormattedString(StringResourceIds.gogglesDashboardEdit_deleteDescription, position + 1, dashboardName)
        val spString = SpannableString(resString)

        // The bold span's start is found in the raw template. It takes the index of the name
        // placeholder, subtracts the length of the first placeholder text, and adds the digit
        // count of `position`.
        val posIndex = AppResources.getString(StringResourceIds.gogglesDashboardEdit_deleteDescription).indexOf("%2\$s") - "%1\$s".length + position.toString().length
        spString.setSpan(StyleSpan(Typeface.BOLD),
            posIndex,
            posIndex + dashboardName.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        val okayString = getString(StringResourceIds.generic_delete)
        val cancelString = getString(StringResourceIds.generic_cancel)

        // Run on any dialog action
        val dialogSelectionListener: DialogInterface.OnClickListener = DialogInterface.OnClickListener { _ , which ->
            val removeDelete = {
                if (dashboards.size > position
                    && ApiClient.isNetworkAvailable()) {
                    dashboardEditPresenter.removeDashboard(
                        id = dashboards[position].id
                    )
                    showProgressDialog(StringResourceIds.gogglesDashboardEdit_deleting, true)
                } else {
                    onAddResult()
                }
            }
            removeDelete()
        }
        // Stored in the shared dialog field so onDestroy can dismiss it.
        optionsDialog = showConfirmationDialog(title, spString, okayString, cancelString, dialogSelectionListener, cancelable = true)
    }

    private fun showRenameSheet(currentName: String, position: Int) {
        val bottomSheetView = layoutInflater.inflate(LayoutIds.dialog_bottom_sheet_dashboard_rename, null)
        // Each call builds a new sheet and overwrites the field, so only the latest sheet is
        // reachable for dismissal.
        renameSheet = BottomSheetDialog(getInitializedContext(), Styles.EditableBottomSheetDialogTheme)
        val cancelImage = bottomSheetView.findViewById<ImageView>(ViewIds.image_dashboardRename_cancel)!!
        val saveText = bottomSheetView.findViewById<TextView>(ViewIds.text_dashboardRename_save)!!
        val clearNameImage = bottomSheetView.findViewById<ImageView>(ViewIds.image_dashboardRename_clearText)!!
        val nameErrorText = bottomSheetView.findViewById<TextView>(ViewIds.text_dashboardRename_nameError)!!
        val countText = bottomSheetView.findViewById<TextView>(ViewIds.text_dashboardRename_count)!!
        // Updated by the text watcher and read by the save click. The watcher decides whether
        // saving does anything.
        var isSaveEnabled = true
        val nameInput = bottomSheetView.findViewById<EditText>(ViewIds.input_dashboardRename_name)!!
        nameInput.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun afterTextChanged(s: Editable?) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val isError = s?.let {
                    // Allows only ASCII letters, digits and spaces. Example: "Lap Set 2" passes,
                    // while "Swim!" fails because of "!".
                    !Regex("^[a-zA-Z0-9 ]*\$")
                        .matches(s)
                } ?: false
                val currentSize = s?.length ?: 0
                if (isError) {
                    nameErrorText.visibility = View.VISIBLE
                    countText.visibility = View.INVISIBLE
                } else {
                    nameErrorText.visibility = View.INVISIBLE
                    countText.visibility = View.VISIBLE
                    // The counter is shown as length over limit and turns red once the length
                    // reaches the limit.
                    countText.text = "$currentSize/$dashboardNameCharLimit"
                    val colorId = if (currentSize < dashboardNameCharLimit) {
                            ColorIds.secondaryGrey3
                        } else {
                            ColorIds.errorRed
                    }
                    countText.setTextColor(AppResources.getColor(colorId))
                }
                // Saving needs a valid name of 1 up to the limit in length that is not all spaces.
                // Example: "   " passes the regex but is blank, so save stays disabled.
                isSaveEnabled = !(isError
                        || currentSize !in 1..dashboardNameCharLimit
                        || s.isNullOrBlank())
                saveText.setTextColor(
                    AppResources.getColor(
                if (isSaveEnabled) ColorIds.chartreuse500 else ColorIds.secondaryGrey4)
                )
            }
        })
        // The watcher is already attached, so setting the current name runs it once and fills the
        // counter and save color.
        nameInput.setText(currentName)
        nameInput.setSelection(currentName.length)
        clearNameImage.setOnClickListener {
            nameInput.text.clear()
        }
        cancelImage.setOnClickListener {
            renameSheet?.dismiss()
        }
        saveText.setOnClickListener {
            if (isSaveEnabled) {
                renameSheet?.dismiss()
                // The trimmed name is written into the list entry first. The UI refreshes from the
                // same list, and then the presenter gets a copy with the position.
                val newName = nameInput.text.toString().trim()
                dashboards[position].name = newName
                updateDashboards(null, false)
                dashboardEditPresenter.renameDashboard(
                    dashboards = dashboards.toMutableList(),
                    position = position,
                    newName = newName
                )
            }
        }
        renameSheet?.apply {
            setContentView(bottomSheetView)
            // Outside taps do not close the sheet; only cancel or a valid save dismisses it.
            setCanceledOnTouchOutside(false)
            setOnShowListener {
                nameInput.requestFocus()
                // Focus and keyboard wait for the show listener, so the sheet is on screen first.
                showSoftKeyboard(nameInput)
            }
            show()
        }
    }

    private fun setupPoolSwimToolbar() {
        // The title is set for every category; the refreshing state and toast apply only to pool
        // swims.
        dashboardEditFragmentInteractor.setToolBarTitle(StringResourceIds.gogglesDashboardEdit_poolSwim)
        if (swimCategory == SwimEnvironment.POOL.value) {
            dashboardEditFragmentInteractor.setRefreshing(true)
            dashboardEditFragmentInteractor.showToast((getString(StringResourceIds.gogglesDashboardEdit_toolbarDescription)))
        }
    }

    private fun buildBoldName(stringRes: Int, name: String) = SpannableString(AppResources.getFormattedString(stringRes, name)).apply {
        // The span starts where the first placeholder sits in the raw template. That matches the
        // name's offset in the formatted text when nothing before the placeholder changes length.
        val posIndex = AppResources.getString(stringRes).indexOf("%1\$s")
        setSpan(StyleSpan(Typeface.BOLD), posIndex, posIndex + name.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    private fun showCoachMarkIfNeeded() {
        val coachMarkId = UserPreferences.getInstance().getInt(
            "displayDashboardCoachMarkId",
            0
        )
        // Returns early unless the stored id is one of the two first-step coach marks. A missing
        // preference reads as 0.
        if (coachMarkId != StringResourceIds.gogglesDashboard_coachMark1_existingUser
            && coachMarkId != StringResourceIds.gogglesDashboard_coachMark1_newUser) return
        // Waits 500 ms, then posts to the recycler so the anchor is laid out before the mark is
        // placed against it.
        UiHandler().postDelayed({
            with(nameListRecyclerView) {
                post {
                    if (nameListPopup == null) {
                        nameListPopup = CoachMarkView.create(activity)
                            .anchorToView(nameListRecyclerView)
                            .setPlacement(0)
                            .setContentText(AppResources.getString(coachMarkId))
                            .setChevronMode(2)
                            .setListener(this@DashboardEditFragment)
                            .build()
                        nameListPopup?.show()
                    }
                }
            }
        }, 500)
    }

    private fun updateAddEnabled(isReady: Boolean) {
        // Only the opacity changes: 1 when ready, 0.4 otherwise. The click listeners stay attached
        // either way.
        val alpha = if (isReady) 1f else 0.4f
        addDashboardText.alpha = alpha
        addDashboardIcon.alpha = alpha
    }

    private fun updateCount() {
        // The add controls disappear only when exactly 5 dashboards exist and reappear for any
        // other count.
        addDashboardGroup.visibility = if (dashboards.size == 5) View.GONE else View.VISIBLE
        countText.text = getString(StringResourceIds.gogglesDashboardEdit_count, dashboards.size)
        // Rebinds every row, so each count refresh also redraws the whole list.
        dashboardListAdapter.notifyDataSetChanged()
    }

}
