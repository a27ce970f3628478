/*
 * Sends a user edit request through UserRepository. The caller's observer is first added to
 * compositeDisposable, then subscribed to a call that runs on the IO scheduler and delivers its
 * result on the Android main thread.
 */
package photoprofile

import app.base.BaseInteractor
import app.base.Interactor
import com.lorvitia.formandroid.model.request.UserEditRequest
import com.lorvitia.formandroid.model.user.CurrentUser
import com.lorvitia.formandroid.util.repository.UserRepository
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.observers.DisposableSingleObserver

class PhotoProfileInteractor : BaseInteractor(), Interactor {
    fun updateUser(userEditRequest: UserEditRequest, syncObserver: DisposableSingleObserver<CurrentUser>) {
        compositeDisposable.add(syncObserver)
        UserRepository.editUser(userEditRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(syncObserver)
    }
}
