/*
 * Runs the dashboard's requests through the repositories and hands each result to an observer
 * supplied by the caller. Every method follows one pattern: it first adds the observer to the
 * inherited disposables collection, then subscribes the repository stream on the io scheduler and
 * delivers the result on the Android main thread. Requests that return a value go to
 * DisposableSingleObserver callbacks, and those that only succeed or fail go to
 * DisposableCompletableObserver callbacks. No method keeps a result or state of its own, so the
 * calls can come in any order.
 */
package com.lorvitia.formandroid.view.dashboard

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import app.base.Interactor
import authbase.BaseRefreshActivity
import io.reactivex.rxjava3.observers.DisposableCompletableObserver
import io.reactivex.rxjava3.observers.DisposableSingleObserver
import com.lorvitia.formandroid.database.CacheSource
import com.lorvitia.formandroid.model.LatLongLocation
import com.lorvitia.formandroid.model.notification.Notification
import com.lorvitia.formandroid.model.plans.UserPlanDetails
import com.lorvitia.formandroid.model.request.AuthorizationUrl
import com.lorvitia.formandroid.model.user.User
import com.lorvitia.formandroid.model.useractivitypost.UserActivityPost
import com.lorvitia.formandroid.model.paging.ParcelablePage
import com.lorvitia.formandroid.model.subscriptions.RechargePortalResponse
import com.lorvitia.formandroid.model.subscriptions.SubscriptionResponse
import com.lorvitia.formandroid.model.workouts.WorkoutDetails
import com.lorvitia.formandroid.util.repository.DashboardRepository
import com.lorvitia.formandroid.util.repository.ExternalServicesRepository
import com.lorvitia.formandroid.util.repository.LocationRepository
import com.lorvitia.formandroid.util.repository.NotificationRepository
import com.lorvitia.formandroid.util.repository.PlansRepository
import com.lorvitia.formandroid.util.repository.SubscriptionsRepository
import com.lorvitia.formandroid.util.repository.UserActivityRepository
import com.lorvitia.formandroid.util.repository.UserRepository
import com.lorvitia.formandroid.util.repository.WorkoutsRepository
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * Implements Interactor on top of BaseRefreshActivity, from which it takes the disposables
 * collection that each method registers its observer in.
 */
class DashboardViewModel : BaseRefreshActivity(), Interactor {

    fun observeCompletable(completableObserver: DisposableCompletableObserver) {
        // The observer is registered before subscribing, so it is already held in disposables when
        // the request starts and can be disposed of with the rest while the request is still
        // running.
        disposables.add(completableObserver)

        // The dashboard stream is a Completable, so the observer learns only whether it completed
        // or failed.
        DashboardRepository.dashboard
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(completableObserver)
    }

    fun observeNotifications(notificationObserver: DisposableSingleObserver<ParcelablePage<Notification>>) {
        disposables.add(notificationObserver)

        // Here observeOn comes before subscribeOn. subscribeOn still moves the subscription to the
        // io scheduler wherever it sits in the chain, and observeOn still hands the page to the
        // observer on the main thread.
        NotificationRepository.instance.getNotifications(null)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(notificationObserver)
    }

    fun observeRechargePortalUrl(destination: String?,
                                 rechargePortalUrlObserver: DisposableSingleObserver<RechargePortalResponse>) {
        disposables.add(rechargePortalUrlObserver)

        // The nullable destination is passed on unchanged, and no default is chosen here.
        UserRepository.getRechargePortalUrl(destination)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(rechargePortalUrlObserver)
    }

    fun observeUserPlanDetails(userPlanDetailsObserver: DisposableSingleObserver<UserPlanDetails>) {
        disposables.add(userPlanDetailsObserver)

        // Each call starts a new subscription to the repository, and this class holds no copy of
        // the plan.
        PlansRepository.getActivePlan()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(userPlanDetailsObserver)
    }

    fun observeDetailedActivity(activityId: String, detailedActivityObserver: DisposableSingleObserver<UserActivityPost>) {
        disposables.add(detailedActivityObserver)

        // Both boolean arguments are fixed to false for every call made from here.
        UserActivityRepository.getUserActivityPost(activityId, false, false)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(detailedActivityObserver)
    }

    fun observeSubscriptions(subsObserver: DisposableCompletableObserver) {
        disposables.add(subsObserver)

        // If either request fails, zip disposes of the other one and passes that error on.
        // ignoreElement turns the zipped Single into a Completable, so subsObserver gets
        // onComplete only when both requests succeeded.
        val subsRepo = SubscriptionsRepository.instance

        // Waits for both requests; the combined result itself is not used.
        Single.zip(subsRepo.getSubscriptionStatus(), subsRepo.getEligiblePlayStorePromos()) { response, list -> }
                .ignoreElement()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(subsObserver)
    }

    fun observeTrainingPeaksAuthUrl(trainingPeaksAuthUrlObserver:
                                    DisposableSingleObserver<AuthorizationUrl>) {
        disposables.add(trainingPeaksAuthUrlObserver)

        ExternalServicesRepository.instance.twitterAuthorizationUrl
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(trainingPeaksAuthUrlObserver)
    }

    fun observeTriDotAuthUrl(triDotAuthUrlObserver: DisposableSingleObserver<AuthorizationUrl>) {
        disposables.add(triDotAuthUrlObserver)

        // TriDot's authorisation URL, as the partner service screen asks for it.
        ExternalServicesRepository.instance.getSsoAuthorizationUrl()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(triDotAuthUrlObserver)
    }

    fun observeSubscription(subObserver: DisposableSingleObserver<SubscriptionResponse>) {
        disposables.add(subObserver)

        // This is the same status request as the first half of observeSubscriptions, but here the
        // SubscriptionResponse itself reaches the observer instead of being discarded.
        SubscriptionsRepository.instance.getSubscriptionStatus()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(subObserver)
    }

    fun observeWorkoutDetails(workoutId: String,
                              workoutDetailsObserver: DisposableSingleObserver<WorkoutDetails>) {
        disposables.add(workoutDetailsObserver)

        // The cache policy is fixed to NetworkElseCache here, while observeUser lets its caller
        // choose both the policy and the expiry.
        WorkoutsRepository.getWorkoutDetails(workoutId, CacheSource.CachePolicy.NetworkElseCache)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(workoutDetailsObserver)
    }

    fun observeEmailAvailability(email: String, emailObserver: DisposableCompletableObserver) {
        disposables.add(emailObserver)

        // checkEmail is a Completable, so the observer only sees completion or an error; no
        // availability value is passed back.
        UserRepository.checkEmail(email)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(emailObserver)
    }

    fun connectTrainingPeaks(accessToken: String,
                             trainingPeaksConnectionObserver: DisposableCompletableObserver) {
        disposables.add(trainingPeaksConnectionObserver)

        // The token goes to revokeToken exactly as given, with no check in this method.
        ExternalServicesRepository.instance.revokeToken(accessToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(trainingPeaksConnectionObserver)
    }

    fun reconnectTrainingPeaks(accessToken: String,
                               trainingPeaksConnectionObserver: DisposableCompletableObserver) {
        disposables.add(trainingPeaksConnectionObserver)

        // The TriDot token (DashboardPresenter.showInviteMessage), posted as the partner service screen posts it.
        ExternalServicesRepository.instance.unlinkToken(accessToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(trainingPeaksConnectionObserver)
    }

    fun updateLocation(currentLatLongLocation: LatLongLocation,
                       updateLocationCompletableObserver: DisposableCompletableObserver) {
        disposables.add(updateLocationCompletableObserver)

        // The location is passed on as received, and completion or error is all the observer
        // learns.
        LocationRepository.updateLocation(currentLatLongLocation)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(updateLocationCompletableObserver)
    }

    fun observeUser(userId: String, cachePolicy: CacheSource.CachePolicy,
                    expiryPeriod: CacheSource.ExpiryPeriod,
                    userObserver: DisposableSingleObserver<User>) {
        disposables.add(userObserver)

        // The cachePolicy and expiryPeriod from the caller go straight to the repository, so how
        // the cache is used depends entirely on the caller's choice.
        UserRepository.getUserProfileById(userId, cachePolicy, expiryPeriod)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(userObserver)
    }
}
