/*
 * Plays a muted launch video from the app's raw resources through ExoPlayer while the injected
 * presenter decides the next screen: auth, dashboard, profile setup or device pairing. onCreate
 * stores a deep-link activation code, initializes BLE, checks the saved auth tokens and builds the
 * player. The lifecycle callbacks start, pause and release the player only while the video view is
 * visible. When the player reports state 1 or 4, the activity observes the view model's tutorial
 * content and hands auth, intent data, action and extras to the presenter's navigateAfterLogin.
 * Each navigation waits for Firebase Remote Config's ensureInitialized task before it starts the
 * next activity and finishes this one.
 */
package com.lorvitia.formandroid.view.splash

import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.os.Build
import android.os.Bundle
import android.os.DeadObjectException
import android.view.SurfaceView
import android.view.View
import android.view.WindowInsets
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import authbase.BaseAuthActivity
import app.base.Presenter
import billing.BillingManager
import app.bluetooth2.BleDeviceManager
import com.lorvitia.formandroid.FormAndroid_Application
import com.lorvitia.formandroid.util.managers.AppLogger
import com.lorvitia.formandroid.view.authorization.AuthActivity
import com.lorvitia.formandroid.view.dashboard.DashboardActivity
import com.lorvitia.formandroid.view.pairingdevice.PairingDeviceActivity
import com.lorvitia.formandroid.view.profilesetup.ProfileSetupActivity
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import app.connections.HomeViewModel
import app.ui.binding.ActivitySplashScreenBinding
import dagger.android.AndroidInjection
import java.time.Instant
import javax.inject.Inject
import app.player.ExoPlayerCaches.MediaCacheFactory
import app.resources.RawIds
import app.splash2.SplashNavigator
import app.splash2.SplashView

class SplashActivity : BaseAuthActivity(),
    SplashNavigator, Player.Listener {

    /**
     * Dagger sets this in onCreate before super.onCreate runs.
     */
    @Inject
    lateinit var splashPresenter: SplashView
    lateinit var binding: ActivitySplashScreenBinding
    /**
     * The player is null before the first build and again after releasePlayer, which lets
     * initPlayer or ON_RESUME build a new one.
     */
    private var player: SimpleExoPlayer? = null
    private val viewModel: HomeViewModel by viewModels()

    private val launchUri: String
        get() = "${ContentResolver.SCHEME_ANDROID_RESOURCE}://$packageName/${RawIds.app_launch}"

    /**
     * The player is built only once. Later calls skip construction and only repeat setPlayWhenReady(true) on the
     * existing player.
     */
    private fun initPlayer() {
        if (player == null) {
            val mediaSourceFactory = MediaCacheFactory.createDefaultMediaSourceFactory(this)
            // The media item to be played.
            val videoItem: MediaItem = MediaItem.fromUri(launchUri)
            player = MediaCacheFactory.createExoPlayer(this, mediaSourceFactory).apply {
                // The volume is set to zero so the launch video plays silently.
                setVolume(0f)
                setPlayWhenReady(true)
                // Registering this activity as a listener is what delivers onPlaybackStateChanged,
                // which in turn drives the navigation after login.
                addListener(this@SplashActivity)
                // Set the media source to be played.
                setMediaSource(mediaSourceFactory.createMediaSource(videoItem))
                prepare()
                play()
            }
            // Attaching the player to the splash view is what makes the video frames render.
            binding.splashScreen.player = player
        }
        player?.setPlayWhenReady(true)
    }

    private fun navigateTo(nextActivity: Class<*>) {
        try {
            // The call does nothing unless the activity is at least STARTED, so a call that
            // arrives after onStop is dropped without a retry.
            if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                val intent = Intent(this, nextActivity).apply {
                    // With CLEAR_TOP, if the target activity is already in the task, the
                    // activities above it are cleared.
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                }
                // addOnCompleteListener fires whether the Remote Config task succeeds or fails, so
                // navigation still happens when the fetch fails. finish removes the splash screen
                // from the back stack.
                FirebaseRemoteConfig.getInstance().ensureInitialized().addOnCompleteListener {
                    startActivity(intent)
                    finish()
                }
            }
        } catch (e: DeadObjectException) {
            // A DeadObjectException is only logged at debug level, so in that case no navigation
            // takes place.
            AppLogger.logDebug(TAG, e.message)
        }
    }

    /**
     * Unlike navigateTo, this method neither checks the lifecycle state nor adds intent flags.
     * With a bundleKey, the bundle is nested under that key; with a null key, its entries are
     * merged straight into the intent extras.
     */
    private fun navigateWithExtras(nextActivity: Class<*>, bundle: Bundle, bundleKey: String? = null) {
        val intent = Intent(this, nextActivity)
        if (bundleKey != null) {
            intent.putExtra(bundleKey, bundle)
        } else {
            intent.putExtras(bundle)
        }
        FirebaseRemoteConfig.getInstance().ensureInitialized().addOnCompleteListener {
            startActivity(intent)
            finish()
        }
    }

    /**
     * Goes to AuthActivity after the status bar is shown and the 200 ms delay in showWindowThen
     * has passed.
     */
    override fun navigateToHome() {
        showWindowThen {
            navigateTo(AuthActivity::class.java)
        }
    }

    override fun onEmptyEvent() {
    }

    override fun openLink(displayErrMessage: String) {
        // Hands the message to the base class's unauthenticated-logout handling. onCreate takes
        // this path when both tokens have expired.
        super.handleUnauthLogout(displayErrMessage)
    }

    /**
     * Clearing the data URI means any later onPlaybackStateChanged call passes a null uri to navigateAfterLogin.
     */
    override fun showProgress() {
        intent.data = null
    }

    override fun hideProgress() {
        // The flag is put as a top-level extra because no bundleKey is passed.
        val bundle = Bundle().apply {
            putBoolean("isFromOnboarding", true)
        }
        navigateWithExtras(
            PairingDeviceActivity::class.java,
            bundle)
    }

    override fun navigateToDashboardActivity(extra: Bundle?, bundleKey: String?) {
        if (extra != null) {
            navigateWithExtras(DashboardActivity::class.java, extra, bundleKey)
        } else {
            navigateTo(DashboardActivity::class.java)
        }
    }

    /**
     * The base activity gets its presenter through this method, which is why injection has to come
     * first in onCreate.
     */
    override fun getLifecycleHandler(): Presenter {
        return splashPresenter
    }

    private fun navigateToProfileSetup(extra: Bundle?, bundleKey: String?) {
        if (extra != null) {
            navigateWithExtras(ProfileSetupActivity::class.java, extra, bundleKey)
        } else {
            navigateTo(ProfileSetupActivity::class.java)
        }
    }

    override fun navigateToBaseProfileActivity(extra: Bundle?, bundleKey: String?) {
        showWindowThen {
            navigateToProfileSetup(extra, bundleKey)
        }
    }

    /**
     * This only acts for states 1 and 4. Each such call replaces the previous observer. action and uri
     * are captured now, but intent.extras is read at each emission. A null emitted value is skipped.
     */
    override fun onPlaybackStateChanged(state: Int) {

        if (state == 1 || state == 4) {
            val action = intent.action
            val uri = intent.data
            // Without this removal, two qualifying state changes would leave two observers, and
            // each emission would call navigateAfterLogin twice.
            viewModel.tutorialContent2.removeObservers(this)
            viewModel.tutorialContent2.observe(this) {
                val content = it ?: return@observe
                splashPresenter.navigateAfterLogin(
                    getAuth(),
                    uri,
                    action,
                    intent.extras,
                    content
                )
            }
            // The observer is registered before this call, so any value the load posts reaches it.
            viewModel.loadHomeTabCheckList()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so splashPresenter is already set if the base
        // class reaches getPresenter during creation.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)

        binding = ActivitySplashScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // load billing manager
        val billingManager: BillingManager = BillingManager.getInstance(applicationContext)
        billingManager.loadSubscriptionPlans()

        val data = intent.data
        if (data != null) {
            AppLogger.logInfo(TAG, "deep link $data")
            // The match is a substring check on the whole URI. For example,
            // ".../recharge_activate/ABC123" stores "ABC123", because that is the last path
            // segment.
            if (data.toString().contains("recharge_activate")) {
                FormAndroid_Application.sessionToken = data.lastPathSegment
                AppLogger.logInfo(TAG, "set recharge activation code ${data.lastPathSegment}")
            }
        }

        BleDeviceManager.initialize()

        val auth = getAuth()
        // When auth is null, neither branch runs and the presenter gets no OAuth callback from
        // here.
        if (auth != null) {
            val oAuthIsValid = auth.oAuthIsValid(Instant.now())
            val refreshTokenValid = auth.refreshTokenValid(Instant.now())
            // Logout happens only when both tokens have expired. For example, an expired access
            // token with a valid refresh token still reaches onOAuthLoaded.
            if (!oAuthIsValid && !refreshTokenValid) {
                openLink("Refresh token invalid")
            } else {
                splashPresenter.onOAuthLoaded(auth)
            }
        }
        // setupVideoSurface calls initPlayer, so the player already exists when onStart runs, and
        // the initPlayer call there only repeats setPlayWhenReady(true).
        setupVideoSurface()
    }


    override fun onStart() {
        super.onStart()
        splashPresenter.onStart()
        handlePlayerLifecycle(Lifecycle.Event.ON_START)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // The new intent is adopted, so getIntent returns it from now on.
        setIntent(intent)
    }

    override fun onPause() {
        super.onPause()
        // show status bar
        showActionBar()
        // Pausing keeps the player, so onResume can simply call play again.
        handlePlayerLifecycle(Lifecycle.Event.ON_PAUSE)
    }

    override fun onResume() {
        super.onResume()
        handlePlayerLifecycle(Lifecycle.Event.ON_RESUME)
    }

    override fun onStop() {
        super.onStop()
        handlePlayerLifecycle(Lifecycle.Event.ON_STOP)
    }

    private fun handlePlayerLifecycle(lifecycleEvent: Lifecycle.Event) {
        // While the video view is not visible, every event is ignored, including the release on
        // ON_STOP.
        if (binding.splashScreen.visibility == View.VISIBLE) {
            when (lifecycleEvent) {
                Lifecycle.Event.ON_START -> {
                    initPlayer()
                    binding.splashScreen.onResume()
                }
                Lifecycle.Event.ON_RESUME -> {
                    // After a stop, ON_START has usually rebuilt the player already, so this
                    // branch only builds one if ON_START did not.
                    if (player == null) {
                        initPlayer()
                        binding.splashScreen.onResume()
                    } else player?.play()
                }
                Lifecycle.Event.ON_PAUSE -> {
                    player?.pause()
                }
                Lifecycle.Event.ON_STOP -> {
                    releasePlayer()
                    binding.splashScreen.onPause()
                }
                else -> { //do nothing
                }
            }
        }
    }

    private fun showActionBar() {
        // API 30 is where insetsController is available. Older versions restore the status bar by
        // clearing the fullscreen flag.
        if (Build.VERSION.SDK_INT >= 30) {
            window.insetsController?.show(WindowInsets.Type.statusBars())
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }
    }

    private fun showWindowThen(runnable: Runnable) {
        // show status bar only before navigating
        showActionBar()
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        // The runnable runs on the UI thread 200 ms later through the decor view's handler, after
        // the status bar changes above have been requested.
        window.decorView.postDelayed(runnable, 200L)
    }

    private fun releasePlayer() {
        if (player != null) {
            player?.release()
            // Setting the field to null is what tells initPlayer and ON_RESUME to build a fresh
            // player.
            player = null
        }
    }

    private fun setupVideoSurface() {
        // video setup
        val audioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager
        audioManager.abandonAudioFocusRequest(
            AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
                .build()
        )
        // The player is built and attached here, before the surface's z-order is set just below.
        initPlayer()
        (binding.splashScreen.videoSurfaceView as SurfaceView).setZOrderOnTop(true)
    }

    companion object {
        private val TAG = SplashActivity::class.java.simpleName
    }
}
