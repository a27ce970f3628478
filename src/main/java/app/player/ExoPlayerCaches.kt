/*
 * Builds and shares the ExoPlayer objects needed to play network media, either straight from
 * upstream or through a disk cache, and to look up finished downloads. The companion object keeps
 * one database provider, one download cache, one player cache and one download manager. Each is
 * created lazily on its first request and reused afterwards, and both caches and the manager sit
 * on the same database provider. A caller obtains a cache, turns it into a media source factory,
 * builds a player with that factory, and resolves a media item from the download index or, failing
 * that, the URL. It then passes player, factory and item to prepareExoPlayer.
 */
package app.player

import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.webkit.MimeTypeMap
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.RenderersFactory
import com.google.android.exoplayer2.database.DatabaseProvider
import com.google.android.exoplayer2.database.ExoDatabaseProvider
import com.google.android.exoplayer2.offline.DownloadManager
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor
import com.google.android.exoplayer2.upstream.cache.NoOpCacheEvictor
import com.google.common.io.Files
import com.google.android.exoplayer2.source.MediaSourceFactory
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.util.Util
import java.io.File

/**
 * Has no members of its own; all behaviour is reached through the companion object.
 */
abstract class ExoPlayerCaches {

    companion object MediaCacheFactory {
        /**
         * Created on the first getPlayerCache call, and its size limit is fixed at that moment.
         */
        private var playerCache: SimpleCache? = null

        private var downloadCache: SimpleCache? = null

        private var databaseProvider: DatabaseProvider? = null

        private var downloadManager: DownloadManager? = null

        /**
         * Upstream is plain HTTP carrying the app's user agent. A null write sink factory makes
         * reads use cached data when present, but data fetched from upstream is not written back
         * into the cache.
         */
        private fun createCacheDataSourceFactory(context: Context, cache: SimpleCache): DataSource.Factory {
            val httpDataSourceFactory = DefaultHttpDataSource.Factory()
                .setUserAgent(getUserAgent(context))
            return CacheDataSource.Factory().setCache(cache).setUpstreamDataSourceFactory(httpDataSourceFactory).setCacheWriteDataSinkFactory(null)
        }

        /**
         * DefaultDataSourceFactory lets local schemes such as file, asset and content URIs be read
         * too, and sends HTTP(S) through the given HTTP factory.
         */
        private fun createDefaultDataSourceFactory(context: Context): DataSource.Factory {
            val httpDataSourceFactory = DefaultHttpDataSource.Factory()
                .setUserAgent(getUserAgent(context))
            return DefaultDataSourceFactory(context, httpDataSourceFactory)
        }

        /**
         * The flag selects one of two extension renderer modes; createExoPlayer relies on the
         * default false.
         */
        private fun createRenderersFactory(context: Context, preferExtension: Boolean = false): RenderersFactory {
            val decoderMode = if (preferExtension)
                2
            else
                0

            return DefaultRenderersFactory(context).setExtensionRendererMode(decoderMode)
        }

        /**
         * The extension is taken from the whole URI string, so "/videos/clip.mp4" gives "mp4" and
         * a matching type. An unmapped or empty extension gives a null type, and the item's type
         * is left unset.
         */
        private fun buildMediaItem(uri: Uri): MediaItem {
            return MediaItem.Builder().setUri(uri).setMimeType(
                MimeTypeMap.getSingleton()
                    .getMimeTypeFromExtension(Files.getFileExtension(uri.toString()))
            ).build()
        }

        /**
         * Downloads and playback use separate subfolders of the app cache directory, because each
         * SimpleCache owns its own folder.
         */
        private fun getDownloadDirectory(context: Context): File {
            val dir = File(context.cacheDir, "exoplayer/download")
            dir.mkdirs()
            return dir
        }

        private fun getCacheDirectory(context: Context): File {
            val dir = File(context.cacheDir, "exoplayer/cache")
            dir.mkdirs()
            return dir
        }

        /**
         * The app's visible label is combined with ExoPlayer's Util.getUserAgent, which adds
         * version and platform details.
         */
        private fun getUserAgent(context: Context): String {
            val packageManager: PackageManager = context.packageManager
            val applicationName = context.applicationInfo.loadLabel(packageManager).toString()
            return Util.getUserAgent(context, applicationName)
        }

        /**
         * A null cache gives uncached playback; otherwise reads go through the read-only cache
         * source above.
         */
        fun createMediaSourceFactory(context: Context, cache: SimpleCache?): MediaSourceFactory {
            val dataSourceFactory = if (cache != null)
                createCacheDataSourceFactory(context, cache)
            else
                createDefaultDataSourceFactory(context)

            return DefaultMediaSourceFactory(dataSourceFactory)
        }

        fun createExoPlayer(context: Context, mediaSourceFactory: MediaSourceFactory): SimpleExoPlayer {
            val renderersFactory = createRenderersFactory(context)
            val trackSelector = DefaultTrackSelector(context)
            trackSelector.setParameters(trackSelector.getParameters())
            return SimpleExoPlayer.Builder(context, renderersFactory)
                .setTrackSelector(trackSelector)
                .setMediaSourceFactory(mediaSourceFactory)
                .setLoadControl(createLoadControl())
                .build()
        }

        /**
         * Minimum buffer, maximum buffer and both playback-start thresholds are all one second, so
         * the player keeps about one second of media ahead.
         */
        fun createLoadControl(): DefaultLoadControl =
            DefaultLoadControl.Builder().setBufferDurationsMs(1000, 1000, 1000, 1000).build()

        fun createDefaultMediaSourceFactory(context: Context): MediaSourceFactory =
            DefaultMediaSourceFactory(DefaultDataSourceFactory(context, getUserAgent(context)))

        /**
         * Unlike createMediaSourceFactory, this keeps CacheDataSource's default write sink, so
         * fetched data is stored in the cache. Its upstream can also read local URIs.
         */
        fun createCachedMediaSourceFactory(
            context: Context,
            cache: SimpleCache?,
        ): MediaSourceFactory = DefaultMediaSourceFactory(
            when (cache != null) {
                true -> CacheDataSource.Factory().setCache(cache).setUpstreamDataSourceFactory(createDefaultDataSourceFactory(context))
                false -> createDefaultDataSourceFactory(context)
            }
        )

        /**
         * NoOpCacheEvictor never removes content, so downloaded data stays until it is deleted
         * explicitly.
         */
        fun createDownloadCache(context: Context): SimpleCache =
            SimpleCache(
                getDownloadDirectory(context),
                NoOpCacheEvictor(),
                getDatabaseProvider(context),
            )

        /**
         * Once the total size passes maxBytes, the least recently used content is evicted first.
         */
        fun createPlayerCache(context: Context, maxBytes: Long): SimpleCache =
            SimpleCache(
                getCacheDirectory(context),
                LeastRecentlyUsedCacheEvictor(maxBytes),
                getDatabaseProvider(context),
            )

        /**
         * Singleton getter for the database provider shared by the caches and the download manager.
         */
        fun getDatabaseProvider(context: Context): DatabaseProvider {
            return if (databaseProvider == null)
                ExoDatabaseProvider(context).also {
                    databaseProvider = it
                }
            else
                databaseProvider as DatabaseProvider
        }

        /**
         * Singleton getter for {@link SimpleCache} used for caching downloads.
         * @return instance of class {@link SimpleCache}
         */
        fun getDownloadCacheInstance(context: Context): SimpleCache {
            return if (downloadCache == null) {
                createDownloadCache(context).also {
                    downloadCache = it
                }
            } else downloadCache as SimpleCache
        }

        /**
         * Singleton getter for the download manager used for handling downloads.
         * @return instance of class {@link DownloadManager}
         */
        fun getDownloadManagerInstance(context: Context): DownloadManager {
            return if (downloadManager == null) {
                // It shares the database and the download cache with the getters above, so its
                // index matches the data those caches hold. Runnable::run runs each submitted task
                // directly on the submitting thread.
                DownloadManager(
                    context,
                    getDatabaseProvider(context),
                    getDownloadCacheInstance(context),
                    createDefaultDataSourceFactory(context),
                    Runnable::run,
                ).also {
                    // Downloads beyond five wait until a running one finishes.
                    it.setMaxParallelDownloads(5)
                    downloadManager = it
                }
            } else downloadManager as DownloadManager
        }

        /**
         * Generates a key string for caching.
         * @param upstreamUrl server URL for the video
         * @return the last path segment of the URL followed by "}"
         */
        fun getCacheKey(upstreamUrl: Uri): String {
            // A path ending "/videos/clip.mp4" gives "clip.mp4}", so URLs sharing a last segment
            // share a key. A URI with no path segments gives "null}".
            return upstreamUrl.lastPathSegment + "}"
        }

        fun resolveMediaItem(
            downloadManager: DownloadManager?,
            cacheID: String,
            upstreamUrl: String,
        ): MediaItem {
            // A null manager or an unknown id leaves request null.
            val request = downloadManager
                ?.getDownloadIndex()
                ?.getDownload(cacheID)
                ?.request
            // A downloaded item is rebuilt from the stored request, so it carries the URI and
            // settings the download used; otherwise the upstream URL is used.
            return request?.toMediaItem()
                ?: buildMediaItem(Uri.parse(upstreamUrl))
        }

        /**
         * Singleton getter for {@link SimpleCache} used for caching content while playing.
         * @return instance of class {@link SimpleCache}
         */
        fun getPlayerCache(context: Context, maxBytes: Long): SimpleCache? {
            // maxBytes only matters on the first call; later calls return the existing cache
            // whatever size is passed.
            if (playerCache == null) playerCache = createPlayerCache(context, maxBytes)
            return playerCache
        }

        /**
         * True whenever the index holds an entry for the id in any state, queued or failed
         * included; false for a null manager.
         */
        fun isDownloaded(
            downloadManager: DownloadManager?,
            cacheID: String,
        ): Boolean = downloadManager
            ?.getDownloadIndex()
            ?.getDownload(cacheID) != null

        /**
         * Sets the new source before seeking to window 0 at position 0 and then preparing, so
         * loading starts at the beginning. Passing false to setAudioAttributes leaves audio focus
         * unmanaged by the player.
         */
        fun prepareExoPlayer(player: SimpleExoPlayer, mediaSourceFactory: MediaSourceFactory, mediaItem: MediaItem) = with(player) {
            val audioAttributes = AudioAttributes
                .Builder()
                .setUsage(1)
                .setContentType(3)
                .build()

            val source = mediaSourceFactory.createMediaSource(mediaItem).also {
                setRepeatMode(2)
                setMediaSource(it)
            }
            setAudioAttributes(audioAttributes, false)
            seekTo(0, 0L)
            prepare()
        }

    }
}
