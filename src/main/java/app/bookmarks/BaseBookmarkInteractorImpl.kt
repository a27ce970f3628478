package app.bookmarks

import authbase.BaseRefreshActivity
import com.lorvitia.formandroid.model.subscriptions.RechargePortalResponse
import com.lorvitia.formandroid.util.repository.UserRepository
import com.lorvitia.formandroid.util.repository.WorkoutsRepository

/**
 * Abstract class to handle the business logic for the interaction between the bookmarks
 * screen and the data layer
 *
 * @see [BaseBookmarkInteractor]
 */
abstract class BaseBookmarkInteractorImpl : BaseRefreshActivity(), BaseBookmarkInteractor {
    /**
     * The observer receives both outcomes. BaseBookmarkPresenterImpl shows the portal URL on
     * success and only logs errors.
     */
    override fun fetchRechargePortal(rechargePortalObserver: fo.c_2<RechargePortalResponse>) {
        compositeDisposable.d(rechargePortalObserver)
        UserRepository.getRechargePortal()
                .y(ho.a_2.b())
                .s(nn.b_2.c())
                .a(rechargePortalObserver)
    }

    /**
     * A success here is what makes the presenter set the workout's flag to true and refresh the
     * view.
     */
    override fun addBookmark(workoutId: String, bookmarkObserver: fo.a_2) {
        compositeDisposable.d(bookmarkObserver)
        WorkoutsRepository.addBookmark(workoutId)
                .n(ho.a_2.b())
                .i(nn.b_2.c())
                .a(bookmarkObserver)
    }

    override fun removeBookmark(workoutId: String, bookmarkObserver: fo.a_2) {
        compositeDisposable.d(bookmarkObserver)
        WorkoutsRepository.removeBookmark(workoutId)
                .n(ho.a_2.b())
                .i(nn.b_2.c())
                .a(bookmarkObserver)
    }

}
