package friendsearch

import callback.ResultCallback
import com.lorvitia.formandroid.util.repository.UserRepository
import ho.a_2
import nn.b_2

class MemberSearchSource : FriendActionInteractor(), Source {

    /**
     * Tags this interactor as "search"; SuggestedUserSource tags itself "suggestedUser" the same
     * way.
     */
    init {
        setSource("search")
    }

    fun loadSuggestedUsers(suggestedUserSingleObserver: ResultCallback) {
        getDisposables().d(suggestedUserSingleObserver)

        // Both requests ask for 20 results, passed as a string, so 20.toString() here and "20"
        // below send the same value.
        UserRepository
            .getSuggestedMembers(20.toString())
            .y(a_2.b())
            .s(b_2.c())
            .a(suggestedUserSingleObserver)
    }

    fun searchMembers(query: String, memberSearchObserver: ResultCallback) {
        getDisposables().d(memberSearchObserver)

        UserRepository
            .searchMembers(query, "20", false)
            .y(a_2.b())
            .s(b_2.c())
            .a(memberSearchObserver)
    }

    companion object {
        private val TAG: String = MemberSearchSource::class.java.simpleName
    }

}
