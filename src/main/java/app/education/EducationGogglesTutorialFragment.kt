/*
 * Shows a tutorial screen for one skill metric. The metric name is stored in the fragment
 * arguments by newInstance and read back in onCreateView. onViewCreated then uses it to fill the
 * subtitle and to pick the tiles shown in a vertical RecyclerView. The host activity must
 * implement the nested interactor interface: onAttach enforces this, and onCreateView uses it to
 * hide navigation. openVideoUri hands a video URI to an external player, and the dismiss button
 * leads to goBack.
 */
package app.education

import android.content.Context
import android.content.Intent
import android.content.Intent.ACTION_VIEW
import android.content.Intent.FLAG_GRANT_READ_URI_PERMISSION
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore.EXTRA_FINISH_ON_COMPLETION
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.view.MenuProvider
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter2.SectionListAdapter
import app.base.CarouselCallbacks
import app.base.ProfileEditFragmentDefaults
import app.pager.SectionAdapter
import app.resources.DimenIds
import app.resources.StringResourceIds
import app.ui.binding.EducationGogglesTutorialBinding
import com.lorvitia.formandroid.util.AppResources
import com.lorvitia.formandroid.util.viewdatahelpers.SkillEducationContent
import com.lorvitia.formandroid.view.dashboard.DashboardNavigator

class EducationGogglesTutorialFragment : ProfileEditFragmentDefaults(), SectionAdapter.SectionListener, CarouselCallbacks {

	interface EducationGogglesTutorialFragmentInteractor : DashboardNavigator

	/**
	 * Assigned in onAttach; it is lateinit, so any use before attach throws.
	 */
	private lateinit var gogglesTutorialFragmentInteractor: EducationGogglesTutorialFragmentInteractor

	private lateinit var binding: EducationGogglesTutorialBinding

	private var adapter: SectionListAdapter? = null
	/**
	 * Stays empty when the argument is missing, and that empty name is then used for both the
	 * subtitle and the tile lookup.
	 */
	private var skillMetricName = ""

	override fun onAttach(context: Context) {
		super.onAttach(context)

		// Failing at attach time means later calls such as setNavigationVisible never hit an
		// uninitialised interactor.
		if (context !is EducationGogglesTutorialFragmentInteractor)
			throw RuntimeException("Activity does not implement EducationGogglesTutorialFragmentInteractor")

		gogglesTutorialFragmentInteractor = context
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// The provider is bound to this fragment's lifecycle and is active only while RESUMED; it
		// adds no items and handles no selections.
		requireActivity().addMenuProvider(
			EducationMenuProvider(),
			this,
			Lifecycle.State.RESUMED
		)
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		// Inflate the layout for this fragment
		binding = EducationGogglesTutorialBinding.inflate(inflater, container, false)

		arguments?.apply {
			// Uses the same key that newInstance writes; a missing value falls back to an empty
			// name.
			skillMetricName = getString("skillMetricName") ?: ""
		}

		// Navigation is hidden here, and nothing in this fragment makes it visible again.
		gogglesTutorialFragmentInteractor.setNavigationVisible(false)

		return binding.root
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		applyStatusBarPadding()

		binding.subTitle.text = AppResources.getFormattedString(
			StringResourceIds.solteNex_educationContent_googlesTutorialTitle,
			skillMetricName
		)

		// The dismiss button goes through handleBackClick to goBack.
		binding.dismiss.setOnClickListener(::handleBackClick)

		//Load up data
		val list = SkillEducationContent.tilesFor(skillMetricName)

		// The adapter receives this fragment as its listener, so tile events come back to this
		// fragment's callbacks.
		adapter = SectionListAdapter(list, this@EducationGogglesTutorialFragment)
		binding.content.also { recyclerView: RecyclerView ->
			recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
			recyclerView.adapter = adapter
		}
	}

	private fun applyStatusBarPadding() {
		// Sizes the status bar spacer by passing the app bar height dimension and statusBarHeight
		// to setViewHeightWithStatusBar.
		val statusBarView = binding.viewStatusBar

		statusBarView.setViewHeightWithStatusBar(
			resources.getDimension(DimenIds.formAppBarHeight),
			statusBarHeight
		)
	}

	private fun handleBackClick(view: View) {
		goBack()
	}

	override fun openVideoUri(videoUri: Uri?) {
		// A null URI does nothing, with no error shown.
		if(videoUri == null) return

		val intent = Intent(ACTION_VIEW)
		// Assigning flags replaces any existing ones, so the intent carries only the read grant
		// for the content URI.
		intent.flags = FLAG_GRANT_READ_URI_PERMISSION
		// Passing false asks the player to stay open when playback ends.
		intent.putExtra(EXTRA_FINISH_ON_COMPLETION, false)

		// Data and type are set in one call because setData and setType each clear the other.
		intent.setDataAndType(videoUri, "video/*")
		// startActivity throws when no app can handle the intent; catching it shows an error
		// instead of crashing.
		try {
			startActivity(intent)
		} catch (exception: Exception) {
			showError(exception)
		}
	}

	private class EducationMenuProvider : MenuProvider {
		override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
		}

		override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
			return false
		}
	}

	companion object {
		val TAG = EducationGogglesTutorialFragment::class.java.simpleName

		/**
		 * Writes the name under the key that onCreateView reads back.
		 */
		fun newInstance(skillMetricName: String): EducationGogglesTutorialFragment {
			val fragment = EducationGogglesTutorialFragment()
			val args = Bundle()
			args.putString("skillMetricName", skillMetricName)
			fragment.arguments = args
			return fragment
		}

	}

}
