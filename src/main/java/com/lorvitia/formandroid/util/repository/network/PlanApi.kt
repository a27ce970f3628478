package com.lorvitia.formandroid.util.repository.network

import android.util.Pair
import com.lorvitia.formandroid.model.plans.PlanFilterSortState
import com.lorvitia.formandroid.model.plans.PlanRating
import com.lorvitia.formandroid.model.plans.UserPlanStatusEditRequest
import on.a_2
import on.m_2
import org.json.JSONObject

class PlanApi: ApiClient() {

    fun fetchPlanItem(
        id: Int
    ): a_2<Any> {
        return a_2.g {
            deleteJson("", ApiClient.baseUrl
                    + ResourceHelper.plansPath() + id)
        }
    }

    fun markComplete(
        id: Int
    ): a_2<Any> {
        val json = JSONObject()
        // The body is always {"complete":true}; the plan id travels only in the path.
        json.put("complete", true)
        val body = json.toString()

        return a_2.g {
            authBearerPutRequest(body, ApiClient.baseUrl + ResourceHelper.plansPath()
                    + id)
        }
    }

    fun fetchSummary(
    ): m_2<String> {
        return m_2.n {
            authBearerGetRequest(ApiClient.baseUrl + ResourceHelper.plansPath(), null)
        }
    }

    fun searchPlans(
        limit: Int,
        page: Int,
        planFilterSortState: PlanFilterSortState
    ): m_2<String> {
        val parameters = ArrayList<Pair<String, String>>()
        parameters.add(Pair("limit", limit.toString()))
        parameters.add(Pair("page", page.toString()))
        // A value of -1 or lower means no bound. 0 is a real bound and is sent as minWeeks=0.
        if (planFilterSortState.weekMin > -1)
            parameters.add(Pair("minWeeks", planFilterSortState.weekMin.toString()))
        if (planFilterSortState.weekMax > -1)
            parameters.add(Pair("maxWeeks", planFilterSortState.weekMax.toString()))
        // Empty strings mean no filter, so the key is left out rather than sent blank.
        if (planFilterSortState.category.isNotEmpty())
            parameters.add(Pair("category", planFilterSortState.category))
        if (planFilterSortState.volume.isNotEmpty())
            parameters.add(Pair("volume", planFilterSortState.volume))

        // An empty orderBy falls back to "newest", so orderBy is always sent.
        val orderBy = if (planFilterSortState.orderBy.isEmpty()) "newest"
                        else planFilterSortState.orderBy
        parameters.add(Pair("orderBy", orderBy))
        // Every order except "newest" also gets sortOrder=asc. For example, orderBy "rating" adds
        // orderBy=rating and sortOrder=asc, while "newest" adds no sortOrder.
        if (orderBy != "newest") {
            parameters.add(Pair("sortOrder", "asc"))
        }


        return m_2.n {
            // Search uses planPath(), while the per-plan calls use plansPath().
            authBearerGetRequest(ApiClient.baseUrl + ResourceHelper.planPath(),
                parameters)
        }
    }

    fun fetchPlansCursor(
        id: Int,
        limit: Int,
        nextCursor: String?
    ): m_2<String> {
        val parameters = ArrayList<Pair<String, String>>()
        parameters.add(Pair("limit", limit.toString()))
        // A null or empty cursor omits the key, so only limit is sent.
        if (!nextCursor.isNullOrEmpty())
            parameters.add(Pair("nextCursor", nextCursor))

        return m_2.n {
            authBearerGetRequest(ApiClient.baseUrl + ResourceHelper.plansPath()
                    + id + ResourceHelper.cursorPath(), parameters)
        }
    }

    fun fetchCollectionPlans(
        collectionShortName: String,
        limit: Int,
        page: Int
    ): m_2<String> {
        val parameters = ArrayList<Pair<String, String>>()
        parameters.add(Pair("limit", limit.toString()))
        parameters.add(Pair("page", page.toString()))

        return m_2.n {
            authBearerGetRequest(
                ApiClient.baseUrl + ResourceHelper.collectionPath() + collectionShortName
                        + "/" + ResourceHelper.planPath(), parameters
            )
        }
    }

    fun fetchPlan(
        planId: String
    ): m_2<String> {
        return m_2.n {
            authBearerGetRequest(ApiClient.baseUrl + ResourceHelper.planPath() +
                    planId, null)
        }
    }

    fun fetchPlansByWorkoutStates(
        id: Int,
        workoutStates: List<String>?
    ): m_2<String> {
        val parameters = ArrayList<Pair<String, String>>()
        // Each state adds its own workoutState pair, so the key repeats. A null or empty list
        // sends no parameters, but the request is still made.
        workoutStates?.forEach {
            parameters.add(Pair("workoutState", it))
        }

        return m_2.n {
            authBearerGetRequest(ApiClient.baseUrl + ResourceHelper.plansPath() + id
                    + ResourceHelper.statusPath(), parameters)
        }
    }

    fun ratePlan(
        id: Int,
        planRating: PlanRating
    ): a_2<Any> {
        return a_2.g {
            val requestBody = JsonCodec.ratingBody(planRating)
            authBearerPostRequest(requestBody, ApiClient.baseUrl + ResourceHelper.plansPath()+ id +
                    "/" + ResourceHelper.ratePath())
        }
    }

    fun sendPlanId(
        planIdJson: String
    ): m_2<String> {
        return m_2.n {
            authBearerPostRequest(planIdJson, ApiClient.baseUrl + ResourceHelper.plansPath())
        }
    }

    fun updatePlanStatus(
        id: Int,
        editRequest: UserPlanStatusEditRequest
    ): m_2<String> {
        // The body is built when updatePlanStatus runs, before the block is created, so a
        // JsonCodec failure throws here. ratePlan builds its body inside the block instead.
        val body = JsonCodec().toJson(editRequest)
        return m_2.n {
            authBearerPutRequest(body, ApiClient.baseUrl + ResourceHelper.plansPath()
                    + id + ResourceHelper.statusPath())
        }
    }

    fun fetchRatings(
        id: Int,
        limit: Int
    ): a_2<Any> {
        return a_2.g {
            // Here limit is a path segment, not a query parameter. For example, id 7 and limit 10
            // give plansPath() + "7" + ratingsPath() + "/10" + pageQuery().
            authBearerPostRequest("", ApiClient.baseUrl + ResourceHelper.plansPath() + id +
                    ResourceHelper.ratingsPath() + "/" + limit + ResourceHelper.pageQuery())
        }
    }

}
