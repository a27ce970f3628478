/*
 * Shows one feed tile in full: a profile label and avatar, heading, body text, an optional
 * call-to-action button, and media that is either an image, a thumbnail that hands the video to an
 * external app, or an inline video that plays at once. The tile arrives as a JSON string in the
 * fragment arguments and is parsed in onCreate. Each text, link and media choice is picked through
 * isTrialAvailable, which reads a stored preference. Player work goes through a PlayerController
 * delegate, and the fragment forwards its start, resume, pause and stop callbacks to the video
 * view. The host activity must implement the interactor interface, because toolbar, bottom
 * navigation and non-web links are handed to it.
 */
package app.ixrilin

import android.content.Context
import android.content.Intent
import android.provider.MediaStore
import android.graphics.drawable.Drawable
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
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import app.base.ProfileEditFragmentDefaults
import app.player.InteractionHost
import app.player.PlayerController
import app.resources.DrawableIds
import app.resources.StringResourceIds
import app.ui.binding.ExpandedIxriLinBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.GlideException
import com.lorvitia.formandroid.model.remoteconfig.FeedIxriLin
import com.lorvitia.formandroid.model.remoteconfig.MediaConfigData
import com.lorvitia.formandroid.util.AnalyticsTracker
import com.lorvitia.formandroid.util.TextConfigHelper
import com.lorvitia.formandroid.util.managers.UserPreferences
import com.lorvitia.formandroid.util.repository.network.JsonHelper
import com.lorvitia.formandroid.view.dashboard.DashboardNavigator
import com.lorvitia.formandroid.widget.button.FormButtonPrimary
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.bumptech.glide.request.RequestListener as GlideRequestListener
import com.bumptech.glide.request.target.Target as GlideTarget
import com.bumptech.glide.load.DataSource as GlideDataSource

class ExpandedIxriLinFragment : ProfileEditFragmentDefaults(), InteractionHost {

    /**
     * The host activity must implement this, and onAttach enforces it. Besides the navigator calls
     * used for the toolbar and bottom navigation, it receives CTA links that are not web URLs,
     * together with the tile's link id.
     */
    interface ExpandedIxriLinFragmentInteractor : DashboardNavigator {
        fun onLinkClicked(ctaUrl: String, id: String)
    }

    // region Views
        private lateinit var profileIcon: ImageView
        /**
         * Every view field is assigned from the binding in onCreateView, so reading any of them
         * earlier, for example in onCreate, throws UninitializedPropertyAccessException.
         */
        private lateinit var profileName: TextView
        private lateinit var headingContent: TextView
        private lateinit var textContent: TextView
        private lateinit var primaryMediaImage: ImageView
        private lateinit var playButton: ImageView
        private lateinit var primaryMediaVideo: StyledPlayerView
        private lateinit var audioIcon: ImageView
        private lateinit var ctaButton: FormButtonPrimary
    // endregion

    private lateinit var expandedIxriLinFragmentInteractor: ExpandedIxriLinFragmentInteractor

    /**
     * Wall-clock milliseconds recorded when playback starts, either by a tap or by autoplay. Only
     * the onResume report sets it back to null.
     */
    private var startTime: Long? = null
    /**
     * playTapped turns true once the play button sends the video to an external app, and
     * videoDidAutoplay turns true once the inline path is chosen. Both feed isAutoplayFeature on a
     * CTA click, and onResume reports a video end only when the first is true and the second is
     * false.
     */
    private var playTapped = false
    private var videoDidAutoplay = false

    // region Lifecycle Delegation
    private var audioOn: Boolean = false
    private lateinit var binding: ExpandedIxriLinBinding

    /**
     * Every InteractionHost member below forwards to this delegate with its arguments unchanged,
     * so all player state lives in the delegate rather than in the fragment.
     */
    private val playerDelegate = PlayerController()

    override val player: SimpleExoPlayer?
        get() = playerDelegate.player

    override fun stopPlayback() =
        playerDelegate.stopPlayback()

    /**
     * with(playerDelegate) brings the delegate's member extension into scope, and
     * this@onLifecycleEvent keeps the same StyledPlayerView as its receiver.
     */
    override fun StyledPlayerView.onLifecycleEvent(lifecycleEvent: Lifecycle.Event) =
        with(playerDelegate) { this@onLifecycleEvent.onLifecycleEvent(lifecycleEvent) }

    override fun setRemoteSource(context: Context, upstreamVideoUrl: String,
                             playerView: StyledPlayerView, audioButton: ImageView, playerProgressBarVerticalBias: Float) =
        playerDelegate.setRemoteSource(context, upstreamVideoUrl, playerView, audioButton, playerProgressBarVerticalBias)

    override fun pausePlayer() =
        playerDelegate.pausePlayer()

    override fun playRemoteVideo(playerView: StyledPlayerView?, mediaUrl: String, isAudioOn: Boolean) =
        playerDelegate.playRemoteVideo(playerView, mediaUrl, isAudioOn)

    override fun setAudioEnabled(enable: Boolean) =
        playerDelegate.setAudioEnabled(enable)

    override fun playVideo() =
        playerDelegate.playVideo()

    override fun resumePlayer() = playerDelegate.resumePlayer()

    override fun setAudioButtonVisible(visible: Boolean) = playerDelegate.setAudioButtonVisible(visible)

    override fun playLocalVideo(playerView: StyledPlayerView?, mediaUrl: String, enableAudio: Boolean) =
        playerDelegate.playLocalVideo(playerView, mediaUrl, enableAudio)

    override fun setLocalSource(context: Context, localVideoUrl: String, playerView: StyledPlayerView,
                                audioButton: ImageView, bufferingAlpha: Float) =
        playerDelegate.setLocalSource(context, localVideoUrl, playerView, audioButton, bufferingAlpha)
    // endregion

    // FeedIxriLin Data
    private var feedIxriLin: FeedIxriLin = FeedIxriLin()
    /**
     * Written by bindMedia from the chosen media data; an empty value means no media is shown, and
     * onResume checks it before reporting.
     */
    private var mediaUrl = ""

    // region Fragment Lifecycle Methods
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that lacks the interactor fails here, at attach time, so the lateinit interactor
        // is always set before any other callback uses it.
        if (context is ExpandedIxriLinFragmentInteractor) {
            expandedIxriLinFragmentInteractor = context
        } else {
            throw RuntimeException("Activity does not implement ExpandedIxriLinFragmentInteractor")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing or unparsable argument falls back to an empty FeedIxriLin, so the screen
        // still renders.
        feedIxriLin = JsonHelper().deserializeOrNull(arguments?.getString("feedIxriLin", ""), FeedIxriLin::class.java) ?: FeedIxriLin()
        // The title and back arrow are set as the menu is built, so they come back when a screen opened from here closes.
        requireActivity().addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {}
            override fun onMenuItemSelected(menuItem: MenuItem) = false
            // This runs each time the menu is prepared while the fragment is at least RESUMED, so
            // the toolbar setup is applied again on every return to this screen.
            override fun onPrepareMenu(menu: Menu) {
                expandedIxriLinFragmentInteractor.setToolBarTitle(StringResourceIds.expandedIxriLin_toolbarTitle)
                val leftArrowResource = DrawableIds.ic_leftarrow
                expandedIxriLinFragmentInteractor.setSelectedTab(leftArrowResource)
                expandedIxriLinFragmentInteractor.setNavigationClickListener {
                    goBack()
                }
            }
        }, this, Lifecycle.State.RESUMED)
    }

    /**
     * Inflates and binds the views, hides the bottom navigation, then fills text, CTA and media.
     * Each isTrialAvailable call reads the preference again rather than caching it.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    // region Bind Views
        binding = ExpandedIxriLinBinding.inflate(inflater, container, false)

        profileIcon = binding.imageIxriLinProfileIcon
        profileName = binding.textIxriLinProfileName
        headingContent = binding.textIxriLinHeading
        textContent = binding.textIxriLinContent
        primaryMediaImage = binding.imageIxriLinPrimaryMedia
        playButton = binding.imageIxriLinPlayButton
        primaryMediaVideo = binding.imageIxriLinVideo
        audioIcon = binding.imageIxriLinAudioIcon
        ctaButton = binding.btnIxriLinCta
    // endregion

        expandedIxriLinFragmentInteractor.setBottomNavigationVisible(false)

    // region Prepare Views
        // Top Label
        profileName.text = feedIxriLin.getProfileName(isTrialAvailable())

        // Avatar
        Glide.with(this).load(feedIxriLin.getProfileImageUrl(isTrialAvailable())).centerInside().into(profileIcon)

        // Header Text
        TextConfigHelper.setTextOrHide(isTrialAvailable(), feedIxriLin.title?.text, headingContent)

        // Content Text
        TextConfigHelper.setLocalizedText(isTrialAvailable(), feedIxriLin.content?.text, textContent, getInitializedContext())

        // Bottom CTA
        bindCtaButton(feedIxriLin, isTrialAvailable())

        // Media
        bindMedia(feedIxriLin, isTrialAvailable())

        // CTA Listeners
        ctaButton.setOnClickListener {
            // Reports the CTA text, the screen name or "" when it is null, and whether either
            // video flag is set. It then routes the link through handleCtaLink.
            AnalyticsTracker.trackCtaClick(
                feedIxriLin.getCtaText(isTrialAvailable()),
                screenName ?: "",
                isForMainFeed = true,
                isAutoplayFeature = playTapped || videoDidAutoplay
            )
            handleCtaLink(feedIxriLin, isTrialAvailable())
        }
    //endregion

        return binding.root
    }

    override fun onResume() {
        super.onResume()

        // This also runs when the user comes back from the external video app. Example: a tap at
        // 1000 ms sets startTime to 1000, and on return trackIxriLinVideoEnded gets mediaUrl and
        // 1000, then startTime becomes null so a later resume sends nothing. On a first resume
        // playTapped is false, so nothing is sent.
        if (mediaUrl.isNotEmpty() && playTapped && !videoDidAutoplay) {
            val playbackDurationMiliseconds = startTime
            playbackDurationMiliseconds?.let {
                AnalyticsTracker.trackIxriLinVideoEnded(mediaUrl, it)
                startTime = null
            }
        }

        // A screen-resume event is sent on every resume, with an empty string and 1 as its last
        // two arguments.
        AnalyticsTracker.trackScreenResume(
            screenName ?: "",
            "",
            1
        )

        // Lifecycle events reach the player delegate through the video view even when that view is
        // hidden.
        primaryMediaVideo.onLifecycleEvent(Lifecycle.Event.ON_RESUME)
    }

    override fun onPause() {
        super.onPause()
        primaryMediaVideo.onLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    }

    override fun onStart() {
        super.onStart()
        primaryMediaVideo.onLifecycleEvent(Lifecycle.Event.ON_START)
    }

    override fun onStop() {
        super.onStop()
        primaryMediaVideo.onLifecycleEvent(Lifecycle.Event.ON_STOP)
    }
    // endregion

    // region Views Binding
    private fun bindCtaButton(feedIxriLin: FeedIxriLin, isTrial: Boolean) {
        // The button is shown only when the text for the current trial state is non-null and
        // non-empty; otherwise it is GONE and takes no layout space.
        val ctaText = feedIxriLin.primaryCta?.text?.getText(isTrial)
        if (ctaText != null && ctaText.isNotEmpty()) {
            ctaButton.text = ctaText
            ctaButton.visibility = View.VISIBLE
        } else {
            ctaButton.visibility = View.GONE
        }
    }

    private fun bindMedia(feedIxriLin: FeedIxriLin, isTrial: Boolean) {
        val media = feedIxriLin.media
        // Missing media, or no data for this trial state, falls back to a new MediaConfigData, so
        // the url and thumbnail below are read without null checks.
        val mediaData = media?.getData(isTrial) ?: MediaConfigData()
        mediaUrl = mediaData.url
        val thumbnail = mediaData.thumbnail

        if (mediaUrl.isNotEmpty()) {
            // A non-empty url whose type is neither "image" nor "video" matches no branch, so no
            // visibility is changed and the views keep their layout defaults.
            when (mediaData.type) {
                "image" -> {
                    primaryMediaImage.visibility = View.VISIBLE
                    primaryMediaVideo.visibility = View.GONE
                    audioIcon.visibility = View.GONE
                    playButton.visibility = View.GONE
                    Glide.with(this)
                        .load(mediaUrl)
                        .listener(object : GlideRequestListener<Drawable> {
                            override fun onResourceReady(
                                resource: Drawable,
                                model: Any,
                                target: GlideTarget<Drawable>?,
                                dataSource: GlideDataSource,
                                isFirstResource: Boolean
                            ): Boolean {
                                // The image fades to full alpha once ready. Returning false lets
                                // Glide set the drawable itself, and onLoadFailed also returns
                                // false, leaving failure handling to Glide.
                                primaryMediaImage.animate().alpha(1f)
                                return false
                            }

                            override fun onLoadFailed(
                                e: GlideException?,
                                model: Any?,
                                target: GlideTarget<Drawable>,
                                isFirstResource: Boolean
                            ): Boolean {
                                return false
                            }
                        })
                        .into(primaryMediaImage)
                }
                "video" -> {
                    // A non-empty thumbnail means tap-to-play through an external app. Without
                    // one, the video plays inline straight away.
                    if (thumbnail.isNotEmpty()) {
                        primaryMediaImage.visibility = View.VISIBLE
                        playButton.visibility = View.VISIBLE
                        primaryMediaVideo.visibility = View.GONE
                        audioIcon.visibility = View.GONE

                        // Load thumbnail without crossFade
                        Glide.with(this).load(thumbnail).into(primaryMediaImage)

                        // The tap records the start time and sends a start event with false,
                        // marking it as not autoplay, before handing the URL to an external
                        // player.
                        playButton.setOnClickListener {
                            playTapped = true
                            startTime = System.currentTimeMillis()
                            AnalyticsTracker.trackIxriLinVideoStart(mediaUrl, false)
                            openVideoExternally(Uri.parse(mediaUrl))
                        }
                    } else {
                        // INVISIBLE rather than GONE keeps the space of the image and play button
                        // in the layout while the video view is shown.
                        primaryMediaImage.visibility = View.INVISIBLE
                        playButton.visibility = View.INVISIBLE
                        primaryMediaVideo.visibility = View.VISIBLE
                        videoDidAutoplay = true

                        // audioOn starts false, so the first tap turns sound on and shows the
                        // speaker-on icon, and each later tap flips both.
                        audioIcon.setOnClickListener {
                            audioOn = !audioOn
                            audioIcon.setImageResource(if (audioOn) DrawableIds.ic_speaker_on_bkg else DrawableIds.ic_speaker_off_bkg)
                            setAudioEnabled(audioOn)
                        }

                        // If the delegate still holds a player from an earlier view, for example
                        // after returning from the back stack, no new source is set and no second
                        // start time or start event is recorded.
                        if (player==null) {
                            setRemoteSource(
                                context = getInitializedContext(),
                                upstreamVideoUrl = mediaUrl,
                                playerView = primaryMediaVideo,
                                audioButton = audioIcon,
                                playerProgressBarVerticalBias = 0.5f
                            )
                            startTime = System.currentTimeMillis()
                            AnalyticsTracker.trackIxriLinVideoStart(mediaUrl, true)
                            playVideo()
                        }
                    }
                }
            }
        } else {
            primaryMediaImage.visibility = View.GONE
            playButton.visibility = View.GONE
            primaryMediaVideo.visibility = View.GONE
            audioIcon.visibility = View.GONE
        }
    }
    // endregion

    // region Navigation Handlers

    private fun openVideoExternally(videoUri: Uri?) {
        // A null Uri makes this do nothing.
        videoUri?.let {
            val intent = Intent(Intent.ACTION_VIEW).apply {
                // Assigning flags replaces any flags already set and grants read access to the
                // data Uri. EXTRA_FINISH_ON_COMPLETION set to false asks the player app to stay
                // open when the video ends.
                flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                putExtra(MediaStore.EXTRA_FINISH_ON_COMPLETION, false)
                setDataAndType(it, "video/*")
            }

            try {
                startActivity(intent)
            } catch (e: Exception) {
                showError(e)
            }
        }
    }

    private fun handleCtaLink(feedIxriLin: FeedIxriLin, isTrial: Boolean) {
        // Links that isWebUrl accepts open through openUriWithCallback with no callback; every
        // other value goes to the host along with ctaLinkId.
        val ctaUrl = feedIxriLin.getCtaLink(isTrial)
        if (TextConfigHelper.isWebUrl(ctaUrl)) {
            openUriWithCallback(Uri.parse(ctaUrl), null)
        } else {
            expandedIxriLinFragmentInteractor.onLinkClicked(ctaUrl, feedIxriLin.ctaLinkId)
        }
    }

    // endregion

    private fun isTrialAvailable(): Boolean =
        UserPreferences.getInstance().getBoolean(
            "isSubscriptionTrialAvailable", false)

    /**
     * tag exposes the class's simple name as a tag string.
     */
    companion object {
        private val TAG = ExpandedIxriLinFragment::class.java.simpleName
        val tag: String
            get() = TAG

        // The tile travels as a JSON string under "feedIxriLin". This is the key onCreate reads,
        // so both must stay in step.
        fun newInstance(feedIxriLin: FeedIxriLin) : Fragment {
            // The tile is serialized to JSON here, and onCreate parses it back, falling back to an
            // empty tile if it fails.
            val bundle = Bundle().apply {
                putString("feedIxriLin", JsonHelper().serialize(feedIxriLin))
            }
            return ExpandedIxriLinFragment().apply { arguments = bundle }
        }
    }
}
