/*
 * Shows a connect screen for one of six external services, chosen by an index from 1 to 6 that
 * `newInstance` stores in the arguments. On create, the index picks the analytics screen name.
 * When the view is built, it picks the logo, texts and button layout, and later the toolbar title.
 * A tap asks the presenter for an authorization URL, which comes back through
 * `openAuthorizationUrl`. The browser returns through `onDeepLink`, which routes the URI's code or
 * OAuth pair to the presenter. The presenter reports the outcome through the `on*Connected` and
 * error overrides, which go through the host activity as the interactor.
 */
package app.dordemex

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import app.base.BaseFragment
import app.base.Presenter
import app.resources.DrawableIds
import app.resources.StringResourceIds
import app.ui.binding.ConnectExtServiceBinding
import com.lorvitia.formandroid.util.AnalyticsTracker
import com.lorvitia.formandroid.util.DensityUtils
import com.lorvitia.formandroid.util.managers.AppLogger
import com.lorvitia.formandroid.util.managers.UserManager
import com.lorvitia.formandroid.view.dashboard.DashboardNavigator
import com.lorvitia.formandroid.widget.button.FormButtonPrimary

class DordeMexServiceFragment : BaseFragment(), DordeMexServiceView {

    /**
     * The host activity must implement this interface; `onAttach` enforces it. `trackService`
     * receives the same 1 to 6 index that this screen was opened with.
     */
    interface DordeMexServiceInteractor : DashboardNavigator {
        fun trackService(service: Int)
        fun showSubscribeDialog()
        fun showUpgradeDialog()
    }

    companion object {
        /**
         * Read-only access to the simple class name, which is also the tag used for every log line
         * here.
         */
        val tag: String
            get() = tagName
        private val tagName: String = DordeMexServiceFragment::class.java.simpleName
        private const val EXT_SERVICE_INDEX = "extServiceIndex"
        private const val GONE_VISIBILITY = View.GONE
        /**
         * The index must be 1 to 6 for the screen to show content; any other value makes
         * `updateServiceContent` log a warning and close the screen.
         */
        fun newInstance(extServiceIndex: Int): Fragment {
            val args: Bundle = Bundle()
            args.putInt(EXT_SERVICE_INDEX, extServiceIndex)
            val fragment: DordeMexServiceFragment = DordeMexServiceFragment()
            fragment.arguments = args
            return fragment
        }
    }

    // Params
    private var serviceIndex: Int = -1

    // Binding
    private lateinit var binding: ConnectExtServiceBinding

    // Views
    private lateinit var serviceImage: ImageView
    private lateinit var headerText: TextView
    private lateinit var descriptionText: TextView
    private lateinit var connectButton: FormButtonPrimary
    private lateinit var stravaConnectImage: ImageView
    private lateinit var stravaImagesGroup: Group

    // Interactor + Presenter
    private lateinit var interactor: DordeMexServiceInteractor
    private lateinit var presenter: DordeMexServiceContract

    /**
     * Throws if the host does not implement the interactor, so the fragment can't run with no way
     * to navigate.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        if (context is DordeMexServiceInteractor) {
            this.interactor = context
        } else throw RuntimeException("Activity does not implement DordeMexServiceFragmentInteractor")
    }

    /**
     * The index is read here, before any view exists. If the key is missing, `getInt` yields 0,
     * and with no arguments the field keeps -1; both fall through to the `else` branches.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The provider adds no items and consumes no selections (it returns false). It is bound to
        // this fragment's lifecycle at RESUMED, so the toolbar is reset on every menu prepare only
        // while the screen is resumed.
        requireActivity().addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
            }

            override fun onPrepareMenu(menu: Menu) {
                super.onPrepareMenu(menu)
                setupToolbar()
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                return false
            }
        }, this, Lifecycle.State.RESUMED)

        // Get params
        arguments?.let {
            serviceIndex = it.getInt(EXT_SERVICE_INDEX)
        }

        // Set analytics screen name
        val screenNameKey = when (serviceIndex) {
            1 -> "profile_me_settings_external_services_strava"
            2 -> "profile_me_settings_external_services_training_peaks"
            3 -> "profile_me_settings_external_services_tridot"
            4 -> "profile_me_settings_external_services_final_surge"
            5 -> "profile_me_settings_external_services_garmin"
            6 -> "profile_me_settings_external_services_wahoo"
            else -> null
        }
        setScreenName(screenNameKey)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the binding
        binding = ConnectExtServiceBinding.inflate(inflater, container, false)

        // Resolve views
        serviceImage = binding.imageConnectExtServiceServiceLogo
        headerText = binding.textConnectExtServiceHeader
        descriptionText = binding.textConnectExtServiceDescription
        connectButton = binding.bttnConnectExtServiceConnect
        stravaConnectImage = binding.imageConnectExtServiceConnectStrava
        stravaImagesGroup = binding.groupConnectExtServiceStrava

        // Set button listeners
        connectButton.setOnClickListener { onConnectButtonClick(it) }
        stravaConnectImage.setOnClickListener { onStravaButtonClick(it) }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        updateServiceContent()
    }

    /**
     * The `when` must assign all three resource ids in each valid branch. The `else` branch
     * returns early, so no text or image is set for an unknown index. The logo height is the
     * adjustment plus 32 dp, passed through `dpToPx`. For example, Strava gives 32 + 32 = 64 dp,
     * TrainingPeaks and Final Surge 52 dp, TriDot 72 dp, and Garmin and Wahoo keep the default 48
     * for 80 dp. The top padding is always 32 dp.
     */
    private fun updateServiceContent() {
        var logoTopDpAdjustment = 48.0f
        val headerTextId: Int
        val descriptionTextId: Int
        val drawableId: Int

        // Only Strava hides the generic connect button and shows its own image group instead.
        // Every other service does the reverse.
        when (serviceIndex) {
            1 -> {
                headerTextId = StringResourceIds.dordeMexService_header_strava
                descriptionTextId = StringResourceIds.dordeMexService_description_strava
                drawableId = DrawableIds.logo_strava
                connectButton.visibility = GONE_VISIBILITY
                stravaImagesGroup.visibility = View.VISIBLE
                logoTopDpAdjustment = 32.0f
            }
            2 -> {
                headerTextId = StringResourceIds.dordeMexService_header_trainingPeaks
                descriptionTextId = StringResourceIds.dordeMexService_description_trainingPeaks
                drawableId = DrawableIds.logo_trainingpeaks
                connectButton.visibility = View.VISIBLE
                stravaImagesGroup.visibility = GONE_VISIBILITY
                logoTopDpAdjustment = 20.0f
            }
            3 -> {
                headerTextId = StringResourceIds.dordeMexService_header_tridot
                descriptionTextId = StringResourceIds.dordeMexService_description_tridot
                drawableId = DrawableIds.logo_tridot
                connectButton.visibility = View.VISIBLE
                stravaImagesGroup.visibility = GONE_VISIBILITY
                logoTopDpAdjustment = 40.0f
            }
            4 -> {
                headerTextId = StringResourceIds.dordeMexService_header_finalSurge
                descriptionTextId = StringResourceIds.dordeMexService_description_finalSurge
                drawableId = DrawableIds.logo_final_surge_white
                connectButton.visibility = View.VISIBLE
                stravaImagesGroup.visibility = GONE_VISIBILITY
                logoTopDpAdjustment = 20.0f
            }
            5 -> {
                headerTextId = StringResourceIds.dordeMexService_header_garmin
                descriptionTextId = StringResourceIds.dordeMexService_description_garmin
                drawableId = DrawableIds.logo_garmin_dark
                connectButton.visibility = View.VISIBLE
                stravaImagesGroup.visibility = GONE_VISIBILITY
            }
            6 -> {
                headerTextId = StringResourceIds.dordeMexService_header_wahoo
                descriptionTextId = StringResourceIds.dordeMexService_description_wahoo
                drawableId = DrawableIds.logo_wahoo
                connectButton.visibility = View.VISIBLE
                stravaImagesGroup.visibility = GONE_VISIBILITY
            }
            else -> {
                AppLogger.logWarn(tagName, "Invalid/Unimplemented external service index")
                closeScreen()
                return
            }
        }

        // Set content for the selected service
        headerText.setText(headerTextId)
        descriptionText.setText(descriptionTextId)
        serviceImage.setImageResource(drawableId)
        val miscUtils = DensityUtils

        // Set image at proper dimensions
        val logoImageParams = serviceImage.layoutParams
        logoImageParams.height = miscUtils.dpToPx(logoTopDpAdjustment + 32.0f).toInt()
        serviceImage.setPadding(0, miscUtils.dpToPx(32.0f).toInt(), 0, 0)
    }

    /**
     * The request depends only on `serviceIndex`, not on which button was tapped. It needs
     * `presenter`, so `initPresenter` must already have run, or the lateinit access throws.
     */
    private fun connectService() {
        when (serviceIndex) {
            1 -> presenter.requestStravaAuthUrl()
            2 -> presenter.requestTrainingPeaksAuthUrl()
            3 -> presenter.requestTriDotAuthUrl()
            4 -> presenter.requestFinalSurgeAuthUrl()
            5 -> presenter.requestGarminAuthUrl()
            6 -> presenter.requestWahooAuthUrl()
            else -> {
                AppLogger.logWarn(tagName, "Invalid/Unimplemented external service index")
                closeScreen()
            }
        }
    }

    /**
     * Called by the presenter once an authorization URL is ready, and hands it to `openUri`.
     */
    override fun openAuthorizationUrl(url: String) {
        openUri(Uri.parse(url))
    }

    /**
     * The presenter gets this fragment as its view, which is how its results reach the overrides
     * below.
     */
    override fun initPresenter() {
        this.presenter = DordeMexServicePresenter(this)
    }

    /**
     * Returns the same lateinit presenter, so it has the same precondition as `connectService`.
     */
    override fun getLifecycleHelper(): Presenter {
        return presenter
    }

    override fun showProgress() {
        refreshView()
    }

    override fun hideProgress() {
        popBackStackIfNeeded(false)
    }

    override fun showGenericError() {
        showErrorDialog(StringResourceIds.err_generic_title, StringResourceIds.err_generic_message, StringResourceIds.generic_okay)
    }

    /**
     * Each success handler follows the same order: report the index to the interactor, leave the
     * screen, then log analytics with the service's label.
     */
    override fun onStravaConnected() {
        interactor.trackService(1)
        goBack()
        AnalyticsTracker.logServiceConnected("strava")
    }

    /**
     * After leaving the screen, a subscribed user is offered the upgrade dialog and everyone else
     * the subscribe dialog.
     */
    override fun onTrainingPeaksConnected() {
        interactor.trackService(2)
        goBack()
        if (UserManager.getInstance().subscription.isSubscribed) {
            interactor.showUpgradeDialog()
        } else {
            interactor.showSubscribeDialog()
        }
        AnalyticsTracker.logServiceConnected("training_peaks")
    }

    override fun onTriDotConnected() {
        interactor.trackService(3)
        goBack()
        AnalyticsTracker.logServiceConnected("tridot")
    }

    override fun onFinalSurgeConnected() {
        interactor.trackService(4)
        goBack()
        AnalyticsTracker.logServiceConnected("final_surge")
    }

    override fun onGarminConnected() {
        interactor.trackService(5)
        goBack()
        AnalyticsTracker.logServiceConnected("garmin")
    }

    override fun onWahooConnected() {
        interactor.trackService(6)
        goBack()
        AnalyticsTracker.logServiceConnected("wahoo")
    }

    /**
     * The debug message may be null, and it is passed on unchanged to the interactor's
     * `showDebugLog`.
     */
    override fun showAuthError(debugLogMessage: String?) {
        interactor.showDebugLog(debugLogMessage)
    }

    // Clicks
    private fun onConnectButtonClick(view: View) {
        connectService()
    }

    /**
     * The Strava image is visible only for index 1, so this normally runs only on the Strava
     * screen.
     */
    private fun onStravaButtonClick(view: View) {
        connectService()
    }

    // Deep Links
    fun onDeepLink(dataUri: Uri) {
        // The service is the link's last path segment (formapp://connection/strava?code=…). A URI with
        // no path is ignored, as is any segment matching none of these prefixes. No prefix here
        // starts another, so branch order does not change which handler runs.
        dataUri.lastPathSegment?.let {
            when {
                it.startsWith("strava") -> {
                    handleStravaData(dataUri)
                }
                it.startsWith("training_peaks") -> {
                    handleTrainingPeaksData(dataUri)
                }
                it.startsWith("tridot") -> {
                    handleTriDotData(dataUri)
                }
                it.startsWith("final_surge") -> {
                    handleFinalSurgeData(dataUri)
                }
                it.startsWith("garmin") -> {
                    handleGarminData(dataUri)
                }
                it.startsWith("wahoo") -> {
                    handleWahooData(dataUri)
                }
            }
        }
    }

    /**
     * `getBooleanQueryParameter` returns false when the key is absent, and true for any other
     * value except "false" or "0". For example, `?code=0` is treated as no code. The two checks
     * are independent, so a URI carrying both `code` and `error` both connects and logs. The `?:
     * ""` only satisfies the nullable type, since a present key never reads as null.
     */
    private fun handleStravaData(dataUri: Uri) {
        if (dataUri.getBooleanQueryParameter("code", false)) {
            // User has authorized access for strava
            val code = dataUri.getQueryParameter("code")
            presenter.connectStrava(code ?: "")
        }
        if (dataUri.getBooleanQueryParameter("error", false)) {
            // User has not authorized access to strava
            AppLogger.logVerbose(tagName, "handleStravaData: intent data gave an error. Either user has cancelled authorization or something went wrong with getting authorization from the web link")
        }
    }

    /**
     * Same rules as the Strava handler: a truthy `code` connects, and a truthy `error` is only
     * logged.
     */
    private fun handleTrainingPeaksData(dataUri: Uri) {
        if (dataUri.getBooleanQueryParameter("code", false)) {
            // User has authorized access for training peaks
            val code = dataUri.getQueryParameter("code")
            presenter.connectTrainingPeaks(code ?: "")
        }
        if (dataUri.getBooleanQueryParameter("error", false)) {
            // User has not authorized access to training peaks
            AppLogger.logVerbose(tagName, "handleTrainingPeaksData: intent data gave an error. Either user has cancelled authorization or something went wrong with getting authorization from the web link")
        }
    }

    /**
     * Same rules as the Strava handler, forwarding the code to `connectTriDot`.
     */
    private fun handleTriDotData(dataUri: Uri) {
        if (dataUri.getBooleanQueryParameter("code", false)) {
            // User has authorized access for tridot
            val code = dataUri.getQueryParameter("code")
            presenter.connectTriDot(code ?: "")
        }
        if (dataUri.getBooleanQueryParameter("error", false)) {
            // User has not authorized access to tridot
            AppLogger.logVerbose(tagName, "handleTriDotData: intent data gave an error. Either user has cancelled authorization or something went wrong with getting authorization from the web link")
        }
    }

    /**
     * Same rules as the Strava handler, forwarding the code to `connectFinalSurge`.
     */
    private fun handleFinalSurgeData(dataUri: Uri) {
        if (dataUri.getBooleanQueryParameter("code", false)) {
            // User has authorized access for final surge
            val code = dataUri.getQueryParameter("code")
            presenter.connectFinalSurge(code ?: "")
        }
        if (dataUri.getBooleanQueryParameter("error", false)) {
            // User has not authorized access to final surge
            AppLogger.logVerbose(tagName, "handleFinalSurgeData: intent data gave an error. Either user has cancelled authorization or something went wrong with getting authorization from the web link")
        }
    }

    /**
     * Unlike the code-based handlers, every condition must hold at once: both OAuth keys truthy, a
     * verifier that is not the literal text "null", and no truthy `error`. Anything else only
     * logs. For example, `?oauth_token=a&oauth_verifier=null` is logged and not connected.
     */
    private fun handleGarminData(dataUri: Uri) {
        if (dataUri.getBooleanQueryParameter("oauth_verifier", false)
            && dataUri.getBooleanQueryParameter("oauth_token", false)
            && dataUri.getQueryParameter("oauth_verifier") != "null" && !dataUri.getBooleanQueryParameter("error", false)
        ) {
            // User has authorized access for garmin
            val oauth_token = dataUri.getQueryParameter("oauth_token")
            val oauth_verifier = dataUri.getQueryParameter("oauth_verifier")
            presenter.connectGarmin(oauth_token ?: "", oauth_verifier ?: "")
        } else {
            // User has not authorized access to garmin
            AppLogger.logVerbose(tagName, "handleGarminData: intent data gave an error. Either user has cancelled authorization or something went wrong with getting authorization from the web link")
        }
    }

    /**
     * Same rules as the Strava handler, forwarding the code to `connectWahoo`.
     */
    private fun handleWahooData(dataUri: Uri) {
        if (dataUri.getBooleanQueryParameter("code", false)) {
            // User has authorized access for wahoo
            val code = dataUri.getQueryParameter("code")
            presenter.connectWahoo(code ?: "")
        }
        if (dataUri.getBooleanQueryParameter("error", false)) {
            // User has not authorized access to wahoo
            AppLogger.logVerbose(tagName, "handleWahooData: intent data gave an error. Either user has cancelled authorization or something went wrong with getting authorization from the web link")
        }
    }

    /**
     * Runs from `onPrepareMenu`, so it re-applies the title and back arrow each time the menu is
     * prepared. An unknown index shows `empty_string` as the title instead of closing the screen.
     */
    private fun setupToolbar() {
        val toolbarTitleId = when (serviceIndex) {
            1 -> StringResourceIds.dordeMexService_toolbarTitle_strava
            2 -> StringResourceIds.dordeMexService_toolbarTitle_trainingPeaks
            3 -> StringResourceIds.dordeMexService_toolbarTitle_tridot
            4 -> StringResourceIds.dordeMexService_toolbarTitle_finalSurge
            5 -> StringResourceIds.dordeMexService_toolbarTitle_garmin
            6 -> StringResourceIds.dordeMexService_toolbarTitle_wahoo
            else -> StringResourceIds.empty_string
        }

        interactor.setToolBarTitle(toolbarTitleId)
        interactor.setSelectedTab(DrawableIds.ic_leftarrow)
        // The toolbar's navigation tap leaves the screen the same way a successful connection
        // does.
        interactor.setToolbarNavigationClickListener {
            goBack()
        }
    }

}
