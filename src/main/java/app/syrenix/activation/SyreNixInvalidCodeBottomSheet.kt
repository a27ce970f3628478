/*
 * Shows a full-height bottom sheet for a rejected code. Its close icon dismisses it, and its
 * support button opens the support request page with the current user's id filled in. It runs the
 * same lifecycle as the error sheet: onCreateDialog inflates the view and finds the
 * BottomSheetBehavior, onCreateView sizes the content and hands the dialog to the host
 * BaseActivity, onStart expands it, and onDestroy clears the host's reference. It does not set
 * isCancelable, so the fragment's default cancelling stays on, but dragging the sheet down is
 * still blocked.
 */
package app.syrenix.activation

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import app.base.BaseActivity
import app.resources.DimenIds
import app.ui.binding.SyreNixInvalidCodeSheetBinding
import com.lorvitia.formandroid.util.AppResources
import com.lorvitia.formandroid.util.managers.AppLogger
import com.lorvitia.formandroid.util.managers.UserManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Sheet shown for an invalid code. Unlike SyreNixErrorBottomSheet, closing it notifies no
 * listener, so the host needs no interface.
 */
class SyreNixInvalidCodeBottomSheet : BottomSheetDialogFragment() {

    private lateinit var syreNixInvalidCodeBottomSheetBinding: SyreNixInvalidCodeSheetBinding
    private lateinit var syreNixInvalidCodeRootLayout: ConstraintLayout
    /**
     * Null until onCreateDialog has run; onStart uses it to expand the sheet.
     */
    private var bottomSheetBehavior: BottomSheetBehavior<*>? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        
        syreNixInvalidCodeBottomSheetBinding = SyreNixInvalidCodeSheetBinding.inflate(layoutInflater)
        syreNixInvalidCodeRootLayout = syreNixInvalidCodeBottomSheetBinding.layoutSyreNixInvalidCodeRoot
        dialog.setContentView(syreNixInvalidCodeRootLayout)
        
        with(syreNixInvalidCodeBottomSheetBinding) {
            dismissIcon.setOnClickListener(::onDismissClick)
            supportButton.setOnClickListener(::onSupportClick)
        }
        
        // The parent is the container the dialog placed the content in, which is valid only after
        // setContentView above.
        val dialogParent = syreNixInvalidCodeRootLayout.parent as View
        val behavior = BottomSheetBehavior.from(dialogParent)
        behavior.addBottomSheetCallback(InvalidCodeSheetCallback(behavior))
        this.bottomSheetBehavior = behavior
        
        return dialog
    }
    
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val screenHeightPixels = resources.displayMetrics.heightPixels
        val layoutParams = syreNixInvalidCodeRootLayout.layoutParams
        val marginPixels = AppResources.getDimension(DimenIds.formLayoutMediumMargin)
        // Screen height minus the medium margin, e.g. 1920 px and 32 px give 1888 px. This relies
        // on onCreateDialog having already set the root layout, since it runs before onCreateView.
        layoutParams.height = screenHeightPixels - marginPixels.toInt()
        syreNixInvalidCodeRootLayout.layoutParams = layoutParams
        
        // Hands the live dialog to the host while the sheet is showing.
        notifyHostDialog(false)
        return super.onCreateView(inflater, container, savedInstanceState)
    }
    
    override fun onDestroy() {
        super.onDestroy()
        // Passes true so the host's dialog reference is set to null once the fragment is
        // destroyed.
        notifyHostDialog(true)
    }

    override fun onStart() {
        super.onStart()
        bottomSheetBehavior?.setState(BottomSheetBehavior.STATE_EXPANDED)
    }

    //region Actions
    private fun openSupportLink() {
        // The placeholder is replaced with the current user's id before the link is opened.
        val url = "https://support.example/hc/en-us/requests/new?userid={{form_userid}}&reasonid=giftee_already_subscribed"
            .replace("{{form_userid}}", UserManager.getInstance().currentUser.id)
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        try {
            startActivity(intent)
        } catch (ex: ActivityNotFoundException) {
            AppLogger.logError(TAG, "onError in onSupportLinkClick(): ", ex)
        }
    }
    //endregion

    private fun notifyHostDialog(isDismissed: Boolean) {
        // Skipped when the host is not a BaseActivity. Otherwise it sets the host's dialog
        // reference to this dialog when shown and to null when destroyed, then has the host
        // recheck its offline state.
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

    //region OnClickListeners
    private fun onDismissClick(view: View) {
        closeSheet()
    }

    private fun onSupportClick(view: View) {
        openSupportLink()
    }
    //endregion

    //region Helpers
    private fun closeSheet() {
        // Nothing happens if no dialog exists.
        dialog?.dismiss()
    }
    //endregion

    private class InvalidCodeSheetCallback(
        private val behavior: BottomSheetBehavior<*>
    ) : BottomSheetBehavior.BottomSheetCallback() {

        override fun onStateChanged(bottomSheet: View, newState: Int) {
            // A drag that starts is turned back into the expanded state, so the sheet cannot be
            // pulled away.
            if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
            }
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {
            // no-op
        }
    }
    
    companion object {
        val TAG = SyreNixInvalidCodeBottomSheet::class.java.simpleName
        
        fun newInstance(): SyreNixInvalidCodeBottomSheet {
            return SyreNixInvalidCodeBottomSheet()
        }
    }
}
