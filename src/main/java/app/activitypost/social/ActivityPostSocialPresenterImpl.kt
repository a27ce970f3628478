/*
 * Hands the social post view and a fresh UserActivityInteractorImpl to ActivityListPresenter,
 * which supplies all the behaviour; this class adds only a private TAG.
 */
package app.activitypost.social

import activityshare.ActivityListPresenter
import activityshare.UserActivityInteractorImpl

class ActivityPostSocialPresenterImpl(activityPostSocialView: ActivityPostSocialActivity) :
    ActivityListPresenter(activityPostSocialView, UserActivityInteractorImpl()),
    ActivityPostSocialPresenter {

    companion object {
        private val TAG = ActivityPostSocialPresenterImpl::class.java.simpleName
    }
}
