/*
 * Lets the user find app members among their device contacts and invite the others. The find
 * button asks for READ_CONTACTS if needed and then has ContactMembersSearchPresenter read the
 * contacts and look them up. The presenter calls back through ContactSearchView to toggle the
 * progress bar and to show either the results or the empty-state text. Results go into one
 * InviteContactsAdapter that holds both the device contacts (taken from the presenter) and the
 * matching app users. An invite tap is matched back to a device contact and handed to the host
 * activity, which must implement ContactMembersInteractionListener.
 */
package contactsearch

import app.profile.stats.InviteContactsAdapter
import app.profile.stats.UserListAdapter
import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.Presenter
import com.lorvitia.formandroid.model.user.ContactUser
import com.lorvitia.formandroid.model.user.InviteContactUser
import com.lorvitia.formandroid.model.user.User
import com.lorvitia.formandroid.util.AnalyticsTracker
import com.lorvitia.formandroid.util.managers.UserManager
import com.lorvitia.formandroid.widget.button.FormButtonInvite
import app.ui.binding.ContactsBinding
import friendsearch.BaseSearchMemberFragment

class ContactMembersSearchFragment : BaseSearchMemberFragment(), ContactSearchView, UserListAdapter.UserListListener, InviteContactsAdapter.InviteListener {
    /**
     * The host activity, set in onAttach. onAttach throws if the host does not implement the
     * interface, so later uses can rely on it being set.
     */
    private lateinit var mContactInteractorListener: ContactMembersInteractionListener
    private lateinit var mContactPresenter: ContactMembersSearchPresenter
    private lateinit var searchInteractor: ContactMembersSearchInteractor
    /**
     * Also assigned to the inherited userListAdapter in onViewCreated, so row updates from
     * refreshUserPosition reach this same adapter.
     */
    private lateinit var mContactUserAdapter: InviteContactsAdapter
    /**
     * Set from outside through setPendingContactsRefresh and consumed once by refreshIfPending.
     */
    private var pendingContactsRefresh = false
    private lateinit var binding: ContactsBinding
    private lateinit var noContactsTextView: TextView
    private lateinit var groupSearchLayoutStart: Group
    private lateinit var mUserContactRecycler: RecyclerView
    private lateinit var mContactFindButton: Button

    private lateinit var mContactFindingProgress: ProgressBar
    interface ContactMembersInteractionListener : BaseSearchMemberFragment.BaseSearchMemberInteractorListener {
        /**
         * Called from onInviteClicked with the device contact whose email or phone matched the
         * tapped invite row, along with the tapped button and this fragment.
         */
        fun onContactInvite(contactUser: ContactUser, inviteButton: FormButtonInvite, view: ContactMembersSearchFragment, inviteContact: InviteContactUser)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // View references are cached from the binding here. They are lateinit, so using any of
        // them before onCreateView throws.
        binding = ContactsBinding.inflate(inflater, container, false)
        noContactsTextView = binding.textContactsEmptyTextView
        groupSearchLayoutStart = binding.groupContactsSearchLayoutStart
        mUserContactRecycler = binding.userContactSearchRecycler
        mContactFindButton = binding.bttnContactsContact
        mContactFindingProgress = binding.contactFindingProgress
        // The button only starts the permission check. Loading follows from
        // checkContactsPermission.
        mContactFindButton.setOnClickListener { onFindButtonClicked(it) }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        searchInteractor = ContactMembersSearchInteractor()
        // Starts in the idle state: the prompt group is shown, the list is invisible, and the
        // empty text and progress are hidden.
        initSearchLayout()
        mUserContactRecycler.layoutManager = LinearLayoutManager(getInitializedContext())
        val dividerItemDecoration = DividerItemDecoration(getInitializedContext(), DividerItemDecoration.VERTICAL)
        mUserContactRecycler.addItemDecoration(dividerItemDecoration)
        // Both lists start empty and are filled by showContacts. The fragment's TAG is passed to
        // the adapter.
        mContactUserAdapter = InviteContactsAdapter(this, ArrayList(), this, ArrayList(), TAG)
        mUserContactRecycler.adapter = mContactUserAdapter
        userListAdapter = mContactUserAdapter
    }

    private fun initSearchLayout() {
        postToInteractor {
            showView(groupSearchLayoutStart)
            makeInvisible(mUserContactRecycler)
            hideView(noContactsTextView)
            hideContactFindingProgress()
        }
    }

    private fun loadContacts() {
        // Progress is shown before the presenter call. The presenter hides it again on both
        // success and failure.
        showContactFindingProgress()
        // Reads the device contacts synchronously, then starts the async lookup. Results come back
        // through showContacts or showNoContactsError.
        mContactPresenter.loadContacts()
        AnalyticsTracker.trackEvent("find_members_contacts_connected")
    }

    private fun onFindButtonClicked(view: View) {
        checkContactsPermission()
    }

    /**
     * Registered in a property initializer so it exists before the fragment is created, as the
     * Activity Result API requires. The callback only forwards the result.
     */
    private val contactPermissionLauncher: ActivityResultLauncher<String> = registerForActivityResult(ActivityResultContracts.RequestPermission()) {
            isGranted ->
        this.onContactPermissionResult(isGranted)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is ContactMembersInteractionListener) {
            mContactInteractorListener = context
        } else {
            throw RuntimeException(context.toString() + " must implement ContactMembersInteractionListener")
        }
    }

    private fun onContactPermissionResult(isGranted: Boolean) {
        if (isGranted) {
            AnalyticsTracker.setPermissionState(AnalyticsTracker.PermissionType.CONTACT_PERMISSION, true)
            // Rechecking, rather than loading directly, sends a granted result down the same path
            // as an already granted permission, which ends in loadContacts.
            checkContactsPermission()
        } else {
            // On denial nothing changes on screen. The idle layout stays, and another tap calls
            // launch again.
            AnalyticsTracker.setPermissionState(AnalyticsTracker.PermissionType.CONTACT_PERMISSION, false)
        }
    }

    private fun checkContactsPermission() {
        if (ContextCompat.checkSelfPermission(getInitializedContext(), Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            contactPermissionLauncher.launch(Manifest.permission.READ_CONTACTS)
        } else {
            loadContacts()
        }
    }

    private fun showContactsList() {
        postToInteractor {
            // Once the list is visible, the layout is left as it is, so showContacts can call this
            // on every result.
            if (mUserContactRecycler.visibility != View.VISIBLE) {
                showView(mUserContactRecycler)
                makeInvisible(groupSearchLayoutStart)
                hideView(noContactsTextView)
            }
        }
    }

    override fun showNoContactsError(noContactsError: Boolean) {
        postToInteractor {
            // Replaces the list and prompt with the empty text. This is skipped if the text is
            // already visible (View.VISIBLE is 0).
            if (noContactsTextView.getVisibility() != 0) {
                hideView(mUserContactRecycler)
                hideView(groupSearchLayoutStart)
                showView(noContactsTextView)
            }
        }
    }

    override fun onUserSelected(user: User) {
        // Hands the follow to the base class together with the presenter, whose followUser reports
        // failures back through refreshUserPosition.
        super.followUser(user, this.mContactPresenter)
    }

    override fun initPresenter() {
        // Creates the presenter with this fragment as its ContactSearchView. getLifecycleHelper
        // returns this same instance.
        this.mContactPresenter = ContactMembersSearchPresenter(this)
    }

    override fun getLifecycleHelper(): Presenter {
        return this.mContactPresenter
    }

    override fun logDebug(debugLogMessage: String?) {
        // Forwards to the host, so it depends on onAttach having stored the listener.
        mContactInteractorListener.logDebugMessage(debugLogMessage)
    }

    fun refreshIfPending() {
        if (pendingContactsRefresh) {
            // The flag is cleared before the list is shown, so a second call does nothing until
            // the flag is set again.
            pendingContactsRefresh = false
            showContactsList()
        }
    }

    fun setPendingContactsRefresh(pendingRefresh: Boolean) {
        pendingContactsRefresh = pendingRefresh
    }



    fun showContactFindingProgress() {
        // Visibility is read at call time, before the posted block runs. The progress bar and the
        // find button then swap places.
        if (mContactFindingProgress.getVisibility() != 0) {
            postToInteractor {
                showView(mContactFindingProgress)
                makeInvisible(mContactFindButton)
            }
        }
    }
    override fun refreshUserPosition(user: User): Int {
        // UserManager updates the user's following state and returns the int that is passed back
        // to the caller. The adapter is told the user changed so the row redraws.
        val updateFollowingState = UserManager.getInstance().updateFollowingState(user)
        userListAdapter.notifyUserChanged(user)
        return updateFollowingState
    }

    override fun hideContactFindingProgress() {
        // Mirrors showContactFindingProgress. It acts only while the progress bar is visible, so
        // the presenter can call it on every outcome.
        if (mContactFindingProgress.visibility == View.VISIBLE) {
            postToInteractor {
                makeInvisible(mContactFindingProgress)
                showView(mContactFindButton)
            }
        }
    }

    override fun showContacts(contacts: List<User>) {
        // Switches to the list first, then fills the adapter. Device contacts from the presenter
        // become invite rows, and the returned app users go through setFormContacts. When a lookup
        // fails but contacts exist, contacts is empty and only the invite rows are filled.
        showContactsList()
        val contactUsers = mContactPresenter.getContactUsers()
        mContactUserAdapter.addInviteContacts(contactUsers)
        mContactUserAdapter.setFormContacts(contacts)
    }

    override fun onInviteClicked(inviteContactUser: InviteContactUser, formButtonInvite: FormButtonInvite) {
        // Finds the device contact matching the invite by email, or else by phone number
        val iterator: Iterator<*> = mContactPresenter.getContactUsers().iterator()
        while (true) {
            if (!iterator.hasNext()) {
                break
            }
            val contactUser = iterator.next() as ContactUser
            val email = contactUser.email
            // Example: a contact with email a@x and phone 555 matches an invite with email b@y and
            // phone 555, because a differing email falls through to the phone check. A contact
            // with neither an email nor a phone never matches.
            if (email == null || email.length == 0 || contactUser.email != inviteContactUser.email) {
                val phoneNumber = contactUser.phoneNumber
                if (phoneNumber == null || phoneNumber.length == 0 || contactUser.phoneNumber != inviteContactUser.phoneNumber) {
                    continue
                }
            }
            // Only the first match is reported. If no contact matches, the tap has no effect.
            mContactInteractorListener.onContactInvite(contactUser, formButtonInvite, this, inviteContactUser)
            return
        }
    }

    companion object {
        private val TAG = ContactMembersSearchFragment::class.java.simpleName
        /**
         * Returns the class's simple name, which is also the adapter's tag.
         */
        fun getTag(): String? {
            return TAG
        }

        fun newInstance(): Fragment {
            val fragment: Fragment = ContactMembersSearchFragment()
            // Starts with an empty arguments Bundle.
            fragment.arguments = Bundle()
            return fragment
        }
    }
}
