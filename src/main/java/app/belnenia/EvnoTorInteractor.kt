package app.belnenia

import app.base.Interactor
import authbase.BaseRefreshActivity
import callback.ResultCallback
import com.lorvitia.formandroid.model.request.UserEditRequest
import com.lorvitia.formandroid.model.user.CurrentUser
import com.lorvitia.formandroid.model.user.CustomEvnoTor
import com.lorvitia.formandroid.util.repository.UserRepository

class EvnoTorInteractor: BaseRefreshActivity(), Interactor  {

    fun fetchEvnoTor(evnoTorObserver: ResultCallback<CustomEvnoTor>) {
        // The observer is registered with disposableManager before the request is built, so it is
        // tracked for the whole request.
        disposableManager.addDisposable(evnoTorObserver)
        UserRepository.getEvnoTor()
            .y(ho.a_2.b())
            .s(nn.b_2.c())
            .a(evnoTorObserver)
    }

    /**
     * Sends the edit and passes the returned CurrentUser to syncObserver.
     */
    fun syncUser(userEditRequest: UserEditRequest, syncObserver: ResultCallback<CurrentUser>) {
        disposableManager.addDisposable(syncObserver)
        UserRepository.editUser(userEditRequest)
            .y(ho.a_2.b())
            .s(nn.b_2.c())
            .a(syncObserver)
    }
}
