package app.quavoro

import app.base.BaseInteractor
import app.base.Interactor
import com.lorvitia.formandroid.model.accessories.UserAccessory
import com.lorvitia.formandroid.model.accessories.UserAccessoryRequest
import com.lorvitia.formandroid.model.request.ExternalServicesSettings
import com.lorvitia.formandroid.util.repository.AccessoriesRepository
import com.lorvitia.formandroid.util.repository.ExternalServicesRepository
import fo.c_2
import ho.a_2
import nn.b_2

class QuavoRoInteractor : BaseInteractor(), Interactor {

    /**
     * Sends the request through AccessoriesRepository.addAccessory; the result or error reaches
     * updateWatchObserver, the same object handed to compositeDisposable first.
     */
    fun updateAccessory(
        userAccessoryRequest: UserAccessoryRequest,
        updateWatchObserver: c_2<UserAccessory>,
    ) {
        compositeDisposable.d(updateWatchObserver)
        AccessoriesRepository.addAccessory(userAccessoryRequest)
            .y(a_2.b())
            .s(b_2.c())
            .a(updateWatchObserver)
    }

    /**
     * Fetches the external service settings; the result or error reaches externalServicesObserver.
     */
    fun fetchExternalServices(externalServicesObserver: c_2<ExternalServicesSettings>) {
        compositeDisposable.d(externalServicesObserver)
        ExternalServicesRepository.getExternalServicesSettings()
            .y(a_2.b())
            .s(b_2.c())
            .a(externalServicesObserver)
    }
}
