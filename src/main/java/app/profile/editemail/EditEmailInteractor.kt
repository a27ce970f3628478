/*
 * Sends the user-edit request from UserRepository on the IO scheduler and delivers the result on
 * the Android main thread. The observer is first registered with the base interactor through
 * addObserver, then subscribed to the request.
 */
package app.profile.editemail

import io.reactivex.rxjava3.observers.DisposableSingleObserver
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import app.base.Interactor
import com.lorvitia.formandroid.model.request.UserEditRequest
import com.lorvitia.formandroid.model.user.CurrentUser
import com.lorvitia.formandroid.util.repository.UserRepository
import app.base.BaseInteractor

class EditEmailInteractor : BaseInteractor(), Interactor {

  fun updateEmail(userEditRequest: UserEditRequest, editEmailObserver: DisposableSingleObserver<CurrentUser>) {
    addObserver(editEmailObserver)

    UserRepository.editUser(userEditRequest)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(editEmailObserver)
  }
}
