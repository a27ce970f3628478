/*
 * Fetches subscription, device entitlement, swim stat, custom heart-rate zone and feature flag
 * data in parallel, keeps them on one shared instance, then runs a caller-supplied callback on the
 * main thread. Each request logs its own failure, clears its matching Fetched flag and emits an
 * empty default instead, so the zip that joins them can still complete. combineResults stores all
 * five values together only after every request has finished. PreDownloadCallback then invokes the
 * callback on both success and error, so callers should check the flags before trusting the cached
 * properties.
 */
package app.connections

import io.reactivex.rxjava3.observers.DisposableSingleObserver
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import app.bluetooth2.BleDeviceManager
import app.bluetooth2.BleSyncManager
import com.lorvitia.formandroid.model.device.DeviceEntitlementProtobufResponse
import com.lorvitia.formandroid.model.device.SwimStatProtobufResponse
import com.lorvitia.formandroid.model.subscriptions.SubscriptionProtobufResponse
import com.lorvitia.formandroid.model.user.CustomEvnoTor
import com.lorvitia.formandroid.model.user.FeatureFlags
import com.lorvitia.formandroid.util.managers.AppLogger
import com.lorvitia.formandroid.util.repository.DevicesRepository
import com.lorvitia.formandroid.util.repository.SubscriptionsRepository
import com.lorvitia.formandroid.util.repository.UserRepository

class ProtobufPreloader {
    /**
     * Starts as an empty response and keeps an empty one when its request fails, because the error
     * handler's default is what combineResults stores.
     */
    var subscriptionResponse: SubscriptionProtobufResponse = SubscriptionProtobufResponse("")
        private set

    var entitlementResponse: DeviceEntitlementProtobufResponse = DeviceEntitlementProtobufResponse("")
        private set

    var swimStatResponse: SwimStatProtobufResponse = SwimStatProtobufResponse("")
        private set

    var evnoTor: CustomEvnoTor = CustomEvnoTor()
        private set

    /**
     * Written only by combineResults and has no public getter, unlike the other cached values.
     */
    private var featureFlags: FeatureFlags = FeatureFlags()

    // Cleared when the matching request fails, set again when it succeeds.
    var subscriptionFetched: Boolean = true
    var entitlementFetched: Boolean = true
    var swimStatFetched: Boolean = true
    var evnoTorFetched: Boolean = true
    var featureFlagsFetched: Boolean = true

    fun preDownloadProtobuf(lambda: () -> Unit) {
        // doOnSuccess sits before onErrorReturn, so the fallback value emitted after a failure
        // does not pass through it and cannot set the flag back to true.
        val subscription = SubscriptionsRepository.instance.subscriptionProtobuf.doOnSuccess {
            subscriptionFetched = true
        }.onErrorReturn(::onSubscriptionError)

        // If there is no device manager, device or device info, an empty id is used and the
        // entitlement request is still made with it.
        val deviceInfoId: String = (BleDeviceManager.getInstance()?.device?.deviceInfo?.id ?: "")
        val entitlement = DevicesRepository.getDeviceEntitlement(deviceInfoId).doOnSuccess {
            entitlementFetched = true
        }.onErrorReturn(::onEntitlementError)

        val swimStat = UserRepository.getSwimStatProtobuf().doOnSuccess {
            swimStatFetched = true
        }.onErrorReturn(::onSwimStatError)

        val heartRate = UserRepository.getEvnoTor().doOnSuccess {
            evnoTorFetched = true
        }.onErrorReturn(::onEvnoTorError)

        val featureFlags = UserRepository.getUserAppProperties().doOnSuccess {
            featureFlagsFetched = true
        }.onErrorReturn(::onFeatureFlagsError)

        // Because every source swaps errors for a default, the zip emits once all five have
        // finished, passing their values in argument order to combineResults.
        val allRequestsCompleted = Single.zip(
            subscription,
            entitlement,
            swimStat,
            heartRate,
            featureFlags,
        ) { subscriptionProtobufResponse, deviceEntitlementProtobufResponse, swimStatProtobufResponse, customEvnoTor, featureFlags ->
            combineResults(
                subscriptionProtobufResponse,
                deviceEntitlementProtobufResponse,
                swimStatProtobufResponse,
                customEvnoTor,
                featureFlags
            )
        }

        // subscribeOn starts the requests on the io scheduler, and observeOn moves the callback
        // onto the main thread.
        allRequestsCompleted
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(PreDownloadCallback(lambda))
    }

    /**
     * Each error handler follows the same pattern: log, clear its flag, and return an empty value
     * so the zip keeps going.
     */
    private fun onSubscriptionError(throwable: Throwable): SubscriptionProtobufResponse {
        AppLogger.logDebug(BleSyncManager.tag, "Error fetching subscription protobuf ${throwable.message}")

        subscriptionFetched = false
        return SubscriptionProtobufResponse("")
    }

    private fun onEntitlementError(throwable: Throwable): DeviceEntitlementProtobufResponse {
        AppLogger.logDebug(BleSyncManager.tag, "Error fetching entitlement protobuf ${throwable.message}")

        entitlementFetched = false
        return DeviceEntitlementProtobufResponse("")
    }

    private fun onSwimStatError(throwable: Throwable): SwimStatProtobufResponse {
        AppLogger.logDebug(TAG, "Error fetching swim stat protobuf: ${throwable.message}")
        swimStatFetched = false
        return SwimStatProtobufResponse("")
    }

    private fun onEvnoTorError(throwable: Throwable): CustomEvnoTor {
        AppLogger.logDebug(TAG, "Error fetching Custom Heart Rate Zones: ${throwable.message}")
        evnoTorFetched = false
        return CustomEvnoTor()
    }

    private fun onFeatureFlagsError(throwable: Throwable): FeatureFlags {
        AppLogger.logDebug(TAG, "Error fetching Feature Flags: ${throwable.message}")
        featureFlagsFetched = false
        return FeatureFlags()
    }

    private fun combineResults(
        subscriptionProtobufResponse: SubscriptionProtobufResponse,
        deviceEntitlementProtobufResponse: DeviceEntitlementProtobufResponse,
        swimStatProtobufResponse: SwimStatProtobufResponse,
        customEvnoTor: CustomEvnoTor,
        featureFlags: FeatureFlags,
    ): Boolean {

        subscriptionResponse = subscriptionProtobufResponse
        entitlementResponse = deviceEntitlementProtobufResponse
        swimStatResponse = swimStatProtobufResponse
        evnoTor = customEvnoTor
        this.featureFlags = featureFlags

        // The Boolean only signals completion; it is always true.
        return true
    }

    /**
     * Both paths call the same lambda, so the caller continues either way and has to read the
     * Fetched flags to tell real data from defaults.
     */
    class PreDownloadCallback(private val lambda: () -> Unit) : DisposableSingleObserver<Boolean>() {

        override fun onSuccess(result: Boolean) {
            AppLogger.logInfo(TAG, "preDownloadProtobuf successful")
            lambda.invoke()
        }

        override fun onError(e: Throwable) {
            AppLogger.logError(TAG, "preDownloadProtobuf failed", e)
            lambda.invoke()
        }
    }

    companion object {
        private val TAG: String = ProtobufPreloader::class.java.simpleName

        private var instance: ProtobufPreloader? = null

        /**
         * The first call creates the shared instance, and later calls return that same object.
         */
        fun getInstance(): ProtobufPreloader {
            if (instance == null) {
                instance = ProtobufPreloader()
            }
            return instance ?: ProtobufPreloader()
        }
    }
}
