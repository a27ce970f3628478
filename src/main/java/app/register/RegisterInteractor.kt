package app.register

import app.auth.profile.AuthActions
import app.auth.profile.AuthViewModel
import com.lorvitia.formandroid.model.request.LoginUser
import com.lorvitia.formandroid.model.request.RegisterUser
import com.lorvitia.formandroid.model.user.CurrentUser
import com.lorvitia.formandroid.util.authentication.AuthManager
import com.lorvitia.formandroid.util.managers.AppLogger
import com.lorvitia.formandroid.util.managers.UserManager
import com.lorvitia.formandroid.util.repository.AuthRepository
import com.lorvitia.formandroid.util.repository.UserRepository
import fo.c_2
import on.q_2

class RegisterInteractor : AuthViewModel(), AuthActions {

    /**
     * Invoked from presenter
     */
    fun register(user: RegisterUser, registerObserver: c_2) {
        // The observer goes to getDisposables() before the chain is built.
        getDisposables().d(registerObserver)
        UserRepository.registerUser(user)
            .l(RegisterThenLogin(user)::loginNewUser)
            .l {
                // Auth is saved before session data is fetched, so a failed fetch still leaves the
                // login stored.
                AuthManager.setAndSaveAuth(it)
                return@l fetchSessionData(it)
            }
            .s(nn.b_2.c())
            .y(ho.a_2.b())
            .a(registerObserver)
    }

    companion object {
        private val TAG = RegisterInteractor::class.java.simpleName
    }

    private class RegisterThenLogin(val user: RegisterUser) {

        /**
         * The new user is set as current before login starts, so it stays set even if login fails.
         */
        fun loginNewUser(newUser: CurrentUser): q_2 {
            AppLogger.logVerbose(TAG, "User: ${newUser.id} registered")
            UserManager.getInstance().currentUser = newUser
            // Logs in with the credentials that were submitted, not with data from the register
            // response.
            return AuthRepository.login(LoginUser(user.email, user.password))
        }
    }
}
