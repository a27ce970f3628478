/*
 * Builds REST URLs for a user's feed, single activities, comments, likes, issues and featured
 * items, and runs each authenticated HTTP call from the ApiClient base inside an RxJava Single or
 * Completable. Most calls wrap the request in fromCallable, so the request runs only when
 * subscribed, and it runs again on each new subscription. The subscriber's scheduler decides which
 * thread it runs on. Paged reads share one pattern: a limit, plus a nextCursor that is added only
 * when it is non-empty. Bodies come from JsonHelper, except for calls that send an empty string or
 * an inline JsonObject.
 */
package com.lorvitia.formandroid.util.repository.network

import android.util.Pair
import com.lorvitia.formandroid.model.request.GooglePlaceId
import com.lorvitia.formandroid.model.request.UserActivity
import com.lorvitia.formandroid.model.request.UserActivityEdit
import com.lorvitia.formandroid.model.useractivitypost.FeaturedActivitiesDismissRequest
import com.lorvitia.formandroid.model.useractivitypost.UserActivityIssueReport
import com.lorvitia.formandroid.model.useractivitypost.UserActivityWorkoutRating
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

/**
 * Feed, activity, comment and like calls. Reads and the calls that create a like, comment or
 * activity return Single<String>, and the other writes return Completable. URLs use host or apiUrl per
 * endpoint, so keep each call's base when editing its path.
 */
class UserActivityApi : ApiClient() {




    fun getUserActivities(limit: String, cursor: String?, userId: String
    ) : Single<String> {
        // Query order is limit, then nextCursor if present, then three include flags. For example,
        // limit "20" with cursor "" yields four pairs and no nextCursor.
        val params = mutableListOf<Pair<String, String>>()
        params.add(Pair("limit", limit))
        // A null cursor and an empty cursor both request the first page, because nextCursor is
        // added only for a non-empty value.
        cursor?.let {
            if (it.isNotEmpty()) {
                params.add(Pair("nextCursor", it))
            }
        }
        params.add(Pair("includeOpenWater", "true"))
        params.add(Pair("includeFeaturedV2", "true"))
        params.add(Pair("includeTalreVex", "true"))

        // The URL is built when this method is called, not at subscription. The userId is
        // concatenated as given, between userPath and "/" plus feedPath.
        val urlString = apiUrl + ApiEndpoints.userPath() + userId + "/" + ApiEndpoints.feedPath()


        // fromCallable delays getWithAuth until subscription. Any exception it throws reaches the
        // subscriber as onError.
        return Single.fromCallable { getWithAuth(urlString, params) }
    }

    fun getComments(limit: String, activityId:String, cursor: String?): Single<String> {
        val params = mutableListOf<Pair<String, String>>()
        params.add(Pair("limit", limit))
        cursor?.let {
            if (it.isNotEmpty()) {
                params.add(Pair("nextCursor", it))
            }
        }
        // Comment reads use host, while the issue and view reads use apiUrl.
        val urlString = host + ApiEndpoints.activityPath() + activityId + "/" + ApiEndpoints.commentsPath()

        return Single.fromCallable { getWithAuth(urlString, params) }
    }

    fun getIssues(activityId: String): Single<String> {

        val urlString = apiUrl + ApiEndpoints.activityPath()+ activityId + "/" + ApiEndpoints.issuePath()

        // Passing null params sends the request without query pairs.
        return Single.fromCallable { getWithAuth(urlString, null) }
    }

    fun getActivity(activityId: String, lengths: Boolean, series: Boolean
    ): Single<String> {

        val params = mutableListOf<Pair<String, String>>()
        // Booleans go out as the strings "true" or "false". Both flags are always sent, even when
        // false.
        params.add(Pair("includeLengths", lengths.toString()))
        params.add(Pair("includeSeries", series.toString()))

        // Here the URL is assembled inside the callable, so it is built at subscription time
        // rather than at call time.
        return Single.fromCallable {
            val urlString = apiUrl + ApiEndpoints.activityPath() + activityId

            getWithAuth(urlString, params)
        }
    }

    /**
     * Sends the same query set as getUserActivities, but on the feed path with no user segment.
     */
    fun getFeedPage(limit:String, cursor:String?) : Single<String> {
        val params = mutableListOf<Pair<String, String>>()
        params.add(Pair("limit", limit))
        cursor?.let {
            if (it.isNotEmpty()) {
                params.add(Pair("nextCursor", it))
            }
        }
        params.add(Pair("includeOpenWater", "true"))
        params.add(Pair("includeFeaturedV2", "true"))
        params.add(Pair("includeTalreVex", "true"))
        val urlString = apiUrl + ApiEndpoints.feedPath()

        return Single.fromCallable { getWithAuth(urlString, params) }
    }

    fun getViews(activityId: String): Single<String> {
        val urlString = apiUrl + ApiEndpoints.activityPath() + activityId + "/" + ApiEndpoints.viewsPath()

        return Single.fromCallable { getWithAuth(urlString, null) }
    }

    fun getProcessing(processingId: String): Single<String> {
        // The processing id is passed to processingPath instead of being appended after it.
        val urlString = host + ApiEndpoints.processingPath(processingId)

       return Single.fromCallable { getWithAuth(urlString, null) }
    }

    fun getFeed(): Single<String> {
        val urlString = apiUrl + ApiEndpoints.feedBasePath()

        return Single.fromCallable {
            getWithAuth(urlString, null)
        }
    }

    fun deleteLike(activityId: String, likeId: String): Completable {
        // Completable.fromCallable ignores deleteJson's return value. Only a thrown exception
        // turns into onError.
        return Completable.fromCallable{
            val urlString =
                host + ApiEndpoints.activityPath() + activityId + "/" + ApiEndpoints.likesPath() + "/" + likeId

            // The delete body is an empty string, and the target is encoded entirely in the URL.
            deleteJson(
                "",
                urlString)
        }
    }

    fun deleteComment(activityId: String,
        userActivityCommentId: String
    ): Completable {
        return Completable.fromCallable{
            val urlString = host + ApiEndpoints.activityPath() + activityId + "/" + ApiEndpoints.commentsPath() + "/" + userActivityCommentId

            deleteJson(
            "",
            urlString)
        }
    }

    fun deleteActivity(activityId: String): Completable {
        return Completable.fromCallable{
            // Deleting uses the editPath base, the same base that editUserActivity and
            // updateGooglePlace PUT to.
            val urlString = host + ApiEndpoints.editPath() + activityId

            // This is the only delete here that passes ApiEndpoints.defaultHeaders() as well.
            deleteJsonWithHeaders(
                "",
                urlString,
                ApiEndpoints.defaultHeaders()
            )
        }
    }

    fun updateGooglePlace(googlePlaceId: GooglePlaceId, userActivityPostId: String): Completable {
        return Completable.fromCallable {
            // Serialization happens inside the callable, so a failure in JsonHelper arrives as
            // onError instead of being thrown to the caller.
            val jsonBody = JsonHelper.placeIdJson(googlePlaceId)

            // The place id is written to the media subpath of the post, not to the post itself.
            val urlString = host + ApiEndpoints.editPath() + userActivityPostId + "/" + ApiEndpoints.mediaPath()

            putJsonWithAuth(
                jsonBody,
                urlString
            )
        }
    }

    fun editUserActivity(
        userActivityEdit: UserActivityEdit,
        userActivityPostId: String
    ): Completable {
        return Completable.fromCallable {
            // The whole edited post is serialized and sent with PUT to the post URL that has no
            // subpath.
            val jsonBody = JsonHelper.editedPostJson(userActivityEdit)

            val urlString = host + ApiEndpoints.editPath() + userActivityPostId

            putJsonWithAuth(
                jsonBody,
                urlString
            )
        }
    }

    fun rateWorkout(
        activityId: String,
        workoutRating: UserActivityWorkoutRating
    ): Completable {
        return Completable.fromCallable {
            val jsonBody = JsonHelper.workoutRatingJson(workoutRating)

            // Rating uses the apiUrl base, unlike the like and comment writes, which use host.
            val urlString = apiUrl + ApiEndpoints.activityPath() + activityId + "/" + ApiEndpoints.workoutRatingPath()

            postJsonWithAuth(
                jsonBody,
                urlString
            )
        }
    }

    fun likeActivity(
        activityId: String
    ): Single<String> {

        // A like carries no payload. The POST's response string is what the Single emits.
        val jsonBody = ""

        return Single.fromCallable {
            val urlString = host + ApiEndpoints.activityPath() + activityId + "/" + ApiEndpoints.likesPath()

            postJsonWithAuth(
                jsonBody,
                urlString
            )
        }
    }

    fun addComment(
        comment: String,
        activityId: String
    ): Single<String> {
        return Single.fromCallable {
            val jsonBody = JsonHelper.commentContentJson(comment)

            val urlString = host + ApiEndpoints.activityPath() + activityId + "/" + ApiEndpoints.commentsPath()

            postJsonWithAuth(
                jsonBody,
                urlString
            )
        }
    }

    /**
     * Creation posts to postPath with no id. The emitted string is the server response.
     */
    fun createUserActivity(userActivity: UserActivity): Single<String> {
        return Single.fromCallable {
            val jsonBody: String = JsonHelper.userActivityJson(userActivity)

            val urlString = host + ApiEndpoints.postPath()

            postJsonWithAuth(
                jsonBody,
                urlString
            )
        }
    }

    /**
     * Likes paging uses only limit and nextCursor, without the include flags the feed reads add.
     */
    fun getLikes(limit: String, activityId: String, cursor: String?): Single<String> {
        val params = mutableListOf<Pair<String, String>>()
        params.add(Pair("limit", limit))
        cursor?.let {
            if (it.isNotEmpty()) {
                params.add(Pair("nextCursor", it))
            }
        }
        val urlString = host + ApiEndpoints.activityPath() + activityId + "/" + ApiEndpoints.likesPath()

        return Single.fromCallable { getWithAuth(urlString, params) }
    }

    fun postActivityAction(type: String, activityId: String): Completable {
        // The body is empty, and the action is given only by type.
        val jsonBody = ""

        return Completable.fromCallable {
            // The type is appended directly after typePath with no "/" in between. For type "abc",
            // the URL ends in typePath followed by "abc".
            val urlString = apiUrl + ApiEndpoints.activityPath() + activityId + "/" + ApiEndpoints.typePath() + type

            postJsonWithAuth(
                jsonBody,
                urlString
            )
        }
    }

    fun markFeaturedActivitiesSeen(type: String): Completable {
        // This JSON is built at call time, and its activityIds array is always empty. The body is
        // therefore always {"activityIds":[]}, whatever the type.
        val seenRequest = JsonObject()
        val activityIds = JsonArray()
        seenRequest.add("activityIds", activityIds)
        val jsonBody = seenRequest.toString()

        return Completable.fromCallable {
            // The type is the only varying part of the URL, appended directly after
            // featuredTypePath.
            val urlString = apiUrl + ApiEndpoints.featuredTypePath() + type

            postJsonWithAuth(
                jsonBody,
                urlString
            )
        }
    }

    fun dismissFeaturedActivities(dismissedFeaturedActivitiesDismissRequest: FeaturedActivitiesDismissRequest): Completable {
        return Completable.fromCallable {
            // The request object is serialized inside the callable, and the POST goes to a fixed
            // path with no id.
            val jsonBody = JsonHelper.dismissFeaturedActivitiesJson(dismissedFeaturedActivitiesDismissRequest)
            val urlString = apiUrl + ApiEndpoints.dismissPath()

            postJsonWithAuth(
                jsonBody,
                urlString
            )
        }
    }

    fun reportComment(
        activityId: String, userActivityCommentId: String, reason: String
    ): Completable {
        // The reason body is built eagerly, before the Completable exists. An exception here is
        // thrown to the caller rather than delivered as onError.
        val reasonBody = JsonHelper.reasonJson(reason)

        return Completable.fromCallable {
            // reasonSuffix is appended straight after the comment id with no "/" added here.
            val urlString = host + ApiEndpoints.activityPath() + activityId + "/" + ApiEndpoints.commentsPath() + "/" + userActivityCommentId + ApiEndpoints.reasonSuffix()

            postJsonWithAuth(
                reasonBody,
                urlString
            )
        }
    }

    fun reportIssue(activityId: String,
        issueReport: UserActivityIssueReport
    ): Completable {
        return Completable.fromCallable {
            // This POSTs to the same URL that getIssues reads with GET.
            val jsonBody = JsonHelper.issueReportJson(issueReport)
            val urlString = apiUrl + ApiEndpoints.activityPath() + activityId + "/" + ApiEndpoints.issuePath()

            postJsonWithAuth(
                jsonBody,
                urlString
            )
        }
    }


}
