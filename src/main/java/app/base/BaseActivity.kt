/*
 * Gives every screen one shared set of helpers. It builds and shows dialogs, bottom sheets,
 * pickers and snackbars for the screen and its presenter. It also tracks which fragment is visible
 * as fragments are added, replaced or popped. In onStart it registers a NetworkMonitor listener,
 * and in onStop it removes it. That listener shows or clears an indefinite offline snackbar, tells
 * the visible fragment and any CarouselActionListener how tall the banner is, shifts the
 * registered bottom sheet, and pushes the state to a BehaviorSubject. The lifecycle runs
 * createPresenter, then initViews, and forwards onStart, onStop and onDestroy to the presenter.
 * State shared across methods lives in mCurrentVisibleFragment, snackbar, mBottomSheetDialog and
 * progressDialog.
 */
package app.base

import android.accounts.NetworkErrorException
import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.text.util.Linkify
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.NumberPicker
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

import io.reactivex.rxjava3.observers.DisposableCompletableObserver
import io.reactivex.rxjava3.observers.DisposableObserver
import io.reactivex.rxjava3.subjects.BehaviorSubject
import app.ui.binding.StandardBottomSheetBinding
import app.ui.binding.DialogBottomSheetStandardBinding
import app.issue.IssueReportedFragment
import app.report.issue.ReportIssueFragment
import app.resources.ColorIds
import app.resources.DimenIds
import app.resources.LayoutIds
import app.resources.StringResourceIds
import app.resources.Styles
import app.resources.ViewIds

import com.airbnb.lottie.LottieAnimationView
import com.lorvitia.formandroid.model.ErrorResponse
import com.lorvitia.formandroid.model.widget.FormRadioButton
import com.lorvitia.formandroid.model.widget.FormVerticalOption
import com.lorvitia.formandroid.service.formpushservice.FormPushMessageService
import com.lorvitia.formandroid.util.AnalyticsTracker
import com.lorvitia.formandroid.util.AppResources
import com.lorvitia.formandroid.util.DensityUtils
import com.lorvitia.formandroid.util.UnitFormatter
import com.lorvitia.formandroid.util.exception.networkexceptions.ResponseException
import com.lorvitia.formandroid.util.managers.AppLogger
import com.lorvitia.formandroid.util.repository.network.ApiClient
import com.lorvitia.formandroid.util.repository.network.NetworkMonitor
import com.lorvitia.formandroid.util.viewdatahelpers.SubsetOptions
import com.lorvitia.formandroid.view.dashboard.DashboardActivity
import com.lorvitia.formandroid.view.dashboard.DashboardRootFragment
import com.lorvitia.formandroid.view.splash.SplashActivity
import com.lorvitia.formandroid.widget.button.FormButtonPrimary
import com.google.android.material.R as MaterialR
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.snackbar.Snackbar

import io.noties.markwon.AbstractMarkwonPlugin
import io.noties.markwon.Markwon
import io.noties.markwon.core.MarkwonTheme

import java.util.Locale

/**
 * Subclasses must supply getLifecycleHandler. Every BaseView and BasicFragmentInteractor request
 * for a dialog is answered by building it on this activity, so fragments and presenters never need
 * their own dialog code.
 */
abstract class BaseActivity : AppCompatActivity(), BaseView, BaseFragment.BasicFragmentInteractor {
    /**
     * Builds a bottom sheet with an optional icon, header image, title, description, two buttons
     * and a numbered list. Each null argument hides its view. The sheet is shown unless the
     * activity is finishing, and is returned either way.
     */
    override fun createBulletListBottomSheetFromInteractor(
        title: String?,
        content: CharSequence?,
        positiveButtonContent: String?,
        negativeButtonContent: String?,
        positiveButtonListener: View.OnClickListener?,
        negativeButtonListener: View.OnClickListener?,
        positiveButtonAsDestructiveStyle: Boolean,
        negativeButtonAsDestructiveStyle: Boolean,
        destructiveIcon: Boolean,
        titleIcon: Int?,
        animation: Int?,
        descriptionTextColor: Int,
        dataSet: MutableList<out CharSequence>?,
        numberColor: Int,
        tintColor: Int
    ): BottomSheetDialog {
        // Styles.RoundedBottomSheetDialogTheme_LargeRadius is the same theme
        // createStandardBottomSheetFromInteractor uses.
        val dialog = BottomSheetDialog(this, Styles.RoundedBottomSheetDialogTheme_LargeRadius)
        val binding = StandardBottomSheetBinding.inflate(layoutInflater)

        with(binding) {
            // A null titleIcon removes the background image from layout entirely (GONE), not just
            // from sight.
            titleIcon?.let { icon -> background.setImageResource(icon) } ?: run {
                background.visibility = View.GONE
            }

            animation?.let { anim ->
                header.run {
                    // The same resource id is read either as an animation or as a plain image,
                    // depending on destructiveIcon. The caller must pass the kind of resource that
                    // matches the flag.
                    if (destructiveIcon) {
                        setAnimation(anim)
                    } else {
                        setImageResource(anim)
                    }
                }
            } ?: run {
                header.visibility = View.GONE
            }

            title?.let { titleBottomSheet -> titleText.text = titleBottomSheet } ?: run {
                titleText.visibility = View.GONE
            }

            content?.let { description -> descriptionText.text = description } ?: run {
                descriptionText.visibility = View.GONE
            }

            // Applied even when the description is hidden. descriptionTextColor is a color
            // resource id that AppResources resolves.
            descriptionText.setTextColor(
                AppResources.getColor(descriptionTextColor)
            )

            positiveButtonContent?.let {
                positive.text = positiveButtonContent

                if (positiveButtonAsDestructiveStyle) {
                    // The destructive style swaps the positive button's four color slots for the
                    // error palette.
                    positive.applyColors(
                        ColorIds.elevation9,
                        ColorIds.errorRed,
                        ColorIds.errorClicked,
                        ColorIds.highlightRed
                    )
                }

                // The caller's listener runs first and the sheet is then dismissed. A null
                // listener therefore still closes the sheet.
                positive.setOnClickListener { view ->
                    positiveButtonListener?.onClick(view)
                    // Dismissal follows every positive click, so a listener that opens another
                    // sheet does so while this one is closing.
                    dialog.dismiss()
                }
            } ?: run {
                positive.visibility = View.GONE
            }

            negativeButtonContent?.let {
                negative.text = negativeButtonContent

                if (negativeButtonAsDestructiveStyle) {
                    negative.setTextColor(AppResources.getColor(ColorIds.errorRed))
                }

                negative.setOnClickListener { view ->
                    negativeButtonListener?.onClick(view)
                    // Same rule as the positive button: the listener runs, then the sheet closes.
                    dialog.dismiss()
                }
            } ?: run {
                negative.visibility = View.GONE
            }

            with(bulletList) {
                // Both a null list and an empty list hide the bullet container. Otherwise one
                // inflated row is appended per element.
                dataSet?.let { list ->
                    if (dataSet.isEmpty()) visibility = View.GONE else {
                        // Rows are appended in list order, so the list order is the on-screen
                        // order.
                        list.forEachIndexed { position, element ->
                            val bulletPointLayoutItem =
                                layoutInflater.inflate(LayoutIds.cell_bottom_sheet_bullet_point, null)

                            with(bulletPointLayoutItem) {
                                (findViewById<TextView>(ViewIds.text_standardBottomSheet_bullet))?.let { bulletText ->
                                    bulletText.text = "${position.inc()}"
                                    // The bullet's background drawable is tinted with numberColor
                                    // and its digit is colored with tintColor. Both are color
                                    // resource ids.
                                    DrawableCompat.setTint(
                                        bulletText.background,
                                        AppResources.getColor(numberColor)
                                    )

                                    bulletText.setTextColor(
                                        AppResources.getColor(tintColor)
                                    )
                                }

                                (findViewById<TextView>(ViewIds.text_standardBottomSheet_content))?.let { textView ->
                                    textView.text = element
                                }
                            }

                            // Each row spans the full width and gets a top margin of
                            // formLayoutMediumTripleMargin. The first row is therefore also spaced
                            // from whatever sits above the list.
                            val params = ConstraintLayout.LayoutParams(
                                ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT
                            ).apply {
                                setMargins(0, AppResources.getDimension(DimenIds.formLayoutMediumTripleMargin).toInt(), 0, 0)
                            }
                            addView(bulletPointLayoutItem, params)
                        }

                        visibility = View.VISIBLE
                    }
                } ?: run {
                    visibility = View.GONE
                }
            }
        }

        // The content must be set before design_bottom_sheet is looked up below, because that
        // container is only found inside the dialog's view hierarchy.
        dialog.setContentView(binding.root)

        return dialog.apply {
            // When the sheet is shown, it opens fully expanded. skipCollapsed makes a swipe down
            // hide it instead of stopping at the collapsed height.
            findViewById<FrameLayout>(MaterialR.id.design_bottom_sheet)?.let { bottomSheet ->
                val behaviour = BottomSheetBehavior.from(bottomSheet)

                behaviour?.let { behavior ->
                    setOnShowListener {
                        behavior.state = BottomSheetBehavior.STATE_EXPANDED
                        behavior.skipCollapsed = true
                    }
                }
            }

            // The sheet is not shown on a finishing activity, but the caller still gets the dialog
            // object back.
            if (!isFinishing) show()
        }
    }

    /**
     * Markwon plugin used by createTextRenderer. It sets the gap around block elements to 5.5dp,
     * converted to pixels.
     */
    private class TextRendererConfig : AbstractMarkwonPlugin() {
        override fun configureTheme(builder: MarkwonTheme.Builder) {
            builder.blockMargin(DensityUtils.dpToPx(5.5f).toInt())
        }
    }

    /**
     * The bottom sheet subclasses register through the setters below. While it is set, snackbars
     * attach to its window, bottom snackbars drop their inset margin, and offline offsets are
     * applied to its views.
     */
    protected var mBottomSheetDialog: BottomSheetDialog? = null
    /**
     * Listener handle returned by NetworkMonitor in onStart and handed back to it in onStop.
     */
    private var mNetworkCallback: ConnectivityManager.NetworkCallback? = null
    /**
     * Assigned only after a fragment transaction commits and in resetToLastFragment. Most readers
     * check isInitialized first, because reading it before the first fragment throws.
     */
    lateinit var mCurrentVisibleFragment: Fragment

    /**
     * The fragment last shown through this activity, or null before the first one.
     */
    open fun getCurrentFragment(): Fragment? =
        if (this::mCurrentVisibleFragment.isInitialized) mCurrentVisibleFragment else null

    /**
     * The fragment on screen; setting it records the fragment a subclass has just shown. Reading
     * it before any fragment was shown throws.
     */
    @get:JvmName("currentFragmentValue") @set:JvmName("currentFragmentValue")
    var currentFragment: Fragment
        get() = getCurrentFragment() ?: mCurrentVisibleFragment
        set(value) {
            // The setter only stores the fragment and runs no transaction. Callers use it after
            // showing a fragment by other means.
            mCurrentVisibleFragment = value
        }

    /**
     * One progress dialog is shared by showInteractorMessage and refreshInteractorState. It is
     * created lazily and reused until onStop clears it.
     */
    private var progressDialog: AlertDialog? = null
    /**
     * Kept so that showGenericErrorDialog does not stack a second error dialog over one that is
     * still showing.
     */
    private var errorDialog: AlertDialog? = null

    /**
     * The offline banner. It is non-null from the moment showOfflineIndicator creates it until
     * onNetworkAvailable dismisses it.
     */
    private var snackbar: Snackbar? = null

    /**
     * Emits true when online and false when offline. It starts with no value, and every new
     * subscriber first receives the latest emitted state.
     */
    private val networkStatusSubject: BehaviorSubject<Boolean> = BehaviorSubject.create()

    /**
     * Returns the status bar height in pixels for the current display.
     *
     * @return The height of the status bar in pixels
     */
    override fun getInteractorStatusBarHeight(): Int {
        // The height is found by trying three sources in turn. First comes the top of the window's
        // visible frame. Then comes the system status_bar_height dimension. Last comes the app's
        // own statusBarHeight dimension.
        val topRect = Rect()
        this.window?.decorView?.getWindowVisibleDisplayFrame(topRect)
        // The top is 0 before layout, or when the window draws behind the status bar, so the
        // fallbacks take over in those cases.
        if (topRect.top > 0) {
            return topRect.top
        }
        // getIdentifier returns 0 when the system resource is missing, which leads to the pixel
        // size 0 below.
        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
        val statusBarHeight = if (resourceId > 0) {
            resources.getDimensionPixelSize(resourceId)
        } else {
            0
        }
        // A missing or zero system height falls back to the app dimension.
        return if (statusBarHeight == 0) {
            resources.getDimension(DimenIds.statusBarHeight).toInt()
        } else {
            statusBarHeight
        }
    }

    /**
     * Presenter creation runs before initViews, so view setup can already reach the presenter.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        createPresenter()
        initViews()
    }

    /**
     * Subclass hook run from onCreate, before initViews, to build the presenter. Subclasses override
     * it under one of its names: createPresenter, setupPresenter or initPresenter.
     */
    open fun createPresenter() {
        // createPresenter calls setupPresenter, which calls initPresenter. A subclass that
        // overrides an earlier link without calling super skips the later ones.
        setupPresenter()
    }

    open fun setupPresenter() {
        initPresenter()
    }

    /**
     * The returned presenter is discarded by setupPresenter. Lifecycle forwarding uses
     * getLifecycleHandler instead.
     */
    open fun initPresenter(): Presenter? = null

    /**
     * Screens set up their views here, right after onCreate.
     */
    open fun initViews() {}

    override fun onDestroy() {
        super.onDestroy()
        // The presenter learns of destruction after the framework's onDestroy has run.
        getLifecycleHandler()?.onDestroy()
    }

    /**
     * Presenter that receives onStart, onStop and onDestroy. Returning null turns that forwarding
     * off.
     */
    abstract fun getLifecycleHandler(): Presenter?

    /**
     * Called to establish visual representation of the offline indicator
     */
    fun showOfflineIndicator() {
        // Before any fragment has been shown, going offline does nothing at all: no banner, no
        // subject event and no analytics.
        if (!this::mCurrentVisibleFragment.isInitialized) return
        // The visible fragment hears of the disconnect before the issue-screen check, so it is
        // told even on those screens.
        val connectivityListener = mCurrentVisibleFragment as? NetworkMonitor.NetworkListener
        connectivityListener?.onDisconnected()

        // On both issue-report screens the method stops here. No banner is shown, no height is
        // dispatched and no false value is emitted.
        if (mCurrentVisibleFragment is IssueReportedFragment || mCurrentVisibleFragment is ReportIssueFragment) {
            return
        }

        // Reuse the existing snackbar unless a bottom sheet fragment is visible
        if (snackbar != null && mCurrentVisibleFragment !is BottomSheetDialogFragment) {
            // An existing banner is shown again. While a BottomSheetDialogFragment is visible, a
            // fresh banner is built instead and replaces the stored reference.
            snackbar?.show()
        } else {
            // createAndDisplaySnackbar returns null if Snackbar.make fails. The field then stays
            // null and the next offline event tries again.
            snackbar = createAndDisplaySnackbar(
                title = getString(StringResourceIds.err_no_internet_connection),
                length = Snackbar.LENGTH_INDEFINITE,
                layoutResId = LayoutIds.custom_no_internet_connection_bar
            )
        }

        // Listeners receive the banner's height in pixels so they can make room for it.
        dispatchOfflineBannerHeight(AppResources.getDimension(DimenIds.offlineIndicatorHeight).toInt())

        networkStatusSubject.onNext(false)

        AnalyticsTracker.setUserProperty("is_network_available", false)

        // Apply bottom sheet margin
        updateBottomSheetOffset(hasOffline = true)
    }

    /**
     * Called to establish visual representation of the back connectivity
     */
    fun onNetworkAvailable() {
        // As with going offline, nothing happens before the first fragment is shown.
        if (!this::mCurrentVisibleFragment.isInitialized) return

        val networkListener = mCurrentVisibleFragment as? NetworkMonitor.NetworkListener
        networkListener?.onConnected()

        // Only IssueReportedFragment is skipped here. On ReportIssueFragment the banner is still
        // removed and true is emitted, even though going offline did neither on that screen.
        if (mCurrentVisibleFragment is IssueReportedFragment) {
            return
        }

        // Dismissing the banner and clearing the field makes the next offline event build a new
        // banner and makes isSnackBarVisible false.
        snackbar?.dismiss()
        snackbar = null

        // A height of 0 tells listeners to drop the space they reserved for the banner.
        dispatchOfflineBannerHeight(0)

        networkStatusSubject.onNext(true)

        AnalyticsTracker.setUserProperty("is_network_available", true)

        // Remove bottom sheet margin
        updateBottomSheetOffset(hasOffline = false)
    }


    /**
     * Same effect as setBottomSheetDialog. Passing null sends snackbars back to the activity
     * window and stops bottom-sheet offsets.
     */
    protected fun setBottomSheetDialogInternal(bottomSheetDialog: BottomSheetDialog?) {
        this.mBottomSheetDialog = bottomSheetDialog
    }

    /**
     * The work is posted to the UI thread. The progress dialog is dismissed and cleared only if it
     * is showing, so a created but hidden dialog stays for reuse.
     */
    override fun resetInteractorState() {
        postUiRunnable {
            if (progressDialog != null && progressDialog!!.isShowing) {
                progressDialog?.dismiss()
                progressDialog = null
            }
        }
    }

    /**
     * Only records the sheet. It neither shows nor dismisses it.
     */
    fun setBottomSheetDialog(value: BottomSheetDialog?) {
        mBottomSheetDialog = value
    }

    /**
     * Builds an AlertDialog whose layout has a header image or animation, a title, a description,
     * optional bullet text and one or two buttons. Unlike the bottom sheets, a supplied button
     * listener replaces dismissal, so it must close the dialog itself.
     */
    override fun createHeaderDialog(
        title: String,
        description: String,
        bulletPoints: CharSequence?,
        hasMarkDown: Boolean,
        positiveButtonText: String,
        negativeButtonText: String?,
        positiveButtonListener: View.OnClickListener?,
        negativeButtonListener: View.OnClickListener?,
        imageIsLottie: Boolean,
        imageResource: Int,
        clickOutsideToClose: Boolean
    ): AlertDialog {
        val builder = AlertDialog.Builder(this)
        // The dialog is created before its view is set so that dialogListener can capture it for
        // dismissal.
        val dialog = builder.create()

        // A transparent decor background lets the rounded shape of the inflated layout show
        // instead of the default dialog panel.
        dialog.window?.decorView?.background = ColorDrawable(Color.TRANSPARENT)

        val dialogListener = View.OnClickListener { dialog.dismiss() }
        val dialogView = layoutInflater.inflate(LayoutIds.dialog_header_image, null)

        // The non-null assertions require dialog_header_image to contain every one of these view
        // ids.
        dialogView.findViewById<TextView>(ViewIds.text_imageDialog_title)!!.text = title
        dialogView.findViewById<TextView>(ViewIds.text_imageDialog_description)!!.text =
            description

        val bullerPointsTv = dialogView.findViewById<TextView>(ViewIds.text_imageDialog_bulletContent)!!

        // A null bulletPoints argument hides the bullet text. Otherwise it is rendered in one of
        // two ways.
        bulletPoints?.let {
            bullerPointsTv.visibility = View.VISIBLE

            with(bullerPointsTv) {
                // Markdown text is rendered through Markwon with a fixed English text locale.
                // Plain text instead gets web URLs turned into links by autoLinkMask.
                if (hasMarkDown) {
                    textLocale = Locale.ENGLISH
                    createTextRenderer().setMarkdown(
                        bullerPointsTv,
                        bulletPoints.toString()
                    )
                } else {
                    autoLinkMask = Linkify.WEB_URLS
                    text = bulletPoints
                }
            }
        } ?: run {
            bullerPointsTv.visibility = View.GONE
        }
        // The link movement method is what makes the rendered or auto-linked URLs respond to taps.
        // It is set even when the view is hidden.
        bullerPointsTv.movementMethod = LinkMovementMethod.getInstance()

        val bttnContinue = dialogView.findViewById<FormButtonPrimary>(ViewIds.bttn_imageDialog_positive)!!
        bttnContinue.text = positiveButtonText
        bttnContinue.setOnClickListener(positiveButtonListener ?: dialogListener)

        val bttnCancel = dialogView.findViewById<FormButtonPrimary>(ViewIds.bttn_imageDialog_negative)!!
        negativeButtonText?.let {
            bttnCancel.visibility = View.VISIBLE
            bttnCancel.text = negativeButtonText
            // A missing negative listener makes the cancel button just dismiss.
            bttnCancel.setOnClickListener(negativeButtonListener ?: dialogListener)
        } ?: run {
            bttnCancel.visibility = View.GONE
        }

        val imageView = dialogView.findViewById<LottieAnimationView>(ViewIds.lottie_imageDialog_image)!!

        // A Lottie resource keeps the layout's size for the image view. A static image is resized
        // to wrap its drawable.
        if (imageIsLottie) {
            imageView.setAnimation(imageResource)
        } else {
            imageView.setImageResource(imageResource)
            imageView.layoutParams.width = ConstraintLayout.LayoutParams.WRAP_CONTENT
            imageView.layoutParams.height = ConstraintLayout.LayoutParams.WRAP_CONTENT
        }

        dialog.setView(dialogView)
        // clickOutsideToClose decides whether a tap outside the dialog cancels it.
        dialog.setCanceledOnTouchOutside(clickOutsideToClose)

        if (!isFinishing) dialog.show()

        return dialog
    }

    /**
     * Builds a new Markwon instance on every call and applies the block-margin plugin.
     */
    private fun createTextRenderer() = Markwon
        .builder(this)
        .usePlugin(TextRendererConfig())
        .build()

    /**
     * Builds the standard text dialog. Buttons exist only for non-null texts, and AlertDialog
     * dismisses itself after any button click, whether or not a listener is given.
     */
    override fun createAlertDialog(
        title: String,
        description: CharSequence?,
        positiveBttnText: String?,
        negativeBttnText: String?,
        positiveBttnListener: DialogInterface.OnClickListener?,
        negativeBttnListener: DialogInterface.OnClickListener?,
        positiveBttnAsDestructiveStyle: Boolean,
        negativeBttnAsDestructiveStyle: Boolean,
    ): AlertDialog {
        val dialogView = LayoutInflater.from(this)
            .inflate(LayoutIds.dialog_standard, null)

        dialogView.findViewById<TextView>(ViewIds.text_standardTextDialog_title)!!.text = title

        // A null description hides the message. Its link movement method makes links in a
        // CharSequence description tappable.
        val messageView = dialogView.findViewById<TextView>(ViewIds.text_standardTextDialog_message)!!.apply {
            description?.let {
                text = description
                visibility = View.VISIBLE
            } ?: run {
                visibility = View.GONE
            }

            movementMethod = LinkMovementMethod.getInstance()
        }

        val builder = AlertDialog.Builder(this)
            .setView(dialogView)

        // Without a positive button, the message gets a 30dp bottom margin so the text does not
        // sit on the dialog's bottom edge. This requires its parent to be a ConstraintLayout.
        positiveBttnText?.let { builder.setPositiveButton(it, positiveBttnListener) } ?: run {
            val params = messageView.layoutParams as ConstraintLayout.LayoutParams
            params.bottomMargin = DensityUtils.dpToPx(30f).toInt()
            messageView.layoutParams = params
        }

        val dialog = builder.run {
            // The negative button is added only when it has text, and create() runs in both
            // branches.
            negativeBttnText?.let { setNegativeButton(it, negativeBttnListener).create() } ?: create()
        }

        // Button views exist only once the dialog is shown, so the destructive red is applied in
        // the show listener.
        dialog.setOnShowListener {
            if (positiveBttnAsDestructiveStyle) {
                dialog.getButton(DialogInterface.BUTTON_POSITIVE)
                    .setTextColor(AppResources.getColor(ColorIds.errorRed))
            }

            if (negativeBttnAsDestructiveStyle) {
                dialog.getButton(DialogInterface.BUTTON_NEGATIVE)
                    .setTextColor(AppResources.getColor(ColorIds.errorRed))
            }
        }

        // Must be called before show, because window features cannot change after the content is
        // added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)

        if (!isFinishing) {
            dialog.show()
        }

        return dialog
    }

    /**
     * Builds a dialog with a RadioGroup holding one button per FormRadioButton. Only the entry
     * whose index equals startingIndex starts checked, so an out-of-range index leaves none
     * checked.
     */
    override fun createRadioDialog(
        title: String,
        message: String?,
        radioButtons: MutableList<FormRadioButton>,
        positiveButtonText: String,
        negativeButtonText: String?,
        positiveButtonListener: DialogInterface.OnClickListener?,
        negativeButtonListener: DialogInterface.OnClickListener?,
        startingIndex: Int
    ): AlertDialog {
        val dialogView = LayoutInflater.from(this)
            .inflate(LayoutIds.dialog_radio_buttons, null)

        dialogView.findViewById<TextView>(ViewIds.text_radioButtonDialog_title)!!.text = title

        dialogView.findViewById<TextView>(ViewIds.text_radioButtonDialog_message)!!.apply {
            message?.let {
                text = message
            } ?: run {
                visibility = View.GONE
            }
        }

        val radioGroup = dialogView.findViewById<RadioGroup>(ViewIds.radioGroup_radioButtonDialog)!!

        radioButtons.forEachIndexed { index, radioButton ->
            val radioButtonView = layoutInflater.inflate(LayoutIds.dialog_radio_button, radioGroup, false) as? RadioButton
            radioButtonView?.apply {
                text = getString(radioButton.bttnTextRes)
                // A caller-supplied bttnId lets callers find the checked entry by a known id.
                // Otherwise a unique id is generated so the group can track checking.
                id = radioButton.bttnId ?: View.generateViewId()
                if (startingIndex == index) {
                    isChecked = true
                }
            }

            radioGroup.addView(radioButtonView)
        }

        val builder = AlertDialog.Builder(this)
            .setView(dialogView)
            .setPositiveButton(positiveButtonText, positiveButtonListener)

        negativeButtonText?.let { builder.setNegativeButton(it, negativeButtonListener) }

        val dialog = builder.create()

        dialog.setOnShowListener {
            // Fixed ids are given to the dialog's buttons once they exist, after show.
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).id = ViewIds.bttn_selector_continue
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).id = ViewIds.bttn_selector_cancel
        }

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)

        if (!isFinishing) {
            dialog.show()
        }

        return dialog
    }

    /**
     * Same construction as the bullet-list sheet, without the list. The description color is
     * always textSecondary, and a static header image is sized from lottieHeight and lottieWidth
     * in dp.
     */
    override fun createStandardBottomSheetFromInteractor(
        title: String?,
        content: CharSequence?,
        positiveButtonContent: String?,
        negativeButtonContent: String?,
        positiveButtonListener: View.OnClickListener?,
        negativeButtonListener: View.OnClickListener?,
        positiveButtonAsDestructiveStyle: Boolean,
        negativeButtonAsDestructiveStyle: Boolean,
        destructiveIcon: Boolean,
        titleIcon: Int?,
        animation: Int?,
        lottieHeight: Float,
        lottieWidth: Float,
    ): BottomSheetDialog {
        val dialog = BottomSheetDialog(this, Styles.RoundedBottomSheetDialogTheme_LargeRadius)
        val binding = DialogBottomSheetStandardBinding.inflate(layoutInflater)

        with(binding) {
            // This layout's background view is backgroundImage, unlike the background view in the
            // bullet-list sheet.
            titleIcon?.let { icon -> backgroundImage.setImageResource(icon) } ?: run {
                backgroundImage.visibility = View.GONE
            }

            animation?.let { anim ->
                headerAnimation.run {
                    if (destructiveIcon) {
                        setAnimation(anim)
                    } else {
                        // Sizes apply only on the static-image path. For example, 48f becomes 48dp
                        // in pixels, while the Lottie path keeps the layout's size.
                        layoutParams.height = DensityUtils.dpToPx(lottieHeight).toInt()
                        headerAnimation.layoutParams.width = DensityUtils.dpToPx(lottieWidth).toInt()

                        setImageResource(anim)
                    }
                }
            } ?: run {
                headerAnimation.visibility = View.GONE
            }

            title?.let { titleBottomSheet -> titleText.text = titleBottomSheet } ?: run {
                titleText.visibility = View.GONE
            }

            content?.let { description -> descriptionText.text = description } ?: run {
                descriptionText.visibility = View.GONE
            }

            descriptionText.setTextColor(
                AppResources.getColor(ColorIds.textSecondary)
            )

            positiveButtonContent?.let {
                positiveButton.text = positiveButtonContent

                if (positiveButtonAsDestructiveStyle) {
                    positiveButton.applyColors(
                        ColorIds.elevation9,
                        ColorIds.errorRed,
                        ColorIds.errorClicked,
                        ColorIds.highlightRed
                    )
                }

                positiveButton.setOnClickListener { view ->
                    positiveButtonListener?.onClick(view)
                    dialog.dismiss()
                }
            } ?: run {
                positiveButton.visibility = View.GONE
            }

            negativeButtonContent?.let {
                negativeButton.text = negativeButtonContent

                if (negativeButtonAsDestructiveStyle) {
                    negativeButton.setTextColor(AppResources.getColor(ColorIds.errorRed))
                }

                negativeButton.setOnClickListener { view ->
                    negativeButtonListener?.onClick(view)
                    dialog.dismiss()
                }
            } ?: run {
                negativeButton.visibility = View.GONE
            }
        }

        dialog.setContentView(binding.root)

        return dialog.apply {
            // Same fully expanded, no-collapsed-state behaviour as the bullet-list sheet.
            findViewById<FrameLayout>(MaterialR.id.design_bottom_sheet)?.let { bottomSheet ->
                val behaviour = BottomSheetBehavior.from(bottomSheet)

                behaviour?.let { behavior ->
                    setOnShowListener {
                        behavior.state = BottomSheetBehavior.STATE_EXPANDED
                        behavior.skipCollapsed = true
                    }
                }
            }

            if (!isFinishing) {
                show()
            }
        }
    }

    /**
     * Builds a dialog whose root LinearLayout gets one inflated TextView per option, appended
     * after the title in list order.
     */
    override fun createVerticalOptionsDialogFromInteractor(
        title: Int,
        buttons: MutableList<FormVerticalOption>
    ): AlertDialog {
        val dialogBuilder = AlertDialog.Builder(this)
        val dialog = dialogBuilder.create()
        // elevation24 is passed as a resource for the window background.
        dialog.window?.setBackgroundDrawableResource(ColorIds.elevation24)

        val dialogClickListener = View.OnClickListener {
            // Fallback click action for options that have no listener of their own.
            dialog.dismiss()
        }

        val dialogLayout = layoutInflater.inflate(LayoutIds.dialog_vertical_options, null)
        dialogLayout.findViewById<TextView>(ViewIds.dialog_title)!!.setText(title)

        // Find buttons layout
        val layout = dialogLayout as? LinearLayout

        // Run through buttons and add them to the layout
        layout?.let {
            buttons.forEach { button ->
                val buttonLayout =
                    layoutInflater.inflate(LayoutIds.dialog_vertical_option, null) as? TextView

                buttonLayout?.let {
                    // Both text sources may be set. bttnTextRes is applied second, so it wins.
                    button.bttnText?.let { text ->
                        buttonLayout.text = text
                    }

                    button.bttnTextRes?.let { textRes ->
                        buttonLayout.setText(textRes)
                    }

                    // Enabled
                    buttonLayout.isEnabled = button.isEnabled
                    // Disabled options stay visible at 38% opacity and ignore clicks.
                    buttonLayout.alpha = if (button.isEnabled) 1f else 0.38f

                    // Listener
                    buttonLayout.setOnClickListener(button.bttnListener ?: dialogClickListener)

                    // Id
                    buttonLayout.id = button.bttnId ?: View.generateViewId()

                    // Destructive
                    val textColor = if (button.isDestructive) {
                        ColorIds.errorRed
                    } else {
                        ColorIds.secondaryWhite
                    }

                    buttonLayout.setTextColor(AppResources.getColor(textColor))
                }

                layout.addView(buttonLayout)
            }
        }

        dialog.setView(dialogLayout)

        if (!isFinishing) dialog.show()

        return dialog
    }

    /**
     * Opens the rest-time list picker. The preselected entry is the one whose text equals the
     * formatted 20.0 duration. If no option matches, indexOf gives -1, which the picker clamps to
     * its first entry.
     */
    override fun createNumberPickerDialog(
        title: String,
        initialValueListener: NumberPicker.OnValueChangeListener?,
        positiveButtonListener: DialogInterface.OnClickListener?,
        negativeButtonListener: DialogInterface.OnClickListener?
    ): AlertDialog {

        // SubsetOptions.restTimeOptions supplies the display strings. The listeners receive
        // indexes into this list.
        val options = SubsetOptions.restTimeOptions

        return createValueListPickerDialog(
            title = title,
            description = AppResources.getString(StringResourceIds.workoutsBuilderSubset_addSubset_restAfter_dialogDescription),
            initialValue = options.indexOf(
                UnitFormatter.formatDuration(20.0, true)
            ),
            minValue = null,
            maxValue = null,
            values = options,
            initialValueListener = initialValueListener,
            positiveButtonListener = positiveButtonListener,
            negativeButtonListener = negativeButtonListener,
        )
    }

    /**
     * Picker over the integer indexes minValue..maxValue, each displayed as formatToString(index *
     * step). With step 0.5, index 3 is shown as formatToString(1.5). Listeners get the raw index,
     * not the scaled value.
     */
    override fun createFormattedPickerDialog(
        title: String,
        description: String,
        minValue: Int,
        maxValue: Int,
        initialValue: Int,
        step: Double,
        formatToString: (Double) -> String,
        initialValueListener: NumberPicker.OnValueChangeListener?,
        positiveButtonListener: DialogInterface.OnClickListener?,
        negativeButtonListener: DialogInterface.OnClickListener?,
    ): AlertDialog {
        val dialogView = LayoutInflater.from(this)
            .inflate(LayoutIds.dialog_wheel_view, null)

        val wheelView = dialogView.findViewById<NumberPicker>(ViewIds.wheel_view_wv)!!

        dialogView.findViewById<TextView>(ViewIds.wheel_view_title)!!.text = title

        with(dialogView.findViewById<TextView>(ViewIds.wheel_view_description)!!) {
            text = description
            // The description is always shown here, unlike the list picker where it is optional.
            visibility = View.VISIBLE
        }

        wheelView.run {
            setMinValue(minValue)
            setMaxValue(maxValue)
            // Wrapping is turned off before the value is set, so an initialValue outside the range
            // is clamped to the nearest bound instead of wrapping around.
            setWrapSelectorWheel(false)
            setValue(initialValue)
            setFormatter { value -> formatToString((value * step)) }
            setOnValueChangedListener(initialValueListener)
        }

        // Remove the input filters of the picker's text field
        val field = NumberPicker::class.java.getDeclaredField("mInputText")
        field.isAccessible = true
        val inputText = field.get(wheelView) as EditText
        inputText.filters = arrayOf()

        val builder = AlertDialog.Builder(this)
            .setView(dialogView)
            .setPositiveButton(getString(StringResourceIds.generic_select), positiveButtonListener)
            .setNegativeButton(getString(StringResourceIds.generic_cancel), negativeButtonListener)

        val dialog = builder.create()

        // On show, the cancel button is colored red, and both buttons get the same fixed ids the
        // other pickers use.
        dialog.setOnShowListener {
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE)?.let { cancelButton ->
                cancelButton.id = ViewIds.bttn_selector_cancel
                cancelButton.setTextColor(AppResources.getColor(ColorIds.errorRed))
            }
            dialog.getButton(DialogInterface.BUTTON_POSITIVE)?.id = ViewIds.bttn_selector_continue
        }

        if (!isFinishing) {
            dialog.show()
        }

        return dialog
    }

    /**
     * Builds a NumberPicker dialog over either a list of display strings or a plain integer range.
     * initialValue is an index into values when a list is given.
     */
    override fun createValueListPickerDialog(
        title: String,
        description: String?,
        initialValue: Int,
        minValue: Int?,
        maxValue: Int?,
        values: List<String>?,
        initialValueListener: NumberPicker.OnValueChangeListener?,
        positiveButtonListener: DialogInterface.OnClickListener?,
        negativeButtonListener: DialogInterface.OnClickListener?
    ): AlertDialog {
        val dialogView = LayoutInflater.from(this)
            .inflate(LayoutIds.dialog_wheel_view, null)

        val wheelView = dialogView.findViewById<NumberPicker>(ViewIds.wheel_view_wv)!!

        dialogView.findViewById<TextView>(ViewIds.wheel_view_title)!!.text = title

        description?.let {
            with(dialogView.findViewById<TextView>(ViewIds.wheel_view_description)!!) {
                text = description
                visibility = View.VISIBLE
            }
        }

        // With a list, the range is the list's indexes, so four values give 0..3. The displayed
        // strings are set after the range so their count matches it.
        values?.let {
            wheelView.run {
                this.minValue = 0
                this.maxValue = it.size.dec()
                displayedValues = values.toTypedArray()
            }
        } ?: run {
            wheelView.run {
                // Without a list, a missing bound defaults to 0, so passing neither leaves a
                // single value, 0.
                this.minValue = minValue ?: 0
                this.maxValue = maxValue ?: 0
            }
        }

        wheelView.run {
            wrapSelectorWheel = false
            // Set after wrapping is turned off, so an out-of-range initialValue is clamped to the
            // nearest bound.
            value = initialValue

            setOnValueChangedListener(initialValueListener)
        }

        val builder = AlertDialog.Builder(this)
            .setView(dialogView)
            .setPositiveButton(getString(StringResourceIds.generic_select), positiveButtonListener)
            .setNegativeButton(getString(StringResourceIds.generic_cancel), negativeButtonListener)

        val dialog = builder.create()

        dialog.setOnShowListener {
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE)?.id = ViewIds.bttn_selector_cancel
            dialog.getButton(DialogInterface.BUTTON_POSITIVE)?.id = ViewIds.bttn_selector_continue
        }

        if (!isFinishing) {
            dialog.show()
        }

        return dialog
    }

    override fun postUiRunnable(uiRunnable: () -> Unit) {
        // runOnUiThread runs the block at once when called on the UI thread, and otherwise posts
        // it to the main looper.
        runOnUiThread { uiRunnable() }
    }

    /**
     * Delegates to addFragment without arguments, so any existing fragment arguments stay as they
     * are.
     */
    protected fun addFragmentInternal(container: Int, fragment: Fragment, tag: String?) {
        addFragment(container, fragment, tag)
    }

    /**
     * A standard bottom sheet with a static icon over its title; it is shown at once.
     */
    protected fun createBottomSheetDialog(
        titleResId: String?,
        contentResId: CharSequence? = null,
        positiveTextResId: String? = null,
        negativeTextResId: String? = null,
        positiveClickListener: View.OnClickListener? = null,
        negativeClickListener: View.OnClickListener? = null,
        iconResId: Int? = null
    ): BottomSheetDialog = createStandardBottomSheetFromInteractor(
        titleResId, contentResId, positiveTextResId, negativeTextResId, positiveClickListener,
        negativeClickListener, false, false, false, null, iconResId, 48f, 48f
    )

    /**
     * The same sheet with a red positive button when showRedCTABackground is set.
     */
    fun createDefaultFormDialogWithText(
        title: String?,
        message: CharSequence?,
        positiveText: String?,
        negativeText: String? = null,
        positiveListener: View.OnClickListener? = null,
        negativeListener: View.OnClickListener? = null,
        showRedCTABackground: Boolean = false,
        icon: Int? = null
    ): BottomSheetDialog = createStandardBottomSheetFromInteractor(
        title, message, positiveText, negativeText, positiveListener, negativeListener,
        showRedCTABackground, false, false, null, icon, 48f, 48f
    )

    /**
     * Adds the fragment on top of the container instead of replacing. The previous fragment is
     * hidden, not removed, so it keeps its state under the new one.
     */
    protected fun addFragment(
        container: Int,
        fragment: Fragment,
        tag: String?,
        bundle: Bundle? = null
    ) {
        val transaction = supportFragmentManager.beginTransaction()

        // A null bundle leaves any arguments already on the fragment untouched.
        if (bundle != null) fragment.arguments = bundle
        transaction.add(container, fragment, tag)

        // Hide the visible fragment, or its parent when it lives in a child fragment manager
        if (this::mCurrentVisibleFragment.isInitialized &&
            mCurrentVisibleFragment.isAdded
        ) {
            // A visible fragment owned by the activity's manager is hidden directly. One nested in
            // a child manager has its top-level parent hidden instead. Deeper nesting is not
            // hidden.
            if (mCurrentVisibleFragment.parentFragmentManager ==
                supportFragmentManager
            ) {
                transaction.hide(mCurrentVisibleFragment)
            } else {
                val parentFragment = mCurrentVisibleFragment.parentFragment
                if (parentFragment != null && parentFragment.isAdded &&
                    parentFragment.parentFragmentManager == supportFragmentManager
                ) {
                    transaction.hide(parentFragment)
                }
            }
        }
        commitFragmentTransaction(transaction, fragment, tag)
    }

    private fun commitFragmentTransaction(
        transaction: FragmentTransaction,
        fragment: Fragment,
        tag: String?
    ) {
        // Only tagged transactions go on the back stack, under their tag. That tag is the name
        // popBackStackTo searches for, and untagged ones cannot be popped by name.
        if (tag != null) {
            transaction.addToBackStack(tag)
        }
        try {
            // commit throws IllegalStateException once the activity has saved its state. The
            // exception is logged, and the tracked fragment keeps its old value.
            transaction.commit()

            // The visible fragment is updated only after the commit call returns, not when the
            // transaction actually runs.
            mCurrentVisibleFragment = fragment
        } catch (exception: IllegalStateException) {
            AppLogger.logError(TAG, exception.message, exception)
        }
    }

    /**
     * Pops synchronously to the entry named fragmentTag. The inclusive flag also pops that entry
     * itself. Afterwards, resetToLastFragment recomputes the visible fragment. Returns false when
     * nothing was popped or the pop threw.
     */
    protected fun popBackStackTo(fragmentTag: String, popUpInclusive: Boolean): Boolean {
        try {
            val popBackStackResult = if (popUpInclusive) {
                supportFragmentManager.popBackStackImmediate(fragmentTag, FragmentManager.POP_BACK_STACK_INCLUSIVE)
            } else {
                supportFragmentManager.popBackStackImmediate(fragmentTag, 0)
            }
            resetToLastFragment()

            return popBackStackResult
        } catch (ilExp: IllegalStateException) {
            AppLogger.logError(TAG, ilExp.message, ilExp)
        }
        return false
    }

    /**
     * Replaces every fragment in the container. The back stack is used only if a tag is given, and
     * the default null tag keeps the transaction off it.
     */
    protected fun replaceFragment(
        container: Int,
        fragment: Fragment,
        tag: String? = null,
        bundle: Bundle? = null
    ) {
        val transaction = supportFragmentManager.beginTransaction()

        if (bundle != null) fragment.arguments = bundle

        transaction.replace(container, fragment, tag)

        commitFragmentTransaction(transaction, fragment, tag)

    }


    /**
     * Treats the last fragment in the activity manager's list as the visible one. It then re-shows
     * the dashboard's selected tab if needed and refreshes the banner layout and height.
     */
    fun resetToLastFragment() {
        try {
            val fragments = supportFragmentManager.fragments
            // last() throws NoSuchElementException on an empty list. That case is logged and the
            // previous value is kept.
            mCurrentVisibleFragment = fragments.last()
        } catch (noElementFound: NoSuchElementException) {
            AppLogger.logDebug(TAG, "Fragment list is empty, no visible fragment")
        }

        // Show the last visible fragment of the dashboard
        if (mCurrentVisibleFragment is DashboardRootFragment) {
            (mCurrentVisibleFragment as DashboardRootFragment).showSelectedFragment()
        }

        //Update presence of snackbar depending of state
        updateSnackbarPosition()
    }

    open fun showToast(message: String, length: Int) {
        // Safe to call from background threads, because the toast is made on the UI thread.
        runOnUiThread { Toast.makeText(this, message, length).show() }
    }

    /**
     * Starts from the generic message. For a ResponseException, the cause's message is parsed as
     * an ErrorResponse, and a non-null error field is mapped to a specific message. Any other
     * throwable, or a parse with no error field, keeps the generic text.
     */
    override fun handleInteractorError(error: Throwable) {
        var errorContent: String = getString(StringResourceIds.err_generic_message)

        if (error is ResponseException) {
            val errorJson = error.cause

            val errorResponse =
                if (errorJson?.message != null) {
                    ErrorResponse.serializeResponse(errorJson.message!!)
                } else {
                    null
                }

            errorResponse?.let {
                if (errorResponse.error != null) {
                    errorContent = DensityUtils.errorMessageFor(errorResponse.error)
                }
            }
        }

        // Uses the generic error title and a single OK button, with no listener.
        createAlertDialog(
            getString(StringResourceIds.err_generic_title),
            errorContent,
            getString(StringResourceIds.generic_okay)
        )
    }

    fun isCurrentFragmentOfType(fragmentType: Fragment): Boolean {
        // Compares exact runtime classes, so a subclass of fragmentType's class does not match.
        // Reading the lateinit field requires that a fragment has already been shown.
        return mCurrentVisibleFragment.javaClass == fragmentType.javaClass
    }

    override fun hideSoftKeyboard(view: View?) {
        // A null view, or a view without a window token, returns without touching the keyboard.
        val token = view?.windowToken ?: return
        (getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(token, 0)
    }

    /**
     * Shows the host's progress dialog for a presenter that drives this activity; it never
     * cancels, so cancelableTouchOutside changes nothing.
     */
    override fun showProgressDialog(messageId: Int?, cancelableTouchOutside: Boolean) {
        showInteractorMessage(messageId, false, false)
    }

    /**
     * Closes the bottom sheet this activity hosts, if any.
     */
    open fun dismissDialog() {
        mBottomSheetDialog?.dismiss()
    }

    /**
     * A shown snackbar with the given layout; a plain one when the custom layout cannot be built.
     */
    fun createSnackbar(title: String, length: Int, layoutResId: Int, indefinite: Boolean = false): Snackbar =
        createAndDisplaySnackbar(title, length, layoutResId, indefinite)
            ?: Snackbar.make(window.decorView.rootView, title, length)

    /**
     * Shows the caller's message under the generic error title with an OK button.
     */
    fun showErrorDialog(errorMessage: String) {
        createAlertDialog(
            getString(StringResourceIds.err_generic_title),
            errorMessage,
            getString(StringResourceIds.generic_okay)
        )
    }

    override fun setShouldPopBack(shouldPop: Boolean) {
        // Shows the generic error. When shouldPop is true, dismissing it triggers a back press.
        showGenericErrorDialog(shouldPop)
    }

    /**
     * Creates the progress dialog only if none exists. Later calls therefore reuse the first
     * dialog and ignore new messageId and flags. isCancelable is passed as forceDark and
     * isSnackbar as isStepByStep.
     */
    override fun showInteractorMessage(
        messageId: Int?,
        isCancelable: Boolean,
        isSnackbar: Boolean
    ) {
        if (progressDialog == null) {
            createProgressDialog(messageId, isCancelable, isSnackbar)
        }

        postUiRunnable {
            // Showing is posted to the UI thread, and skipped on a finishing activity.
            if (!isFinishing) progressDialog?.show()
        }
    }

    /**
     * Creates the transparent variant only when no progress dialog exists. An existing one, of
     * whichever kind, is reused.
     */
    override fun refreshInteractorState() {
        if (progressDialog == null) {
            createTransparentProgressDialog()
        }
        postUiRunnable {
            if (!isFinishing) progressDialog?.show()
        }
    }

    /**
     * The generic error dialog, leaving the screen as it is.
     */
    fun showError() {
        showGenericErrorDialog(false)
    }

    fun showGenericErrorDialog(shouldPop: Boolean) {
        // A new error dialog is built only when none is showing, so repeated errors do not stack.
        if (errorDialog == null || !errorDialog!!.isShowing) {
            errorDialog = createAlertDialog(
                title = getString(StringResourceIds.err_generic_title),
                description = getString(StringResourceIds.err_generic_message),
                positiveBttnText = getString(StringResourceIds.generic_okay)
            )
        }

        // The dismiss listener is replaced on every call, even when the dialog is reused. The
        // shouldPop of the latest call decides whether a back press follows.
        errorDialog?.setOnDismissListener {
            if (shouldPop) onBackPressedDispatcher.onBackPressed()
        }
    }

    override fun observeNetworkState(networkObserver: DisposableObserver<Boolean>) {
        // A BehaviorSubject subscriber receives the latest status at once, if any has been
        // emitted.
        networkStatusSubject.subscribe(networkObserver)
    }

    /**
     * Notifies the visible fragment and this activity of the offline banner height
     */
    private fun dispatchOfflineBannerHeight(heightPx: Int) {
        runOnUiThread {
            // The visible fragment is notified only if it is visible and implements
            // CarouselActionListener. The activity is notified too if it implements that
            // interface.
            if (this::mCurrentVisibleFragment.isInitialized && mCurrentVisibleFragment.isVisible) {
                (mCurrentVisibleFragment as? CarouselActionListener)?.onIndicatorHeightChanged(heightPx)
            }
            (this as? CarouselActionListener)?.onIndicatorHeightChanged(heightPx)
        }
    }

    override fun onResume() {
        super.onResume()
        // Marks the app as foreground for the push service. onPause clears it.
        FormPushMessageService.setForeground(true)

        //Call no internet connection bar presence check
        if (isSnackBarVisible && ApiClient.isNetworkAvailable()) {
            onNetworkAvailable()
        }

        AnalyticsTracker.onActivityResumed(this)
    }

    override fun onPause() {
        super.onPause()

        FormPushMessageService.setForeground(false)
    }

    override fun onStart() {
        super.onStart()
        // SplashActivity gets no network listener and no presenter onStart.
        if (this is SplashActivity) return

        // Network events from NetworkMonitor are routed to the same methods that draw or clear the
        // offline banner.
        mNetworkCallback = NetworkMonitor.registerNetworkCallback(object : NetworkMonitor.NetworkListener {
            override fun onConnected() {
                onNetworkAvailable()
            }

            override fun onDisconnected() {
                showOfflineIndicator()
            }
        })

        // The presenter starts after the network listener is registered.
        getLifecycleHandler()?.onStart()
    }

    override fun onStop() {
        super.onStop()

        // onStop runs on the UI thread, so resetInteractorState's block runs at once and dismisses
        // the dialog before the field is cleared.
        if (progressDialog != null && progressDialog!!.isShowing) {
            resetInteractorState()
        }
        // Clearing the field makes the next progress request build a fresh dialog.
        progressDialog = null

        if (mNetworkCallback != null) {
            NetworkMonitor.unregisterNetworkCallback(mNetworkCallback!!)
        }

        getLifecycleHandler()?.onStop()
    }

    /**
     * Only handles being offline. When the network is available, an existing banner is left as it
     * is.
     */
    fun checkOfflineState() {
        if (!ApiClient.isNetworkAvailable()) {
            showOfflineIndicator()
        }
    }

    /**
     * Creates and shows a bottom snackbar with a custom layout
     * @param indefinite - whether the title is also set on the server error text
     */
    protected fun createAndDisplaySnackbar(
        title: String,
        length: Int,
        layoutResId: Int,
        indefinite: Boolean = false
    ): Snackbar? {
        // Returns null only if Snackbar.make fails. If a later step throws, the snackbar is
        // returned unshown and the error is only logged at debug level.
        var snackbar: Snackbar? = null
        try {
            // A registered bottom sheet's window is preferred, so the snackbar draws over the
            // sheet instead of behind it.
            val decorView = mBottomSheetDialog?.window?.decorView ?: window.decorView.rootView
            snackbar = Snackbar.make(
                decorView,
                title,
                length
            )

            // Add custom view
            val snackbarLayout = snackbar.view as Snackbar.SnackbarLayout

            // The default text is made INVISIBLE, not GONE, and the custom view is inserted at
            // index 0, ahead of the default content.
            snackbarLayout.findViewById<TextView>(MaterialR.id.snackbar_text)!!.visibility =
                View.INVISIBLE

            val view = layoutInflater.inflate(layoutResId, null)
            snackbarLayout.addView(view, 0)
            // Bottom gravity, plus a bottom margin equal to the navigation and tab inset when no
            // bottom sheet is registered.
            snackbarLayout.layoutParams = createBottomSnackbarLayoutParams()
            snackbarLayout.setPadding(0, 0, 0, 0)
            snackbarLayout.elevation = 0f

            // When set, the custom layout must contain text_snackBar_serverError, or the assertion
            // throws and the snackbar is never shown.
            if (indefinite) {
                val snackbarSeverErrorTxt =
                    snackbar.view.findViewById<TextView>(ViewIds.text_snackBar_serverError)!!

                snackbarSeverErrorTxt.text = title
            }

            // Show
            if (!isFinishing) {
                snackbar.show()
            }
        } catch (exception: Exception) {
            AppLogger.logDebug(TAG, exception.message)
        }
        return snackbar
    }

    /**
     * Not cancelable, and not shown here. The callers show it after it is stored.
     */
    private fun createTransparentProgressDialog() {
        val layout = LayoutInflater.from(this)
            .inflate(LayoutIds.dialog_progress_transparent, null)

        val dialog = AlertDialog.Builder(
            this,
            Styles.AlertDialogTheme_Transparent
        ).setView(layout).create()

        dialog.setCancelable(false)

        progressDialog = dialog
    }

    /**
     * forceDark switches the message style to the dialog title appearance. isStepByStep selects
     * the vertical progress layout.
     */
    private fun createProgressDialog(messageId: Int?, forceDark: Boolean, isStepByStep: Boolean) {
        val layout: View = if (isStepByStep) {
            LayoutInflater.from(this)
                .inflate(LayoutIds.dialog_progress_vertical, null)
        } else {
            LayoutInflater.from(this)
                .inflate(LayoutIds.dialog_progress, null)
        }

        // A null messageId keeps the layout's own text. A layout without the text view skips both
        // steps.
        layout.findViewById<TextView>(ViewIds.text_progressDialog)?.let { textView ->
            messageId?.let {
                textView.setText(messageId)
            }

            if (forceDark) {
                textView.setTextAppearance(Styles.TextView_Title_Dialog)
            }
        }

        val dialog = AlertDialog.Builder(this).setView(layout).create()

        // The back key cannot close it. Only resetInteractorState or onStop removes it.
        dialog.setCancelable(false)

        progressDialog = dialog
    }

    override fun openUri(
        uri: Uri?,
        callback: DisposableCompletableObserver?
    ) {
        // A null uri reports an error to the callback and launches nothing.
        if (uri == null) {
            callback?.onError(
                NetworkErrorException(
                    "Uri null"
                )
            )
            return
        }
        try {
            val intent = Intent(Intent.ACTION_VIEW, uri)
            startActivity(intent)

            // Completion means only that an activity accepted the view intent.
            callback?.onComplete()
        } catch (e: ActivityNotFoundException) {
            // When no app can handle the uri, the callback gets an error and the user also sees a
            // no-browser alert.
            callback?.onError(
                NetworkErrorException(
                    "No browser found to handle url :$uri"
                )
            )
            createAlertDialog(
                title = AppResources.getString(StringResourceIds.err_noBrowser_title),
                description =
                    AppResources.getString(StringResourceIds.err_noBrowser_description),
                positiveBttnText = AppResources.getString(StringResourceIds.generic_okay)
            )
        }
    }

    override fun showSoftKeyboard(view: View) {
        val inputService = (getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager)
        // SHOW_IMPLICIT requests the keyboard as an implicit request, not a forced one.
        inputService.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    /**
     * Method to create top snackBar
     * @param title - text to be shown in custom snackBar
     * @param length - time to show the snackBar
     * @param layoutResId - your custom view resource id
     * @param addMargin - whether horizontal margins are applied
     */
    protected fun createTopSnackbar(
        title: String,
        length: Int,
        layoutResId: Int,
        addMargin: Boolean,
    ): Snackbar? {
        // This local snackbar hides the offline-banner field, so top snackbars never affect
        // isSnackBarVisible or the banner logic.
        var snackbar: Snackbar? = null
        try {
            val decorView = mBottomSheetDialog?.window?.decorView ?: window.decorView.rootView
            snackbar = Snackbar.make(
                decorView,
                title,
                length
            )

            // Add custom view
            val snackbarLayout = snackbar.view as Snackbar.SnackbarLayout
            snackbarLayout.findViewById<TextView>(MaterialR.id.snackbar_text)!!
                .visibility = View.INVISIBLE
            val view = layoutInflater.inflate(layoutResId, null)
            snackbarLayout.addView(view, 0)
            // With addMargin, side margins of formLayoutLargeMargin are added, and the top offset
            // uses the medium margin instead of the large one.
            snackbarLayout.layoutParams = if (addMargin) {
                createTopSnackbarLayoutParamsWithMargin()
            } else {
                createTopSnackbarLayoutParams()
            }
            snackbarLayout.setPadding(0, 0, 0, 0)
            snackbarLayout.elevation = 0f

            // The custom layout must contain text_topSnackBar_message. Otherwise the assertion
            // throws, the error is logged, and the snackbar is returned unshown.
            val topSnackbarMessage =
                snackbar.view.findViewById<TextView>(ViewIds.text_topSnackBar_message)!!

            topSnackbarMessage.text = title

            // A transparent background lets the custom view's own shape define the visible
            // snackbar.
            snackbar.view.setBackgroundColor(AppResources.getColor(ColorIds.transparent))

            // Show
            if (!isFinishing) snackbar.show()
        } catch (exception: Exception) {
            AppLogger.logDebug(TAG, exception.message)
        }
        return snackbar
    }

    /**
     * Same value as isSnackBarVisible.
     */
    val isSnackbarShown: Boolean
        get() = isSnackBarVisible

    /**
     * Reflects only the offline banner, and is false while no banner exists.
     */
    val isSnackBarVisible: Boolean
        get() = snackbar?.isShown ?: false

    /**
     * Property access to the registered sheet. Setting it does not show or dismiss anything.
     */
    @get:JvmName("bottomSheetDialogValue") @set:JvmName("bottomSheetDialogValue")
    var bottomSheetDialog: BottomSheetDialog?
        get() = mBottomSheetDialog
        set(value) = setBottomSheetDialog(value)

    /**
     * Rebuilds the banner's layout params, because the bottom inset depends on the current
     * fragment. It then re-sends the banner height, or 0 when no banner is showing.
     */
    fun updateSnackbarPosition() {
        if (isSnackBarVisible) {
            (snackbar?.view as Snackbar.SnackbarLayout).layoutParams = createBottomSnackbarLayoutParams()
            val offlineIndicatorHeight = resources.getDimension(DimenIds.offlineIndicatorHeight)
            dispatchOfflineBannerHeight(offlineIndicatorHeight.toInt())
        } else {
            dispatchOfflineBannerHeight(0)
        }
    }

    private fun createBottomSnackbarLayoutParams(): FrameLayout.LayoutParams =
        FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            gravity = Gravity.BOTTOM
            // Margin example: with no sheet registered, a 126px navigation bar and 168px tabs give
            // a 294px bottom margin. With a sheet registered, the margin is 0, since the snackbar
            // is placed in the sheet's own window.
            setMargins(0, 0, 0, if (mBottomSheetDialog == null) bottomInsetHeight else 0)
        }

    /**
     * Private function made to consolidate Top Snackbar params making it dry
     *
     * @return - FrameLayout.LayoutParams
     */
    private fun createTopSnackbarLayoutParams(): FrameLayout.LayoutParams =
        FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            gravity = Gravity.TOP

            // Offset by status bar to avoid overlapping with the top navigation bar UI elements
            setMargins(
                0, getInteractorStatusBarHeight() + AppResources.getDimension(
                DimenIds.formLayoutLargeMargin
            ).toInt(), 0, 0
            )
        }

    private fun createTopSnackbarLayoutParamsWithMargin(): FrameLayout.LayoutParams =
        FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            gravity = Gravity.TOP

            // Offset by status bar to avoid overlapping with the top navigation bar UI elements
            val horizontalMargin = AppResources.getDimension(DimenIds.formLayoutLargeMargin).toInt()

            setMargins(
                horizontalMargin, getInteractorStatusBarHeight() + AppResources.getDimension(
                DimenIds.formLayoutMediumMargin
            ).toInt(), horizontalMargin, 0
            )
        }

    /**
     * This method is used to update the bottom sheet offset based on the offline state.
     * It applies a bottom margin to the standard bottom sheet and a bottom padding to the
     * share bottom sheet if offline (i.e. hasOffline is true), removes them otherwise.
     *
     * @param hasOffline Whether there is an offline indicator visible or not.
     */
    private fun updateBottomSheetOffset(hasOffline: Boolean) {
        // Check if bottomSheetDialog exists. If it does, apply modifications on the UI thread.
        if (mBottomSheetDialog != null) {
            // Runs only when a sheet is registered. Each of the two layouts is adjusted only if
            // the sheet contains it and its params are FrameLayout params.
            runOnUiThread {
                // Apply adjustments to the standard bottom sheet
                mBottomSheetDialog?.findViewById<ConstraintLayout>(ViewIds.layout_standardBottomSheet)?.let { standardBottomSheet ->
                    // Apply bottom margin based on the offline state and assign the layout params to the view
                    standardBottomSheet.layoutParams =
                        (standardBottomSheet.layoutParams as? FrameLayout.LayoutParams)?.apply {
                            // The standard sheet is lifted with a margin equal to the offline
                            // banner height, or brought back down to 0.
                            bottomMargin =
                                if (hasOffline) AppResources.getDimension(DimenIds.offlineIndicatorHeight).toInt() else 0
                        }
                }

                // Apply adjustments to the share bottom sheet
                mBottomSheetDialog?.findViewById<ConstraintLayout>(ViewIds.layout_activityShare_root)?.let { shareBottomSheet ->
                    // Apply bottom padding based on the offline state and assign the layout params to the view
                    shareBottomSheet.layoutParams =
                        (shareBottomSheet.layoutParams as? FrameLayout.LayoutParams)?.also {
                            // The share sheet keeps its position and gets bottom padding instead,
                            // so its background still reaches the bottom edge.
                            shareBottomSheet.setPadding(
                                0,
                                0,
                                0,
                                if (hasOffline) AppResources.getDimension(DimenIds.offlineIndicatorHeight).toInt() else 0
                            )
                        }
                }
            }
        }
    }

    /**
     * Get the height of the bottom inset area (navigation bar and bottom nav bar).
     */
    private val bottomInsetHeight: Int
        get() {
            // A visible CarouselCallbacks fragment needs no inset, so bottom snackbars sit flush
            // with the bottom edge.
            if (this::mCurrentVisibleFragment.isInitialized && mCurrentVisibleFragment is CarouselCallbacks) return 0

            var offset = 0

            // Get navigation bar height if present
            val hasNavigationBar = resources.getBoolean(resources.getIdentifier("config_showNavigationBar", "bool", "android"))
            // The navigation bar height counts only when the system reports that a navigation bar
            // is shown.
            if (hasNavigationBar) {
                val navBarResId = resources.getIdentifier("navigation_bar_height", "dimen", "android")
                if (navBarResId > 0) {
                    offset = resources.getDimensionPixelSize(navBarResId)
                }
            }

            // Check if this is the dashboard and bottom nav bar is visible
            if (this is DashboardActivity && this.isShowingRootFragment) {
                // On the dashboard root, a measured tab height greater than 0 is added to the
                // navigation bar height. Before the tabs are measured, the fixed
                // formBottomNavBarHeight dimension is added instead.
                val dashboardFragment = supportFragmentManager.findFragmentByTag(DashboardRootFragment.TAG)
                if (dashboardFragment is DashboardRootFragment) {
                    val dashboardTabsHeight = dashboardFragment.getTabsHeight()
                    if (dashboardTabsHeight > 0) {
                        return offset + dashboardTabsHeight
                    }
                }
                offset += resources.getDimension(DimenIds.formBottomNavBarHeight).toInt()
            }

            return offset
        }

    companion object {
        /**
         * Uses the simple name of BaseActivity itself, so log lines from every subclass share this
         * one tag.
         */
        private val TAG: String = BaseActivity::class.java.simpleName
    }
}
