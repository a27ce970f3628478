package app.feed

import app.base.Interactor
import authbase.BaseRefreshActivity
import com.lorvitia.formandroid.util.repository.FriendRepository
import fo.c_2
import ho.a_2
import nn.b_2

class FriendRequestsPresenter : BaseRefreshActivity(), Interactor {
    /**
     * The same observer is handed both to subscriptions and to the request chain.
     */
    fun loadFriendRequests(nextCursor: String, requestsObserver: c_2) {
        subscriptions.d(requestsObserver)
        FriendRepository.getFollowerRequests("1", nextCursor)
            .y(a_2.b())
            .s(b_2.c())
            .a(requestsObserver)
    }
}
