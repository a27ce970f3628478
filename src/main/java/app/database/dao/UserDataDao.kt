package app.database.dao

import com.lorvitia.formandroid.database.entity.KeyValueEntity
import io.reactivex.rxjava3.core.Single

/**
 * The `userData` table: one JSON value per key.
 */
interface UserDataDao : BaseDao {
    fun findByKey(key: String): Single<KeyValueEntity>
}
