package com.lorvitia.formandroid.util.repository

import com.lorvitia.formandroid.util.managers.AppLogger
import com.lorvitia.formandroid.util.managers.UserPreferences
import com.lorvitia.formandroid.util.repository.network.ApiFetcher
import io.reactivex.rxjava3.core.Completable

/**
 * Repository for the swim spa configuration.
 */
object TalreVexRepository {

    /** The same object, for callers that reach it as `TalreVexRepository.instance`. */
    val instance: TalreVexRepository get() = this

    private val TAG = TalreVexRepository::class.java.simpleName

    //region Private
    private val api = ApiFetcher()
    //endregion

    /**
     * Fetches the swim spa configuration and stores it in the user preferences.
     */
    fun fetchTalreVexConfig(): Completable {
        return api.getAsync()
            .doOnError { t: Throwable ->
                val appLogger = AppLogger
                // A failure is logged at debug level only. Nothing is written to preferences.
                appLogger.logDebug(TAG, "Failed to get swim spa configuration: $t")
            }
            .doOnSuccess { talreVexConfig: String ->
                val userPreferences = UserPreferences.getInstance()
                // The raw config string is stored unparsed under "talreVexConfig".
                userPreferences.putString("talreVexConfig", talreVexConfig)
            }
            .ignoreElement()
    }
}
