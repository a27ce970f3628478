/*
 * Shows a full-height bottom sheet reporting whether a gifted subscription was activated, with
 * loading, success and activation-error states. onCreateDialog inflates the views and creates
 * MafCompletedPresenter. onStart then either shows the outcome passed through the newInstance
 * arguments or asks the presenter to fetch the subscription. The presenter answers through the
 * MafCompletedView methods, which switch view groups, write preference flags and, on
 * retryActivation, schedule another fetch a second later. A BaseActivity host is told when the
 * sheet appears and when it goes away, so it can hold or drop its bottomSheetDialog reference.
 */
package app.gifting.completed

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.activityViewModels
import app.base.BaseActivity
import app.bluetooth2.BleDeviceManager
import app.connections.HomeViewModel
import app.resources.DimenIds
import app.resources.StringResourceIds
import app.ui.binding.MafCompletedBinding
import ui.UiHandler
import com.lorvitia.formandroid.util.AnalyticsTracker
import com.lorvitia.formandroid.util.AppResources
import com.lorvitia.formandroid.util.UnitFormatter
import com.lorvitia.formandroid.util.managers.AppLogger
import com.lorvitia.formandroid.util.managers.UserManager
import com.lorvitia.formandroid.util.managers.UserPreferences
import com.lorvitia.formandroid.widget.button.FormButtonPrimary
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_DRAGGING
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import java.time.Instant

class MafCompletedBottomSheetFragment : BottomSheetDialogFragment(), MafCompletedView {

  private var subsFailActivation: Boolean = false
  /**
   * When set, onStart shows success and skips the fetch, even if subsFailActivation is also set.
   */
  private var subsActivated: Boolean = false
  private lateinit var binding: MafCompletedBinding
  private var presenter: MafCompletedPresenter? = null

  private val viewModel: HomeViewModel by activityViewModels()

  private var behavior: BottomSheetBehavior<View>? = null

  lateinit var mafCompletedRootLayout: ConstraintLayout
  lateinit var progressBar: ProgressBar
  lateinit var shareContentGroup: Group
  lateinit var successContentGroup: Group
  lateinit var activeFailContentGroup: Group
  lateinit var durationNote: TextView
  lateinit var dismissIcon: ImageView

  lateinit var ctaButton: FormButtonPrimary

  private var listener: HostListener? = null

  private val handler = UiHandler()

  /**
   * Assigns every lateinit view field, so it must run before onCreateView and the view state
   * methods. BottomSheetBehavior.from needs the root's parent, the sheet container, which exists
   * only after setContentView.
   */
  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    val dialog = super.onCreateDialog(savedInstanceState)
    binding = MafCompletedBinding.inflate(layoutInflater)

    mafCompletedRootLayout = binding.root
    progressBar = binding.progressBarMafCompleted
    shareContentGroup = binding.groupMafCompletedShareContent
    successContentGroup = binding.groupMafCompletedSuccessContent
    activeFailContentGroup = binding.groupMafCompletedActivateFailContent
    durationNote = binding.textMafCompletedSuccessNote
    dismissIcon = binding.imageDismissOops

    ctaButton = binding.buttonMafCompletedOkay
    ctaButton.setOnClickListener { onCtaClicked() }

    dismissIcon.setOnClickListener { dismissSheet() }

    val view = binding.root
    dialog.setContentView(view)

    behavior = BottomSheetBehavior.from(view.parent as View).apply {
      addBottomSheetCallback(MafCompletedSheetCallback(this))
    }

    presenter = MafCompletedPresenter(this)

    return dialog
  }

  private fun onCtaClicked() {
    dismissSheet()
  }

  private fun trackScreenView(screenName: String) = AnalyticsTracker.trackScreenView(
    activity, screenName, null, event = "screen_view_gift"
  )

  /**
   * onDestroy clears the host reference again, which also covers the sheet closing without this
   * method.
   */
  fun dismissSheet() {
    notifyDismissed(true)
    dialog?.dismiss()
  }

  /**
   * True clears the host's bottomSheetDialog and false stores this dialog there; either way the
   * host re-runs checkOfflineState. Nothing happens if the host is not a BaseActivity.
   */
  private fun notifyDismissed(isDismissed: Boolean) {
    val baseActivity = activity as? BaseActivity
    baseActivity?.run {
      bottomSheetDialog = if (isDismissed) null else dialog as? BottomSheetDialog

      checkOfflineState()
    }
  }

  /**
   * The gift length comes from the stored subscription's freeMonths, not from the caller. With a
   * null expiry date the note keeps whatever text it already has.
   */
  override fun showSuccess(expiredDate: Instant?) {
    activity?.runOnUiThread {
      progressBar.visibility = GONE
      shareContentGroup.visibility = VISIBLE
      successContentGroup.visibility = VISIBLE
      activeFailContentGroup.visibility = GONE

      if (expiredDate != null) {
        // For freeMonths 1 the month text gets 1; 12 gives the year text with 1; 24 gives the
        // years text with 2; 18 gives the months text with 18. A value of 0 passes the % 12 test
        // and gives the years text with 0.
        val durationText: String =
          if (UserManager.getInstance().subscription.freeMonths == 1) {
            AppResources.getFormattedString(
                StringResourceIds.ota_gifting_duration_month_text,
                UserManager.getInstance().subscription.freeMonths
            )
          } else {
            if (UserManager.getInstance().subscription.freeMonths % 12 == 0) {
              val years: Int = UserManager.getInstance().subscription.freeMonths / 12
              if (years == 1) {
                AppResources.getFormattedString(
                    StringResourceIds.ota_gifting_duration_year_text,
                    years
                )
              } else {
                AppResources.getFormattedString(
                    StringResourceIds.ota_gifting_duration_years_text,
                    years
                )
              }
            } else {
              AppResources.getFormattedString(
                  StringResourceIds.ota_gifting_duration_months_text,
                  UserManager.getInstance().subscription.freeMonths
              )
            }
          }

        durationNote.text = AppResources.getFormattedString(
          StringResourceIds.ota_giftingCompletedSuccess_note,
          durationText,
          UnitFormatter.formatDateTimeShort(expiredDate)
        )
      }

      // Clears the flags set by showActivationError and retryActivation once activation succeeds.
      UserPreferences.getInstance().remove("giftSubsActivationFailed")
      UserPreferences.getInstance().remove("shouldRetryGiftActivation")
      trackScreenView("gift_unlock_success")
    }
  }

  override fun showActivationError() {
    activity?.runOnUiThread {
      progressBar.visibility = GONE
      shareContentGroup.visibility = VISIBLE
      successContentGroup.visibility = GONE
      activeFailContentGroup.visibility = VISIBLE
      dismissIcon.visibility = VISIBLE
      trackScreenView("gift_unlock_error_verifying")
    }
    // Written outside runOnUiThread, so it is saved even when the fragment has no activity and no
    // view changes.
    UserPreferences.getInstance().putBoolean(
      "giftSubsActivationFailed", true
    )
  }

  override fun retryActivation() {
    activity?.runOnUiThread {
      progressBar.visibility = VISIBLE
      shareContentGroup.visibility = GONE
      successContentGroup.visibility = GONE
      activeFailContentGroup.visibility = GONE
    }
    // Set only once; later retries find the key and leave it.
    if (!UserPreferences.getInstance().containsKey("shouldRetryGiftActivation")) {
      UserPreferences.getInstance().putBoolean("shouldRetryGiftActivation", true)
    }
    // The fetch runs 1000 ms later on the handler that onDestroy clears.
    handler.postDelayed({
      presenter?.fetchSubscription()
    }, 1000L)
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)
    if (context is HostListener) {
      listener = context
    } else {
      AppLogger.logDebug(TAG, "Activity does not implemented MafCompletedBottomSheetFragmentInteractor")
    }
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    // The height is the screen height less a medium margin, e.g. 2000 px minus 48 px gives 1952
    // px. The root comes from onCreateDialog, which must have run by now.
    mafCompletedRootLayout.layoutParams = mafCompletedRootLayout.layoutParams.apply {
      height = resources.displayMetrics.heightPixels -
          AppResources.getDimension(DimenIds.formLayoutMediumMargin).toInt()
    }

    arguments?.let {
      subsFailActivation = it.getBoolean(KEY_SUBS_FAIL_ACTIVATION, false)
      subsActivated = it.getBoolean(KEY_SUBS_ACTIVATED, false)
    }
    // Stores this dialog on the host; dismissSheet and onDestroy clear it.
    notifyDismissed(false)

    // The content was set on the dialog in onCreateDialog, not returned from here.
    return super.onCreateView(inflater, container, savedInstanceState)
  }

  override fun onDestroy() {
    super.onDestroy()
    // Called with null, so no single callback is targeted; the delayed fetch from retryActivation
    // was posted on this handler.
    handler.removeCallbacksAndMessages(null)
    presenter?.onDestroy()
    notifyDismissed(true)
  }

  /**
   * Runs on every start, so returning to the screen repeats the chosen path. Activated arguments
   * show success with the stored expiry date, and failed arguments show the error and log a
   * celebration event. With neither, the presenter fetches and may retry.
   */
  override fun onStart() {
    super.onStart()

    behavior?.run {
      setState(STATE_EXPANDED)
    }

    BleDeviceManager.getInstance()?.syncIfIdle()

    if (subsActivated) {
      showSuccess(UserManager.getInstance().subscription.expiryDate)
    } else if (subsFailActivation) {
      showActivationError()
      // False when the tutorial content is absent, as well as when it is not valid.
      AnalyticsTracker.trackCelebration(
        viewModel.tutorialContent.value?.isValid() ?: false, "activation_error"
      )
    } else {
      presenter?.fetchSubscription()
    }
  }

  /**
   * Turns any drag straight back into the expanded state, so the sheet cannot be swiped down to
   * close.
   */
  class MafCompletedSheetCallback(
    private val behavior: BottomSheetBehavior<View>
  ) : BottomSheetBehavior.BottomSheetCallback() {

    override fun onSlide(bottomSheet: View, slideOffset: Float) {
      // Slide callback handle, unused. Only care for state
    }

    override fun onStateChanged(bottomSheet: View, newState: Int) {
      when (newState) {
        STATE_DRAGGING -> {
          behavior.run {
            setState(STATE_EXPANDED)
          }
        }
      }
    }
  }

  interface HostListener

  companion object {
    private const val KEY_SUBS_ACTIVATED = "subsActivated"
    private const val KEY_SUBS_FAIL_ACTIVATION = "subsFailActivation"
    val TAG = MafCompletedBottomSheetFragment::class.java.simpleName

    /**
     * False for both flags makes onStart fetch the subscription instead of showing a set outcome.
     */
    fun newInstance(subsActivated: Boolean, subsFailActivation: Boolean) =
      MafCompletedBottomSheetFragment().apply {
        arguments = Bundle()
          .apply {
            putBoolean(KEY_SUBS_FAIL_ACTIVATION, subsFailActivation)
            putBoolean(KEY_SUBS_ACTIVATED, subsActivated)
          }
      }
  }
}
