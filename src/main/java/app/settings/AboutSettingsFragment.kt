/*
 * Shows the About settings screen: a version row, three legal rows that open a page through the
 * host activity, and a toolbar set up while the fragment is resumed. onAttach requires the host to
 * implement AboutSettingsFragmentInteractor. onCreateView binds the views into lateinit fields,
 * and onViewCreated fills them through setupViews. A tap on a legal row reaches onClick, which
 * turns the row id into a page key for openLegalPage.
 */
package app.settings

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import app.base.BaseFragment
import app.resources.DrawableIds
import app.resources.MenuIds
import app.resources.StringResourceIds
import app.resources.ViewIds
import app.ui.binding.AboutSettingsBinding
import com.lorvitia.formandroid.view.dashboard.DashboardNavigator

class AboutSettingsFragment: BaseFragment(), View.OnClickListener{

    companion object {
        private val TAG: String = AboutSettingsFragment::class.java.simpleName
        fun getTag(): String {
            return TAG
        }

        /**
         * Creates the fragment with an empty arguments Bundle, which nothing here reads.
         */
        fun newInstance(): Fragment {
            val fragment = AboutSettingsFragment()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }

    private lateinit var mVersionTitle: TextView
    private lateinit var mVersionNumber: TextView
    private lateinit var mPrivacyPolicyRoot: ConstraintLayout
    private lateinit var mTermsOfServiceRoot: ConstraintLayout
    private lateinit var mOpenSourceLicensesRoot: ConstraintLayout
    private lateinit var extraRoot: ConstraintLayout
    private lateinit var webApiGroup: Group

    /**
     * Set in onAttach; onClick and the menu callbacks read it, and they would throw if they ran
     * before attach.
     */
    private lateinit var aboutSettingsFragmentInteractor: AboutSettingsFragmentInteractor

    interface AboutSettingsFragmentInteractor: DashboardNavigator{

        fun openLegalPage(page: String)

    }

    private fun getVersionString(): String {
        return "3.8.4 (2854)"
    }

    /**
     * Needs the fields set in onCreateView. The first child of each legal row is cast to TextView,
     * so the cast throws if a row layout puts anything else first. All three rows use this
     * fragment as click listener, and the web API group is always hidden.
     */
    private fun setupViews() {
        mVersionTitle.setText(StringResourceIds.settings_version_title)
        mVersionNumber.setText(getVersionString())
        (mPrivacyPolicyRoot.getChildAt(0) as TextView).setText(StringResourceIds.legal_privacy_policy)
        (mTermsOfServiceRoot.getChildAt(0) as TextView).setText(StringResourceIds.legal_terms_and_conditions)
        (mOpenSourceLicensesRoot.getChildAt(0) as TextView).setText(StringResourceIds.legal_openSourceLicenses)
        mPrivacyPolicyRoot.setOnClickListener(this)
        mTermsOfServiceRoot.setOnClickListener(this)
        mOpenSourceLicensesRoot.setOnClickListener(this)
        webApiGroup.visibility = View.GONE
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fails at attach time when the host lacks the interface, instead of leaving the lateinit
        // field unset.
        if (context is AboutSettingsFragmentInteractor) {
            aboutSettingsFragmentInteractor = context
        } else {
            throw RuntimeException("Activity does not implement AboutSettingsFragmentInteractor")
        }
    }

    override fun onClick(v: View?) {
        // Maps the clicked row id to a page key. Any other view, or a null view, gives an empty
        // key and no navigation.
        val page = when (v?.id) {
            ViewIds.settings_about_privacyPolicy -> "privacy-policy"
            ViewIds.settings_about_termsOfService -> "terms-of-service"
            ViewIds.settings_about_openSourceLicenses -> "licenses"
            else -> ""
        }
        if(page.isNotEmpty()) {
            aboutSettingsFragmentInteractor.openLegalPage(page)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered with this fragment as owner at RESUMED, so the provider is added while the
        // fragment is resumed and removed when it drops below that state.
        requireActivity().addMenuProvider(object : MenuProvider {
            override fun onPrepareMenu(menu: Menu) {
                super.onPrepareMenu(menu)
                // Each time the menu is prepared, this sets the toolbar title, passes the
                // left-arrow drawable to setSelectedTab and makes the navigation button call
                // goBack.
                this@AboutSettingsFragment.aboutSettingsFragmentInteractor.setToolBarTitle(StringResourceIds.toolbar_title_about)
                this@AboutSettingsFragment.aboutSettingsFragmentInteractor.setSelectedTab(DrawableIds.ic_leftarrow)
                this@AboutSettingsFragment.aboutSettingsFragmentInteractor.setNavigationClickListener {
                    goBack()
                }
            }
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                // Clears the menu before inflating, so the profile items are not added on top of
                // earlier ones.
                menu.clear()
                menuInflater.inflate(MenuIds.dashboard_settings_profile_menu, menu)
                this@AboutSettingsFragment.tintMenuIcons(menu)
            }
            // Returns false, so no item is consumed here.
            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                return false
            }
        }, this, Lifecycle.State.RESUMED)
    }

    private lateinit var binding: AboutSettingsBinding
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container.
        binding = AboutSettingsBinding.inflate(inflater, container, false)
        mVersionTitle = binding.version.title
        mVersionNumber = binding.version.summary
        mPrivacyPolicyRoot = binding.privacyPolicy.root
        mTermsOfServiceRoot = binding.termsOfService.root
        mOpenSourceLicensesRoot = binding.openSourceLicenses.root
        extraRoot = binding.webEnvironment.root
        webApiGroup = binding.webApi
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }
}
