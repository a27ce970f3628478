/*
 * Holds one comment with its author, optional tags and creation time, and builds display text from
 * it with HTML entities decoded. Equality and hashing are written by hand so two comments whose
 * tag arrays hold equal elements match even when the arrays are distinct objects.
 */
package com.lorvitia.formandroid.model.calrator

import com.lorvitia.formandroid.model.tag.Tag
import com.lorvitia.formandroid.model.user.User
import com.lorvitia.formandroid.util.HtmlEntityDecoder
import com.lorvitia.formandroid.util.UnitFormatter
import com.google.gson.annotations.SerializedName
import java.time.Instant

data class Comment(
    val id: String,
    val userId: String,
    val commentableType: String,
    val commentableId: String,
    val content: String,
    val user: User,
    @SerializedName("tags") val userTags: Array<Tag>?,
    val createdAt: Instant,
) {
    /**
     * Decodes the content in both branches. With null tags the decoded text is returned as is;
     * otherwise the tag array is copied into an ArrayList and passed with the listener to
     * UnitFormatter.linkifyTags.
     */
    fun getTagSupportedComment(listener: UnitFormatter.MeasureFormatter.OnUserClickListener): CharSequence {
        return userTags?.let {
            UnitFormatter.linkifyTags(
                HtmlEntityDecoder.decodeEntities(content),
                it.toCollection(ArrayList()),
                listener
            )
        } ?: HtmlEntityDecoder.decodeEntities(content)
    }

    // Tags are compared by content rather than by array identity.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as Comment
        if (id != other.id) return false
        if (userId != other.userId) return false
        if (commentableType != other.commentableType) return false
        if (commentableId != other.commentableId) return false
        if (content != other.content) return false
        if (user != other.user) return false
        // Two null tag arrays count as equal, while a null and a non-null array do not.
        if (!userTags.contentEquals(other.userTags)) return false
        if (createdAt != other.createdAt) return false
        return true
    }

    /**
     * contentHashCode pairs with contentEquals in equals, and null tags add 0; a field added to
     * one method must be added to the other.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + userId.hashCode()
        result = 31 * result + commentableType.hashCode()
        result = 31 * result + commentableId.hashCode()
        result = 31 * result + content.hashCode()
        result = 31 * result + user.hashCode()
        result = 31 * result + (userTags?.contentHashCode() ?: 0)
        result = 31 * result + createdAt.hashCode()
        return result
    }
}
