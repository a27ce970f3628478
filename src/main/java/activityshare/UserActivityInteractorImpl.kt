package activityshare

import authbase.BaseRefreshActivity
import com.lorvitia.formandroid.database.CacheSource
import com.lorvitia.formandroid.model.request.GooglePlaceId
import com.lorvitia.formandroid.model.request.UserActivityEdit
import com.lorvitia.formandroid.model.user.User
import com.lorvitia.formandroid.model.useractivitypost.UserActivityLike
import com.lorvitia.formandroid.model.useractivitypost.UserActivityPost
import com.lorvitia.formandroid.util.repository.UserActivityRepository
import com.lorvitia.formandroid.util.repository.UserRepository

/**
 * Every method hands its observer to disposables before subscribing it to the repository call. The
 * same observer object then receives the result.
 */
open class UserActivityInteractorImpl : BaseRefreshActivity(), ActivityLoader {

    override fun loadActivityDetail(userActivityPostId: String, sharePreviewObserver: fo.c_2<String>) {
        disposables.d(sharePreviewObserver)
        UserActivityRepository.getActivityUrl(userActivityPostId).y(ho.a_2.b())
                .s(nn.b_2.c()).a(sharePreviewObserver)
    }

    /**
     * Despite the name, this issues deleteUserActivity. ActivityListPresenter.removePost uses it
     * to delete a post.
     */
    override fun loadActivityComments(userActivityId: String, deleteObserver: fo.a_2) {
        disposables.d(deleteObserver)
        UserActivityRepository.deleteUserActivity(userActivityId).n(ho.a_2.b())
                .i(nn.b_2.c()).a(deleteObserver)
    }

    override fun loadActivityLikes(userActivityId: String, likesObserver: fo.c_2<UserActivityLike>) {
        disposables.d(likesObserver)
        UserActivityRepository.likeUserActivity(userActivityId).y(ho.a_2.b())
                .s(nn.b_2.c()).a(likesObserver)
    }

    /**
     * Despite the name, this deletes one like identified by userActivityId and likeId.
     */
    override fun loadUserActivities(userActivityId: String, likeId: String, likesObserver: fo.a_2) {
        disposables.d(likesObserver)
        UserActivityRepository.deleteLike(userActivityId, likeId).n(ho.a_2.b())
                .i(nn.b_2.c()).a(likesObserver)
    }

    /**
     * Only userActivityEdit and userActivityPostId reach the repository call.
     */
    override fun saveActivityEdit(userActivityEdit: UserActivityEdit, googlePlaceId: GooglePlaceId, userActivityPostId: String, activityEditObserver: fo.a_2) {
        disposables.d(activityEditObserver)
        UserActivityRepository.editUserActivity(userActivityEdit, userActivityPostId).n(ho.a_2.b())
                .i(nn.b_2.c()).a(activityEditObserver)
    }

    /**
     * withComments and withLikes are passed to getUserActivityPost in the same order.
     */
    override fun loadActivityFeed(activityId: String, withComments: Boolean, withLikes: Boolean, detailedActivityObserver: fo.c_2<UserActivityPost>) {
        disposables.d(detailedActivityObserver)
        UserActivityRepository.getUserActivityPost(activityId, withComments, withLikes).y(ho.a_2.b())
                .s(nn.b_2.c()).a(detailedActivityObserver)
    }

    override fun searchActivities(userId: String, cachePolicy: CacheSource.CachePolicy, expiryPeriod: CacheSource.ExpiryPeriod, userObserver: fo.c_2<User>) {
        disposables.d(userObserver)
        UserRepository.getUserProfileById(userId, cachePolicy, expiryPeriod).y(ho.a_2.b())
                .s(nn.b_2.c()).a(userObserver)
    }
}
