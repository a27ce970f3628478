/*
 * Runs a user's profile screen. It fetches the profile, the weekly stats or only the bio through
 * UserProfileInteractor, and passes each result or error to the ProfileView. setUser must be
 * called first, because every fetch reads the id and the locked flag it stores; while the id is
 * null, those fetches do nothing. For a locked profile, both getOthersProfileInfo and the stats
 * load in onStart fall back to the bio alone. Block and unblock end by reloading the bio, and
 * reports end with a view notification.
 */
package app.profile

import io.reactivex.rxjava3.observers.DisposableCompletableObserver
import io.reactivex.rxjava3.observers.DisposableSingleObserver
import app.base.Presenter
import com.lorvitia.formandroid.database.CacheSource.CachePolicy
import com.lorvitia.formandroid.database.CacheSource.ExpiryPeriod
import com.lorvitia.formandroid.model.user.CurrentUser
import com.lorvitia.formandroid.model.user.User
import com.lorvitia.formandroid.model.user.WeeklyStats
import com.lorvitia.formandroid.util.AnalyticsTracker
import com.lorvitia.formandroid.util.exception.networkexceptions.AuthErrorException
import com.lorvitia.formandroid.util.managers.AppLogger
import com.lorvitia.formandroid.util.managers.UserManager
import friendsearch.BaseFriendsSearchPresenter

class ViewProfilePresenter(private val formProfileView: ProfileView) : BaseFriendsSearchPresenter(formProfileView, UserProfileInteractor()), Presenter {
    /**
     * The cast succeeds only while getInteractor returns the UserProfileInteractor that was handed
     * to the base constructor.
     */
    private val interactor = getInteractor() as UserProfileInteractor
    private var userId: String? = null
    private var isLocked: Boolean = false

    /**
     * Example: another user's profile that is private and not followed sets isLocked to true; a
     * profile with isCurUser true is never locked, whatever its privacy setting.
     */
    fun setUser(user: User) {
        userId = user.id
        // A private profile of another user that is not followed only shows the bio
        isLocked = !user.isCurUser && user.isProfilePrivate && !user.isAlreadyFollowed
    }

    fun getOwnProfileInfo() {
        userId?.let {
            interactor.getCurrentUserProfileInfo(it, object : DisposableSingleObserver<OwnProfileSettings>() {
                override fun onSuccess(userSettings: OwnProfileSettings) {
                    // The fetched profile is stored as the app-wide current user before the view
                    // updates, and showProfile receives null instead of the profile.
                    UserManager.getInstance().currentUser = userSettings.userProfile
                    formProfileView.showProfile(null)
                    formProfileView.hideLoading()
                    formProfileView.showWeeklyStats(userSettings.weeklyStats)
                }

                override fun onError(e: Throwable) {
                    AppLogger.logDebug(TAG,
                            "getOwnProfileInfo error " + e.cause?.message)
                    // Other errors show nothing to the user; the loading indicator is only hidden.
                    if(e is AuthErrorException) {
                        formProfileView.onAuthError(e.message)
                    }
                    formProfileView.hideLoading()
                }
            })
        }
    }

    fun getOthersProfileInfo() {
        // A locked profile skips the combined profile and stats request and loads only the bio.
        if(isLocked) {
            refreshOtherUser()
            return
        }
        userId?.let {
            interactor.getUserProfileInfo(it,
                    CachePolicy.NetworkElseCache, ExpiryPeriod.INVALID,
                    object : DisposableSingleObserver<OthersProfileSettings>() {
                        // The profile and its weekly stats come from one request, so both appear
                        // together.
                        override fun onSuccess(userSettings: OthersProfileSettings) {
                            formProfileView.showProfile(userSettings.userProfile)
                            formProfileView.hideLoading()
                            formProfileView.showWeeklyStats(userSettings.weeklyStats)
                        }

                        override fun onError(e: Throwable) {
                            AppLogger.logDebug(TAG,
                                    "getOthersProfileInfo error " + e.message)
                            if(e is AuthErrorException) {
                                formProfileView.onAuthError(e.message)
                            } else {
                                formProfileView.showError(e)
                            }
                            formProfileView.hideLoading()
                        }
                    })
        }
    }

    fun refreshOtherUser() {
        // Uses the stored userId, so callers such as blockUser refresh the profile passed to
        // setUser, not necessarily the user they acted on.
        userId?.let {
            interactor.getUserBio(it, CachePolicy.NetworkElseCache, ExpiryPeriod.INVALID,
                    object : DisposableSingleObserver<User>() {
                        override fun onSuccess(user: User) {
                            formProfileView.showProfile(user)
                            formProfileView.hideLoading()
                        }

                        override fun onError(e: Throwable) {
                            AppLogger.logDebug(TAG,
                                    "refreshOtherUserBio error " + e.message)
                            if(e is AuthErrorException) {
                                formProfileView.onAuthError(e.message)
                            } else {
                                formProfileView.showError(e)
                            }
                            formProfileView.hideLoading()
                        }
                    })
        }
    }

    /**
     * Called from onStart, so a locked profile never requests stats.
     */
    fun loadWeeklyStatsIfAllowed() {
        if(!isLocked) {
            loadWeeklyStats()
        }
    }

    private fun loadWeeklyStats() {
        userId?.let {
            interactor.getWeeklyStats(it, object : DisposableSingleObserver<WeeklyStats>() {
                override fun onSuccess(weeklyStats: WeeklyStats) {
                    formProfileView.showWeeklyStats(weeklyStats)
                }

                override fun onError(e: Throwable) {
                    // A failed stats load is only logged and leaves the view unchanged.
                    AppLogger.logDebug(TAG, "getUserWeeklyActivity error " + e.cause?.message)
                }
            })
        }
    }

    override fun respondToFollowerRequest(user: User, accepted: Boolean) {
        // The base presenter handles the request first. onFollowRequestAccepted runs only on
        // acceptance and before onFollowRequestHandled, which runs in both cases.
        super.respondToFollowerRequest(user, accepted)
        if (accepted) formProfileView.onFollowRequestAccepted()
        formProfileView.onFollowRequestHandled()
    }

    //region ProfileMenu Actions
    fun blockUser(user: User) {
        interactor.blockUser(user.id, object : DisposableCompletableObserver() {
            override fun onComplete() {
                refreshOtherUser()
            }

            override fun onError(e: Throwable) {
                // A failed block is only logged, and the bio is not refreshed.
                AppLogger.logError(TAG, "onError in blockUser(): ", e)
            }
        })
    }

    fun unblockUser(user: User) {
        interactor.unblockUser(user.id, object : DisposableCompletableObserver() {
            override fun onComplete() {
                refreshOtherUser()
            }

            override fun onError(e: Throwable) {
                AppLogger.logError(TAG, "onError in unblockUser(): ", e)
            }
        })
    }

    fun reportUser(userId: String, reason: String) {
        interactor.reportUser(userId, reason, object : DisposableCompletableObserver() {
            override fun onComplete() {
                formProfileView.onUserReported()
            }

            override fun onError(e: Throwable) {
                AppLogger.logError(TAG, "onError in reportUser(): ", e)
            }
        })
        // The report is tracked as soon as the request starts, not when it completes.
        AnalyticsTracker.trackUserReported(reason)
    }

    override fun followUser(user: User) {
        // For a blocked user, the blocked state is shown and no follow change is sent.
        if (user.isBlocked) {
            formProfileView.showUserBlocked(true)
            return
        }
        super.updateFollowState(user, object : DisposableCompletableObserver() {
            // Success needs no view update here.
            override fun onComplete() {}

            override fun onError(e: Throwable) {
                AppLogger.logError(TAG, "onError in followUser(): ", e)
                // On failure, the user's row in the view is refreshed; auth errors additionally go
                // to onAuthError.
                formProfileView.refreshUserPosition(user)
                if(e is AuthErrorException) {
                    formProfileView.onAuthError(e.message)
                }
            }
        })
    }
    //endregion

    fun getCompleteUser(userId: String, cachePolicy: CachePolicy, expiryPeriod: ExpiryPeriod) {
        // The cache policy and expiry come from the caller, unlike the fixed choices used for
        // profile and bio fetches.
        interactor.getUser(userId, cachePolicy, expiryPeriod, object : DisposableSingleObserver<User>() {
            override fun onSuccess(user: User) {
                formProfileView.onUserUpdated(user)
            }

            override fun onError(e: Throwable) {
                AppLogger.logWtf(TAG, "getCompleteUser() received an error ", e)
                // onUserLoadError runs for every failure; auth failures also get onAuthError with
                // the localized message.
                formProfileView.onUserLoadError(e)
                if(e is AuthErrorException) {
                    formProfileView.onAuthError(e.localizedMessage)
                }
            }
        })
    }

    override fun onStart() {
        // The qualified call runs the base class's onStart before the stats load.
        super<BaseFriendsSearchPresenter>.onStart()
        loadWeeklyStatsIfAllowed()
    }

    /**
     * Holds another user's profile and stats from one combined response.
     */
    data class OthersProfileSettings(val userProfile: User, val weeklyStats: WeeklyStats)

    /**
     * Same pairing for the signed-in user, whose profile is a CurrentUser.
     */
    data class OwnProfileSettings(val userProfile: CurrentUser, val weeklyStats: WeeklyStats)

    companion object {
        private val TAG = ViewProfilePresenter::class.java.simpleName
        const val LIMIT = 8
    }
}
