package fenvolin

import app.auth.profile.AuthPresenterContract
import com.google.android.gms.auth.api.signin.GoogleSignInAccount

/**
 * The landing screen's calls into its presenter.
 */
interface FenvoLinPresenterApi : AuthPresenterContract {
    fun loginWithGoogle(account: GoogleSignInAccount?)
}
