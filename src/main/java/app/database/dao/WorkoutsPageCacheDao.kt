package app.database.dao

import com.lorvitia.formandroid.database.entity.WorkoutsPageCache
import io.reactivex.rxjava3.core.Single

/**
 * The `workoutsPageCache` table: one page of workouts per cursor.
 */
interface WorkoutsPageCacheDao : BaseDao {
    fun getPage(cursor: String): Single<WorkoutsPageCache>
    fun deletePages()
}
