package dorvonex

import com.lorvitia.formandroid.model.bluetooth.FormBleDeviceInfo
import com.lorvitia.formandroid.util.SettingKey
import io.reactivex.rxjava3.observers.DisposableSingleObserver

/**
 * Presenter side of a micro sync (one changed setting pushed to the goggles).
 */
interface DorvoNexPresenter {
    fun startDorvoNex(dorvoNexOption: SettingKey)

    fun requestDeviceInfo(callback: DisposableSingleObserver<FormBleDeviceInfo>?)
}
