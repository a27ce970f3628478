/*
 * Shows a bottom sheet that offers an annual or a monthly gift plan, priced in a currency the user
 * picks, and starts checkout for the chosen one. onCreateDialog builds the views, picks the
 * starting country from the system locale and asks MafWelcomePresenter for prices. The presenter
 * then calls back into onPriceLoaded, onCheckoutUrlReceived or showError. Network callbacks,
 * currency changes and errors all switch the Continue button on or off through setContinueEnabled.
 * The isSubmitting flag keeps a second checkout request from starting while one is pending, and
 * the host activity must implement GiftingWelcomeListener.
 */
package gifting

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Typeface
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.TextAppearanceSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.Spinner
import android.widget.TextView

import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout

import gifting.currency.CurrencySpinnerAdapter
import app.base.BaseActivity
import app.ui.binding.MafPlanBinding
import app.ui.binding.MafWelcomeBottomSheetBinding
import app.resources.ColorIds
import app.resources.DimenIds
import app.resources.DrawableIds
import app.resources.LayoutIds
import app.resources.StringResourceIds
import app.resources.Styles

import com.lorvitia.formandroid.FormAndroid_Application
import com.lorvitia.formandroid.model.subscriptions.MafProductPriceResponse
import com.lorvitia.formandroid.util.AnalyticsTracker
import com.lorvitia.formandroid.util.AppResources
import com.lorvitia.formandroid.util.managers.AppLogger
import com.lorvitia.formandroid.util.managers.UserManager
import com.lorvitia.formandroid.util.repository.network.NetworkMonitor
import com.lorvitia.formandroid.widget.CustomSpinner
import com.lorvitia.formandroid.widget.button.FormButtonPrimary
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import java.util.Locale

class GiftingWelcomeSheet() : BottomSheetDialogFragment(), CustomSpinner.SpinnerEventsListener, GiftingWelcomeView {


    private lateinit var binding: MafWelcomeBottomSheetBinding
    private lateinit var rootLayout: ConstraintLayout
    private lateinit var lockIcon: ImageView
    private lateinit var descriptionText: TextView
    private lateinit var firstPlan: MafPlanBinding
    private lateinit var secondPlan: MafPlanBinding
    private lateinit var currencySpinner: CustomSpinner
    private lateinit var continueButton: FormButtonPrimary
    private lateinit var progressBar: ProgressBar
    private lateinit var supportText: TextView
    /**
     * Created in onCreateDialog; it reports back through the GiftingWelcomeView methods this class
     * overrides.
     */
    private var presenter: MafWelcomePresenter? = null
    /**
     * Read from the arguments in onCreateDialog and sent with the screen-view analytics event in
     * onStart.
     */
    private var cameFrom: String = ""
    private var listener: GiftingWelcomeListener? = null
    private lateinit var infoIcon: ImageView
    private var bottomSheetBehavior: BottomSheetBehavior<*>? = null
    private var currencyAdapter: CurrencySpinnerAdapter? = null
    /**
     * Holds the handle that NetworkMonitor returned, so the same callback can be unregistered
     * later.
     */
    private var networkCallback: ConnectivityManager.NetworkCallback? = null

    /**
     * Starts true to match bindPlans, which selects the annual plan first; startCheckout maps it
     * to "annual" or "month".
     */
    private var isAnnualSelected = true
    /**
     * Set by startCheckout and cleared by showError or onCheckoutUrlReceived, so repeated taps
     * send one request.
     */
    private var isSubmitting = false
    /**
     * Starts as an empty response and is replaced when prices arrive, so a currency change can
     * redraw prices without a new request.
     */
    private var priceResponse = MafProductPriceResponse()
    /**
     * Always holds one of supportedCountries, because setCountryCode is the only writer and it
     * falls back to "us".
     */
    private var countryCode = ""
    /**
     * The order of this list sets the spinner positions, so indexOf on a code gives its row.
     */
    private val supportedCountries = listOf("au", "ca", "eu", "uk", "us")
    private val backCallback = GiftingBackCallback()

    companion object {
        val TAG: String = GiftingWelcomeSheet::class.java.simpleName

        // If cameFrom is null the key is left out, and onCreateDialog then reads it back as an
        // empty string.
        fun newInstance(cameFrom: String?): GiftingWelcomeSheet {
            val fragment = GiftingWelcomeSheet()
            val bundle = Bundle()
            cameFrom?.let { bundle.putString("came_from", it) }
            fragment.arguments = bundle
            return fragment
        }
    }


    interface GiftingWelcomeListener {
        /** Opens the checkout page; the flag tells the page whether the user is already subscribed. */
        fun openCheckout(checkoutUrl: String, alreadySubscribed: Boolean)

        fun openUrl(url: String, showCloseButton: Boolean) = openCheckout(url, showCloseButton)
        fun showAlertDialog(
            title: String,
            description: CharSequence,
            positiveBtnText: String,
            negativeBtnText: String?,
            positiveListener: DialogInterface.OnClickListener?,
            negativeListener: DialogInterface.OnClickListener?,
            canCancel: Boolean,
            forThrowable: Boolean
        ) : AlertDialog
    }

    /**
     * Registers this sheet's dialog with a BaseActivity host, or clears it when isDismissed is
     * true, then has the host recheck its offline state. Hosts of any other type are skipped.
     */
    private fun updateHostState(isDismissed: Boolean = false) {
        (activity as? BaseActivity)?.apply {
            setBottomSheetDialog(if (isDismissed) null else this@GiftingWelcomeSheet.dialog as? BottomSheetDialog)
            checkOfflineState()
        }
    }

    /**
     * Unregisters any earlier callback first, so repeated onStart calls keep a single live
     * callback. Each connectivity change toggles Continue, and the host's own indicator is updated
     * only when it is not already showing a snackbar.
     */
    private fun registerNetworkCallback() {
        unregisterNetworkCallback()
        networkCallback = NetworkMonitor.registerNetworkCallback(object :
            NetworkMonitor.NetworkListener {
            override fun onConnected() {
                val host = activity
                if (host is BaseActivity && !host.isSnackbarShown) {
                    host.onNetworkAvailable()
                }
                setContinueEnabled(true)
            }
            override fun onDisconnected() {
                val host = activity
                if (host is BaseActivity && !host.isSnackbarShown) {
                    host.showOfflineIndicator()
                }
                setContinueEnabled(false)
            }
        })
    }

    private fun bindViews() {
        rootLayout = binding.layout
        lockIcon = binding.imageMafWelcomeIcon
        descriptionText = binding.textMafWelcomeDescription
        firstPlan = binding.layoutMafWelcomeFirst
        secondPlan = binding.layoutMafWelcomeSecond
        currencySpinner = binding.spinnerMafWelcomeCurrency
        continueButton = binding.buttonMafWelcomeContinue
        progressBar = binding.progressBarMafWelcome
        supportText = binding.textMafWelcomeSupportText
        infoIcon = binding.imageSupportInfoIcon

        // Hide the lock icon on short screens
        if (FormAndroid_Application.getInstance().resources.displayMetrics.heightPixels < 700) {
            lockIcon.visibility = View.GONE
        }
    }

    override fun onStart() {
        super.onStart()
        trackAnalytics()
        // Opens the sheet fully expanded; GiftingSheetCallback keeps it that way.
        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
        registerNetworkCallback()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Binds the host as the listener and throws if the host does not implement
        // GiftingWelcomeListener.
        listener = context as? GiftingWelcomeListener
            ?: throw RuntimeException("Activity does not implement GiftingWelcomeBottomSheetFragmentInteractor")
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // DialogFragment calls onCreateDialog before onCreateView, so binding already exists here.
        // The sheet's height becomes the screen height minus one medium margin.
        val screenHeight = resources.displayMetrics.heightPixels
        val topOffset = AppResources.getDimension(DimenIds.formLayoutMediumMargin)
        binding.root.layoutParams = binding.root.layoutParams.apply {
            height = screenHeight - topOffset.toInt()
        }
        updateHostState()
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        updateHostState(isDismissed = true)
        unregisterNetworkCallback()
    }

    private fun unregisterNetworkCallback() {
        networkCallback?.let { callback ->
            NetworkMonitor.unregisterNetworkCallback(callback)
        }
    }


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Builds the dialog and its view tree here rather than in onCreateView, because the
        // bottom-sheet behavior is looked up from the view's parent inside the dialog.
        val dialog = BottomSheetDialog(requireContext(), Styles.RoundedBottomSheetDialogTheme_LargeRadius_OffWhite)
        binding = MafWelcomeBottomSheetBinding.inflate(layoutInflater)
        bindViews()
        val view = binding.root

        dialog.setContentView(view)

        // The behavior is attached to the sheet container that setContentView created, which is
        // why this step must follow setContentView.
        bottomSheetBehavior = BottomSheetBehavior.from(view.parent as View).apply {
            addBottomSheetCallback(GiftingSheetCallback(this))
        }

        // Tied to this fragment's lifecycle, so it is removed when the fragment is destroyed.
        dialog.onBackPressedDispatcher.addCallback(this, backCallback)


        bindDescription(descriptionText)

        bindPlans()

        // The locale country is lowercased to match the list. For example, "DE" becomes "de",
        // which is not supported, so countryCode becomes "us".
        val systemCountry = Locale.getDefault().country.lowercase()
        setCountryCode(systemCountry)

            currencyAdapter = CurrencySpinnerAdapter(
                requireContext(),
                LayoutIds.gifting_currency_spinner_layout,
                supportedCountries
            )

        currencySpinner.apply {
            setSpinnerEventsListener(this@GiftingWelcomeSheet)
            adapter = currencyAdapter
            val index = supportedCountries.indexOf(countryCode)
            // Sets the starting row before the listener is attached. countryCode is always in the
            // list, so the index is never -1.
            setSelection(index)
            onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    // On a currency change, prices are redrawn from the cached priceResponse and
                    // Continue is re-enabled, which also lets the user retry after showError.
                    val selectedCode = currencyAdapter?.getItem(position) ?: ""
                    setCountryCode(selectedCode)
                    currencyAdapter?.setSelectedPosition(position)
                    setContinueEnabled(true)
                    onPriceLoaded(priceResponse)
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {
                    // no-op
                }
            }
        }

        presenter = MafWelcomePresenter(this)
        presenter?.requestProductPrice()

        // Empty when the argument is missing or the arguments bundle is null.
        cameFrom = arguments?.getString("came_from", "") ?: ""

        continueButton.setOnClickListener { startCheckout() }
        supportText.setOnClickListener { openSupportLink() }
        infoIcon.setOnClickListener { openSupportLink() }

        return dialog
    }

    private fun setCountryCode(value: String) {
        // Any code outside supportedCountries, including an empty string, falls back to "us".
        countryCode = if (supportedCountries.contains(value)) value else "us"
    }

    private fun openSupportLink() {
        val uri = Uri.parse("https://support.example/hc/en-us/articles/4538563079059")

        // Logs and ignores the case where no app can handle the view intent.
        try {
            startActivity(Intent(Intent.ACTION_VIEW, uri))
        } catch (e: ActivityNotFoundException) {
            AppLogger.logError(TAG, "Error in navigateToSupportLink(): ", e)
        }
    }


    private fun startCheckout() {
        if (isSubmitting) {
            return
        }
        isSubmitting = true

        // Clears the label so the progress bar shows on the button; updateContinueButton sets the
        // label again.
        continueButton.text = ""
        progressBar.visibility = View.VISIBLE

        // Looks up the currency code for the current country in the app's gifting map and sends it
        // with the checkout event.
        AnalyticsTracker.trackGiftCheckout(AppResources.getGiftingCurrencyCodes()[countryCode])

        presenter?.requestCheckoutUrl(countryCode, if (isAnnualSelected) "annual" else "month")
    }

    private fun setContinueEnabled(isEnable: Boolean) {
        // Posts the update to the UI thread, so network callbacks can call this. Nothing happens
        // while the fragment is detached from an activity.
        activity?.runOnUiThread {
            updateContinueButton(isEnable)
        }
    }

    /**
     * Sets the label again as well as the enabled state. A disabled button is dimmed to 45% alpha.
     */
    private fun updateContinueButton(isEnable: Boolean) {
        continueButton.apply {
            val continueText = AppResources.getString(StringResourceIds.generic_continue)
            text = continueText
            setEnabled(isEnable)
            alpha = if (isEnable) 1.0f else 0.45f
        }
    }


    private fun bindDescription(view: TextView) {
        val baseRes = StringResourceIds.maf_welcome_description
        // Picks a phrase for the free period. For example, 1 gives the single-month string, 12
        // gives years = 1 and the single-year string, 24 gives the plural-years string with 2, and
        // 18 gives the plural-months string. Zero passes the modulo test with years = 0, so it
        // takes the plural-years string.
        val freeMonthCount = UserManager.getInstance().subscription.freeMonths

        val rawValue: String = when {
            freeMonthCount == 1 ->
                AppResources.getFormattedString(
                    StringResourceIds.maf_welcome_description_freeMonth,
                    freeMonthCount
                )

            freeMonthCount % 12 == 0 -> {
                val years = freeMonthCount / 12
                if (years == 1) {
                    AppResources.getFormattedString(
                        StringResourceIds.maf_welcome_description_freeYear,
                        years
                    )
                } else {
                    AppResources.getFormattedString(
                        StringResourceIds.maf_welcome_description_freeYears,
                        years
                    )
                }
            }

            else ->
                AppResources.getFormattedString(
                    StringResourceIds.maf_welcome_description_freeMonths,
                    freeMonthCount
                )
        }
        // The phrase is placed into the base description, and then the phrase's span is found in
        // the result.
        val fullText = AppResources.getFormattedString(baseRes, rawValue)
        val spannable = SpannableString(fullText)
        val template = AppResources.getString(baseRes)
        // The offset of the %1$s placeholder in the raw template equals the offset where the
        // phrase starts in the formatted text, provided no text before the placeholder changes
        // length when formatted.
        val startIndex = template.indexOf("%1\$s")
        spannable.setSpan(
            StyleSpan(Typeface.BOLD),
            startIndex,
            startIndex + rawValue.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        val color = AppResources.getColor(ColorIds.chartreuse500)
        spannable.setSpan(
            ForegroundColorSpan(color),
            startIndex,
            startIndex + rawValue.length,
            0
        )

        view.text = spannable
    }

    /**
     * Both plan rows share one click rule: tapping a row sets isAnnualSelected and marks that row
     * selected and the other one not.
     */
    private fun bindPlans() {
        //Annual
        firstPlan.apply {
            titleText.text= AppResources.getString(StringResourceIds.maf_welcome_planTitle_yearly)
            highlightText.visibility = View.VISIBLE
            highlightText.text= AppResources.getString(StringResourceIds.maf_welcome_planLabels)

            root.setOnClickListener {
                isAnnualSelected = true
                updatePlanSelection(this, true)
                updatePlanSelection(secondPlan, false)
            }
        }

        secondPlan.apply {
            titleText.text= AppResources.getString(StringResourceIds.maf_welcome_planTitle_monthly)
            highlightText.visibility = View.GONE

            root.setOnClickListener {
                isAnnualSelected = false
                updatePlanSelection(firstPlan, false)
                updatePlanSelection(this, true)
            }
        }

        updatePlanSelection(firstPlan, true)
        updatePlanSelection(secondPlan, false)
    }

    /**
     * Swaps the check icon and the background to show the state. The description is rebuilt on
     * every call, so each tap on a plan rebuilds it as well.
     */
    private fun updatePlanSelection(plan: MafPlanBinding, isSelected: Boolean) {
        plan.apply {
            checkImage.setImageResource(
                if (isSelected) DrawableIds.ic_check_yellow_background else DrawableIds.ic_checkbox_empty
            )
            constraintLayout.setBackgroundResource(
                if (isSelected) DrawableIds.bg_subscription_plan else ColorIds.elevation9
            )
        }
        bindDescription(descriptionText)
    }

    /**
     * Stores the response so a later currency change can reuse it, then renders the prices for the
     * current countryCode.
     */
    override fun onPriceLoaded(priceResponse: MafProductPriceResponse) {
        this.priceResponse = priceResponse
        val price = priceResponse.getProductCostBreakdown(countryCode)

        // "eu" uses the euro sign and "uk" the pound sign; "au", "ca" and "us" all use the dollar
        // sign.
        val currencySymbol = when (countryCode) {
            "eu" -> "\u20ac"
            "uk" -> "\u00a3"
            else -> "\$"
        }

        val fullPrice = AppResources.getFormattedString(
            StringResourceIds.maf_welcome_price,
            currencySymbol, price.annualPrice
        )
        val monthlyPartText = AppResources.getFormattedString(
            StringResourceIds.maf_welcome_monthlyBreakdownPrice,
            currencySymbol, price.annualPricePerMonth
        )

        // Only the per-month breakdown gets the light text style; the annual total before it keeps
        // the row's default style.
        val monthlyPart = SpannableString(monthlyPartText).apply {
            setSpan(
                TextAppearanceSpan(
                    FormAndroid_Application.getInstance(),
                    Styles.ProximaNova_Light_White
                ),
                0,
                length,
                0
            )
        }

        val combinedBold = SpannableStringBuilder()
            .append(fullPrice)
            .append(monthlyPart)
        // The annual row shows the yearly total followed by its monthly equivalent, while the
        // monthly row shows only the monthly price.
        firstPlan.priceText.text = combinedBold

        val monthlyOnly = AppResources.getFormattedString(
            StringResourceIds.maf_welcome_price,
            currencySymbol, price.monthlyPrice
        )
        secondPlan.priceText.text = monthlyOnly
    }

    override fun onSpinnerOpened(spinner: Spinner) {
        currencyAdapter?.rotateChevron()
    }

    override fun onSpinnerClosed(spinner: Spinner) {
        currencyAdapter?.rotateChevron()
    }

    /**
     * Whenever the user starts dragging, the state is forced back to expanded, so the sheet cannot
     * be swiped closed.
     */
    inner class GiftingSheetCallback(private val behavior: BottomSheetBehavior<*>) :
        BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {}
    }

    /**
     * Enabled from creation; because it handles the event, back presses never reach the dialog's
     * default dismissal.
     */
    inner class GiftingBackCallback : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // Back presses are consumed so the sheet stays open
        }
    }

    /**
     * displays alert messages, such as errors
     * displayed explicitly on the welcome screen
     */
    override fun showError() {

        // Disables Continue and clears isSubmitting so a later retry is possible. It is re-enabled
        // when the network reconnects or a currency is chosen.
        setContinueEnabled(false)
        isSubmitting = false
        progressBar.visibility = View.GONE

        // The dialog has only an OK button with no click listener, and it cannot be cancelled.
        listener?.showAlertDialog(
            AppResources.getString(StringResourceIds.errorDialog_genericTitle),
            AppResources.getString(StringResourceIds.maf_welcome_error_dialogDesc),
            AppResources.getString(StringResourceIds.generic_ok),
            null, null, null, false, false
        )
    }

    /**
     * A null or empty URL is handled like a failed request.
     */
    override fun onCheckoutUrlReceived(checkoutUrl: String?) {
        if (checkoutUrl.isNullOrEmpty()) {
            showError()
            return
        }
        progressBar.visibility = View.GONE
        // The second argument is false, and the sheet is dismissed once the checkout page has been
        // handed to the host.
        listener?.openUrl(checkoutUrl, false)
        isSubmitting = false
        dialog?.dismiss()
    }



    /**
     * Runs from onStart, after onCreateDialog has set countryCode and cameFrom.
     */
    private fun trackAnalytics(){
        AnalyticsTracker.trackGiftScreenView(activity, "gift_unlock_landing", AppResources.getGiftingCurrencyCodes()[countryCode], cameFrom)
    }
}
