/*
 * Runs the profile update through UserRepository.editUser, doing the work on the RxJava io
 * scheduler and delivering the result on the Android main thread to the caller's observer, which
 * is first added to the inherited disposables.
 */
package app.profilesetup

import io.reactivex.rxjava3.observers.DisposableSingleObserver
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import com.lorvitia.formandroid.model.request.UserEditRequest
import com.lorvitia.formandroid.model.user.CurrentUser
import com.lorvitia.formandroid.util.repository.UserRepository
import app.base.BaseInteractor
import app.base.Interactor

class ProfileSetupInteractor : BaseInteractor(), Interactor {

    fun saveUserProfile(userEditRequest: UserEditRequest, syncObserver: DisposableSingleObserver<CurrentUser>) {
        disposables.add(syncObserver)
        UserRepository.editUser(userEditRequest)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(syncObserver)
    }
}
