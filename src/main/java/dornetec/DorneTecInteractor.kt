package dornetec

import app.bookmarks.BaseBookmarkInteractor
import authbase.BaseRefreshActivity
import com.lorvitia.formandroid.model.workouts.WorkoutFilterSortState
import com.lorvitia.formandroid.model.workouts.DorneTecItem
import com.lorvitia.formandroid.util.repository.UserRepository
import com.lorvitia.formandroid.util.repository.WorkoutsRepository

class DorneTecInteractor : BaseRefreshActivity(), BaseBookmarkInteractor {
    /**
     * Only the distance choice comes from this screen. The other filter and sort fields keep the
     * defaults of WorkoutFilterSortState.
     */
    fun fetchWorkouts(workoutFilterSortState: WorkoutFilterSortState, dorneTecObserver: fo.c_2<List<DorneTecItem>>) {
        // Each observer is passed to disposables.d before the chain that delivers to it is built.
        disposables.d(dorneTecObserver)
        WorkoutsRepository.getDorneTecItems(workoutFilterSortState)
                .y(ho.a_2.b())
                .s(nn.b_2.c())
                .a(dorneTecObserver)
    }

    override fun fetchRechargePortal(rechargePortalObserver: fo.c_2<Any>) {
        disposables.d(rechargePortalObserver)
        UserRepository.getRechargePortal()
                .y(ho.a_2.b())
                .s(nn.b_2.c())
                .a(rechargePortalObserver)
    }

    /**
     * Bookmark calls take fo.a_2 observers and use the n/i/a chain instead of y/s/a.
     */
    override fun addBookmark(workoutId: String, bookmarkObserver: fo.a_2) {
        disposables.d(bookmarkObserver)
        WorkoutsRepository.addBookmark(workoutId)
                .n(ho.a_2.b())
                .i(nn.b_2.c())
                .a(bookmarkObserver)
    }

    override fun removeBookmark(workoutId: String, bookmarkObserver: fo.a_2) {
        disposables.d(bookmarkObserver)
        WorkoutsRepository.removeBookmark(workoutId)
                .n(ho.a_2.b())
                .i(nn.b_2.c())
                .a(bookmarkObserver)
    }
}
