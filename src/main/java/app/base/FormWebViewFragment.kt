/*
 * Shows one legal page in a web view and drives the host activity's toolbar for it. The endpoint
 * string from the arguments picks the start URL, the toolbar title and the screen name. Licenses
 * load from a bundled asset and other endpoints load from a remote page. The host activity must
 * implement FormWebViewFragmentInteractor, which is checked in onAttach, because the menu provider
 * uses it to set the title, the back icon and the back click. The base class gets the web view in
 * configureWebView, from the binding inflated in onCreateView.
 */
package app.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import app.resources.DrawableIds
import app.resources.MenuIds
import app.resources.StringResourceIds
import app.ui.binding.FragmentGenericWebViewBinding

class FormWebViewFragment : BaseWebFragment() {
	
	private lateinit var formWebViewFragmentInteractor: FormWebViewFragmentInteractor
	private lateinit var binding: FragmentGenericWebViewBinding
	
	private var endpoint: String? = null
	private var canGoBack = false
	
	override fun isLoadingEnabled() = canGoBack
	
	override fun configureWebView() {
		setWebView(binding.webView)
	}
	
	override fun onAttach(context: Context) {
		super.onAttach(context)
		// Failing fast here lets the menu callbacks use the lateinit interactor without any check.
		if (context !is FormWebViewFragmentInteractor) {
			throw RuntimeException("Activity does not implement FormWebViewFragmentInteractor")
		}
		formWebViewFragmentInteractor = context
	}
	
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		val menuProvider = object : MenuProvider {
			
			
			override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
				// Clearing first drops items added by other providers, so only this menu is shown.
				menu.clear()
				menuInflater.inflate(MenuIds.dashboard_settings_profile_menu, menu)
				tintMenuIcons(menu)
			}
			
			override fun onPrepareMenu(menu: Menu) {
				// Toolbar title depends on which legal page is shown
				val title = when (endpoint) {
					"licenses" -> StringResourceIds.legal_openSourceLicenses
					"terms-of-service" -> StringResourceIds.legal_terms_and_conditions
					"privacy-policy" -> StringResourceIds.legal_privacy_policy
					else -> -1
				}
				// -1 marks an endpoint with no known title, and the toolbar title is then left
				// unchanged.
				if (title != -1) {
					formWebViewFragmentInteractor.setTitleRes(title, false)
				}
				formWebViewFragmentInteractor.setNavigationIcon(DrawableIds.ic_leftarrow)
				// The toolbar back arrow navigates back inside the web view, with the web-back
				// flag set first, rather than closing the screen directly.
				formWebViewFragmentInteractor.setNavigationClick {
					setIgnoreWebBack(true)
					goBack()
				}
				super.onPrepareMenu(menu)
			}
			
			override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
				return false
			}
			
		}
		// Tied to this fragment's lifecycle at RESUMED, so the menu and toolbar setup are present
		// only while the fragment is resumed.
		requireActivity().addMenuProvider(menuProvider, this, Lifecycle.State.RESUMED)
		
		
		endpoint = arguments?.getString("webViewEndpoint")
			
		// A null endpoint adds no path segment to the remote URL.
		val initialUrl = when (endpoint) {
			"licenses" -> "file:///android_asset/dependency-license.html"
			else -> "https://webpages.example/${endpoint.orEmpty()}"
		}
		
		// Unknown endpoints get a null screen name.
		val name = when (endpoint) {
			"licenses" -> "profile_me_settings_about_open_source_licenses"
			"terms-of-service" -> "profile_me_settings_about_terms_of_service"
			"privacy-policy" -> "profile_me_settings_about_privacy_policy"
			else -> null
			
		}
		
		setInitialUrl(initialUrl)
		setScreenName(name)
	}
	
	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		binding = FragmentGenericWebViewBinding.inflate(inflater, container, false)
		return binding.root
		
		
	}
	
	
	companion object {
		
		/**
		 * Used as the fragment tag when hosts add or look up this fragment.
		 */
		val TAG = FormWebViewFragment::class.java.simpleName

		fun getTag(): String = TAG
		
		fun newInstance(webViewEndpoint: String): Fragment {
			val fragment = FormWebViewFragment()
			// An empty endpoint leaves the fragment without arguments, so endpoint reads as null
			// in onCreate and the remote default page loads.
			if (webViewEndpoint.isNotEmpty()) {
				val args = Bundle()
				args.putString("webViewEndpoint", webViewEndpoint)
				fragment.arguments = args
			}
			return fragment
		}
	}
	
	interface FormWebViewFragmentInteractor {
		fun setNavigationIcon(icon: Int)
		fun setTitleRes(strId: Int, isClickable: Boolean)
		fun setNavigationClick(clickListener: (View) -> Unit)
		
	}
}
