package app.deleteaccount

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.core.view.MenuProvider
import androidx.lifecycle.Lifecycle
import app.base.Presenter
import app.base.ProfileEditFragmentDefaults
import com.lorvitia.formandroid.util.AppResources
import com.lorvitia.formandroid.util.managers.AppLogger
import com.lorvitia.formandroid.view.dashboard.DashboardNavigator
import com.lorvitia.formandroid.widget.DeselectableRadioButton
import com.lorvitia.formandroid.widget.button.FormButtonPrimary
import app.ui.binding.DeleteAccountBinding
import app.resources.DrawableIds
import app.resources.StringResourceIds

/**
 * This class represents the person's delete account view
 *
 */
class DeleteAccountFragment : ProfileEditFragmentDefaults(), DeleteAccountView {
    /**
     * Reference to the fragment's presenter
     */
    lateinit var deleteAccountPresenter: DeleteAccountPresenter

    /**
     * Reference to the fragment's listener
     */
    lateinit var deleteAccountFragmentInteractor: DeleteAccountFragmentInteractor

    /**
     * Binding
     */
    private lateinit var binding: DeleteAccountBinding

    private lateinit var requestContentGroup: Group
    private lateinit var deleteAccountRequestOptionTitle: TextView
    private lateinit var deleteAccountRequestOptionDesc: TextView
    private lateinit var successContentGroup: Group
    private lateinit var agreeRadioButton: DeselectableRadioButton
    private lateinit var deleteAccountButton: FormButtonPrimary
    private lateinit var progressBar: ProgressBar
    private var accountDeleted = false

    /**
     * Calls the presenter's request method
     */
    private fun submitDeleteRequest() {
        // The loader is shown before the request so the button label is cleared while it runs.
        showLoading()
        deleteAccountPresenter.requestDeleteAccount()
    }

    /**
     * This method changes the agreement condition
     */
    private fun toggleAgreement() {
        // Setting isChecked also fires the checked-change listener set in onViewCreated, which
        // applies the same enabled state as the next line.
        agreeRadioButton.isChecked = !agreeRadioButton.isChecked
        deleteAccountButton.setEnabled(agreeRadioButton.isChecked)
    }

    /**
     * This method configures and shows the fragment's toolbar
     */
    private fun setupToolbar() {
        deleteAccountFragmentInteractor.setToolBarTitle(StringResourceIds.settings_delete_account)
        deleteAccountFragmentInteractor.setSelectedTab(DrawableIds.ic_leftarrow)
        deleteAccountFragmentInteractor.setOnNavigationClickListener {
            // Log the event
            AppLogger.logVerbose(TAG, "Back to PrivacySettingsFragment")

            // Destroy the fragment
            goBack()
        }
    }

    /**
     * This method is called when the delete request starts
     */
    private fun showLoading() {
        progressBar.setVisibility(View.VISIBLE)
        // The label is emptied while the progress bar is visible; hideLoading puts it back.
        deleteAccountButton.setText("")
    }

    /**
     * This method is called when the delete request ends
     */
    private fun hideLoading() {
        progressBar.setVisibility(View.GONE)
        deleteAccountButton.setText(AppResources.getString(StringResourceIds.deleteAccount_button))
    }

    override fun onDismissed() {
        super.onDismissed()
        // deleteAccountPresenter is lateinit and this is its only assignment in this class;
        // calling submitDeleteRequest or getLifecycleHelper before this runs throws
        // UninitializedPropertyAccessException.
        deleteAccountPresenter = DeleteAccountPresenter(this)
    }

    override fun getLifecycleHelper(): Presenter? {
        return deleteAccountPresenter
    }

    override fun showDeleteError(isDuplicatedRequest: Boolean) {
        hideLoading()
        // A duplicate request keeps the user on this screen with an alert; every other error
        // ends the loading through popBackStackIfNeeded.
        if (isDuplicatedRequest) {
            showAlert(
                StringResourceIds.deleteAccount_genericError_title,
                StringResourceIds.deleteAccount_genericError_desc,
                StringResourceIds.generic_okay
            )
        } else {
            popBackStackIfNeeded(false)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Validate interactions
        if (context is DeleteAccountFragmentInteractor) {
            // The host activity must implement the interactor; setupToolbar depends on it, so any
            // other host fails here at attach time.
            deleteAccountFragmentInteractor = context
        } else {
            throw RuntimeException("Activity does not implement DeleteAccountFragmentInteractor")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Register an empty menu provider for this fragment
        val menuProvider: MenuProvider = object : MenuProvider {
            /**
             * The current menu item is selected
             *
             * @param menuItem the selected menu item
             * @return false if this menu provider does not contain a menu item
             */
            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                // Returning false leaves the item for other handlers.
                return false
            }

            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {}
        }
        // Tied to this fragment's lifecycle, the empty provider is added only while the fragment
        // is resumed and removed when it drops below that state.
        requireActivity().addMenuProvider(menuProvider, this, Lifecycle.State.RESUMED)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // Not attached here; the fragment manager adds the returned root to the container.
        binding = DeleteAccountBinding.inflate(inflater, container, false)

        // Get references
        requestContentGroup = binding.groupDeleteAccountRequestContent
        deleteAccountRequestOptionTitle = binding.textDeleteAccountRequestOptionTitle
        deleteAccountRequestOptionDesc = binding.textDeleteAccountRequestOptionDesc
        successContentGroup = binding.groupDeleteAccountSuccessContent
        agreeRadioButton = binding.radioButtonDeleteAccountOption
        deleteAccountButton = binding.btnDeleteAccount
        progressBar = binding.progressBarDeleteAccount

        // Set listeners: tapping the option title or description toggles the agreement
        deleteAccountRequestOptionTitle.setOnClickListener { toggleAgreement() }
        deleteAccountRequestOptionDesc.setOnClickListener { toggleAgreement() }
        deleteAccountButton.setOnClickListener { submitDeleteRequest() }
        return binding.root
    }

    /**
     * The toolbar is set up here, after onAttach has assigned the interactor, and the delete
     * button starts disabled until the option is checked.
     */
    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Setup toolbar
        this.setupToolbar()

        // Initialize values
        deleteAccountButton.setEnabled(false)

        // Listen to changes: the delete button is enabled only while the option is checked
        agreeRadioButton.setOnCheckedChangeListener { _, isChecked ->
            deleteAccountButton.setEnabled(isChecked)
        }
    }

    /**
     * Both groups live in the same layout; success swaps their visibility instead of navigating
     * away.
     */
    override fun showDeleteSuccess() {
        hideLoading()
        successContentGroup.setVisibility(View.VISIBLE)
        requestContentGroup.setVisibility(View.GONE)
        accountDeleted = true
    }

    /**
     * The account is gone once the success shows: leaving this screen ends the session.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (accountDeleted && isRemoving) deleteAccountFragmentInteractor.logout()
    }

    /**
     * Standard interactor interface for the person's delete account view
     */
    interface DeleteAccountFragmentInteractor : DashboardNavigator {
    }

    companion object {
        /**
         * The logger's tag for debugging purposes
         */
        val TAG: String = DeleteAccountFragment::class.java.simpleName

        /**
         * Creates an instance for this fragment
         */
        fun newInstance(): DeleteAccountFragment {
            // Return a new instance
            return DeleteAccountFragment()
        }
    }
}
