/*
 * Turns a selected swim category into a pair of dashboards plus a flag saying whether the user has
 * a matching linked device. Dashboard settings come from the connected device if it holds them,
 * and otherwise from the repository through the interactor. Then an accessory list is loaded, and
 * an inner observer picks the first dashboard of each of two categories and calls the view. Only
 * SWIM_SPA_PARTNER and OPEN_WATER lead to a view call. A failed dashboard load is only logged,
 * while a failed accessory load still shows the dashboards with the flag false.
 */
package dashboard

import app.base.BasePresenter
import app.bluetooth2.BleDeviceManager
import io.reactivex.rxjava3.observers.DisposableSingleObserver
import com.lorvitia.formandroid.database.CacheSource
import com.lorvitia.formandroid.model.accessories.UserAccessory
import com.lorvitia.formandroid.model.device.dashboards.DeviceDashboardCategorizedResponse
import com.lorvitia.formandroid.model.device.dashboards.DeviceDashboardResponse
import com.lorvitia.formandroid.util.SwimEnvironment
import com.lorvitia.formandroid.util.managers.AppLogger

class GogglesDashboardsPresenter(private val gogglesDashboardsView: GogglesDashboardsView) :
    BasePresenter(GogglesDashboardsInteractor()),
    GogglesDashboardsPresenterContract {

    /**
     * The constructor passes a new GogglesDashboardsInteractor to the base class, so this cast
     * back to the concrete type succeeds and gives access to the two load methods.
     */
    private val interactor: GogglesDashboardsInteractor = getInteractor() as GogglesDashboardsInteractor

    companion object {
        val TAG = GogglesDashboardsPresenter::class.java.simpleName
    }

    /**
     * Both sources end in loadCategory with the same categorized settings, so device and
     * repository results are handled alike from there on.
     */
    override fun onSwimCategorySelected(swimCategory: SwimEnvironment) {
        //Use the dashboard settings cached on the connected device if there are any
        val cachedDashboards: DeviceDashboardCategorizedResponse? =
            BleDeviceManager.getInstance()
                ?.getDevice()
                ?.deviceDashboardSettings

        // A missing manager, device or settings all fall through the safe calls to the repository
        // load, which uses CacheElseNetwork and a one-week expiry.
        cachedDashboards?.let {
            loadCategory(swimCategory, it)
        } ?: run {
            //Not available on the device, load them from the repository
            interactor?.loadDashboards(
                CacheSource.CachePolicy.CacheElseNetwork,
                CacheSource.ExpiryPeriod.ONE_WEEK, SingleDashboardCategoryObserver(swimCategory)
            )
        }
    }

    /**
     * Carries the requested category across the asynchronous dashboard load, so loadCategory can
     * branch on it when the settings arrive.
     */
    inner class SingleDashboardCategoryObserver (private val swimCategory: SwimEnvironment) : DisposableSingleObserver<DeviceDashboardCategorizedResponse>() {

        override fun onSuccess(dashboardSettings: DeviceDashboardCategorizedResponse) {
            loadCategory(swimCategory, dashboardSettings)
        }

        override fun onError(e: Throwable) {
            // No view call follows, so a failed settings load gives the tap no visible result.
            AppLogger.logDebug(TAG, "onError in getDashboardSettings: " + e.message)
        }
    }

    private fun loadCategory(
        swimCategory: SwimEnvironment,
        categorizedResponse: DeviceDashboardCategorizedResponse
    ) {
        // Each handled category loads accessories with the same cache settings but a different
        // observer, and that observer decides which two dashboards to pick.
        when (swimCategory) {
            SwimEnvironment.SWIM_SPA_PARTNER -> {
                interactor?.loadAccessories(
                    CacheSource.CachePolicy.CacheElseNetwork,
                    CacheSource.ExpiryPeriod.ONE_WEEK, WearableResponseObserver(categorizedResponse)
                )
            }

            SwimEnvironment.OPEN_WATER ->{
                //Pass in the category
                interactor?.loadAccessories(
                    CacheSource.CachePolicy.CacheElseNetwork,
                    CacheSource.ExpiryPeriod.ONE_WEEK,
                    OpenWaterWearableResponseObserver(categorizedResponse)
                )

            }


            // These categories produce nothing; the fragment only requests SWIM_SPA_PARTNER and
            // OPEN_WATER.
            SwimEnvironment.POOL,
                SwimEnvironment.OPEN_WATER_GPS, SwimEnvironment.NONE,
                SwimEnvironment.SWIM_SPA_NON_PARTNER, -> {
            }



        }
    }

    /**
     * Picks the partner and generic spa dashboards; first() throws NoSuchElementException if the
     * settings hold no dashboard for either category.
     */
    inner class WearableResponseObserver(val categorizedResponse: DeviceDashboardCategorizedResponse) :
        DisposableSingleObserver<List<UserAccessory>>() {

        override fun onSuccess(accessoryList: List<UserAccessory>) {
            //Check if list contains wearable
            val partnerTalreVexDashboard =
                categorizedResponse.getDashboardListByCategory(SwimEnvironment.SWIM_SPA_PARTNER.value).first()
            val genericTalreVexDashboard = categorizedResponse.getDashboardListByCategory(
                SwimEnvironment.SWIM_SPA_NON_PARTNER.value
            ).first()

            // True when at least one accessory is flagged isTalreVex; an empty list, or two
            // accessories without the flag, gives false.
            val hasLinkedTalreVexDevice = accessoryList.any { it.isTalreVex }
            gogglesDashboardsView.showTalreVexDashboards(
                partnerTalreVexDashboard,
                genericTalreVexDashboard,
                hasLinkedTalreVexDevice
            )
        }

        /**
         * Logs the error, then still shows both spa dashboards to the view, with the linked-device
         * flag false.
         */
        override fun onError(e: Throwable) {
            AppLogger
                .logDebug(TAG, "onError in getAccessoryList: " + e.message)
            val partnerTalreVexDashboard: DeviceDashboardResponse =
                categorizedResponse.getDashboardListByCategory(SwimEnvironment.SWIM_SPA_PARTNER.value)
                    .first()
            val genericTalreVexDashboard: DeviceDashboardResponse =
                categorizedResponse.getDashboardListByCategory(SwimEnvironment.SWIM_SPA_NON_PARTNER.value)
                    .first()


            gogglesDashboardsView.showTalreVexDashboards(
                partnerTalreVexDashboard,
                genericTalreVexDashboard,
                false
            )
        }
    }


    /**
     * Follows the same steps as WearableResponseObserver, but for the OPEN_WATER and
     * OPEN_WATER_GPS dashboards.
     */
    inner class OpenWaterWearableResponseObserver(val categorizedResponse: DeviceDashboardCategorizedResponse) :
        DisposableSingleObserver<List<UserAccessory>>() {

        override fun onSuccess(accessoryList: List<UserAccessory>) {
            //Check if list contains wearable
            val openWaterDashboard =
                categorizedResponse.getDashboardListByCategory(SwimEnvironment.OPEN_WATER.value).first()
            val openGpsWaterDashboard = categorizedResponse.getDashboardListByCategory(
                SwimEnvironment.OPEN_WATER_GPS.value
            ).first()

            // True if any accessory passes this wearable check; otherwise, including for an empty
            // list, it is false.
            val hasLinkedWearable = accessoryList.any { it.isGarminWatch }
            gogglesDashboardsView.showOpenWaterDashboards(
                openWaterDashboard,
                openGpsWaterDashboard,
                hasLinkedWearable
            )
        }

        /**
         * Logs the error, then shows both open water dashboards with the flag false.
         */
        override fun onError(e: Throwable) {
            AppLogger
                .logDebug(TAG, "onError in getAccessoryList: " + e.message)
            val openWaterDashboard: DeviceDashboardResponse =
                categorizedResponse.getDashboardListByCategory(SwimEnvironment.OPEN_WATER.value)
                    .first()
            val openGpsWaterDashboard: DeviceDashboardResponse =
                categorizedResponse.getDashboardListByCategory(SwimEnvironment.OPEN_WATER_GPS.value)
                    .first()


            gogglesDashboardsView.showOpenWaterDashboards(
                openWaterDashboard,
                openGpsWaterDashboard,
                false
            )
        }
    }

}
