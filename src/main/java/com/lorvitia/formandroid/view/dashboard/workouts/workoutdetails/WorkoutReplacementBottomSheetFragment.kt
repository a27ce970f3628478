/*
 * Shows a bottom sheet listing replacement workouts and reports the user's pick to the parent
 * fragment. The list travels as JSON in the fragment arguments, is rebuilt in onCreateDialog and
 * fed to WorkoutReplacementAdapter, which calls onWorkoutSelected as rows are picked. The replace
 * and cancel buttons forward to the ReplacementCallbacks found in onAttach, then dismiss the
 * dialog.
 */
package com.lorvitia.formandroid.view.dashboard.workouts.workoutdetails

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.ChangeBounds
import androidx.transition.Fade
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import app.resources.Styles
import app.ui.binding.WorkoutReplaceBottomSheetBinding
import com.lorvitia.formandroid.adapter.workouts.WorkoutReplacementAdapter
import com.lorvitia.formandroid.model.workouts.WorkoutReplacementItem
import com.lorvitia.formandroid.util.repository.network.JsonHelper
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.reflect.TypeToken

/** Use the [WorkoutReplacementBottomSheetFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class WorkoutReplacementBottomSheetFragment : BottomSheetDialogFragment(),
	WorkoutReplacementAdapter.ReplacementListener {
	companion object {
		val TAG = WorkoutReplacementBottomSheetFragment::class.java.simpleName

		/**
		 * Serializing to a string keeps the list in the arguments Bundle, so it is rebuilt from
		 * the same key when the fragment is recreated.
		 */
		fun newInstance(workoutList: List<WorkoutReplacementItem>): WorkoutReplacementBottomSheetFragment {
			val fragment = WorkoutReplacementBottomSheetFragment()
			val args = Bundle()
			args.putString("originalList", JsonHelper().serialize(workoutList))
			fragment.arguments = args
			return fragment
		}
	}

	interface ReplacementCallbacks {
		fun onReplacementSelected(newWorkoutId: String, indexToReplace: Int)
		fun onReplacementCancelled()
	}

	private lateinit var binding: WorkoutReplaceBottomSheetBinding
	private lateinit var workoutListRecyclerView: RecyclerView
	private var listener: ReplacementCallbacks? = null
	private var replacementAdapter: WorkoutReplacementAdapter? = null
	private var items: List<WorkoutReplacementItem> = listOf()
	private var originalId: String = ""
	private var selectedId: String = ""
	private var bottomSheetBehavior: BottomSheetBehavior<View>? = null

	/**
	 * beginDelayedTransition captures the current layout so the adapter's next layout change
	 * animates with bounds and fade over the short animation time.
	 */
	override fun onWorkoutSelected(workoutId: String) {
		val parent: ViewGroup = workoutListRecyclerView
		val transition = TransitionSet()
		transition.addTransition(ChangeBounds())
		transition.addTransition(Fade())
		transition.setDuration(resources.getInteger(android.R.integer.config_shortAnimTime).toLong())
		TransitionManager.beginDelayedTransition(parent, transition)
		selectedId = workoutId
	}

	private fun confirmSelection() {
		listener?.let {
			// The index is counted among viewType 2 rows only. Example: items "a" (type 1), "b"
			// and "c" (type 2) with "c" selected give index 1; if selectedId matches no type 2
			// row, such as the initial "a", indexOfFirst gives -1.
			val replacementItems = items.filter { item -> item.viewType == 2 }
			it.onReplacementSelected(selectedId,
				replacementItems.indexOfFirst { item -> item.id == selectedId }
			)
		}
		dialog?.dismiss()
	}

	private fun cancelSelection() {
		listener?.onReplacementCancelled()
		dialog?.dismiss()
	}

	override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
		val jsonWorkoutList: String = arguments?.getString("originalList") ?: ""
		val type = object : TypeToken<List<WorkoutReplacementItem>>() { }.type
		// A null result from deserializeOrNull falls back to an empty list.
		items = JsonHelper().deserializeOrNull<List<WorkoutReplacementItem>>(jsonWorkoutList, type!!) ?: listOf()
		items.firstOrNull { item -> item.viewType == 1 }?.id.let { originalId = it ?: "" }
		// The first item, whatever its viewType, is the initial selection; with no items
		// selectedId stays the empty string.
		selectedId = items.firstOrNull()?.id ?: ""

		val dialog: BottomSheetDialog = BottomSheetDialog(requireContext(),
			Styles.RoundedBottomSheetDialogTheme_LargeRadius)
		binding = WorkoutReplaceBottomSheetBinding.inflate(layoutInflater)
		val root = binding.root
		workoutListRecyclerView = binding.recyclerWorkoutReplace
		binding.replaceButton.setOnClickListener { confirmSelection() }
		binding.cancelButton.setOnClickListener { cancelSelection() }
		dialog.setContentView(root)
		// root.parent is the bottom-sheet container only after setContentView, so this lookup must
		// follow that call.
		BottomSheetBehavior.from(root.parent as View).let {
			it.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
				override fun onSlide(bottomSheet: View, f: Float) {
				}

				override fun onStateChanged(bottomSheet: View, i: Int) {
					// Each drag sets the state back to expanded, so dragging does not move the
					// sheet out of the expanded state.
					if (i == BottomSheetBehavior.STATE_DRAGGING) it.setState(BottomSheetBehavior.STATE_EXPANDED)
				}
			})
			bottomSheetBehavior = it
		}
		replacementAdapter = WorkoutReplacementAdapter(this, items)
		workoutListRecyclerView.layoutManager = LinearLayoutManager(workoutListRecyclerView.context)
		workoutListRecyclerView.adapter = replacementAdapter
		return dialog
	}

	override fun onAttach(context: Context) {
		super.onAttach(context)
		// Only a parent fragment implementing ReplacementCallbacks is used; any other host leaves
		// listener null and the buttons only dismiss.
		listener = parentFragment as? ReplacementCallbacks
	}

	override fun onStart() {
		super.onStart()
		// Opens fully expanded instead of at the default peek height; onCreateDialog has already
		// stored the behavior.
		bottomSheetBehavior?.setState(BottomSheetBehavior.STATE_EXPANDED)
	}
}
