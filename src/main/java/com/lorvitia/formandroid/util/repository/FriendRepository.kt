/*
 * Wraps one user network client in a singleton that exposes friend and follower operations. Read
 * methods map each raw response into a typed Page or List model through JsonHelper. Update methods
 * record an analytics event and then pass the call to the client. The only state is the shared
 * client, and no call order is required.
 */
package com.lorvitia.formandroid.util.repository

import com.lorvitia.formandroid.util.AnalyticsTracker
import com.lorvitia.formandroid.model.paging.Page
import com.lorvitia.formandroid.model.user.User
import com.lorvitia.formandroid.util.repository.network.JsonHelper
import com.lorvitia.formandroid.util.repository.network.UserNetworkRepository
import com.google.gson.reflect.TypeToken

object FriendRepository {

    private val friendApi = UserNetworkRepository()

    fun getFollowerRequests(limit: String, cursor: String?) = friendApi.listUsers(limit, cursor).map {
        // The anonymous TypeToken subclass keeps the generic argument Page<User> at runtime. Gson
        // needs this because a plain class literal would lose the User element type to erasure.
        val type = object : TypeToken<Page<User>>() {}.type
        return@map JsonHelper().deserializeOrThrow<Page<User>>(it, type = type)
    }

    fun rescindFriendRequest(userId: String) = friendApi.rescindFollowRequest(userId)

    fun getFriendsList(userId: String, limit: String, cursor: String?, followers: Boolean) = friendApi.getUserFollowPage(userId, limit, cursor, followers).map {
        val type = object : TypeToken<Page<User>>() {}.type
        return@map JsonHelper().deserializeOrThrow<Page<User>>(it, type = type)
    }

    fun searchEmailContacts(emails: String) = friendApi.findUsersByEmails(emails).map {
        val userListType = object : TypeToken<List<User>>() {}.type
        return@map JsonHelper().deserializeOrThrow<List<User>>(it, type = userListType)
    }

    //----------------------------------------------------------------
    //                          Updates
    //----------------------------------------------------------------

    fun acceptFollowRequest(userId: String) = AnalyticsTracker.trackEvent("user_follower_accepted").run { friendApi.acceptFollowRequest(userId) }

    /**
     * Like the other update methods, this calls trackEvent as soon as it runs, before the client
     * method is invoked, so the event is logged even if the request later fails.
     */
    fun declineFollowRequest(userId: String) = AnalyticsTracker.trackEvent("user_follower_declined").run { friendApi.declineFollowRequest(userId) }

    fun followUser(userId: String, followSource: String) = AnalyticsTracker.trackEvent("user_followed").run { friendApi.followUser(userId, followSource) }

    fun removeFollower(userId: String) = AnalyticsTracker.trackEvent("user_follower_removed").run { friendApi.removeFollower(userId) }

    fun unfollowUser(userId: String) = AnalyticsTracker.trackEvent("user_unfollowed").run { friendApi.unfollowUser(userId) }

}
