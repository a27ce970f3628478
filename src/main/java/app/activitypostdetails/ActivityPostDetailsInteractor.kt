/*
 * Starts the content-page, metrics and follow requests for the post details screen on the IO
 * scheduler and delivers the results to observers that the caller supplies. Each getter first
 * registers its observer in the inherited disposables and only then subscribes. Results are
 * observed on the Android main thread, so observers can update views directly.
 */
package app.activitypostdetails

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.observers.DisposableCompletableObserver
import io.reactivex.rxjava3.observers.DisposableSingleObserver
import io.reactivex.rxjava3.schedulers.Schedulers
import activityshare.UserActivityInteractorImpl
import com.lorvitia.formandroid.util.repository.FriendRepository
import com.lorvitia.formandroid.util.repository.SolteNexRepository
import com.lorvitia.formandroid.model.genericcontent.ContentPagesInfo
import com.lorvitia.formandroid.model.soltenex.SolteNexMetrics

class ActivityPostDetailsInteractor : UserActivityInteractorImpl(), FollowUserInteractor {
    /**
     * Fetches every content page, not a single id. Picking the matching page is left to the
     * observer.
     */
    fun getEducationContentPageId(educationContentPageIdObserver: DisposableSingleObserver<List<ContentPagesInfo>>) {
        this.disposables.add(educationContentPageIdObserver)

        SolteNexRepository
            .getContentPages()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(educationContentPageIdObserver)
    }

    fun getSolteNexMetrics(activityId: String, solteNexMetricsBuilderObserver: DisposableSingleObserver<List<SolteNexMetrics>>) {
        this.disposables.add(solteNexMetricsBuilderObserver)

        SolteNexRepository
            .getSolteNexByActivityId(activityId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(solteNexMetricsBuilderObserver)
    }

    /**
     * With a callback, the request is tracked in the disposables and its outcome is delivered on
     * the main thread. With null, it runs on IO with a bare subscribe(), so nothing is tracked and
     * no observer receives the outcome.
     */
    override fun followUser(userId: String, completionCallback: DisposableCompletableObserver?) {
        val completable = FriendRepository
            .followUser(userId, "featuredActivityDetails")
            .subscribeOn(Schedulers.io())

        if (completionCallback != null) {
            this.disposables.add(completionCallback)

            completable.observeOn(AndroidSchedulers.mainThread()).subscribe(completionCallback)
        } else {
            completable.subscribe()
        }
    }

    companion object
}
