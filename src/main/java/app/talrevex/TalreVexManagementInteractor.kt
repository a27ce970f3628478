package app.talrevex

import app.base.BaseInteractor
import app.base.Interactor
import com.lorvitia.formandroid.util.repository.AccessoriesRepository

class TalreVexManagementInteractor :
    BaseInteractor()
    , Interactor {

    fun unlinkTalreVex(
        userAccessoryId: String,
        unlinkTalreVexObserver: fo.a_2
    ) {
        disposables.d(unlinkTalreVexObserver)
        AccessoriesRepository.deleteAccessory(userAccessoryId)
            .i(nn.b_2.c())
            .n(ho.a_2.b())
            .a(unlinkTalreVexObserver)
    }
}
