/*
 * Shows a full-height bottom sheet that cannot be cancelled. The close icon and the
 * activation-code button both close it, and the support button opens the support request page with
 * the current user's id filled in. onCreateDialog inflates the view and keeps the
 * BottomSheetBehavior. onCreateView, which the dialog fragment runs after it, sizes the content
 * and hands the dialog to the host BaseActivity. onStart expands the sheet, a sheet callback turns
 * every drag back into the expanded state, and onDestroy clears the host's reference to the
 * dialog.
 */
package app.syrenix.activation

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import app.base.BaseActivity
import app.resources.DimenIds
import app.ui.binding.ActivationFailBottomSheetBinding
import com.lorvitia.formandroid.util.AppResources
import com.lorvitia.formandroid.util.managers.AppLogger
import com.lorvitia.formandroid.util.managers.UserManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Sheet shown when a duplicate serial cannot be activated. The host activity must implement
 * SyreNixErrorListener, because closing the sheet reports to it.
 */
class SyreNixErrorBottomSheet : BottomSheetDialogFragment() {

    private lateinit var syreNixErrorBottomSheetBinding: ActivationFailBottomSheetBinding
    private lateinit var syreNixNumberRootLayout: ConstraintLayout
    /**
     * Null until onCreateDialog has run; onStart reads it to expand the sheet.
     */
    private var bottomSheetBehavior: BottomSheetBehavior<*>? = null
    private lateinit var syreNixErrorInteractor: SyreNixErrorListener


    private fun openSupportLink() {
        // The placeholder is replaced with the current user's id, so the request page opens
        // already tied to this user.
        val url =
            "https://support.example/hc/en-us/requests/new?userid={{form_userid}}&reasonid=giftee_already_subscribed"
                .replace("{{form_userid}}", UserManager.getInstance().currentUser.id)
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        try {
            startActivity(intent)
        } catch (ex: ActivityNotFoundException) {
            AppLogger.logError(TAG, "onError in onSupportLinkClick(): ", ex)
        }
    }

    /**
     * Keeps the host BaseActivity's dialog reference in step with this sheet: it passes the live
     * BottomSheetDialog when called with false and null when called with true, then has the host
     * recheck its offline state. It does nothing if the host is not a BaseActivity.
     */
    private fun notifyHostDialog(isDismissed: Boolean) {
        val baseActivity = activity as? BaseActivity
        if (baseActivity != null) {
            var assignedBottomSheetDialog: BottomSheetDialog? = null
            if (!isDismissed) {
                val maybeDialog = dialog
                if (maybeDialog is BottomSheetDialog) {
                    assignedBottomSheetDialog = maybeDialog
                }
            }
            baseActivity.setBottomSheetDialog(assignedBottomSheetDialog)
            baseActivity.checkOfflineState()
        }
    }


    //closeSheet is a general method for closing the actual sheet
    private fun closeSheet() {
        // The listener is told before the dialog is dismissed. If the host did not implement
        // SyreNixErrorListener, this property is still unset here and throws.
        syreNixErrorInteractor.onDismissConfirmed()
        dialog?.dismiss()
    }

    private fun onDismissClick(view: View) {
        closeSheet()
    }

    private fun onSupportClick(view: View) {
        openSupportLink()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Back presses and taps outside do not close the sheet; together with the drag lock below,
        // only the two close buttons dismiss it.
        isCancelable = false

        syreNixErrorBottomSheetBinding = ActivationFailBottomSheetBinding.inflate(layoutInflater)
        syreNixNumberRootLayout = syreNixErrorBottomSheetBinding.contentLayout
        dialog.setContentView(syreNixNumberRootLayout)

        with(syreNixErrorBottomSheetBinding) {
            icon.setOnClickListener(::onDismissClick)
            // Closing the sheet is what opens the activation-code sheet (the host's onDismissConfirmed).
            activationCodeButton.setOnClickListener(::onDismissClick)
            supportButton.setOnClickListener(::onSupportClick)
        }

        // The content view's parent is the sheet container the dialog placed it in, which
        // BottomSheetBehavior.from needs; this works only after setContentView above.
        val dialogParent = syreNixNumberRootLayout.parent as View
        val behavior = BottomSheetBehavior.from(dialogParent)
        behavior.addBottomSheetCallback(SyreNixErrorSheetCallback(behavior))
        this.bottomSheetBehavior = behavior

        return dialog
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // If the host does not implement the listener, the property stays uninitialised.
        if (context is SyreNixErrorListener) {
            syreNixErrorInteractor = context
        }
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Sets the height to the screen height minus one medium margin, e.g. a 2000 px screen and
        // a 48 px margin give 1952 px. toInt truncates the float margin. The root layout already
        // exists because onCreateDialog runs before onCreateView.
        val screenHeightPixels: Int = resources.displayMetrics.heightPixels
        val layoutParams = syreNixNumberRootLayout.getLayoutParams()
        val marginPixels = AppResources.getDimension(DimenIds.formLayoutMediumMargin)
        layoutParams.height = screenHeightPixels - marginPixels.toInt()
        syreNixNumberRootLayout.setLayoutParams(layoutParams)

        // The dialog exists by now, so the host receives it rather than null.
        notifyHostDialog(false)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Called with true, so the host drops its reference to this dialog.
        notifyHostDialog(true)
    }

    override fun onStart() {
        super.onStart()
        // Opens the sheet at full height instead of the peek height.
        bottomSheetBehavior?.setState(BottomSheetBehavior.STATE_EXPANDED)
    }

    //region Behaviour Callback
    private class SyreNixErrorSheetCallback(
        private val behavior: BottomSheetBehavior<*>
    ) : BottomSheetBehavior.BottomSheetCallback() {

        override fun onStateChanged(bottomSheet: View, newState: Int) {
            // A drag that starts is turned straight back into the expanded state, so the user
            // cannot pull the sheet down.
            if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
            }
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {
            // no-op
        }
    }
    //endregion

    //region Listener
    interface SyreNixErrorListener {
        /**
         * Called from closeSheet, which both close buttons reach.
         */
        fun onDismissConfirmed()
    }
    //endregion

    companion object {
        val TAG = SyreNixErrorBottomSheet::class.java.simpleName
        fun newInstance(): SyreNixErrorBottomSheet {
            return SyreNixErrorBottomSheet()
        }
    }
}
