/*
 * Loads the Facebook members that match an access token for the presenter, and sets the source to
 * "facebook" when constructed.
 */
package app.facebook

import io.reactivex.rxjava3.observers.DisposableSingleObserver
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import app.base.Interactor
import com.lorvitia.formandroid.model.user.User
import com.lorvitia.formandroid.util.repository.UserRepository
import friendsearch.FriendActionInteractor

class FacebookMembersInteractor : FriendActionInteractor(), Interactor {

    companion object {}

    init {
        setSource( "facebook")
    }

    /**
     * The observer joins the shared subscriptions before the request starts, so disposing them
     * also ends this request. The work runs on the io scheduler and results arrive on the main
     * thread.
     */
    fun loadFacebookUsers(accessToken: String, facebookUsersObserver: DisposableSingleObserver<List<User>>) {
        getSubscriptions().add(facebookUsersObserver)

        UserRepository.getFacebookMembers(accessToken)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(facebookUsersObserver)
    }

}
