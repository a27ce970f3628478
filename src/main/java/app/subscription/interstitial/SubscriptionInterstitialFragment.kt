/*
 * Shows a subscription interstitial described by a JSON config: newInstance packs the config
 * string and flags into the arguments, onCreate reads them back and deserializes the config, and
 * onViewCreated fills the title, subtitle, buttons and background media from it, picking each text
 * variant by trial availability. Taps on the dismiss, primary and secondary controls log analytics
 * when screenView matches a known paywall, then either open a web link or report an action string
 * and target id to the host. onAttach requires the host to implement
 * InterstitialFragmentInteractor. Lifecycle and visibility changes are forwarded to the player
 * view and the player.
 */
package app.subscription.interstitial

import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import app.base.CarouselCallbacks
import app.base.ProfileEditFragmentDefaults
import app.player.InteractionHost
import app.player.PlayerController
import app.resources.DimenIds
import app.resources.DrawableIds
import app.ui.binding.SubscriptionInterstitialBinding
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.lorvitia.formandroid.model.remoteconfig.BaseIxriLinConfig
import com.lorvitia.formandroid.model.remoteconfig.MediaConfig
import com.lorvitia.formandroid.model.remoteconfig.MediaConfigData
import com.lorvitia.formandroid.util.AnalyticsTracker
import com.lorvitia.formandroid.util.AppResources
import com.lorvitia.formandroid.util.GlideUtils
import com.lorvitia.formandroid.util.DensityUtils
import com.lorvitia.formandroid.util.TextConfigHelper
import com.lorvitia.formandroid.util.repository.network.JsonHelper
import com.lorvitia.formandroid.view.dashboard.DashboardNavigator
import com.lorvitia.formandroid.widget.button.FormButtonPrimary
import com.google.android.exoplayer2.ui.StyledPlayerView

/**
 * InteractionHost members are delegated to a PlayerController instance that is created along with
 * each fragment.
 */
class SubscriptionInterstitialFragment : ProfileEditFragmentDefaults(),
    CarouselCallbacks,
    InteractionHost by PlayerController() {

    //Fields
    private lateinit var binding: SubscriptionInterstitialBinding

    //Views
    private lateinit var playerView: StyledPlayerView
    private lateinit var backgroundImage: ImageView
    private lateinit var audioButton: ImageView
    private lateinit var dismissButton: ImageView
    private lateinit var titleText: TextView
    private lateinit var subtitleText: TextView
    private lateinit var primaryCtaButton: FormButtonPrimary
    private lateinit var secondaryButton: FormButtonPrimary
    /**
     * Set in onAttach from the host context, so the click handlers can call it without a null
     * check.
     */
    private lateinit var interstitialFragmentInteractor: InterstitialFragmentInteractor
    /**
     * Assigned in onCreate and never null afterwards: a missing or unparsable JSON string falls
     * back to a default BaseIxriLinConfig.
     */
    private lateinit var interstitialLiveConfig: BaseIxriLinConfig
    /**
     * Passed to every getText call, so the trial or non-trial variant of each text and link is
     * chosen. It is fixed for the fragment's life once read from the arguments.
     */
    private var trialAvailable = false
    /**
     * Starts false, so the first tap on the audio button turns sound on.
     */
    private var audioOn = false
    private var dismissible = false
    /**
     * The raw "screen_view" argument. It selects which analytics branch the click handlers take;
     * an empty value logs nothing extra.
     */
    private var screenView = ""

    //Methods

    /**
     * Tracks the paywall close and propagates the "dismiss" action to the interactor
     */
    private fun dismiss() {
        // The four paywall names log under the mapped screenName from onCreate. A screenView of
        // "swimstraight_onboarding" logs under that fixed name. Any other value skips analytics,
        // and the dismiss action is still reported.
        when (screenView) {
            "formScorePaywallSwim",
            "formScorePaywallProfile",
            "calvoZoPaywallProfile",
            "calvoZoPaywallSwim" -> {
                AnalyticsTracker.trackPaywallEvent(screenName ?: "", "paywall_closed", null)
            }
            "swimstraight_onboarding" -> {
                AnalyticsTracker.trackPaywallEvent("swimstraight_onboarding", "paywall_closed", null)
            }
        }
        interstitialFragmentInteractor.onInterstitialAction("dismiss", "")
    }

    private fun handlePrimaryCta() {
        when (screenView) {
            "formScorePaywallSwim",
            "formScorePaywallProfile",
            "calvoZoPaywallProfile",
            "calvoZoPaywallSwim" -> {
                val text = interstitialLiveConfig.primaryCta?.text?.getText(trialAvailable)
                AnalyticsTracker.trackPaywallEvent(screenName ?: "", "primary_cta_clicked", text)
            }
            "swimstraight_onboarding" -> {
                val text = interstitialLiveConfig.primaryCta?.text?.getText(trialAvailable)
                AnalyticsTracker.trackPaywallEvent("swimstraight_onboarding", "primary_cta_clicked", text)
            }
        }
        val text = interstitialLiveConfig.primaryCta?.link?.getText(trialAvailable) ?: ""
        val targetId = interstitialLiveConfig.primaryCta?.link?.linkId ?: ""
        if (TextConfigHelper.isWebUrl(text)) {
            openUriWithCallback(Uri.parse(text))
        } else {
            // This value is both the action sent to the host and the CTA type logged next, so the
            // two always match.
            val intent = text.takeIf { it.isNotEmpty() } ?: "paywall"
            interstitialFragmentInteractor.onInterstitialAction(intent, targetId)
            val splashCtaType = text.takeIf { it.isNotEmpty() } ?: "paywall"
            AnalyticsTracker.trackSplashCta(splashCtaType)
        }
    }

    private fun handleSecondaryCta() {
        when (screenView) {
            "formScorePaywallSwim",
            "formScorePaywallProfile",
            "calvoZoPaywallProfile",
            "calvoZoPaywallSwim" -> {
                val text = interstitialLiveConfig.secondaryCta?.text?.getText(trialAvailable)
                AnalyticsTracker.trackPaywallEvent(screenName ?: "", "secondary_cta_clicked", text)
            }
            "swimstraight_onboarding" -> {
                val text = interstitialLiveConfig.secondaryCta?.text?.getText(trialAvailable)
                AnalyticsTracker.trackPaywallEvent("swimstraight_onboarding", "secondary_cta_clicked", text)
            }
        }
        val text = interstitialLiveConfig.secondaryCta?.link?.getText(trialAvailable) ?: ""

        if (TextConfigHelper.isWebUrl(text)) {
            openUriWithCallback(Uri.parse(text))
        } else {
            // Examples: "" becomes "dismiss"; "noThanks" becomes "dismiss" when trialAvailable is
            // false and is passed unchanged when it is true. Any other string is forwarded as is.
            var intent = text
            val isNoThanks = text == "noThanks"

            //Without a trial available, "noThanks" just means the user wishes to dismiss the interstitial
            if (intent == "" || (isNoThanks && !trialAvailable)) intent = "dismiss"
            val targetId = interstitialLiveConfig.secondaryCta?.link?.linkId ?: ""
            interstitialFragmentInteractor.onInterstitialAction(intent, targetId)
            AnalyticsTracker.trackSplashCta(intent)
        }
    }

    private fun bindMedia(media: MediaConfig?) {
        // If media is not set, data gets set to an empty config. This helps skip error checks
        val data = media?.getData(trialAvailable) ?: MediaConfigData()

        val url = data.url
        if (url.isNotEmpty()){

            //Show the image or the video player, not both
            when (data.type){
                "image" -> {

                    backgroundImage.visibility = View.VISIBLE
                    playerView.visibility = View.GONE
                    audioButton.visibility = View.GONE

                    // Both callbacks return false, so Glide still delivers the result or error to
                    // backgroundImage itself. The listener only adds the fade-in.
                    val listener = object : RequestListener<Drawable> {

                        override fun onResourceReady(
                            resource: Drawable,
                            model: Any,
                            target: Target<Drawable>?,
                            dataSource: DataSource,
                            isFirstResource: Boolean
                        ): Boolean {

                            //Animate the background image in
                            backgroundImage.animate().alpha(1F)
                            return false
                        }
                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Drawable>,
                            isFirstResource: Boolean
                        ): Boolean {

                            return false
                        }
                    }

                    GlideUtils.getGlide(initializedContext)
                        .load(url)
                        .listener(listener)
                        .into(backgroundImage)
                }
                "video" -> {

                    playerView.visibility = View.VISIBLE
                    backgroundImage.visibility = View.GONE
                    val context = initializedContext
                    // The audio button is left as laid out here, unlike the image case, so it
                    // stays usable for toggleAudio while video plays.
                    setRemoteSource(context = context, upstreamVideoUrl = url, playerView = playerView, audioButton = audioButton, playerProgressBarVerticalBias = 0.4F)
                }
            }
        }else{
            //If no url, hide the player view
            playerView.visibility = View.GONE
        }
    }

    private fun bindViews() {
        // Reads the config fields through apply. This requires onCreate to have set
        // interstitialLiveConfig and trialAvailable, and onCreateView to have cached the views.
        interstitialLiveConfig.apply {
            titleText.text = title?.text?.getText(trialAvailable)
            TextConfigHelper.setTextOrHide(trialAvailable, subTitle?.text, subtitleText)

            val primaryButtonText = primaryCta?.text?.getText(trialAvailable)
            // A null label hides the button rather than leaving it blank. An empty string still
            // shows an empty button.
            if (primaryButtonText != null) primaryCtaButton.text = primaryButtonText else primaryCtaButton.visibility = View.GONE
            val secondaryButtonText = secondaryCta?.text?.getText(trialAvailable)
            if (secondaryButtonText != null) secondaryButton.text = secondaryButtonText else secondaryButton.visibility = View.GONE
            dismissButton.visibility = if (dismissible) View.VISIBLE else HIDDEN_VISIBILITY
            // Copies the config's media into a local before passing it to bindMedia.
            val media = media
            bindMedia(media)
        }
    }

    private fun toggleAudio() {
        audioOn = !audioOn

        // Picks the icon for the new state, so the icon shows the current sound setting.
        val newAudioImage: Int = if (audioOn) {
            DrawableIds.ic_speaker_on_bkg
        } else {
            DrawableIds.ic_speaker_off_bkg
        }

        audioButton.setImageResource(newAudioImage)
        setAudioEnabled(audioOn)
        AnalyticsTracker.trackSplashAudio(audioOn)
    }

    //region OVERRIDDEN METHODS
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fails fast when the host context does not implement the interface, so later clicks never
        // hit an uninitialised interactor.
        interstitialFragmentInteractor = context as? InterstitialFragmentInteractor
            ?: throw RuntimeException("Activity does not implement InterstitialFragmentInteractor")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //Grab passed in options
        val trialAvailability = arguments?.getBoolean("interstitialTrialAvailability")
        // Missing arguments default to no trial, not dismissible and an empty screenView.
        trialAvailable = trialAvailability ?: false
        dismissible = arguments?.getBoolean("interstitialDismissible") ?: false
        screenView = arguments?.getString("screen_view") ?: ""

        val dataJson = arguments?.getString("interstitialConfigString")
        interstitialLiveConfig = JsonHelper().deserializeOrNull(dataJson, BaseIxriLinConfig::class.java) ?: BaseIxriLinConfig()

        // Converts the camelCase screenView into the analytics screen name. Unknown values keep
        // whatever screenName already holds.
        screenName = when (screenView) {
            "formScorePaywallSwim" -> "form_score_paywall_swim"
            "formScorePaywallProfile" -> "form_score_paywall_profile"
            "calvoZoPaywallProfile" -> "head_coach_paywall_nav"
            "swimStraightPaywall" -> "swimstraight_onboarding"
            "calvoZoPaywallSwim" -> "head_coach_paywall_swim"
            else -> screenName
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        // The binding is not attached to the container; the fragment manager attaches the returned
        // root.
        binding = SubscriptionInterstitialBinding.inflate(inflater, container, false)

        //Initialize Views
        playerView = binding.videoSubscriptionInterstitial
        backgroundImage = binding.imageSubscriptionInterstitialBackground
        audioButton = binding.imageSubscriptionInterstitialAudio
        dismissButton = binding.imageSubscriptionInterstitialDismiss
        titleText = binding.textSubscriptionInterstitialTitle
        subtitleText = binding.textSubscriptionInterstitialSubtitle
        primaryCtaButton = binding.btnSubscriptionInterstitialPrimary
        secondaryButton = binding.btnSubscriptionInterstitialSecondary

        audioButton.setOnClickListener { toggleAudio() }
        dismissButton.setOnClickListener { dismiss() }
        primaryCtaButton.setOnClickListener { handlePrimaryCta() }
        secondaryButton.setOnClickListener { handleSecondaryCta() }

        return binding.root
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Reads isHidden, which matches the hidden parameter here, to pause the player while the
        // fragment is hidden and resume it when shown again.
        if (isHidden) pausePlayer() else resumePlayer()
    }

    override fun onPause() {
        super.onPause()
        // The start, resume, pause and stop overrides forward each lifecycle event to the player
        // view after the superclass call. playerView exists by then because onCreateView runs
        // before onStart.
        playerView.onLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    }

    override fun onResume() {
        super.onResume()
        playerView.onLifecycleEvent(Lifecycle.Event.ON_RESUME)
    }

    override fun onStart() {
        super.onStart()
        playerView.onLifecycleEvent(Lifecycle.Event.ON_START)
    }

    override fun onStop() {
        super.onStop()
        playerView.onLifecycleEvent(Lifecycle.Event.ON_STOP)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binding runs here rather than in onCreateView, so the views exist and the config from
        // onCreate is already available.
        bindViews()
        applyInsets()
    }

    //endregion

    /**
     * Applies window insets directly to the existing views
     * - Top buttons get margin adjustments for status bar
     */
    fun applyInsets() {
        // Falls back to the statusBarHeight dimension resource when the measured height is 0, for
        // example before insets have been received.
        val STATUS_BAR_HEIGHT = statusBarHeight.let { if (it != 0) it else AppResources.getDimension(DimenIds.statusBarHeight).toInt() }

        // Both top buttons use the same 16dp base margin together with the status bar height, so
        // they stay aligned below the status bar.
        setViewTopMarginWithStatusBar(dismissButton, DensityUtils.dpToPx(16F), STATUS_BAR_HEIGHT)
        setViewTopMarginWithStatusBar(audioButton, DensityUtils.dpToPx(16F), STATUS_BAR_HEIGHT)
    }

    //Static
    /**
     * The interaction interface used to return a string action value upon user interaction
     */
    interface InterstitialFragmentInteractor : DashboardNavigator {
        /**
         * action is "dismiss", "paywall", "noThanks" or a non-URL link string from the config;
         * target is the link's linkId, or "" for dismissals and missing links.
         */
        fun onInterstitialAction(action: String, target: String)
    }

    /** Companion **/
    companion object {

        //Static
        private val TAG = SubscriptionInterstitialFragment::class.java.simpleName
        /**
         * Gives callers the simple class name as a fragment tag.
         */
        fun getTag() = TAG
        /**
         * Used for the dismiss button when dismissible is false, so it takes no layout space.
         */
        private const val HIDDEN_VISIBILITY = View.GONE

        /**
         * Returns a new instance of this fragment using the provided parameters.
         */
        fun newInstance(configString: String, trialAvailability: Boolean, dismissible: Boolean = false, screenView: String = ""): Fragment {
            val fragment = SubscriptionInterstitialFragment()
            val args = Bundle()
            // These argument keys must match the ones onCreate reads. A renamed key would silently
            // fall back to the defaults.
            args.putString("interstitialConfigString", configString)
            args.putBoolean("interstitialTrialAvailability", trialAvailability)
            args.putBoolean("interstitialDismissible", dismissible)
            args.putString("screen_view", screenView)
            fragment.arguments = args
            return fragment
        }
    }
}
