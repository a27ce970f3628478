/*
 * Shared storage for cached pages: item JSON, paging info and fetch cursor; subclasses rebuild the
 * typed page from these.
 */
package com.lorvitia.formandroid.database.entity

import com.lorvitia.formandroid.database.TimestampedEntity
import com.lorvitia.formandroid.model.paging.PagingInfo

abstract class BasePageCache : TimestampedEntity() {
    abstract fun toOriginalPage(): Any
    // page items serialized as JSON
    var data: String = ""
    var paging = PagingInfo()
    var currentCursor = ""
}
