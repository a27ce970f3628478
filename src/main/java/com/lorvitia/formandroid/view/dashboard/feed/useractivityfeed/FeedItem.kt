/*
 * Pairs a feed post with the position the feed list sorts it by.
 */
package com.lorvitia.formandroid.view.dashboard.feed.useractivityfeed

import com.lorvitia.formandroid.model.useractivitypost.UserActivityPost

class FeedItem(var position: Int, var post: UserActivityPost)
