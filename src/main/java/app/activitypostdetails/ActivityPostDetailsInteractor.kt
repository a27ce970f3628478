package app.activitypostdetails

import activityshare.UserActivityInteractorImpl
import androidschedulers.AndroidSchedulers
import callback.CompletionCallback
import callback.ResultCallback
import com.lorvitia.formandroid.util.repository.FriendRepository
import com.lorvitia.formandroid.util.repository.SolteNexRepository
import schedulers.Schedulers

class ActivityPostDetailsInteractor : UserActivityInteractorImpl(), FollowUserInteractor {
    fun getEducationContentPageId(educationContentPageIdObserver: ResultCallback) {
        // The observer goes into disposables before subscribing. Work runs on the background
        // scheduler, and results come back on the main thread, where the presenter's callbacks
        // touch the view.
        this.disposables.add(educationContentPageIdObserver)

        SolteNexRepository
            .getContentPages()
            .subscribeOn(Schedulers.background())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(educationContentPageIdObserver)
    }

    fun getSolteNexMetrics(activityId: String, solteNexMetricsBuilderObserver: ResultCallback) {
        this.disposables.add(solteNexMetricsBuilderObserver)

        SolteNexRepository
            .getSolteNexByActivityId(activityId)
            .subscribeOn(Schedulers.background())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(solteNexMetricsBuilderObserver)
    }

    override fun followUser(userId: String, completionCallback: CompletionCallback?) {
        val completable = FriendRepository
            .followUser(userId, "featuredActivityDetails")
            .subscribeOn(Schedulers.background())

        // With no callback the follow still runs. Its result is not observed and it is not added
        // to disposables.
        if (completionCallback != null) {
            this.disposables.add(completionCallback)

            completable.observeOn(AndroidSchedulers.mainThread()).subscribe(completionCallback)
        } else {
            completable.subscribe()
        }
    }

    companion object
}
