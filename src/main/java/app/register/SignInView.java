/*
 * Sign-in view contract that adds callbacks for a given email and password and for a chosen Google
 * Sign-In account.
 */
package app.register;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import app.auth.profile.AuthPresenterContract;

public interface SignInView extends AuthPresenterContract {
    void showCredentials(
            String email,
            String password);

    void onAccountSelected(
            GoogleSignInAccount account);
}
