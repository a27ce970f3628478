package app.database.dao

import com.lorvitia.formandroid.model.workouts.WorkoutDetails
import io.reactivex.rxjava3.core.Single

/**
 * The `workouts` table: saved workouts (isSaved) and sample workouts (isSample).
 */
interface PageCacheDao : BaseDao {
    fun findByCursor(id: String): Single<WorkoutDetails>
    fun clearCache()
    fun observeLatest(): Single<List<WorkoutDetails>>
    fun clear()
    fun observeAll(): Single<List<WorkoutDetails>>
}
