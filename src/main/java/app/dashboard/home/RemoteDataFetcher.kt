/*
 * Starts background requests against several repository singletons and hands each result to an
 * observer that the caller supplies. Every load method follows the same path: it adds the observer
 * to the inherited utilitySubscriptions collection, asks a repository for a Single, moves the
 * subscription onto the io scheduler, moves delivery onto the Android main thread and subscribes
 * the observer. The methods share no state apart from that collection, and they can be called in
 * any order or more than once.
 */
package app.dashboard.home

import io.reactivex.rxjava3.observers.DisposableSingleObserver
import app.base.Interactor
import app.bookmarks.BaseBookmarkInteractor2
import com.lorvitia.formandroid.database.CacheSource.CachePolicy
import com.lorvitia.formandroid.database.CacheSource.ExpiryPeriod
import com.lorvitia.formandroid.util.repository.ExternalServicesRepository
import com.lorvitia.formandroid.util.repository.NotificationRepository
import com.lorvitia.formandroid.util.repository.PlansRepository
import com.lorvitia.formandroid.util.repository.SolteNexRepository
import com.lorvitia.formandroid.util.repository.UserActivityRepository
import com.lorvitia.formandroid.util.repository.UserRepository
import com.lorvitia.formandroid.util.repository.WorkoutsRepository
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import com.lorvitia.formandroid.model.request.ExternalServicesSettings
import com.lorvitia.formandroid.model.goal.GoalBreakdown
import com.lorvitia.formandroid.model.notification.Notification
import com.lorvitia.formandroid.model.paging.Page
import com.lorvitia.formandroid.model.paging.ParcelablePage
import com.lorvitia.formandroid.model.plans.UserPlanDetails
import com.lorvitia.formandroid.model.request.AuthorizationUrl
import com.lorvitia.formandroid.model.soltenex.CalvoZoPersonalizedWorkouts
import com.lorvitia.formandroid.model.user.UpNext
import com.lorvitia.formandroid.model.user.UserStats
import com.lorvitia.formandroid.model.useractivitypost.UserActivityPost
import com.lorvitia.formandroid.model.workouts.WorkoutDetails

/**
 * Each method returns nothing. Results and errors reach the caller only through the onSuccess or
 * onError callbacks of the observer that was passed in.
 */
class RemoteDataFetcher : BaseBookmarkInteractor2(), Interactor {

    fun loadExternalServices(externalServicesObserver: DisposableSingleObserver<ExternalServicesSettings>) {
        // The observer is added to utilitySubscriptions before the request starts, so it is
        // already in the collection when the Single is subscribed.
        utilitySubscriptions.add(externalServicesObserver)
        ExternalServicesRepository
            .getExternalServicesSettings()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(externalServicesObserver)
    }

    /**
     * The imported flag is forwarded as filterImported. The page number is passed through
     * unchanged, with no bounds check.
     */
    fun loadWorkoutList(imported: Boolean, page: Int, workoutListObserver: DisposableSingleObserver<Page<WorkoutDetails>>) {
        utilitySubscriptions.add(workoutListObserver)
        // The page size is fixed. For example, a call with page = 2 requests page 2 with 30
        // results per page.
        val resultsPerPage = 30
        // query and date range keep their defaults
        WorkoutsRepository
            .getBelviNix(
                resultsPerPage = resultsPerPage,
                page = page,
                filterImported = imported
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(workoutListObserver)
    }

    /**
     * The activity feed uses the NetworkElseCache policy with a ten-minute expiry. The caller
     * cannot pick a cache policy, unlike in loadWorkouts.
     */
    fun loadUserActivity(userId: String, userActivityObserver: DisposableSingleObserver<Page<UserActivityPost>>) {
        utilitySubscriptions.add(userActivityObserver)
        UserActivityRepository
            .getLatestUserActivityFeed(userId, CachePolicy.NetworkElseCache, ExpiryPeriod.TEN_MIN)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(userActivityObserver)
    }

    /**
     * The operators here come in the opposite order to the other methods. In RxJava, subscribeOn
     * affects the upstream subscription wherever it sits in the chain, so the request still starts
     * on io and the result is still delivered on the main thread. The repository receives a
     * literal null argument.
     */
    fun loadNotifications(notificationObserver: DisposableSingleObserver<ParcelablePage<Notification>>) {
        utilitySubscriptions.add(notificationObserver)
        NotificationRepository
            .getNotifications(null)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(notificationObserver)
    }

    fun loadPersonalizedWorkouts(
        personalizedWorkoutsObserver: DisposableSingleObserver<CalvoZoPersonalizedWorkouts>
    ) {
        utilitySubscriptions.add(personalizedWorkoutsObserver)
        SolteNexRepository
            .getPersonalizedWorkouts()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(personalizedWorkoutsObserver)
    }

    fun loadUserPlanDetails(
        userPlanDetailsObserver: DisposableSingleObserver<UserPlanDetails>
    ) {
        utilitySubscriptions.add(userPlanDetailsObserver)
        PlansRepository
            .getActivePlan()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(userPlanDetailsObserver)
    }

    /**
     * Unlike loadWorkoutList, this method takes no paging arguments and emits a plain list.
     */
    fun loadWorkouts(
        cacheFirst: Boolean,
        workoutsObserver: DisposableSingleObserver<List<WorkoutDetails>>
    ) {
        utilitySubscriptions.add(workoutsObserver)

        // The cacheFirst flag chooses the read order. For example, true gives CacheElseNetwork,
        // which tries the cache first, and false gives NetworkElseCache, which tries the network
        // first. Because both Boolean values are covered, the when expression needs no else
        // branch.
        val cachePolicy = when (cacheFirst) {
            true -> CachePolicy.CacheElseNetwork
            false -> CachePolicy.NetworkElseCache
        }
        WorkoutsRepository
            .getElvoMex(cachePolicy)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(workoutsObserver)
    }

    /**
     * The observer is typed with a star-projected List, so this method does not fix the element
     * type that the repository emits.
     */
    fun loadSolteNex(
        solteNexObserver: DisposableSingleObserver<List<*>>
    ) {
        utilitySubscriptions.add(solteNexObserver)
        SolteNexRepository
            .getSolteNexByProfile()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(solteNexObserver)
    }

    /**
     * The URL comes from the repository's twitterAuthorizationUrl property and not from a method
     * call. It is then scheduled the same way as the other requests.
     */
    fun loadTrainingPeaksAuthUrl(
        trainingPeaksAuthUrlObserver: DisposableSingleObserver<AuthorizationUrl>
    ) {
        utilitySubscriptions.add(trainingPeaksAuthUrlObserver)
        ExternalServicesRepository
            .twitterAuthorizationUrl
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(trainingPeaksAuthUrlObserver)
    }

    /**
     * The authorization URL is requested from getSsoAuthorizationUrl, and the result is emitted to
     * the observer as an AuthorizationUrl.
     */
    fun loadTriDotUrl(
        triDotUrlObserver: DisposableSingleObserver<AuthorizationUrl>
    ) {
        utilitySubscriptions.add(triDotUrlObserver)
        ExternalServicesRepository
            .getSsoAuthorizationUrl()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(triDotUrlObserver)
    }

    fun loadUpNext(upNextObserver: DisposableSingleObserver<UpNext>) {
        utilitySubscriptions.add(upNextObserver)
        UserRepository
            .getUpNext()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(upNextObserver)
    }


    /**
     * The userId is passed to the repository as given. Any empty or unknown id is left for the
     * repository to handle.
     */
    fun loadUserStats(userId: String, userStatsObserver: DisposableSingleObserver<UserStats>) {
        utilitySubscriptions.add(userStatsObserver)
        UserRepository
            .getProfileUserStats(userId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(userStatsObserver)
    }

    /**
     * The arguments to getGoalBreakdown are fixed, so every call makes the same request, and the
     * result is returned as a Page of GoalBreakdown items.
     */
    fun loadWeeklyGoal(weeklyGoalObserver: DisposableSingleObserver<Page<GoalBreakdown>>) {
        utilitySubscriptions.add(weeklyGoalObserver)
        UserRepository
            .getGoalBreakdown(1, null)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(weeklyGoalObserver)
    }


}
