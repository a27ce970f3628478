/*
 * Reads the device address book and looks up which contacts are already app users, reporting the
 * outcome to a ContactSearchView. loadContacts first collects the contacts that have a valid email
 * or a phone number into contactUsers. It then sends their emails through
 * ContactMembersSearchInteractor. When results arrive, the view reads contactUsers through
 * getContactUsers, so that list must stay as loaded until then. Follow actions go through the base
 * presenter, and failures are handed back to the view.
 */
package contactsearch

import android.provider.ContactsContract
import app.base.Presenter
import io.reactivex.rxjava3.observers.DisposableCompletableObserver
import io.reactivex.rxjava3.observers.DisposableSingleObserver
import com.lorvitia.formandroid.model.user.ContactUser
import com.lorvitia.formandroid.model.user.User
import com.lorvitia.formandroid.util.AppResources
import com.lorvitia.formandroid.util.InputValidator
import com.lorvitia.formandroid.util.exception.networkexceptions.AuthErrorException
import com.lorvitia.formandroid.util.exception.networkexceptions.ResponseException
import com.lorvitia.formandroid.util.managers.AppLogger
import friendsearch.BaseFriendsSearchPresenter

class ContactMembersSearchPresenter(private val contactSearchView: ContactSearchView) : BaseFriendsSearchPresenter(contactSearchView, ContactMembersSearchInteractor()), Presenter {
    private val contactInteractor: ContactMembersSearchInteractor
    /**
     * Rebuilt on every getContactDetails call. The fragment reads it to build invite rows and to
     * match invite taps.
     */
    private var contactUsers: ArrayList<ContactUser> = ArrayList()
    /**
     * Holds one entry per kept contact, so it may contain an empty or invalid email for a contact
     * kept only for its phone number.
     */
    private var contactEmails: ArrayList<String> = ArrayList()
    /**
     * Failures are logged and the row toggled back. Auth errors also reach the view's logDebug.
     */
    override fun followUser(user: User) {
        super.updateFollowState(user , object : DisposableCompletableObserver() {
            override fun onComplete() {
                AppLogger.logVerbose(TAG, "Follow user success")
            }

            override fun onError(e: Throwable) {
                AppLogger.logInfo(TAG, "onCallbackFailure: Follow fail: " + e.message)
                contactSearchView.refreshUserPosition(user)
                if (e is AuthErrorException) {
                    contactSearchView.logDebug(e.message)
                }
            }
        })
    }

    fun loadContacts() {
        // getContactDetails runs synchronously on the calling thread while the argument is built.
        // Only the lookup goes through the interactor's schedulers.
        contactInteractor.fetchUsersByEmail(getContactDetails(), object : DisposableSingleObserver<List<User>>() {
            public override fun onSuccess(users: List<User>) {
                notifyContactsLoaded(users)
            }

            public override fun onError(err: Throwable) {
                // Every error hides the progress first. Auth errors are logged to the view and
                // then fall through to the empty-state text.
                contactSearchView.hideContactFindingProgress()
                if (err is AuthErrorException) {
                    contactSearchView.logDebug(err.message)
                } else if (err is ResponseException) {
                    AppLogger.logInfo(TAG, "onCallbackFailure: Response error - " + err.message + " " + if (err.cause != null) err.cause!!.message else null)
                    // For response errors and other errors, any device contacts that were read are
                    // still shown with an empty app-user list. For example, 12 contacts and a
                    // failed lookup still give 12 invite rows. The empty text appears only when
                    // there are no contacts.
                    if (!contactUsers.isEmpty()) {
                        notifyContactsLoaded(ArrayList())
                        return
                    }
                } else {
                    AppLogger.logInfo(TAG, "onCallbackFailure: Generic error - " + err.message)
                    if (!contactUsers.isEmpty()) {
                        notifyContactsLoaded(ArrayList())
                        return
                    }
                }
                contactSearchView.showNoContactsError(false)
            }
        })
    }

    fun getContactUsers(): ArrayList<ContactUser> {
        return contactUsers
    }

    private fun notifyContactsLoaded(list: List<User>) {
        // Progress is hidden before the list is shown, as on the error paths.
        contactSearchView.hideContactFindingProgress()
        contactSearchView.showContacts(list)
    }

    // Reads the device contacts, keeping those with a valid email or a phone number; returns their emails
    private fun getContactDetails(): List<String> {
        // New lists are created on every call, so a repeated load replaces the old contacts
        // instead of appending to them.
        this.contactEmails = ArrayList()
        this.contactUsers = ArrayList()
        val contentResolver = AppResources.contentResolver
        val query = contentResolver.query(ContactsContract.Contacts.CONTENT_URI, null, null, null, null)
        if (query != null) {
            try {
                if (query.moveToFirst()) {
                    do {
                        val selectionArgs = arrayOfNulls<String>(1)
                        selectionArgs[0] = query.getString(query.getColumnIndex("_id"))
                        val displayName = query.getString(query.getColumnIndex("display_name"))
                        val hasPhoneNumber = query.getInt(query.getColumnIndex("has_phone_number"))
                        // Only the first email row of each contact is used, and the same holds for
                        // the phone below.
                        val emailQuery = contentResolver.query(ContactsContract.CommonDataKinds.Email.CONTENT_URI, null, "contact_id = ?", selectionArgs, null)
                        var phoneNumber = ""
                        val email = if (emailQuery != null && emailQuery.moveToFirst()) {
                            emailQuery.getString(emailQuery.getColumnIndex("data1"))
                        } else {
                            ""
                        }
                        emailQuery?.close()
                        // The phone table is queried only when the contact reports having a
                        // number.
                        if (hasPhoneNumber > 0) {
                            val phoneQuery = contentResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, "contact_id = ?", arrayOf(selectionArgs[0]), null)
                            if (phoneQuery != null && phoneQuery.moveToFirst()) {
                                phoneNumber = phoneQuery.getString(phoneQuery.getColumnIndex("data1"))
                            }
                            phoneQuery?.close()
                        }
                        // Example: a contact with an empty email and phone 555 is kept. It adds an
                        // empty entry to contactEmails and leaves its own email unset. A contact
                        // with a valid email and no phone is kept with an empty phoneNumber.
                        if (InputValidator.isValidEmail(email) || phoneNumber.length > 0) {
                            contactEmails.add(email)
                            val contactUser = ContactUser()
                            contactUser.id = selectionArgs[0]!!
                            contactUser.name = displayName
                            contactUser.phoneNumber = phoneNumber
                            if (email.length > 0) {
                                // Only the stored email is trimmed. The validity check and
                                // contactEmails use the untrimmed value.
                                contactUser.email = email.trim()
                            }
                            contactUsers.add(contactUser)
                        }
                    } while (query.moveToNext())
                }
            } catch (e: Exception) {
                // Any exception ends the scan. Contacts already added stay in both lists and are
                // returned.
                AppLogger.logDebug(TAG, e.message)
            } finally {
                // The main cursor is closed in every case. The per-contact cursors are closed
                // right after each read.
                query.close()
            }
        }
        return contactEmails
    }

    companion object {
        private val TAG = ContactMembersSearchPresenter::class.java.simpleName
    }

    init {
        // The base class receives the interactor created in the constructor call. Casting it back
        // here lets loadContacts call fetchUsersByEmail.
        contactInteractor = interactor as ContactMembersSearchInteractor
    }
}
