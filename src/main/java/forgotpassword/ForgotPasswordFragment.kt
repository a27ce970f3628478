/*
 * Drives a password-reset screen where the user types an email and asks for a reset. The fragment
 * is the only text watcher on the email field, and it turns the send button on only while the text
 * is non-empty and passes `InputValidator.isValidEmail`. A send click passes the field text to the
 * presenter, which reports back through `showError`, `showLoading`, `showResetConfirmation` or
 * `showResetResult`. The binding is `lateinit` and is set in `onCreateView`, so every view
 * callback depends on that having run. The confirmation dialog's OK button and the back button
 * both call `goBack`.
 */
package forgotpassword

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.base.BaseFragment
import app.base.Presenter
import app.resources.DrawableIds
import app.resources.StringResourceIds
import app.ui.binding.ForgotPasswordBinding
import com.lorvitia.formandroid.util.InputValidator

class ForgotPasswordFragment : BaseFragment(), ForgotPasswordView, TextWatcher {
    //region External Reference Variables
    private var listener: ForgotPasswordFragmentInteractor? = null
    //endregion

    //region Internal Variables
    private lateinit var forgotPasswordBinding: ForgotPasswordBinding
    /**
     * Assigned only in `createPresenter`; reading it earlier throws
     * `UninitializedPropertyAccessException`.
     */
    private lateinit var forgotPasswordPresenter: ForgotPasswordPresenter
    //endregion

    interface ForgotPasswordFragmentInteractor

    companion object {
        private val TAG = ForgotPasswordFragment::class.java.simpleName

        /**
         * Builds the fragment with no arguments bundle, so it needs no launch data.
         */
        fun newInstance(): Fragment {
            return ForgotPasswordFragment()
        }

        fun getTag(): String {
            return TAG
        }
    }

    /**
     * When the text is null, the button keeps its previous state. For empty text, `isNotEmpty` is
     * false, so `isValidEmail` is skipped and the button turns off.
     */
    override fun onTextChanged(editEmailText: CharSequence?, p1: Int, p2: Int, p3: Int) {
        editEmailText?.let { email ->
            forgotPasswordBinding.buttonForgotPasswordSendEmailButton.isEnabled =
                email.isNotEmpty() && InputValidator.isValidEmail(email.toString())
        }
    }

    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
    }

    override fun afterTextChanged(p0: Editable?) {
    }

    private fun submitEmail() {
        // Sends the raw field text without trimming; the presenter checks it again with
        // `getEmailError` before any request.
        forgotPasswordPresenter.resetPassword(forgotPasswordBinding.inputForgotPasswordEmail.text.toString())
    }

    //region Generic View Methods
    override fun showLoading() {
        showLoadingDialog()
    }

    override fun showError(errorMessage: String) {
        showMessage(errorMessage)
    }

    /**
     * Success and error texts both land in this one view, so each new message replaces the last
     * one.
     */
    private fun showMessage(message: String) {
        forgotPasswordBinding.textForgotPasswordErrorText.apply {
            text = message
        }
    }

    /**
     * The presenter receives this fragment as its view, which is how it reaches the show methods.
     */
    override fun createPresenter() {
        forgotPasswordPresenter =
            ForgotPasswordPresenterImpl(this)
    }

    /**
     * Hands the presenter to the base class, so `createPresenter` must already have run.
     */
    override fun getLifecycleHelper(): Presenter {
        return forgotPasswordPresenter
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement the interface makes attachment fail with the exception
        // below.
        if (context is ForgotPasswordFragmentInteractor) {
            listener = context
        } else {
            throw RuntimeException("Fragment does not implement ForgotPasswordFragmentInteractor")
        }
    }

    override fun showResetConfirmation(email: String) {
        // Pressing OK in this dialog leaves the screen through `onDialogOkClick`.
        createHeaderImageDialog(
            title = getString(StringResourceIds.change_pw_reset_title),
            description = getString(StringResourceIds.change_pw_reset_message),
            isContentMarkdown = false,
            positiveText = getString(StringResourceIds.generic_okay),
            positiveListener = ::onDialogOkClick,
            isHeaderAnimated = false,
            headerImageResId = DrawableIds.ic_email_light_gray
        )
    }

    override fun showResetResult(message: String, disableEmailButton: Boolean) {
        showMessage(message)
        // If `disableEmailButton` is true, the button turns off, and only a later edit makes the
        // watcher enable it again.
        forgotPasswordBinding.buttonForgotPasswordSendEmailButton.isEnabled = !disableEmailButton
    }

    private fun navigateBack() {
        goBack()
    }

    private fun onBackClick(view: View) {
        navigateBack()
    }

    private fun onSubmitClick(view: View) {
        submitEmail()
    }

    /**
     * Takes a `View` so it can be passed as the dialog's `positiveListener` reference.
     */
    private fun onDialogOkClick(view: View) {
        navigateBack()
    }

    //region BaseFragment Required Method Overrides
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        forgotPasswordBinding = ForgotPasswordBinding.inflate(inflater)
        val rootView = forgotPasswordBinding.root


        forgotPasswordBinding.inputForgotPasswordEmail.addTextChangedListener(this)
        // Starts disabled; the text watcher is the only thing that turns it on.
        forgotPasswordBinding.buttonForgotPasswordSendEmailButton.isEnabled = false
        forgotPasswordBinding.buttonForgotPasswordBackButton.setOnClickListener { onBackClick(it) }
        forgotPasswordBinding.buttonForgotPasswordSendEmailButton.setOnClickListener{ onSubmitClick(it) }

        return rootView
    }

    //endregion
}
