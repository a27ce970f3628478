/*
 * Shows a subscription paywall whose texts, offer banner, benefit rows and up to two plan cards
 * come from a remote config JSON string. onAttach takes the host as PaywallInteractor, and
 * onCreate picks and parses the config by the user's promo or lapsed status. onCreateView binds
 * the views and wires the clicks, then onViewCreated fills the screen and asks the presenter to
 * load plans. Prices come back by plan index in onFormattedPricesLoaded. Plan taps update
 * selectedProductId, which startPurchase hands to the presenter. Restore and purchase results come
 * back through the PaywallView callbacks, and navigation goes to the host.
 */
package app.subscriptions

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TableLayout
import android.widget.TableRow
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle

import app.base.BaseFragment
import app.base.CarouselActionListener
import app.base.CarouselCallbacks
import app.base.Presenter

import app.resources.ColorIds
import app.resources.DimenIds
import app.resources.DrawableIds
import app.resources.StringResourceIds
import app.resources.Styles

import app.ui.binding.SubscriptionPaywallBinding
import app.ui.binding.SubscriptionPlanCellBinding

import billing.BillingManager

import com.lorvitia.formandroid.model.remoteconfig.AvailableSubscriptionPlansConfig
import com.lorvitia.formandroid.model.remoteconfig.SubscriptionIxriLinConfig
import com.lorvitia.formandroid.model.subscriptions.EligiblePromoResponse
import com.lorvitia.formandroid.model.subscriptions.SubscriptionResponse
import com.lorvitia.formandroid.util.AppResources
import com.lorvitia.formandroid.util.MarginUtils
import com.lorvitia.formandroid.util.TextConfigHelper
import com.lorvitia.formandroid.util.managers.UserManager
import com.lorvitia.formandroid.util.managers.UserPreferences
import com.lorvitia.formandroid.util.repository.network.JsonHelper
import com.lorvitia.formandroid.view.dashboard.DashboardNavigator
import com.lorvitia.formandroid.widget.RoundedLabelTextView
import com.lorvitia.formandroid.widget.button.FormButtonPrimary
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.segment.analytics.Properties

import java.util.Locale

/**
 * The host activity must implement PaywallInteractor, or onAttach throws before any view exists.
 */
class PaywallFragment() :
    BaseFragment(),
    PaywallView,
    CarouselCallbacks,
    CarouselActionListener,
    BaseFragment.BackPressListener {

    private lateinit var presenter: PaywallPresenter
    /**
     * Set in onAttach from the attaching context; used for the terms link, back handling and
     * navigation after a purchase.
     */
    private lateinit var paywallFragmentInteractor: PaywallInteractor


    private lateinit var rootLayout: ConstraintLayout
    private lateinit var toolbarView: View
    private lateinit var toolbarText: TextView
    private lateinit var bannerTitleText: TextView
    private lateinit var bannerContentText: TextView
    private lateinit var bannerGroup: Group
    private lateinit var bannerInfoIcon: ImageView
    private lateinit var titleText: TextView
    private lateinit var bodyTableLayout: TableLayout
    private lateinit var firstPlanCard: CardView
    private lateinit var secondPlanCard: CardView
    private lateinit var subscribeButton: FormButtonPrimary
    private lateinit var finePrintText: TextView
    private lateinit var subFinePrintText: TextView
    private lateinit var exitButton: ImageView

    private lateinit var binding: SubscriptionPaywallBinding
    private lateinit var firstPlanCardBinding: SubscriptionPlanCellBinding
    private lateinit var secondPlanCardBinding: SubscriptionPlanCellBinding


    /**
     * Parsed in onCreate; when null, bindPaywallContent sets no config texts, adds no benefit
     * rows, binds no plan cards, and loadPlans receives an empty list.
     */
    private var ixriLinConfig: SubscriptionIxriLinConfig? = null
    private var firstPlanView: PlanCard? = null
    private var secondPlanView: PlanCard? = null

    /**
     * Holds the Play Store ids in plan order, so index 0 belongs to the first card and index 1 to
     * the second; rebuilt on each bindPaywallContent and read by index in the select methods.
     */
    private val productIds: MutableList<String> = mutableListOf()
    /**
     * Starts empty and takes the first plan's id when that plan is bound; startPurchase sends
     * whatever value it holds at tap time.
     */
    private var selectedProductId: String = ""
    /**
     * Set when a restore is requested and cleared in showRestoreResult, so repeated taps on the
     * restore link send only one request until a result arrives.
     */
    private var restoreInProgress = false

    /**
     * Read once when the fragment is constructed, defaulting to false; it picks the text variants
     * through getText and feeds both trial analytics properties.
     */
    private val isTrialAvailable: Boolean =
        UserPreferences.getInstance().getBoolean("isSubscriptionTrialAvailable", false)


    /**
     * Touches lateinit views, so it must run after onCreateView. It fills the banner first, then
     * the config texts and the fine print with two clickable spans, then the benefit rows, and
     * last the plan cards with their product ids.
     */
    private fun bindPaywallContent() {
        this.updateBanner()

        ixriLinConfig?.let { config ->
            this.toolbarText.text = config.navTitle?.text?.let { with(config) { it.getText() } }
            this.titleText.text = config.title?.text?.let { with(config) { it.getText() } }
            this.subscribeButton.text = config.primaryCta?.text?.let { with(config) { it.getText() } }
            TextConfigHelper.setTextOrHide(
                this.isTrialAvailable,
                config.finePrint?.firstOrNull()?.text, this.finePrintText);
            this.subFinePrintText.setTextAppearance(Styles.TextView_SubsPaywallClickableFinePrint)
            this.subFinePrintText.setGravity(Gravity.CENTER)

            val restoreString: String = getString(StringResourceIds.subsPaywall_restore);
            val tosString: String = getString(StringResourceIds.subsPaywall_termsOfUse);
            // The restore and terms strings are inserted into the fine print template, so
            // applyClickSpan can later find them as substrings of the result.
            val resultString: String = AppResources.getFormattedString(
                StringResourceIds.subsPaywall_finePrint, restoreString,
                tosString)

            // ClickableSpan only receives taps under LinkMovementMethod; the transparent highlight
            // stops the pressed span from being tinted.
            this.subFinePrintText.movementMethod = LinkMovementMethod.getInstance()
            this.subFinePrintText.highlightColor = Color.TRANSPARENT

            // Apply span on click for restore, need to set text to textView
            val ssb: SpannableStringBuilder = SpannableStringBuilder(resultString)
            applyClickSpan(
                ssb, resultString,
                restoreString
            ) {
                // An already subscribed user gets the failure dialog at once, with no request
                // sent; otherwise a restore starts only if none is pending.
                if (UserManager.getInstance().subscription.isSubscribed) {
                    showRestoreResult(false);
                } else if (!restoreInProgress) {
                    restoreInProgress = true
                    presenter.restoreSubscription();
                }
            }

            // Apply span on click for TOS, need to set text to textView
            applyClickSpan(
                ssb, resultString,
                tosString
            ) {
                // Only the key is sent here; the host decides what it opens.
                paywallFragmentInteractor.openLegalLink("terms-of-service")
            };
            subFinePrintText.text = ssb;
        }

        val iconSize: Int = AppResources.getDimension(DimenIds.formIconDefaultSize).toInt()
        // Each body entry whose text is non-empty becomes one table row: a tinted check icon plus
        // a text view. Entries with empty text add no row.
        for (config in ixriLinConfig?.body.orEmpty()) {
            val bodyText = config.title.getText(isTrialAvailable)

            if (bodyText.isNotEmpty()) {
                val plansTableRow = TableRow(context)
                plansTableRow.layoutParams = TableLayout.LayoutParams(
                    TableLayout.LayoutParams.MATCH_PARENT,
                    TableLayout.LayoutParams.WRAP_CONTENT
                )
                plansTableRow.gravity = Gravity.CENTER

                val smallMargin: Int = AppResources.getDimension(DimenIds.formLayoutSmallMargin).toInt()
                plansTableRow.setPadding(0, 0, 0, smallMargin)
                val sizeScreenPlanCheckMarkImageView = ImageView(plansTableRow.context)
                sizeScreenPlanCheckMarkImageView.setImageResource(DrawableIds.ic_check)
                sizeScreenPlanCheckMarkImageView.imageTintList =
                    ColorStateList.valueOf(AppResources.getColor(ColorIds.chartreuse200))
                sizeScreenPlanCheckMarkImageView.layoutParams =
                    TableRow.LayoutParams(iconSize, iconSize)

                val sizeScreenPlanBenefitTextView = TextView(plansTableRow.context)
                sizeScreenPlanBenefitTextView.setTextAppearance(Styles.OpenSans_MediumV2_SlateGrey)
                sizeScreenPlanBenefitTextView.text = bodyText

                // Width 0, height -2 (WRAP_CONTENT) and weight 1 let the text take all row width
                // left after the fixed-size icon.
                val layoutParams = TableRow.LayoutParams(0, -2, 1.0f)
                layoutParams.marginStart = AppResources.getDimension(DimenIds.formLayoutMediumMargin).toInt()
                sizeScreenPlanBenefitTextView.layoutParams = layoutParams
                plansTableRow.addView(sizeScreenPlanCheckMarkImageView)
                plansTableRow.addView(sizeScreenPlanBenefitTextView)
                bodyTableLayout.addView(plansTableRow)
            }
        }
        // Plan 0 is bound as selected and becomes the default purchase id, and plan 1 is bound
        // unselected. The elvis hides the second card only when there is no index 1, because add
        // returns a non-null Boolean. For example, one plan "a" gives productIds ["a"] and hides
        // the second card. With null plans, nothing is bound or hidden.
        productIds.clear()
        val plans = ixriLinConfig?.availableSubscriptionPlans

        if (plans != null) {
            plans.getOrNull(0)?.let {
                firstPlanView = PlanCard(firstPlanCardBinding)
                firstPlanView?.bind(it, true, isTrialAvailable)
                productIds.add(it.productId.playStore)
                selectedProductId = it.productId.playStore
            }
            plans.getOrNull(1)?.let {
                secondPlanView = PlanCard(secondPlanCardBinding)
                secondPlanView?.bind(it, false, isTrialAvailable)
                productIds.add(it.productId.playStore)
            } ?: hideView(secondPlanCard)

        }
    }

    /**
     * Returns quietly when the banner has no popup; updateBanner shows the info icon only when a
     * popup exists.
     */
    private fun showSpecialOfferPopup() {
        val popup = ixriLinConfig?.specialOfferBanner?.popup ?: return

        createBulletListBottomSheetWithText(
            popup.title.getText(isTrialAvailable),
            popup.description.getText(isTrialAvailable),
            getString(StringResourceIds.generic_okay)
        )
    }

    private fun closePaywall() = goBack()

    private fun selectFirstPlan() {
        // orEmpty gives an empty id when no plan was loaded. Both cards are toggled so at most one
        // shows as selected.
        selectedProductId = productIds.getOrNull(0).orEmpty()
        firstPlanView?.setSelected(true)
        secondPlanView?.setSelected(false)
    }

    private fun selectSecondPlan() {
        // Index 1 is absent when only one plan was bound, but that card is then hidden and cannot
        // be tapped.
        selectedProductId = productIds.getOrNull(1).orEmpty()
        firstPlanView?.setSelected(false)
        secondPlanView?.setSelected(true)
    }

    private fun startPurchase() {
        // The loading state is shown before the presenter call, and the product id is whatever the
        // last card selection left.
        showLoading();
        presenter.startPurchase(requireActivity(), selectedProductId);
    }

    /**
     * Prices are matched to cards by index, in the same order as the plans passed to loadPlans.
     * Entries past index 1 are ignored, and a missing entry leaves that card's price text as it
     * was.
     */
    override fun onFormattedPricesLoaded(formattedPriceList: List<CharSequence>) {
        formattedPriceList.getOrNull(0)?.let { firstPlanView?.setPrice(it) }
        formattedPriceList.getOrNull(1)?.let { secondPlanView?.setPrice(it) }
    }

    /**
     * The banner group shows only when the config has a banner with non-empty title text. The info
     * icon also needs a popup. Every other case hides both.
     */
    private fun updateBanner() {
        val banner = ixriLinConfig?.specialOfferBanner
        if (banner == null) {
            hideView(bannerGroup);
            hideView(bannerInfoIcon);
        } else {
            val bannerTitle = banner.title.getText(isTrialAvailable)
            if (bannerTitle.isNotEmpty()) {
                showView(bannerGroup);
                bannerTitleText.text = bannerTitle;
                bannerContentText.text = banner.description.getText(isTrialAvailable);
                if (banner.popup == null) {
                    hideView(bannerInfoIcon);
                } else {
                    showView(bannerInfoIcon);
                }
            } else {
                hideView(bannerGroup);
                hideView(bannerInfoIcon);
            }
        }
    }

    /**
     * Spans the first occurrence of stringMatch in content. For example, content "Restore | Terms"
     * with match "Terms" gives index 10 and a span over 10 until 15.
     */
    private fun applyClickSpan(ss: SpannableStringBuilder, content: String, stringMatch: String,
        clickFunction: () -> Unit) {
        val index: Int = content.indexOf(stringMatch);
        ss.setSpan(TextClickSpan(clickFunction), index, index + stringMatch.length,
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }


    /**
     * Passes the app bar height and the status bar height to the base helper, which sizes the
     * toolbar view.
     */
    fun setupToolbar() {
        setViewHeightWithStatusBar(
            toolbarView, this.resources.getDimension(DimenIds.formAppBarHeight),
            this.statusBarHeight
        );
    }

    /**
     * The root layout's bottom margin always equals the reported indicator height.
     */
    override fun onIndicatorHeightChanged(indicatorHeight: Int) {
        MarginUtils.setBottomMargin(rootLayout, indicatorHeight);
    }

    /**
     * presenter is lateinit, so this must have run before onViewCreated calls loadPlans or any
     * click reaches the presenter. The billing manager gets the application context.
     */
    override fun initPresenter() {
        presenter = PaywallPresenterImpl(
            this,
            BillingManager.getInstance(requireContext().applicationContext)
        );
    }

    override fun showRestoreResult(isSuccessful: Boolean) {
        // Clearing the flag lets the restore link start a new request after any result, including
        // the immediate one for subscribed users.
        restoreInProgress = false

        val message = if (isSuccessful) {
            getString(StringResourceIds.torvaLia_dialog_restoreSuccess)
        } else {
            getString(StringResourceIds.torvaLia_dialog_restoreFail)
        }

        createBulletListBottomSheetWithText(
            message,
            positiveButtonText = getString(StringResourceIds.generic_okay)
        )
    }

    override fun getLifecycleHelper(): Presenter {
        val paywallPresenter = presenter
        return paywallPresenter
    }

    override fun showGenericError() {
        createBulletListBottomSheetWithText(
            getString(StringResourceIds.torvaLia_dialog_genericErrorTitle),
            getString(StringResourceIds.torvaLia_dialog_genericErrorContent),
            getString(StringResourceIds.torvaLia_dialog_genericError_retry), getString(
                StringResourceIds.generic_okay
        ), View.OnClickListener {
            // Retry posts the subscription receipt again; it does not start a new purchase.
            presenter.postSubscriptionReceipt()
        })
    }

    override fun onPurchaseSuccess() {
        clearInteractorState()
        // Missing arguments or a missing key count as false because of the comparison with true.
        val cameFromWorkoutsScreen: Boolean = arguments?.getBoolean("came_from_workouts") == true
        paywallFragmentInteractor.onPaywallReady(cameFromWorkoutsScreen, sourceScreen)
    }

    override fun consumeBackPress(): Boolean {
        // Always returns false after handing the back press to the host.
        paywallFragmentInteractor.handleBack()
        return false
    }

    companion object Factory {
        /**
         * The two argument keys are read back in onCreate (came_from) and onPurchaseSuccess
         * (came_from_workouts).
         */
        fun newInstance(cameFromLocation: String, cameFromWorkouts: Boolean): Fragment {
            val paywallFragment: Fragment = PaywallFragment()
            val bundle: Bundle = Bundle()
            bundle.putString("came_from", cameFromLocation)
            bundle.putBoolean("came_from_workouts", cameFromWorkouts)
            paywallFragment.arguments = bundle
            return paywallFragment
        }

        val logTag: String = PaywallFragment::class.java.simpleName

        /** logTag, under the name the dashboard reads. */
        val TAG: String
            get() = logTag
    }

    /**
     * Runs the given lambda on tap and draws the span in the chartreuse link color with no
     * underline.
     */
    private class TextClickSpan(val onTextClick: () -> Unit): ClickableSpan() {
        override fun onClick(widget: View) {
            onTextClick.invoke()
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.linkColor = AppResources.getColor(ColorIds.chartreuse200);
            ds.isUnderlineText = false;
        }
    }

    /**
     * Any context that is not a PaywallInteractor makes attach fail with a RuntimeException.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is PaywallInteractor) {
            paywallFragmentInteractor = context
        } else {
            throw RuntimeException("Activity does not implement PaywallFragmentInteractor")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registers an empty menu provider tied to the RESUMED state; it adds no items and handles
        // no selection.
        requireActivity().addMenuProvider(PaywallMenuProvider(), this, Lifecycle.State.RESUMED);
        setSourceScreen(getArguments()?.getString("came_from"));
        val screenProps = Properties()
        screenProps.putValue("is_free_trial_available", this.isTrialAvailable)
        // The subscription is reported as expired whenever any expiry date is set, and the trial
        // as expired exactly when it is not available.
        screenProps.putValue(
            "is_subs_expired",
            UserManager.getInstance().subscription.expiryDate != null
        )
        screenProps.putValue("is_free_trial_expired", !this.isTrialAvailable)
        setScreenProperties(screenProps)
        val subscription: SubscriptionResponse = UserManager.getInstance().subscription
        val eligiblePromo: EligiblePromoResponse? = UserManager.getInstance().eligiblePromo
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        // A promo key wins; otherwise recharge-lapsed is checked before lapsed. For example, with
        // no promo and both lapsed flags true, the key is "live_tile_recharge_lapsed_paywall".
        val configKey =
            if (eligiblePromo != null) eligiblePromo.remoteConfigKeys.paywall else if (subscription.isRechargeLapsedUser) "live_tile_recharge_lapsed_paywall" else if (subscription.isLapsedUser) "live_tile_lapsed_paywall" else "live_tile_paywall"
        val configJson = remoteConfig.getString(configKey)
        // Missing or unparseable JSON leaves ixriLinConfig null. The screen then shows no config
        // texts, no benefit rows and no bound plans.
        ixriLinConfig = JsonHelper().deserializeOrNull(
            configJson,
            SubscriptionIxriLinConfig::class.java
        )

        // Copies the fragment's trial flag onto the parsed config.
        ixriLinConfig?.isTrial = isTrialAvailable
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Every lateinit view field is assigned here, before the click listeners are wired and
        // before onViewCreated reads them.
        binding = SubscriptionPaywallBinding.inflate(inflater, container, false)
        rootLayout = binding.rootLayout
        toolbarView = binding.viewSubsPaywallToolbar
        toolbarText = binding.textSubsPaywallToolbar
        bannerTitleText = binding.textSubsPaywallBannerTitle
        bannerContentText = binding.textSubsPaywallBannerText
        bannerGroup = binding.groupSubsPaywallBanner
        bannerInfoIcon = binding.imageSubsPaywallBannerInfo
        titleText = binding.textSubsPaywallTitle
        bodyTableLayout = binding.tableSubsPaywallBody
        firstPlanCardBinding = binding.layoutSubsPaywallFirst
        firstPlanCard = binding.layoutSubsPaywallFirst.getRoot()
        secondPlanCardBinding = binding.layoutSubsPaywallSecond
        secondPlanCard = binding.layoutSubsPaywallSecond.getRoot()
        subscribeButton = binding.buttonSubsPaywall
        finePrintText = binding.textSubsPaywallFinePrint
        subFinePrintText = binding.textSubsPaywallSubFinePrint
        exitButton = binding.imageSubsPaywallCross

        exitButton.setOnClickListener { closePaywall() }
        bannerInfoIcon.setOnClickListener { showSpecialOfferPopup() }
        firstPlanCard.setOnClickListener { selectFirstPlan() }
        secondPlanCard.setOnClickListener { selectSecondPlan() }
        subscribeButton.setOnClickListener { startPurchase() }

        return binding.getRoot()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindPaywallContent();
        this.setupToolbar();
        // Passes the same plan order used for the cards, or an empty list without a config; prices
        // arrive later in onFormattedPricesLoaded.
        presenter.loadPlans(this.ixriLinConfig?.availableSubscriptionPlans ?: listOf(), this.isTrialAvailable);

    }

    /**
     * Contributes no menu items and never handles a selection.
     */
    private class PaywallMenuProvider() : MenuProvider {
        override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {}

        override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
            return false
        }
    }


    /**
     * Wraps one plan cell binding and keeps its views, so bind, setSelected and setPrice update
     * that card only.
     */
    class PlanCard(binding: SubscriptionPlanCellBinding) {
    private val layout: ConstraintLayout = binding.layoutSubsPlanConstraint
    private val titleView: TextView = binding.textSubsPlanTitle
    private val priceView: TextView = binding.textSubsPlanPrice
    private val highlightView: RoundedLabelTextView = binding.textSubsPlanHighlight
    private val checkIcon: ImageView = binding.imageSubsPlanCheck

    /**
     * Sets the title and the upper-cased highlight for the chosen trial variant, using the default
     * locale. An empty highlight hides its label. It ends by applying the selection state.
     */
    fun bind(planConfig: AvailableSubscriptionPlansConfig,
             isSelected: Boolean,
             isTrialAvailable: Boolean) {

        titleView.text = planConfig.title.getText(isTrialAvailable)
        val highlightText = planConfig.highlightText?.getText(isTrialAvailable).orEmpty()
        val formattedHighlight = highlightText.uppercase(Locale.getDefault())

        if (formattedHighlight.isNotEmpty()) {
            highlightView.text = formattedHighlight
            highlightView.visibility = View.VISIBLE
        } else {
            highlightView.visibility = View.GONE
        }

        setSelected(isSelected)
    }

    /**
     * Swaps both the check icon and the background, so the card's look always follows the last
     * selected value.
     */
    fun setSelected(selected: Boolean) {
        checkIcon.setImageResource(
            if (selected) DrawableIds.ic_check_yellow_background else DrawableIds.ic_checkbox_empty
        )
        layout.setBackgroundResource(
            if (selected) DrawableIds.bg_subscription_plan else ColorIds.elevation9
        )
    }

    fun setPrice(price: CharSequence) {
        priceView.text = price
    }
}


    /**
     * The host activity implements this; onAttach requires it, and the fragment calls it for back
     * presses, the finished paywall and legal links.
     */
    interface PaywallInteractor : DashboardNavigator {
        fun handleBack();

        fun onPaywallReady(cameFromWorkoutsScreen: Boolean, cameFromLocation: String?);

        fun openLegalLink(tosLink: String);
    }
}
