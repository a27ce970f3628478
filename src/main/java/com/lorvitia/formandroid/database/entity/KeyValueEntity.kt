/*
 * Timestamped entity pairing one string key with one string value.
 */
package com.lorvitia.formandroid.database.entity

import com.lorvitia.formandroid.database.TimestampedEntity

class KeyValueEntity(
    val dataKey: String,
    val dataValue: String,
): TimestampedEntity() {
    companion object
}
