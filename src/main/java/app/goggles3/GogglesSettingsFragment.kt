/*
 * Shows a settings screen with two tappable views and passes every user action up to the hosting
 * activity, which must implement GogglesSettingsInteractorListener. newInstance stores a flag in
 * the arguments, and onCreate reads it back; the flag decides how back presses are handled.
 * onAttach captures the host as the listener before onCreate and onCreateView, whose menu and
 * click handlers call it. While the fragment is resumed, a menu provider clears the options menu
 * and has the host set the toolbar title, back arrow and back navigation.
 */
package app.goggles3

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
import app.base.BaseFragment
import app.base.ProfileEditFragmentDefaults
import app.resources.DrawableIds
import app.resources.StringResourceIds
import app.ui.binding.ObmeNixSettingsBinding
import com.lorvitia.formandroid.view.dashboard.DashboardNavigator

class GogglesSettingsFragment : ProfileEditFragmentDefaults(), BaseFragment.BackPressListener {

    /**
     * Host callbacks: discard on a back press when opened from goggles settings, plus the primary
     * and secondary actions for the two views.
     */
    interface GogglesSettingsInteractorListener : DashboardNavigator {
        fun onDiscardRequested()
        fun onSecondaryActionRequested()
        fun onPrimaryActionRequested()
    }

    private var isFromGogglesSettings = false
    private lateinit var gogglesSettingsInteractor: GogglesSettingsInteractorListener
    private lateinit var binding: ObmeNixSettingsBinding

    companion object {

        private val TAG = GogglesSettingsFragment::class.java.simpleName

        fun newInstance(isFromGogglesSettings: Boolean) : Fragment {
            val bundle = Bundle()
            // The key must match the one read in onCreate; if they differed, the flag would always
            // read as false.
            bundle.putBoolean("isFromGogglesSettings", isFromGogglesSettings)
            val fragment = GogglesSettingsFragment()
            fragment.arguments = bundle
            return fragment
        }

    }

    private fun onFirstButtonClick(v: View) {
        notifyFirstOption()
    }

    private fun onSecondButtonClick(v: View) {
        notifySecondOption()
    }

    private fun notifyFirstOption() = gogglesSettingsInteractor.onPrimaryActionRequested()

    private fun notifySecondOption() = gogglesSettingsInteractor.onSecondaryActionRequested()

    override fun consumeBackPress(): Boolean {
        // Opened from the goggles settings: the host decides what happens next
        if (isFromGogglesSettings) {
            gogglesSettingsInteractor.onDiscardRequested()
            // Returns false after asking the host to discard, and returns true otherwise without
            // notifying the host.
            return false
        }
        return true
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throwing here when the host lacks the listener means the lateinit field is set before
        // any menu or click handler reads it.
        if (context !is GogglesSettingsInteractorListener)
            throw RuntimeException("Activity does not implement ObmeNixSettingsInteractorListener")
        gogglesSettingsInteractor = context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The provider is bound to this fragment's lifecycle at RESUMED. The toolbar set-up in
        // onPrepareMenu therefore applies only while the screen is resumed, and the provider is
        // removed when the fragment is destroyed.
        requireActivity().addMenuProvider(object : MenuProvider {
            override fun onPrepareMenu(menu: Menu) {
                super.onPrepareMenu(menu)
                gogglesSettingsInteractor.run {
                    hideKeyboard()
                    setToolBarTitle(StringResourceIds.toolbar_title_goggles_settings)
                    setSelectedTab(DrawableIds.ic_leftarrow)
                    setNavigationClickListener {
                        requireActivity().onBackPressedDispatcher.onBackPressed()
                    }
                }
            }

            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                // Clearing leaves this screen with no options items.
                menu.clear()
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                return false
            }
        }, this, Lifecycle.State.RESUMED )

        // Missing arguments give false, so back presses then return true without calling the host.
        isFromGogglesSettings = arguments?.getBoolean("isFromGogglesSettings") ?: false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = ObmeNixSettingsBinding.inflate(inflater, container, false)
        // obmeNixButton triggers the primary action and userGuideTitle the secondary one.
        binding.obmeNixButton.setOnClickListener { onFirstButtonClick(it) }
        binding.userGuideTitle.setOnClickListener { onSecondButtonClick(it) }
        return binding.root
    }

}
