/*
 * Wraps the calls of one UserApiClient in RxJava Singles and Completables, and turns each JSON
 * string reply into a model through JsonHelper and Gson TypeTokens. Most methods either pass the
 * client's stream through unchanged or add one map step that decodes it. A few also write results
 * into shared singletons: UserManager's current user, UserPreferences strings, and the user cache
 * through CacheSource. Only refreshUser subscribes on its own; every other method returns a stream
 * for the caller to subscribe to. Several one-line members forward to another method under a
 * second name.
 */
package com.lorvitia.formandroid.util.repository

import com.lorvitia.formandroid.util.AnalyticsTracker
import com.lorvitia.formandroid.database.CacheSource
import com.lorvitia.formandroid.database.CacheSource.CachePolicy
import com.lorvitia.formandroid.database.CacheSource.ExpiryPeriod
import com.lorvitia.formandroid.database.FormDatabase
import com.lorvitia.formandroid.model.auth.OAuth
import com.lorvitia.formandroid.model.device.SwimStatProtobufResponse
import com.lorvitia.formandroid.model.goal.GoalBreakdown
import com.lorvitia.formandroid.model.goal.GarbeNor
import com.lorvitia.formandroid.model.paging.Page
import com.lorvitia.formandroid.model.profile.GoalRequest
import com.lorvitia.formandroid.model.request.RegisterUser
import com.lorvitia.formandroid.model.request.UserEditRequest
import com.lorvitia.formandroid.model.subscriptions.MafCheckoutUrlResponse
import com.lorvitia.formandroid.model.subscriptions.RechargePortalResponse
import com.lorvitia.formandroid.model.user.CurrentUser
import com.lorvitia.formandroid.model.user.CustomEvnoTor
import com.lorvitia.formandroid.model.user.FeatureFlags
import com.lorvitia.formandroid.model.user.HomeTabCheckList
import com.lorvitia.formandroid.model.user.TableViewConfig
import com.lorvitia.formandroid.model.user.UpNext
import com.lorvitia.formandroid.model.user.User
import com.lorvitia.formandroid.model.user.UserStats
import com.lorvitia.formandroid.model.user.WeeklyStats
import com.lorvitia.formandroid.util.authentication.AuthManager
import com.lorvitia.formandroid.util.managers.AppLogger
import com.lorvitia.formandroid.util.managers.UserManager
import com.lorvitia.formandroid.util.managers.UserPreferences
import com.lorvitia.formandroid.util.repository.network.JsonHelper
import com.lorvitia.formandroid.util.repository.network.UserApiClient
import com.google.gson.reflect.TypeToken
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * A Kotlin object, so there is one shared instance, and its single service client serves every
 * call below.
 */
object UserRepository {

    /** The same object, for callers that reach it as `UserRepository.instance`. */
    val instance: UserRepository get() = this

    /** Property form of getUserAppProperties, as callers read it. */
    @get:JvmName("userAppPropertiesSingle")
    val userAppProperties: Single<FeatureFlags> get() = getUserAppProperties()

    /**
     * Log tag for the AppLogger messages in syncTableViewColumns, refreshUser and
     * syncUserAppProperties.
     */
    private val TAG = UserRepository::class.java.simpleName
    val service = UserApiClient()

    /**
     * Builds a network Single that decodes the reply into a User and hands it to
     * CacheSource.fetchWithCache. That call also gets the DAO's cached query for the same id, and
     * the policy and expiry decide which source produces the result.
     */
    fun getUserProfileById(userId: String, cachePolicy: CachePolicy, expiryPeriod: ExpiryPeriod): Single<User> {
        // A body that decodes to null becomes User.createInvalidUser(), so a bad body yields a
        // placeholder user instead of an error in the stream.
        val networkSource = service.fetchUserFollowers(userId)
                .map { json ->
                    JsonHelper().deserializeOrNull<User>(
                            json,
                            object : TypeToken<User>() {}.type
                    ) ?: User.createInvalidUser()
                }
        // dao.getUserById(userId) is called here, when the method runs, and not when the result is
        // subscribed.
        val dao = FormDatabase.getInstance().userDao
        return CacheSource.fetchWithCache(networkSource, dao.getUserById(userId), dao, cachePolicy, expiryPeriod)
    }


    /**
     * Decodes with deserializeOrThrow, with no fallback value, unlike getUserProfileById.
     */
    fun getUserWeeklyActivity(userId: String): Single<WeeklyStats> {
        return service.fetchUserFollowing(userId)
                .map { json ->
                    JsonHelper().deserializeOrThrow<WeeklyStats>(json, object : TypeToken<WeeklyStats>() {}.type)
                }
    }

    /** ignoreFollowerSuggestion under the name the feed presenter calls. */
    fun ignoreUser(userId: String): Completable = ignoreFollowerSuggestion(userId)

    /**
     * Logs the analytics event and then returns the client's Completable.
     */
    fun ignoreFollowerSuggestion(userId: String): Completable {
        // The event is logged as soon as the method is called, so it counts even if the
        // Completable is never subscribed or later fails.
        AnalyticsTracker.logEvent("user_follower_ignore_suggestion")
        return service.followUser(userId)
    }

    /**
     * Returns the client's Completable unchanged, with no decoding and no side effect here.
     */
    fun checkEmail(email: String): Completable {
        return service.requestPasswordReset(email)
    }

    /**
     * Both arguments go to the client as given, including a null goalId.
     */
    fun setUserGoalId(params: Int, goalId: String?): Completable {
        return service.postRatingAsync(params, goalId)
    }

    fun saveEvnoTor(customEvnoTor: CustomEvnoTor): Completable {
        return service.saveEvnoTor(customEvnoTor)
    }

    fun saveHomeTabCheckList(homeTabCheckList: HomeTabCheckList): Completable {
        return service.saveHomeTabs(homeTabCheckList)
    }

    fun saveTableViewConfig(tableViewConfig: TableViewConfig): Completable {
        return service.updateTableViewConfig(tableViewConfig)
    }

    /**
     * Decodes the reply into a CurrentUser. Unlike editUser, it does not store the result in
     * UserManager, so the caller has to do that if needed.
     */
    fun registerUser(user: RegisterUser): Single<CurrentUser> {
        return service.registerUser(user)
                .map { json ->
                    JsonHelper().deserializeOrThrow<CurrentUser>(json, CurrentUser::class.java)
                }
    }

    fun reportUser(userId: String, reason: String): Completable {
        return service.reportUser(userId, reason)
    }

    fun deleteAccount(): Completable {
        return service.fetchAccountInfo()
    }

    fun resendEmailVerification(email: String): Completable {
        return service.lookUpUserByEmail(email)
    }


    /**
     * tagSearch reaches the client as the string "true" or "false", and limit is passed as a
     * string.
     */
    fun searchMembers(query: String, limit: String, tagSearch: Boolean): Single<List<User>> {
        return service.searchItems(query, limit, tagSearch.toString())
                .map { json ->
                    JsonHelper().deserializeOrThrow<ArrayList<User>>(json, object : TypeToken<ArrayList<User>>() {}.type)
                }
    }

    fun followUser(userId: String): Completable {
        return service.unblockUser(userId)
    }

    /**
     * Decodes the edited user and replaces UserManager's current user before emitting it.
     * Subscribers therefore see the stored user already updated.
     */
    fun editUser(userEditRequest: UserEditRequest): Single<CurrentUser> {
        return service.editUser(userEditRequest)
            .map { json ->
                val deserializedUser = JsonHelper().deserializeOrThrow<CurrentUser>(
                    json,
                    CurrentUser::class.java
                )
                // This runs inside map, on whatever thread the stream emits on, and each
                // successful emission overwrites the held user.
                UserManager.getInstance().currentUser = deserializedUser
                deserializedUser
            }
    }

    fun updateUserProfile(userEditRequest: UserEditRequest): Completable {
        return service.updateUser(userEditRequest)
    }

    fun createGoal(goalRequest: GoalRequest): Completable {
        return service.sendGoalAsync(goalRequest)
    }

    fun blockUser(userId: String): Completable {
        return service.blockUser(userId)
    }

    fun changePassword(oldPassword: String, newPassword: String): Completable {
        return service.changeUserPassword(oldPassword, newPassword)
    }

    fun updateGoal(goalRequest: GoalRequest): Completable {
        return service.createGoal(goalRequest)
    }

    fun clearUserData(): Completable {
        return service.deleteAccount()
    }

    /**
     * limit and next go to the client as given, and the reply is decoded into Page<User>.
     */
    fun getBlockedUsers(limit: String, next: String?): Single<Page<User>> {
        return service.fetchActivities(limit, next)
                .map { json ->
                    JsonHelper().deserializeOrThrow<Page<User>>(
                            json,
                            object : TypeToken<Page<User>>() {}.type
                    )
                }
    }

    /**
     * auth may be null and is forwarded as is. refreshUser calls this with AuthManager.getAuth().
     */
    fun loginWithOAuth(auth: OAuth?): Single<CurrentUser> {
        return service.fetchAuthorized(auth)
                .map { json ->
                    JsonHelper().deserializeOrThrow<CurrentUser>(json, CurrentUser::class.java)
                }
    }

    fun getFacebookMembers(accessToken: String): Single<List<User>> {
        return service.authenticateWithFacebook(accessToken)
                .map { json ->
                    JsonHelper().deserializeOrThrow<ArrayList<User>>(json, object : TypeToken<ArrayList<User>>() {}.type)
                }
    }

    /**
     * Makes two calls in sequence. The second reply is saved as targeted data logging. The first
     * reply is then saved as feature flags and decoded. If either call fails, the stream errors,
     * and the flags are not saved.
     */
    fun getUserAppProperties(): Single<FeatureFlags> {
        return service.fetchMessageList()
                .flatMap { string ->
                    service.fetchTrainingPlans()
                            .map { targetedDataLoggingString ->
                                UserPreferences.getInstance().setTargetedDataLogging(targetedDataLoggingString)
                                // Emits the first reply again, so the next map works on the flags
                                // string and not on the second reply.
                                string
                            }
                }.map { string ->
                    UserPreferences.getInstance().setUserFeatureFlags(string)
                    // The raw string is saved before decoding, so a body that fails to decode is
                    // still stored in UserPreferences.
                    JsonHelper().deserializeOrThrow<FeatureFlags>(string, FeatureFlags::class.java)
                }
    }

    fun getGoalBreakdown(id: Int, next: String?): Single<Page<GoalBreakdown>> {
        return service.fetchPagedStats(id, next)
            .map { json ->
                JsonHelper().deserializeOrThrow<Page<GoalBreakdown>>(
                            json,
                        object : TypeToken<Page<GoalBreakdown>>() {}.type)
            }
    }

    fun getGarbeNor(goalType: String, limit: Int, after: String?): Single<Page<GarbeNor>> {
        return service.fetchGoalsOfType(goalType, limit, after)
                .map { json ->
                    JsonHelper().deserializeOrThrow<Page<GarbeNor>>(json, object : TypeToken<Page<GarbeNor>>() {}.type)
                }
    }

    /**
     * Decodes the reply with no fallback, so a decoding failure surfaces as an error.
     */
    fun getEvnoTor(): Single<CustomEvnoTor> {
        return service.fetchSettingsOptions()
            .map { json ->
                JsonHelper().deserializeOrThrow<CustomEvnoTor>(
                            json,
                            object : TypeToken<CustomEvnoTor>() {}.type)
            }
    }

    /**
     * A reply that decodes to null becomes an empty HomeTabCheckList(), so subscribers always get
     * an object.
     */
    fun getHomeTabCheckList(): Single<HomeTabCheckList> {
        return service.fetchProfileData()
            .map { json ->
                JsonHelper()
                    .deserializeOrNull<HomeTabCheckList>(json,
                        object : TypeToken<HomeTabCheckList>() {}.type)
                    ?: HomeTabCheckList()
            }
    }

    /**
     * For the current user, a network failure is replaced by the last stored stats. Each fresh
     * reply for the current user is stored under the key "UserStatsData".
     */
    fun getProfileUserStats(userId: String): Single<UserStats> {
        // Whether the id is the current user is decided once, when the method is called, and not
        // again per subscription.
        val isCurrentUser = UserManager.getInstance().isCurrentUser(userId)
        // Set in onErrorReturn and read in map, so map can tell a cached string from a fresh
        // reply.
        var isFromCache = false

        return service.fetchUserSummaryList(userId)
                .onErrorReturn { error ->
                    if (isCurrentUser) {
                        // Marks the string as coming from the cache, so map does not write it
                        // back. For example, a failed request emits the stored string, isFromCache
                        // becomes true, and map only decodes it.
                        isFromCache = true
                        // Fall back to the cached stats of the current user
                        return@onErrorReturn UserPreferences.getInstance().getString("UserStatsData", "")
                    }
                    ""
                }
                .map { json ->
                    // Cache fresh stats of the current user
                    if (!isFromCache && isCurrentUser) {
                        // This stored copy is what the onErrorReturn fallback above reads on a
                        // later failure.
                        UserPreferences.getInstance().putString("UserStatsData", json)
                    }
                    JsonHelper().deserializeOrThrow<UserStats>(json, object : TypeToken<UserStats>() {}.type)
                }
    }

        /** getRechargePortalUrl with no destination, as the plan finder calls it. */
        fun getRechargePortal(): Single<RechargePortalResponse> = getRechargePortalUrl()

        /**
         * destination defaults to null, which is what getRechargePortal passes.
         */
        fun getRechargePortalUrl(destination: String? = null): Single<RechargePortalResponse> {
            return service.fetchDestinations(destination)
                .map { json ->
                    JsonHelper().deserializeOrThrow<RechargePortalResponse>(
                            json,
                            object : TypeToken<RechargePortalResponse>() {}.type)
                }
        }

    /** getShopifyStoreUrl as the gifting screen names it. */
    fun getMafCheckoutUrl(currencyKey: String, renewalPeriod: String): Single<MafCheckoutUrlResponse> =
        getShopifyStoreUrl(currencyKey, renewalPeriod)

    /** Posts to the user's unblock path. */
    fun unblockUser(userId: String): Completable = service.unblockUser(userId)

    /**
     * currencyKey and renewalPeriod are forwarded unchanged, and the reply is decoded into
     * MafCheckoutUrlResponse.
     */
    fun getShopifyStoreUrl(currencyKey: String, renewalPeriod: String): Single<MafCheckoutUrlResponse> {
        return service.purchaseSubscriptionRenewal(currencyKey, renewalPeriod)
            .map { json ->
                JsonHelper().deserializeOrThrow<MafCheckoutUrlResponse>(
                    json,
                    object : TypeToken<MafCheckoutUrlResponse>() {}.type
                )
            }
    }

    /** getSuggestedMembers under the name the feed presenter calls. */
    fun getSuggestedUsers(limit: String): Single<List<User>> = getSuggestedMembers(limit)

    /**
     * limit is passed as a string, and the reply is decoded into a list of User.
     */
    fun getSuggestedMembers(limit: String): Single<List<User>> {
        return service.fetchRecentItems(limit)
                .map { json ->
                    JsonHelper().deserializeOrThrow<ArrayList<User>>(json, object : TypeToken<ArrayList<User>>() {}.type)
                }
    }

    /**
     * Decodes the reply into SwimStatProtobufResponse with deserializeOrThrow.
     */
    fun getSwimStatProtobuf(): Single<SwimStatProtobufResponse> {
        return service.fetchWeeklyReport()
                .map { json ->
                    JsonHelper().deserializeOrThrow<SwimStatProtobufResponse>(json, object : TypeToken<SwimStatProtobufResponse>() {}.type)
                }
    }

    /**
     * Fetches the table view columns and saves them through TableViewConfig, then drops the value
     * with ignoreElement. doOnError only logs, so a failure still reaches the subscriber.
     */
    fun syncTableViewColumns(): Completable {
        return service.fetchRecommendedItems()
            .doOnError { error ->
                AppLogger.logDebug(TAG, "Failed to get table view columns: $error")
            }
            .doOnSuccess { json ->
                JsonHelper().deserializeOrNull<TableViewConfig?>(
                    json,
                    TableViewConfig::class.java)?.apply {
                    // Runs only when decoding gives a non-null config; a null result skips the
                    // save without an error.
                    setSwimDetailsColumnConfigSharePref()
                }
            }
            .ignoreElement()
    }
    /**
     * A reply that decodes to null becomes a default UpNext().
     */
    fun getUpNext(): Single<UpNext> {
        return service.fetchSettingsData()
            .map { json ->
                JsonHelper().deserializeOrNull<UpNext?>(json, object : TypeToken<UpNext>() {}.type)
                    ?: UpNext()
            }
    }

    /**
     * Fetches the current user ("me", as the own profile reads it) again and replaces the one
     * UserManager holds. A failure is only logged, and the held user stays.
     */
    fun refreshUser() {
        // Runs on the io scheduler, and the success callback replaces UserManager's current user.
        loginWithOAuth(AuthManager.getAuth())
            .subscribeOn(Schedulers.io())
            .subscribe(
                { user -> UserManager.getInstance().currentUser = user },
                { error -> AppLogger.logDebug(TAG, "Failed to refresh the user: $error") }
            )
    }

    /**
     * Stores the raw reply in UserPreferences and then reports the user to analytics, then
     * completes without a value. doOnError only logs, so a failure still propagates.
     */
    fun syncUserAppProperties(): Completable {
        return service.fetchCurrentUserData()
            .doOnError { error ->
                AppLogger.logDebug(TAG, "Failed to get user app properties: $error")
            }
            .doOnSuccess { json ->
                UserPreferences.getInstance().setUserAppProperties(json)
                // Sends the user UserManager holds at this moment, which this method does not
                // update.
                AnalyticsTracker.trackUser(UserManager.getInstance().currentUser)
            }
            .ignoreElement()
    }
}
