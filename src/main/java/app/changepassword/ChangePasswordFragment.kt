/*
 * Drives a password change screen with three password fields for the current, new and confirmed
 * password, and a save menu item that appears only when all three hold text. The host activity
 * must implement ChangePasswordInteractor, which onAttach checks. onCreate registers the toolbar
 * menu, onCreateView binds the views, and onViewCreated attaches text watchers to those bound
 * views. Saving hands the three strings to changePasswordPresenter, which reports back through
 * displayError, displaySuccess, showProgress and hideProgress. Typing into a focused field clears
 * the error colour and error text that displayError set.
 */
package app.changepassword

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import app.base.BaseFragment
import app.base.Presenter
import app.resources.ColorIds
import app.resources.DrawableIds
import app.resources.MenuIds
import app.resources.StringResourceIds
import app.resources.ViewIds
import app.ui.binding.ChangePasswordBinding
import dagger.android.support.AndroidSupportInjection
import com.lorvitia.formandroid.util.AnalyticsTracker
import com.lorvitia.formandroid.util.AppResources
import com.lorvitia.formandroid.util.FocusClearing
import com.lorvitia.formandroid.util.TextInputColorHelper
import com.lorvitia.formandroid.view.dashboard.DashboardNavigator
import com.lorvitia.formandroid.widget.PreviewPasswordView
import com.google.android.material.textfield.TextInputLayout

class ChangePasswordFragment : BaseFragment(), FocusClearing, ChangePasswordView {

	/*
	 * *********************************************************************************************
	 * ENCLOSED TYPES
	 * *********************************************************************************************
	 */
	interface ChangePasswordInteractor : DashboardNavigator {

		/**
		 * Called once the success dialog from displaySuccess is dismissed.
		 */
		fun onSuccessDismissed()

		/**
		 * Called when the forgot password text is tapped.
		 */
		fun onForgotPassword()

	}

	/*
	 * *********************************************************************************************
	 * CONSTANTS
	 * *********************************************************************************************
	 */
	companion object {
		val TAG = ChangePasswordFragment::class.java.simpleName


		/**
		 * The argument bundle is always empty; the fragment reads no arguments.
		 */
		fun newInstance(): Fragment {

			val args = Bundle()

			val fragment = ChangePasswordFragment()
			fragment.arguments = args
			return fragment
		}
	}

	/*
	 * *********************************************************************************************
	 * OBJECT VARIABLES
	 * *********************************************************************************************
	 */
	lateinit var changePasswordPresenter: ChangePasswordPresenter

	/**
	 * Assigned in onAttach; reading it before attach throws UninitializedPropertyAccessException.
	 */
	private lateinit var changePasswordInteractor: ChangePasswordInteractor

	private lateinit var binding: ChangePasswordBinding

	private lateinit var currentPwInput: EditText
	private lateinit var newPwInput: EditText
	private lateinit var confirmPwInput: EditText
	private lateinit var newAndConfirmPasswordErrorText: TextView
	private lateinit var currentPwErrorText: TextView
	private lateinit var previewCurrentPw: PreviewPasswordView
	private lateinit var previewNewPw: PreviewPasswordView
	private lateinit var previewConfirmPw: PreviewPasswordView
	private lateinit var currentPasswordTextInputLayout: TextInputLayout
	private lateinit var newPasswordTextInputLayout: TextInputLayout
	private lateinit var confirmNewPasswordTextInputLayout: TextInputLayout
	private lateinit var forgotPasswordText: TextView
	/**
	 * Stays null until onCreateMenu runs, and updateSaveButtonVisibility does nothing while it is
	 * null.
	 */
	var saveMenuItem: MenuItem? = null

	/**
	 * Resolved once when the fragment is constructed; secondaryWhite is the normal text colour
	 * that updatePasswordField restores, and errorRed is what displayError applies.
	 */
	private val secondaryWhiteColor = AppResources.getColor(ColorIds.secondaryWhite)
	private val errorRedColor = AppResources.getColor(ColorIds.errorRed)

	/*
	 * *********************************************************************************************
	 * LIFECYCLE
	 * *********************************************************************************************
	 */
	override fun onAttach(context: Context) {
		// Injection runs before super.onAttach so that changePasswordPresenter is set before any
		// other lifecycle code uses it.
		AndroidSupportInjection.inject(this)
		super.onAttach(context)

		// Any host that does not implement the interactor makes attach fail with a
		// RuntimeException.
		if (context is ChangePasswordInteractor) {
			changePasswordInteractor = context
		} else {
			throw RuntimeException("Activity does not implement ChangePasswordFragmentInteractor")
		}
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		// The provider is tied to this fragment's lifecycle at RESUMED, so the menu exists only
		// while the fragment is resumed.
		requireActivity().addMenuProvider(
			object : MenuProvider {
				override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
					// Clears items already in the menu so that only the edit password menu shows.
					menu.clear()
					menuInflater.inflate(MenuIds.dashboard_edit_password_menu, menu)
					tintMenuIcons(menu)

					// Kept so updatePasswordField can show or hide save as the fields change.
					saveMenuItem = menu.findItem(ViewIds.bttn_menuEditPassword_save)
				}

				override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
					// Only the save item is consumed; returning false lets other handlers receive
					// every other item.
					if (menuItem.itemId == ViewIds.bttn_menuEditPassword_save) {
						submitChange()
						return true
					}

					return false
				}

				override fun onPrepareMenu(menu: Menu) {
					super.onPrepareMenu(menu)

					// Update toolbar
					changePasswordInteractor.setToolBarTitle(StringResourceIds.toolbar_title_change_password)
					changePasswordInteractor.setSelectedTab(DrawableIds.ic_leftarrow)
					// Back navigation first drops field focus, then goBack runs inside
					// clearInputFocus.
					changePasswordInteractor.setNavigationClickListener {
						clearInputFocus()
					}
				}

			},
			this,
			Lifecycle.State.RESUMED
		)
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		// The root is not attached here; the fragment manager adds the returned view.
		binding = ChangePasswordBinding.inflate(inflater, container, false)

		currentPwInput = binding.inputChangePasswordCurrentPassword
		newPwInput = binding.inputChangePasswordNewPassword
		confirmPwInput = binding.inputChangePasswordConfirmPassword
		newAndConfirmPasswordErrorText = binding.textChangePwError
		currentPwErrorText = binding.textChangePwCurrentPasswordError
		previewCurrentPw = binding.imageChangePasswordPreviewCurrentPw
		previewNewPw = binding.imageChangePasswordPreviewNewPw
		previewConfirmPw = binding.imageChangePasswordPreviewConfirmPw
		currentPasswordTextInputLayout = binding.textLayoutChangePasswordCurrentPassword
		newPasswordTextInputLayout = binding.textLayoutChangePasswordNewPassword
		confirmNewPasswordTextInputLayout = binding.textLayoutChangePasswordConfirmPassword
		forgotPasswordText = binding.textChangePasswordForgotPassword

		//region Buttons
		forgotPasswordText.setOnClickListener { onForgotPasswordClicked() }
		//endregion

		return binding.root
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		// Setup field input listeners
		run {
			currentPwInput.addTextChangedListener(object : TextWatcher {
				override fun beforeTextChanged(p0: CharSequence, p1: Int, p2: Int, p3: Int) {
				}

				override fun onTextChanged(p0: CharSequence, p1: Int, p2: Int, p3: Int) {
				}

				override fun afterTextChanged(text: Editable) {
					updatePasswordField(currentPwInput, previewCurrentPw, currentPwErrorText)
				}
			})
			newPwInput.addTextChangedListener(object : TextWatcher {
				override fun beforeTextChanged(p0: CharSequence, p1: Int, p2: Int, p3: Int) {
				}

				override fun onTextChanged(p0: CharSequence, p1: Int, p2: Int, p3: Int) {
				}

				override fun afterTextChanged(text: Editable) {
					// The confirm field is passed as the other field because both share one error
					// text, so editing either one resets the colour of both.
					updatePasswordField(newPwInput, previewNewPw, newAndConfirmPasswordErrorText, confirmPwInput)
				}
			})
			confirmPwInput.addTextChangedListener(object : TextWatcher {
				override fun beforeTextChanged(p0: CharSequence, p1: Int, p2: Int, p3: Int) {
				}

				override fun onTextChanged(p0: CharSequence, p1: Int, p2: Int, p3: Int) {
				}

				override fun afterTextChanged(text: Editable) {
					updatePasswordField(confirmPwInput, previewConfirmPw, newAndConfirmPasswordErrorText, newPwInput)
				}
			})
		}

		// Setup preview password views
		run {
			// All three eye buttons use the same colour scheme and are bound to their own field.
			val previewEyeColor = PreviewPasswordView.PreviewEyeColor.CHANGE_PASSWORD
			previewCurrentPw.bindEditText(previewEyeColor, currentPwInput)
			previewNewPw.bindEditText(previewEyeColor, newPwInput)
			previewConfirmPw.bindEditText(previewEyeColor, confirmPwInput)
		}

		// Set colors for each input fields
		run {
			val color = ContextCompat.getColor(initializedContext, ColorIds.textSecondary)
			TextInputColorHelper.setTextColors(currentPasswordTextInputLayout, color, color)
			TextInputColorHelper.setTextColors(newPasswordTextInputLayout, color, color)
			TextInputColorHelper.setTextColors(confirmNewPasswordTextInputLayout, color, color)
		}
	}

	/*
	 * *********************************************************************************************
	 * INTERNAL
	 * *********************************************************************************************
	 */

	override fun onScreenAware() {
	}

	/**
	 * The presenter is returned as the lifecycle helper, so BaseFragment can drive it.
	 */
	override fun getLifecycleHelper(): Presenter = changePasswordPresenter

	override fun logout(debugLogMessage: String?) {
		changePasswordInteractor.logDebugMessage(debugLogMessage)
		changePasswordInteractor.logout()
	}

	fun focusInput(text: EditText) {
		// super<FocusClearing> selects the interface's default attachClearOnFocus, because the
		// name could otherwise resolve to BaseFragment.
		super<FocusClearing>.attachClearOnFocus(text)
	}

	override fun displayError(errorMsg: String) {
		// The error type is decided by string equality. A message equal to the incorrect password
		// string marks only the current field, and any other message, such as a mismatch text,
		// marks the new and confirm fields.
		val isCurrentPasswordError = errorMsg == AppResources.getString(StringResourceIds.editProfile_incorrectPassword_error)
		if (isCurrentPasswordError) {
			// Show error message
			currentPwErrorText.visibility = View.VISIBLE
			currentPwErrorText.text = errorMsg

			// Set text and input color as error
			currentPwInput.setTextColor(errorRedColor)

			// Focus input
			focusInput(currentPwInput)
			// Focus is removed right after attaching the clearing behaviour, so no keyboard stays
			// up on the marked field.
			currentPwInput.clearFocus()
		} else {
			// Set error text
			newAndConfirmPasswordErrorText.text = errorMsg
			newAndConfirmPasswordErrorText.visibility = View.VISIBLE

			// Set text input color as error and focus inputs
			newPwInput.setTextColor(errorRedColor)
			focusInput(newPwInput)
			newPwInput.clearFocus()
			confirmPwInput.setTextColor(errorRedColor)
			focusInput(confirmPwInput)
			confirmPwInput.clearFocus()
		}
	}

	override fun showProgress() {
		showProgressDialog()
	}

	override fun hideProgress() {
		// Hiding progress goes through clearInteractorState rather than a direct dialog call.
		clearInteractorState()
	}

	override fun displaySuccess() {
		val dialog = createDialog(
			StringResourceIds.toolbar_title_change_password_success_title,
			StringResourceIds.toolbar_title_change_password_success_message,
			StringResourceIds.generic_okay
		)
		// If createDialog returns null, onSuccessDismissed is never called.
		dialog?.setOnDismissListener { changePasswordInteractor.onSuccessDismissed() }
	}


	private fun updatePasswordField(
		editText: EditText,
		previewPasswordButton: PreviewPasswordView,
		editErrorText: TextView,
		otherEditText: EditText? = null,
	) {
		// Unfocused fields are skipped entirely, so text set from code, such as a state restore,
		// leaves colours, error text and the save item unchanged.
		if (editText.isFocused) updateSaveButtonVisibility()
		else return

		// When hasText is false the eye is drawn in its empty-field style.
		val hasText = editText.text.isNotEmpty()

		// Update the preview eye icon according to whether the field is empty
		previewPasswordButton.updateEyeColor(!hasText, PreviewPasswordView.PreviewEyeColor.CHANGE_PASSWORD)

		// Reset input error color
		editText.setTextColor(secondaryWhiteColor)

		// Hide error text
		hideView(editErrorText)

		// Clear also error colors at other input
		otherEditText?.setTextColor(secondaryWhiteColor)
	}


	private fun clearInputFocus() {
		// Only the first focused field is cleared; goBack runs whether or not any field had focus.
		when {
			currentPwInput.hasFocus() -> {
				currentPwInput.clearFocus()
			}

			newPwInput.hasFocus() -> {
				newPwInput.clearFocus()
			}

			confirmPwInput.hasFocus() -> {
				confirmPwInput.clearFocus()
			}
		}
		goBack()
	}

	private fun onForgotPasswordClicked() {
		changePasswordInteractor.onForgotPassword()
	}

	/**
	 * Focus is cleared before reading so that no field stays focused while the presenter reports
	 * back.
	 */
	private fun submitChange() {
		// Clear interactive fields focus
		currentPwInput.clearFocus()
		newPwInput.clearFocus()
		confirmPwInput.clearFocus()

		// Prepare args
		val currentPwStr = currentPwInput.text.toString()
		val newPwStr = newPwInput.text.toString()
		val confirmNewPasswordStr = confirmPwInput.text.toString()

		// All three raw strings go to the presenter, including empty ones; no checks happen here.
		changePasswordPresenter.changePassword(currentPwStr, newPwStr, confirmNewPasswordStr)

		// The event is sent on every save tap, whatever result the presenter later reports.
		AnalyticsTracker.trackEvent("edit_profile_password_changed")
	}

	private fun updateSaveButtonVisibility() {
		saveMenuItem?.run {
			// For example, current "a", new "b" and confirm "" give false, so save stays hidden
			// until confirm has text.
			isVisible = currentPwInput.text.isNotEmpty()
				&& newPwInput.text.isNotEmpty()
				&& confirmPwInput.text.isNotEmpty()
		}
	}
}
