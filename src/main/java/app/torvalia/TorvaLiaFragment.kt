/*
 * Drives the membership management screen, which has four text options: membership, redeem code,
 * restore and terms. The screen reads the current subscription from the UserManager singleton on
 * every access, together with preference flags and a remote config JSON string, to decide whether
 * the membership option is shown, enabled and what it says. A network observer records the
 * connection state in interactionEnabled and fades options, and every click handler checks that
 * flag first. The host activity must implement TorvaLiaFragmentInteractor, which onAttach
 * enforces, and it receives navigation and toolbar calls. The presenter sends results back through
 * refreshOptions, onRestoreResult and openRechargePortal, and its preference listener lives only
 * while the view exists.
 */
package app.torvalia

import io.reactivex.rxjava3.observers.DisposableObserver
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import app.base.BaseFragment
import app.base.Presenter
import app.bluetooth2.BleDeviceManager
import app.resources.ColorIds
import app.resources.DrawableIds
import app.resources.StringResourceIds
import app.ui.binding.SubscriptionManagementBinding
import billing.BillingManager
import com.lorvitia.formandroid.model.remoteconfig.BasePropertyConfig
import com.lorvitia.formandroid.model.subscriptions.SubscriptionResponse
import com.lorvitia.formandroid.util.AnalyticsTracker
import com.lorvitia.formandroid.util.AppResources
import com.lorvitia.formandroid.util.managers.UserManager
import com.lorvitia.formandroid.util.managers.UserPreferences
import com.lorvitia.formandroid.util.repository.network.JsonHelper
import com.lorvitia.formandroid.view.dashboard.ToolbarHost
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.segment.analytics.Properties

/**
 * Activities containing this fragment MUST implement the
 * [TorvaLiaFragmentInteractor] interface.
 */
class TorvaLiaFragment : BaseFragment(), TorvaLiaView {
    /**
     * This holds the last network status the observer delivered. It starts as true, so options
     * respond before the first status arrives. All four click handlers return early while it is
     * false.
     */
    private var interactionEnabled = true

    // *************************************
    // Lifecycle methods
    // *************************************

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Tied to this fragment at RESUMED, the provider is added while the fragment is resumed
        // and removed when it drops below that state. Each menu preparation then resets the host
        // toolbar to this screen's title and back arrow, with refreshing turned off.
        requireActivity().addMenuProvider(object: MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                // This clears whatever items are already in the menu, so this screen shows no
                // action items.
                menu.clear()
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean = false

            override fun onPrepareMenu(menu: Menu) {
                super.onPrepareMenu(menu)
                torvaLiaFragmentInteractor.apply {
                    setToolBarTitle(StringResourceIds.settings_membership)
                    setRefreshing(false)
                    setSelectedTab(DrawableIds.ic_leftarrow)
                    setNavigationClickListener {
                        this@TorvaLiaFragment.goBack()
                    }
                }
            }
        }, this, Lifecycle.State.RESUMED)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // Each option view is copied into its own lateinit field here. handleDescriptionVisibility
        // and the network observer use those fields, so this must run before onViewCreated.
        binding = SubscriptionManagementBinding.inflate(inflater, container, false).apply {
            divider = dividerTorvaLiaFirstTop
            firstOptionView = textTorvaLiaFirst.apply {
                setOnClickListener { handleFirstOptionClick() }
            }
            redeemCodeOptionView = textTorvaLiaSecond.apply {
                setOnClickListener { handleRedeemCodeClick() }
            }
            restoreOptionView = textTorvaLiaThird.apply {
                setOnClickListener { handleRestoreClick() }
            }
            tosView = textTorvaLiaTos.apply {
                setOnClickListener { handleTosClick() }
            }
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This pairs with registerPrefListener in onViewCreated, so the presenter's preference
        // listener is registered only while a view exists.
        torvaLiaPresenter.unregisterPrefListener()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This applies the stored subscription state to the views before preference changes or
        // network statuses can adjust them.
        handleDescriptionVisibility()
        torvaLiaPresenter.registerPrefListener()
        // Each emission reapplies alpha and enabled state. Errors and completion are ignored, so
        // the state from the last emission stays on screen.
        observeNetwork(object : DisposableObserver<Boolean>() {
            override fun onNext(networkStatus: Boolean) {
                val available = networkStatus as Boolean
                handleNetworkStatus(available)
            }

            fun handleNetworkStatus(isNetworkAvailable: Boolean) {
                // If network is not available, fade out the restore button to indicate it cannot
                // be used
                val alpha = if (isNetworkAvailable) 1.0f else 0.38f
                restoreOptionView.alpha = alpha
                // Also fade the terms button
                tosView.alpha = alpha
                // Fade the redeem button only when the user has no active subscription
                interactionEnabled = isNetworkAvailable
                // For a subscribed user the redeem option keeps the 0.38f that
                // handleDescriptionVisibility set, whatever the network state.
                if (!currentSubscription.isSubscribed) {
                    redeemCodeOptionView.alpha = alpha
                }

                // Re-enable the membership button unless a gift activation failure is recorded
                val sharedPreferences = UserPreferences.getInstance()
                // If the failure key is present, the button stays disabled from
                // handleDescriptionVisibility. Otherwise it is re-enabled with the network alpha.
                // Offline it still looks enabled but is faded, and clicks are dropped by
                // interactionEnabled.
                if (!sharedPreferences.containsKey("giftSubsActivationFailed")) {
                    firstOptionView.apply {
                        isEnabled = true
                        this.alpha = alpha
                        setTextColor(ContextCompat.getColor(initializedContext, ColorIds.chartreuse500))
                    }
                }
            }

            override fun onError(error: Throwable) {
            }

            override fun onComplete() {
            }
        })
    }

    // *************************************
    // Object management
    // *************************************

    private lateinit var torvaLiaFragmentInteractor: TorvaLiaFragmentInteractor
    private lateinit var torvaLiaPresenter: TorvaLiaPresenter
    private lateinit var binding: SubscriptionManagementBinding
    private lateinit var divider: View
    private lateinit var firstOptionView: TextView
    private lateinit var redeemCodeOptionView: TextView
    private lateinit var restoreOptionView: TextView
    private lateinit var tosView: TextView

    /**
     * This recomputes only visibility and text. The network-based alpha is left as the observer
     * last set it.
     */
    override fun refreshOptions() {
        handleDescriptionVisibility()
    }

    /**
     * Update the various elements of the subscription management screen according to the user's
     * membership status
     */
    private fun handleDescriptionVisibility() {
        // Show the first option when the user is subscribed, or when the device flag is set and
        // the user has a lapsed recharge membership, an unactivated gift, or no failed goggles
        // activation
        val sharedPreferences = UserPreferences.getInstance()
        val isTrialAvailable = sharedPreferences.getBoolean(
            "isSubscriptionTrialAvailable", false)
        // The remote value is a JSON string. When deserialization yields null, no remote text is
        // picked and the local default string is used below.
        val rechargeTenant = FirebaseRemoteConfig.getInstance()
            .getString("base_property_config")
        val basePropertyConfig = JsonHelper().deserializeOrNull(
            rechargeTenant, BasePropertyConfig::class.java)
        // Worked case: the user is not subscribed, the device flag is true, the user is not
        // recharge-lapsed, the gift is activated and gogglesActivationFailed is true. The inner
        // conjunction is then true, its negation is false, and the option is hidden. Reversing any
        // one of those last three shows it. A null or false device flag leaves only a subscription
        // to show it.
        val showFirstOption = (currentSubscription.isSubscribed
            || (BleDeviceManager.boolSubject.value == true
                && !(!currentSubscription.isRechargeLapsedUser
                && !currentSubscription.isGiftNotActivated
                && sharedPreferences.getBoolean("gogglesActivationFailed", false))))

        firstOptionView.visibility = if (showFirstOption) View.VISIBLE else View.GONE
        // INVISIBLE rather than GONE keeps the divider's space in the layout when the option is
        // hidden.
        divider.visibility = if (showFirstOption) View.VISIBLE else View.INVISIBLE

        // Disable the membership/gift button while there is a gift activation
        // issue the user needs to be apprised of
        if (sharedPreferences.containsKey("giftSubsActivationFailed")) {
            firstOptionView.apply {
                isEnabled = false
                alpha = 0.38f
                setTextColor(ContextCompat.getColor(initializedContext, ColorIds.textDisabled))
            }
        }
        // The branches below are checked in priority order: subscribed, unactivated gift,
        // recharge-lapsed, lapsed, trial available, default. A user who both has an unactivated
        // gift and is lapsed therefore gets the gifted text. Recharge-lapsed users always get the
        // local string instead of a remote one.
        var buttonText: String? = null

        // Get the multi-language button text from the remote config, if available,
        // and assign these values to the relevant button
        val config = basePropertyConfig
        if (config != null) {
            val strings = config.localizedStrings
            if (strings != null) {
                val trialTitleConfig = strings.manageMembershipTrialTitle
                if (trialTitleConfig != null) {
                    var subscriptionResponse = currentSubscription
                    if (subscriptionResponse.isSubscribed) {
                        buttonText = trialTitleConfig.subscribed
                    } else if (subscriptionResponse.isGiftNotActivated) {
                        buttonText = trialTitleConfig.gifted
                    } else if (subscriptionResponse.isRechargeLapsedUser) {
                        buttonText = AppResources.getString(StringResourceIds.torvaLia_subscribed)
                    } else if (subscriptionResponse.isLapsedUser) {
                        buttonText = trialTitleConfig.lapsed
                    } else if (isTrialAvailable) {
                        buttonText = trialTitleConfig.trial
                    } else {
                        buttonText = trialTitleConfig.default
                    }
                }
            }
        }
        // Set the button text as the remote config value, or the default membership text if it is
        // not available
        firstOptionView.text = if (buttonText == null || buttonText.isEmpty()) {
            AppResources.getString(StringResourceIds.torvaLia_subscribed)
        } else {
            buttonText
        }
        // Fade the redeem button when the user is already subscribed
        if (currentSubscription.isSubscribed) {
            redeemCodeOptionView.alpha = 0.38f
        }
    }

    /**
     * This reads the UserManager singleton on every access, so each check sees the latest
     * subscription state and no value is stored in the fragment.
     */
    private val currentSubscription: SubscriptionResponse
        get() {
            val userManager = UserManager.getInstance()
            return userManager.subscription
        }

    private fun handleFirstOptionClick() {
        // If network access is not currently enabled, this option should become non-clickable
        if (!interactionEnabled) {
            return
        }

        val subscriptionResponse = currentSubscription
        val isSubscribed = subscriptionResponse.isSubscribed
        // The order matters: an active subscription wins over a gift, and a gift wins over a
        // lapsed recharge membership. Users with none of these get the subscription page from the
        // host.
        when {
            isSubscribed -> {
                // Play Store subscribers are sent to the store's subscription management page for
                // this package. isAppleSubscriber users and users of no known store get dialogs
                // instead.
                if (subscriptionResponse.isGoogleSubscriber) {
                    val url = String.format(
                        "https://play.google.com/store/account/subscriptions?package=%s",
                        "com.lorvitia.formandroid")
                    openUriWithCallback(Uri.parse(url))
                } else if (subscriptionResponse.isAppleSubscriber) {
                    showDialog(getString(StringResourceIds.torvaLia_dialog_appleSubs), null,
                        getString(StringResourceIds.generic_okay))
                } else if (subscriptionResponse.isRechargeSubscriber) {
                    // Portal loading goes through the presenter. openRechargePortal is the view
                    // callback that passes a portal URL on to the host's openUrl.
                    torvaLiaPresenter.loadRechargePortalUrl()
                    val activity = activity
                    val properties = Properties()
                    properties.putValue("is_sub_expired", true)
                    AnalyticsTracker.trackScreenViewWithSource(activity,
                        "subs_manage_membership",
                        properties)
                } else {
                    showDialog(null,
                        getString(StringResourceIds.torvaLia_dialog_recharge_membership),
                        getString(StringResourceIds.generic_okay))
                    val activity = activity
                    val properties = Properties()
                    properties.putValue("is_sub_expired", false)
                    AnalyticsTracker.trackScreenViewWithSource(activity,
                        "subs_manage_membership",
                        properties)
                }
            }
            subscriptionResponse.hasGift -> {
                AnalyticsTracker.trackMembershipGiftClicked(firstOptionView.text.toString())
                torvaLiaFragmentInteractor.showGiftDialog()
            }
            // Lapsed recharge members go to the same portal as active recharge subscribers.
            subscriptionResponse.isRechargeLapsedUser -> {
                torvaLiaPresenter.loadRechargePortalUrl()
                val activity = activity
                val properties = Properties()
                properties.putValue("is_sub_expired", true)
                AnalyticsTracker.trackScreenViewWithSource(activity,
                    "subs_manage_membership",
                    properties)
            }
            else -> torvaLiaFragmentInteractor.openSubscriptionPage()
        }
    }

    private fun handleRedeemCodeClick() {
        // If network access is not currently enabled, this option should become non-clickable
        if (interactionEnabled && !currentSubscription.isSubscribed) {
            torvaLiaFragmentInteractor.navigateToRedeem()
        }
    }

    /**
     * This blocks a second restore while one is running. Only onRestoreResult clears it, so every
     * restore must end in that callback or later taps are ignored.
     */
    private var restoreInProgress = false
    private fun handleRestoreClick() {
        if (!interactionEnabled) {
            return
        }
        if (currentSubscription.isSubscribed) {
            // Subscribed users get the failure dialog without a restore request, and this path
            // also clears restoreInProgress.
            onRestoreResult(false)
        } else if (!restoreInProgress) {
            restoreInProgress = true
            torvaLiaPresenter.restoreSubscription()
        }
    }

    override fun onRestoreResult(isSuccessful: Boolean) {
        restoreInProgress = false
        val message = if (isSuccessful) {
            getString(StringResourceIds.torvaLia_dialog_restoreSuccess)
        } else {
            getString(StringResourceIds.torvaLia_dialog_restoreFail)
        }
        showDialog(message,
            null,
            getString(StringResourceIds.generic_okay)
        )
        // Track the success or failure for restore subscription
        AnalyticsTracker.trackRestorePurchase(isSuccessful)
    }

    private fun handleTosClick() {
        // If network access is not currently enabled, this option should become non-clickable
        if (!interactionEnabled) {
            return
        }
        // This passes the key string to the host as it is, not a full URL.
        torvaLiaFragmentInteractor.openWebPage("terms-of-service")
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Failing here on attach means the lateinit interactor is always set before any later code
        // uses it.
        if (context is TorvaLiaFragmentInteractor) {
            this.torvaLiaFragmentInteractor = context
        } else {
            throw RuntimeException("Activity does not implement TorvaLiaFragmentInteractor")
        }
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    interface TorvaLiaFragmentInteractor : ToolbarHost {

        fun openUrl(url: String?)

        fun openWebPage(url: String)

        fun navigateToRedeem()

        fun openSubscriptionPage()

        fun showGiftDialog()
    }

    override fun createPresenter() {
        // The presenter gets this view and the billing singleton for initializedContext. Because
        // torvaLiaPresenter is lateinit, this must run before onViewCreated calls
        // registerPrefListener.
        torvaLiaPresenter = SubscriptionManagementPresenter(
            this, BillingManager.getInstance(initializedContext))
    }

    override fun openRechargePortal(rechargePortalUrl: String) {
        torvaLiaFragmentInteractor.openUrl(rechargePortalUrl)
    }

    override fun getLifecycleHelper(): Presenter {
        // Calling this before createPresenter throws UninitializedPropertyAccessException, because
        // torvaLiaPresenter is lateinit.
        return torvaLiaPresenter
    }

    // *************************************
    // Companion object
    // *************************************

    companion object {
        /**
         * The tag is the simple class name, which can serve as a fragment transaction tag.
         */
        val tag = TorvaLiaFragment::class.java.simpleName
        fun newInstance(): Fragment {
            return TorvaLiaFragment()
        }
    }
}
