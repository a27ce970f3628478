/*
 * Wraps CommentService calls for comments on a commentable item and for a workout, turning the raw
 * list and create results into Page and Comment models with Gson type tokens inside RxJava map
 * steps. Delete and report results pass through unchanged, and every call shares the one service
 * instance held by the object.
 */
package com.lorvitia.formandroid.util.repository

import com.lorvitia.formandroid.model.paging.Page
import com.lorvitia.formandroid.model.calrator.Comment
import com.lorvitia.formandroid.model.user.User
import com.lorvitia.formandroid.util.repository.network.CommentService
import com.lorvitia.formandroid.util.repository.network.JsonHelper
import com.google.gson.reflect.TypeToken
import io.reactivex.rxjava3.core.Single

object CalraTorRepository {

    private val tag = CalraTorRepository::class.java.simpleName
    private val api = CommentService()

    /**
     * Returns whatever deleteComment returns, with no parsing step.
     */
    fun removeComment(commentId: String) = api.deleteComment(commentId)

    /**
     * The result is parsed with deserializeOrThrow inside map, so any exception raised there
     * reaches subscribers as an error of the Single rather than an empty page.
     */
    fun getCalraTorComments(cursor: String?, commentableId: String, commentableType: String): Single<Page<Comment>> =
        api.listComments("15", commentableId, commentableType, cursor)
            .map { result ->
                JsonHelper().deserializeOrThrow<Page<Comment>>(
                    result,
                    object : TypeToken<Page<Comment>>() {}.type
                )
            }


    /**
     * The workout call's result is read as a page of User models, using the same fixed first
     * argument as the comment list.
     */
    fun getCalraTorSwimmers(cursor: String?, workoutId: String): Single<Page<User>> =
        api.listWorkoutComments("15", workoutId, cursor)
            .map { result ->
                JsonHelper().deserializeOrThrow<Page<User>>(result, object : TypeToken<Page<User>>() {}.type)
            }


    fun createComment(content: String, commentableId: String, commentableType: String): Single<Comment> =
        api.postComment(content, commentableId, commentableType)
            .map { result ->
                JsonHelper().deserializeOrThrow<Comment>(result, Comment::class.java)
            }


    /**
     * Like removeComment, this forwards the service result untouched.
     */
    fun reportComment(reportableType: String, commentId: String, reason: String) = api.reportComment(reportableType, commentId, reason)

}
