/*
 * Stamps cached entities with the current time before saving them, and judges whether a cached
 * entity has outlived an expiry period.
 */
package com.lorvitia.formandroid.database

import app.database.dao.BaseDao
import java.util.Calendar

abstract class CacheEntryUtils {
    companion object {
        fun touchAndSave(entity: TimestampedEntity, dao: BaseDao) {
            entity.updatedAt = Calendar.getInstance().timeInMillis
            dao.insertEntity(entity)
        }

        fun isExpired(expiryPeriod: CacheSource.ExpiryPeriod, cachedObject: TimestampedEntity): Boolean {
            if (expiryPeriod == CacheSource.ExpiryPeriod.INVALID)
                return true
            val now = Calendar.getInstance().timeInMillis
            val updatedAt = cachedObject.updatedAt
            // A missing timestamp counts as expired. For example, with FIVE_MIN (300000 ms) an
            // entity is still fresh 299999 ms after updatedAt.
            if (updatedAt != null && now - updatedAt < expiryPeriod.durationMillis)
                return false
            return true
        }
    }
}
