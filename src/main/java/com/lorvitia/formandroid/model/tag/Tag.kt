/*
 * Links a tagged user's data to the text range it covers; Gson maps the JSON keys "tag" and
 * "range", while user keeps its field name.
 */
package com.lorvitia.formandroid.model.tag

import com.lorvitia.formandroid.model.user.User
import com.google.gson.annotations.SerializedName

class Tag(
    @field:SerializedName("tag") var tagUserData: TagUserData?,
    @field:SerializedName("range") var tagRange: TagRange,
    var user: User,
)
