package app.syncdevice

import app.base.Interactor
import callback.CompletionCallback
import callback.ResultCallback
import com.lorvitia.formandroid.database.CacheSource
import com.lorvitia.formandroid.model.device.dashboards.DeviceDashboardCategorizedResponse
import com.lorvitia.formandroid.util.repository.DashboardRepository
import com.lorvitia.formandroid.util.repository.DevicesRepository
import interactor.BaseInteractor

/**
 * Loads device details and activates subscriptions. Results go to the callbacks passed in, which
 * the presenter uses.
 */
class SyncDeviceInteractor : BaseInteractor(), Interactor {
    // Only the accessories list is passed on from the combined results
    private fun keepAccessories(response: DeviceDashboardCategorizedResponse, deviceAccessoriesInfo: List<*>): List<*> {
        return deviceAccessoriesInfo
    }

    /**
     * Any error reaches activateSubscriptionObserver. The presenter reads the error's cause
     * message to pick a failure type.
     */
    fun activateSubscription(deviceId: String, activateSubscriptionObserver: CompletionCallback) {
        this.getDisposables().d(activateSubscriptionObserver)
        DevicesRepository.activateSubscription(deviceId)
            .i(nn.b_2.c())
            .n(ho.a_2.b())
            .a(activateSubscriptionObserver)
    }

    /**
     * Combines the dashboard (network first, cache as fallback) with the device's accessories.
     * Only the accessories list reaches deviceDetailsObserver.
     */
    fun loadDeviceDetails(deviceId: String, deviceDetailsObserver: ResultCallback) {
        this.getDisposables().d(deviceDetailsObserver)
        on.m_2.F(
            DashboardRepository.getDashboard(
                CacheSource.CachePolicy.NetworkElseCache,
                CacheSource.ExpiryPeriod.INVALID
            ),
            DevicesRepository.getAccessories(deviceId),
            { response: DeviceDashboardCategorizedResponse, deviceAccessoriesInfo: List<*> ->
                keepAccessories(response, deviceAccessoriesInfo)
            }
        )
            .s(nn.b_2.c())
            .y(ho.a_2.b())
            .a(deviceDetailsObserver)
    }
}
