package contactsearch

import android.text.TextUtils
import app.base.Interactor
import callback.ResultCallback
import com.lorvitia.formandroid.model.user.User
import com.lorvitia.formandroid.util.repository.FriendRepository
import friendsearch.FriendActionInteractor
import ho.a_2
import java.util.concurrent.Callable
import nn.b_2
import on.m_2
import on.q_2
import rn.h_2

class ContactMembersSearchInteractor : FriendActionInteractor(), Interactor {
    fun fetchUsersByEmail(contactEmails: List<String>, usersObserver: ResultCallback<List<User>>) {
        disposables.add(usersObserver)
        m_2.n(object : Callable<List<String>> {
            @Throws(Exception::class)
            override fun call(): List<String> {
                return contactEmails
            }
        }).l(
            EmailsToUsersMapper)
            .y(a_2.b())
            .s(b_2.c())
            .a(usersObserver)
    }

    /**
     * Every instance carries the source "contact" from construction.
     */
    init {
        setSource("contact")
    }

    // Looks up the app users registered with the given contact emails
    private object EmailsToUsersMapper : h_2<List<String>, q_2<List<User>>> {
        override fun apply(emails: List<String>): q_2<List<User>> {
            return FriendRepository.searchEmailContacts(TextUtils.join(",", emails))
        }
    }

    companion object {
        private val TAG: String? = ContactMembersSearchInteractor::class.java.simpleName
    }
}
