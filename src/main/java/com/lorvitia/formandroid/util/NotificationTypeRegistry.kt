/*
 * Maps each server notification type string to the tags of the fragments listed for it. Lookups
 * with getValue on an unknown type return a one-element list holding "invalid".
 */
package com.lorvitia.formandroid.util

import app.feed.FeedFragment
import app.followrequests.FollowRequestsFragment
import app.activitypost.social.ActivityPostSocialFragment
import app.profile.ViewProfileFragment
import app.friends.FriendsFragment
import app.weeklygoal.MyWeeklyGoalFragment
import friendsearch.SearchMembersFragment
import com.lorvitia.formandroid.view.dashboard.feed.activitypost.activitypostdetails.ActivityPostDetailsFragment
import com.lorvitia.formandroid.view.dashboard.feed.useractivityfeed.UserActivityFeedFragment

/**
 * The lists are mutable and getTypeSubscriptions returns the same map instance, so any change a
 * caller makes is seen by every later caller.
 */
object NotificationTypeRegistry {

    // Notification type to fragment tags; unknown types map to "invalid"
    private val typeSubscriptions = mapOf(
        "goalAchievement" to mutableListOf(
            MyWeeklyGoalFragment.tag
        ),
        "activityComment" to mutableListOf(
            FeedFragment.TAG,
            UserActivityFeedFragment.TAG,
            ActivityPostDetailsFragment.TAG,
            ActivityPostSocialFragment.TAG
        ),
        "activityMention" to mutableListOf(
            FeedFragment.TAG,
            UserActivityFeedFragment.TAG,
            ActivityPostDetailsFragment.TAG,
            ActivityPostSocialFragment.TAG
        ),
        "activityLike" to mutableListOf(
            FeedFragment.TAG,
            UserActivityFeedFragment.TAG,
            ActivityPostDetailsFragment.TAG,
            ActivityPostSocialFragment.TAG
        ),
        "activityUpload" to mutableListOf(
            FeedFragment.TAG,
            UserActivityFeedFragment.TAG,
            ActivityPostDetailsFragment.TAG
        ),
        "newFollower" to mutableListOf(
            ViewProfileFragment.logTag,
            FriendsFragment.tag,
            ViewProfileFragment.logTag
        ),
        "userProfileBioMention" to mutableListOf(
            ViewProfileFragment.logTag,
            FriendsFragment.tag,
            ViewProfileFragment.logTag
        ),
        "followRequestAccepted" to mutableListOf(
            ViewProfileFragment.logTag,
            FriendsFragment.tag,
            ViewProfileFragment.logTag
        ),
        "followRequest" to mutableListOf(
            FeedFragment.TAG,
            SearchMembersFragment.TAG,
            FollowRequestsFragment.TAG,
            ViewProfileFragment.logTag
        )
    ).withDefault { mutableListOf("invalid") }

    /**
     * The "invalid" default is applied only by getValue; get or [] on an unknown type returns
     * null.
     */
    fun getTypeSubscriptions() = typeSubscriptions
}
