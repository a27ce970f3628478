package app.facebook

import app.base.Interactor
import callback.ResultCallback
import com.lorvitia.formandroid.model.user.User
import com.lorvitia.formandroid.util.repository.UserRepository
import friendsearch.FriendActionInteractor

class FacebookMembersInteractor : FriendActionInteractor(), Interactor {

    companion object {}

    init {
        // Tags this interactor's friend actions with the "facebook" source.
        setSource( "facebook")
    }

    fun loadFacebookUsers(accessToken: String, facebookUsersObserver: ResultCallback<List<User>>) {
        // The observer is added to the subscriptions before the repository request is built and
        // subscribed.
        getSubscriptions().d(facebookUsersObserver)

        UserRepository.getFacebookMembers(accessToken)
            .y(ho.a_2.b())
            .s(nn.b_2.c())
            .a(facebookUsersObserver)
    }

}
