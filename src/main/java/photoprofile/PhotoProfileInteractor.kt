package photoprofile

import app.base.BaseInteractor
import app.base.Interactor
import com.lorvitia.formandroid.model.request.UserEditRequest
import com.lorvitia.formandroid.model.user.CurrentUser
import com.lorvitia.formandroid.util.repository.UserRepository
import fo.c_2

class PhotoProfileInteractor : BaseInteractor(), Interactor {
    fun updateUser(userEditRequest: UserEditRequest, syncObserver: c_2<CurrentUser>) {
        // The observer is registered with compositeDisposable before the edit request is built and
        // subscribed with it.
        compositeDisposable.d(syncObserver)
        UserRepository.editUser(userEditRequest)
                .y(ho.a_2.b())
                .s(nn.b_2.c())
                .a(syncObserver)
    }
}
