/*
 * Shows the people a user can reach through their Facebook account and lets the user follow them.
 * The fragment is the view for FacebookMembersPresenter, which is created in initPresenter and
 * handed to the base class through getLifecycleHelper. The presenter calls back into
 * showFacebookUsers, hidePermissionGroup, showConnectError and logDebug. The connect button opens
 * a confirmation dialog, and confirming it starts a Facebook login with read permissions through
 * the callback manager held by FacebookAuthManager. The host activity must implement
 * FacebookFriendsInteractor, which supplies snackbar and debug log output.
 */
package app.facebook

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.Presenter
import com.facebook.login.LoginManager
import app.profile.stats.UserListAdapter
import app.resources.LayoutIds
import app.resources.StringResourceIds
import app.ui.binding.FacebookMembersBinding
import com.lorvitia.formandroid.model.user.User
import com.lorvitia.formandroid.util.authentication.FacebookAuthManager
import com.lorvitia.formandroid.util.exception.ManagerException
import com.lorvitia.formandroid.util.managers.AppLogger
import com.lorvitia.formandroid.widget.button.FormButtonPrimary
import friendsearch.BaseSearchMemberFragment

class FacebookFriendsFragment : BaseSearchMemberFragment(), FacebookMembersView,
    UserListAdapter.UserListListener {

    /**
     * The context this fragment attaches to must implement this interface, or onAttach throws.
     */
    interface FacebookFriendsInteractor :
        BaseSearchMemberInteractorListener {
        /** The navigator's snackbar with its flag at the default, false. */
        fun showSnackbar(message: String, first: Int, second: Int) = showSnackbar(message, first, second, false)
    }


    private lateinit var facebookMemberPresenter: FacebookMembersPresenter

    /**
     * getLifecycleHelper reads the lateinit field set here, so this must run first; reading the
     * field earlier throws UninitializedPropertyAccessException.
     */
    override fun initPresenter() {
        facebookMemberPresenter =
            FacebookMembersPresenter(this)
    }

    override fun getLifecycleHelper(): Presenter? {
        return facebookMemberPresenter
    }



    private lateinit var binding: FacebookMembersBinding

    private lateinit var mRecyclerView: RecyclerView
    private lateinit var noFacebookUserText: TextView
    private lateinit var facebookPermissionsGroup: Group
    private lateinit var connectButton: FormButtonPrimary

    /**
     * Sends presenter debug messages, such as AuthErrorException texts, to the host activity.
     */
    override fun logDebug(debugLogMessage: String?) {
        facebookFragmentInteractor.showDebugLog(debugLogMessage)
    }

    /**
     * Called by the presenter once an access token has arrived; GONE also removes the permission
     * group from the layout.
     */
    override fun hidePermissionGroup() {
        facebookPermissionsGroup.visibility = View.GONE
    }

    companion object {
        fun newInstance(): Fragment {
            val fragment = FacebookFriendsFragment()
            val arguments = Bundle()
            fragment.arguments = arguments
            return fragment

        }

        /**
         * Used as the log tag and also passed to UserListAdapter.
         */
        val TAG: String = FacebookFriendsFragment::class.java.simpleName
    }

    private lateinit var facebookFragmentInteractor: FacebookFriendsInteractor

    /**
     * An empty list shows the empty-state text and takes the list out of accessibility traversal.
     * A non-empty list hides the text and makes the list important for accessibility again. The
     * whole adapter is redrawn with notifyDataSetChanged after its users are replaced.
     */
    override fun showFacebookUsers(userList: List<User>) {
        val emptyTextVisibility: Int
        if (userList.isEmpty()) {
            mRecyclerView.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
            emptyTextVisibility = View.VISIBLE
        } else {
            mRecyclerView.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
            emptyTextVisibility = View.GONE
        }

        noFacebookUserText.visibility = emptyTextVisibility

        userListAdapter.setUsers(userList)
        userListAdapter.notifyDataSetChanged()
    }


    /**
     * Passes this fragment's presenter to the base class; the presenter's followUser handles
     * failures.
     */
    override fun onUserSelected(user: User) {
        super.onFollowUser(user, facebookMemberPresenter)
    }

    /**
     * Any host that is not a FacebookFriendsInteractor fails here with a RuntimeException, so
     * facebookFragmentInteractor is always set before logDebug or showConnectError can use it.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is FacebookFriendsInteractor) {
            facebookFragmentInteractor = context
        } else {
            throw RuntimeException("Activity does not implement FacebookFriendsFragmentInteractor")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // attachToRoot is false because the fragment framework adds the returned root to the
        // container itself.
        binding = FacebookMembersBinding.inflate(inflater, container, false)

        mRecyclerView = binding.facebookUsersRecyclerView
        noFacebookUserText = binding.textFacebookEmptyTextView

        facebookPermissionsGroup = binding.facebookPermissionGroup

        connectButton = binding.facebookConnectButton
        connectButton.setOnClickListener { view -> onConnectButtonClick(view) }
        return binding.root
    }


    private fun setupRecyclerView() {
        // A fixed size lets RecyclerView skip re-measuring itself when its items change; rows are
        // separated by a vertical divider.
        mRecyclerView.setHasFixedSize(true)
        mRecyclerView.layoutManager = LinearLayoutManager(initializedContext)
        mRecyclerView.addItemDecoration(
            DividerItemDecoration(
                initializedContext,
                DividerItemDecoration.VERTICAL
            ))
    }

    private fun onConnectButtonClick(view: View) {

        requestFacebookPermissions()

    }


    /**
     * The recycler is configured before the adapter is attached, and the adapter starts with an
     * empty list until showFacebookUsers fills it. FacebookAuthManager is initialised before
     * requireInstance is called. If registration still throws a ManagerException, the error is
     * only logged and the screen stays open.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()

        userListAdapter = UserListAdapter(this, ArrayList(), TAG)
        mRecyclerView.adapter = userListAdapter
        FacebookAuthManager.init()


        try {
            FacebookAuthManager.requireInstance()
                .registerCallback()
        } catch (e: ManagerException) {
            AppLogger.logError(TAG, "onViewCreated", e)
        }
    }


    /**
     * Removes the callback registered in onViewCreated; a ManagerException here is only logged at
     * debug level.
     */
    override fun onDestroy() {
        super.onDestroy()
        try {
            FacebookAuthManager.requireInstance()
                .clearCallback()
        } catch (e: ManagerException) {
            AppLogger.logDebug(TAG, e.message)
        }
    }

    private fun requestFacebookPermissions() {
        showPermissionDialog()
    }

    /**
     * Uses the permission title and summary with okay and cancel labels; the listener passed last
     * starts the login in onPermissionConfirmed.
     */
    fun showPermissionDialog() {
        showConfirmationDialog(
            StringResourceIds.facebook_users_permission_title,
            StringResourceIds.facebook_users_permission_summary,
            StringResourceIds.generic_okay,
            StringResourceIds.generic_cancel,
            { dialogInterface, i -> onPermissionConfirmed(dialogInterface, i) }
        )
    }

    private fun onPermissionConfirmed(dialogInterface:DialogInterface, i : Int){
        // Logging out first drops any current Facebook session, so the new login asks again for
        // the permissions from FacebookAuthManager.getPermissions. The result is delivered through
        // FacebookAuthManager's callback manager.
        LoginManager.getInstance().logOut()
        LoginManager.getInstance().logInWithReadPermissions(
            this@FacebookFriendsFragment, FacebookAuthManager.requireInstance().getCallbackManager(),
            FacebookAuthManager.getPermissions()
        )
    }

    /**
     * Passes 0 as the first number and the custom top snackbar layout; the interface default keeps
     * the flag false.
     */
    override fun showConnectError() {
        val snackBarMessage = getString(StringResourceIds.friendSearch_facebook_fail_to_connect)
        facebookFragmentInteractor.showSnackbar(snackBarMessage, 0, LayoutIds.custom_top_snack_bar)

    }
}
