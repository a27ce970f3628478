/*
 * Registers a new account and then signs that account in with the same email and password. The
 * chain runs registration, then login, then stores the returned OAuth with AuthManager, then calls
 * fetchSessionData, and hands the resulting UserSnapshot to the caller's observer. Between
 * registration and login the registered user is stored as UserManager's current user. Work runs on
 * the io scheduler and results arrive on the Android main thread.
 */
package app.register

import io.reactivex.rxjava3.observers.DisposableSingleObserver
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import app.auth.profile.AuthActions
import app.auth.profile.AuthViewModel
import com.lorvitia.formandroid.model.request.LoginUser
import com.lorvitia.formandroid.model.request.RegisterUser
import com.lorvitia.formandroid.model.user.CurrentUser
import com.lorvitia.formandroid.model.auth.OAuth
import com.lorvitia.formandroid.util.authentication.AuthManager
import com.lorvitia.formandroid.util.managers.AppLogger
import com.lorvitia.formandroid.util.managers.UserManager
import com.lorvitia.formandroid.util.repository.AuthRepository
import com.lorvitia.formandroid.util.repository.UserRepository

class RegisterInteractor : AuthViewModel(), AuthActions {

    /**
     * Invoked from presenter
     */
    fun register(user: RegisterUser, registerObserver: DisposableSingleObserver<AuthViewModel.UserSnapshot>) {
        // The observer joins getDisposables() before subscribing, so disposing that collection
        // also cancels this chain.
        getDisposables().add(registerObserver)
        UserRepository.registerUser(user)
            .flatMap(RegisterThenLogin(user)::loginNewUser)
            .flatMap {
                AuthManager.setAndSaveAuth(it)
                return@flatMap fetchSessionData(it)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(registerObserver)
    }

    companion object {
        private val TAG = RegisterInteractor::class.java.simpleName
    }

    private class RegisterThenLogin(val user: RegisterUser) {

        /**
         * The registration response supplies only the id for the log and the current user. Login
         * reuses the credentials captured in RegisterThenLogin.
         */
        fun loginNewUser(newUser: CurrentUser): SingleSource<OAuth> {
            AppLogger.logVerbose(TAG, "User: ${newUser.id} registered")
            UserManager.getInstance().currentUser = newUser
            return AuthRepository.login(LoginUser(user.email, user.password))
        }
    }
}
