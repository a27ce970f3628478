/*
 * Holds display text with an optional typed content value, plus checks that type and content are
 * set and that the type is in a fixed list.
 */
package com.lorvitia.formandroid.model.user

data class UpNext(
    var title: String = "",
    var subTitle: String = "",
    var type: String = "",
    var content: String? = null,
) {
    private val supportedType = listOf("workouts")

    fun isInvalid(): Boolean {
        // Empty content still passes; only null content or an empty type fails.
        return type.isEmpty() || content == null
    }

    fun isSupportedType(): Boolean {
        return supportedType.contains(type)
    }
}
