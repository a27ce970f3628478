/*
 * Lets the user edit their email address, starting from the value passed in through newInstance. A
 * text watcher hides any shown error, toggles the clear button and shows the save menu item only
 * when the input is non-empty and differs from the original. Tapping save hands the text to the
 * presenter, which reports back through the EditEmailView methods as an inline error, a dialog or
 * a log call. Closing either success dialog clears the input focus and notifies the host activity.
 * The host activity must implement EditEmailFragmentInteractor, which onAttach checks.
 */
package app.profile.editemail

import android.content.Context
import android.content.DialogInterface
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import app.base.BaseFragment
import app.base.Presenter
import com.lorvitia.formandroid.model.user.CurrentUser
import com.lorvitia.formandroid.util.AnalyticsTracker
import com.lorvitia.formandroid.view.dashboard.DashboardNavigator
import app.ui.binding.ChangeEmailBinding
import dagger.android.support.AndroidSupportInjection
import app.resources.R

class EditEmailFragment : BaseFragment(), EditEmailView {
   /**
    * Read from the arguments in onCreate and compared with the input by updateSaveMenu; when null,
    * any non-empty input makes save visible.
    */
   private var originalEmail: String? = null
   /**
    * Null until onCreateMenu runs, so updateSaveMenu does nothing before the menu exists.
    */
   private var saveMenuItem: MenuItem? = null

   /**
    * Handed to the base fragment as its lifecycle helper and used by saveEmail to submit the
    * input.
    */
   lateinit var presenter: EditEmailPresenter
   override fun getLifecycleHelper(): Presenter = presenter
   private lateinit var editEmailInteractor: EditEmailFragmentInteractor

   /**
    * Contract the host activity must meet: toolbar and navigation setup, the focus-cleared
    * notification and auth error logging.
    */
   interface EditEmailFragmentInteractor : DashboardNavigator {
      fun onEditEmailFocusCleared()
      fun logAuthSessionError(debugLogMessage: String?) = logDebugMessage(debugLogMessage)
   }

   private lateinit var binding: ChangeEmailBinding
   private lateinit var emailInput: EditText
   private lateinit var clearButton: ImageView
   private lateinit var errorImage: ImageView
   private lateinit var errorText: TextView

   override fun onAttach(context: Context) {
      // Injection runs before super.onAttach, the order the Dagger Android support library expects
      // for fragments.
      AndroidSupportInjection.inject(this)
      super.onAttach(context)

      // A host that does not implement the interactor makes attaching fail straight away, not at
      // the first callback.
      editEmailInteractor = context as? EditEmailFragmentInteractor
              ?: throw RuntimeException("Activity does not implement EditEmailFragmentInteractor")
   }

   override fun onCreate(savedInstanceState: Bundle?) {
      super.onCreate(savedInstanceState)

      // Binding the provider to this fragment at RESUMED means the menu is only shown while the
      // fragment is resumed and is removed when it pauses.
      requireActivity().addMenuProvider(menuProvider, this, Lifecycle.State.RESUMED)
      // Uses the same key that newInstance writes.
      originalEmail = arguments?.getString("originalEmail")
   }

   private val menuProvider = object : MenuProvider {
      override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
         // Removes items other providers inflated, so only the edit-email menu is shown.
         menu.clear()
         menuInflater.inflate(R.menu.dashboard_edit_email_menu, menu)
         tintMenuIcons(menu)
         // Kept so the text watcher can show or hide save as the input changes.
         saveMenuItem = menu.findItem(R.id.bttn_menuEditEmail_save)
      }

      override fun onMenuItemSelected(menuItem: MenuItem) = when (menuItem.itemId) {
         R.id.bttn_menuEditEmail_save -> {
            saveEmail()
            true
         }
         else -> false
      }

      override fun onPrepareMenu(menu: Menu) {
         super.onPrepareMenu(menu)

         // Runs each time the menu is prepared, so the host toolbar is reset to this screen's
         // title and back arrow, and the arrow calls goBack.
         editEmailInteractor.run {
            setToolBarTitle(R.string.toolbar_title_edit_email)
            setSelectedTab(R.drawable.ic_leftarrow)
            setNavigationClickListener { goBack() }
         }
      }
   }

   private fun updateSaveMenu() {
      saveMenuItem?.let { item -> item.isVisible = emailInput.text.toString() != originalEmail && emailInput.text.isNotEmpty() }
   }

   override fun onCreateView(inflater: LayoutInflater,
                             container: ViewGroup?,
                             savedInstanceState: Bundle?): View {
      // attachToRoot is false because the fragment manager adds the returned root to the
      // container.
      binding = ChangeEmailBinding.inflate(inflater, container, false)
      emailInput = binding.inputChangeEmailChangeEmail
      clearButton = binding.imageChangeEmailClearButton
      errorImage = binding.imageChangeEmailErrorEmail
      errorText = binding.textChangeEmailError

      clearButton.setOnClickListener { onClearClicked(it) }

      return binding.root
   }

   override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
      super.onViewCreated(view, savedInstanceState)

      // Registered before setText below, so filling in the original email also runs
      // afterTextChanged and sets the clear button and save visibility.
      emailInput.addTextChangedListener(object : TextWatcher {
         override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}

         override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}

         override fun afterTextChanged(editable: Editable) {
            errorImage.visibility = View.GONE
            errorText.visibility = View.GONE

            val hasText = editable.isNotEmpty()
            if (hasText) {
               clearButton.visibility = View.VISIBLE
            } else {
               clearButton.visibility = View.GONE
            }

            updateSaveMenu()
         }
      })

      emailInput.setText(originalEmail)

      // Asks for the menu to be rebuilt, which runs the menu provider again now that the input
      // holds its starting text.
      activity?.invalidateOptionsMenu()
   }

   private fun clearEmailInput() {
      emailInput.setText("")
   }

   /**
    * Shared by both success-dialog dismiss paths; the host is notified even when the input had no
    * focus.
    */
   private fun clearFocusAndNotify() {
      if (emailInput.hasFocus()) {
         emailInput.clearFocus()
      }
      editEmailInteractor.onEditEmailFocusCleared()
   }

   private fun onClearClicked(view: View) {
      clearEmailInput()
   }

   //region ==================== Internal
   private fun dismissDialog(di: DialogInterface, i: Int) {
      di.dismiss()
   }

   private fun onConfirmDismissed(di: DialogInterface) {
      clearFocusAndNotify()
   }

   private fun onVerifiedDismissed(di: DialogInterface) {
      clearFocusAndNotify()
   }

   private fun saveEmail() {
      // The presenter validates first and may answer with showError and no request.
      presenter.submitEmail(emailInput.text.toString())

      // Logged on every save tap, whether or not validation passes.
      AnalyticsTracker.logEvent("edit_profile_email_changed")
   }
   //endregion

   //region ==================== Callbacks [EditEmailView]
   override fun showError(errorMsg: String) {
      // The error stays visible until the next text change hides it.
      errorImage.visibility = View.VISIBLE
      errorText.visibility = View.VISIBLE
      errorText.text = errorMsg
   }

   override fun showVerifiedDialog() {
      hideKeyboard(emailInput)

      // The dismiss listener is only attached when the dialog helper returns a dialog.
      createDefaultDialog(R.string.edit_email_verified_title,
                          R.string.edit_email_verified_message,
                          R.string.generic_okay)?.setOnDismissListener { di -> onVerifiedDismissed(di) }
   }

   override fun showEmailConfirmation(user: CurrentUser) {
      hideKeyboard(emailInput)

      // Prefers the pending unconfirmed address and falls back to the current email when that is
      // empty.
      val confirmationMessage =
         if (user.unconfirmedEmail.isNotEmpty())
            getString(R.string.edit_email_confirm_message, user.unconfirmedEmail)
         else
            getString(R.string.edit_email_confirm_message, user.email)

      val confirmationMessageSpannable = SpannableString(confirmationMessage)

      val boldStart =
         if (user.unconfirmedEmail.isNotEmpty())
            confirmationMessageSpannable.indexOf(user.unconfirmedEmail)
         else
            confirmationMessageSpannable.indexOf(user.email)

      confirmationMessageSpannable.setSpan(
         StyleSpan(Typeface.BOLD),
         boldStart,
         boldStart + if (user.unconfirmedEmail.isNotEmpty()) user.unconfirmedEmail.length else user.email.length,
         Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

      createSpannableMessageDialog(
         getString(R.string.edit_email_confirm_title),
         confirmationMessageSpannable,
         getString(R.string.generic_okay))?.setOnDismissListener { di -> onConfirmDismissed(di) }
   }

   override fun showGenericError() {
      // The button only dismisses the dialog; unlike the success dialogs, focus is not cleared and
      // the host is not notified.
      createDefaultOneButtonDialog(R.string.err_generic_title,
                                   R.string.err_change_email_message,
                                   R.string.generic_okay) { di, i -> dismissDialog(di, i) }
   }

   override fun logError(debugLogMessage: String?) {
      // Auth failures are passed to the host for logging instead of being shown to the user.
      editEmailInteractor.logAuthSessionError(debugLogMessage)
   }

   override fun hideProgress() {

   }
   //endregion

   companion object {
      /**
       * The email is stored under the key that onCreate reads back as originalEmail.
       */
      fun newInstance(email: String): Fragment =
         EditEmailFragment().apply {
            val arguments = Bundle()
            arguments.putString("originalEmail", email)

            setArguments(arguments)
         }

      val TAG: String = EditEmailFragment::class.java.simpleName
   }
}
