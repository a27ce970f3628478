/*
 * Fetches the app users whose accounts match a list of contact emails, for
 * ContactMembersSearchPresenter. fetchUsersByEmail registers the caller's observer in the
 * inherited disposables. It then joins the emails with commas and passes them to
 * FriendRepository.searchEmailContacts. The work runs on the io scheduler and the result is
 * delivered on the main thread.
 */
package contactsearch

import android.text.TextUtils
import app.base.Interactor
import io.reactivex.rxjava3.observers.DisposableSingleObserver
import com.lorvitia.formandroid.model.user.User
import com.lorvitia.formandroid.util.repository.FriendRepository
import friendsearch.FriendActionInteractor
import java.util.concurrent.Callable
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function

class ContactMembersSearchInteractor : FriendActionInteractor(), Interactor {
    /**
     * The email list is emitted as it is. For example, [a@x, b@y] is sent as "a@x,b@y". Adding the
     * observer to disposables first means disposing them also disposes this request.
     */
    fun fetchUsersByEmail(contactEmails: List<String>, usersObserver: DisposableSingleObserver<List<User>>) {
        disposables.add(usersObserver)
        Single.fromCallable(object : Callable<List<String>> {
            @Throws(Exception::class)
            override fun call(): List<String> {
                return contactEmails
            }
        }).flatMap(
            EmailsToUsersMapper)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(usersObserver)
    }

    init {
        setSource("contact")
    }

    // Looks up the app users registered with the given contact emails
    private object EmailsToUsersMapper : Function<List<String>, SingleSource<List<User>>> {
        override fun apply(emails: List<String>): SingleSource<List<User>> {
            return FriendRepository.searchEmailContacts(TextUtils.join(",", emails))
        }
    }

    companion object {
        private val TAG: String? = ContactMembersSearchInteractor::class.java.simpleName
    }
}
