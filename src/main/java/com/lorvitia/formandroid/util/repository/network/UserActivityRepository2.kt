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
import on.a_2
import on.m_2

/**
 * Feed, activity, comment and like calls. Reads and the calls that create a like, comment or
 * activity return m_2<String>, and the other writes return a_2<Any>. URLs use host or apiUrl per
 * endpoint, so keep each call's base when editing its path.
 */
class UserActivityRepository2 : ApiClient() {




    fun getUserActivities(limit: String, cursor: String?, userId: String
    ) : m_2<String> {
        val params = mutableListOf<Pair<String, String>>()
        params.add(Pair("limit", limit))
        // A null or empty cursor sends no nextCursor, so the server returns the first page. The
        // same rule is used in getComments, getFeedPage and getLikes.
        cursor?.let {
            if (it.isNotEmpty()) {
                params.add(Pair("nextCursor", it))
            }
        }
        // These are the same three include flags that getFeedPage sends. They are always "true"
        // and can't be turned off by the caller.
        params.add(Pair("includeOpenWater", "true"))
        params.add(Pair("includeFeaturedV2", "true"))
        params.add(Pair("includeTalreVex", "true"))

        // userId is put between userPath() and "/" + feedPath() exactly as given.
        val urlString = apiUrl + ApiEndpoints.userPath() + userId + "/" + ApiEndpoints.feedPath()


        return m_2.n { authBearerGetRequest(urlString, params) }
    }

    fun getComments(limit: String, activityId:String, cursor: String?): m_2<String> {
        val params = mutableListOf<Pair<String, String>>()
        params.add(Pair("limit", limit))
        cursor?.let {
            if (it.isNotEmpty()) {
                params.add(Pair("nextCursor", it))
            }
        }
        // This is built on host, not apiUrl, like the other comment and like endpoints.
        val urlString = host + ApiEndpoints.activityPath() + activityId + "/" + ApiEndpoints.commentsPath()

        return m_2.n { authBearerGetRequest(urlString, params) }
    }

    fun getIssues(activityId: String): m_2<String> {

        val urlString = apiUrl + ApiEndpoints.activityPath()+ activityId + "/" + ApiEndpoints.issuePath()

        // A null params list means the request has no query string.
        return m_2.n { authBearerGetRequest(urlString, null) }
    }

    fun getActivity(activityId: String, lengths: Boolean, series: Boolean
    ): m_2<String> {

        val params = mutableListOf<Pair<String, String>>()
        // Boolean.toString() sends the literal "true" or "false".
        params.add(Pair("includeLengths", lengths.toString()))
        params.add(Pair("includeSeries", series.toString()))

        return m_2.n {
            val urlString = apiUrl + ApiEndpoints.activityPath() + activityId

            authBearerGetRequest(urlString, params)
        }
    }

    fun getFeedPage(limit:String, cursor:String?) : m_2<String> {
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

        return m_2.n { authBearerGetRequest(urlString, params) }
    }

    fun getViews(activityId: String): m_2<String> {
        val urlString = apiUrl + ApiEndpoints.activityPath() + activityId + "/" + ApiEndpoints.viewsPath()

        return m_2.n { authBearerGetRequest(urlString, null) }
    }

    fun getProcessing(processingId: String): m_2<String> {
        val urlString = host + ApiEndpoints.processingPath(processingId)

       return m_2.n { authBearerGetRequest(urlString, null) }
    }

    fun getFeed(): m_2<String> {
        val urlString = apiUrl + ApiEndpoints.feedBasePath()

        return m_2.n {
            authBearerGetRequest(urlString, null)
        }
    }

    fun deleteLike(activityId: String, likeId: String): a_2<Any> {
        return a_2.g{
            val urlString =
                host + ApiEndpoints.activityPath() + activityId + "/" + ApiEndpoints.likesPath() + "/" + likeId

            // The DELETE is sent with an empty string body.
            deleteJson(
                "",
                urlString)
        }
    }

    fun deleteComment(activityId: String,
        userActivityCommentId: String
    ): a_2<Any> {
        return a_2.g{
            val urlString = host + ApiEndpoints.activityPath() + activityId + "/" + ApiEndpoints.commentsPath() + "/" + userActivityCommentId

            deleteJson(
            "",
            urlString)
        }
    }

    fun deleteActivity(activityId: String): a_2<Any> {
        return a_2.g{
            val urlString = host + ApiEndpoints.editPath() + activityId

            // This is the only delete here that passes ApiEndpoints.headers() as well.
            deleteJsonWithHeaders(
                "",
                urlString,
                ApiEndpoints.headers()
            )
        }
    }

    fun updateGooglePlace(googlePlaceId: GooglePlaceId, userActivityPostId: String): a_2<Any> {
        return a_2.g {
            val jsonBody = requestBodies.googlePlaceBody(googlePlaceId)

            val urlString = host + ApiEndpoints.editPath() + userActivityPostId + "/" + ApiEndpoints.mediaPath()

            authBearerPutRequest(
                jsonBody,
                urlString
            )
        }
    }

    fun editUserActivity(
        userActivityEdit: UserActivityEdit,
        userActivityPostId: String
    ): a_2<Any> {
        return a_2.g {
            val jsonBody = requestBodies.editBody(userActivityEdit)

            val urlString = host + ApiEndpoints.editPath() + userActivityPostId

            authBearerPutRequest(
                jsonBody,
                urlString
            )
        }
    }

    fun rateWorkout(
        activityId: String,
        workoutRating: UserActivityWorkoutRating
    ): a_2<Any> {
        return a_2.g {
            val jsonBody = requestBodies.ratingBody(workoutRating)

            val urlString = apiUrl + ApiEndpoints.activityPath() + activityId + "/" + ApiEndpoints.workoutRatingPath()

            authBearerPostRequest(
                jsonBody,
                urlString
            )
        }
    }

    fun likeActivity(
        activityId: String
    ): m_2<String> {

        // The like POST has an empty body; the activity id in the URL names the target.
        val jsonBody = ""

        return m_2.n {
            val urlString = host + ApiEndpoints.activityPath() + activityId + "/" + ApiEndpoints.likesPath()

            authBearerPostRequest(
                jsonBody,
                urlString
            )
        }
    }

    fun addComment(
        comment: String,
        activityId: String
    ): m_2<String> {
        return m_2.n {
            val jsonBody = requestBodies.commentBody(comment)

            val urlString = host + ApiEndpoints.activityPath() + activityId + "/" + ApiEndpoints.commentsPath()

            authBearerPostRequest(
                jsonBody,
                urlString
            )
        }
    }

    fun createUserActivity(userActivity: UserActivity): m_2<String> {
        return m_2.n {
            val jsonBody: String = requestBodies.userActivityBody(userActivity)

            val urlString = host + ApiEndpoints.postPath()

            authBearerPostRequest(
                jsonBody,
                urlString
            )
        }
    }

    fun getLikes(limit: String, activityId: String, cursor: String?): m_2<String> {
        val params = mutableListOf<Pair<String, String>>()
        params.add(Pair("limit", limit))
        cursor?.let {
            if (it.isNotEmpty()) {
                params.add(Pair("nextCursor", it))
            }
        }
        val urlString = host + ApiEndpoints.activityPath() + activityId + "/" + ApiEndpoints.likesPath()

        return m_2.n { authBearerGetRequest(urlString, params) }
    }

    fun postActivityAction(type: String, activityId: String): a_2<Any> {
        val jsonBody = ""

        return a_2.g {
            // type is added right after typePath() with no "/" between them, so typePath() must
            // end where type begins.
            val urlString = apiUrl + ApiEndpoints.activityPath() + activityId + "/" + ApiEndpoints.typePath() + type

            authBearerPostRequest(
                jsonBody,
                urlString
            )
        }
    }

    fun markFeaturedActivitiesSeen(type: String): a_2<Any> {
        // The body is always {"activityIds":[]}, because the array is never filled. Only the type
        // in the URL changes between calls.
        val seenRequest = JsonObject()
        val activityIds = JsonArray()
        seenRequest.add("activityIds", activityIds)
        // The body is serialized once, at call time, before the wrapped block.
        val jsonBody = seenRequest.toString()

        return a_2.g {
            val urlString = apiUrl + ApiEndpoints.featuredTypePath() + type

            authBearerPostRequest(
                jsonBody,
                urlString
            )
        }
    }

    fun dismissFeaturedActivities(dismissedFeaturedActivitiesDismissRequest: FeaturedActivitiesDismissRequest): a_2<Any> {
        return a_2.g {
            val jsonBody = requestBodies.dismissBody(dismissedFeaturedActivitiesDismissRequest)
            val urlString = apiUrl + ApiEndpoints.dismissPath()

            authBearerPostRequest(
                jsonBody,
                urlString
            )
        }
    }

    fun reportComment(
        activityId: String, userActivityCommentId: String, reason: String
    ): a_2<Any> {
        // The reason body is built when reportComment is called, not inside the block.
        val reasonBody = requestBodies.reasonBody(reason)

        return a_2.g {
            // reasonSuffix() is added straight after the comment id with no "/" of its own.
            val urlString = host + ApiEndpoints.activityPath() + activityId + "/" + ApiEndpoints.commentsPath() + "/" + userActivityCommentId + ApiEndpoints.reasonSuffix()

            authBearerPostRequest(
                reasonBody,
                urlString
            )
        }
    }

    fun reportIssue(activityId: String,
        issueReport: UserActivityIssueReport
    ): a_2<Any> {
        return a_2.g {
            val jsonBody = requestBodies.issueBody(issueReport)
            // This is the same URL that getIssues reads; here the report is POSTed to it.
            val urlString = apiUrl + ApiEndpoints.activityPath() + activityId + "/" + ApiEndpoints.issuePath()

            authBearerPostRequest(
                jsonBody,
                urlString
            )
        }
    }


}
