/*
 * Wraps UserActivityApi calls for activity posts, comments, likes, issue reports and feeds,
 * turning the JSON strings the API returns into model objects with JsonHelper inside RxJava map
 * steps. Calls that only change data on the server, such as delete, report, rate, edit and tag,
 * pass the API's Completable through unchanged. Feed pages also go through a local cache. Each
 * feed method builds a network Single, a read from FormDatabase's userActivityDao for a scope and
 * key, and a write lambda, then hands all three to CacheSource.fetchWithCacheInsert with the
 * caller's policy and expiry.
 */
package com.lorvitia.formandroid.util.repository

import com.lorvitia.formandroid.database.CacheEntryUtils
import com.lorvitia.formandroid.database.CacheSource
import com.lorvitia.formandroid.database.CacheSource.CachePolicy
import com.lorvitia.formandroid.database.CacheSource.ExpiryPeriod
import com.lorvitia.formandroid.database.FormDatabase
import com.lorvitia.formandroid.database.entity.UserActivityPageCache
import com.lorvitia.formandroid.model.bluetooth.UserActivityProcessId
import com.lorvitia.formandroid.model.paging.Page
import com.lorvitia.formandroid.model.request.GooglePlaceId
import com.lorvitia.formandroid.model.request.UserActivity
import com.lorvitia.formandroid.model.request.UserActivityEdit
import com.lorvitia.formandroid.model.useractivitypost.ActivityAchievement
import com.lorvitia.formandroid.model.useractivitypost.ActivityProcessingResult
import com.lorvitia.formandroid.model.useractivitypost.FeaturedActivitiesDismissRequest
import com.lorvitia.formandroid.model.useractivitypost.UserActivityComment
import com.lorvitia.formandroid.model.useractivitypost.UserActivityIssueReport
import com.lorvitia.formandroid.model.useractivitypost.UserActivityLike
import com.lorvitia.formandroid.model.useractivitypost.UserActivityPost
import com.lorvitia.formandroid.model.useractivitypost.UserActivityWorkoutRating
import com.lorvitia.formandroid.util.repository.network.JsonHelper
import com.lorvitia.formandroid.util.repository.network.UserActivityApi
import com.google.gson.reflect.TypeToken
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import org.json.JSONObject

/**
 * Because this is a Kotlin object, all callers share one instance and so one userActivityApi.
 */
object UserActivityRepository {
  private val TAG = UserActivityRepository::class.java.simpleName
  private val userActivityApi = UserActivityApi()

  fun deleteComment(activityId: String, userActivityCommentId: String): Completable {
    return userActivityApi.deleteComment(activityId, userActivityCommentId)
  }

  fun deleteUserActivity(activityId: String): Completable {
    return userActivityApi.deleteActivity(activityId)
  }

  fun deleteLike(activityId: String, likeId: String): Completable {
    return userActivityApi.deleteLike(activityId, likeId)
  }

  fun getActivityAchievementList(): Single<List<ActivityAchievement>> {
      // The body comes from getFeed but is parsed as a list of ActivityAchievement. No fallback
      // value is given here, unlike getActivityProcessingResult, so an unparseable body is left to
      // deserializeOrThrow.
      return userActivityApi.getFeed().map { jsonString ->
        JsonHelper().deserializeOrThrow(
          jsonString,
          object : TypeToken<List<ActivityAchievement>>() {}.type
        )
      }
    }

  fun getActivityProcessingResult(processingId: String): Single<ActivityProcessingResult> {
    // If deserializeOrNull yields null, the elvis operator substitutes a default
    // ActivityProcessingResult(), so the Single emits a value instead of a null.
    return userActivityApi.getProcessing(processingId)
      .map { jsonString ->
        return@map JsonHelper().deserializeOrNull(
          jsonString,
          object : TypeToken<ActivityProcessingResult>() {}.type
        ) ?: ActivityProcessingResult()
      }
  }

  fun getActivityUrl(activityId: String): Single<String> {
    // JSONObject.get throws JSONException when "url" is absent, and inside map that exception
    // becomes an error on the returned Single. Any non-string value is turned into text with
    // toString.
    return userActivityApi.getViews(activityId)
      .map { jsonString -> JSONObject(jsonString)["url"].toString() }
  }

  /** The feed pages under the names the feed presenter calls. */
  fun getUserActivity(cursor: String?, cachePolicy: CachePolicy, expiryPeriod: ExpiryPeriod) =
    getAllUserActivityFeed(cursor, cachePolicy, expiryPeriod)

  fun getUserActivityForUser(cursor: String?, userId: String, cachePolicy: CachePolicy, expiryPeriod: ExpiryPeriod) =
    getAllUserActivityFeedById(cursor, userId, cachePolicy, expiryPeriod)

  fun getAllUserActivityFeed(
    cursor: String?,
    cachePolicy: CachePolicy,
    expiryPeriod: ExpiryPeriod
  ): Single<Page<UserActivityPost>> {

    // Asks for 15 posts per page, with the size passed as a string. A body that can't be parsed
    // becomes Page.createInvalidPage() rather than an error.
    val source = userActivityApi
          .getFeedPage("15", cursor)
          .map { jsonString ->
            return@map JsonHelper().deserializeOrNull<Page<UserActivityPost>>(
              jsonString,
              object : TypeToken<Page<UserActivityPost>>() {}.type
            ) ?: Page.createInvalidPage()
          }

    // A null or empty cursor means the first page and is stored under "head". Any other cursor is
    // its own key, so cursor "abc" reads and writes the slot ("all", "abc").
    val key = if (cursor.isNullOrEmpty()) "head" else cursor!!

    // Every cached page of the global feed uses the scope string "all", while
    // getAllUserActivityFeedById uses the userId as its scope.
    val userActivityDao = FormDatabase.getInstance().userActivityDao

    // The cached read and the network source are both built here before CacheSource.fetchWithCacheInsert picks
    // between them with cachePolicy and expiryPeriod.
    val db = userActivityDao.getPage("all", key)


    // Saving a fresh head page first deletes every page in scope "all", so pages cached under
    // older cursors are dropped and can't be mixed with the new head. Saving pages with a non-head
    // key only adds or replaces that one key.
    val write: (Page<UserActivityPost>) -> Unit = { page ->
      if (key == "head") userActivityDao.deletePages("all")

      val entry =
        UserActivityPageCache(key, "all", page)

      CacheEntryUtils.touchAndSave(entry, userActivityDao)
    }

    return CacheSource.fetchWithCacheInsert(source, db, write, cachePolicy, expiryPeriod)
  }
    /**
     * Mirrors getAllUserActivityFeed, but requests the activities of one user and caches them
     * under that userId instead of "all".
     */
    fun getAllUserActivityFeedById(
    cursor: String?,userId:String,cachePolicy: CachePolicy, expiryPeriod: ExpiryPeriod
  ): Single<Page<UserActivityPost>> {

    // Same page size of 15 and the same invalid-page fallback as the global feed, with the userId
    // passed to getUserActivities.
    val source =  userActivityApi
          .getUserActivities("15", cursor,userId)
          .map { jsonString ->
            return@map JsonHelper().deserializeOrNull<Page<UserActivityPost>>(
              jsonString,
              object : TypeToken<Page<UserActivityPost>>() {}.type
            ) ?: Page.createInvalidPage()
          }
         // Same rule as the global feed: for example, a null cursor gives the key "head".
         val key = if (cursor.isNullOrEmpty()) "head" else cursor!!

    val userActivityDao = FormDatabase.getInstance().userActivityDao

    val db = userActivityDao.getPage(userId, key)


    // A new head page clears only this user's cached pages, so the global feed and other users'
    // feeds stay cached. This includes the "latest" slot that getLatestUserActivityFeed stores
    // under the same userId.
    val write: (Page<UserActivityPost>) -> Unit = { page ->
      if (key == "head") userActivityDao.deletePages(userId)

      val entry =
        UserActivityPageCache(key, userId, page)

      CacheEntryUtils.touchAndSave(entry, userActivityDao)
    }

    return CacheSource.fetchWithCacheInsert(source, db, write, cachePolicy, expiryPeriod)
  }

  fun getUserActivityPost(
    activityId: String,
    includeLengths: Boolean,
    includeSeries: Boolean
  ): Single<UserActivityPost> {
    // The two flags are passed straight to getActivity. The body is parsed as a single
    // UserActivityPost.
    return userActivityApi.getActivity(activityId, includeLengths, includeSeries)
      .map { jsonString ->
        JsonHelper().deserializeOrThrow(jsonString, UserActivityPost::class.java)
      }
  }

  fun getIssueReports(activityId: String): Single<List<UserActivityIssueReport>> {
    // The issue reports are fetched fresh on every call, with no cache.
    return userActivityApi.getIssues(activityId)
      .map { jsonString ->
        JsonHelper().deserializeOrThrow(
          jsonString,
          object : TypeToken<List<UserActivityIssueReport?>?>() {}.type
        )
      }
  }

  fun getLatestUserActivityFeed(
    userId: String, cachePolicy: CachePolicy,
    expiryPeriod: ExpiryPeriod
  ): Single<Page<UserActivityPost>> {

    // A page size of "1" with no cursor asks for only the newest activity of this user.
    val source = userActivityApi
          .getUserActivities("1", null,userId)
          .map { jsonString ->
            return@map JsonHelper().deserializeOrNull<Page<UserActivityPost>>(
              jsonString,
              object : TypeToken<Page<UserActivityPost>>() {}.type
            ) ?: Page.createInvalidPage()
          }

    val userActivityDao = FormDatabase.getInstance().userActivityDao

    // This uses the same userId scope as getAllUserActivityFeedById but its own "latest" slot, so
    // the page of at most one post is kept apart from that user's cached feed pages.
    val key = "latest"
    val db = userActivityDao.getPage(userId, key)

    // Unlike the other feed writes, this one deletes nothing first and just overwrites the
    // "latest" slot.
    val write: (Page<UserActivityPost>) -> Unit = { page ->
      val entry =
        UserActivityPageCache(key, userId, page)

      CacheEntryUtils.touchAndSave(entry, userActivityDao)
    }

    return CacheSource.fetchWithCacheInsert(source, db, write, cachePolicy, expiryPeriod)
  }
  /**
   * Comments are paged 15 at a time, with the caller's cursor passed through unchanged. These
   * pages skip the cache and always come from the API.
   */
  fun getUserActivityComments(cursor: String?, activityId: String): Single<Page<UserActivityComment>> {
    return userActivityApi.getComments("15", activityId, cursor)
      .map { jsonString ->
        JsonHelper().deserializeOrThrow(
          jsonString,
          object : TypeToken<Page<UserActivityComment?>?>() {}.type
        )
      }
  }

  /**
   * Likes are paged the same way as comments, 15 per page from the caller's cursor, with no
   * caching.
   */
  fun getUserActivityLikes(cursor: String?, activityId: String): Single<Page<UserActivityLike>> {
    return userActivityApi.getLikes("15", activityId, cursor)
      .map { jsonString ->
        JsonHelper().deserializeOrThrow(
          jsonString,
          object : TypeToken<Page<UserActivityLike?>?>() {}.type
        )
      }
  }

  /**
   * The server's reply is parsed into the created UserActivityComment, which is what the Single
   * emits.
   */
  fun postComment(comment: String, activityId: String): Single<UserActivityComment> {
    return userActivityApi.addComment(comment, activityId)
      .map { jsonString ->
        JsonHelper().deserializeOrThrow(
          jsonString,
          UserActivityComment::class.java
        )
      }
  }

  fun dismissFeaturedActivities(
    dismissedFeaturedActivitiesDismissRequest:
    FeaturedActivitiesDismissRequest
  ): Completable {
    return userActivityApi.dismissFeaturedActivities(dismissedFeaturedActivitiesDismissRequest)
  }

  fun reportIssue(
    activityId: String,
    issueReport: UserActivityIssueReport
  ): Completable {
    return userActivityApi.reportIssue(activityId, issueReport)
  }

  /**
   * The response to the create call is parsed into a UserActivityProcessId. The same is done for a
   * null response string, since the map lambda takes a String?.
   */
  fun createUserActivity(userActivity: UserActivity): Single<UserActivityProcessId> {
    val processIdSingle: Single<UserActivityProcessId> = userActivityApi.createUserActivity(userActivity)
      .map { responseString: String? ->
        JsonHelper().deserializeOrThrow(
          responseString,
          UserActivityProcessId::class.java
        )
      }
    return processIdSingle
  }

  /**
   * Emits the like the server returns, parsed as a UserActivityLike.
   */
  fun likeUserActivity(activityId: String): Single<UserActivityLike> {
    return userActivityApi.likeActivity(activityId).map { jsonString ->
      JsonHelper().deserializeOrThrow(
        jsonString,
        UserActivityLike::class.java
      )
    }
  }

  fun rateWorkout(activityId: String, workoutRating: UserActivityWorkoutRating): Completable {
    return userActivityApi.rateWorkout(activityId, workoutRating)
  }

  fun editUserActivity(userActivityEdit: UserActivityEdit, activityId: String): Completable {
    return userActivityApi.editUserActivity(userActivityEdit, activityId)
  }

  fun tagGooglePlace(
    googlePlaceId: GooglePlaceId,
    userActivityPostId: String
  ): Completable {
    return userActivityApi.updateGooglePlace(googlePlaceId, userActivityPostId)
  }

  fun reportComment(
    activityId: String,
    userActivityCommentId: String,
    reason: String
  ): Completable {
    return userActivityApi.reportComment(activityId, userActivityCommentId, reason)
  }

  /**
   * The type string is passed to markFeaturedActivitiesSeen, not to an endpoint that changes an
   * activity's status.
   */
  fun updateActivityStatus(type: String): Completable {
    return userActivityApi.markFeaturedActivitiesSeen(type)
  }

  /**
   * Sends the type string and activity id to postActivityAction, and the Completable is returned
   * without any mapping.
   */
  fun updateActivityType(type: String, activityId: String): Completable {
    return userActivityApi.postActivityAction(type, activityId)

  }
}
