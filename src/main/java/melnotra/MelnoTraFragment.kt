/*
 * Shows a screen with a title, subtitle, body list and two buttons whose texts and links come from
 * the Firebase Remote Config value "live_tile_no_thanks". Each text is picked by whether a
 * subscription trial is available. onAttach captures the host as a MelnoTraFragmentInteractor,
 * onCreateView inflates the binding and wires the button clicks, and onViewCreated builds the body
 * adapter before loading and binding the config. A button click opens its link when it is a web
 * URL. Otherwise it reports an action label and link id to the host and the label to analytics,
 * with "dismiss" or "paywall" standing in for a missing link.
 */
package melnotra

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.CarouselCallbacks
import app.base.ProfileEditFragmentDefaults
import app.ui.binding.SubscriptionSkipBinding
import app.resources.DimenIds
import com.lorvitia.formandroid.model.remoteconfig.BaseIxriLinConfig
import com.lorvitia.formandroid.util.AppResources
import com.lorvitia.formandroid.util.AnalyticsTracker
import com.lorvitia.formandroid.util.TextConfigHelper
import com.lorvitia.formandroid.util.managers.UserPreferences
import com.lorvitia.formandroid.util.repository.network.JsonHelper
import com.lorvitia.formandroid.view.dashboard.ToolbarHost
import com.lorvitia.formandroid.widget.button.FormButtonPrimary
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import sydatia.MelnoTraBodyAdapter
import java.util.ArrayList

class MelnoTraFragment : ProfileEditFragmentDefaults(), CarouselCallbacks {
    private lateinit var melnoTraFragmentInteractor: MelnoTraFragmentInteractor
    private lateinit var binding: SubscriptionSkipBinding

    private lateinit var titleText: TextView
    private lateinit var subtitleText: TextView
    private lateinit var bodyRecyclerView: RecyclerView
    private lateinit var tryButton: FormButtonPrimary
    private lateinit var noButton: FormButtonPrimary

    lateinit var skipSubsContentRecyclerAdapter: MelnoTraBodyAdapter

    private lateinit var noThanksConfig : BaseIxriLinConfig
    /**
     * Read once when the fragment is constructed, defaulting to false, and used for every text
     * choice and the adapter; later preference changes are not picked up by this instance.
     */
    private val isSubscriptionTrialAvailable = UserPreferences.getInstance()
        .getBoolean("isSubscriptionTrialAvailable", false)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must implement MelnoTraFragmentInteractor; attaching to any other
        // context throws.
        if (context is MelnoTraFragmentInteractor) {
            melnoTraFragmentInteractor = context
        } else {
            throw RuntimeException("Activity does not implement MelnoTraFragment")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        binding = SubscriptionSkipBinding.inflate(inflater, container, false)

        titleText = binding.textSkipSubsTitle
        subtitleText = binding.textSkipSubsSubtitle
        bodyRecyclerView = binding.recyclerSkipSubsBody
        tryButton = binding.buttonSkipSubsTry
        noButton = binding.buttonSkipSubsNo

        tryButton.setOnClickListener {
            handleTryClick()
        }

        noButton.setOnClickListener {
            handleNoThanksClick()
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Created with an empty list before loadConfig, because bindConfig calls setBodies on this
        // adapter and would fail on an unset lateinit.
        skipSubsContentRecyclerAdapter = MelnoTraBodyAdapter(ArrayList(), this.isSubscriptionTrialAvailable)

        bodyRecyclerView.layoutManager = LinearLayoutManager(this.initializedContext)
        bodyRecyclerView.setHasFixedSize(true)
        bodyRecyclerView.overScrollMode = View.OVER_SCROLL_NEVER
        bodyRecyclerView.adapter = skipSubsContentRecyclerAdapter

        // Passes the medium triple margin and statusBarHeight to setViewTopMarginWithStatusBar for
        // the title.
        applyTitleMargin()

        loadConfig()
    }


    fun applyTitleMargin() {
        setViewTopMarginWithStatusBar(
            view = titleText,
            topMargin = AppResources.getDimension(DimenIds.formLayoutMediumTripleMargin),
            statusBarHeight = statusBarHeight
        )
    }


    /**
     * Reload UI based on config object
     */
    private fun bindConfig() {
        // A missing title, subtitle or CTA text yields null, which TextView shows as empty text.
        noThanksConfig.let { config ->
            titleText.text = config.title?.text?.getText(isSubscriptionTrialAvailable)
            subtitleText.text = config.subTitle?.text?.getText(isSubscriptionTrialAvailable)

            tryButton.text = config.primaryCta?.text?.getText(isSubscriptionTrialAvailable)
            noButton.text = config.secondaryCta?.text?.getText(isSubscriptionTrialAvailable)

            val bodyConfig = config.body
            // Without a body the adapter keeps the empty list it was created with.
            if (bodyConfig != null) {
                skipSubsContentRecyclerAdapter.setBodies(bodyConfig)
            }
        }
    }



    /**
     * Load the live tile configuration from firebase. Empty object if the configuration can't be parsed.
     */
    private fun loadConfig() {
        val ixriLinConfigJsonString = FirebaseRemoteConfig
            .getInstance()
            .getString("live_tile_no_thanks")

        // A value that deserializeOrNull cannot parse falls back to an empty BaseIxriLinConfig,
        // so noThanksConfig is always set before bindConfig.
        noThanksConfig = JsonHelper()
            .deserializeOrNull(ixriLinConfigJsonString, BaseIxriLinConfig::class.java)
            ?: BaseIxriLinConfig()

        bindConfig()
    }

    private fun handleNoThanksClick() {
        val noThanks = this.noThanksConfig.secondaryCta
        // Null at any step of secondaryCta.link gives empty strings for the link text and id.
        val linkText = noThanks?.link?.getText(isSubscriptionTrialAvailable) ?: ""

        val linkId = noThanks?.link?.linkId ?: ""

        val isUrl = TextConfigHelper.isWebUrl(linkText)

        // Web URLs are only opened; tracking through the host and AnalyticsTracker happens just
        // for non-URL links.
        if (isUrl) {
            openUri(Uri.parse(linkText))
        } else {
            // An empty link text is reported as "dismiss", with the same label sent to the host
            // and to AnalyticsTracker.
            melnoTraFragmentInteractor.trackSkipAction(
                if (linkText.isNotEmpty()) linkText else "dismiss",
                linkId
            )

            AnalyticsTracker.trackMelnoTraAction(if (linkText.isNotEmpty()) linkText else "dismiss")
        }
    }

    private fun handleTryClick() {
        val tryConfig = this.noThanksConfig.primaryCta
        // Same resolution as handleNoThanksClick but on primaryCta, with "paywall" as the fallback
        // label.
        val linkText = tryConfig?.link?.getText(isSubscriptionTrialAvailable) ?: ""

        val linkId = tryConfig?.link?.linkId ?: ""

        val isUrl = TextConfigHelper.isWebUrl(linkText)

        if (isUrl) {
            openUri(Uri.parse(linkText))
        } else {
            melnoTraFragmentInteractor.trackSkipAction(
                if (linkText.isNotEmpty()) linkText else "paywall",
                linkId
            )

            AnalyticsTracker.trackMelnoTraAction(if (linkText.isNotEmpty()) linkText else "paywall")
        }
    }

    companion object {
        val TAG: String = MelnoTraFragment::class.java.simpleName

        /**
         * Takes no arguments; the config and trial flag are read inside the fragment.
         */
        fun newInstance() : Fragment{
            return MelnoTraFragment()
        }
    }


    /**
     * The host context must implement this, as onAttach enforces; it is also a ToolbarHost.
     */
    interface MelnoTraFragmentInteractor : ToolbarHost {
        fun trackSkipAction(actionText: String?, linkId: String?)
    }

}
