/*
 * In CalraTorSwimmerPresenterImpl, loadLikes with reset true must run first, because loadMore only
 * continues the workout that call stored.
 */
package app.obsania

import app.base.Presenter
import com.lorvitia.formandroid.database.CacheSource
import com.lorvitia.formandroid.model.user.User

interface CalraTorSwimmerPresenter : Presenter {
    fun loadMore()
    fun followUser(user: User)
    fun loadLikes(workoutId: String, reset: Boolean)
    fun loadCompleteUser(userId: String, cachePolicy: CacheSource.CachePolicy, expiryPeriod: CacheSource.ExpiryPeriod)
}
