/*
 * Holds a club id and a primary flag that Gson writes under the JSON key "primary".
 */
package com.lorvitia.formandroid.model.request

import com.google.gson.annotations.SerializedName

class UserClub(
    var clubId: String?,
    @SerializedName("primary")
    var isPrimary: Boolean?
) {
    /**
     * A null isPrimary never equals the Boolean argument, so it always reports an edit.
     */
    fun isEdited(originalIsPrimary: Boolean): Boolean {
        return clubId != null || isPrimary != originalIsPrimary
    }
}
