/*
 * Plays one video in a StyledPlayerView through one ExoPlayer instance, from either a local URI or
 * a remote URL that is also queued for background download. The source setters and the
 * playLocalVideo/playRemoteVideo calls store the view, URL, cache key and audio flag.
 * prepareAndPlay builds the player lazily from that stored state, and releasePlayer clears it so
 * that the next prepareAndPlay builds a fresh one. Lifecycle events from a visible view map to
 * start, resume, pause and release. Source errors re-prepare the player, up to three times per
 * video.
 */
package app.player

import android.content.Context
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.net.Uri
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.Lifecycle
import com.lorvitia.formandroid.service.ExoPlayerDownloadService
import com.lorvitia.formandroid.util.AppResources
import com.lorvitia.formandroid.util.managers.AppLogger
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.offline.DownloadRequest
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import com.google.android.exoplayer2.database.DatabaseProvider
import com.google.android.exoplayer2.offline.DownloadManager
import com.google.android.exoplayer2.offline.DownloadService
import app.resources.StringResourceIds
import app.resources.ViewIds
import com.google.android.exoplayer2.source.MediaSourceFactory
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.trackselection.TrackSelectionArray

/**
 * Acts both as the InteractionHost the UI drives and as the Player.Listener added to each player
 * it creates, so track and error callbacks come back to this instance.
 */
class PlayerController : InteractionHost, Player.Listener {

    companion object {
        private val TAG = PlayerController::class.java.simpleName
        private const val MAX_RETRIES = 3
        /**
         * 15 * 1024 * 1024 = 15,728,640 bytes, passed as maxBytes when initMediaSourceFactory
         * creates the player cache.
         */
        private const val MAX_CACHE_SIZE = 15L * 1024 * 1024
    }

    private lateinit var mediaSourceFactory: MediaSourceFactory
    override var player: SimpleExoPlayer? = null
    var cache: SimpleCache? = null
    var upstreamCache: SimpleCache? = null
    var databaseProvider: DownloadManager? = null
    var dataSourceFactory: DatabaseProvider? = null
    /**
     * Derived from the remote URL and empty until a remote source is set; it is both the download
     * request id and the key that isDownloaded and resolveMediaItem look up.
     */
    private var cacheKey = ""
    private lateinit var context: Context
    private lateinit var playerView: StyledPlayerView
    private var remoteVideoUrl = ""
    private var localVideoUrl = ""
    /**
     * Counts retries made by onPlayerError; every source setter resets it to 0, so each new video
     * gets a fresh budget.
     */
    private var retryCount = 0
    /**
     * 0.5f means the layout is left as it is; any other value is pushed onto the buffering
     * indicator by applyBufferingAlpha.
     */
    private var bufferingAlpha = 0.5f
    private var audioEnabled = false
    private var audioButtonVisible = true
    private lateinit var audioButton: ImageView
    /**
     * Selects which URL and media source path prepareAndPlay and onPlayerError use.
     */
    private var isLocal = false

    /**
     * Queues a download only if none exists yet for cacheKey; an IllegalStateException from
     * sendAddDownload is logged, not rethrown, so the setup that called this still goes on to
     * play.
     */
    private fun startDownload(context: Context, url: String) {
        // Only download the video when it hasn't been downloaded yet
        if (!ExoPlayerCaches.isDownloaded(databaseProvider, cacheKey)) {
            // The request id is cacheKey, the same key later passed to isDownloaded, so a finished
            // download is found on the next check.
            val downloadRequest = DownloadRequest.Builder(cacheKey, Uri.parse(url)).build()
            try {
                DownloadService.sendAddDownload(context, ExoPlayerDownloadService::class.java, downloadRequest, false)
            } catch (ise: IllegalStateException) {
                AppLogger.logFatal(TAG, "Failed to download video: $ise")
            }
        }
    }

    /**
     * Case-sensitive substring test: "audio/mp4a-latm" matches, while null or "Audio/x" do not.
     */
    private fun isAudioMimeType(sampleMimeType: String?) =
        sampleMimeType?.contains("audio", ignoreCase = false) == true

    /**
     * Fills the cache fields on first use, then picks the factory: if isDownloaded reports
     * cacheKey, reads go through upstreamCache, otherwise through the size-limited player cache.
     * Needs context and cacheKey set first.
     */
    private fun initMediaSourceFactory() {
        // Make sure that the cache is set.
        val cache = cache
        // The local val only snapshots the field for the null check; the assignment below writes
        // this.cache.
        if (cache == null) {
            this.cache = ExoPlayerCaches.getPlayerCache(context, maxBytes = MAX_CACHE_SIZE)
        }

        // Once the video is downloaded, switch to the downloaded one.
        if (upstreamCache == null) {
            upstreamCache = ExoPlayerCaches.getDownloadCacheInstance(context)
            dataSourceFactory = ExoPlayerCaches.getDatabaseProvider(context)
            databaseProvider = ExoPlayerCaches.getDownloadManagerInstance(context)
        }
        mediaSourceFactory = if (ExoPlayerCaches.isDownloaded(databaseProvider, cacheKey)) {
            ExoPlayerCaches.createMediaSourceFactory(context, upstreamCache)
        } else {
            ExoPlayerCaches.createCachedMediaSourceFactory(context, this.cache)
        }
    }

    /**
     * Builds a player only when none exists; later calls only reapply volume and playWhenReady.
     * Requires context and playerView to be set already.
     */
    fun prepareAndPlay() {
        if (player == null) {
            if (isLocal) {
                // Local files bypass both caches and use the default factory.
                mediaSourceFactory = ExoPlayerCaches.createDefaultMediaSourceFactory(context)
                val exoPlayer = ExoPlayerCaches.createExoPlayer(context, mediaSourceFactory)
                exoPlayer.addListener(this)
                val mediaItem = MediaItem.fromUri(localVideoUrl)
                ExoPlayerCaches.prepareExoPlayer(exoPlayer, mediaSourceFactory, mediaItem)
                player = exoPlayer
            } else {
                initMediaSourceFactory()
                val exoPlayer = ExoPlayerCaches.createExoPlayer(context, mediaSourceFactory)
                exoPlayer.addListener(this)
                ExoPlayerCaches.prepareExoPlayer(exoPlayer, mediaSourceFactory,
                    ExoPlayerCaches.resolveMediaItem(databaseProvider, cacheKey, remoteVideoUrl))
                player = exoPlayer
            }
            playerView.run {
                player = this@PlayerController.player
                // Keeps the last frame on screen when the view's player is reset or swapped.
                setKeepContentOnPlayerReset(true)
                setShowBuffering(StyledPlayerView.SHOW_BUFFERING_WHEN_PLAYING)
            }
            applyBufferingAlpha()
            if (audioEnabled) {
                (context.getSystemService(Context.AUDIO_SERVICE) as AudioManager)
                    .requestAudioFocus(AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT).build())
            }
        }
        player?.run {
            // Reapplied on every call, so an existing player picks up an audioEnabled change made
            // while no player existed.
            volume = if (audioEnabled) 1.0f else 0.0f
            playWhenReady = true
        }

    }

    /**
     * Removes the listener before release and nulls the field so that prepareAndPlay rebuilds.
     * Audio focus is abandoned only when audio is enabled. The view is paused even with no player,
     * guarded because playerView is lateinit.
     */
    fun releasePlayer() {
        player?.let {
            player?.removeListener(this)
            player?.release()
            player = null
            if (audioEnabled) {
                (context.getSystemService(Context.AUDIO_SERVICE) as AudioManager)
                    .abandonAudioFocusRequest(AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT).build())
            }
        }
        if (this::playerView.isInitialized) {
            playerView.onPause()
        }
    }

    /**
     * Clones the constraints of the layout found by exo_constraintLayout, sets the alpha of
     * exo_buffering, and applies them back; this is skipped at the default 0.5f.
     */
    fun applyBufferingAlpha() {
        if (bufferingAlpha != 0.5f) {
            val constraintLayout = playerView.findViewById<View>(ViewIds.exo_constraintLayout) as ConstraintLayout
            ConstraintSet().run {
                clone(constraintLayout)
                setAlpha(ViewIds.exo_buffering, bufferingAlpha)
                applyTo(constraintLayout)
            }
        }
    }

    /**
     * Scans every format of every group, and one audio format is enough to set the flag. For
     * example, a video-only stream hides the button even when audioButtonVisible is true.
     */
    override fun onTracksChanged(trackGroups: TrackGroupArray, trackSelections: TrackSelectionArray) {
        super.onTracksChanged(trackGroups, trackSelections)

        var audioTrack = false
        if (!trackGroups.isEmpty) {
            for (i in 0 until trackGroups.length) {
                for (j in 0 until trackGroups[i].length) {
                    val sampleMimeType = trackGroups[i].getFormat(j).sampleMimeType
                    audioTrack = audioTrack || isAudioMimeType(sampleMimeType)
                }
            }
        }
        audioButton.visibility = if (audioTrack && audioButtonVisible) View.VISIBLE else View.GONE
    }

    /**
     * Events are ignored while the view is not VISIBLE. ON_STOP releases the player instead of
     * pausing it, so a later ON_START builds a new one through playVideo.
     */
    override fun StyledPlayerView.onLifecycleEvent(lifecycleEvent: Lifecycle.Event) {
        if (visibility == View.VISIBLE) {
            when (lifecycleEvent) {
                Lifecycle.Event.ON_START -> startPlayback()
                Lifecycle.Event.ON_RESUME -> resumePlayback()
                Lifecycle.Event.ON_PAUSE -> pausePlayback()
                Lifecycle.Event.ON_STOP -> stopPlayback()
                else -> {}
            }
        }
    }

    override fun pausePlayer() {
        player?.pause()
    }

    override fun resumePlayer() {
        player?.play()
    }

    /**
     * The flag is stored even without a player, and prepareAndPlay uses it later. Focus, button
     * label and volume change only when a player exists; the label reads "mute" while audio is on.
     */
    override fun setAudioEnabled(enable: Boolean) {
        audioEnabled = enable
        val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        player?.run {
            val request: AudioFocusRequest = AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT).build()
            val enabled = if (enable) {
                audioManager.requestAudioFocus(request)
                audioButton.contentDescription = AppResources.getString(StringResourceIds.generic_mute)
                1.0f
            } else {
                audioManager.abandonAudioFocusRequest(request)
                audioButton.contentDescription = AppResources.getString(StringResourceIds.generic_unmute)
                0.0f
            }
            volume = enabled
        }
    }

    fun pausePlayback() {
        player?.pause()
    }

    /**
     * After a release, for example on ON_STOP, the player is null, so playVideo rebuilds it;
     * otherwise the existing player resumes.
     */
    fun resumePlayback() {
        when (player) {
            null -> playVideo()
            else -> player?.play()
        }
    }

    fun startPlayback() {
        playVideo()
    }

    override fun stopPlayback() {
        releasePlayer()
    }

    /**
     * Moves playback to the new view by first clearing the player from the old one. It resets
     * retries, recomputes cacheKey, refreshes the factory and queues the download. An existing
     * player is released, not re-prepared, so the new URL plays on the next playVideo.
     */
    override fun playRemoteVideo(playerView: StyledPlayerView?, mediaUrl: String, enableAudio: Boolean) {
        playerView?.run {
            this@PlayerController.playerView.setPlayer(null)
            this@PlayerController.playerView = this
        }
        remoteVideoUrl = mediaUrl
        retryCount = 0
        cacheKey = ExoPlayerCaches.getCacheKey(Uri.parse(mediaUrl))
        isLocal = false
        initMediaSourceFactory()
        startDownload(context, mediaUrl)

        // Called before releasePlayer, so the release abandons audio focus according to the new
        // flag.
        setAudioEnabled(enableAudio)
        if (player != null) {
            releasePlayer()
        }
    }

    /**
     * Same view swap as playRemoteVideo, without a cache key or download; isLocal makes
     * prepareAndPlay load localVideoUrl through the default factory.
     */
    override fun playLocalVideo(playerView: StyledPlayerView?, mediaUrl: String, enableAudio: Boolean) {
        playerView?.run {
            this@PlayerController.playerView.player = null
            this@PlayerController.playerView = this
        }
        localVideoUrl = mediaUrl
        retryCount = 0
        isLocal = true

        setAudioEnabled(enableAudio)

        if (player != null) {
            releasePlayer()
        }
    }

    /**
     * Only records state and labels the button from the current audioEnabled; nothing plays until
     * playVideo or a lifecycle event.
     */
    override fun setLocalSource(
        context: Context, localVideoUrl: String, playerView: StyledPlayerView,
        audioButton: ImageView, bufferingAlpha: Float
    ) {
        this.context = context
        this.playerView = playerView
        this.localVideoUrl = localVideoUrl
        retryCount = 0
        audioButton.contentDescription = AppResources.getString(
            if (audioEnabled) StringResourceIds.generic_mute
            else StringResourceIds.generic_unmute
        )
        this.audioButton = audioButton
        this.bufferingAlpha = bufferingAlpha
        isLocal = true
    }

    /**
     * Unlike setLocalSource, this also queues the download and starts playback at once.
     */
    override fun setRemoteSource(context: Context, upstreamVideoUrl: String, playerView: StyledPlayerView,
                                 audioButton: ImageView, bufferingAlpha: Float) {
        this.context = context
        this.playerView = playerView
        this.remoteVideoUrl = upstreamVideoUrl
        retryCount = 0
        cacheKey = ExoPlayerCaches.getCacheKey(Uri.parse(upstreamVideoUrl))
        audioButton.contentDescription = AppResources.getString(
            if (audioEnabled) StringResourceIds.generic_mute
            else StringResourceIds.generic_unmute
        )
        this.audioButton = audioButton
        this.bufferingAlpha = bufferingAlpha
        initMediaSourceFactory()
        startDownload(context, upstreamVideoUrl)
        prepareAndPlay()
    }

    override fun setAudioButtonVisible(visible: Boolean) {
        audioButtonVisible = visible
    }

    /**
     * Only TYPE_SOURCE errors are retried, while retryCount < 3: counts 0, 1 and 2 each allow one
     * retry, and a fourth error is left alone. The same player is re-prepared with the same
     * factory and item.
     */
    override fun onPlayerError(error: ExoPlaybackException) {
        if (error.type == ExoPlaybackException.TYPE_SOURCE && retryCount < MAX_RETRIES) {
            retryCount++
            player?.run {
                if (isLocal) {
                    ExoPlayerCaches.prepareExoPlayer(player!!, mediaSourceFactory,
                    MediaItem.fromUri(localVideoUrl))
                } else {
                    ExoPlayerCaches.prepareExoPlayer(player!!, mediaSourceFactory,
                    ExoPlayerCaches.resolveMediaItem(databaseProvider, cacheKey, remoteVideoUrl))
                }
                volume = if (audioEnabled) 1.0f else 0.0f
                playWhenReady = true
            }
        }
    }

    /**
     * Builds the player or resumes the existing one, then resumes the view when it is set.
     */
    override fun playVideo() {
        prepareAndPlay()
        if (this::playerView.isInitialized) {
            playerView.onResume()
        }
    }
}
