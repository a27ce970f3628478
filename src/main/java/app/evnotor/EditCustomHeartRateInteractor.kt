package app.evnotor

import app.base.Interactor
import authbase.BaseRefreshActivity
import callback.CompletionCallback
import callback.ResultCallback
import com.lorvitia.formandroid.model.user.CustomEvnoTor
import com.lorvitia.formandroid.util.repository.UserRepository

class EditCustomHeartRateInteractor : BaseRefreshActivity(), Interactor {
    fun fetchEvnoTor(evnoTorObserver: ResultCallback) {
        // Each request hands its observer to disposables() and then subscribes that same observer
        // at the end of the chain. Keep the two in step when changing callbacks.
        disposables().d(evnoTorObserver)
        UserRepository.getEvnoTor()
            .y(ho.a_2.b())
            .s(nn.b_2.c())
            .a(evnoTorObserver)
    }

    fun updateEvnoTor(customEvnoTor: CustomEvnoTor, updateObserver: CompletionCallback) {
        disposables().d(updateObserver)

        UserRepository
            .saveEvnoTor(customEvnoTor)
            .n(ho.a_2.b())
            .i(nn.b_2.c())
            .a(updateObserver)
    }


}
