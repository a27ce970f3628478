/*
 * Wraps the plan network calls in RxJava streams and turns their JSON responses into model objects
 * through JsonHelper, reading generic result types through a TypeToken. Most methods pass one
 * request straight through. selectPlan sends the selection and then re-reads the followed plans.
 * getActivePlan and removePlan also update the active plan stored in UserPreferences, so the
 * stored copy follows the server state.
 */
package com.lorvitia.formandroid.util.repository

import com.lorvitia.formandroid.model.paging.Page
import com.lorvitia.formandroid.model.plans.PlanDetails
import com.lorvitia.formandroid.model.plans.PlanFilterSortState
import com.lorvitia.formandroid.model.plans.PlanRating
import com.lorvitia.formandroid.model.plans.UserPlanDetails
import com.lorvitia.formandroid.model.plans.UserPlanStatusEditRequest
import com.lorvitia.formandroid.model.plans.UserPlanStatusResponse
import com.lorvitia.formandroid.model.useractivitypost.UserActivityPost
import com.lorvitia.formandroid.util.managers.UserPreferences
import com.lorvitia.formandroid.util.repository.network.JsonHelper
import com.lorvitia.formandroid.util.repository.network.PlanApi
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

/**
 * As an object, every caller shares this one PlanApi instance.
 */
object PlansRepository {

    private val planApi = PlanApi()

    private fun getAllFollowedPlans(): Single<List<UserPlanDetails>> {
        return planApi.fetchSummary()
            .map<List<UserPlanDetails>> {
                // A TypeToken is needed because a Class object can't carry the List element type,
                // which is erased at runtime.
                val type = object : TypeToken<List<UserPlanDetails>>() {}.type
                JsonHelper().deserializeOrThrow(it, type)
            }
    }

    fun markComplete(planId: Int): Completable {
        return planApi.markComplete(planId)
    }

    fun selectPlan(planId: String): Single<UserPlanDetails> {
        val jsonObject = JsonObject()
        jsonObject.addProperty("planId", planId)
        return planApi.sendPlanId(jsonObject.toString())
            .map {
                // The parsed PlanDetails is not used by the next step; flatMap replaces it with
                // the active plan fetched afresh.
                JsonHelper().deserializeOrThrow<PlanDetails>(it, PlanDetails::class.java)
            }
            .flatMap {
                getActivePlan()
            }
    }

    /**
     * The first followed plan counts as the active one and is saved. With an empty list, the
     * stored details are cleared and a default UserPlanDetails is emitted instead of an error.
     */
    fun getActivePlan(): Single<UserPlanDetails> {
        return getAllFollowedPlans()
            .map { userPlans ->
                userPlans.firstOrNull()?.also { activePlan ->
                    UserPreferences.getInstance().saveActivePlanDetails(activePlan)
                } ?: run {
                    UserPreferences.getInstance().clearActivePlanDetails()
                    UserPlanDetails()
                }
            }
    }

    /** getAllPlans as the plan library calls it. */
    fun getPlans(countPerPage: Int, page: Int, filterSortState: PlanFilterSortState): Single<Page<PlanDetails>> =
        getAllPlans(page, countPerPage, filterSortState)

    /**
     * The argument order differs between layers. getPlans(20, 3, state) calls getAllPlans(3, 20,
     * state), which calls searchPlans(20, 3, state), with the page size first.
     */
    fun getAllPlans(
        pageNo: Int,
        pageSize: Int,
        planFilterSortState: PlanFilterSortState
    ): Single<Page<PlanDetails>> {
        return planApi.searchPlans(pageSize, pageNo, planFilterSortState)
            .map {
                val type = object : TypeToken<Page<PlanDetails>>() {}.type
                JsonHelper().deserializeOrThrow(it, type)
            }
    }

    fun getCompletedActivities(
        offset: Int,
        username: String?
    ): Single<Page<UserActivityPost>> {
        // The page size is fixed at 10, and the offset is passed through unchanged.
        return planApi.fetchPlansCursor(offset, 10, username)
            .map {
                val type = object : TypeToken<Page<UserActivityPost>>() {}.type
                JsonHelper().deserializeOrThrow(it, type)
            }
    }

    fun getPlan(planId: String): Single<PlanDetails> {
        return planApi.fetchPlan(planId)
            .map {
                // Unlike the other reads, a response that doesn't parse yields an empty
                // PlanDetails rather than an error.
                JsonHelper().deserializeOrNull<PlanDetails>(it, PlanDetails::class.java)
                    ?: PlanDetails()
            }
    }

    /**
     * A null filter, the default, is handed to the API as null.
     */
    fun getPlansByWorkoutStates(pageNo: Int, filter: List<String>? = null): Single<UserPlanStatusResponse> {
        return planApi.fetchPlansByWorkoutStates(pageNo, filter)
            .map {
                JsonHelper().deserializeOrThrow(it, UserPlanStatusResponse::class.java)
            }
    }

    fun getPlansForCollection(
        collectionShortName: String,
        limit: Int,
        page: Int
    ): Single<Page<PlanDetails>> {
        return planApi.fetchCollectionPlans(collectionShortName, limit, page)
            .map {
                val type = object : TypeToken<Page<PlanDetails>>() {}.type
                JsonHelper().deserializeOrThrow(it, type)
            }
    }

    fun ratePlan(planId: Int, planRating: PlanRating): Completable {
        return planApi.ratePlan(planId, planRating)
    }

    fun updatePlanStatus(planId: Int, editRequest: UserPlanStatusEditRequest): Single<UserPlanStatusResponse> {
        return planApi.updatePlanStatus(planId, editRequest)
            .map {
                JsonHelper().deserializeOrThrow(it, UserPlanStatusResponse::class.java)
            }
    }

    fun getRatings(planId: Int, pageNo: Int): Completable {
        return planApi.fetchRatings(planId, pageNo)
    }

    fun removePlan(planId: Int): Completable {
        // The stored active plan is cleared only once the removal completes. If the call fails,
        // the stored plan is kept.
        return planApi.removePlan(planId).doOnComplete { UserPreferences.getInstance().clearActivePlanDetails() }
    }
}
