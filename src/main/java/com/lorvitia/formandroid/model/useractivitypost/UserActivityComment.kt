package com.lorvitia.formandroid.model.useractivitypost

import com.lorvitia.formandroid.model.tag.Tag
import com.lorvitia.formandroid.model.user.User
import com.lorvitia.formandroid.util.HtmlEntityDecoder
import com.lorvitia.formandroid.util.UnitFormatter
import com.google.gson.annotations.SerializedName
import java.time.Instant

/**
 * A comment on an activity post, with the users tagged in it.
 */
class UserActivityComment(
    val id: String,
    val content: String,
    val user: User,
    @SerializedName("tags") val userTags: Array<Tag>?,
    @SerializedName("createdAt") val timestamp: Instant,
) {
    /**
     * The decoded content, with each tagged user turned into a link when there are tags.
     */
    fun getTagSupportedComment(listener: UnitFormatter.MeasureFormatter.OnUserClickListener): CharSequence {
        return userTags?.let {
            UnitFormatter.linkifyTags(HtmlEntityDecoder.decodeEntities(content), it.toCollection(ArrayList()), listener)
        } ?: HtmlEntityDecoder.decodeEntities(content)
    }
}
