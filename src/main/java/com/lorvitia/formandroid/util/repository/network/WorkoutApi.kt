package com.lorvitia.formandroid.util.repository.network

import android.util.Pair
import com.lorvitia.formandroid.model.workouts.CustomDrill
import com.lorvitia.formandroid.model.workouts.CustomWorkoutRequest
import com.lorvitia.formandroid.model.workouts.SaveWorkoutRequest
import com.lorvitia.formandroid.model.workouts.WorkoutFilterSortState
import com.google.gson.JsonObject
import java.time.Instant
import on.a_2
import on.m_2

/**
 * Every call builds its URL from getApiUrl() plus an ApiEndpoints path. Query parameters go in as
 * an ordered list of android.util.Pair, so list order is the order they are added.
 */
class WorkoutApi : ApiClient() {

    companion object

    fun getWorkout(workoutId: String): m_2<String> {
        return m_2.n {
            return@n getWithAuth(
                "${getApiUrl()}${ApiEndpoints.workoutPath()}$workoutId", null, 5
            )
        }
    }

    fun getWorkoutPage(limit: Int, page : Int): m_2<String> {
        var params: MutableList<Pair<String, String>> = mutableListOf()
        // Order is limit, then page.
        params.add(Pair("limit", limit.toString()))
        params.add(Pair("page", page.toString()))
        return m_2.n {
            return@n authBearerGetRequest(
                "${getApiUrl()}${ApiEndpoints.workoutsSearchPath()}", params
            )
        }
    }

    fun getWorkoutsByMetric(metric : Int?, page : Int): m_2<String> {
        val params: MutableList<Pair<String, String>> = mutableListOf()
        // A null metric omits the parameter. page goes into the path, not the query.
        if (metric != null) {
            params.add(Pair("metric", metric.toString()))
        }
        return m_2.n {
            return@n getWithAuth(
                "${getApiUrl()}${ApiEndpoints.workoutsByMetricPath(page)}", params, 5
            )
        }
    }

    fun getWorkoutHistory(
        limit: Int, page: Int, origin: String?,
        startDate: Instant, endDate: Instant, resync: Boolean
    ): m_2<String> {
        val params: MutableList<Pair<String, String>> = mutableListOf()
        params.add(Pair("limit", limit.toString()))
        params.add(Pair("page", page.toString()))
        params.add(Pair("origin", origin))
        // Instant.toString() gives ISO-8601 in UTC with a trailing "Z".
        params.add(Pair("startDate", startDate.toString()))
        params.add(Pair("endDate", endDate.toString()))
        params.add(Pair("resync", resync.toString()))

        return m_2.n {
            return@n getWithAuth(
                "${getApiUrl()}${ApiEndpoints.workoutHistoryPath()}", params, 15
            )
        }
    }

    fun getWorkoutSummary(): m_2<String> {
        return m_2.n {
            return@n getWithAuth(
                "${getApiUrl()}${ApiEndpoints.workoutSummaryPath()}", null, 5
            )
        }
    }

    fun getWorkoutsByIds(ids: List<String>?): m_2<String> {
        // A null ids list gives null params, so no workoutIds parameter is sent. An empty list
        // still sends workoutIds with an empty value. For example, ["a","b"] becomes "a,b".
        val params: List<Pair<String, String>>? =
            ids?.joinToString(separator = ",")?.let {
                listOf(Pair<String, String>("workoutIds", it))
            }
        return m_2.n {
            return@n authBearerGetRequest(
                "${getApiUrl()}${ApiEndpoints.workoutsByIdsPath()}", params
            )
        }
    }

    fun getDrillList(): m_2<String> {
        return m_2.n {
            return@n getWithAuth("${getApiUrl()}${ApiEndpoints.workoutListPath()}", null, 5)
        }
    }

    fun getCustomDrills(): m_2<String> {
        return m_2.n {
            return@n getWithAuth("${getApiUrl()}${ApiEndpoints.drillPath()}", null, 5)
        }
    }

    fun getCustomWorkouts(): m_2<String> {
        return m_2.n {
            return@n getWithAuth("${getApiUrl()}${ApiEndpoints.customWorkoutsPath()}", null, 5)
        }
    }

    fun getWorkoutDetails(workoutId: String): m_2<String> {
        return m_2.n {
            return@n getWithAuth(
                "${getApiUrl()}${ApiEndpoints.workoutsRootPath()}$workoutId", null, 5
            )
        }
    }

    fun getFilteredWorkouts(
        workoutFilterState: WorkoutFilterSortState
    ): m_2<String> {
        val params: MutableList<Pair<String, String>> = mutableListOf()
        // -1 marks an unset bound. Zero and above are sent, so 0 is a real lower limit.
        if (workoutFilterState.distanceMin > -1) {
            params.add(Pair("distanceMin", workoutFilterState.distanceMin.toString()))
        }
        if (workoutFilterState.distanceMax > -1) {
            params.add(Pair("distanceMax", workoutFilterState.distanceMax.toString()))
        }
        return m_2.n {
            return@n authBearerGetRequest(
                "${getApiUrl()}${ApiEndpoints.filteredWorkoutsPath()}", params
            )
        }
    }

    fun getCollectionWorkouts(
        collectionShortName: String, limit: Int, page: Int
    ): m_2<String> {
        val params: MutableList<Pair<String, String>> = mutableListOf()
        params.add(Pair("limit", limit.toString()))
        params.add(Pair("page", page.toString()))
        return m_2.n {
        return@n authBearerGetRequest(
                "${getApiUrl()}${ApiEndpoints.collectionsPath()}$collectionShortName/${ApiEndpoints.workoutsRootPath()}",
                params
            )
        }
    }

    fun submitWorkoutDescription(workoutDescription: String): m_2<String> {
        // JsonObject does the JSON escaping, so quotes or newlines in the description cannot break
        // the body.
        val descriptionBody = JsonObject()
        descriptionBody.addProperty("workoutDescription", workoutDescription)
        // The body is built once, outside the block, so repeated runs of the block send the same
        // text.
        val descriptionJson = descriptionBody.toString()

        return m_2.n {
            return@n authBearerPostRequest(
                descriptionJson, getApiUrl() + ApiEndpoints.descriptionPath()
            )
        }
    }

    fun createCustomDrill(name: String, abbreviation: String): m_2<String> {
        val drillBody = JsonHelper.requestBodies.buildDrillBody(name, abbreviation)
        return m_2.n {
            return@n authBearerPostRequest(
                drillBody,
                "${getApiUrl()}${ApiEndpoints.drillPath()}"
            )
        }
    }

    fun reportWorkout(workoutId: String): a_2<Any> {
        // The report always uses the fixed type "reportedWorkout" and reason "other".
        val reportBody = JsonHelper.requestBodies.buildReportBody(
            "reportedWorkout", workoutId, "other"
        )
        return a_2.g {
            return@g authBearerPostRequest(
                reportBody, "${getApiUrl()}${ApiEndpoints.reportPath()}"
            )
        }
    }

    fun getUserPreferences(): a_2<Any> {
        return a_2.g {
            // This call uses genericPostRequest with an empty body and
            // ApiEndpoints.defaultHeaders(), not the authBearer helpers used elsewhere.
            return@g genericPostRequest(
                "", getApiUrl() + ApiEndpoints.userPreferencesPath(),
                null, ApiEndpoints.defaultHeaders()
            )
        }
    }

    fun saveWorkout(saveWorkoutRequest: SaveWorkoutRequest): m_2<String> {
        // Serialization happens before the block, so later changes to saveWorkoutRequest do not
        // reach the sent body.
        val saveWorkoutRequestJson = JsonHelper().serialize2(saveWorkoutRequest)

        return m_2.n {
            return@n authBearerPostRequest(
                saveWorkoutRequestJson,
                "${getApiUrl()}${ApiEndpoints.workoutListPath()}"
            )
        }
    }

    fun markWorkoutReviewed(workoutId: String): a_2<Any> {
        val reviewJson = JsonObject()
        reviewJson.addProperty("reviewState", 2)
        return a_2.g {
            return@g authBearerPutRequest(
                reviewJson.toString(),
                "${getApiUrl()}${ApiEndpoints.reviewsPath()}${ApiEndpoints.workoutsRootPath()}${workoutId}/review"
            )
        }
    }

    fun submitWorkoutId(workoutId: String): a_2<Any> {
        val submitJson = JsonObject()
        submitJson.addProperty("workoutId", workoutId)

        return a_2.g {
            return@g authBearerPostRequest(
                submitJson.toString(), "${getApiUrl()}${ApiEndpoints.submitIdPath()}"
            )
        }
    }

    fun removeWorkoutRecord(workoutId: String): a_2<Any> {
        return a_2.g {
            return@g deleteJson(
                "",
                "${getApiUrl()}${ApiEndpoints.workoutListPath()}$workoutId${ApiEndpoints.recordSuffix()}"
            )
        }
    }

    fun createCustomWorkout(customWorkout: CustomWorkoutRequest): m_2<String> {
        val body = JsonHelper().serialize2(customWorkout)

        return m_2.n {
            return@n postJsonWithAuth(
                body,
                "${getApiUrl()}${ApiEndpoints.workoutPath()}", 15
            )
        }
    }

    fun unpublishWorkout(id: Int): a_2<Any> {
        val unpublishJson = JsonObject()
        // Unpublishing is a PUT that sets isPublished to false. Nothing is deleted.
        unpublishJson.addProperty("isPublished", false)

        return a_2.g {
            return@g authBearerPutRequest(
                unpublishJson.toString(),
                getApiUrl() + "${ApiEndpoints.drillPath()}/${id}${ApiEndpoints.unpublishSuffix()}"
            )
        }
    }

    fun deleteWorkout(workoutId: String): a_2<Any> {
        val deleteJson = JsonObject()
        // Deleting is a PUT that sets isDeleted to true to deleteSuffix(), not an HTTP DELETE.
        deleteJson.addProperty("isDeleted", true)

        return a_2.g {
            return@g authBearerPutRequest(
                deleteJson.toString(),
                "${getApiUrl()}${ApiEndpoints.workoutPath()}${workoutId}${ApiEndpoints.deleteSuffix()}"
            )
        }
    }

    fun getWorkoutById(workoutId: String): m_2<String> {
        return m_2.n {
            return@n deleteJson(
                "",
                "${getApiUrl()}${ApiEndpoints.workoutListPath()}${workoutId}"
            )
        }
    }

    fun updateCustomDrill(customDrill: CustomDrill): a_2<Any> {
        // The same body builder as createCustomDrill is used. Only the id in the path differs.
        val drillBody = JsonHelper.requestBodies.buildDrillBody(customDrill.name, customDrill.abbreviation)
        return a_2.g {
            return@g authBearerPutRequest(
                drillBody,
                "${getApiUrl()}${ApiEndpoints.drillPath()}/${customDrill.id}"
            )
        }
    }

    fun updateCustomWorkout(workoutId: String, customWorkout: CustomWorkoutRequest): a_2<Any> {
        val body = JsonHelper().serialize2(customWorkout)

        return a_2.g {
            // The body is serialized before the block, as in createCustomWorkout.
            return@g putJsonWithAuth(
                body, "${getApiUrl()}${ApiEndpoints.workoutPath()}${workoutId}", 15
            )
        }
    }

    fun searchWorkouts(
        limit: Int, page: Int, workoutFilterSortState: WorkoutFilterSortState
    ): m_2<String> {
        val params: MutableList<Pair<String, String>> = mutableListOf()
        params.add(Pair("limit", limit.toString()))
        params.add(Pair("page", page.toString()))
        // -1 means no bound, as in getFilteredWorkouts. 0 is still sent.
        if (workoutFilterSortState.distanceMin > -1) {
            params.add(Pair("distanceMin", workoutFilterSortState.distanceMin.toString()))
        }
        if (workoutFilterSortState.distanceMax > -1) {
            params.add(Pair("distanceMax", workoutFilterSortState.distanceMax.toString()))
        }
        // An empty string means no filter and omits the parameter.
        if (workoutFilterSortState.category.isNotEmpty()) {
            params.add(Pair("category", workoutFilterSortState.category))
        }
        // Durations are kept in minutes; the API expects seconds
        if (workoutFilterSortState.durationMin > -1) {
            // For example, durationMin 30 is sent as "1800".
            params.add(Pair("userDurationMin", (workoutFilterSortState.durationMin * 60).toString()))
        }
        if (workoutFilterSortState.durationMax > -1) {
            params.add(Pair("userDurationMax", (workoutFilterSortState.durationMax * 60).toString()))
        }
        if (workoutFilterSortState.intensity.isNotEmpty()) {
            params.add(Pair("intensity", workoutFilterSortState.intensity))
        }
        if (workoutFilterSortState.poolSize.isNotEmpty()) {
            params.add(Pair("poolSize", workoutFilterSortState.poolSize))
        }
        // Each stroke adds its own repeated "stroke" pair. An empty list adds none.
        for (stroke in workoutFilterSortState.strokes) {
            params.add(Pair("stroke", stroke))
        }
        for (drill in workoutFilterSortState.drills) {
            // The UI value "noDrills" is sent as "none". Other drill values pass through
            // unchanged.
            params.add(Pair("drill", if (drill == "noDrills") "none" else drill))
        }
        for (equipment in workoutFilterSortState.equipments) {
            // The UI value "noEquipment" is sent as "none".
            params.add(Pair("equipment", if (equipment == "noEquipment") "none" else equipment))
        }
        for (focusMode in workoutFilterSortState.calvoZoFocusMode) {
            params.add(Pair("calvoZoFocusMode", if (focusMode == "none") "none" else focusMode))
        }
        if (workoutFilterSortState.longestInterval.isNotEmpty()) {
            params.add(Pair("intervalDistanceMax", workoutFilterSortState.longestInterval))
        }
        // A null value omits the parameter. Otherwise Boolean.toString() sends "true" or "false".
        if (workoutFilterSortState.isBookmarked != null) {
            params.add(Pair("isBookmarked", workoutFilterSortState.isBookmarked.toString()))
        }
        if (workoutFilterSortState.swumBefore != null) {
            params.add(Pair("swumBefore", workoutFilterSortState.swumBefore.toString()))
        }
        // orderBy is always sent. An empty value falls back to "recommended".
        params.add(
            Pair(
                "orderBy", if (workoutFilterSortState.orderBy.isEmpty()){
                    "recommended"
                } else workoutFilterSortState.orderBy
            )
        )

        return m_2.n {
            return@n authBearerGetRequest(
                "${getApiUrl()}${ApiEndpoints.workoutsRootPath()}", params
            )
        }
    }

}
