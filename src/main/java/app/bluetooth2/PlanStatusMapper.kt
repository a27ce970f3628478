package app.bluetooth2

import com.lorvitia.formandroid.model.plans.UserPlanDetails
import com.lorvitia.formandroid.model.plans.UserPlanStatusResponse
import rn.h_2

/**
 * Pairs the fixed details with each status response; apply only delegates to map.
 */
class PlanStatusMapper(private val details: UserPlanDetails) :
    h_2<UserPlanStatusResponse, Pair<UserPlanDetails, UserPlanStatusResponse>> {
    fun map(userPlanStatusResponse: UserPlanStatusResponse): Pair<UserPlanDetails, UserPlanStatusResponse> {
        return Pair(details, userPlanStatusResponse)
    }

    override fun apply(response: UserPlanStatusResponse): Pair<UserPlanDetails, UserPlanStatusResponse> {
        return map(response)
    }
}
