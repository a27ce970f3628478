package app.friends

import com.lorvitia.formandroid.database.CacheSource
import com.lorvitia.formandroid.model.paging.Page
import com.lorvitia.formandroid.model.user.User
import com.lorvitia.formandroid.util.repository.FriendRepository
import com.lorvitia.formandroid.util.repository.UserRepository
import friendsearch.FriendActionInteractor
import app.base.Interactor

/**
 * Issues friend and user repository calls. Each observer is passed to disposables before its
 * request is subscribed.
 */
class FriendsInteractor : FriendActionInteractor(), Interactor {

    companion object {
        private val TAG = FriendsInteractor::class.java.simpleName
    }

    init {
        // Every instance sets the inherited source to "connection".
        source = "connection"
    }

    fun loadFriends(
        userId: String,
        nextCursor: String,
        isFirstPage: Boolean,
        friendsListObserver: fo.c_2<Page>
    ) {
        disposables.d(friendsListObserver)
        // Page size is the presenter's PAGE_SIZE (30), sent as a string.
        FriendRepository.getFriendsList(
            userId,
            ViewFriendsSearchPresenter.getPageSize().toString(),
            nextCursor,
            isFirstPage
        )
            .y(ho.a_2.b())
            .s(nn.b_2.c())
            .a(friendsListObserver)
    }


    /**
     * The caller chooses the cache policy and expiry.
     */
    fun loadUser(
        userId: String,
        cachePolicy: CacheSource.CachePolicy,
        expiryPeriod: CacheSource.ExpiryPeriod,
        userObserver: fo.c_2<User>
    ) {
        disposables.d(userObserver)
        UserRepository.getUserProfileById(userId, cachePolicy, expiryPeriod)
            .y(ho.a_2.b())
            .s(nn.b_2.c())
            .a(userObserver)
    }


    /**
     * The observer gets only completion or an error; no value is returned.
     */
    fun removeFollower(userId: String, removeFollowerObserver: fo.a_2) {
        disposables.d(removeFollowerObserver)
        FriendRepository.removeFollower(userId)
            .n(ho.a_2.b())
            .i(nn.b_2.c())
            .a(removeFollowerObserver)
    }
}
