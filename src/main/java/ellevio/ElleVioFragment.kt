/*
 * This fragment shows the achievements from AchievementViewModel one at a time, always the first
 * item of the latest list. Each item gets image or video media, a title, a description and up to
 * two CTA buttons. observeAchievements subscribes to the list and asks for a load, and every
 * emission re-renders through updateContent. A CTA click goes to handleCta, which adds the current
 * id to seenIds and saves it in UserPreferences, then refreshes the list so that the next emission
 * shows the next item. While the screen is up, backCallback swallows back presses. When the list
 * is empty, the screen disables that callback and fires a back press to leave. Playback is
 * forwarded to a PlayerController.
 */
package ellevio

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import app.base.BaseFragment
import app.base.CarouselActionListener
import app.base.CarouselCallbacks
import app.base.Presenter
import app.connections.AchievementViewModel
import app.player.InteractionHost
import app.player.PlayerController
import app.ui.binding.ElleVioBinding
import authbase.ProfileView
import com.bumptech.glide.load.engine.GlideException
import com.lorvitia.formandroid.model.useractivitypost.ActivityAchievement
import com.lorvitia.formandroid.util.AnalyticsTracker
import com.lorvitia.formandroid.util.GlideUtils
import com.lorvitia.formandroid.util.MarginUtils
import com.lorvitia.formandroid.util.managers.UserPreferences
import com.lorvitia.formandroid.view.dashboard.DashboardNavigator
import com.lorvitia.formandroid.widget.button.FormButtonPrimary
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.load.DataSource

class ElleVioFragment :
    BaseFragment(), ProfileView, CarouselActionListener, CarouselCallbacks, InteractionHost {

    interface ActivityAchievementInteractor : DashboardNavigator {
        fun onCtaClicked(screen: String, linkId: String)
    }

    /**
     * Set in onAttach from the host activity, which must implement this interface. It receives CTA
     * targets other than "continue" and "dismiss".
     */
    private lateinit var activityAchievementFragmentInteractor: ActivityAchievementInteractor
    private lateinit var binding: ElleVioBinding
    private lateinit var playerView: StyledPlayerView
    private lateinit var audioIcon: ImageView
    private lateinit var imageView: ImageView
    private lateinit var titleText: TextView
    private lateinit var descText: TextView
    private lateinit var primaryCta: FormButtonPrimary
    private lateinit var secondaryCta: TextView

    private var achievement: ActivityAchievement? = null
    /**
     * Guards dismiss so that only one back press is fired per rendering. It is reset after each
     * list emission.
     */
    private var dismissed = false
    /**
     * Set once observeAchievements has registered its LiveData observer, so onHiddenChanged does
     * not register a second one.
     */
    private var dataRequested = false
    /**
     * Every player call in the interface is delegated to this controller, and the player property
     * reads its player.
     */
    private val playerHelper = PlayerController()

    private val viewModel by activityViewModels<AchievementViewModel>()

    private var achievements: MutableList<ActivityAchievement> = mutableListOf()
    /**
     * Loaded from UserPreferences in onCreate, so ids marked seen in earlier sessions stay in the
     * list that is saved back.
     */
    private var seenIds = mutableListOf<Int>()

    /**
     * Enabled from construction, so back presses are consumed until a code path sets isEnabled to
     * false.
     */
    private val backCallback = BackPressCallback()

    class BackPressCallback : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // Don't do anything. User can't go back while this screen is showing
        }
    }

    companion object {

        private val TAG: String = ElleVioFragment::class.java.simpleName

        fun getTag(): String = TAG

        fun createFragment(): Fragment = ElleVioFragment()
    }

    /**
     * The callback is disabled before onBackPressed is called. Otherwise the dispatcher would hand
     * the press back to this same no-op callback, and the screen would not close.
     */
    private fun dismiss() {
        if (!dismissed) {
            dismissed = true
            backCallback.isEnabled = false
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
    }

    /**
     * "continue" marks the current item seen and refreshes the list, so the next item is shown.
     * "dismiss" does the same and also leaves the screen. Any other value is treated as a
     * destination, for example screen "profile" with a linkId, and goes to the host. Back blocking
     * is switched off first so the host can navigate away.
     */
    private fun handleCta(screen: String, linkId: String) {
        if (screen == "continue") {
            markSeen()
            viewModel.refreshAchievementList()
        } else if (screen == "dismiss") {
            markSeen()
            viewModel.refreshAchievementList()
            backCallback.isEnabled = false
            dismiss()
        } else {
            backCallback.isEnabled = false
            markSeen()
            viewModel.refreshAchievementList()
            activityAchievementFragmentInteractor.onCtaClicked(screen, linkId)
        }
    }

    private fun observeAchievements() {
        // Bound to viewLifecycleOwner, so the observer stops when the view is destroyed. Each
        // emission replaces the whole list. A null first item means there is nothing left, and
        // updateContent then dismisses the screen.
        viewModel.achievementList.observe(viewLifecycleOwner) {
            achievements = it
            achievement = achievements.firstOrNull()
            updateContent()
            // Cleared after rendering so that a later empty emission can dismiss again.
            dismissed = false
        }
        dataRequested = true
        viewModel.loadAchievements()
    }

    /**
     * Does nothing when no achievement is shown. Otherwise it appends the id and saves the full
     * accumulated list, not just the new id.
     */
    private fun markSeen() = achievement?.let { current ->
        seenIds.add(current.id)
        UserPreferences.getInstance().setCelebrationAchievementIds(seenIds)
    }

    private fun updateContent() {

        achievement?.let { nonNull ->

            if (nonNull.mediaType == "image") {
                imageView.visibility = View.VISIBLE
                playerView.visibility = View.GONE
                audioIcon.visibility = View.GONE

                GlideUtils.getGlide(this)
                    .load(nonNull.mediaUrl)
                    .listener(object : RequestListener<Drawable?> {
                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Drawable?>,
                            isFirstResource: Boolean
                        ): Boolean {
                            // Returning false lets Glide run its normal failure handling on the
                            // target.
                            return false
                        }

                        override fun onResourceReady(
                            resource: Drawable,
                            model: Any,
                            target: Target<Drawable?>?,
                            dataSource: DataSource,
                            isFirstResource: Boolean
                        ): Boolean {
                            // Returning false below lets Glide put the drawable into imageView
                            // itself. This listener only fades the view to full opacity once the
                            // image is ready.
                            imageView.animate().alpha(1f)
                            return false
                        }
                    })
                    .into(imageView)

            } else if (nonNull.mediaType == "video") {
                playerView.visibility = View.VISIBLE
                imageView.visibility = View.GONE
                // The first video builds the player through setRemoteSource, with the progress bar
                // at vertical bias 0.4. Later items reuse the existing player: it is paused, its
                // controls are hidden, and the new URL is loaded with audio off before playback
                // starts.
                if (player == null) {
                    setRemoteSource(
                        initializedContext,
                        nonNull.mediaUrl,
                        playerView,
                        audioIcon,
                        0.4f
                    )
                } else {
                    player?.pause()
                    playerView.hideController()
                    playRemoteVideo(playerView, nonNull.mediaUrl, false)
                    playVideo()
                }
                // 0 is ExoPlayer's repeat-off mode, so each clip plays once and does not loop.
                player?.repeatMode = 0
                setAudioButtonVisible(false)
                audioIcon.visibility = View.GONE
            }

            titleText.text = nonNull.title
            descText.text = nonNull.description
            // An empty CTA text hides its button. The click listeners capture the achievement as
            // it was rendered, not whatever is current when the click happens.
            if (nonNull.primaryCtaText.isNotEmpty()) {
                primaryCta.text = nonNull.primaryCtaText
                showView(primaryCta)
                primaryCta.setOnClickListener { onPrimaryClick(nonNull) }
            } else {
                hideView(primaryCta)
            }
            if (nonNull.secondaryCtaText.isNotEmpty()) {
                secondaryCta.text = nonNull.secondaryCtaText
                showView(secondaryCta)
                secondaryCta.setOnClickListener { onSecondaryClick(nonNull) }
            } else {
                hideView(secondaryCta)
            }

            // Each rendered item is reported once as a screen view.
            AnalyticsTracker.trackOnboardingScreenView(nonNull.isCelebratoryScreen(), nonNull.title)
        } ?: run {
            // Nothing left to show, so leave the screen
            val dismiss = {
                UserPreferences.getInstance().remove("uploadingExactlyOneSwim")
                backCallback.isEnabled = false
                dismiss()
            }
            // The "uploadingExactlyOneSwim" preference is removed before leaving, once the list
            // has no more items.
            dismiss.invoke()
        }
    }

    private fun onPrimaryClick(nonNull: ActivityAchievement) {
        // handleCta runs before analytics, so the seen mark and the list refresh start first.
        handleCta(nonNull.primaryCtaScreen, nonNull.primaryCtaLinkId)
        AnalyticsTracker.trackCtaClick(
            nonNull.isCelebratoryScreen(),
            nonNull.title,
            nonNull.primaryCtaText
        )
    }

    private fun onSecondaryClick(nonNull: ActivityAchievement) {
        handleCta(nonNull.secondaryCtaScreen, nonNull.secondaryCtaLinkId)
        AnalyticsTracker.trackCtaClick(
            nonNull.isCelebratoryScreen(),
            nonNull.title,
            nonNull.secondaryCtaText
        )
    }

    override fun setAudioButtonVisible(enable: Boolean) {
        playerHelper.setAudioButtonVisible(enable)
    }

    override fun onIndicatorHeightChanged(indicatorHeight: Int) {
        // Sets the margins on the root view equal to the reported indicator height.
        MarginUtils.setAllMargins(binding.root, indicatorHeight)
    }

    override fun pausePlayer() {
        playerHelper.pausePlayer()
    }

    override fun getLifecycleHelper(): Presenter? {
        return null
    }

    /**
     * Forwards to PlayerController's own extension of the same name, with this view as the receiver.
     */
    override fun StyledPlayerView.onLifecycleEvent(lifecycleEvent: Lifecycle.Event) =
        with(playerHelper) {
            this@onLifecycleEvent.onLifecycleEvent(lifecycleEvent)
        }

    override fun stopPlayback() =
        playerHelper.stopPlayback()

    override val player: SimpleExoPlayer?
        get() = playerHelper.player

    override fun resumePlayer() =
        playerHelper.resumePlayer()

    override fun setAudioEnabled(enable: Boolean) =
        playerHelper.setAudioEnabled(enable)

    override fun playRemoteVideo(playerView: StyledPlayerView?, mediaUrl: String, isAudioOn: Boolean) =
        playerHelper.playRemoteVideo(playerView, mediaUrl, isAudioOn)

    override fun playVideo() = playerHelper.playVideo()

    override fun setRemoteSource(
        context: Context,
        upstreamVideoUrl: String,
        playerView: StyledPlayerView,
        audioButton: ImageView,
        playerProgressBarVerticalBias: Float
    ) = playerHelper.setRemoteSource(
        context,
        upstreamVideoUrl,
        playerView,
        audioButton,
        playerProgressBarVerticalBias
    )

    /**
     * Fails fast with a RuntimeException if the host activity does not implement
     * ActivityAchievementInteractor.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context !is ActivityAchievementInteractor) {
            throw RuntimeException(
                "Activity does not implement ActivityAchievementFragmentInteractor"
            )
        }
        activityAchievementFragmentInteractor = context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The callback is registered with this fragment as the lifecycle owner. The dispatcher
        // therefore only consults it while the fragment is started and removes it when the
        // fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, backCallback)
        seenIds = UserPreferences.getInstance().celebrationAchievementIds
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ElleVioBinding.inflate(inflater, container, false)
        playerView = binding.videoElleVio
        audioIcon = binding.imageElleVioAudio
        imageView = binding.imageElleVio
        titleText = binding.textElleVioTitle
        descText = binding.textElleVioDesc
        primaryCta = binding.bttnElleVioPrimary
        secondaryCta = binding.bttnElleVioSecondary

        // Observation starts here, so content arrives on the first list emission after the view
        // exists.
        observeAchievements()

        return binding.root
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Becoming visible turns back blocking on again, registers the observer if that has not
        // happened yet, and asks for fresh data.
        if (!hidden) {
            backCallback.isEnabled = true
            if (!dataRequested) {
                observeAchievements()
            }
            viewModel.loadAchievements()
        }
    }

    override fun playLocalVideo(playerView: StyledPlayerView?, mediaUrl: String, enableAudio: Boolean) =
        playerHelper.playLocalVideo(playerView, mediaUrl, enableAudio)

    override fun setLocalSource(
        context: Context,
        localVideoUrl: String,
        playerView: StyledPlayerView,
        audioButton: ImageView,
        bufferingAlpha: Float
    ) = playerHelper.setLocalSource(context, localVideoUrl, playerView, audioButton, bufferingAlpha)
}
