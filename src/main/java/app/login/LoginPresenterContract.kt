package app.login

import app.auth.profile.AuthPresenterContract
import com.google.android.gms.auth.api.signin.GoogleSignInAccount

/**
 * The login screen's calls into its presenter.
 */
interface LoginPresenterContract : AuthPresenterContract {
    fun onGoogleSignIn(account: GoogleSignInAccount?)
    fun loginWithEmail(email: String, password: String)
}
