package app.activitypost.social

import activityshare.ActivityListPresenter
import activityshare.UserActivityInteractorImpl

/**
 * Hands the activity to ActivityListPresenter together with a new UserActivityInteractorImpl for
 * each presenter.
 */
class ActivityPostSocialPresenter2(activityPostSocialView: ActivityPostSocialActivity) :
    ActivityListPresenter(activityPostSocialView, UserActivityInteractorImpl()),
    ActivityPostSocialPresenter {

    companion object {
        private val TAG = ActivityPostSocialPresenter2::class.java.simpleName
    }
}
