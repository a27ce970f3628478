/*
 * Pages through carousel entries that are either images or videos. All pages share one player
 * through the PlayerController that InteractionHost is delegated to. Each CarouselViewHolder binds
 * one entry: images load with Glide and follow their deep link on tap; videos with a preview image
 * show a play button and open the media; videos without one play inline on the shared player.
 * Inline-video holders are recorded by position when bound, and updatePlayingHolders uses that map
 * when the focused page changes. Clicks and playback are reported through AnalyticsTracker and
 * HomeListener.
 */
package com.lorvitia.formandroid.adapter.home

import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.WhatsNewCarouselBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.GlideException
import com.lorvitia.formandroid.model.pager.Carousel
import com.lorvitia.formandroid.util.AnalyticsTracker
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.google.android.exoplayer2.SimpleExoPlayer
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.load.DataSource
import app.player.InteractionHost
import app.player.PlayerController
import app.resources.DrawableIds

/**
 * Defaults to a new PlayerController, so each adapter gets its own player unless one is passed in.
 */
class CarouselAdapter(
        private var carouselInstructions: List<Carousel>,
        private val listener: HomeRecyclerAdapter.HomeListener,
        private val playerDelegate: PlayerController = PlayerController()
) : RecyclerView.Adapter<CarouselAdapter.CarouselViewHolder>(),
        InteractionHost by playerDelegate
{
    // A member extension can't be forwarded by the delegate clause. with(playerDelegate) brings
    // the delegate's own extension into scope and calls it on this view.
    override fun StyledPlayerView.onLifecycleEvent(lifecycleEvent: Lifecycle.Event) =
            with(playerDelegate) { this@onLifecycleEvent.onLifecycleEvent(lifecycleEvent) }

    fun pausePlayback() = playerDelegate.pausePlayback()

    // bind treats null here as having no player yet, and calls setLocalSource only in that case.
    override val player: SimpleExoPlayer?
        get() = playerDelegate.player

    fun startPlayback() = playerDelegate.startPlayback()

    override fun setAudioEnabled(enabled: Boolean) = playerDelegate.setAudioEnabled(enabled)

    override fun getItemCount(): Int = carouselInstructions.size

    override fun playLocalVideo(view: StyledPlayerView?, mediaUrl: String, audioEnabled: Boolean) = playerDelegate.playLocalVideo(view, mediaUrl, audioEnabled)

    fun prepareAndPlay() = playerDelegate.prepareAndPlay()

    // Bounds-checked lookup: with 3 entries, positions 0 to 2 return an entry, while -1 and 3
    // return null.
    fun getCarousel(position: Int): Carousel? = if ((position >= 0) && (position < carouselInstructions.size)) carouselInstructions[position] else null

    override fun setLocalSource(
            context: Context,
            upstreamVideoUrl: String,
            playerView: StyledPlayerView,
            audioButton: ImageView,
            bufferingAlpha: Float
    ) = playerDelegate.setLocalSource(context, upstreamVideoUrl, playerView, audioButton, bufferingAlpha)

    // exoPlayerVideoView is the owning adapter, which gives the holder the shared player. The
    // playback fields below survive a rebind to the same carousel object.
    class CarouselViewHolder(
            private val pagerWhatsNewCarouselBinding: WhatsNewCarouselBinding,
            private val exoPlayerVideoView: CarouselAdapter,
            private val listener: HomeRecyclerAdapter.HomeListener
    ) : RecyclerView.ViewHolder(pagerWhatsNewCarouselBinding.root) {

        var imageBackground: ImageView = pagerWhatsNewCarouselBinding.imageWhatsNewBackground
            private set
        private var videoView: StyledPlayerView = pagerWhatsNewCarouselBinding.videoWhatsNewBackground
        private var playButton: ImageView = pagerWhatsNewCarouselBinding.imageWhatsNewPlayButton
        private var audioButton: ImageView = pagerWhatsNewCarouselBinding.imageWhatsNewAudio
        private var carousel: Carousel? = null
        private var position: Int = 0
        private var audioEnabled = false
        private var playing = false
        // Nullable because it is copied from player?.currentPosition, which is null without a
        // player. A null value skips the seek on resume.
        private var resumePosition: Long? = 0
        // Set when playback starts and passed to trackVideoWatch on pause, which reports it with
        // the media link.
        private var playStartTime: Long = 0

        fun trackPlaybackStart() {
            carousel?.let {
                playStartTime = System.currentTimeMillis()
                AnalyticsTracker.trackVideoPlayback(it.mediaLink, true)
            }
        }

        fun trackWatchDuration() {
            carousel?.let {
                AnalyticsTracker.trackVideoWatch(it.mediaLink, playStartTime)
            }
        }

        private fun trackCarouselClick(isVideo: Boolean?, link: String?,
                                       mediaUrl: String?, position: Int?) {
            AnalyticsTracker.trackHomeClick(null, "home", null, null,
                isVideo, link, mediaUrl, position)
        }

        private fun isWebLink(url: String): Boolean =
            url.startsWith("http://") || url.startsWith("https://")

        // with(adapter) brings the adapter's member extension into scope, so the event reaches the
        // delegate with this holder's video view.
        fun forwardLifecycleEvent(lifecycleEvent: Lifecycle.Event) {
            with(exoPlayerVideoView) { videoView.onLifecycleEvent(lifecycleEvent) }
        }

        // Pausing stops the view and player, saves the current position, reports watch time and
        // mutes. Resuming loads this carousel's media, prepares it, seeks to the saved position
        // and starts. The flag flips even when no carousel is bound.
        fun togglePlayback() {
            if (playing) {
                playing = !playing
                videoView.onPause()
                exoPlayerVideoView.pausePlayback()
                resumePosition = exoPlayerVideoView.player?.currentPosition
                trackWatchDuration()
                exoPlayerVideoView.setAudioEnabled(false)
            } else {
                playing = !playing
                carousel?.let {
                    exoPlayerVideoView.playLocalVideo(videoView, it.mediaLink, audioEnabled)
                    exoPlayerVideoView.prepareAndPlay()
                    trackPlaybackStart()
                    videoView.onResume()
                    // The seek runs before startPlayback, so a resumed video continues from where
                    // it paused. A freshly bound carousel has position 0.
                    resumePosition?.let { position ->
                        val exoPlayer: Player? = exoPlayerVideoView.player
                        exoPlayer?.seekTo(position)
                    }
                    exoPlayerVideoView.startPlayback()
                }
            }
        }

        // State is reset only when a different carousel object arrives (identity, not equality).
        // Rebinding the same object keeps playing and resumePosition.
        fun bind(carousel: Carousel, position: Int) {
            if (this.carousel !== carousel) {
                playing = false
                resumePosition = 0
            }
            this.carousel = carousel
            this.position = position

            when (carousel.mediaType) {
                "image" -> {
                    imageBackground.visibility = View.VISIBLE
                    videoView.visibility = View.GONE
                    audioButton.visibility = View.GONE
                    playButton.visibility = View.GONE

                    // Both callbacks return false, which lets Glide still place the result into
                    // imageBackground. A successful load also fades the image to full opacity.
                    Glide.with(pagerWhatsNewCarouselBinding.root).load(carousel.mediaLink)
                        .listener(object : RequestListener<Drawable?> {

                        override fun onResourceReady(
                                resource: Drawable,
                                model: Any,
                                target: Target<Drawable?>?,
                                dataSource: DataSource,
                                isFirstResource: Boolean
                        ): Boolean {
                            imageBackground.animate().alpha(1.0f)
                            return false
                        }

                        override fun onLoadFailed(
                                e: GlideException?,
                                model: Any?,
                                target: Target<Drawable?>,
                                isFirstResource: Boolean
                        ): Boolean {
                            return false
                        }

                    }).into(imageBackground)

                    pagerWhatsNewCarouselBinding.root.setOnClickListener { view ->
                        handleImageClick(carousel, view)
                    }
                }

                "video" -> {
                    // With a preview image, the video is not played inline. The thumbnail and play
                    // button show, and a tap opens the media link instead.
                    if (carousel.relatedContentPreviewURL.isNotEmpty()) {
                        playButton.visibility = View.VISIBLE
                        imageBackground.visibility = View.VISIBLE
                        videoView.visibility = View.INVISIBLE
                        audioButton.visibility = View.GONE

                        Glide.with(pagerWhatsNewCarouselBinding.root).load(carousel.relatedContentPreviewURL)
                                .into(imageBackground)

                        pagerWhatsNewCarouselBinding.root.setOnClickListener { view ->
                            handleVideoClick(carousel, view)
                        }
                    } else {
                        videoView.visibility = View.VISIBLE
                        audioButton.visibility = View.VISIBLE
                        imageBackground.visibility = View.INVISIBLE
                        playButton.visibility = View.GONE

                        // Only the first inline video to bind creates the shared player. Later
                        // holders reuse it, and togglePlayback swaps the media.
                        if (exoPlayerVideoView.player == null) {
                            val context = pagerWhatsNewCarouselBinding.root.context
                            exoPlayerVideoView.setLocalSource(
                                context,
                                carousel.mediaLink,
                                videoView, audioButton, 0.5f
                            )
                        }

                        // Keeps the last frame on screen when the player is reset, instead of
                        // blanking the view.
                        videoView.setKeepContentOnPlayerReset(true)
                        audioButton.setOnClickListener { view ->
                            handleAudioClick(view)
                        }
                        pagerWhatsNewCarouselBinding.root.setOnClickListener { view ->
                            handleVideoControllerClick(carousel, view)
                        }
                    }
                }
            }
        }

        // Web links open through openUriWithCallback. Anything else is passed to logEvent with the
        // deep-link id.
        private fun handleImageClick(carousel: Carousel, view: View) {
            val link = carousel.relatedContentDeeplink
            trackCarouselClick(false, link, carousel.mediaLink, position)

            if (isWebLink(link)) listener.openUriWithCallback(Uri.parse(link), null)
            else listener.logEvent(link, carousel.relatedContentDeeplinkId)
        }
        // Reports the click as a video with no link, opens the media itself, then records playback
        // with a false flag.
        private fun handleVideoClick(carousel: Carousel, view:View) {
            trackCarouselClick(true, null, carousel.mediaLink, position)
            listener.openUri(Uri.parse(carousel.mediaLink), null)
            AnalyticsTracker.trackVideoPlayback(carousel.mediaLink, false)
        }

        // Flips the local audio flag, swaps the speaker icon to match, and applies it to the
        // shared player. togglePlayback passes the same flag when it reloads the media.
        private fun handleAudioClick(view:View) {
            audioEnabled = !audioEnabled
            audioButton.setImageResource(
                if (audioEnabled) DrawableIds.ic_speaker_on_bkg
                else DrawableIds.ic_speaker_off_bkg
            )
            exoPlayerVideoView.setAudioEnabled(audioEnabled)
        }

        // Same routing as image taps, but the click is reported as a video.
        private fun handleVideoControllerClick(carousel: Carousel, view: View) {
            val link = carousel.relatedContentDeeplink
            trackCarouselClick(true, link, carousel.mediaLink, position)

            if (isWebLink(link)) listener.openUriWithCallback(Uri.parse(link), null)
            else listener.logEvent(link, carousel.relatedContentDeeplinkId)
        }
    }

    // Returns null for any position whose holder is not an inline video, so toggling skips it.
    fun getHolder(position: Int) : CarouselViewHolder? = holdersByPosition[position]

    // Toggles playback on the holder that loses focus and on the one that gains it.
    fun updatePlayingHolders(previous: Int, new: Int) {
        // If previous equals new, the same holder toggles twice and its state is unchanged. A
        // previous value of -1 finds no holder.
        playingPosition = new
        getHolder(previous)?.togglePlayback()
        getHolder(new)?.togglePlayback()
    }

    // Position to holder for inline videos only, filled and cleaned in bindCarousel.
    private val holdersByPosition = mutableMapOf<Int, CarouselViewHolder>()
    private var playingPosition = -1

    // Positions past lastIndex are ignored. An empty list has lastIndex -1, so nothing is bound.
    fun bindCarousel(holder: CarouselViewHolder, position: Int){
        if (position <= carouselInstructions.lastIndex) {
            val carousel = carouselInstructions[position]
            holder.bind(carousel, position)
            // A recycled holder is first removed from its old position, so a later toggle for that
            // position can't reach a holder now showing another entry.
            holdersByPosition.entries.removeAll { it.value === holder }
            // Only inline-playing videos (no thumbnail) are tracked for playback toggling.
            if (carousel.mediaType == "video" && carousel.relatedContentPreviewURL.isEmpty()) {
                holdersByPosition[position] = holder
            }
        }
    }

    // Passes this adapter as the holder's player access, so all holders share one player.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CarouselViewHolder {
        val binding = WhatsNewCarouselBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CarouselViewHolder(binding, this, listener)
    }

    override fun onBindViewHolder(holder: CarouselViewHolder, position: Int) {
        bindCarousel(holder, position)
    }

    companion object {
        private val TAG = CarouselAdapter::class.java.simpleName
    }
}
