/*
 * Hosts the screen that links the user's account to five external fitness services and shows
 * whether each one is connected. Each service has its own cell and a fixed index from 1 to 5. When
 * the view is created, observers are registered and the view model loads the connection status.
 * Each settings result rebinds every cell. Tapping an unconnected cell asks the view model for an
 * authorization URL, which is then opened. The deep link that comes back is passed to
 * handleDeepLink, which posts the returned code as a token. The token result flips the cell to
 * connected or connect.
 */
package app.integration

import android.content.Context
import android.content.res.ColorStateList
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.base.ProfileEditFragmentDefaults
import app.connections.ConnectionsViewModel
import app.resources.ColorIds
import app.resources.DimenIds
import app.resources.DrawableIds
import app.resources.StringResourceIds
import app.resources.ViewIds
import app.ui.binding.ExternalServicesBinding
import app.ui.binding.ExternalServicesFitnessCellBinding
import authbase.AuthSessions
import com.lorvitia.formandroid.model.request.ExternalServicesSettings
import com.lorvitia.formandroid.util.AnalyticsTracker
import com.lorvitia.formandroid.util.AppResources
import com.lorvitia.formandroid.util.DensityUtils
import com.lorvitia.formandroid.util.managers.AppLogger
import com.lorvitia.formandroid.util.managers.UserPreferences

/**
 * The host Activity must implement ExternalServicesInteractor. It receives auth errors and the
 * request to continue to profile creation.
 */
class ExternalServicesFragment : ProfileEditFragmentDefaults() {

    /**
     * Container Activity must implement this interface.
     */
    interface ExternalServicesInteractor: AuthSessions {
        /**
         * Called from the continue button with the fixed message "createProfile".
         */
        fun onCreateProfileRequested(message: String)
    }

    lateinit var binding: ExternalServicesBinding
    /**
     * The five cell bindings are taken from the parent binding in onCreateView. They must not be
     * read before then, or the lateinit access throws.
     */
    lateinit var stravaLayoutBinding: ExternalServicesFitnessCellBinding
    lateinit var finalSurgeLayoutBinding: ExternalServicesFitnessCellBinding
    lateinit var wahooLayoutBinding: ExternalServicesFitnessCellBinding
    lateinit var trainingPeakLayoutBinding: ExternalServicesFitnessCellBinding
    lateinit var tridotLayoutBinding: ExternalServicesFitnessCellBinding
    /**
     * Set only in onAttach, and only when the host implements the interface. Otherwise any later
     * use throws UninitializedPropertyAccessException.
     */
    private lateinit var externalServiceFragmentInteractor: ExternalServicesInteractor

    /**
     * Stays null until the first settings emission, and isServiceConnected reports false while it
     * is null. Each later emission replaces it and rebinds all cells.
     */
    private var settings: ExternalServicesSettings? = null

    private val viewModel by viewModels<ConnectionsViewModel>()

    /**
     *	Deeplink Handling
     */
    private fun handleFinalSurgeIntent(data: Uri) {
        // getBooleanQueryParameter is true whenever "code" is present, unless its value is "false"
        // or "0". An empty value also counts as true and posts "" as the token.
        if (data.getBooleanQueryParameter("code", false)) {
            // The loading indicator is shown here and cleared by clearInteractorState when the
            // token-posted or error observer fires.
            showLoading()
            val authCode = data.getQueryParameter("code")
            viewModel.postFinalSurgeToken(authCode ?: "")
        }
        // The error check runs independently of the code check, so a link carrying both parameters
        // posts the token and also logs.
        if (data.getBooleanQueryParameter("error", false)) {
            AppLogger.logVerbose(TAG, "handleFinalSurgeData: intent data gave an error. Either user has cancelled authorization or something went wrong with getting authorization " +
                    "from the web link")
        }
    }

    /**
     * Same flow as the other four handlers, but the code is posted through the strava token call.
     * Its result arrives at the observer that updates index 1.
     */
    private fun handleStravaIntent(data: Uri) {
        if (data.getBooleanQueryParameter("code", false)) {
            showLoading()
            val authCode = data.getQueryParameter("code")
            viewModel.postStravaToken(authCode ?: "")
        }
        if (data.getBooleanQueryParameter("error", false)) {
            AppLogger.logVerbose(TAG, "handleStravaData: intent data gave an error. Either user has cancelled authorization or something went wrong with getting authorization " +
                    "from the web link")
        }
    }

    /**
     * Its result arrives at the observer for index 4.
     */
    private fun handleTrainingPeaksIntent(data: Uri) {
        if (data.getBooleanQueryParameter("code", false)) {
            showLoading()
            val authCode = data.getQueryParameter("code")
            viewModel.postTrainingPeaksToken(authCode ?: "")
        }
        if (data.getBooleanQueryParameter("error", false)) {
            AppLogger.logVerbose(TAG, "handleTrainingPeaksData: intent data gave an error. Either user has cancelled authorization or something went wrong with getting authorization " +
                    "from the web link")
        }
    }

    /**
     * Its result arrives at the observer for index 5.
     */
    private fun handleTriDotIntent(data: Uri) {
        if (data.getBooleanQueryParameter("code", false)) {
            showLoading()
            val authCode = data.getQueryParameter("code")
            viewModel.postTriDotToken(authCode ?: "")
        }
        if (data.getBooleanQueryParameter("error", false)) {
            AppLogger.logVerbose(TAG, "handleTriDotData: intent data gave an error. Either user has cancelled authorization or something went wrong with getting authorization " +
                    "from the web link")
        }
    }

    /**
     * Its result arrives at the observer for index 3.
     */
    private fun handleWahooIntent(data: Uri) {
        if (data.getBooleanQueryParameter("code", false)) {
            showLoading()
            val authCode = data.getQueryParameter("code")
            viewModel.postWahooToken(authCode ?: "")
        }
        if (data.getBooleanQueryParameter("error", false)) {
            AppLogger.logVerbose(TAG, "handleWahooData: intent data gave an error. Either user has cancelled authorization or something went wrong with getting authorization " +
                    "from the web link")
        }
    }

    /**
     * Sets logo, padding, connection state and click handling of a service cell
     *
     * @param layoutBinding the service cell to set up
     * @param index service index (1 Strava, 2 Final Surge, 3 Wahoo, 4 Training Peaks, 5 TriDot)
     */
    private fun bindServiceLayout(layoutBinding: ExternalServicesFitnessCellBinding, index: Int) {
        val layoutImageIcon = layoutBinding.imageExternalServicesFitnessIcon
        val layoutTextConnection  = layoutBinding.textExternalServicesFitnessConnection
        val layoutArrowButton     = layoutBinding.imageExternalServicesFitnessArrow

        // The cell's current constraints are cloned, given large start and end margins on the icon
        // and arrow, and applied back to the root. Margins not set here keep their inflated
        // values.
        val layoutConstraintSet = ConstraintSet()
        layoutConstraintSet.clone(layoutBinding.root)
        layoutConstraintSet.setMargin(ViewIds.image_externalServices_fitnessIcon, ConstraintSet.START, AppResources.getDimension(DimenIds.formLayoutLargeMargin).toInt())
        layoutConstraintSet.setMargin(ViewIds.image_externalServices_fitnessArrow, ConstraintSet.END, AppResources.getDimension(DimenIds.formLayoutLargeMargin).toInt())
        layoutConstraintSet.applyTo(layoutBinding.root)
        layoutArrowButton.backgroundTintList = ColorStateList.valueOf(AppResources.getColor(ColorIds.secondaryGrey3))

        // Both paddings stay 0 if the index is outside 1..5. In that case the cell also gets no
        // logo, tag or click listener.
        var paddingTop = 0
        var paddingBottom = 0

        when (index) {
            1 -> { // Strava
                layoutImageIcon.setImageResource(DrawableIds.logo_strava)
                layoutImageIcon.maxWidth = (DensityUtils.dpToPx(94f)
                    .toInt())
                layoutTextConnection.tag = AppResources.getStringById(StringResourceIds.tag_bttn_strava)
                paddingTop = AppResources.getDimension(DimenIds.formLayoutMediumTripleMargin).toInt()
                paddingBottom = AppResources.getDimension(DimenIds.formLayoutHorizontalMargin).toInt()
                // updateConnectionState installs a no-op listener on a connected cell. The
                // listener set just below replaces it. The captured isConnected guard keeps a
                // connected cell inert until the next rebind.
                val isConnected = isServiceConnected(index)
                updateConnectionState(index, isConnected)
                layoutBinding.root.setOnClickListener {
                    // isConnected is captured when the cell is bound. A later token-posted update
                    // to connected swaps in the no-op listener, but an update to not connected
                    // leaves this listener as it was.
                    if (!isConnected) {
                        viewModel.requestStravaAuthUrl()
                        AnalyticsTracker.trackButtonClickOnboarding(true, "connect_platforms", "sync_strava")
                    }
                }
            }
            2 -> { // Final Surge
                layoutImageIcon.setImageResource(DrawableIds.logo_final_surge_white)
                layoutImageIcon.maxWidth = (DensityUtils.dpToPx(137f)
                    .toInt())
                layoutTextConnection.tag = AppResources.getStringById(StringResourceIds.tag_bttn_final_surge)
                paddingTop = AppResources.getDimension(DimenIds.formLayoutMediumTripleMargin).toInt()
                paddingBottom = AppResources.getDimension(DimenIds.formLayoutMediumTripleMargin).toInt()
                // Index 2 uses the taller top and bottom padding dimension, and index 1 uses it
                // only on top.
                val isConnected = isServiceConnected(index)
                updateConnectionState(index, isConnected)
                layoutBinding.root.setOnClickListener {
                    if (!isConnected) {
                        viewModel.requestFinalSurgeAuthUrl()
                        AnalyticsTracker.trackButtonClickOnboarding(true, "connect_platforms", "final_surge")
                    }
                }
            }
            3 -> { // Wahoo
                layoutImageIcon.setImageResource(DrawableIds.logo_wahoo)
                layoutImageIcon.maxWidth = (DensityUtils.dpToPx(95f)
                    .toInt())
                layoutTextConnection.tag = AppResources.getStringById(StringResourceIds.tag_bttn_wahoo)
                paddingTop = AppResources.getDimension(DimenIds.formLayoutHorizontalMargin).toInt()
                paddingBottom = AppResources.getDimension(DimenIds.formLayoutHorizontalMargin).toInt()
                val isConnected = isServiceConnected(index)
                updateConnectionState(index, isConnected)
                layoutBinding.root.setOnClickListener {
                    if (!isConnected) {
                        viewModel.requestWahooAuthUrl()
                        AnalyticsTracker.trackButtonClickOnboarding(true, "connect_platforms", "wahoo")
                    }
                }
            }
            4 -> { // Training Peaks
                layoutImageIcon.setImageResource(DrawableIds.logo_trainingpeaks)
                layoutImageIcon.maxWidth = (DensityUtils.dpToPx(180f)
                    .toInt())
                layoutTextConnection.tag = AppResources.getStringById(StringResourceIds.tag_bttn_peaks)
                paddingTop = AppResources.getDimension(DimenIds.formLayoutMediumTripleMargin).toInt()
                paddingBottom = AppResources.getDimension(DimenIds.formLayoutMediumTripleMargin).toInt()
                // Index 4 counts as connected only when every required permission is granted, not
                // when a bare connected flag is set.
                val isConnected = isServiceConnected(index)
                updateConnectionState(index, isConnected)
                layoutBinding.root.setOnClickListener {
                    if (!isConnected) {
                        viewModel.requestTrainingPeaksAuthUrl()
                        AnalyticsTracker.trackButtonClickOnboarding(true, "connect_platforms", "training_peaks")
                    }
                }
            }
            5 -> { // Tri Dot
                layoutImageIcon.setImageResource(DrawableIds.logo_tridot)
                layoutImageIcon.maxWidth = (DensityUtils.dpToPx(95f)
                    .toInt())
                layoutTextConnection.tag = AppResources.getStringById(StringResourceIds.tag_bttn_tridot)
                paddingTop = AppResources.getDimension(DimenIds.formLayoutHorizontalMargin).toInt()
                paddingBottom = AppResources.getDimension(DimenIds.formLayoutHorizontalMargin).toInt()
                val isConnected = isServiceConnected(index)
                updateConnectionState(index, isConnected)
                layoutBinding.root.setOnClickListener {
                    if (!isConnected) {
                        viewModel.requestTriDotAuthUrl()
                        AnalyticsTracker.trackButtonClickOnboarding(true, "connect_platforms", "tridot")
                    }
                }
            }
        }

        // Only vertical padding is set, so the logo stays horizontally aligned by its constraints.
        // The maxWidth values above cap each logo's width instead.
        layoutImageIcon.setPadding(0, paddingTop, 0, paddingBottom)
        layoutTextConnection.setTextColor(AppResources.getColor(ColorIds.textSecondary))
    }

    /**
     * Maps an index to the matching flag in the latest settings. Null settings and indexes outside
     * 1..5 both yield false.
     */
    private fun isServiceConnected(serviceIndex: Int) : Boolean {
        val serviceSettings = settings
        return if (serviceSettings != null) {
            when (serviceIndex) {
                1 -> serviceSettings.stravaIsConnected
                2 -> serviceSettings.finalSurgeIsConnected
                3 -> serviceSettings.wahooIsConnected
                4 -> serviceSettings.getTrainingPeaksAllPermissionGranted()
                5 -> serviceSettings.triDotIsConnected
                else -> false
            }
        } else {
            false
        }
    }


    /**
     * Runs on every settings emission, so listeners and texts are rebuilt each time the view model
     * publishes new settings.
     */
    private fun bindAllServiceLayouts() {
        bindServiceLayout(stravaLayoutBinding, 1)
        bindServiceLayout(finalSurgeLayoutBinding, 2)
        val featureFlags = UserPreferences.getInstance().featureFlags
        // The third cell is bound only when the feature flags are loaded and enable it. Otherwise
        // it is hidden and never gets a listener or a connection text.
        if (featureFlags != null && featureFlags.wahoo) {
            bindServiceLayout(wahooLayoutBinding, 3)
        } else {
            wahooLayoutBinding.root.visibility = View.GONE
        }
        bindServiceLayout(trainingPeakLayoutBinding, 4)
        bindServiceLayout(tridotLayoutBinding, 5)
    }

    /**
     * Each auth-URL observer opens the URL it receives. Each token-posted observer clears loading
     * and redraws one cell by its index: 1 to 5 in the same order bindServiceLayout uses.
     */
    private fun observeViewModel() {
        viewModel.getExternalServicesSettings().observe(viewLifecycleOwner) { settings ->
            this.settings = settings
            bindAllServiceLayouts()
        }

        viewModel.getStravaAuthUrl().observe(viewLifecycleOwner) { authUrl ->
            openUri(Uri.parse(authUrl))
        }

        viewModel.getStravaTokenPosted().observe(viewLifecycleOwner) { success ->
            clearInteractorState()
            updateConnectionState(1, success)
        }

        viewModel.getFinalSurgeAuthUrl().observe(viewLifecycleOwner) { authUrl ->
            openUri(Uri.parse(authUrl))
        }

        viewModel.getFinalSurgeTokenPosted().observe(viewLifecycleOwner) { success ->
            clearInteractorState()
            updateConnectionState(2, success)
        }

        viewModel.getWahooAuthUrl().observe(viewLifecycleOwner) { authUrl ->
            openUri(Uri.parse(authUrl))
        }

        viewModel.getWahooTokenPosted().observe(viewLifecycleOwner) { success ->
            clearInteractorState()
            updateConnectionState(3, success)
        }

        viewModel.getTrainingPeaksAuthUrl().observe(viewLifecycleOwner) { authUrl ->
            openUri(Uri.parse(authUrl))
        }

        viewModel.getTrainingPeaksTokenPosted().observe(viewLifecycleOwner) { success ->
            clearInteractorState()
            updateConnectionState(4, success)
        }

        viewModel.getTriDotAuthUrl().observe(viewLifecycleOwner) { authUrl ->
            openUri(Uri.parse(authUrl))
        }

        viewModel.getTriDotTokenPosted().observe(viewLifecycleOwner) { success ->
            clearInteractorState()
            updateConnectionState(5, success)
        }

        // The error event destructures into a type tag and a message. Auth errors go to the host,
        // the dialog type shows a generic dialog, and other tags only clear loading.
        viewModel.getErrorMessage().observe(viewLifecycleOwner) { (tag, msg) ->
            clearInteractorState()
            if (tag == viewModel.authErrorType) {
                externalServiceFragmentInteractor.onAuthError(msg)
            } else if (tag == viewModel.errorDialogType) {
                showErrorDialog(StringResourceIds.err_generic_title, StringResourceIds.err_generic_message, StringResourceIds.generic_okay)
            }
        }

        // Called after every observer is registered, so the settings result it produces reaches
        // the observer that binds the cells.
        viewModel.loadConnectionsStatus()
    }

    /**
     * Sets the status text and arrow for one cell. Any index other than 1..4 falls to the fifth
     * cell, so 0 or 9 would update that cell.
     */
    private fun updateConnectionState(serviceIndex: Int, isConnected: Boolean) {
        val layoutBinding = when (serviceIndex) {
            1 -> stravaLayoutBinding
            2 -> finalSurgeLayoutBinding
            3 -> wahooLayoutBinding
            4 -> trainingPeakLayoutBinding
            else -> tridotLayoutBinding
        }

        val text = layoutBinding.textExternalServicesFitnessConnection
        val arrowBtn = layoutBinding.imageExternalServicesFitnessArrow

        if (isConnected) {
            // A connected service cell no longer reacts to clicks
            layoutBinding.root.setOnClickListener {  }
            text.setText(StringResourceIds.externalServices_connected)
            arrowBtn.visibility = View.GONE
        } else {
            text.setText(StringResourceIds.externalServices_connect)
            arrowBtn.visibility = View.VISIBLE
        }
        // The status text is made visible in both states, so it stays hidden in the layout only
        // until the first update.
        text.visibility = View.VISIBLE
    }

    /*
    Lifecycle handling
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The host is only logged, not rejected, when it does not implement the interface. Clicks
        // on the continue button and auth errors would then fail.
        if (context is ExternalServicesInteractor) {
            externalServiceFragmentInteractor = context
        }
        else {
            AppLogger.logDebug(TAG, "Activity must implement OnboardingExternalServicesFragmentInteractor")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        // Inflate the layout for this fragment.
        binding = ExternalServicesBinding.inflate(inflater, container, false)
        // The five cells must be assigned before observeViewModel, because its observers can call
        // updateConnectionState, which reads these fields.
        stravaLayoutBinding = binding.layoutProfileExternalServiceStrava
        finalSurgeLayoutBinding = binding.layoutProfileExternalServiceFinalSurge
        wahooLayoutBinding = binding.layoutProfileExternalServiceWahoo
        trainingPeakLayoutBinding = binding.layoutProfileExternalServiceTrainingPeak
        tridotLayoutBinding = binding.layoutProfileExternalServiceTridot

        observeViewModel()
        // Continuing does not depend on any service being connected.
        binding.continueButton.setOnClickListener {
            externalServiceFragmentInteractor.onCreateProfileRequested("createProfile")
            AnalyticsTracker.trackPrimaryCtaClicked(true, "connect_platforms", binding.continueButton.text.toString())
        }
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Tracked on every start, so returning from the browser after authorization logs another
        // screen view.
        AnalyticsTracker.trackScreenViewed(true, "connect_platforms")
    }

    /**
     * Routes a returning deep link by substring of its path. The first match wins, so a path such
     * as "/oauth/strava/callback" goes to the first handler. A null path, or one matching none of
     * the five names, does nothing.
     */
    fun handleDeepLink(data: Uri) {
        val path = data.path
        if (path != null) {
            if (path.contains("strava")) {
                handleStravaIntent(data)
            } else if (path.contains("training_peaks")) {
                handleTrainingPeaksIntent(data)
            } else if (path.contains("tridot")) {
                handleTriDotIntent(data)
            } else if (path.contains("final_surge")) {
                handleFinalSurgeIntent(data)
            } else if (path.contains("wahoo")) {
                handleWahooIntent(data)
            }
        }
    }


    companion object {
        /**
         * The simple class name, which both tag and getInitialTag return.
         */
        private val TAG = ExternalServicesFragment::class.java.simpleName

        val tag: String
            get() = TAG

        /**
         * Returns a new instance each time, with no arguments. State comes from the view model
         * once the view is created.
         */
        fun createFragment(): Fragment {
            return ExternalServicesFragment()
        }

        fun getInitialTag(): String = TAG
    }
}
