package app.profile

import app.base.Interactor
import callback.CompletionCallback
import callback.ResultCallback
import com.lorvitia.formandroid.database.CacheSource
import com.lorvitia.formandroid.model.user.User
import com.lorvitia.formandroid.model.user.WeeklyStats
import com.lorvitia.formandroid.util.authentication.AuthManager
import com.lorvitia.formandroid.util.repository.UserRepository
import friendsearch.FriendActionInteractor

class UserProfileInteractor : FriendActionInteractor(), Interactor {
    init {
        // Every friend action from this interactor is tagged with the "profile" source.
        super.setSource("profile")
    }

    fun getWeeklyStats(userId:String, weeklyStatsObserver: ResultCallback<WeeklyStats?>) {
        this.disposables.d(weeklyStatsObserver)

        UserRepository.getUserWeeklyActivity(userId)
            .y(ho.a_2.b())
            .s(nn.b_2.c())
            .a(weeklyStatsObserver)
    }

    fun getUserProfileInfo(userId:String, cachePolicy: CacheSource.CachePolicy, expiryPeriod: CacheSource.ExpiryPeriod, userProfileInfoObserver: ResultCallback<ViewProfilePresenter2.OthersProfileSettings>) {
        this.disposables.d(userProfileInfoObserver)

        // The lambda pairs the cached profile with weekly activity into one OthersProfileSettings.
        // The cache policy and expiry apply only to the profile request.
        val single = on.m_2.F(
            UserRepository.getUserProfileById(
                userId,
                cachePolicy,
                expiryPeriod
            ),
            UserRepository.getUserWeeklyActivity(userId)) { userProfile, weeklyStats ->
                ViewProfilePresenter2.OthersProfileSettings(userProfile, weeklyStats)
        }
        single.y(ho.a_2.b())
            .s(nn.b_2.c())
            .a(userProfileInfoObserver)
    }

    fun getUserBio(userId : String, cachePolicy: CacheSource.CachePolicy, expiryPeriod: CacheSource.ExpiryPeriod, userBioObserver: ResultCallback<User?>) {
        this.disposables.d(userBioObserver)

        // This issues the same request as getUser; only the callback differs.
        UserRepository.getUserProfileById(userId, cachePolicy, expiryPeriod)
            .y(ho.a_2.b())
            .s(nn.b_2.c())
            .a(userBioObserver)
    }

    fun getUser(userId : String, cachePolicy: CacheSource.CachePolicy, expiryPeriod: CacheSource.ExpiryPeriod, userObserver: ResultCallback<User?>) {
        this.disposables.d(userObserver)

        UserRepository.getUserProfileById(userId, cachePolicy, expiryPeriod)
            .y(ho.a_2.b())
            .s(nn.b_2.c())
            .a(userObserver)
    }

    fun getCurrentUserProfileInfo(userId: String, userProfileInfoObserver: ResultCallback<ViewProfilePresenter2.OwnProfileSettings>) {
        this.disposables.d(userProfileInfoObserver)

        // The own profile comes from loginWithOAuth with the current auth, not from
        // getUserProfileById. userId is used only for the weekly activity.
        val single = on.m_2.F(
            UserRepository.loginWithOAuth(AuthManager.instance.auth),
            UserRepository.getUserWeeklyActivity(userId)) { userProfile, weeklyStats ->
                ViewProfilePresenter2.OwnProfileSettings(userProfile, weeklyStats)
        }
        single.y(ho.a_2.b())
            .s(nn.b_2.c())
            .a(userProfileInfoObserver)
    }

    fun reportUser(userId: String, reason:String, reportUserCompletableObserver: CompletionCallback) {
        this.disposables.d(reportUserCompletableObserver)

        UserRepository.reportUser(userId, reason)
            .n(ho.a_2.b())
            .i(nn.b_2.c())
            .a(reportUserCompletableObserver)
    }

    fun blockUser(userId: String, blockUserCompletableObserver: CompletionCallback) {
        this.disposables.d(blockUserCompletableObserver)

        // Blocking is carried out through removeMember.
        UserRepository.removeMember(userId)
            .n(ho.a_2.b())
            .i(nn.b_2.c())
            .a(blockUserCompletableObserver)
    }

    fun unblockUser(userId: String, unblockUserCompletableObserver: CompletionCallback) {
        this.disposables.d(unblockUserCompletableObserver)

        // Unblocking is carried out by following the user again.
        UserRepository.followUser(userId)
            .n(ho.a_2.b())
            .i(nn.b_2.c())
            .a(unblockUserCompletableObserver)
    }

    companion object {
        private val TAG = UserProfileInteractor::class.java.simpleName
    }
}
