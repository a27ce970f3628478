/*
 * Profile-creation screen that collects a first and last name, shows per-field errors and keeps
 * the continue button's enabled state in step with the input, the invalid-name flags and network
 * status. User actions go to a CreateProfilePresenterImpl held as EditSettingsView, which
 * validates, sends the update and answers through the EditRequestView callbacks below. The invalid
 * flags live in the presenter: the fragment reads them through confirmToggle and clears them
 * through setFlags as the user types. The host activity must implement
 * CreateProfileFragmentInteractor, bound in onAttach and used for completion, snackbars and
 * logging.
 */
package app.editor

import io.reactivex.rxjava3.observers.DisposableObserver
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.Fragment
import app.base.BaseFragment
import app.base.Presenter
import app.resources.ColorIds
import app.resources.LayoutIds
import app.resources.StringResourceIds
import app.resources.ViewIds
import app.ui.binding.CreateProfileFragmentBinding
import authbase.AuthSessions
import com.lorvitia.formandroid.model.request.UserEditRequest
import com.lorvitia.formandroid.util.ApiErrorCode
import com.lorvitia.formandroid.util.AppResources
import com.google.android.material.snackbar.Snackbar

class CreateProfileFragment : BaseFragment(), EditRequestView {
    companion object {
        private val TAG = CreateProfileFragment::class.java.simpleName

        fun newInstance(): Fragment {
            return CreateProfileFragment()
        }
        val tag: String
            get() = TAG
    }

    /**
     * Bound to the host in onAttach; any use before attachment throws because the property is
     * lateinit.
     */
    private lateinit var createProfileFragmentInteractor: CreateProfileFragmentInteractor
    /**
     * Stays null until initPresenter runs; every call goes through ?. so earlier calls do nothing
     * and confirmToggle reads as false.
     */
    private var presenter: EditSettingsView? = null

    private lateinit var fragmentAuthCreateProfileBinding: CreateProfileFragmentBinding

    /* ViewBinding */
    lateinit var firstNameText: EditText
    lateinit var lastNameText: EditText
    lateinit var createProfileButton: Button
    lateinit var groupFirstNameError: Group
    lateinit var groupLastNameError: Group
    lateinit var firstNameError: TextView
    lateinit var lastNameError: TextView

    private var errorSnackbar: Snackbar? = null
    private val defaultTextColor = AppResources.getColor(ColorIds.secondaryWhite)
    /**
     * Also serves as the error marker: clearFieldError treats a field whose current text color
     * equals this value as showing an error.
     */
    private val errorTextColor = AppResources.getColor(ColorIds.errorRed)

    private fun submitProfile() {
        // Hide keyboard and trigger form validation
        firstNameText.clearFocus()
        lastNameText.clearFocus()
        // The presenter validates both names and sends the update only if both pass; results come
        // back through showSaveFailure, showEditWarning, showEditedMessage, setErrorMessage or
        // clearEditForm.
        presenter?.showTitledMessage(firstNameText.text.toString(), lastNameText.text.toString())
        hideKeyboard(view)
    }

    private fun navigateBack() {
        goBack()
    }

    /** Enables the continue button only when both names are filled in, neither is marked invalid and there is no network error */
    private fun refreshContinueButton(isNetworkError: Boolean = false) {
        val firstNameFilled = firstNameText.text.isNotEmpty()
        val lastNameFilled = lastNameText.text.isNotEmpty()
        createProfileButton.isEnabled = firstNameFilled && lastNameFilled &&
                !(presenter?.confirmToggle(true) ?: false) &&
                !((presenter?.confirmToggle(false) ?: false) || isNetworkError)
    }

    /** Adds TextWatcher listener for user input */
    private fun addTextWatcher(x: EditText) {
        x.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) { }

            // Fires on every change, including setText from submitEditRequest, so a programmatic
            // fill also clears that field's invalid flag.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                refreshContinueButton()
                // The view id tells which name field was edited
                when (x.id) {
                    ViewIds.input_createProfile_firstName -> {
                        presenter?.setFlags(true, false)
                        clearFieldError(x, true)
                    }
                    ViewIds.input_createProfile_lastName -> {
                        presenter?.setFlags(false, false)
                        clearFieldError(x, false)
                    }
                }
            }
        })
    }

    /** Utilities: text highlighting and color */
    private fun highlightError(text: EditText) {
        text.setTextColor(errorTextColor)
        text.isActivated = true
    }

    private fun clearFieldError(text: EditText, isFirstName: Boolean) {
        // A field is cleared only while it has focus and is still red, so a highlighted field
        // without focus keeps its error until the user edits it with focus.
        if (text.isFocused && text.currentTextColor == errorTextColor) {
            text.setTextColor(defaultTextColor)
            text.isActivated = false
            hideView(if (isFirstName) groupFirstNameError else groupLastNameError)
            refreshContinueButton()
        }
    }

    /** Fills the name fields from the request */
    override fun submitEditRequest(userEditRequest: UserEditRequest) {
        // A null name leaves its field unchanged; a non-null one replaces whatever text is there.
        userEditRequest.firstName?.also { firstNameText.setText(it) }
        userEditRequest.lastName?.also { lastNameText.setText(it) }
        refreshContinueButton()
    }

    /** INIT Presenter */
    override fun initPresenter() {
        presenter = CreateProfilePresenterImpl(this)
    }

    override fun getLifecycleHelper(): Presenter? {
        // Returns null if initPresenter has not run yet.
        return presenter
    }

    override fun logDebug(debugLogMessage: String?) {
        createProfileFragmentInteractor.logDebug(debugLogMessage)
    }

    /** EXIT create profile form */
    override fun showProgress() {
        refreshView()
    }

    override fun clearEditForm() {
        // Reached only from the presenter's success path, after the returned user has been stored
        // in UserManager.
        createProfileFragmentInteractor.onProfileComplete()
    }

    /** SAVE failed */
    override fun showEditedMessage(errorKey: String) {
        // The key is the server error string; a name error only turns that field red, without
        // filling or showing its error group.
        when (errorKey) {
            ApiErrorCode.FIRST_NAME_INVALID.value -> { highlightError(firstNameText) }
            ApiErrorCode.LAST_NAME_INVALID.value -> { highlightError(lastNameText) }
            else -> { showGenericError() }
        }
        // Passing true disables the button whatever the input; it stays disabled until the next
        // text change or network update refreshes it.
        refreshContinueButton(true)
    }

    /** Shows the first name error */
    override fun showSaveFailure(message: String) {
        // Used both for a local validation failure and for the server's first_name_invalid
        // response.
        firstNameError.text = message
        highlightError(firstNameText)
        showView(groupFirstNameError)
        refreshContinueButton()
    }

    /** Shows the last name error */
    override fun showEditWarning(message: String) {
        lastNameError.text = message
        highlightError(lastNameText)
        showView(groupLastNameError)
        refreshContinueButton()
    }

    override fun setErrorMessage(message: String?) {
        // A null message falls back to the generic profile error string.
        val msg = message ?: getString(StringResourceIds.err_initialProfile_generic)
        errorSnackbar = createProfileFragmentInteractor.showSnackbar(msg, 0, LayoutIds.custom_server_error_bar)
    }

    /** This interface allows fragment to communicate events back to PARENT activity */
    interface CreateProfileFragmentInteractor : AuthSessions {
        fun onProfileComplete()                  /** function to handle profile completion */
        fun showSnackbar(message: String, duration: Int, layoutId: Int): Snackbar

        fun logDebug(debugLogMessage: String?) = logDebugMessage(debugLogMessage)
    }

    override fun onAttach(context: Context) {               /** Attach the interface to the fragment */
        super.onAttach(context)                     /** checks if activity implements the CreateProfileFragmentInteractor interface */
        // A host that does not implement the interface fails here, at attachment, rather than at
        // first use.
        if (context is CreateProfileFragmentInteractor) {
            createProfileFragmentInteractor = context
        } else {
            throw RuntimeException("$context must implement CreateProfileFragmentInteractor")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Note we are using View Binding below instead of 'findViewById'
        fragmentAuthCreateProfileBinding = CreateProfileFragmentBinding.inflate(inflater, container, false)
        // These lateinit fields must be set before the watchers and listeners below, which read
        // them.
        firstNameText = fragmentAuthCreateProfileBinding.inputCreateProfileFirstName
        lastNameText = fragmentAuthCreateProfileBinding.inputCreateProfileLastName
        createProfileButton = fragmentAuthCreateProfileBinding.buttonCreateProfileContinue
        groupFirstNameError = fragmentAuthCreateProfileBinding.groupCreateProfileFirstNameError
        groupLastNameError = fragmentAuthCreateProfileBinding.groupCreateProfileLastNameError
        firstNameError = fragmentAuthCreateProfileBinding.textCreateProfileFirstNameError
        lastNameError = fragmentAuthCreateProfileBinding.textCreateProfileLastNameError

        // LISTENERS SETUP
        createProfileButton.setOnClickListener { submitProfile() }
        fragmentAuthCreateProfileBinding.backImage.setOnClickListener { navigateBack() }     // listener for BACK arrow
        /** Hide error messages */
        hideView(groupFirstNameError)
        hideView(groupLastNameError)
        addTextWatcher(firstNameText)
        addTextWatcher(lastNameText)
        return fragmentAuthCreateProfileBinding.root
    }

    /** Disables the continue button while the network is unavailable */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeNetwork(object : DisposableObserver<Boolean>() {
            override fun onComplete() {}
            override fun onNext(isConnected: Boolean) {
                // A disconnect disables the button; on reconnect the button is recomputed from the
                // fields and flags.
                postToInteractor { refreshContinueButton(!isConnected) }
            }
            override fun onError(e: Throwable) {}
        })
    }

}
