package app.profilesetup

import com.lorvitia.formandroid.model.request.UserEditRequest
import com.lorvitia.formandroid.model.user.CurrentUser
import com.lorvitia.formandroid.util.repository.UserRepository
import app.base.BaseInteractor
import app.base.Interactor
import app.rx.observers.ResultCallback
import app.rx.schedulers.Schedulers
import app.rx.android.AndroidSchedulers

class ProfileSetupInteractor : BaseInteractor(), Interactor {

    fun saveUserProfile(userEditRequest: UserEditRequest, syncObserver: ResultCallback<CurrentUser>) {
        // The observer is added to the interactor's disposables before subscribing, so it is
        // tracked from the start.
        disposables.add(syncObserver)
        // The edit request runs on the io scheduler and the result is delivered on the main
        // thread, where the callback touches the view.
        UserRepository.editUser(userEditRequest)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(syncObserver)
    }
}
