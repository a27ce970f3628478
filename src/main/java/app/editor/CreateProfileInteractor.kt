package app.editor

import app.auth.profile.AuthViewModel
import app.base.Interactor
import com.lorvitia.formandroid.model.request.UserEditRequest
import com.lorvitia.formandroid.model.user.CurrentUser
import com.lorvitia.formandroid.util.repository.UserRepository

class CreateProfileInteractor : AuthViewModel(), Interactor {

    /**
     * The observer given to compositeDisposable is the same object that receives the edit result.
     * showTitledMessage creates a new one for each submission.
     */
    fun requestProfileUpdate(userEditRequest: UserEditRequest, syncObserver: fo.c_2<CurrentUser>) {
        compositeDisposable.d(syncObserver)
        UserRepository.editUser(userEditRequest)
            .y(ho.a_2.b())
            .s(nn.b_2.c())
            .a(syncObserver)
    }
}
