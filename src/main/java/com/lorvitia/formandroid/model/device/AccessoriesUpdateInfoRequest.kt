/*
 * Wraps a list of AccessoriesUpdateInfo entries as one request object.
 */
package com.lorvitia.formandroid.model.device

data class AccessoriesUpdateInfoRequest(
    var accessories: List<AccessoriesUpdateInfo>
)
