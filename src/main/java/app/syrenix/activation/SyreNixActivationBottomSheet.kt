/*
 * Shows a bottom sheet where the user types an eight-character activation code, checks it locally
 * on each keystroke and sends it to SyreNixGogglesPresenter, whose outcome arrives through the
 * ActivationView callbacks. The binding and all view fields are built in onCreateDialog, which
 * runs before onCreateView, so onCreateView can wire listeners onto them. A network callback
 * registered in onStart keeps isNetworkAvailable current and blocks submission while offline. The
 * host activity must implement SyreNixActivationInteractor.
 */
package app.syrenix.activation

import android.app.Dialog
import android.content.Context
import android.net.ConnectivityManager
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.base.BaseActivity
import app.redeemcode.RedeemCodeFragment
import app.resources.DimenIds
import app.resources.LayoutIds
import app.resources.StringResourceIds
import app.ui.binding.SyreNixActivationCodeBinding
import com.lorvitia.formandroid.util.AppResources
import com.lorvitia.formandroid.util.repository.network.NetworkMonitor
import com.lorvitia.formandroid.widget.FormEditText
import com.lorvitia.formandroid.widget.button.FormButtonPrimary
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.snackbar.Snackbar

internal class SyreNixActivationBottomSheet : BottomSheetDialogFragment(), ActivationView,
    TextWatcher {

    /**
     * Callbacks the host activity must provide; showTopSnackbar returns the Snackbar so the sheet
     * can keep it and dismiss it when the code field regains focus.
     */
    interface SyreNixActivationInteractor : RedeemCodeFragment.RedeemCodeRechargeInteractor {
        fun onGogglesActivated()
        fun notifyActivationError()
        fun showTopSnackbar(message: String, duration: Int, layoutId: Int, dialog: BottomSheetDialog): Snackbar
    }

    private var interactor: SyreNixActivationInteractor? = null
    private lateinit var syreNixActivationRootLayout: ConstraintLayout
    private lateinit var syreNixBottomSheetBinding: SyreNixActivationCodeBinding
    private var snackbar: Snackbar? = null
    private var networkCallback: ConnectivityManager.NetworkCallback? = null

    private var presenter: SyreNixGogglesPresenter? = null
    lateinit var progressBar: ProgressBar
    lateinit var descriptionText: TextView
    lateinit var activationButton: FormButtonPrimary
    private var bottomSheetBehavior: BottomSheetBehavior<*>? = null
    lateinit var activationCodeEditText: FormEditText
    lateinit var activationCodeWordCount: TextView
    lateinit var activationCodeValidText: TextView
    lateinit var activationCodeInvalidText: TextView
    lateinit var activationCodeValidImage: ImageView
    lateinit var activationCodeInvalidImage: ImageView

    /**
     * Recomputed on every text change; it drives whether the activate button is enabled.
     */
    private var isCodeValid: Boolean = false
    /**
     * Starts true, so submission is allowed until the network callback reports a disconnect.
     */
    private var isNetworkAvailable: Boolean = true

    companion object {
        /**
         * Exact length a code must have; shorter or longer input keeps the button disabled.
         */
        internal const val ACTIVATION_CODE_LENGTH: Int = 8
        val TAG = SyreNixActivationBottomSheet::class.java.simpleName

        fun newInstance(): SyreNixActivationBottomSheet {
            return SyreNixActivationBottomSheet()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val bottomSheetDialog = super.onCreateDialog(savedInstanceState)

        syreNixBottomSheetBinding = SyreNixActivationCodeBinding.inflate(layoutInflater).apply {

            syreNixActivationRootLayout = contentLayout
            descriptionText = textSyreNixCodeDescription
            activationButton = buttonCodeActivation
            progressBar = progressBarSyreNixActivation
            activationCodeEditText = editActivationCodeEditText
            activationCodeWordCount = textSyreNixCodeWorkCount
            activationCodeValidText = textSyreNixCodeValid
            activationCodeInvalidText = textSyreNixCodeInvalid
            activationCodeValidImage = imageActivationCodeValid
            activationCodeInvalidImage = imageActivationCodeInvalid

            dismissIcon.setOnClickListener { view -> onCancelClick(view) }
            buttonCodeActivation.setOnClickListener { view -> onActivateClick(view) }
        }

        bottomSheetDialog.setContentView(syreNixBottomSheetBinding.root)

        // The root's parent exists only after setContentView; BottomSheetBehavior.from reads the
        // behavior attached to that parent container.
        val parent = syreNixBottomSheetBinding.root.parent as View
        val behavior = BottomSheetBehavior.from(parent)
        behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // Any drag snaps the sheet back to expanded, so the user cannot drag it down to
                // collapse or hide it; it closes through the dismiss icon or the code paths.
                if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                    behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                // Intentionally left blank; no action needed here.
            }
        })

        bottomSheetBehavior = behavior
        // Created with this sheet as its view; it stays null until onCreateDialog runs, hence the
        // safe calls on it.
        presenter = SyreNixGogglesPresenter(this)

        return bottomSheetDialog
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The host activity must implement SyreNixActivationInteractor, or attaching
        // throws.
        if (context is SyreNixActivationInteractor) {
            interactor = context
        } else {
            throw RuntimeException("Activity does not implement SyreNixActivationCodeBottomSheetFragmentInteractor")
        }
    }

    /**
     * Relies on the lateinit view fields set in onCreateDialog; the content was already set on the
     * dialog there, so this only wires listeners and sizes and returns whatever the superclass
     * gives.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        activationCodeEditText.addTextChangedListener(this)
        setupFocusListener()

        syreNixActivationRootLayout.layoutParams = syreNixActivationRootLayout.layoutParams.apply {
            // Sheet height is the screen height minus one medium margin; for a 2000 px screen and
            // a 48 px margin the content is 1952 px tall.
            height = resources.displayMetrics.heightPixels - AppResources.getDimension(DimenIds.formLayoutMediumMargin).toInt()
        }
        activationCodeWordCount.text = AppResources.getFormattedString(StringResourceIds.syreNix_activation_editText_word_count, 0)
        activationButton.isEnabled = false
        // Registers this dialog with a BaseActivity host while the sheet is open; onDestroy and
        // dismissSheet pass true to clear it again.
        notifySheetDismissed(false)

        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        bottomSheetBehavior?.setState(BottomSheetBehavior.STATE_EXPANDED)
        // Registered here and unregistered in onDestroy; registerNetworkCallback first drops any
        // earlier callback, so a second onStart does not stack listeners.
        registerNetworkCallback()
    }

    override fun onDestroy() {
        super.onDestroy()
        notifySheetDismissed(true)
        unregisterNetworkCallback()
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // Intentionally left blank; no action needed here.
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        s?.let {
            // Valid means exactly eight characters, all ASCII letters or digits, because
            // isAlphanumeric returns true when the input does not fully match its pattern. For
            // example, AB12CD34 is valid, AB12-D34 fails the pattern and AB12CD3 fails the length.
            isCodeValid = it.length == ACTIVATION_CODE_LENGTH && !isAlphanumeric(it)
            activationButton.isEnabled = isCodeValid
            activationCodeWordCount.text = AppResources.getFormattedString(
                StringResourceIds.syreNix_activation_editText_word_count, it.length)

            // Empty input hides both indicators rather than showing the invalid one, so a cleared
            // field, including the one showSyreNixError empties, looks neutral.
            when {
                it.isEmpty() -> clearValidationState(activationCodeEditText)
                isCodeValid -> showValidState(activationCodeEditText)
                else -> showInvalidState(activationCodeEditText)
            }
        }
    }

    override fun afterTextChanged(editable: Editable?) {
        // Intentionally left blank; no action needed here.
    }

    override fun onSyreNixDetected(code: String) {
        interactor?.notifyActivationError()
    }

    private fun isAlphanumeric(input: CharSequence): Boolean {
        // Returns true for empty input or any character outside a-z, A-Z and 0-9, since matches
        // needs the whole input to fit the pattern.
        return !Regex("[a-zA-Z0-9]+").matches(input)
    }

    private fun submitActivationCode() {
        // Offline, no request is sent and the button is disabled; the next text change re-enables
        // it if the code is still valid.
        if (!isNetworkAvailable) {
            activationButton.isEnabled = false
            return
        }

        val normalizedCode = activationCodeEditText.text.toString().trim().toString()
        presenter?.verifySyreNixCode(normalizedCode)
        // The label is blanked while the progress bar shows. onActivationError and
        // showSyreNixError restore it.
        activationButton.text = ""
        progressBar.visibility = View.VISIBLE
    }

    private fun dismissDialog() {
        dialog?.dismiss()
    }

    /**
     * Clears the host's reference to this sheet, then dismisses it. The host replaces the dialog's dismiss listener
     * (the one that would remove this sheet), so the sheet is removed here: the next code gets a new sheet.
     */
    fun dismissSheet() {
        notifySheetDismissed(true)
        dismissAllowingStateLoss()
    }

    private fun registerNetworkCallback() {
        unregisterNetworkCallback()
        networkCallback = NetworkMonitor.registerNetworkCallback(object : NetworkMonitor.NetworkListener {
            override fun onConnected() {
                isNetworkAvailable = true
                (activity as? BaseActivity)?.run {
                    // Host indicators change only when the host reports no snackbar showing;
                    // isNetworkAvailable is updated either way.
                    if (!isSnackbarShown) onNetworkAvailable()
                }
            }

            override fun onDisconnected() {
                isNetworkAvailable = false
                (activity as? BaseActivity)?.run {
                    if (!isSnackbarShown) showOfflineIndicator()
                }
            }
        })
    }

    private fun unregisterNetworkCallback() {
        networkCallback?.let {
            NetworkMonitor.unregisterNetworkCallback(it)
        }
    }

    private fun notifySheetDismissed(isDismissed: Boolean) {
        (activity as? BaseActivity)?.run {
            // Passing the dialog registers this sheet with the host, and passing null clears it;
            // the host then rechecks its offline state.
            setBottomSheetDialog(if (isDismissed) null else dialog as? BottomSheetDialog)
            checkOfflineState()
        }
    }

    private fun setupFocusListener() {
        activationCodeEditText.setOnFocusChangeListener { view, hasFocus ->
            onFocusChanged(view, hasFocus)
        }
    }

    /**
     * Gaining focus acts on the snackbar kept from showSyreNixError. Nothing happens if
     * none was shown.
     */
    private fun onFocusChanged(view: View, hasFocus: Boolean) {
        // Only gaining focus matters: after showSyreNixError clears focus, the user tapping back
        // into the field removes the indefinite error snackbar.
        if (hasFocus) {
            snackbar?.dismiss()
        }
    }

    /**
     * isSelected marks the field as checked and isActivated tells valid from invalid; the two
     * states differ only in that flag and in which indicator pair is shown.
     */
    private fun showInvalidState(editText: EditText) {
        editText.run {
            isSelected = true
            isActivated = false
            isCodeValid = true
        }
        activationCodeInvalidText.visibility = View.VISIBLE
        activationCodeInvalidImage.visibility = View.VISIBLE
        activationCodeValidText.visibility = View.GONE
        activationCodeValidImage.visibility = View.GONE
    }

    private fun showValidState(editText: EditText) {
        editText.run {
            isSelected = true
            isActivated = true
            isCodeValid = true
        }
        activationCodeValidText.visibility = View.VISIBLE
        activationCodeValidImage.visibility = View.VISIBLE
        activationCodeInvalidText.visibility = View.GONE
        activationCodeInvalidImage.visibility = View.GONE
    }

    /**
     * Resets both flags and hides all four indicators; isCodeValid is left to the caller.
     */
    private fun clearValidationState(editText: EditText) {
        editText.run {
            isSelected = false
            isActivated = false
        }
        activationCodeValidText.visibility = View.GONE
        activationCodeValidImage.visibility = View.GONE
        activationCodeInvalidText.visibility = View.GONE
        activationCodeInvalidImage.visibility = View.GONE
    }

    /**
     * Restores the button label blanked by submitActivationCode and hides the progress bar; the
     * button's enabled state and the typed code are kept for a retry.
     */
    override fun onActivationError() {
        interactor?.notifyActivationError()
        progressBar.visibility = View.GONE
        activationButton.text = AppResources.getString(StringResourceIds.torvaLia_dialog_rechargeMembership_activatePositiveButton)
    }

    override fun onActivationSuccess() {
        interactor?.onGogglesActivated()
        progressBar.visibility = View.GONE
        dismissDialog()
    }

    /**
     * Unlike onActivationError, this disables the button, clears the code and shows an indefinite
     * snackbar that stays until the field regains focus.
     */
    override fun showSyreNixError() {
        activationButton.run {
            isEnabled = false
            progressBar.visibility = View.GONE
            text = AppResources.getString(StringResourceIds.torvaLia_dialog_rechargeMembership_activatePositiveButton)
        }
        // The returned snackbar is kept so onFocusChanged can dismiss it.
        snackbar = interactor?.showTopSnackbar(
            AppResources.getString(StringResourceIds.syreNix_error_snackbar_text),
            Snackbar.LENGTH_INDEFINITE,
            LayoutIds.custom_dual_serial_top_snack_bar,
            dialog as BottomSheetDialog
        )
        activationCodeEditText.run {
            // Clearing fires onTextChanged with empty text, which sets isCodeValid false, resets
            // the count to 0 and hides the indicators; clearing focus lets the next tap trigger
            // onFocusChanged.
            editableText.clear()
            clearFocus()
        }
    }

    private fun onCancelClick(view: View) {
        dismissDialog()
    }

    private fun onActivateClick(view: View) {
        submitActivationCode()
    }

}
