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
import on.a_2
import on.m_2

object PlansRepository {

    private val planApi = PlanApi()

    private fun getAllFollowedPlans(): m_2<List<UserPlanDetails>> {
        return planApi.fetchSummary()
            .map<List<UserPlanDetails>> {
                // TypeToken keeps the generic element type that a plain Class object would lose to
                // erasure.
                val type = object : TypeToken<List<UserPlanDetails>>() {}.type
                JsonHelper().deserializeOrThrow(it, type)
            }
    }

    fun markComplete(planId: Int): a_2<Any> {
        return planApi.markComplete(planId)
    }

    fun selectPlan(planId: String): m_2<UserPlanDetails> {
        val jsonObject = JsonObject()
        jsonObject.addProperty("planId", planId)
        return planApi.sendPlanId(jsonObject.toString())
            .map {
                // The parsed PlanDetails is discarded; the emitted value comes from getActivePlan,
                // which also refreshes the stored active plan.
                JsonHelper().deserializeOrThrow<PlanDetails>(it, PlanDetails::class.java)
            }
            .flatMap {
                getActivePlan()
            }
    }

    fun getActivePlan(): m_2<UserPlanDetails> {
        // The first followed plan is taken as the active one and saved to preferences on every
        // call.
        return getAllFollowedPlans()
            .map { userPlans ->
                userPlans.firstOrNull()?.also { activePlan ->
                    UserPreferences.getInstance().saveActivePlanDetails(activePlan)
                } ?: run {
                    // No followed plans clears the stored active plan and emits an empty
                    // UserPlanDetails instead of an error, so callers must treat an empty value as
                    // "no active plan".
                    UserPreferences.getInstance().clearActivePlanDetails()
                    UserPlanDetails()
                }
            }
    }

    fun getAllPlans(
        pageNo: Int,
        pageSize: Int,
        planFilterSortState: PlanFilterSortState
    ): m_2<Page<PlanDetails>> {
        return planApi.searchPlans(pageNo, pageSize, planFilterSortState)
            .map {
                val type = object : TypeToken<Page<PlanDetails>>() {}.type
                JsonHelper().deserializeOrThrow(it, type)
            }
    }

    fun getCompletedActivities(
        offset: Int,
        username: String?
    ): m_2<Page<UserActivityPost>> {
        // Page size is fixed at 10; offset is passed through unchanged.
        return planApi.fetchPlansCursor(offset, 10, username)
            .map {
                val type = object : TypeToken<Page<UserActivityPost>>() {}.type
                JsonHelper().deserializeOrThrow(it, type)
            }
    }

    fun getPlan(planId: String): m_2<PlanDetails> {
        return planApi.fetchPlan(planId)
            .map {
                // A null result becomes an empty PlanDetails, so callers get a blank plan where
                // the other calls here use deserializeOrThrow.
                JsonHelper().deserializeOrNull<PlanDetails>(it, PlanDetails::class.java)
                    ?: PlanDetails()
            }
    }

    fun getPlansByWorkoutStates(pageNo: Int, filter: List<String>? = null): m_2<UserPlanStatusResponse> {
        return planApi.fetchPlansByWorkoutStates(pageNo, filter)
            .map {
                JsonHelper().deserializeOrThrow(it, UserPlanStatusResponse::class.java)
            }
    }

    fun getPlansForCollection(
        collectionShortName: String,
        pageNo: Int,
        pageSize: Int
    ): m_2<Page<PlanDetails>> {
        return planApi.fetchCollectionPlans(collectionShortName, pageNo, pageSize)
            .map {
                val type = object : TypeToken<Page<PlanDetails>>() {}.type
                JsonHelper().deserializeOrThrow(it, type)
            }
    }

    fun ratePlan(planId: Int, planRating: PlanRating): a_2<Any> {
        return planApi.ratePlan(planId, planRating)
    }

    fun updatePlanStatus(planId: Int, editRequest: UserPlanStatusEditRequest): m_2<UserPlanStatusResponse> {
        return planApi.updatePlanStatus(planId, editRequest)
            .map {
                JsonHelper().deserializeOrThrow(it, UserPlanStatusResponse::class.java)
            }
    }

    fun getRatings(planId: Int, pageNo: Int): a_2<Any> {
        return planApi.fetchRatings(planId, pageNo)
    }

    fun fetchPlanItem(planId: Int): a_2<Any> {
        // Clears the stored active plan only after the call completes.
        return planApi.fetchPlanItem(planId).doOnComplete { UserPreferences.getInstance().clearActivePlanDetails() }
    }
}
