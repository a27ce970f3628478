/*
 * Fetches two things from UserActivityRepository: the processing result for a given id and the
 * list of activity achievements. Each request runs on the io scheduler, and its success or error
 * is delivered to the caller's observer on the Android main thread. Both methods follow the same
 * order: register the observer in the inherited compositeDisposable, then subscribe it to the
 * repository Single.
 */
package ellevio

import app.base.BaseInteractor
import app.base.Interactor
import com.lorvitia.formandroid.model.useractivitypost.ActivityAchievement
import com.lorvitia.formandroid.model.useractivitypost.ActivityProcessingResult
import io.reactivex.rxjava3.observers.DisposableSingleObserver
import com.lorvitia.formandroid.util.repository.UserActivityRepository
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

class ActivityRepositoryObserver : BaseInteractor(), Interactor {

    fun observeProcessing(
        processingId: String,
        activityProcessingObserver: DisposableSingleObserver<ActivityProcessingResult>,
    ) {
        // The observer is registered before subscribing, so the container holds it for the whole
        // life of the request.
        compositeDisposable.add(activityProcessingObserver)
        UserActivityRepository.getActivityProcessingResult(processingId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(activityProcessingObserver)
    }

    fun observeAchievements(activityAchievementObserver: DisposableSingleObserver<List<ActivityAchievement>>) {
        compositeDisposable.add(activityAchievementObserver)
        UserActivityRepository.getActivityAchievementList()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(activityAchievementObserver)
    }

}
