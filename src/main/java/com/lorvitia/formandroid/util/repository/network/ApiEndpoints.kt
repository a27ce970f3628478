/*
 * Holds, in the companion object, the strings that network requests are built from: one base URL
 * per server, the relative path of each call, and the values of the Authorization and Accept
 * headers. Callers join a base, a path and any ids by plain concatenation, as UserActivityApi does
 * with apiUrl + userPath() + userId + "/" + feedPath(). Whether a path starts or ends with "/"
 * therefore decides where an id or suffix may go. The header members read the current token or
 * client credentials each time they are called, and nothing is cached.
 */
package com.lorvitia.formandroid.util.repository.network

import android.util.Base64
import android.util.Pair
import com.lorvitia.formandroid.model.auth.OAuth
import com.lorvitia.formandroid.util.AppResources
import com.lorvitia.formandroid.util.authentication.AuthManager

/**
 * The server's URL table: the base URL of each build type, the path of each call (appended by the
 * network classes to ApiClient.host, apiUrl or baseUrl) and the header lists. The stand-in server
 * in stubs/backend answers the same strings.
 */
class ApiEndpoints {

    /**
     * Holds no state: each member returns a fixed string, or builds one from its arguments,
     * ApiClient, AuthManager or AppResources at the moment it is called.
     */
    companion object {
        /**
         * Each base URL ends in "api/v1/", so a path with no leading slash is appended directly;
         * for example, productionUrl() + loginPath() ends in "api/v1/auth/login".
         */
        fun developmentUrl() = "https://dev.sportsapp.example/api/v1/"
        fun devSquidwardUrl() = "https://squidward.sportsapp.example/api/v1/"
        fun devSpongebobUrl() = "https://spongebob.sportsapp.example/api/v1/"
        fun devPatrickUrl() = "https://patrick.sportsapp.example/api/v1/"
        fun stagingUrl() = "https://staging.sportsapp.example/api/v1/"
        fun productionUrl() = "https://app.sportsapp.example/api/v1/"
        fun zendeskBaseUrl() = ApiClient.localHost()?.substringBefore("api/") ?: "https://support.sportsapp.example/"
        fun zendeskTicketPath() = "support/tickets"

        // Headers: bearer access token for signed-in calls, client credential for sign-in calls.
        fun defaultHeaders(): List<Pair<String, String>> = listOf(Pair("Authorization", authorizationHeader(AuthManager.getAuth())))
        /**
         * A null auth, access token or token string gives "Bearer " followed by nothing, and the
         * header is still built.
         */
        fun authorizationHeader(auth: OAuth?) = "Bearer " + (auth?.accessToken?.token ?: "")
        /**
         * Has the same name as the function above, but is a property, read without parentheses. It
         * is recomputed on each read, and NO_WRAP keeps line breaks out of the Base64 credential,
         * which must stay on one header line.
         */
        val authorizationHeader: String
            get() = "Basic " + Base64.encodeToString("${AppResources.clientId}:${AppResources.clientSecret}".toByteArray(), Base64.NO_WRAP)
        fun authorizationToken() = "Bearer " + AppResources.zendeskBearerToken
        /**
         * Together with headerValue(), this forms the Accept header pair that asks for JSON.
         */
        fun headerName() = "Accept"
        fun headerValue() = "application/json"

        // Sign-in and session (host)
        fun loginPath() = "auth/login"
        fun facebookLoginPath() = "auth/facebook"
        fun revokePath() = "auth/revoke"
        fun refreshPath() = "auth/refresh"
        fun registerPath() = "auth/register"
        fun emailLookupPath() = "auth/verification-email"
        fun passwordResetPath() = "auth/password-reset"

        // Current user (host)
        fun profilePath() = "me"
        fun passwordPath() = "me/password"
        fun statsPath() = "me/verification-email"
        fun accountPath() = "me/delete"
        fun settingsPath() = "me/heart-rate-zones"
        fun profileDataPath() = "me/home-checklist"
        fun configPath() = "me/table-config"
        fun trainingPlanPath() = "me/data-logging"
        fun settingsOptionsPath() = "me/up-next"
        fun currentUserPath() = "me/app-properties"
        fun messagesPath() = "me/feature-flags"
        fun weeklySummaryPath() = "me/swim-stats"
        fun linkedAccountsPath() = "store/portal"
        fun purchasePath() = "store/checkout"
        fun ratingPath() = "app-ratings"

        // Other users (host) and goals (apiUrl)
        fun userPath() = "users/"
        /**
         * Overloads are chosen by argument count. userPath() is a prefix ending in "/" that an id
         * follows ("users/" + "42" + "/" + "feed" gives "users/42/feed"), while userPath(userId)
         * returns a complete path of its own.
         */
        fun userPath(userId: String) = "follow-requests/$userId/accept"
        fun userDetailsPath(userId: String) = "follow-requests/$userId/decline"
        fun usersListPath() = "follow-requests"
        fun userInfoPath(userId: String) = "users/$userId/follow-request"
        fun userSettingsPath(userId: String) = "followers/$userId"
        fun userActionPath(userId: String) = "users/$userId/unblock"
        fun favoritePath(userId: String) = "users/$userId/block"
        fun reportUserPath(userId: String) = "users/$userId/report"
        fun followPath() = "follows"
        /**
         * The no-argument followPath() and this one-argument overload return unrelated paths.
         */
        fun followPath(userId: String) = "suggested-users/$userId/ignore"
        /**
         * Ends with "/" so an id can follow, and followersPath, followingPath and summaryPath
         * begin with "/" so they can come straight after that id, for example
         * "members/42/followers".
         */
        fun usersBasePath() = "members/"
        fun followersPath() = "/followers"
        fun followingPath() = "/following"
        fun summaryPath() = "/summary"
        fun emailSearchPath() = "users-by-email"
        fun recentWorkoutsPath() = "suggested-users"
        fun activitiesPath() = "activities"
        fun goalPath() = "goals"
        /**
         * Begins with "/" so it goes straight after goalPath(), giving "goals/weekly";
         * goalListPath works the same way.
         */
        fun goalSavePath() = "/weekly"
        fun goalListPath() = "/breakdown"
        fun goalsByTypePath(goalType: String) = "users/goals/$goalType"

        // Swims: upload (host), posts, comments and likes (host), details (apiUrl)
        fun postPath() = "uploads"
        fun processingPath(processingId: String) = "uploads/$processingId"
        /**
         * UserActivityApi appends the post id to this, then "/" + mediaPath() for the place,
         * giving "posts/7/place".
         */
        fun editPath() = "posts/"
        fun mediaPath() = "place"
        /**
         * This prefix ends with "/" for an id; the one-argument activityPath near the end of the
         * companion returns a coach images path instead.
         */
        fun activityPath() = "activities/"
        fun activityPostPath() = "swims/"
        fun commentsPath() = "comments"
        fun likesPath() = "likes"
        /**
         * Has its own leading "/", so reportComment appends it directly after the comment id.
         */
        fun reasonSuffix() = "/report"
        fun viewsPath() = "url"
        fun issuePath() = "issues"
        fun workoutRatingPath() = "workout-rating"
        /**
         * Ends with "/", so postActivityAction appends the type with no separator.
         */
        fun typePath() = "type/"
        fun feedPath() = "feed"
        fun feedBasePath() = "achievements"
        fun featuredTypePath() = "featured/"
        fun dismissPath() = "featured-dismissals"
        fun reportPath() = "reports"

        // Workouts (apiUrl; workoutsPath on host for the swimmers of a workout)
        fun workoutPath() = "workouts/"
        /**
         * workoutPath, workoutsRootPath and workoutsPath return the same string, but editing one
         * does not change the others.
         */
        fun workoutsRootPath() = "workouts/"
        fun workoutsPath() = "workouts/"
        fun workoutCommentsPath() = "swimmers"
        fun deleteSuffix() = "/delete"
        fun workoutsSearchPath() = "workout-search"
        /**
         * The page number is written in as a path segment: page 2 gives "workouts-by-metric/2".
         */
        fun workoutsByMetricPath(page: Int) = "workouts-by-metric/$page"
        fun workoutHistoryPath() = "workout-history"
        fun workoutSummaryPath() = "workout-summary"
        fun workoutsByIdsPath() = "workouts-by-ids"
        fun filteredWorkoutsPath() = "workout-finder"
        fun collectionsPath() = "collections/"
        fun descriptionPath() = "workout-parser"
        fun workoutListPath() = "bookmarks/"
        fun recordSuffix() = "/history"
        fun drillPath() = "drills"
        fun unpublishSuffix() = "/unpublish"
        fun customWorkoutsPath() = "custom-workouts"
        fun userPreferencesPath() = "workout-preferences/reset"
        fun reviewsPath() = "reviews/"
        fun submitIdPath() = "workout-submissions"

        // Goggles (apiUrl, some on host), dashboards, accessories, firmware, logs
        const val devicePath = "devices"
        /**
         * These const vals are read without parentheses. devicePath, statusPath and configPath
         * share their names with functions that return different strings, so the presence or
         * absence of parentheses decides which string is used.
         */
        const val statusPath = "status"
        const val deviceInfoPath = "device-info"
        const val detailPath = "accessories"
        const val configPath = "/entitlement"
        const val deviceTypePath = "device-types"
        const val FETCH_PATH = "swim-spas/config"
        fun appVersionPath(deviceId: String) = "devices/$deviceId/firmware"
        fun logsPath(installationId: String) = "logs/$installationId"
        fun dashboardsSegment() = "dashboards"
        fun bulkEditSegment() = "bulk"
        fun reorderSegment() = "order"
        /**
         * Ends with "/", so a segment such as dashboardListQuery() can follow directly, giving
         * "dashboards/default".
         */
        fun dashboardListSegment() = "dashboards/"
        fun dashboardListQuery() = "default"
        fun userAccessoriesPath() = "accessories"

        // Clubs and cities (apiUrl)
        fun clubsPath() = "clubs"
        /**
         * ClubApi creates a club by posting to this path and deletes one by appending "/" + id.
         */
        fun clubPath() = "me/clubs"
        fun searchPath() = "cities"

        // Subscriptions, codes and receipts (host)
        fun paymentMethodsPath() = "subscription"
        fun planOptionsPath() = "subscription/promos"
        fun billingInfoPath() = "subscription/prices"
        fun invoicesPath() = "subscription/entitlement"
        fun playStoreReceiptPath() = "subscription/receipts"
        /**
         * This path is the receipts path with a "retry" segment added.
         */
        fun playStoreReceiptAltPath() = "subscription/receipts/retry"
        fun rechargeCodeCheckPath() = "subscription/codes/check"
        fun rechargeCodeRedeemPath() = "subscription/codes/redeem"

        // External services (apiUrl): settings, authorisation URLs; connects reuse sessionPath,
        // userPath, tokenPath, refreshPath, revokePath, logoutPath, validatePath
        fun accountDetailsPath() = "external-services"
        fun accountStatusPath() = "external-services/authorization-url/a"
        fun accountInfoPath() = "external-services/authorization-url/b"
        fun accountSummaryPath() = "external-services/authorization-url/c"
        fun userProfilePath() = "external-services/authorization-url/d"
        fun sessionPath() = "auth/session"
        fun tokenPath() = "auth/token"
        fun logoutPath() = "auth/logout"
        fun validatePath() = "auth/validate"

        // Sharing host (ApiClient.baseUrl): plans, notifications, location, coach content
        fun plansPath() = "plans/"
        fun planPath() = "plan-catalog/"
        /**
         * Returns the same string as collectionsPath(), which is used with a different base.
         */
        fun collectionPath() = "collections/"
        fun cursorPath() = "/activities"
        fun statusPath() = "/status"
        fun ratePath() = "rating"
        fun ratingsPath() = "/ratings"
        /**
         * Includes the "?", so it can only be appended to a path that has no query string yet, and
         * it always requests page 1.
         */
        fun pageQuery() = "?page=1"
        fun notificationsPath() = "notifications"
        fun notificationSettingsPath() = "notification-settings"
        fun emailSettingsPath() = "email-settings"
        fun headersPath() = "notifications/read"
        fun devicePath() = "mobile-devices"
        fun locationPath() = "location"
        fun pagePath() = "coach/pages/"
        /**
         * The activity id sits between fixed segments, so the caller adds no slashes;
         * activityDetailsPath has the same shape.
         */
        fun activityPath(activityId: String) = "coach/activities/$activityId/images"
        fun activityDetailsPath(activityId: String) = "coach/activities/$activityId/metrics"
        fun activitySummaryPath() = "coach/metrics"
        /**
         * Extends activitySummaryPath() with one segment: "pace" gives "coach/metrics/pace".
         */
        fun metricsPath(metricType: String) = "coach/metrics/$metricType"
    }
}
