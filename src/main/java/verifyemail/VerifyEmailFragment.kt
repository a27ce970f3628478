/*
 * Asks the current user to confirm an e-mail address, showing the unconfirmed address in bold
 * inside the description. The resend button disables itself and calls the presenter, which answers
 * through showResendConfirmation or showResendError; both re-enable the button. The change button
 * hands an address to the host activity, which must implement VerifyEmailFragmentInteractor or
 * onAttach throws. While resumed, a menu provider sets the toolbar title, icon and back navigation
 * and leaves the menu empty.
 */
package verifyemail

import android.content.Context
import android.content.DialogInterface
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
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
import app.base.BaseFragment
import app.base.Presenter
import app.resources.DrawableIds
import app.resources.StringResourceIds
import app.ui.binding.VerifyEmailBinding
import com.lorvitia.formandroid.util.managers.UserManager
import com.lorvitia.formandroid.view.dashboard.DashboardNavigator
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

class VerifyEmailFragment : BaseFragment(), VerifyEmailView {

    companion object {
        val tag: String = VerifyEmailFragment::class.java.simpleName

        /**
         * Arguments are an empty Bundle; the fragment reads everything from UserManager instead.
         */
        fun newInstance(): Fragment {
            return VerifyEmailFragment().apply {
                arguments = Bundle()
            }
        }
    }

    /**
     * Filled by AndroidSupportInjection in onAttach, so it is usable only after attach.
     */
    @Inject
    lateinit var mVerifyEmailPresenter: VerifyEmailPresenter
    /**
     * The host activity itself, set in onAttach; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mVerifyEmailInteractor: VerifyEmailFragmentInteractor

    /**
     * Assigned in onCreateView; the show and error callbacks touch it, so they must arrive only
     * while a view exists.
     */
    private lateinit var binding: VerifyEmailBinding

    /**
     * Extends DashboardNavigator, which provides the toolbar calls made in onPrepareMenu.
     */
    interface VerifyEmailFragmentInteractor : DashboardNavigator {
        fun changeEmail(email: String)
    }

    private fun onEditEmailClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        requestEmailUpdate()
    }

    /**
     * Navigates back first, then dismisses the dialog that triggered the click.
     */
    private fun onDialogOkClicked(di: DialogInterface, @Suppress("UNUSED_PARAMETER") i: Int) {
        goBack()
        di.dismiss()
    }

    private fun resendVerification() {
        // Disabled until the presenter reports back, so repeated taps cannot start overlapping
        // requests.
        binding.resendVerificationButton.isEnabled = false
        mVerifyEmailPresenter.resendVerification()
    }

    private fun onResendClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        resendVerification()
    }

    private fun requestEmailUpdate() {
        val user = UserManager.getInstance().currentUser
        // When unconfirmedEmail is empty the confirmed email is passed on instead.
        val newEmail = if (user.unconfirmedEmail.isNotEmpty()) user.unconfirmedEmail else user.email
        mVerifyEmailInteractor.changeEmail(newEmail)
    }

    override fun hideProgress() {

    }

    /**
     * The injected presenter is what BaseFragment receives as its lifecycle helper.
     */
    override fun getLifecycleHelper(): Presenter {
        return mVerifyEmailPresenter
    }

    override fun showResendConfirmation() {
        val email = UserManager.getInstance().currentUser.unconfirmedEmail

        val rawMessage = getString(StringResourceIds.resend_verification_message, email)
        val message = SpannableString(rawMessage).apply {
            val spanStart = indexOf(email)
            val spanEnd = spanStart + email.length

            setSpan(StyleSpan(Typeface.BOLD), spanStart, spanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        createDefaultOneButtonDialogWithText(
            getString(StringResourceIds.resend_verification_title),
            message,
            getString(StringResourceIds.generic_okay)
        ) { di, i ->
            onDialogOkClicked(di, i)
        }

        // Re-enabled once the dialog is shown, undoing resendVerification's disable.
        binding.resendVerificationButton.isEnabled = true
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach so the presenter exists before any base-class
        // lifecycle code uses it.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)

        mVerifyEmailInteractor = if (context is VerifyEmailFragmentInteractor) {
            context
        } else {
            // Attaching to an activity that does not implement the interface fails here instead of
            // at the first navigation call.
            throw RuntimeException("Activity does not implement VerifyEmailFragmentInteractor")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Tied to this fragment at RESUMED, so the toolbar setup applies only while this screen is
        // in front and the provider is removed with the fragment.
        requireActivity().addMenuProvider(
            object : MenuProvider {
                override fun onPrepareMenu(menu: Menu) {
                    super.onPrepareMenu(menu)

                    mVerifyEmailInteractor.setToolBarTitle(StringResourceIds.toolbar_title_verify_email)

                    mVerifyEmailInteractor.setSelectedTab(DrawableIds.ic_leftarrow)

                    mVerifyEmailInteractor.setNavigationClickListener {
                        goBack()
                    }
                }

                // This method is called when menu items are selected
                override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                    // Returning false leaves every item unhandled; the menu is empty anyway.
                    return false
                }

                override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                    // Clearing the menu removes items added by other providers while this screen
                    // is shown.
                    menu.clear()
                }
            }, this, Lifecycle.State.RESUMED
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToParent is false because the fragment manager adds the returned root itself.
        binding = VerifyEmailBinding.inflate(inflater, container, false)

        binding.resendVerificationButton.setOnClickListener { onResendClicked(it) }
        binding.changeEmailButton.setOnClickListener { onEditEmailClicked(it) }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showDescription()
    }

    // Shown again when the change of address over it is left: the address that it saved.
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Runs only when the fragment becomes visible again, not when it is hidden.
        if (!hidden) showDescription()
    }

    private fun showDescription() {
        val rawMessage = getString(StringResourceIds.verify_email_description)
        val email = UserManager.getInstance().currentUser.unconfirmedEmail

        // The e-mail replaces the placeholder, so the bold span starts where the placeholder was
        val spanStart = rawMessage.indexOf("%1\$s")
        val spanEnd = spanStart + email.length
        val message = SpannableString(getString(StringResourceIds.verify_email_description, UserManager.getInstance().currentUser.unconfirmedEmail))
        message.setSpan(StyleSpan(Typeface.BOLD), spanStart, spanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        binding.descriptionText.text = message
    }

    override fun showResendError(err: Throwable) {
        // The error itself is ignored; a fixed generic dialog is shown and the button is
        // re-enabled for a retry.
        createDefaultOneButtonDialog(StringResourceIds.err_generic_title, StringResourceIds.err_change_email_message, StringResourceIds.generic_okay)
        binding.resendVerificationButton.isEnabled = true
    }
}
