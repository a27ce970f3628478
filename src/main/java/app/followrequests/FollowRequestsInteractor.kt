package app.followrequests

import com.lorvitia.formandroid.model.paging.Page
import com.lorvitia.formandroid.util.repository.FriendRepository
import friendsearch.FriendActionInteractor
import app.base.Interactor

class FollowRequestsInteractor : FriendActionInteractor(), Interactor {

    /**
     * The observer is added to disposables() before subscribing, so it is tracked even if the
     * request never returns.
     */
    fun loadRequests(nextCursor: String, requestsObserver: fo.c_2<Page>) {
        disposables().d(requestsObserver)
        FriendRepository
                .getFollowerRequests(Integer.toString(FollowRequestsPresenter.pageSize), nextCursor)
                .y(ho.a_2.b())
                .s(nn.b_2.c())
                .a(requestsObserver)
    }

    companion object {
        private val TAG = FollowRequestsInteractor::class.java.simpleName
    }
}
