/*
 * Wraps the workout endpoints of the backend as RxJava sources built on the request helpers
 * inherited from ApiClient. Each method builds its query parameters or JSON body when it is
 * called, then returns a Single or Completable whose callable runs the request only on
 * subscription, so nothing is sent until a subscriber arrives and each new subscription repeats
 * the request. Reads go through getWithAuth and hand the response back as a String for callers to
 * parse, while writes use the post, put and delete helpers. Methods returning Completable drop the
 * response and signal only completion or the thrown error.
 */
package com.lorvitia.formandroid.util.repository.network

import android.util.Pair
import com.lorvitia.formandroid.model.workouts.CustomDrill
import com.lorvitia.formandroid.model.workouts.CustomWorkoutRequest
import com.lorvitia.formandroid.model.workouts.SaveWorkoutRequest
import com.lorvitia.formandroid.model.workouts.WorkoutFilterSortState
import com.google.gson.JsonObject
import java.time.Instant
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

/**
 * Every call builds its URL from apiUrl plus an ApiEndpoints path. Query parameters go in as
 * an ordered list of android.util.Pair, so list order is the order they are added.
 */
class WorkoutApi : ApiClient() {

    companion object

    /**
     * Appends workoutId directly after workoutPath with no separator added here, and passes 5
     * through unchanged as the third argument to getWithAuth.
     */
    fun getWorkout(workoutId: String): Single<String> {
        return Single.fromCallable {
            return@fromCallable getWithAuth(
                "${apiUrl}${ApiEndpoints.workoutPath()}$workoutId", null, 5
            )
        }
    }

    fun getWorkoutPage(limit: Int, page : Int): Single<String> {
        // Both numbers are sent via toString, so limit 20 and page 2 give limit=20 followed by
        // page=2.
        var params: MutableList<Pair<String, String>> = mutableListOf()
        params.add(Pair("limit", limit.toString()))
        params.add(Pair("page", page.toString()))
        return Single.fromCallable {
            return@fromCallable getWithAuth(
                "${apiUrl}${ApiEndpoints.workoutsSearchPath()}", params
            )
        }
    }

    /**
     * metric is added only when non-null, leaving an empty parameter list otherwise, while page
     * travels in the path through workoutsByMetricPath rather than the query.
     */
    fun getWorkoutsByMetric(metric : Int?, page : Int): Single<String> {
        val params: MutableList<Pair<String, String>> = mutableListOf()
        if (metric != null) {
            params.add(Pair("metric", metric.toString()))
        }
        return Single.fromCallable {
            return@fromCallable getWithAuth(
                "${apiUrl}${ApiEndpoints.workoutsByMetricPath(page)}", params, 5
            )
        }
    }

    fun getWorkoutHistory(
        limit: Int, page: Int, origin: String?,
        startDate: Instant, endDate: Instant, resync: Boolean
    ): Single<String> {
        // All six parameters are always added; the Instants are rendered by Instant.toString in
        // ISO-8601 UTC form and resync becomes the literal true or false.
        val params: MutableList<Pair<String, String>> = mutableListOf()
        params.add(Pair("limit", limit.toString()))
        params.add(Pair("page", page.toString()))
        params.add(Pair("origin", origin))
        params.add(Pair("startDate", startDate.toString()))
        params.add(Pair("endDate", endDate.toString()))
        params.add(Pair("resync", resync.toString()))

        // This call passes 15 where the single-resource reads pass 5.
        return Single.fromCallable {
            return@fromCallable getWithAuth(
                "${apiUrl}${ApiEndpoints.workoutHistoryPath()}", params, 15
            )
        }
    }

    fun getWorkoutSummary(): Single<String> {
        return Single.fromCallable {
            return@fromCallable getWithAuth(
                "${apiUrl}${ApiEndpoints.workoutSummaryPath()}", null, 5
            )
        }
    }

    fun getWorkoutsByIds(ids: List<String>?): Single<String> {
        // A null ids list yields null params, so no query is added; otherwise the ids are joined
        // into one comma-separated value, e.g. ["a", "b"] becomes workoutIds=a,b, and an empty
        // list still sends workoutIds with an empty value.
        val params: List<Pair<String, String>>? =
            ids?.joinToString(separator = ",")?.let {
                listOf(Pair<String, String>("workoutIds", it))
            }
        return Single.fromCallable {
            return@fromCallable getWithAuth(
                "${apiUrl}${ApiEndpoints.workoutsByIdsPath()}", params
            )
        }
    }

    fun getSavedWorkouts(): Single<String> {
        return Single.fromCallable {
            return@fromCallable getWithAuth("${apiUrl}${ApiEndpoints.workoutListPath()}", null, 5)
        }
    }

    fun getCustomDrills(): Single<String> {
        return Single.fromCallable {
            return@fromCallable getWithAuth("${apiUrl}${ApiEndpoints.drillPath()}", null, 5)
        }
    }

    fun getCustomWorkouts(): Single<String> {
        return Single.fromCallable {
            return@fromCallable getWithAuth("${apiUrl}${ApiEndpoints.customWorkoutsPath()}", null, 5)
        }
    }

    /**
     * Uses workoutsRootPath before the id, whereas getWorkout uses workoutPath.
     */
    fun getWorkoutDetails(workoutId: String): Single<String> {
        return Single.fromCallable {
            return@fromCallable getWithAuth(
                "${apiUrl}${ApiEndpoints.workoutsRootPath()}$workoutId", null, 5
            )
        }
    }

    fun getFilteredWorkouts(
        workoutFilterState: WorkoutFilterSortState
    ): Single<String> {
        val params: MutableList<Pair<String, String>> = mutableListOf()
        // -1 marks an unset bound, so any value from 0 upward is sent and a minimum of 0 still
        // produces distanceMin=0.
        if (workoutFilterState.distanceMin > -1) {
            params.add(Pair("distanceMin", workoutFilterState.distanceMin.toString()))
        }
        if (workoutFilterState.distanceMax > -1) {
            params.add(Pair("distanceMax", workoutFilterState.distanceMax.toString()))
        }
        return Single.fromCallable {
            return@fromCallable getWithAuth(
                "${apiUrl}${ApiEndpoints.filteredWorkoutsPath()}", params
            )
        }
    }

    fun getCollectionWorkouts(
        collectionShortName: String, limit: Int, page: Int
    ): Single<String> {
        val params: MutableList<Pair<String, String>> = mutableListOf()
        params.add(Pair("limit", limit.toString()))
        params.add(Pair("page", page.toString()))
        return Single.fromCallable {
        // The path is collectionsPath, the short name as given, a slash, then workoutsRootPath,
        // with limit and page in the query.
        return@fromCallable getWithAuth(
                "${apiUrl}${ApiEndpoints.collectionsPath()}$collectionShortName/${ApiEndpoints.workoutsRootPath()}",
                params
            )
        }
    }

    fun submitWorkoutDescription(workoutDescription: String): Single<String> {
        // Gson's JsonObject does the quoting and escaping, so a description with quotes or
        // newlines still yields a valid body of the form {"workoutDescription":"..."}.
        val descriptionBody = JsonObject()
        descriptionBody.addProperty("workoutDescription", workoutDescription)
        val descriptionJson = descriptionBody.toString()

        return Single.fromCallable {
            return@fromCallable postJsonWithAuth(
                descriptionJson, apiUrl + ApiEndpoints.descriptionPath()
            )
        }
    }

    fun createCustomDrill(name: String, abbreviation: String): Single<String> {
        // The body is built once at call time from name and abbreviation; updateCustomDrill sends
        // the same shape by PUT to drillPath plus a slash and the drill id.
        val drillBody = JsonHelper.nameAbbreviationJson(name, abbreviation)
        return Single.fromCallable {
            return@fromCallable postJsonWithAuth(
                drillBody,
                "${apiUrl}${ApiEndpoints.drillPath()}"
            )
        }
    }

    fun reportWorkout(workoutId: String): Completable {
        // The fixed strings "reportedWorkout" and "other" go to reportJson alongside workoutId, so
        // only the id varies between reports.
        val reportBody = JsonHelper.reportJson(
            "reportedWorkout", workoutId, "other"
        )
        // Completable.fromCallable discards the returned value, so the caller learns only success
        // or the exception thrown by postJsonWithAuth.
        return Completable.fromCallable {
            return@fromCallable postJsonWithAuth(
                reportBody, "${apiUrl}${ApiEndpoints.reportPath()}"
            )
        }
    }

    fun getUserPreferences(): Completable {
        // Posts an empty body with ApiEndpoints.defaultHeaders through postJsonWithHeaders rather
        // than an auth helper, and as a Completable drops whatever the server returns.
        return Completable.fromCallable {
            return@fromCallable postJsonWithHeaders(
                "", apiUrl + ApiEndpoints.userPreferencesPath(),
                null, ApiEndpoints.defaultHeaders()
            )
        }
    }

    fun saveWorkout(saveWorkoutRequest: SaveWorkoutRequest): Single<String> {
        // Serialization happens when saveWorkout is called, not on subscription, so changes made
        // to saveWorkoutRequest afterwards are not reflected in the posted body.
        val saveWorkoutRequestJson = JsonHelper().serialize(saveWorkoutRequest)

        return Single.fromCallable {
            return@fromCallable postJsonWithAuth(
                saveWorkoutRequestJson,
                "${apiUrl}${ApiEndpoints.workoutListPath()}"
            )
        }
    }

    fun markWorkoutReviewed(workoutId: String): Completable {
        val reviewJson = JsonObject()
        // reviewState is sent as the number 2, and the URL nests workoutsRootPath and the id under
        // reviewsPath with a fixed /review ending.
        reviewJson.addProperty("reviewState", 2)
        return Completable.fromCallable {
            return@fromCallable putJsonWithAuth(
                reviewJson.toString(),
                "${apiUrl}${ApiEndpoints.reviewsPath()}${ApiEndpoints.workoutsRootPath()}${workoutId}/review"
            )
        }
    }

    fun submitWorkoutId(workoutId: String): Completable {
        val submitJson = JsonObject()
        // The body is a single-field object, e.g. {"workoutId":"abc"} for id abc.
        submitJson.addProperty("workoutId", workoutId)

        return Completable.fromCallable {
            return@fromCallable postJsonWithAuth(
                submitJson.toString(), "${apiUrl}${ApiEndpoints.submitIdPath()}"
            )
        }
    }

    fun removeWorkoutRecord(workoutId: String): Completable {
        // Calls deleteJson with an empty body; the URL differs from removeBookmark only by
        // recordSuffix after the id.
        return Completable.fromCallable {
            return@fromCallable deleteJson(
                "",
                "${apiUrl}${ApiEndpoints.workoutListPath()}$workoutId${ApiEndpoints.recordSuffix()}"
            )
        }
    }

    fun createCustomWorkout(customWorkout: CustomWorkoutRequest): Single<String> {
        // Posts to workoutPath itself with 15 as the extra argument; updateCustomWorkout sends the
        // same serialized shape by PUT to workoutPath plus the id.
        val body = JsonHelper().serialize(customWorkout)

        return Single.fromCallable {
            return@fromCallable postJsonWithAuth(
                body,
                "${apiUrl}${ApiEndpoints.workoutPath()}", 15
            )
        }
    }

    fun unpublishWorkout(id: Int): Completable {
        val unpublishJson = JsonObject()
        // Sets isPublished to false with a PUT; the URL is drillPath, a slash, the numeric id and
        // unpublishSuffix.
        unpublishJson.addProperty("isPublished", false)

        return Completable.fromCallable {
            return@fromCallable putJsonWithAuth(
                unpublishJson.toString(),
                apiUrl + "${ApiEndpoints.drillPath()}/${id}${ApiEndpoints.unpublishSuffix()}"
            )
        }
    }

    fun deleteWorkout(workoutId: String): Completable {
        // Deletion here is a PUT that sets isDeleted to true rather than a call to deleteJson, so
        // the server receives an update request.
        val deleteJson = JsonObject()
        deleteJson.addProperty("isDeleted", true)

        return Completable.fromCallable {
            return@fromCallable putJsonWithAuth(
                deleteJson.toString(),
                "${apiUrl}${ApiEndpoints.workoutPath()}${workoutId}${ApiEndpoints.deleteSuffix()}"
            )
        }
    }

    fun removeBookmark(workoutId: String): Single<String> {
        // Returns a Single, so unlike removeWorkoutRecord the caller receives the response string
        // from deleteJson.
        return Single.fromCallable {
            return@fromCallable deleteJson(
                "",
                "${apiUrl}${ApiEndpoints.workoutListPath()}${workoutId}"
            )
        }
    }

    fun updateCustomDrill(customDrill: CustomDrill): Completable {
        val drillBody = JsonHelper.nameAbbreviationJson(customDrill.name, customDrill.abbreviation)
        return Completable.fromCallable {
            return@fromCallable putJsonWithAuth(
                drillBody,
                "${apiUrl}${ApiEndpoints.drillPath()}/${customDrill.id}"
            )
        }
    }

    fun updateCustomWorkout(workoutId: String, customWorkout: CustomWorkoutRequest): Completable {
        val body = JsonHelper().serialize(customWorkout)

        return Completable.fromCallable {
            return@fromCallable putJsonWithAuth(
                body, "${apiUrl}${ApiEndpoints.workoutPath()}${workoutId}", 15
            )
        }
    }

    fun searchWorkouts(
        limit: Int, page: Int, workoutFilterSortState: WorkoutFilterSortState
    ): Single<String> {
        // limit and page always come first, each optional filter follows only when set, and
        // orderBy is always last.
        val params: MutableList<Pair<String, String>> = mutableListOf()
        params.add(Pair("limit", limit.toString()))
        params.add(Pair("page", page.toString()))
        if (workoutFilterSortState.distanceMin > -1) {
            params.add(Pair("distanceMin", workoutFilterSortState.distanceMin.toString()))
        }
        if (workoutFilterSortState.distanceMax > -1) {
            params.add(Pair("distanceMax", workoutFilterSortState.distanceMax.toString()))
        }
        if (workoutFilterSortState.category.isNotEmpty()) {
            params.add(Pair("category", workoutFilterSortState.category))
        }
        // Durations are kept in minutes; the API expects seconds
        if (workoutFilterSortState.durationMin > -1) {
            params.add(Pair("userDurationMin", (workoutFilterSortState.durationMin * 60).toString()))
        }
        // For example a durationMax of 45 is sent as userDurationMax=2700.
        if (workoutFilterSortState.durationMax > -1) {
            params.add(Pair("userDurationMax", (workoutFilterSortState.durationMax * 60).toString()))
        }
        if (workoutFilterSortState.intensity.isNotEmpty()) {
            params.add(Pair("intensity", workoutFilterSortState.intensity))
        }
        if (workoutFilterSortState.poolSize.isNotEmpty()) {
            params.add(Pair("poolSize", workoutFilterSortState.poolSize))
        }
        // Multi-select filters add one pair per entry under the same key, so two strokes produce
        // two stroke parameters rather than one joined value as in getWorkoutsByIds.
        for (stroke in workoutFilterSortState.strokes) {
            params.add(Pair("stroke", stroke))
        }
        for (drill in workoutFilterSortState.drills) {
            // The value noDrills is sent as none and the same holds for noEquipment below; every
            // other entry passes through unchanged.
            params.add(Pair("drill", if (drill == "noDrills") "none" else drill))
        }
        for (equipment in workoutFilterSortState.equipments) {
            params.add(Pair("equipment", if (equipment == "noEquipment") "none" else equipment))
        }
        // Each focus mode is added as its own calvoZoFocusMode pair with its value as given.
        for (focusMode in workoutFilterSortState.calvoZoFocusMode) {
            params.add(Pair("calvoZoFocusMode", if (focusMode == "none") "none" else focusMode))
        }
        // longestInterval is sent under the key intervalDistanceMax, as its string form.
        if (workoutFilterSortState.longestInterval.isNotEmpty()) {
            params.add(Pair("intervalDistanceMax", workoutFilterSortState.longestInterval))
        }
        // These nullable flags act as three states: null omits the filter, while true or false are
        // sent literally.
        if (workoutFilterSortState.isBookmarked != null) {
            params.add(Pair("isBookmarked", workoutFilterSortState.isBookmarked.toString()))
        }
        if (workoutFilterSortState.swumBefore != null) {
            params.add(Pair("swumBefore", workoutFilterSortState.swumBefore.toString()))
        }
        // An empty orderBy falls back to recommended, so every search request carries an orderBy.
        params.add(
            Pair(
                "orderBy", if (workoutFilterSortState.orderBy.isEmpty()){
                    "recommended"
                } else workoutFilterSortState.orderBy
            )
        )

        // Targets workoutsRootPath with no extra argument, whereas getWorkoutPage uses
        // workoutsSearchPath.
        return Single.fromCallable {
            return@fromCallable getWithAuth(
                "${apiUrl}${ApiEndpoints.workoutsRootPath()}", params
            )
        }
    }

}
