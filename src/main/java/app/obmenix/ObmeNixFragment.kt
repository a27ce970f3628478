/*
 * Shows a screen with a message built from three string resources, a button that asks the host
 * activity to open the goggles store, and a support link opened as a URI. onAttach stores the host
 * as ObmeNixInteractor. The menu provider and the click listeners all call through that reference,
 * so they depend on attach having run. While the fragment is resumed, the provider inflates the
 * goggles menu and sets up the toolbar through the host on each prepare.
 */
package app.obmenix

import android.content.Context
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import app.base.ProfileEditFragmentDefaults
import app.resources.ColorIds
import app.resources.MenuIds
import app.resources.StringResourceIds
import app.resources.ViewIds
import app.ui.binding.FragmentDashboardObmeNixBinding
import com.lorvitia.formandroid.util.AppResources
import com.lorvitia.formandroid.view.dashboard.ToolbarHost

/**
 * Hosts this fragment; the hosting activity must implement ObmeNixInteractor or onAttach throws.
 */
class ObmeNixFragment : ProfileEditFragmentDefaults() {

	interface ObmeNixInteractor : ToolbarHost {

		fun openGogglesStore()

		fun setGogglesInfoVisible(visible: Boolean)
	}

	private lateinit var binding: FragmentDashboardObmeNixBinding

	/**
	 * Hides the content group and shows the progress bar. The isInitialized check turns calls made
	 * before onCreateView into no-ops.
	 */
	fun showContent() {
		if (::binding.isInitialized) {
			binding.groupObmeNix.makeInvisible()
			binding.progressBarObmeNix.showView()
		}
	}

	/**
	 * Set in onAttach; because it is lateinit, reading it earlier throws.
	 */
	lateinit var mObmeNixInteractor: ObmeNixInteractor

	override fun onAttach(context: Context) {
		super.onAttach(context)

		if (context !is ObmeNixInteractor) {
			throw RuntimeException("Activity does not implement ObmeNixFragmentInteractor")
		}
		mObmeNixInteractor = context
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		// Passing this fragment and RESUMED adds the provider when the fragment resumes and
		// removes it when the fragment leaves that state.
		requireActivity().addMenuProvider(
			object : MenuProvider {

				override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
					menu.clear()
					menuInflater.inflate(MenuIds.dashboard_no_goggles_menu, menu)
					menu.tintMenuIcons()
					val backMenuItem = menu.findItem(ViewIds.menu_goggles_info)
					val actionView = backMenuItem?.actionView
					// An item with an action view does not pass its clicks to onMenuItemSelected,
					// so the view forwards them itself. The listener is only set when the action
					// view exists, which means the item was found.
					actionView?.setOnClickListener {
						onMenuItemSelected(backMenuItem!!)
					}
				}

				override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
					// Returning false for any other item lets other menu handlers process it.
					if (menuItem.itemId == ViewIds.menu_goggles_info) {
						mObmeNixInteractor.setGogglesInfoVisible(false)
						return true
					}
					return false
				}

				override fun onPrepareMenu(menu: Menu) {
					super.onPrepareMenu(menu)

					mObmeNixInteractor.apply {
						setNavigationVisible(true)
						hideKeyboard()
						setToolBarTitle(StringResourceIds.toolbar_title_goggles)
						setRefreshing(false)
						navigateBack()
					}

				}
			}, this, Lifecycle.State.RESUMED
		)

	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		binding = FragmentDashboardObmeNixBinding.inflate(inflater, container, false)

		binding.apply {
			// Only the middle piece is styled. Its spans run from 0 to its own length and shift
			// when it is appended. For example, with a 10-character first part and a 5-character
			// middle, bold white covers 10 to 15. EXCLUSIVE_EXCLUSIVE stops the spans from growing
			// over text inserted at their edges.
			firstPair.descText.text =
				SpannableStringBuilder().append(AppResources.getString(StringResourceIds.text_no_goggles_text_begin_1))
					.append(
						SpannableString(AppResources.getString(StringResourceIds.text_no_goggles_text_begin_bold)).apply {
							setSpan(
								StyleSpan(Typeface.BOLD),
								0,
								length,
								Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
							)
							setSpan(
								ForegroundColorSpan(AppResources.getColor(ColorIds.whiteText)),
								0,
								length,
								Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
							)
						}
					)
					.append(AppResources.getString(StringResourceIds.text_no_goggles_text_begin_2))
			button.setOnClickListener { mObmeNixInteractor.openGogglesStore() }
			customerSupport.setOnClickListener {
				openUriWithCallback(
					Uri.parse("https://support.goggleshelp.example/hc/en-us/articles/360023077533")
				)
			}
		}

		return binding.root
	}

	companion object {

		private val logTag: String = ObmeNixFragment::class.java.simpleName

		val tag: String
			get() = logTag

		/** logTag, under the name the dashboard root reads. */
		val TAG: String
			get() = logTag

		fun newInstance(): Fragment {
			// The arguments are an empty Bundle, so the fragment reads no launch parameters.
			val arguments = Bundle()
			val fragment = ObmeNixFragment()
			fragment.arguments = arguments
			return fragment
		}
	}
}
