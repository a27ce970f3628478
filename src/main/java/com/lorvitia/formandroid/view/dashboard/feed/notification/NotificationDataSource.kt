/*
 * Wraps repository calls for the notification screen in RxJava chains. Each method registers the
 * caller's disposable observer in the inherited disposables container, then subscribes it to a
 * repository Single or Completable that runs on the IO scheduler and delivers on the Android main
 * thread. The methods are independent of each other and share only that container. Results reach
 * callers solely through the observers they pass in.
 */
package com.lorvitia.formandroid.view.dashboard.feed.notification

import authbase.BaseRefreshActivity
import com.lorvitia.formandroid.database.CacheSource
import io.reactivex.rxjava3.schedulers.Schedulers
import app.base.Interactor
import io.reactivex.rxjava3.observers.DisposableCompletableObserver
import io.reactivex.rxjava3.observers.DisposableSingleObserver
import com.lorvitia.formandroid.database.CacheSource.CachePolicy
import com.lorvitia.formandroid.database.CacheSource.ExpiryPeriod
import com.lorvitia.formandroid.model.notification.Notification
import com.lorvitia.formandroid.model.paging.ParcelablePage
import com.lorvitia.formandroid.model.plans.UserPlanDetails
import com.lorvitia.formandroid.model.user.User
import com.lorvitia.formandroid.model.workouts.WorkoutDetails
import com.lorvitia.formandroid.util.repository.NotificationRepository
import com.lorvitia.formandroid.util.repository.PlansRepository
import com.lorvitia.formandroid.util.repository.UserRepository
import com.lorvitia.formandroid.util.repository.WorkoutsRepository
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

class NotificationDataSource : BaseRefreshActivity(), Interactor
{
    fun observeSeen(seenObserver: DisposableCompletableObserver)
    {
        // Registering before subscribing puts the observer in the container before any result can
        // be delivered to it.
        disposables.add(seenObserver)

        // observeOn is placed before subscribeOn here and after it in other methods. Where
        // subscribeOn sits in an RxJava chain does not change where the upstream runs, so every
        // method here does its work on IO and calls back on the main thread.
        NotificationRepository.markAllAsRead()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(seenObserver)
    }

    fun observeNotificationsPage(nextCursor: String, notificationObserver: DisposableSingleObserver<ParcelablePage<Notification>>)
    {
        disposables.add(notificationObserver)

        // The caller-supplied cursor is passed straight through, so the repository decides which
        // page it selects.
        NotificationRepository.getNotifications(nextCursor)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(notificationObserver)
    }

    fun observePlanDetails(userPlanDetailsObserver: DisposableSingleObserver<UserPlanDetails>)
    {
        disposables.add(userPlanDetailsObserver)

        PlansRepository.getActivePlan()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(userPlanDetailsObserver)
    }

    fun observeWorkoutDetails(workoutId: String, workoutDetailsObserver: DisposableSingleObserver<WorkoutDetails>)
    {
        disposables.add(workoutDetailsObserver)

        // The cache policy is fixed to NetworkElseCache here, whereas observeUser lets the caller
        // choose both policy and expiry.
        WorkoutsRepository.getWorkoutDetails(workoutId, CacheSource.CachePolicy.NetworkElseCache)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(workoutDetailsObserver)
    }

    fun observeNotifications(notificationObserver: DisposableSingleObserver<ParcelablePage<Notification>>)
    {
        disposables.add(notificationObserver)

        // Identical to observeNotificationsPage except that the cursor argument is null instead of
        // a caller-supplied value.
        NotificationRepository.getNotifications(null)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(notificationObserver)
    }

    fun observeUser(userId: String, cachePolicy: CachePolicy, expiryPeriod: ExpiryPeriod,
                    userObserver: DisposableSingleObserver<User>)
    {
        disposables.add(userObserver)

        UserRepository.getUserProfileById(userId, cachePolicy, expiryPeriod)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(userObserver)
    }
}
