package app.myplan.completedworkouts

import activityshare.ActivityLoader
import activityshare.UserActivityInteractorImpl
import com.lorvitia.formandroid.model.paging.Page
import com.lorvitia.formandroid.util.repository.PlansRepository

/**
 * Loads the completed activities of a user plan
 */
class CompletedWorkoutsFeedInteractor : UserActivityInteractorImpl(), ActivityLoader {

    /**
     * The cursor comes from the presenter's paging info, and userPlanId selects whose plan
     * activities are loaded.
     */
    override fun loadCompletedActivities(
        cursor: String?, userPlanId: Int, completedActivityObserver: fo.c<Page>) {
        compositeDisposable.d(completedActivityObserver)
        PlansRepository.getCompletedActivities(userPlanId, cursor)
                .y(ho.a.b())
                .s(nn.b.c())
                .a(completedActivityObserver)
    }

}
