/*
 * Wraps the plan endpoints in deferred Rx calls. Each method builds its URL by concatenation:
 * ApiClient.baseUrl, then plansPath() or planPath(), often a numeric id, then a suffix path from
 * ApiEndpoints. Reads are authenticated GETs with query pairs. Writes PUT, POST or DELETE JSON.
 * Methods whose reply is not needed return a Completable, which drops the callable's result. Some
 * request bodies are built when the method is called and others inside the callable, which changes
 * whether a serialization failure is thrown at once or delivered to the subscriber.
 */
package com.lorvitia.formandroid.util.repository.network

import android.util.Pair
import com.lorvitia.formandroid.model.plans.PlanFilterSortState
import com.lorvitia.formandroid.model.plans.PlanRating
import com.lorvitia.formandroid.model.plans.UserPlanStatusEditRequest
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import org.json.JSONObject

class PlanApi: ApiClient() {

    fun removePlan(
        id: Int
    ): Completable {
        return Completable.fromCallable {
            // This sends a delete with an empty body, and the id follows plansPath() directly.
            deleteJson("", ApiClient.baseUrl
                    + ApiEndpoints.plansPath() + id)
        }
    }

    fun markComplete(
        id: Int
    ): Completable {
        // The body, {"complete":true}, is built eagerly when markComplete is called. Only the
        // network PUT is deferred.
        val json = JSONObject()
        json.put("complete", true)
        val body = json.toString()

        return Completable.fromCallable {
            putJsonWithAuth(body, ApiClient.baseUrl + ApiEndpoints.plansPath()
                    + id)
        }
    }

    fun fetchSummary(
    ): Single<String> {
        return Single.fromCallable {
            getWithAuth(ApiClient.baseUrl + ApiEndpoints.plansPath(), null)
        }
    }

    fun searchPlans(
        limit: Int,
        page: Int,
        planFilterSortState: PlanFilterSortState
    ): Single<String> {
        // A value of -1 for weekMin or weekMax means no limit, so 0 is still sent. Empty category
        // or volume strings are omitted. For example, weekMin 4, weekMax -1 and an empty category
        // send limit, page, minWeeks=4, volume if it is set, and orderBy.
        val parameters = ArrayList<Pair<String, String>>()
        parameters.add(Pair("limit", limit.toString()))
        parameters.add(Pair("page", page.toString()))
        if (planFilterSortState.weekMin > -1)
            parameters.add(Pair("minWeeks", planFilterSortState.weekMin.toString()))
        if (planFilterSortState.weekMax > -1)
            parameters.add(Pair("maxWeeks", planFilterSortState.weekMax.toString()))
        if (planFilterSortState.category.isNotEmpty())
            parameters.add(Pair("category", planFilterSortState.category))
        if (planFilterSortState.volume.isNotEmpty())
            parameters.add(Pair("volume", planFilterSortState.volume))

        // An empty orderBy falls back to "newest", and only other orderings get sortOrder=asc. So
        // "" sends orderBy=newest alone, while "name" sends orderBy=name&sortOrder=asc.
        val orderBy = if (planFilterSortState.orderBy.isEmpty()) "newest"
                        else planFilterSortState.orderBy
        parameters.add(Pair("orderBy", orderBy))
        if (orderBy != "newest") {
            parameters.add(Pair("sortOrder", "asc"))
        }


        return Single.fromCallable {
            // Search uses the singular planPath(), while per-user plan calls use plansPath().
            getWithAuth(ApiClient.baseUrl + ApiEndpoints.planPath(),
                parameters)
        }
    }

    fun fetchPlansCursor(
        id: Int,
        limit: Int,
        nextCursor: String?
    ): Single<String> {
        // This uses cursor paging like NotificationApi.fetchNotifications. The cursor is omitted
        // when blank, and cursorPath() follows the id in the URL.
        val parameters = ArrayList<Pair<String, String>>()
        parameters.add(Pair("limit", limit.toString()))
        if (!nextCursor.isNullOrEmpty())
            parameters.add(Pair("nextCursor", nextCursor))

        return Single.fromCallable {
            getWithAuth(ApiClient.baseUrl + ApiEndpoints.plansPath()
                    + id + ApiEndpoints.cursorPath(), parameters)
        }
    }

    fun fetchCollectionPlans(
        collectionShortName: String,
        limit: Int,
        page: Int
    ): Single<String> {
        // Collection listings are page-numbered rather than cursor-based. The short name sits
        // between collectionPath() and an explicit "/" before planPath().
        val parameters = ArrayList<Pair<String, String>>()
        parameters.add(Pair("limit", limit.toString()))
        parameters.add(Pair("page", page.toString()))

        return Single.fromCallable {
            getWithAuth(
                ApiClient.baseUrl + ApiEndpoints.collectionPath() + collectionShortName
                        + "/" + ApiEndpoints.planPath(), parameters
            )
        }
    }

    fun fetchPlan(
        planId: String
    ): Single<String> {
        return Single.fromCallable {
            getWithAuth(ApiClient.baseUrl + ApiEndpoints.planPath() +
                    planId, null)
        }
    }

    fun fetchPlansByWorkoutStates(
        id: Int,
        workoutStates: List<String>?
    ): Single<String> {
        // Each state becomes its own repeated workoutState pair, e.g. ["a","b"] sends
        // workoutState=a&workoutState=b. A null list sends an empty parameter list, not null.
        val parameters = ArrayList<Pair<String, String>>()
        workoutStates?.forEach {
            parameters.add(Pair("workoutState", it))
        }

        return Single.fromCallable {
            getWithAuth(ApiClient.baseUrl + ApiEndpoints.plansPath() + id
                    + ApiEndpoints.statusPath(), parameters)
        }
    }

    fun ratePlan(
        id: Int,
        planRating: PlanRating
    ): Completable {
        return Completable.fromCallable {
            // Serialization happens inside the callable, so a planRatingJson failure surfaces
            // through the Completable's error path.
            val requestBody = JsonHelper.planRatingJson(planRating)
            postJsonWithAuth(requestBody, ApiClient.baseUrl + ApiEndpoints.plansPath()+ id +
                    "/" + ApiEndpoints.ratePath())
        }
    }

    fun sendPlanId(
        planIdJson: String
    ): Single<String> {
        return Single.fromCallable {
            // The caller supplies an already serialized JSON string, which is POSTed unchanged to
            // the same plansPath() URL that fetchSummary reads.
            postJsonWithAuth(planIdJson, ApiClient.baseUrl + ApiEndpoints.plansPath())
        }
    }

    fun updatePlanStatus(
        id: Int,
        editRequest: UserPlanStatusEditRequest
    ): Single<String> {
        // Here serialization runs eagerly through a new JsonHelper instance, so a failure throws
        // from updatePlanStatus before any Single exists. The URL matches
        // fetchPlansByWorkoutStates but uses PUT.
        val body = JsonHelper().serialize(editRequest)
        return Single.fromCallable {
            putJsonWithAuth(body, ApiClient.baseUrl + ApiEndpoints.plansPath()
                    + id + ApiEndpoints.statusPath())
        }
    }

    fun fetchRatings(
        id: Int,
        limit: Int
    ): Completable {
        return Completable.fromCallable {
            // limit becomes a path segment after a "/", followed by pageQuery(). The call posts an
            // empty body and, as a Completable, reports only success or failure.
            postJsonWithAuth("", ApiClient.baseUrl + ApiEndpoints.plansPath() + id +
                    ApiEndpoints.ratingsPath() + "/" + limit + ApiEndpoints.pageQuery())
        }
    }

}
