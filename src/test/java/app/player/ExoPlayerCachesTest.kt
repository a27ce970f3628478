package app.player

import android.app.Application
import android.net.Uri
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * A video that was never downloaded is played from its URL, with the MIME type taken from the
 * URL's file extension (ExoPlayer picks the extractor from it).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ExoPlayerCachesTest {

    @Test
    fun undownloadedVideoPlaysFromUrlWithMimeTypeOfItsExtension() {
        val url = "https://cdn.example/videos/clip.mp4"

        val item = ExoPlayerCaches.resolveMediaItem(null, ExoPlayerCaches.getCacheKey(Uri.parse(url)), url)

        val properties = item.playbackProperties!!
        assertEquals(Uri.parse(url), properties.uri)
        assertEquals("video/mp4", properties.mimeType)
    }
}
