/*
 * Base bottom sheet that lists filter or sort options in a two-column grid and reports the chosen
 * option key to its parent fragment. onCreateDialog reads the type and current key from the
 * arguments, then calls setupHeader and setupOptions. In setupOptions, subclasses must supply the
 * adapter through setOptionsAdapter before it is attached to the list. Taps update selectedItemKey
 * and rebuild the adapter's items through getFilterSortItems, and the apply button passes the type
 * and key to FilterSortCallback.
 */
package app.base

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.resources.Styles
import app.ui.binding.BaseSortSheetBinding
import com.lorvitia.formandroid.adapter.workouts.WorkoutFilterOptionAdapter
import com.lorvitia.formandroid.util.viewdatahelpers.FilterSortOptions.FilterSortItem
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

abstract class BaseSortBottomSheet :
    BottomSheetDialogFragment(),
    WorkoutFilterOptionAdapter.OptionClickListener {

    interface FilterSortCallback {
        fun onFilterSortSelected(filterSortType: String, selectedItemKey: String)
    }

    companion object {
        private val TAG = BaseSortBottomSheet::class.java.simpleName
    }

    /**
     * Taken only from the parent fragment in onAttach. It is null when the parent does not
     * implement FilterSortCallback, and then applySelection reports nothing.
     */
    private var parentListener: FilterSortCallback? = null
    /**
     * Assigned in onCreateDialog before setupHeader runs; reading these views earlier throws.
     */
    lateinit var titleText: TextView
    lateinit var descriptionText: TextView
    private lateinit var filterSortRecyclerView: RecyclerView
    protected var adapter: WorkoutFilterOptionAdapter? = null
    private var filterSortType: String = ""
    private var selectedItemKey: String = ""

    open fun applySelection() {
        parentListener?.onFilterSortSelected(filterSortType, selectedItemKey)
    }

    protected fun setOptionsAdapter(optionsAdapter: WorkoutFilterOptionAdapter) {
        adapter = optionsAdapter
    }

    protected fun getFilterSortType(): String = filterSortType

    protected fun getSelectedItemKey(): String = selectedItemKey

    abstract fun setupHeader(filterSortType: String)
    abstract fun setupOptions(filterSortType: String, selectedFilterSortItemKey: String)

    abstract fun getFilterSortItems(
        filterSortType: String,
        selectedItemKey: String?
    ): List<FilterSortItem>

    override fun onOptionClick(filterSortItem: FilterSortItem) {
        // If sort and selected, cannot be deselected; it must be something else
        if (filterSortItem.isSelected && filterSortType == "sort") {
            return
        }

        // If selected, set to empty, else this is now selected item
        selectedItemKey = if (filterSortItem.isSelected) {
            ""
        } else {
            filterSortItem.key
        }

        adapter?.let {
            // Items are rebuilt from the adapter's own filterSortType with the new key, and the
            // whole grid is redrawn.
            it.updateItems(
                items = getFilterSortItems(
                    filterSortType = it.filterSortType,
                    selectedItemKey = selectedItemKey
                )
            )

            it.notifyDataSetChanged()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(
            requireContext(),
            Styles.RoundedBottomSheetDialogTheme_LargeRadius
        )

        val binding = BaseSortSheetBinding.inflate(LayoutInflater.from(context))
        titleText = binding.textBaseSortSheetTitle
        descriptionText = binding.textBaseSortSheetDescription
        filterSortRecyclerView = binding.recyclerBaseSortSheetOptions

        binding.apply.setOnClickListener {
            applySelection()
        }

        dialog.setContentView(binding.getRoot())

        // Missing arguments fall back to empty strings, in which case the sort rule in
        // onOptionClick does not apply.
        filterSortType = arguments?.getString("filterSortType") ?: ""
        selectedItemKey = arguments?.getString("selectedItemKey") ?: ""

        setupHeader(filterSortType)
        setupOptions(filterSortType, selectedItemKey)

        filterSortRecyclerView.layoutManager = GridLayoutManager(
            filterSortRecyclerView.context,
            2
        )

        filterSortRecyclerView.adapter = adapter
        return dialog
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        parentListener = parentFragment as? FilterSortCallback
    }
}
