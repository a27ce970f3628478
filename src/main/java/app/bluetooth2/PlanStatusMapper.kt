/*
 * RxJava Function that pairs one fixed UserPlanDetails with each UserPlanStatusResponse it
 * receives; apply delegates to map, so both return the same Pair with the details first.
 */
package app.bluetooth2

import com.lorvitia.formandroid.model.plans.UserPlanDetails
import com.lorvitia.formandroid.model.plans.UserPlanStatusResponse
import io.reactivex.rxjava3.functions.Function

class PlanStatusMapper(private val details: UserPlanDetails) :
    Function<UserPlanStatusResponse, Pair<UserPlanDetails, UserPlanStatusResponse>> {
    fun map(userPlanStatusResponse: UserPlanStatusResponse): Pair<UserPlanDetails, UserPlanStatusResponse> {
        return Pair(details, userPlanStatusResponse)
    }

    override fun apply(response: UserPlanStatusResponse): Pair<UserPlanDetails, UserPlanStatusResponse> {
        return map(response)
    }
}
