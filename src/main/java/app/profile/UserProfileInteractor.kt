/*
 * Runs the profile screen's user requests through UserRepository: weekly stats, another user's
 * profile, the signed-in user's own profile, and actions on another user. Every method registers
 * the caller's observer in the inherited disposables, subscribes on the IO scheduler and delivers
 * on the Android main thread. The two profile-info methods zip a profile request with a
 * weekly-activity request into one presenter settings object, so the caller gets a single result
 * or a single error.
 */
package app.profile

import io.reactivex.rxjava3.observers.DisposableCompletableObserver
import io.reactivex.rxjava3.observers.DisposableSingleObserver
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import app.base.Interactor
import com.lorvitia.formandroid.database.CacheSource
import com.lorvitia.formandroid.model.user.User
import com.lorvitia.formandroid.model.user.WeeklyStats
import com.lorvitia.formandroid.util.authentication.AuthManager
import com.lorvitia.formandroid.util.repository.UserRepository
import friendsearch.FriendActionInteractor

class UserProfileInteractor : FriendActionInteractor(), Interactor {
    /**
     * Calls the inherited setSource with "profile" once at construction, before any request method
     * runs.
     */
    init {
        super.setSource("profile")
    }

    /**
     * Requests the user's weekly activity alone, with no cache options.
     */
    fun getWeeklyStats(userId:String, weeklyStatsObserver: DisposableSingleObserver<WeeklyStats>) {
        this.disposables.add(weeklyStatsObserver)

        UserRepository.getUserWeeklyActivity(userId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(weeklyStatsObserver)
    }

    /**
     * cachePolicy and expiryPeriod apply only to the profile lookup; the weekly activity request
     * takes just the user id.
     */
    fun getUserProfileInfo(userId:String, cachePolicy: CacheSource.CachePolicy, expiryPeriod: CacheSource.ExpiryPeriod, userProfileInfoObserver: DisposableSingleObserver<ViewProfilePresenter.OthersProfileSettings>) {
        this.disposables.add(userProfileInfoObserver)

        // Zip emits only after both requests succeed; if either fails, the observer's onError gets
        // that error and the other request is disposed.
        val single = Single.zip(
            UserRepository.getUserProfileById(
                userId,
                cachePolicy,
                expiryPeriod
            ),
            UserRepository.getUserWeeklyActivity(userId)) { userProfile, weeklyStats ->
                ViewProfilePresenter.OthersProfileSettings(userProfile, weeklyStats)
        }
        single.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(userProfileInfoObserver)
    }

    /**
     * Issues the same profile lookup as getUser; the two differ only in which observer receives
     * the User.
     */
    fun getUserBio(userId : String, cachePolicy: CacheSource.CachePolicy, expiryPeriod: CacheSource.ExpiryPeriod, userBioObserver: DisposableSingleObserver<User>) {
        this.disposables.add(userBioObserver)

        UserRepository.getUserProfileById(userId, cachePolicy, expiryPeriod)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(userBioObserver)
    }

    fun getUser(userId : String, cachePolicy: CacheSource.CachePolicy, expiryPeriod: CacheSource.ExpiryPeriod, userObserver: DisposableSingleObserver<User>) {
        this.disposables.add(userObserver)

        UserRepository.getUserProfileById(userId, cachePolicy, expiryPeriod)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(userObserver)
    }

    fun getCurrentUserProfileInfo(userId: String, userProfileInfoObserver: DisposableSingleObserver<ViewProfilePresenter.OwnProfileSettings>) {
        this.disposables.add(userProfileInfoObserver)

        // The own profile comes from loginWithOAuth with the current auth from AuthManager instead
        // of a lookup by id, so no cache policy is taken.
        val single = Single.zip(
            UserRepository.loginWithOAuth(AuthManager.instance.getAuth()),
            UserRepository.getUserWeeklyActivity(userId)) { userProfile, weeklyStats ->
                ViewProfilePresenter.OwnProfileSettings(userProfile, weeklyStats)
        }
        single.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(userProfileInfoObserver)
    }

    /**
     * As a Completable, the observer only learns of completion or an error, with no result value.
     */
    fun reportUser(userId: String, reason:String, reportUserCompletableObserver: DisposableCompletableObserver) {
        this.disposables.add(reportUserCompletableObserver)

        UserRepository.reportUser(userId, reason)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(reportUserCompletableObserver)
    }

    fun blockUser(userId: String, blockUserCompletableObserver: DisposableCompletableObserver) {
        this.disposables.add(blockUserCompletableObserver)

        UserRepository.blockUser(userId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(blockUserCompletableObserver)
    }

    fun unblockUser(userId: String, unblockUserCompletableObserver: DisposableCompletableObserver) {
        this.disposables.add(unblockUserCompletableObserver)

        UserRepository.followUser(userId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(unblockUserCompletableObserver)
    }

    companion object {
        private val TAG = UserProfileInteractor::class.java.simpleName
    }
}
