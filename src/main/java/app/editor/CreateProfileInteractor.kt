/*
 * Runs the profile update from UserRepository.editUser on the RxJava io scheduler and delivers its
 * single result to the caller's observer on the Android main thread.
 */
package app.editor

import io.reactivex.rxjava3.observers.DisposableSingleObserver
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import app.auth.profile.AuthViewModel
import app.base.Interactor
import com.lorvitia.formandroid.model.request.UserEditRequest
import com.lorvitia.formandroid.model.user.CurrentUser
import com.lorvitia.formandroid.util.repository.UserRepository

class CreateProfileInteractor : AuthViewModel(), Interactor {

    fun requestProfileUpdate(userEditRequest: UserEditRequest, syncObserver: DisposableSingleObserver<CurrentUser>) {
        // Adding the observer to compositeDisposable before subscribing lets disposing that
        // composite cancel the pending request.
        compositeDisposable.add(syncObserver)
        UserRepository.editUser(userEditRequest)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(syncObserver)
    }
}
