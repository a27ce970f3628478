/*
 * Runs the landing login screen: a looping background video from the app assets with a speaker
 * toggle, a pair of button groups that swap between create-account and sign-in options, and
 * Facebook, Google and e-mail entry points. Sign-in results go to a FenvoLinPresenter, which
 * reports back through the FenvoLinView callbacks (showLoading, onUserProfileLoaded,
 * onSignInFailed). Every player call is passed through to a single PlayerController, and the video
 * view is given the fragment's start, resume, pause and stop events. The host activity must
 * implement FenvoLinFragmentInteractor, and it owns navigation, toolbar visibility and the Google
 * sign-in client.
 */
package fenvolin

import android.content.Context
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.Lifecycle
import app.auth.profile.FragmentInteractor
import app.base.BaseFragment
import app.base.CarouselCallbacks
import app.base.Presenter
import app.player.InteractionHost
import app.player.PlayerController
import app.resources.DimenIds
import app.resources.DrawableIds
import app.resources.StringResourceIds
import app.ui.binding.FenvoLinBinding
import com.lorvitia.formandroid.model.system.BuildEnvironment
import com.lorvitia.formandroid.util.AppResources
import com.lorvitia.formandroid.util.DensityUtils
import com.lorvitia.formandroid.util.authentication.AuthManager
import com.lorvitia.formandroid.util.authentication.FacebookAuthManager
import com.lorvitia.formandroid.util.managers.AppLogger
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.common.api.ApiException
import com.facebook.AccessToken
import com.facebook.login.LoginManager

class FenvoLinFragment : BaseFragment(), FenvoLinView, CarouselCallbacks, BaseFragment.BackPressListener, InteractionHost {

    /**
     * Contract the host activity must implement; onAttach throws if it does not.
     */
    interface FenvoLinFragmentInteractor : FragmentInteractor {
        fun openEmailLogin()

        fun openCreateAccount()

        fun showLoadingScreen(targetLoadingScreenKey: String)
    }

    companion object {
        val TAG: String = FenvoLinFragment::class.java.simpleName
    }

    private lateinit var fenvoLinBinding: FenvoLinBinding
    private lateinit var fenvoLinPresenter: FenvoLinPresenterApi
    private lateinit var fenvoLinFragmentInteractor: FenvoLinFragmentInteractor
    /**
     * Starts false, so the speaker icon first shows the muted state; only toggleSpeaker changes
     * it.
     */
    private var speakerOn = false
    private val videoPlayer = PlayerController()

    private val environments = BuildEnvironment.defaultEnvironments

    /**
     * Registered as a field initializer so the launcher exists before the fragment is created, as
     * the Activity Result API requires.
     */
    private val signInLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val task = GoogleSignIn.getSignedInAccountFromIntent(result.data)
            try {
                // getResult throws ApiException when the sign-in failed or was cancelled; in that
                // case only the status code is logged and the presenter is not called.
                val account = task.getResult(ApiException::class.java)
                fenvoLinPresenter.loginWithGoogle(account)
            } catch (e: ApiException) {
                AppLogger.logDebug(TAG, "Could not sign into google: ${e.statusCode}")
            }
        }

    override fun createPresenter() {
        fenvoLinPresenter = FenvoLinPresenter(this)
    }

    override fun getLifecycleHelper(): Presenter? = fenvoLinPresenter

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host is kept for the whole attachment and is used for navigation, toolbar
        // visibility, linked text and the Google sign-in client.
        if (context is FenvoLinFragmentInteractor) {
            this.fenvoLinFragmentInteractor = context
        } else {
            throw RuntimeException("Fragment does not implement FenvoLinFragmentInteractor")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        fenvoLinBinding = FenvoLinBinding.inflate(inflater)
        val view: View = fenvoLinBinding.root
        // Gives the login button the same permission list that startFacebookLogin requests.
        fenvoLinBinding.loginButton.permissions = FacebookAuthManager.getPermissions()
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Restores the toolbar that onViewCreated hid for this screen.
        this.fenvoLinFragmentInteractor.setToolbarVisible(true)
    }

    override fun onPause() {
        super.onPause()
        // Each lifecycle override passes the matching event to the player view through the
        // onLifecycleEvent extension below.
        fenvoLinBinding.videoFenvoLin.onLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    }

    override fun onResume() {
        super.onResume()
        // Recomputes the speaker margin on every resume, because the status bar inset may only be
        // known once the view is attached.
        updateSpeakerMargin()
        fenvoLinBinding.videoFenvoLin.onLifecycleEvent(Lifecycle.Event.ON_RESUME)
    }

    override fun onStart() {
        super.onStart()
        fenvoLinBinding.videoFenvoLin.onLifecycleEvent(Lifecycle.Event.ON_START)
    }

    override fun onStop() {
        super.onStop()
        fenvoLinBinding.videoFenvoLin.onLifecycleEvent(Lifecycle.Event.ON_STOP)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupLoginEnvSpinner()
        setupDisclaimer()
        // Plays the bundled asset video in the player view, with the speaker image as its audio
        // button; 0.4f is the vertical bias of the progress bar.
        setLocalSource(getInitializedContext(), "file:///android_asset/LoginVideo.mp4", fenvoLinBinding.videoFenvoLin, fenvoLinBinding.imageFenvoLinSpeaker, 0.4f)
        // Audio is off at start, which matches speakerOn being false.
        setAudioButtonVisible(false)
        setupListeners()
        // Hidden while this screen is shown and restored in onDestroyView.
        this.fenvoLinFragmentInteractor.setToolbarVisible(false)
        // clear a still active Facebook session when the landing screen is shown
        if (AccessToken.isCurrentAccessTokenActive()) {
            LoginManager.getInstance().logOut()
        }
    }

    private fun onEmailClickLogin() {
        this.fenvoLinFragmentInteractor.openEmailLogin()
    }

    private fun startFacebookLogin() {
        // The result reaches the callback that FenvoLinPresenter registered with
        // FacebookAuthManager in its init block.
        LoginManager.getInstance().logInWithReadPermissions(this, FacebookAuthManager.requireInstance().getCallbackManager(), FacebookAuthManager.getPermissions())
    }

    private fun startGoogleSignIn() {
        val signInClient = fenvoLinFragmentInteractor.getGoogleSignInClient()
        val intent = signInClient.signInIntent
        // The result comes back to signInLauncher, which passes the account to the presenter.
        signInLauncher.launch(intent)
    }

    private fun toggleSpeaker() {
        // The flag, the player audio and the icon are changed together so the icon always matches
        // the audio state.
        speakerOn = !speakerOn
        setAudioEnabled(speakerOn)
        updateSpeakerIcon()
    }

    private fun setupLoginEnvSpinner() {
        hideView(fenvoLinBinding.spinnerLoginEnv)
    }

    private fun setupListeners() {
        fenvoLinBinding.imageFenvoLinSpeaker.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            // Fires on each attachment until the first detach, when the listener removes itself so
            // it does not outlive the view.
            override fun onViewAttachedToWindow(view: View) {
                updateSpeakerMargin()
            }

            override fun onViewDetachedFromWindow(view: View) {
                view.removeOnAttachStateChangeListener(this)
            }
        })

        // Sets the initial icon from speakerOn before any click.
        updateSpeakerIcon()

        fenvoLinBinding.imageFenvoLinSpeaker.setOnClickListener {
            toggleSpeaker()
        }
        fenvoLinBinding.bttnLoginCreateAccount.setOnClickListener {
            this.fenvoLinFragmentInteractor.openCreateAccount()
        }
        fenvoLinBinding.bttnLoginSignIn.setOnClickListener {
            // createAccountGroup and groupFenvoLinSignIn are switched as a pair so only one of
            // them is visible.
            fenvoLinBinding.groupFenvoLinCreateAccount.visibility = View.GONE
            fenvoLinBinding.groupFenvoLinSignIn.visibility = View.VISIBLE
        }
        fenvoLinBinding.bttnLoginFacebook.setOnClickListener {
            startFacebookLogin()
        }
        fenvoLinBinding.bttnLoginGoogle.setOnClickListener {
            startGoogleSignIn()
        }
        fenvoLinBinding.bttnLoginEmail.setOnClickListener {
            onEmailClickLogin()
        }
        fenvoLinBinding.textFenvoLinBack.setOnClickListener {
            fenvoLinBinding.groupFenvoLinCreateAccount.visibility = View.VISIBLE
            fenvoLinBinding.groupFenvoLinSignIn.visibility = View.GONE
        }
    }

    private fun setupDisclaimer() {
        val disclaimerText = fenvoLinBinding.textSignUpDisclaimer
        val disclaimerSpanner = this.fenvoLinFragmentInteractor.getLinkedText(StringResourceIds.sign_up_disclaimer, -1, -1, true)
        disclaimerText.text = disclaimerSpanner
        // Without LinkMovementMethod the spans in the disclaimer text would show but would not
        // respond to taps.
        disclaimerText.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun updateSpeakerIcon() {
        fenvoLinBinding.imageFenvoLinSpeaker.setImageResource(
            if (speakerOn) DrawableIds.ic_speaker_on_bkg else DrawableIds.ic_speaker_off_bkg
        )
    }

    fun updateSpeakerMargin() {
        // The top margin is 16 dp plus the status bar height; for example, a 24 px inset at
        // density 2 gives a 32 px plus 24 px offset.
        var statusBarHeight = getStatusBarHeight()
        // fall back to the default dimension when the inset is not known yet
        if (statusBarHeight == 0) {
            statusBarHeight = AppResources.getDimension(DimenIds.statusBarHeight).toInt()
        }
        setViewTopMarginWithStatusBar(fenvoLinBinding.imageFenvoLinSpeaker, DensityUtils.dpToPx(16f), statusBarHeight)
    }

    /**
     * This and the other InteractionHost overrides pass straight through to videoPlayer with the
     * same arguments.
     */
    override fun setLocalSource(context: Context, localVideoUrl: String, playerView: StyledPlayerView, audioButton: ImageView, playerProgressBarVerticalBias: Float) {
        videoPlayer.setLocalSource(context, localVideoUrl, playerView, audioButton, playerProgressBarVerticalBias)
    }

    override fun setAudioButtonVisible(enable: Boolean) {
        videoPlayer.setAudioButtonVisible(enable)
    }

    override fun StyledPlayerView.onLifecycleEvent(lifecycleEvent: Lifecycle.Event) {
        // with(videoPlayer) brings PlayerController's own onLifecycleEvent extension into scope,
        // and this@onLifecycleEvent makes the player view the receiver, so the call goes to the
        // controller rather than back to this override.
        with(videoPlayer) {
            this@onLifecycleEvent.onLifecycleEvent(lifecycleEvent)
        }
    }

    override fun playVideo() {
        videoPlayer.playVideo()
    }

    override fun onLoginError(message: String?) {
        // The message is ignored; any login error only clears the auth session.
        AuthManager.logout()
    }

    override fun resumePlayer() {
        videoPlayer.resumePlayer()
    }

    override val player: SimpleExoPlayer?
        get() = videoPlayer.player

    override fun stopPlayback() {
        videoPlayer.stopPlayback()
    }

    override fun setAudioEnabled(enable: Boolean) {
        videoPlayer.setAudioEnabled(enable)
    }

    override fun showLoading() {
        showLoadingDialog()
    }

    /** As on the e-mail sign-in screen: the host moves on to the sign-in loading screen. */
    override fun onUserProfileLoaded() {
        fenvoLinFragmentInteractor.showLoadingScreen("signIn")
    }

    override fun onSignInFailed() {
        // Called by the presenter after a failed Google or Facebook sign-in.
        popBackStackIfNeeded(false)
    }

    override fun consumeBackPress(): Boolean {
        // back from the sign-in options returns to the landing buttons
        return if (isViewVisible(fenvoLinBinding.groupFenvoLinSignIn)) {
            fenvoLinBinding.textFenvoLinBack.performClick()
            true
        } else {
            false
        }
    }

    override fun playRemoteVideo(playerView: StyledPlayerView?, mediaUrl: String, isAudioOn: Boolean) {
        videoPlayer.playRemoteVideo(playerView, mediaUrl, isAudioOn)
    }

    override fun pausePlayer() {
        videoPlayer.pausePlayer()
    }

    override fun setRemoteSource(context: Context, upstreamVideoUrl: String, playerView: StyledPlayerView, audioButton: ImageView, playerProgressBarVerticalBias: Float) {
        videoPlayer.setRemoteSource(context, upstreamVideoUrl, playerView, audioButton, playerProgressBarVerticalBias)
    }

    override fun playLocalVideo(playerView: StyledPlayerView?, mediaUrl: String, enableAudio: Boolean) {
        videoPlayer.playLocalVideo(playerView, mediaUrl, enableAudio)
    }
}
