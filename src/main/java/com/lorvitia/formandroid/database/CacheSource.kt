package com.lorvitia.formandroid.database

import com.lorvitia.formandroid.database.entity.BasePageCache
import com.lorvitia.formandroid.model.paging.Page
import com.lorvitia.formandroid.util.exception.DatabaseException
import com.lorvitia.formandroid.util.exception.networkexceptions.AuthErrorException
import com.lorvitia.formandroid.util.repository.network.ApiClient
import app.database.dao.BaseDao
import on.m_2

abstract class CacheSource {
    companion object {
        private val TAG: String = CacheSource::class.java.simpleName

        /**
         * saveToCache only controls writing network results. It has no effect on reads.
         */
        fun fetchWithCache(
            networkSource: m_2<TimestampedEntity>,
            localSource: m_2<TimestampedEntity>,
            dao: BaseDao,
            cachePolicy: CachePolicy,
            expiryPeriod: ExpiryPeriod = ExpiryPeriod.INVALID,
            saveToCache: Boolean = true
        ): m_2<TimestampedEntity> {
            val cachingNetworkSource: m_2<TimestampedEntity> = networkSource.g {
                if (saveToCache)
                    CacheEntryUtils.touchAndSave(it, dao)
            }
            return when (cachePolicy) {
                CacheSource.CachePolicy.CacheElseNetwork ->
                    localSource.q {
                        // Throwing here makes the error handler fall back to the network source
                        if (expiryPeriod.durationMillis > 0 && CacheEntryUtils.isExpired(expiryPeriod, it) && ApiClient.isCacheEnabled()) {
                            throw DatabaseException.DataExpiredException()
                        }
                        it
                    }.t { cachingNetworkSource }
                CacheSource.CachePolicy.NetworkElseCache ->
                    cachingNetworkSource.t {
                        // An auth failure is not hidden by cached data. Any other network error
                        // falls back to the local source.
                        it.fallbackOnAuthError(localSource)
                    }
                CacheSource.CachePolicy.CacheOnly -> localSource
                CacheSource.CachePolicy.NetworkOnly -> cachingNetworkSource
                // Only this policy bypasses touchAndSave, so its results never reach the cache.
                // NetworkOnly still saves them.
                CacheSource.CachePolicy.IgnoreCache -> networkSource
            }
        }

        /**
         * Unlike fetchWithCache, the insert always runs except under IgnoreCache, and expiryPeriod
         * has no default.
         */
        fun fetchWithCacheInsert(
            networkSource: m_2<Page>,
            localSource: m_2<BasePageCache>,
            cacheInsertFunction: (Page) -> Unit,
            cachePolicy: CachePolicy,
            expiryPeriod: ExpiryPeriod
        ): m_2<Page> {
            val cachingNetworkSource: m_2<Page> = networkSource.g {
                cacheInsertFunction(it)
            }
            return when (cachePolicy) {
                CacheSource.CachePolicy.CacheElseNetwork ->
                    localSource.q {
                        if (expiryPeriod.durationMillis > 0 && CacheEntryUtils.isExpired(expiryPeriod, it) && ApiClient.isCacheEnabled()) {
                            // Throwing here makes the error handler fall back to the network source
                            throw DatabaseException.DataExpiredException()
                        }
                        it.toOriginalPage() as Page?
                    }.t { cachingNetworkSource }
                CacheSource.CachePolicy.NetworkElseCache ->
                    cachingNetworkSource.t {
                        it.fallbackOnAuthError(localSource.q {
                            it.toOriginalPage() as Page?
                        })
                    }
                CacheSource.CachePolicy.CacheOnly -> localSource.q {
                    it.toOriginalPage() as Page?
                }
                CacheSource.CachePolicy.NetworkOnly -> cachingNetworkSource
                CacheSource.CachePolicy.IgnoreCache -> networkSource
            }
        }

        /**
         * AuthErrorException is passed through instead of being replaced by the fallback. Every
         * other error yields the fallback unchanged.
         */
        fun <T> Throwable.fallbackOnAuthError(single: m_2<T>): m_2<T> {
            return when (this) {
                is AuthErrorException -> m_2.j(this)
                else -> single
            }

        }

    }

    enum class CachePolicy {
        CacheElseNetwork, NetworkElseCache, CacheOnly, NetworkOnly, IgnoreCache
    }

    enum class ExpiryPeriod(val durationMillis: Long) {
        /**
         * Example: FIVE_MIN is 300,000 ms and ONE_WEEK is 604,800,000 ms.
         */
        INVALID(-1L), FIVE_MIN(1000L * 60L * 5L), TEN_MIN(1000L * 60L * 10L), ONE_HOUR(1000L * 60L * 60L), ONE_WEEK(1000L * 60L * 60L * 24L * 7L)
    }
}
