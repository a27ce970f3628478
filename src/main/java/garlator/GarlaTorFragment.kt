/*
 * Lets the user reorder the table's column entries by dragging, then saves the resulting key list.
 * A ColumnConfigAdapter in a RecyclerView reports each change through onColumnsChanged, which
 * rebuilds the list of visible keys and compares it with the list stored in UserPreferences. The
 * save menu item is shown only while the two differ; it hands the keys to the presenter, and the
 * presenter calls back onSaveComplete. The presenter is assigned only in onDismissed, so that call
 * must come before getLifecycleHelper or a save, or the lateinit access throws.
 */
package garlator

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.animation.ValueAnimator
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import activitydetails.ColumnConfigAdapter
import app.base.BaseFragment
import app.base.CarouselActionListener
import app.base.Presenter
import app.base.ProfileEditFragmentDefaults
import app.resources.DimenIds
import app.resources.DrawableIds
import app.resources.MenuIds
import app.resources.StringResourceIds
import app.resources.ViewIds
import app.ui.binding.GenericRecyclerViewBinding
import com.lorvitia.formandroid.util.AppResources
import com.lorvitia.formandroid.util.DragSwipeCallback
import com.lorvitia.formandroid.util.IntPairListener
import com.lorvitia.formandroid.util.managers.UserPreferences
import com.lorvitia.formandroid.util.viewdatahelpers.SwimTableHelper
import com.lorvitia.formandroid.view.dashboard.DashboardNavigator

class GarlaTorFragment : ProfileEditFragmentDefaults(), BaseFragment.BackPressListener, ColumnConfigAdapter.ColumnConfigListener, CarouselActionListener, GarlaTorView {
    companion object {
        val TAG = GarlaTorFragment::class.java.simpleName

        /**
         * The lookup name travels in the arguments bundle under "metricLookupName"; onCreate reads
         * it back and uses an empty string if it is absent.
         */
        fun newInstance(metricLookupName: String): Fragment {
            val fragment = GarlaTorFragment()
            val args = Bundle()
            args.putString("metricLookupName", metricLookupName)
            fragment.arguments = args
            return fragment
        }
    }

    interface Interactor : DashboardNavigator
    private lateinit var garlaTorFragmentInteractor: Interactor
    private lateinit var garlaTorPresenter: GarlaTorPresenterApi

    private lateinit var binding: GenericRecyclerViewBinding
    private lateinit var configRecyclerView: RecyclerView
    private lateinit var configAdapter: ColumnConfigAdapter
    private var itemTouchHelper: ItemTouchHelper? = null
    private var saveMenuItem: MenuItem? = null
    /**
     * True while the current visible keys differ from savedConfig; it controls the save item's
     * visibility and whether a back press is intercepted.
     */
    var hasUnsavedChanges = false

    private val defaultConfig = SwimTableHelper.MetricLabels.defaultConfig()
    /**
     * Read once when the fragment is constructed and not re-read after a save, so comparisons
     * always use the list stored at that moment.
     */
    private val savedConfig = UserPreferences.getInstance().swimDetailsColumnConfig
    private var currentConfig = savedConfig

    private var metricLookupName: String = ""

    /**
     * Only ColumnItemHolder rows with movable set return movement flags; every other row gets 0,
     * so ItemTouchHelper never picks it up.
     */
    class ConfigItemTouchCallback(
        adapter: IntPairListener
    ) : DragSwipeCallback(adapter) {
        override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
            return if (viewHolder is ColumnConfigAdapter.ColumnItemHolder && viewHolder.movable) {
                super.getMovementFlags(recyclerView, viewHolder)
            } else {
                0
            }
        }

        override fun onMove(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder,
            target: RecyclerView.ViewHolder
        ): Boolean {
            // A row may only swap with a row of the same view type, so dragged columns cannot
            // cross into rows of another kind.
            if (viewHolder.itemViewType != target.itemViewType) return false
            return super.onMove(recyclerView, viewHolder, target)
        }
    }

    /**
     * Attaching to a host that does not implement Interactor fails at once with a RuntimeException
     * rather than later at the first toolbar call.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is Interactor) {
            garlaTorFragmentInteractor = context
        } else {
            throw RuntimeException("$context must implement GarlaTorFragmentInteractor")
        }
    }

    override fun getLifecycleHelper(): Presenter {
        return garlaTorPresenter
    }

    override fun onDismissed() {
        garlaTorPresenter = GarlaTorPresenter(this)
    }

    override fun onResetColumns() {
        // Unsaved changes are measured against what is stored, not what was shown: if the stored
        // list already equals the defaults, a reset leaves nothing to save.
        hasUnsavedChanges = savedConfig != defaultConfig
        currentConfig = defaultConfig
        configAdapter.reloadColumns()
        refreshSaveMenuItem()
    }

    override fun canReset(): Boolean {
        return currentConfig != defaultConfig
    }

    override fun onSaveComplete() {
        goBack()
    }

    override fun onColumnsChanged() {
        // Example: the stored list is [a, b] and the user drags b above a, giving [b, a]; that
        // differs, so the save item appears, and dragging back to [a, b] hides it again.
        val currentColumns = collectVisibleMetricKeys(configAdapter.getColumnItems())
        hasUnsavedChanges = savedConfig != currentColumns
        currentConfig = currentColumns
        refreshSaveMenuItem()
        // Moving is locked again 200 ms after each change.
        configRecyclerView.postDelayed({ configAdapter.setMoveLocked(true) }, 200)
    }

    /**
     * Returning true lets the back press proceed; returning false keeps the user here while the
     * discard dialog is open.
     */
    override fun consumeBackPress(): Boolean {
        if (hasUnsavedChanges) {
            createDefaultFormDialog(
                StringResourceIds.editProfile_unsaved_changes_warning_title,
                StringResourceIds.editProfile_unsaved_changes_warning_message,
                StringResourceIds.swimDetails_columnConfig_discard,
                StringResourceIds.generic_cancel,
                { _, _ ->
                    hasUnsavedChanges = false
                    goBack()
                },
                { dialog, _ -> dialog.dismiss() },
                true)
            return false
        }

        return true
    }

    override fun onViewHolderRecycled(viewHolder: RecyclerView.ViewHolder) {
        // itemTouchHelper is null until onViewCreated, so this call does nothing before then.
        itemTouchHelper?.startDrag(viewHolder)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The provider is tied to this fragment at RESUMED, so the menu is added only while the
        // fragment is resumed and is removed when it leaves that state.
        requireActivity().addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menu.clear()
                menuInflater.inflate(MenuIds.dashboard_edit_columns_menu, menu)
                val item = menu.findItem(ViewIds.bttn_menuEditColumns_save)
                // The save item starts hidden; the reference is kept so refreshSaveMenuItem can
                // toggle it later.
                item.isVisible = false
                saveMenuItem = item
                tintMenuIcons(menu)
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                return when (menuItem.itemId) {
                    ViewIds.bttn_menuEditColumns_save -> {
                        saveConfig()
                        true
                    }
                    else -> false
                }
            }

            override fun onPrepareMenu(menu: Menu) {
                super.onPrepareMenu(menu)
                garlaTorFragmentInteractor.setToolBarTitle(StringResourceIds.swimDetails_toolbarTitle_editColumns)
                garlaTorFragmentInteractor.setRefreshing(false)
                garlaTorFragmentInteractor.setSelectedTab(DrawableIds.ic_x)
                // The navigation button runs the same goBack as saving does, so it bypasses the
                // unsaved-changes dialog.
                garlaTorFragmentInteractor.setNavigationClickListener { goBack()}
                garlaTorFragmentInteractor.dismissDialog()
            }

        }, this, Lifecycle.State.RESUMED)

        metricLookupName = arguments?.getString("metricLookupName") ?: ""
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        binding = GenericRecyclerViewBinding.inflate(inflater, container, false)
        configRecyclerView = binding.recyclerView
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val columns = SwimTableHelper.MetricLabels.configItems(metricLookupName)
        // The items are copied into a mutable list so the adapter can reorder them in place.
        configAdapter = ColumnConfigAdapter(columns.toMutableList(), metricLookupName, this)

        configRecyclerView.layoutManager = LinearLayoutManager(getInitializedContext())
        configRecyclerView.adapter = configAdapter
        configRecyclerView.overScrollMode = View.OVER_SCROLL_NEVER
        // With clipToPadding off, rows scroll through the top and bottom padding instead of being
        // cut at its edge.
        configRecyclerView.clipToPadding = false
        configRecyclerView.setPadding(0,
            AppResources.getDimension(DimenIds.formLayoutLargeMargin).toInt(),
            0, AppResources.getDimension(DimenIds.formLayoutMediumTripleMargin).toInt())

        val callback = ConfigItemTouchCallback(configAdapter)
        itemTouchHelper = ItemTouchHelper(callback)
        itemTouchHelper?.attachToRecyclerView(configRecyclerView)
    }


    private fun refreshSaveMenuItem() {
        saveMenuItem?.isVisible = hasUnsavedChanges
        // Rebinds the adapter's last row so it can reflect the new state.
        configAdapter.notifyItemChanged(configAdapter.itemCount - 1)
    }

    private fun saveConfig() {
        // The list is built from the adapter's current order, so the order the user arranged is
        // the order that gets saved.
        val metricKeys = collectVisibleMetricKeys(configAdapter.getColumnItems())
        val keysToSave = SwimTableHelper.MetricLabels.withLookupName(metricKeys, metricLookupName)
        garlaTorPresenter.saveConfig(keysToSave)
        // Cleared before the save result arrives, so a back press during the save is not
        // intercepted.
        hasUnsavedChanges = false
    }

    /**
     * Returns the metric keys of the items that are neither excluded nor locked.
     */
    private fun collectVisibleMetricKeys(columnItems: List<SwimTableHelper.ColumnConfigItem>): List<String> {
        // Adapter order is kept; for example, a, b (excluded), c (locked), d gives [a, d].
        return columnItems.mapNotNull { item ->
            if (item.isExcluded || item.isLocked) null else item.key
        }
    }

    override fun onIndicatorHeightChanged(indicatorHeight: Int) {
        // Animates the list's bottom margin: to hide the indicator (height 0) it runs from the
        // offlineIndicatorHeight dimension down to 0, otherwise from 0 up to the new height, over
        // the platform's short animation time.
        postToInteractor {
                val animator = if (indicatorHeight == 0) {
                    ValueAnimator.ofInt(AppResources.getDimension(DimenIds.offlineIndicatorHeight).toInt(), 0)
                } else {
                    ValueAnimator.ofInt(0, indicatorHeight)
                }
            animator.duration = AppResources.getIntegerResource(android.R.integer.config_shortAnimTime).toLong()
            animator.addUpdateListener { valueAnimator ->
                val params = configRecyclerView.layoutParams as ViewGroup.MarginLayoutParams
                params.bottomMargin = valueAnimator.animatedValue as Int
                // The params are assigned back on every frame so the view lays out again with the
                // new margin.
                configRecyclerView.layoutParams = params
            }

            animator.start()
            }
    }
}
