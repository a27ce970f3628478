package app.database.dao

import com.lorvitia.formandroid.database.entity.UserActivityPageCache
import io.reactivex.rxjava3.core.Single

/**
 * The `userActivityPageCache` table: one page of a feed per owner ("all" for the main feed) and
 * cursor.
 */
interface UserActivityDao : BaseDao {
    fun getPage(userId: String, cursor: String): Single<UserActivityPageCache>
    fun deletePages(userId: String)
}
