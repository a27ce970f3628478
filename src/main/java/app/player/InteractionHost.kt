package app.player

import android.content.Context
import android.widget.ImageView
import androidx.lifecycle.Lifecycle
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.ui.StyledPlayerView

/**
 * A holder of one in-app video player: PlayerController implements it, and screens, tiles and
 * adapters that show videos implement it by handing each call on to a PlayerController.
 */
interface InteractionHost {
    val player: SimpleExoPlayer?

    fun StyledPlayerView.onLifecycleEvent(lifecycleEvent: Lifecycle.Event)

    fun pausePlayer()

    fun resumePlayer()

    fun playVideo()

    fun stopPlayback()

    fun setAudioEnabled(enable: Boolean)

    fun setAudioButtonVisible(visible: Boolean)

    fun playRemoteVideo(playerView: StyledPlayerView?, mediaUrl: String, enableAudio: Boolean)

    fun playLocalVideo(playerView: StyledPlayerView?, mediaUrl: String, enableAudio: Boolean)

    fun setRemoteSource(context: Context, upstreamVideoUrl: String, playerView: StyledPlayerView,
                        audioButton: ImageView, playerProgressBarVerticalBias: Float)

    fun setLocalSource(context: Context, localVideoUrl: String, playerView: StyledPlayerView,
                       audioButton: ImageView, bufferingAlpha: Float)
}
