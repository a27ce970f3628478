package app.database.dao

import com.lorvitia.formandroid.model.user.User
import io.reactivex.rxjava3.core.Single

/**
 * The `users` table, keyed by user id.
 */
interface UserDao : BaseDao {
    fun getUserById(id: String): Single<User>
}
