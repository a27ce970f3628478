package com.lorvitia.formandroid.util

object HtmlEntityDecoder {

    private val ENTITY_PATTERN = "&#92;|&#96;|&lt;|&gt;".toRegex()

    private fun containsEntity(s: String): Boolean {
        return ENTITY_PATTERN.containsMatchIn(s)
    }

    fun decodeEntities(text: String): String {
        // Text with no entity is returned as the same instance. Only these four entities are
        // decoded, for example "a&lt;b" becomes "a<b".
        return if (!containsEntity(text)) text
        else text
            .replace("&#92;", "\\").replace("&#96;", "`")
            .replace("&lt;", "<").replace("&gt;", ">")
    }
}
