package app.connections

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import com.lorvitia.formandroid.util.authentication.FacebookAuthManager
import com.lorvitia.formandroid.util.authentication.GoogleSignInManager
import com.lorvitia.formandroid.util.managers.UserManager
import com.lorvitia.formandroid.util.managers.UserPreferences
import com.google.android.gms.auth.api.signin.GoogleSignInClient

/**
 * Exposes sign-in clients and current-user checks to the UI.
 */
class AuthViewModel : ViewModel() {
    companion object {
        private val TAG = AuthViewModel::class.java.simpleName
    }

    fun getSignInClient(activity: FragmentActivity): GoogleSignInClient {
        return GoogleSignInManager.getClient(activity)
    }

    fun signOut() {
        // Only the Facebook callback is cleared here.
        FacebookAuthManager.getInstance()!!.clearCallback()
    }

    /** Checks if the currently signed-in user has an empty profile.
     * @return true if the profile is empty, false otherwise
     */
    val isProfileEmpty: Boolean
        get() = UserManager.getInstance().currentUser.profileEmpty()

    /** @return true if the current user has no first pair date */
    val hasNoFirstPairDate: Boolean
        get() = UserManager.getInstance().currentUser.firstPairDate == null


    /**
     * @return if there exists a current user
     */
    val isUserLoggedIn: Boolean
        get() = UserManager.getInstance()
            .hasCurrentUser()

    /**
     * Stores the app version the user registered with.
     */
    fun registerAppVersion() {
        // The value is a fixed string, and each call overwrites the stored key.
        UserPreferences.getInstance().putString("userRegisterAppVer", "3.8.4")
    }

    fun revokeAccess() {
        // Logs out of Facebook only.
        FacebookAuthManager.logOut()
    }
}
