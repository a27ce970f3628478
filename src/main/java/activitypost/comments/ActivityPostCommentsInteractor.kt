/*
 * Sends comment and member-search requests to the repositories, all in the same chain. Each
 * observer is first added to the inherited disposables, so clearing them can cancel the request.
 * The request then runs on the io scheduler, and results arrive on the Android main thread where
 * the presenter updates the view.
 */
package activitypost.comments

import activityshare.ActivityLoader
import activityshare.UserActivityInteractorImpl
import com.lorvitia.formandroid.model.paging.Page
import com.lorvitia.formandroid.model.useractivitypost.UserActivityComment
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.observers.DisposableSingleObserver
import io.reactivex.rxjava3.observers.DisposableCompletableObserver

/**
 * Delete and report take a DisposableCompletableObserver observer, which has no result payload, so they use the n/i chain
 * rather than the y/s chain used by the three calls that return data.
 */
class ActivityPostCommentsInteractor : UserActivityInteractorImpl(), ActivityLoader {

    /**
     * Completes with no value. The presenter's onComplete then lowers the cached count.
     */
    fun deleteComment(
        activityId: String,
        commentId: String,
        activityCommentsObserver: DisposableCompletableObserver,
    ) {
        disposables.add(activityCommentsObserver)
        com.lorvitia.formandroid.util.repository.UserActivityRepository
            .deleteComment(activityId, commentId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(activityCommentsObserver)
    }

    /**
     * nextCursor is nullable and goes to the repository as is. The presenter supplies it from its
     * PagingInfo.
     */
    fun loadActivityComments(
        nextCursor: String?,
        activityId: String,
        activityCommentsObserver: DisposableSingleObserver<Page<UserActivityComment>>,
    ) {
        disposables.add(activityCommentsObserver)
        com.lorvitia.formandroid.util.repository.UserActivityRepository
            .getUserActivityComments(nextCursor, activityId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(activityCommentsObserver)
    }

    /**
     * Emits the created comment, which the presenter adds to the view.
     */
    fun postComment(
        comment: String,
        activityId: String,
        activityCommentsObserver: DisposableSingleObserver<UserActivityComment>,
    ) {
        disposables.add(activityCommentsObserver)
        com.lorvitia.formandroid.util.repository.UserActivityRepository
            .postComment(comment, activityId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(activityCommentsObserver)
    }

    /**
     * The reason string goes to the repository unchanged, and only completion or an error comes
     * back.
     */
    fun reportComment(
        activityId: String,
        commentId: String,
        reason: String,
        activityCommentsObserver: DisposableCompletableObserver,
    ) {
        disposables.add(activityCommentsObserver)
        com.lorvitia.formandroid.util.repository.UserActivityRepository
            .reportComment(activityId, commentId, reason)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(activityCommentsObserver)
    }

    /**
     * The query arrives with @ already removed. The other two arguments are fixed here, so every
     * search uses the same values. The result is an untyped list, which the presenter filters to
     * Suggestible.
     */
    fun searchMembers(
        query: String,
        memberSearchObserver: DisposableSingleObserver<List<*>>,
    ) {
        disposables.add(memberSearchObserver)
        com.lorvitia.formandroid.util.repository.UserRepository
            .searchMembers(query, "10", true)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(memberSearchObserver)
    }
}
