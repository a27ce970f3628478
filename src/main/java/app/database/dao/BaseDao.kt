package app.database.dao

import com.lorvitia.formandroid.database.TimestampedEntity

/**
 * Writes of a cached entity; each table's DAO casts to its own entity type.
 */
interface BaseDao {
    fun insertEntity(entity: TimestampedEntity)
    fun insertEntities(entities: Array<TimestampedEntity>)
}
