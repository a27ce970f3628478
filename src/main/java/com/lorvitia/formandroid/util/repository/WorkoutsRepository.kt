/*
 * Fetches and changes workouts through WorkoutApi and turns each JSON reply into models with
 * JsonHelper. Cached reads build a network Single and a local Single from the DAOs, then let
 * workoutListWithCache or CacheSource choose between them by CachePolicy and expiry. Saved and
 * sample workouts share workoutDao's table: a saved-list refresh calls clearCache before writing,
 * while a sample refresh calls clear. Every call that returns the saved list goes through
 * savedWorkoutsFromNetwork, so the cache follows the server's latest answer. Library paging is
 * cached per filter and page, and the builder, bookmark and history calls go straight to the
 * network.
 */
package com.lorvitia.formandroid.util.repository

import com.lorvitia.formandroid.database.CacheEntryUtils
import com.lorvitia.formandroid.database.CacheSource
import com.lorvitia.formandroid.database.CacheSource.CachePolicy
import com.lorvitia.formandroid.database.CacheSource.ExpiryPeriod
import com.lorvitia.formandroid.database.FormDatabase
import com.lorvitia.formandroid.database.entity.WorkoutsPageCache
import com.lorvitia.formandroid.model.genericcontent.Content
import com.lorvitia.formandroid.model.genericcontent.VideoContent
import com.lorvitia.formandroid.model.paging.Page
import com.lorvitia.formandroid.model.paging.PagingInfo
import com.lorvitia.formandroid.model.workouts.CustomDrill
import com.lorvitia.formandroid.model.workouts.CustomWorkoutDetails
import com.lorvitia.formandroid.model.workouts.CustomWorkoutRequest
import com.lorvitia.formandroid.model.workouts.DorneTecItem
import com.lorvitia.formandroid.model.workouts.SaveWorkoutRequest
import com.lorvitia.formandroid.model.workouts.WorkoutDetails
import com.lorvitia.formandroid.model.workouts.WorkoutFilterSortState
import com.lorvitia.formandroid.model.workouts.WorkoutPaceProperties
import com.lorvitia.formandroid.model.workouts.CustomWorkoutSetGroup
import com.lorvitia.formandroid.util.exception.DatabaseException
import com.lorvitia.formandroid.util.repository.network.JsonHelper
import com.lorvitia.formandroid.util.repository.network.WorkoutApi
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import java.time.Instant
import java.time.temporal.ChronoUnit

/**
 * Workouts over WorkoutApi. Saved workouts (isSaved) and sample workouts (isSample) are kept in
 * the `workouts` table, single workouts by id in the same table, and pages of the library in
 * `workoutsPageCache`.
 */
object WorkoutsRepository {

    /**
     * A single WorkoutApi instance serves every call of this object.
     */
    private val api = WorkoutApi()

    /**
     * A getter, so each use asks FormDatabase.getInstance() again instead of holding a DAO
     * reference made when the object is first loaded.
     */
    private val workoutDao get() = FormDatabase.getInstance().workoutDao

    /**
     * The TypeToken keeps the generic element type that erasure would drop, so Gson builds
     * WorkoutDetails objects instead of maps.
     */
    private val workoutListType = object : TypeToken<List<WorkoutDetails>>() {}.type

    private val workoutPageType = object : TypeToken<Page<WorkoutDetails>>() {}.type

    /**
     * Used only inside map operators, so a parse failure arrives as the Single's error rather than
     * escaping to the caller.
     */
    private fun toWorkoutList(json: String): List<WorkoutDetails> =
        JsonHelper().deserializeOrThrow(json, workoutListType)

    private fun toWorkoutPage(json: String): Page<WorkoutDetails> =
        JsonHelper().deserializeOrThrow(json, workoutPageType)

    /**
     * The same policies as CacheSource.fetchWithCache, for a list kept in the workouts table. An
     * empty cached list counts as a miss; its age is that of its first row.
     */
    private fun workoutListWithCache(
        network: Single<List<WorkoutDetails>>,
        local: Single<List<WorkoutDetails>>,
        policy: CachePolicy,
        expiry: ExpiryPeriod
    ): Single<List<WorkoutDetails>> {
        // An empty list, or a stale first row, becomes an error so that the policy branches can
        // resume on the network. A period whose durationMillis is 0 or less skips the age check,
        // so any non-empty list counts as fresh.
        val cachedOrError = local.map {
            if (it.isEmpty() || (expiry.durationMillis > 0 && CacheEntryUtils.isExpired(expiry, it.first()))) {
                throw DatabaseException.DataExpiredException()
            }
            it
        }
        // CacheElseNetwork falls back to the network only on that error. NetworkElseCache passes a
        // network failure to CacheSource's fallbackOnAuthError with the raw local list. CacheOnly
        // emits local unchecked, so an empty or expired list comes through as is.
        return when (policy) {
            CachePolicy.CacheElseNetwork -> cachedOrError.onErrorResumeNext { network }
            CachePolicy.NetworkElseCache -> network.onErrorResumeNext { error ->
                with(CacheSource) { error.fallbackOnAuthError(local) }
            }
            CachePolicy.CacheOnly -> local
            CachePolicy.NetworkOnly, CachePolicy.IgnoreCache -> network
        }
    }

    /**
     * Called only after a successful parse. Each workout is flagged isSaved before it is written,
     * so the saved rows stay apart from the sample rows in the same table.
     */
    private fun saveSavedWorkouts(workouts: List<WorkoutDetails>) {
        workoutDao.clearCache()
        workouts.forEach {
            it.isSaved = true
            CacheEntryUtils.touchAndSave(it, workoutDao)
        }
    }

    /**
     * The save runs in doOnSuccess after map, so a reply that fails to parse leaves the cache
     * untouched.
     */
    private fun savedWorkoutsFromNetwork(response: Single<String>): Single<List<WorkoutDetails>> =
        response.map { toWorkoutList(it) }.doOnSuccess { saveSavedWorkouts(it) }

    // ---------- saved workouts ----------

    fun getElvoMex(
        policy: CachePolicy = CachePolicy.NetworkElseCache,
        cacheExpiry: ExpiryPeriod = ExpiryPeriod.ONE_HOUR
    ): Single<List<WorkoutDetails>> =
        workoutListWithCache(savedWorkoutsFromNetwork(api.getSavedWorkouts()), workoutDao.observeLatest(), policy, cacheExpiry)

    /**
     * Adds and/or removes a saved workout; emits the saved list the server returns.
     */
    fun postSavedWorkout(saveWorkoutRequest: SaveWorkoutRequest): Single<List<WorkoutDetails>> =
        savedWorkoutsFromNetwork(api.saveWorkout(saveWorkoutRequest))

    /**
     * The server answers with the remaining saved list, which then replaces the cached one like
     * any other saved-list reply.
     */
    fun deleteSavedWorkout(workoutId: String): Single<List<WorkoutDetails>> =
        savedWorkoutsFromNetwork(api.removeBookmark(workoutId))

    /**
     * Forgets every cached saved and sample workout, e.g. when other goggles are paired.
     */
    fun deleteAllWorkouts(): Completable = Completable.fromAction {
        // Both DAO clears run in one action when the Completable is subscribed: clearCache first,
        // then clear.
        workoutDao.clearCache()
        workoutDao.clear()
    }

    // ---------- sample workouts ----------

    /** The sample workouts: the list that the workout summary holds. */
    fun getSampleWorkouts(policy: CachePolicy, expiry: ExpiryPeriod): Single<List<WorkoutDetails>> {
        // Only the sampleWorkouts member of the summary object is used. It is written back to a
        // string and parsed again as a WorkoutDetails list.
        val network = api.getWorkoutSummary().map { toWorkoutList(JsonParser.parseString(it).asJsonObject.get("sampleWorkouts").toString()) }.doOnSuccess { samples ->
            workoutDao.clear()
            // The table is cleared first. Each sample is then flagged isSample and saved, so a
            // shorter reply leaves no old samples behind.
            samples.forEach {
                it.isSample = true
                CacheEntryUtils.touchAndSave(it, workoutDao)
            }
        }
        // Reads use observeAll here, while the saved list reads observeLatest.
        return workoutListWithCache(network, workoutDao.observeAll(), policy, expiry)
    }

    // ---------- single workouts ----------

    fun getWorkoutDetails(workoutId: String, policy: CachePolicy): Single<WorkoutDetails> {
        // The reply is parsed as one WorkoutDetails object.
        val network = api.getWorkoutDetails(workoutId).map {
            JsonHelper().deserializeOrThrow(it, WorkoutDetails::class.java)
        }
        // The cached entry is looked up by the workout id, through findByCursor.
        return CacheSource.fetchWithCache(network, workoutDao.findByCursor(workoutId), workoutDao, policy)
    }

    /**
     * A workout of the user's own, as the workout builder edits it.
     */
    fun getWorkoutDetails(workoutId: String): Single<CustomWorkoutDetails> =
        api.getWorkout(workoutId).map { JsonHelper().deserializeOrThrow(it, CustomWorkoutDetails::class.java) }

    // ---------- pages and lists ----------

    /**
     * The workout library under a filter; each page is cached under the filter and page number.
     */
    fun getWorkouts(
        limit: Int,
        page: Int,
        workoutFilterSortState: WorkoutFilterSortState,
        policy: CachePolicy
    ): Single<Page<WorkoutDetails>> {
        // The cache key is the serialized filter plus the page. For example, page 2 keys as the
        // filter's JSON followed by "#2", so any change to a filter field makes a separate entry.
        // Entries expire after one hour, whatever the caller wants.
        val cursor = JsonHelper().serialize(workoutFilterSortState) + "#" + page
        val pageCacheDao = FormDatabase.getInstance().workoutsPageCacheDao
        return CacheSource.fetchWithCacheInsert(
            api.searchWorkouts(limit, page, workoutFilterSortState).map { toWorkoutPage(it) },
            pageCacheDao.getPage(cursor),
            { CacheEntryUtils.touchAndSave(WorkoutsPageCache(cursor, it), pageCacheDao) },
            policy,
            ExpiryPeriod.ONE_HOUR
        )
    }

    /**
     * Not cached. The bookmarked list is the library search with only isBookmarked set.
     */
    fun getBookmarkedWorkouts(limit: Int, page: Int): Single<Page<WorkoutDetails>> =
        api.searchWorkouts(limit, page, WorkoutFilterSortState(isBookmarked = true)).map { toWorkoutPage(it) }

    /**
     * Goes straight to the network for each page, with no caching.
     */
    fun getWorkoutsForCollection(collectionShortName: String, limit: Int, page: Int): Single<Page<WorkoutDetails>> =
        api.getCollectionWorkouts(collectionShortName, limit, page).map { toWorkoutPage(it) }

    /** The swimmer's own workouts: the server lists them all, the page is cut from that list. */
    fun getCustomWorkouts(limit: Int, page: Int): Single<Page<WorkoutDetails>> =
        api.getCustomWorkouts().map { toWorkoutList(it) }.map { all ->
            Page(ArrayList(all.drop((page - 1) * limit).take(limit)), PagingInfo("", all.size))
        }

    fun getDorneTecItems(workoutFilterSortState: WorkoutFilterSortState): Single<List<DorneTecItem>> =
        api.getFilteredWorkouts(workoutFilterSortState).map {
            // The TypeToken carries the element type for Gson, as with the other list parsers in
            // this object.
            JsonHelper().deserializeOrThrow<List<DorneTecItem>>(it, object : TypeToken<List<DorneTecItem>>() {}.type)
        }

    /**
     * Imported workouts (from connected training platforms) scheduled from a week ago to four
     * weeks ahead; isRefresh asks the server to sync them again first.
     */
    fun getWorkoutsPage(limit: Int, page: Int, isRefresh: Boolean): Single<Page<WorkoutDetails>> =
        getBelviNix(limit, page, filterImported = true, resync = isRefresh)

    /**
     * The default dates are computed on each call. Called now, the window runs from 7 days back to
     * 28 days ahead. filterImported sends "imported", otherwise null.
     */
    fun getBelviNix(
        resultsPerPage: Int,
        page: Int,
        filterImported: Boolean,
        startDate: Instant = Instant.now().minus(7, ChronoUnit.DAYS),
        endDate: Instant = Instant.now().plus(28, ChronoUnit.DAYS),
        resync: Boolean = false
    ): Single<Page<WorkoutDetails>> =
        api.getWorkoutHistory(resultsPerPage, page, if (filterImported) "imported" else null, startDate, endDate, resync)
            .map { toWorkoutPage(it) }

    /** A drill's content; each video section's content is read as the VideoContent that the section list plays. */
    fun getCustomDrillsPage(metricId: Int?, drillId: Int): Single<Content> =
        api.getWorkoutsByMetric(metricId, drillId).map { json ->
            JsonHelper().deserializeOrThrow(json, Content::class.java).also { content ->
                content.sections.filter { it.isVideoContentType }.forEach {
                    // Round trip: the section's already parsed content is serialized again and
                    // read as VideoContent, so video sections hold that type instead of the
                    // generic one Gson first built.
                    it.content = JsonHelper().deserializeOrThrow(JsonHelper().serialize(it.content), VideoContent::class.java)
                }
            }
        }

    /**
     * Reads the same summary endpoint as getSampleWorkouts, but parses the whole reply as pace
     * properties.
     */
    fun getWorkoutPaceProperties(): Single<WorkoutPaceProperties> =
        api.getWorkoutSummary().map { JsonHelper().deserializeOrThrow(it, WorkoutPaceProperties::class.java) }

    fun parseWorkoutFromText(workoutDescription: String): Single<List<CustomWorkoutSetGroup>> =
        api.submitWorkoutDescription(workoutDescription).map {
            // An explicit TypeToken, so each group is parsed as a CustomWorkoutSetGroup.
            JsonHelper().deserializeOrThrow<List<CustomWorkoutSetGroup>>(it, object : TypeToken<List<CustomWorkoutSetGroup>>() {}.type)
        }

    // ---------- bookmarks, reports, drafts ----------

    /** A bookmark is a saved workout: added through the bookmarks list, removed by its own path. */
    fun addBookmark(workoutId: String): Completable =
        api.saveWorkout(SaveWorkoutRequest(addWorkoutId = workoutId)).ignoreElement()

    /**
     * The server's reply is dropped, so the cached saved list is not updated here, unlike in
     * deleteSavedWorkout.
     */
    fun removeBookmark(workoutId: String): Completable = api.removeBookmark(workoutId).ignoreElement()

    /**
     * Each of these pass-through calls completes or fails exactly as the WorkoutApi call does,
     * with no local cache change.
     */
    fun reportWorkout(workoutId: String): Completable = api.reportWorkout(workoutId)

    fun deleteWorkoutDrafts(workoutId: String): Completable = api.deleteWorkout(workoutId)

    fun clearWorkoutDraft(workoutId: String): Completable = api.markWorkoutReviewed(workoutId)

    // ---------- the workout builder ----------

    fun saveCustomWorkout(customWorkoutRequest: CustomWorkoutRequest): Single<CustomWorkoutDetails> =
        api.createCustomWorkout(customWorkoutRequest).map {
            // The created workout comes back parsed as CustomWorkoutDetails, the same type the
            // builder's getWorkoutDetails loads.
            JsonHelper().deserializeOrThrow(it, CustomWorkoutDetails::class.java)
        }

    /**
     * Emits no body, so the caller must reload the workout to see what the server stored.
     */
    fun updateCustomWorkout(workoutId: String, customWorkoutRequest: CustomWorkoutRequest): Completable =
        api.updateCustomWorkout(workoutId, customWorkoutRequest)

    fun getUserCustomDrills(): Single<ArrayList<CustomDrill>> =
        api.getCustomDrills().map {
            // A TypeToken of ArrayList, so Gson returns the mutable list type that this method
            // declares.
            JsonHelper().deserializeOrThrow<ArrayList<CustomDrill>>(it, object : TypeToken<ArrayList<CustomDrill>>() {}.type)
        }

    fun createCustomDrill(name: String, abbreviation: String): Single<CustomDrill> =
        api.createCustomDrill(name, abbreviation).map { JsonHelper().deserializeOrThrow(it, CustomDrill::class.java) }

    fun saveCustomDrill(customDrill: CustomDrill): Completable = api.updateCustomDrill(customDrill)

    fun deleteCustomDrill(drillId: Int): Completable = api.unpublishWorkout(drillId)
}
