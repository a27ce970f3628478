/*
 * Wraps user, profile, social, goal and settings HTTP calls as RxJava sources, each deferring its
 * request into fromCallable so nothing is sent until a subscriber arrives, and then on that
 * subscriber's thread. URLs are built by joining either host or apiUrl with paths from
 * ApiEndpoints; most goal paths use apiUrl and the rest use host. Single variants emit the raw
 * response string, while Completable variants drop the returned value and only signal completion.
 * An exception thrown by the request helper reaches the subscriber through onError.
 */
package com.lorvitia.formandroid.util.repository.network

import android.util.Pair

import com.lorvitia.formandroid.model.auth.OAuth
import com.lorvitia.formandroid.model.profile.GoalRequest
import com.lorvitia.formandroid.model.request.RegisterUser
import com.lorvitia.formandroid.model.request.UserEditRequest
import com.lorvitia.formandroid.model.user.CustomEvnoTor
import com.lorvitia.formandroid.model.user.HomeTabCheckList
import com.lorvitia.formandroid.model.user.TableViewConfig
import com.lorvitia.formandroid.util.DensityUtils
import com.google.gson.JsonObject

import java.util.ArrayList

import io.reactivex.rxjava3.core.Completable

import io.reactivex.rxjava3.core.Single

import org.json.JSONObject

public class UserApiClient: ApiClient() {

    /**
     * Headers are built right away, not at subscription, so the auth value is captured when the
     * method is called. The request goes through getRequest with an explicit header list holding
     * the ApiEndpoints header pair and an Authorization header taken from auth, instead of through
     * getWithAuth.
     */
    fun fetchAuthorized(auth: OAuth?): Single<String> {
        val headers = ArrayList<Pair<String, String>>()
        headers.add(Pair(ApiEndpoints.headerName(), ApiEndpoints.headerValue()))
        headers.add(Pair("Authorization", ApiEndpoints.authorizationHeader(auth)))
        return Single.fromCallable { getRequest(host + ApiEndpoints.profilePath(), null, headers, null) }
    }

    fun fetchAccountInfo(): Completable {
        return Completable.fromCallable { getWithAuth(host + ApiEndpoints.statsPath(), null) }
    }

    fun authenticateWithFacebook(accessToken: String): Single<String> {
        val params = listOf(Pair("facebookAccessToken", accessToken))
        return Single.fromCallable { getWithAuth(host + ApiEndpoints.facebookLoginPath(), params) }
    }

    /**
     * Posts the email through postBearerJson, the same helper used by registerUser, rather than
     * through postJsonWithAuth.
     */
    fun lookUpUserByEmail(email: String): Completable {
        return Completable.fromCallable {
            postBearerJson(JsonHelper.emailAddressJson(email), host + ApiEndpoints.emailLookupPath())
        }
    }

    /**
     * The query list and the timezone offset are computed when this method is called, so a Single
     * that is subscribed later still sends the offset read at creation. For example, limit 20 with
     * a null cursor sends only limit=20 and utcOffset.
     */
    fun fetchPagedStats(limit: Int, nextCursor: String?): Single<String> {
        val queryParams = ArrayList<Pair<String, String>>()
        queryParams.add(Pair("limit", limit.toString()))
        queryParams.add(Pair("utcOffset", DensityUtils.timezoneOffsetSeconds().toString()))
        // A null or empty cursor leaves nextCursor out entirely, which requests the first page.
        if (!nextCursor.isNullOrEmpty()) {
            queryParams.add(Pair("nextCursor", nextCursor))
        }

        return Single.fromCallable {
            getWithAuth(
                apiUrl + ApiEndpoints.userPath() + ApiEndpoints.goalPath() + ApiEndpoints.goalListPath(),
                queryParams)
        }
    }

    /**
     * Sends an empty-string body; the user id is carried only in the path from userActionPath.
     */
    fun unblockUser(userId: String): Completable {
        return Completable.fromCallable { postJsonWithAuth("", host + ApiEndpoints.userActionPath(userId)) }
    }

    fun fetchSettingsOptions(): Single<String> {
        return Single.fromCallable { getWithAuth(host + ApiEndpoints.settingsPath(), null) }
    }

    /**
     * editUser and updateUser send the same PUT to the profile path; this variant emits the
     * response body, and the Completable one discards it.
     */
    fun editUser(userEditRequest: UserEditRequest): Single<String> {
        return Single.fromCallable {
            val json = JsonHelper.userEditJson(userEditRequest)
            putJsonWithAuth(json, host + ApiEndpoints.profilePath())
        }
    }

    fun updateUser(userEditRequest: UserEditRequest): Completable {
        return Completable.fromCallable {
            val body = JsonHelper.userEditJson(userEditRequest)
            putJsonWithAuth(body, host + ApiEndpoints.profilePath())
        }
    }

    fun fetchProfileData(): Single<String> {
        return Single.fromCallable { getWithAuth(host + ApiEndpoints.profileDataPath(), null) }
    }

    fun fetchUserSummaryList(userId: String): Single<String> {
        val queryParam = ArrayList<Pair<String, String>>()
        queryParam.add(Pair("utcOffset", DensityUtils.timezoneOffsetSeconds().toString()))
        // The userId is concatenated directly between userPath and summaryPath with no separator
        // or encoding added here.
        return Single.fromCallable { getWithAuth(host + ApiEndpoints.userPath() + userId + ApiEndpoints.summaryPath(), queryParam) }
    }

    fun fetchDestinations(destination: String?): Single<String> {
        val destinations = ArrayList<Pair<String, String>>()
        // A null destination is still sent, as destination with an empty value, rather than being
        // omitted.
        destinations.add(Pair("destination", destination ?: ""))
        return Single.fromCallable { getWithAuth(host + ApiEndpoints.linkedAccountsPath(), destinations) }
    }

    /**
     * The JSON is built inside the callable, so serialization happens on the subscribing thread;
     * currencyKey is sent under the key storeRegionCode.
     */
    fun purchaseSubscriptionRenewal(currencyKey: String, renewalPeriod: String): Single<String> {
        return Single.fromCallable {
            val json = JsonObject()
            json.addProperty("renewalPeriod", renewalPeriod)
            json.addProperty("storeRegionCode", currencyKey)
            val body = json.toString()
            postJsonWithAuth(body, host + ApiEndpoints.purchasePath())
        }
    }

    /**
     * limit is passed as the caller's string unchanged, with no numeric check.
     */
    fun fetchRecentItems(limit: String): Single<String> {
        val queryParams = listOf(Pair("limit", limit))
        return Single.fromCallable { getWithAuth(host + ApiEndpoints.recentWorkoutsPath(), queryParams) }
    }

    fun fetchWeeklyReport(): Single<String> {
        return Single.fromCallable { getWithAuth(host + ApiEndpoints.weeklySummaryPath(), null) }
    }

    fun fetchRecommendedItems(): Single<String> {
        // Reads from configPath, the same path that updateTableViewConfig writes to with PUT.
        return Single.fromCallable { getWithAuth(host + ApiEndpoints.configPath(), null) }
    }

    fun fetchTrainingPlans(): Single<String> {
        return Single.fromCallable { getWithAuth(host + ApiEndpoints.trainingPlanPath(), null) }
    }

    fun fetchSettingsData(): Single<String> {
        return Single.fromCallable { getWithAuth(host + ApiEndpoints.settingsOptionsPath(), null) }
    }

    fun fetchCurrentUserData(): Single<String> {
        return Single.fromCallable { getWithAuth(host + ApiEndpoints.currentUserPath(), null) }
    }

    /**
     * All three parameters are always sent, even when empty, and the search hits the bare
     * userPath.
     */
    fun searchItems(query: String, limit: String, tagSearch: String): Single<String> {
        val queryParams = ArrayList<Pair<String, String>>()
        queryParams.add(Pair("query", query))
        queryParams.add(Pair("limit", limit))
        queryParams.add(Pair("tagSearch", tagSearch))
        return Single.fromCallable { getWithAuth(host + ApiEndpoints.userPath(), queryParams) }
    }

    fun fetchMessageList(): Single<String> {
        return Single.fromCallable { getWithAuth(host + ApiEndpoints.messagesPath(), null) }
    }

    fun fetchUserFollowers(userId: String): Single<String> {
        // Requests userPath plus userId with no suffix or query parameters.
        return Single.fromCallable { getWithAuth(host + ApiEndpoints.userPath() + userId, null) }
    }

    fun fetchUserFollowing(userId: String): Single<String> {
        val queryParams = ArrayList<Pair<String, String>>()
        queryParams.add(Pair("utcOffset", DensityUtils.timezoneOffsetSeconds().toString()))
        return Single.fromCallable {
            getWithAuth(
                host + ApiEndpoints.userPath() + userId + ApiEndpoints.followersPath(),
                queryParams)
        }
    }

    fun followUser(userId: String): Completable {
        return Completable.fromCallable { postJsonWithAuth("", host + ApiEndpoints.followPath(userId)) }
    }

    /**
     * Unlike fetchPagedStats, this paging call sends no utcOffset; the cursor is added only when
     * it is non-null and non-empty.
     */
    fun fetchActivities(limit: String, cursor: String?): Single<String> {
        val queryParams = ArrayList<Pair<String, String>>()
        queryParams.add(Pair("limit", limit))
        if (!cursor.isNullOrEmpty()) {
            queryParams.add(Pair("nextCursor", cursor))
        }
        return Single.fromCallable { getWithAuth(host + ApiEndpoints.activitiesPath(), queryParams) }
    }

    fun requestPasswordReset(email: String): Completable {
        return Completable.fromCallable {
            postJsonWithAuth(JsonHelper.emailJson(email), host + ApiEndpoints.passwordResetPath())
        }
    }

    /**
     * Sends exactly the same request as createGoal: goalJson to apiUrl plus the user, goal and
     * goalSave paths.
     */
    fun sendGoalAsync(goalRequest: GoalRequest): Completable {
        return Completable.fromCallable {
            val body = JsonHelper.goalJson(goalRequest)
            postJsonWithAuth(
                body,
                apiUrl + ApiEndpoints.userPath() + ApiEndpoints.goalPath() + ApiEndpoints.goalSavePath())
        }
    }

    fun deleteAccount(): Completable {
        // Uses postJson with ApiEndpoints.defaultHeaders() and an empty body instead of
        // postJsonWithAuth.
        return Completable.fromCallable { postJson("", host + ApiEndpoints.accountPath(), ApiEndpoints.defaultHeaders()) }
    }

    /**
     * rating is written as a JSON number, and the comment key is omitted when comment is null, so
     * postRatingAsync(5, null) sends only rating 5 while an empty string is still sent as a
     * comment.
     */
    fun postRatingAsync(stars: Int, comment: String?): Completable {
        return Completable.fromCallable {
            val authBearer = JSONObject()
            authBearer.put("rating", stars)
            if (null != comment) {
                authBearer.put("comment", comment)
            }
            postJsonWithAuth(authBearer.toString(), host + ApiEndpoints.ratingPath())
        }
    }

    /**
     * Sends an empty-string body to the path built by favoritePath for the given id.
     */
    fun blockUser(userId: String): Completable {
        return Completable.fromCallable { postJsonWithAuth("", host + ApiEndpoints.favoritePath(userId)) }
    }

    fun reportUser(userId: String, reason: String): Completable {
        return Completable.fromCallable {
            postJsonWithAuth(JsonHelper.reasonJson(reason), host + ApiEndpoints.reportUserPath(userId))
        }
    }

    fun createGoal(goalRequest: GoalRequest): Completable {
        return Completable.fromCallable {
            val body = JsonHelper.goalJson(goalRequest)
            postJsonWithAuth(
                body,
                apiUrl + ApiEndpoints.userPath() + ApiEndpoints.goalPath() + ApiEndpoints.goalSavePath())
        }
    }

    /**
     * The JSON is serialized eagerly when the method is called, so later changes to user do not
     * affect the request, and a serialization error is thrown to the caller instead of going to
     * onError.
     */
    fun registerUser(user: RegisterUser): Single<String> {
        val json = JsonHelper.registerUserJson(user)
        return Single.fromCallable { postBearerJson(json, host + ApiEndpoints.registerPath()) }
    }

    /**
     * Builds the same limit, utcOffset and optional cursor parameters as fetchPagedStats, but
     * against goalsByTypePath on apiUrl.
     */
    fun fetchGoalsOfType(goalType: String, limit: Int, nextCursor: String?): Single<String> {
        val queryParams = ArrayList<Pair<String, String>>()
        queryParams.add(Pair("limit", limit.toString()))
        queryParams.add(Pair("utcOffset", DensityUtils.timezoneOffsetSeconds().toString()))
        if (!nextCursor.isNullOrEmpty()) {
            queryParams.add(Pair("nextCursor", nextCursor))
        }
        return Single.fromCallable {
            getWithAuth(apiUrl + ApiEndpoints.goalsByTypePath(goalType), queryParams)
        }
    }

    fun changeUserPassword(oldPassword: String, newPassword: String): Completable {
        return Completable.fromCallable {
            val body = JsonHelper.passwordChangeJson(oldPassword, newPassword)
            putJsonWithAuth(body, host + ApiEndpoints.passwordPath())
        }
    }

    fun updateTableViewConfig(tableViewConfig: TableViewConfig): Completable {
        // Serializes with a new JsonHelper instance each time, unlike the static-style JsonHelper
        // calls used elsewhere.
        return Completable.fromCallable { putJsonWithAuth(JsonHelper().serialize(tableViewConfig), host + ApiEndpoints.configPath()) }
    }

    fun saveEvnoTor(customEvnoTor: CustomEvnoTor): Completable {
        return Completable.fromCallable { putJsonWithAuth(JsonHelper().serialize(customEvnoTor), host + ApiEndpoints.settingsPath()) }
    }

    /**
     * Only the request object from getHomeTabCheckListRequest is serialized, not the whole check
     * list, and it is written to profileDataPath, which fetchProfileData reads.
     */
    fun saveHomeTabs(homeTabCheckList: HomeTabCheckList): Completable {
        return Completable.fromCallable {
            val head = homeTabCheckList.getHomeTabCheckListRequest()
            putJsonWithAuth(JsonHelper().serialize(head), host + ApiEndpoints.profileDataPath())
        }
    }
}
