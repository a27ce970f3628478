/*
 * Describes one tutorial section whose type string decides how its content should be read. Each
 * is...ContentType flag compares type with a ContentType constant by exact string match, so an
 * unknown type leaves every flag false. tipContent reads content as a list of tips.
 */
package com.lorvitia.formandroid.model.genericcontent

data class Section(
    val name: String = "",
    val type: String = "",
    val title: String = "",
    var content: Any? = null,
    val index: Int = 0
)
{
    val isTextContentType: Boolean
        get() = this.type == ContentType.CONTENT_TYPE_TEXT
    val isImageContentType: Boolean
        get() = this.type == ContentType.CONTENT_TYPE_IMAGE
    val isVideoContentType: Boolean
        get() = this.type == ContentType.CONTENT_TYPE_VIDEO
    val isTipContentType: Boolean
        get() = this.type == ContentType.CONTENT_TYPE_TIP
    val isLinkContentType: Boolean
        get() = this.type == ContentType.CONTENT_TYPE_LINK
    val isHeaderContentType: Boolean
        get() = this.type == ContentType.CONTENT_TYPE_HEADER

    val isTextWithMediaContentType: Boolean
        get() = this.type == ContentType.CONTENT_TYPE_WITH_MEDIA

    val tipContent: List<TipContent>
        get() = (content as? List<TipContent>) ?: emptyList<TipContent>()

    object ContentType {
        const val CONTENT_TYPE_TEXT = "text"
        const val CONTENT_TYPE_IMAGE = "image"
        const val CONTENT_TYPE_VIDEO = "video"
        const val CONTENT_TYPE_TIP = "tip"
        const val CONTENT_TYPE_LINK = "link"
        const val CONTENT_TYPE_HEADER = "header"

        const val CONTENT_TYPE_WITH_MEDIA = "textWithMedia"

    }
}
