/*
 * Holds an optional place id that counts as edited once non-null.
 */
package com.lorvitia.formandroid.model.request

class GooglePlaceId (
    var placeId: String? = null
) {

    val isEdited: Boolean get() = placeId != null
}
