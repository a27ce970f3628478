package com.lorvitia.formandroid.view.dashboard.feed.notification

import authbase.BaseRefreshActivity
import com.lorvitia.formandroid.database.CacheSource
import background.BackgroundSchedulers
import app.base.Interactor
import callback.CompletionCallback
import callback.ResultCallback
import com.lorvitia.formandroid.database.CacheSource.CachePolicy
import com.lorvitia.formandroid.database.CacheSource.ExpiryPeriod
import com.lorvitia.formandroid.util.repository.NotificationRepository
import com.lorvitia.formandroid.util.repository.PlansRepository
import com.lorvitia.formandroid.util.repository.UserRepository
import com.lorvitia.formandroid.util.repository.WorkoutsRepository
import mainthread.MainThreadSchedulers

class NotificationDataSource : BaseRefreshActivity(), Interactor
{
    fun observeSeen(seenObserver: CompletionCallback)
    {
        // Registered before subscribing, so disposing the collection also cancels a request that
        // is still in flight.
        disposables.add(seenObserver)

        NotificationRepository.markAllAsRead()
            .observeOn(MainThreadSchedulers.mainThread())
            .subscribeOn(BackgroundSchedulers.io())
            .subscribe(seenObserver)
    }

    fun observeNotificationsPage(nextCursor: String, notificationObserver: ResultCallback)
    {
        disposables.add(notificationObserver)

        // Passes the cursor from the previous page to fetch the next one.
        NotificationRepository.getNotifications(nextCursor)
            .observeOn(MainThreadSchedulers.mainThread())
            .subscribeOn(BackgroundSchedulers.io())
            .subscribe(notificationObserver)
    }

    fun observePlanDetails(userPlanDetailsObserver: ResultCallback)
    {
        disposables.add(userPlanDetailsObserver)

        PlansRepository.planDetails
            .subscribeOn(BackgroundSchedulers.io())
            .observeOn(MainThreadSchedulers.mainThread())
            .subscribe(userPlanDetailsObserver)
    }

    fun observeWorkoutDetails(workoutId: String, workoutDetailsObserver: ResultCallback)
    {
        disposables.add(workoutDetailsObserver)

        WorkoutsRepository.getWorkoutDetails(workoutId, CacheSource.CachePolicy.NetworkElseCache)
            .subscribeOn(BackgroundSchedulers.io())
            .observeOn(MainThreadSchedulers.mainThread())
            .subscribe(workoutDetailsObserver)
    }

    fun observeNotifications(notificationObserver: ResultCallback)
    {
        disposables.add(notificationObserver)

        // A null cursor requests the first page, unlike observeNotificationsPage.
        NotificationRepository.getNotifications(null)
            .observeOn(MainThreadSchedulers.mainThread())
            .subscribeOn(BackgroundSchedulers.io())
            .subscribe(notificationObserver)
    }

    fun observeUser(userId: String, cachePolicy: CachePolicy, expiryPeriod: ExpiryPeriod,
                    userObserver: ResultCallback)
    {
        disposables.add(userObserver)

        UserRepository.getUserProfileById(userId, cachePolicy, expiryPeriod)
            .subscribeOn(BackgroundSchedulers.io())
            .observeOn(MainThreadSchedulers.mainThread())
            .subscribe(userObserver)
    }
}
