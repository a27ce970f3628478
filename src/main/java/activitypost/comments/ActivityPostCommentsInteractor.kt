package activitypost.comments

import activityshare.ActivityLoader
import activityshare.UserActivityInteractorImpl
import com.lorvitia.formandroid.model.paging.Page
import com.lorvitia.formandroid.model.useractivitypost.UserActivityComment

/**
 * Delete and report take a fo.a_2 observer, which has no result payload, so they use the n/i chain
 * rather than the y/s chain used by the three calls that return data.
 */
class ActivityPostCommentsInteractor : UserActivityInteractorImpl(), ActivityLoader {

    fun deleteComment(
        activityId: String,
        commentId: String,
        activityCommentsObserver: fo.a_2,
    ) {
        // The observer is handed to disposables before the request chain is built, the same order
        // every method here follows.
        disposables.d(activityCommentsObserver)
        com.lorvitia.formandroid.util.repository.UserActivityRepository
            .deleteComment(activityId, commentId)
            .n(ho.a_2.b())
            .i(nn.b_2.c())
            .a(activityCommentsObserver)
    }

    fun loadActivityComments(
        nextCursor: String?,
        activityId: String,
        activityCommentsObserver: fo.c_2<Page<UserActivityComment>>,
    ) {
        disposables.d(activityCommentsObserver)
        com.lorvitia.formandroid.util.repository.UserActivityRepository
            .getUserActivityComments(nextCursor, activityId)
            .y(ho.a_2.b())
            .s(nn.b_2.c())
            .a(activityCommentsObserver)
    }

    fun postComment(
        comment: String,
        activityId: String,
        activityCommentsObserver: fo.c_2<UserActivityComment>,
    ) {
        disposables.d(activityCommentsObserver)
        com.lorvitia.formandroid.util.repository.UserActivityRepository
            .postComment(comment, activityId)
            .y(ho.a_2.b())
            .s(nn.b_2.c())
            .a(activityCommentsObserver)
    }

    fun reportComment(
        activityId: String,
        commentId: String,
        reason: String,
        activityCommentsObserver: fo.a_2,
    ) {
        disposables.d(activityCommentsObserver)
        com.lorvitia.formandroid.util.repository.UserActivityRepository
            .reportComment(activityId, commentId, reason)
            .n(ho.a_2.b())
            .i(nn.b_2.c())
            .a(activityCommentsObserver)
    }

    fun searchMembers(
        query: String,
        memberSearchObserver: fo.c_2<List<*>>,
    ) {
        disposables.d(memberSearchObserver)
        com.lorvitia.formandroid.util.repository.UserRepository
            .searchMembers(query, "10", true)
            .y(ho.a_2.b())
            .s(nn.b_2.c())
            .a(memberSearchObserver)
    }
}
