/*
 * Builds a Single that reads cached data, network data or both, as a CachePolicy chooses. Network
 * results pass through a caching step before they are emitted: either a timestamped entity saved
 * through a DAO, or a caller-supplied insert for pages. Stale cache hits are turned into errors,
 * so the error handler falls through to the network. Auth errors from the network stay errors
 * instead of being replaced by cached data.
 */
package com.lorvitia.formandroid.database

import com.lorvitia.formandroid.database.entity.BasePageCache
import com.lorvitia.formandroid.model.paging.Page
import com.lorvitia.formandroid.util.exception.DatabaseException
import com.lorvitia.formandroid.util.exception.networkexceptions.AuthErrorException
import com.lorvitia.formandroid.util.repository.network.ApiClient
import app.database.dao.BaseDao
import io.reactivex.rxjava3.core.Single

abstract class CacheSource {
    companion object {
        private val TAG: String = CacheSource::class.java.simpleName

        fun <T : TimestampedEntity> fetchWithCache(
            networkSource: Single<T>,
            localSource: Single<T>,
            dao: BaseDao,
            cachePolicy: CachePolicy,
            expiryPeriod: ExpiryPeriod = ExpiryPeriod.INVALID,
            saveToCache: Boolean = true
        ): Single<T> {
            // An exception thrown while saving inside doOnSuccess becomes an error of this Single,
            // so a failed save fails the whole fetch.
            val cachingNetworkSource: Single<T> = networkSource.doOnSuccess {
                if (saveToCache)
                    CacheEntryUtils.touchAndSave(it, dao)
            }
            return when (cachePolicy) {
                // Any local error, not just DataExpiredException, switches to the caching network
                // source.
                CacheSource.CachePolicy.CacheElseNetwork ->
                    localSource.map {
                        // Throwing here makes the error handler fall back to the network source
                        if (expiryPeriod.durationMillis > 0 && CacheEntryUtils.isExpired(expiryPeriod, it) && ApiClient.isCacheEnabled()) {
                            throw DatabaseException.DataExpiredException()
                        }
                        it
                    }.onErrorResumeNext { cachingNetworkSource }
                CacheSource.CachePolicy.NetworkElseCache ->
                    cachingNetworkSource.onErrorResumeNext {
                        // Auth failures stay errors, and any other network error falls back to the
                        // local read.
                        it.fallbackOnAuthError(localSource)
                    }
                CacheSource.CachePolicy.CacheOnly -> localSource
                CacheSource.CachePolicy.NetworkOnly -> cachingNetworkSource
                // Unlike NetworkOnly, this skips the caching step, so nothing is written to the
                // cache.
                CacheSource.CachePolicy.IgnoreCache -> networkSource
            }
        }

        /**
         * In this page variant, cache rows of BasePageCache are turned back into P by an unchecked
         * cast, and network pages are stored by cacheInsertFunction.
         */
        fun <P : Page<*>> fetchWithCacheInsert(
            networkSource: Single<P>,
            localSource: Single<out BasePageCache>,
            cacheInsertFunction: (P) -> Unit,
            cachePolicy: CachePolicy,
            expiryPeriod: ExpiryPeriod
        ): Single<P> {
            val cachingNetworkSource: Single<P> = networkSource.doOnSuccess {
                cacheInsertFunction(it)
            }
            return when (cachePolicy) {
                CacheSource.CachePolicy.CacheElseNetwork ->
                    localSource.map {
                        if (expiryPeriod.durationMillis > 0 && CacheEntryUtils.isExpired(expiryPeriod, it) && ApiClient.isCacheEnabled()) {
                            // Throwing here makes the error handler fall back to the network source
                            throw DatabaseException.DataExpiredException()
                        }
                        @Suppress("UNCHECKED_CAST") (it.toOriginalPage() as P)
                    }.onErrorResumeNext { cachingNetworkSource }
                CacheSource.CachePolicy.NetworkElseCache ->
                    cachingNetworkSource.onErrorResumeNext {
                        it.fallbackOnAuthError(localSource.map {
                            @Suppress("UNCHECKED_CAST") (it.toOriginalPage() as P)
                        })
                    }
                CacheSource.CachePolicy.CacheOnly -> localSource.map {
                    @Suppress("UNCHECKED_CAST") (it.toOriginalPage() as P)
                }
                CacheSource.CachePolicy.NetworkOnly -> cachingNetworkSource
                CacheSource.CachePolicy.IgnoreCache -> networkSource
            }
        }

        /**
         * Keeps an AuthErrorException as the error and swaps every other throwable for the given
         * Single.
         */
        fun <T : Any> Throwable.fallbackOnAuthError(single: Single<T>): Single<T> {
            return when (this) {
                is AuthErrorException -> Single.error(this)
                else -> single
            }

        }

    }

    enum class CachePolicy {
        CacheElseNetwork, NetworkElseCache, CacheOnly, NetworkOnly, IgnoreCache
    }

    /**
     * Durations are in milliseconds, e.g. FIVE_MIN = 1000*60*5 = 300000. INVALID (-1) fails the
     * durationMillis > 0 test, so CacheElseNetwork never treats the cache as stale, even though
     * isExpired reports it as expired.
     */
    enum class ExpiryPeriod(val durationMillis: Long) {
        INVALID(-1L), FIVE_MIN(1000L * 60L * 5L), TEN_MIN(1000L * 60L * 10L), ONE_HOUR(1000L * 60L * 60L), ONE_WEEK(1000L * 60L * 60L * 24L * 7L)
    }
}
