package app.sysaro

import authbase.ProfileView
import com.lorvitia.formandroid.model.plans.PlanDetails

/**
 * A plan collection list that its presenter fills one page at a time.
 */
interface SysaRoView : ProfileView {
    fun showPlans(newPlanList: List<PlanDetails>, currentPage: Int)
    fun showLoadingMore()
    fun hideLoadingMore()
    fun hideLoading() = hideLoadingMore()
    fun showLoadError()
}
