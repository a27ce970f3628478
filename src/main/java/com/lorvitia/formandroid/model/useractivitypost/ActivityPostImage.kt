/*
 * Pairs a default image string with a v2 variant, both empty unless set.
 */
package com.lorvitia.formandroid.model.useractivitypost

data class ActivityPostImage(
    var default: String = "",
    var v2: String = ""
)
