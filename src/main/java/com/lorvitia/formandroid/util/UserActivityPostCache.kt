package com.lorvitia.formandroid.util

import com.lorvitia.formandroid.model.useractivitypost.UserActivityPost
import io.reactivex.rxjava3.subjects.PublishSubject

/** The feed screen names this cache UserActivityPostStore. */
typealias UserActivityPostStore = UserActivityPostCache

object UserActivityPostCache {

    /**
     * Each new entry gets its own details subject. An entry leaves the cache only after
     * releaseEntryResources has completed that subject.
     */
    private class CacheEntry(
        var post: UserActivityPost? = null,
        var details: PublishSubject<Pair<Int, UserActivityPost>>? = PublishSubject.create(),
    )

    // Access-ordered map: once more than 5 posts are cached, the least recently used one is released.
    private val entries = object : LinkedHashMap<String, CacheEntry>(0, 0.75f, /* accessOrder= */ true) {
        override fun removeEldestEntry(eldest: MutableMap.MutableEntry<String, CacheEntry>?): Boolean {
            if (size > 5) {
                // Resources are released before the map drops the entry, while the evicted post
                // can still be reached.
                releaseEntryResources(eldest?.value)
                return true
            }
            return false
        }
    }

    private fun releaseEntryResources(entry: CacheEntry?) {
        if (entry != null) {
            // An entry with no post sets lastEvictedId to "".
            lastEvictedId = entry.post?.id ?: ""
            entry.post?.cleanUpDetailedPost()
            entry.details?.onComplete()
        }
    }

    fun releaseAll() {
        // Each release overwrites lastEvictedId, so afterwards it holds the last entry in
        // iteration order.
        if (entries.isEmpty()) return
        for ((_, entry) in entries) {
            releaseEntryResources(entry)
        }
        entries.clear()
    }

    fun releasePost(userActivityPostId: String) {
        releasePosts(listOf(userActivityPostId))
    }

    fun releasePosts(userActivityPostIds: List<String>, list: List<UserActivityPost>? = null) {
        if (entries.isEmpty() || (userActivityPostIds.isEmpty() && (list == null || list.isEmpty()))) return
        val iterator = entries.entries.iterator()
        while (iterator.hasNext()) {
            val (postId, entry) = iterator.next()
            // The list check is true only when list is non-null and holds a post with this id.
            if (postId in userActivityPostIds || list?.none { it.id == postId } == false) {
                releaseEntryResources(entry)
                // Removing through the iterator keeps the loop valid while the map shrinks.
                iterator.remove()
            }
        }
    }

    fun getFirstPostId(): String {
        // In access order the first key is the least recently used. getPost, getPostDetails and
        // putPost all count as access.
        return entries.keys.firstOrNull() ?: ""
    }

    var lastEvictedId: String = ""
        private set

    fun getPost(postId: String): UserActivityPost? {
        return entries[postId]?.post
    }

    fun getPostDetails(postId: String): PublishSubject<Pair<Int, UserActivityPost>>? {
        return entries[postId]?.details
    }

    fun putPost(post: UserActivityPost) {
        val id = post.id
        val existing = entries[id]
        if (existing != null) {
            // The existing entry is updated in place and keeps its details subject. If that entry
            // has no post, nothing changes.
            existing.post?.updatePost(post)
        } else {
            // Adding a sixth entry evicts the least recently used one.
            entries[id] = CacheEntry(post = post)
        }
    }

    /** putPost, releasePosts and releaseAll under the names the feed screen calls (as UserActivityPostStore). */
    fun setSelectedPost(post: UserActivityPost) {
        putPost(post)
        selectedPostId = post.id
    }

    /** The post the feed opened last, whose actions (an edit, a like) the feed follows. */
    var selectedPostId: String = ""
        private set

    fun restorePendingPosts(userActivityPostIds: List<String>, list: List<UserActivityPost>? = null) =
        releasePosts(userActivityPostIds, list)

    fun clear() = releaseAll()

    fun evictPost(userActivityPostId: String) = releasePost(userActivityPostId)

    @get:JvmName("firstPostIdProperty")
    val firstPostId: String get() = getFirstPostId()

    /**
     * The key of the details subject that completed last: a release sets lastEvictedId before it
     * completes that post's subject, so the feed's observers read it in onComplete.
     */
    val feedSubjectKey: String get() = lastEvictedId

    /** The feed's posts, shown again, go back into the cache as putPost takes them. */
    fun updateFeed(posts: List<UserActivityPost>) {
        posts.forEach { putPost(it) }
    }

    fun updateLikes(post: UserActivityPost) {
        entries[post.id]?.post?.updatePostLikes(post)
    }
}
