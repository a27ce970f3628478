package dorvonex

import app.base.Interactor
import com.lorvitia.formandroid.model.bluetooth.FormBleDeviceInfo
import io.reactivex.rxjava3.observers.DisposableSingleObserver

/**
 * Data side of a micro sync: stores the changed device settings on the server before they are
 * pushed to the goggles.
 */
interface DorvoNexInteractor : Interactor {
    fun updateDeviceInfo(deviceId: String, deviceInfo: FormBleDeviceInfo, deviceInfoObserver: DisposableSingleObserver<FormBleDeviceInfo>)
}
