/*
 * Holds a rename and a privacy change for an activity; Gson writes isPrivate under the JSON key
 * "private".
 */
package com.lorvitia.formandroid.model.request

import com.google.gson.annotations.SerializedName

class UserActivityEdit(
    var name: String? = null,
    @SerializedName("private")
    var isPrivate: Boolean
) {
    /**
     * Any non-null name counts as an edit, even an unchanged one; otherwise only a privacy flip
     * does.
     */
    fun isEdited(originalPrivateStatus: Boolean): Boolean {
        return name != null || isPrivate != originalPrivateStatus
    }
}
