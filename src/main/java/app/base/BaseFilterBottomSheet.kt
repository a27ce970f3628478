/*
 * Base class for a full-height bottom sheet of filter options. It builds its own dialog, inflates
 * the shared layout, lets a subclass bind a FilterSectionAdapter to the options list, and relays
 * filter events to the parent fragment. Filter changes from the adapter go to the
 * FilterSheetListener and put the sheet into a loading state until onResultsUpdated hides the
 * progress bar. Subclasses supply the adapter, report whether any filters are active and reset
 * them. The binding is created in onCreateDialog, so everything that touches it, including
 * onCreateView, relies on that call having run first.
 */
package app.base

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.resources.DimenIds
import app.resources.Styles
import app.ui.binding.BaseFilterSheetBinding
import com.lorvitia.formandroid.adapter.workouts.FilterSectionAdapter
import com.lorvitia.formandroid.adapter.workouts.FilterSectionAdapter.OnFilterListener
import com.lorvitia.formandroid.util.AppResources
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

abstract class BaseFilterBottomSheet : BottomSheetDialogFragment(), OnFilterListener {
	/**
	 * Set in onAttach from the parent fragment. It stays null when the parent does not implement
	 * FilterSheetListener, and every forwarded event is then dropped without notice.
	 */
	private var listener: FilterSheetListener? = null
	lateinit var baseFilterSheetBinding: BaseFilterSheetBinding
	private var bottomSheetBehavior: BottomSheetBehavior<View>? = null
	
	
	override fun onFiltersChanged(
		filterType: String,
		filterOptionKey: List<String>,
		swumBefore: Boolean?,
		isBookmarked: Boolean?,
	) {
		// The option keys are passed on as a fresh mutable copy, so the listener never holds the
		// list the adapter passed in.
		listener?.onFiltersChanged(filterType, filterOptionKey.toMutableList(), swumBefore, isBookmarked)
		clearSearch()
		
	}
	
	override fun onFilterRemoved(filterType: String) {
		listener?.onFilterRemoved(filterType)
	}
	
	private fun onDismissClick(view: View) {
		dismissSheet()
	}
	
	
	private fun dismissSheet() {
		listener?.onDismissed()
		dismiss()
	}
	
	private fun onApplyClick(view: View) {
		applyFilters()
		
		
	}
	private fun onClearClick(view: View) {
		clearFilters()
	}
	abstract fun hasActiveFilters(): Boolean
	fun setButtonsVisible(isVisible: Boolean) {
		// INVISIBLE rather than GONE keeps the clear text's space in the layout, so nearby views
		// do not shift as filters come and go.
		baseFilterSheetBinding.clearText.visibility = if (isVisible) View.VISIBLE else View.INVISIBLE
		
	}
	
	// Shows the loading state while new results are fetched
	private fun clearSearch() {
		
		// The button text is emptied while the progress bar shows; onResultsUpdated hides the bar
		// again once a new count arrives.
		baseFilterSheetBinding.showButton.text=""
		baseFilterSheetBinding.progressBar.visibility = View.VISIBLE
	}
	
	override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
		
		val dialog = BottomSheetDialog(requireContext(), Styles.RoundedBottomSheetDialogTheme_LargeRadius_OffWhite)
		
		
		baseFilterSheetBinding = BaseFilterSheetBinding.inflate(layoutInflater)
		val view = baseFilterSheetBinding.root
		baseFilterSheetBinding.cancelText.setOnClickListener(this::onDismissClick)
		baseFilterSheetBinding.clearText.setOnClickListener(this::onApplyClick)
		baseFilterSheetBinding.showButton.setOnClickListener(this::onClearClick)
		
		dialog.setContentView(view)
		// BottomSheetBehavior lives on the dialog's container around the content, not on the
		// content view itself, hence the lookup through the parent.
		val parent = view.parent as View
		
		
		bottomSheetBehavior = BottomSheetBehavior.from(parent)
		// A peek height equal to the full screen height means even the collapsed state shows the
		// whole sheet.
		bottomSheetBehavior?.peekHeight = resources.displayMetrics.heightPixels
		bindFilterListener(this)
		
		
		val recyclerView = baseFilterSheetBinding.optionsRecycler
		recyclerView.setLayoutManager(LinearLayoutManager(recyclerView.context))
		recyclerView.setAdapter(adapter)
		val filters = hasActiveFilters()
		setButtonsVisible(filters)
		// With no arguments the first results update is skipped; a missing totalItems key reads as
		// 0.
		arguments?.let {
			val totalCount = it.getInt("totalItems")
			onResultsUpdated(totalCount, filters)
			
		}
		
		
		return dialog
		
		
	}
	
	
	open fun onResultsUpdated(totalResults: Int, hasActiveFilters: Boolean) {
		baseFilterSheetBinding.progressBar.visibility = View.GONE
		
	}
	
	
	open fun applyFilters() {
		// Re-enables the show button, lets the subclass reset its filters, notifies the listener,
		// then hides the clear text because no filter is active any more.
		baseFilterSheetBinding.showButton.isEnabled = true
		resetFilters()
		listener?.onApplyFilters()
		
		setButtonsVisible(false)
	}
	
	open fun clearFilters() {
		listener?.onClearFilters()
		dismiss()
	}
	
	abstract fun bindFilterListener(listener: OnFilterListener?)
	abstract fun resetFilters()

	override fun onAttach(context: Context) {
		super.onAttach(context)
		listener = parentFragment as? FilterSheetListener
	}
	
	override fun onCancel(dialog: DialogInterface) {
		super.onCancel(dialog)
		// A back press or an outside tap also reports onDismissed, the same as the cancel text.
		dismissSheet()
	}
	
	protected var adapter: FilterSectionAdapter? = null
	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?,
	): View? {
		// Content fills the screen height minus a medium margin
		val params = baseFilterSheetBinding.content.layoutParams
		// For example, a 2000 px screen with a 48 px medium margin gives content that is 1952 px
		// tall.
		val height =
			resources.displayMetrics.heightPixels - AppResources.getDimension(DimenIds.formLayoutMediumMargin)
				.toInt()
		params.height = height
		baseFilterSheetBinding.content.layoutParams = params
		return super.onCreateView(inflater, container, savedInstanceState)
	}
	
	override fun onStart() {
		super.onStart()
		// Expanding on every start makes the sheet open fully rather than at its peek height.
		bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
		
	}
	
	
	
	interface FilterSheetListener {
		fun onDismissed()
		fun onApplyFilters()
		fun onClearFilters()
		fun onFiltersChanged(
			filterType: String,
			filterOptionKey: List<String>,
			swumBefore: Boolean?,
			isBookmarked: Boolean?,
		)
		
		fun onFilterRemoved(filterType: String)

	}
	
	
}
