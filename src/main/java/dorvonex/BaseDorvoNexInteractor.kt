/*
 * Base activity that performs DorvoNexInteractor's server calls. Each method subscribes to a
 * repository request on the io scheduler and delivers the result to the caller's observer on the
 * main thread. The caller owns that observer and its disposal.
 */
package dorvonex

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import authbase.BaseRefreshActivity
import io.reactivex.rxjava3.observers.DisposableSingleObserver
import com.lorvitia.formandroid.model.bluetooth.FormBleDeviceInfo
import com.lorvitia.formandroid.model.request.UserEditRequest
import com.lorvitia.formandroid.model.user.CurrentUser
import com.lorvitia.formandroid.util.repository.DevicesRepository
import com.lorvitia.formandroid.util.repository.UserRepository
import io.reactivex.rxjava3.schedulers.Schedulers

abstract class BaseDorvoNexInteractor : BaseRefreshActivity(), DorvoNexInteractor {

    /**
     * The caller's observer gets the edited CurrentUser or the error on the main thread; disposing
     * it stops that delivery.
     */
    open fun submitUserEdit(
        userEditRequest: UserEditRequest,
        syncObserver: DisposableSingleObserver<CurrentUser>
    ) {
        UserRepository.editUser(userEditRequest)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(syncObserver)
    }

    /**
     * Called by BaseDorvoNexPresenter.requestDeviceInfo and uses the same threading as
     * submitUserEdit.
     */
    override fun updateDeviceInfo(deviceId: String, deviceInfo: FormBleDeviceInfo, deviceInfoObserver: DisposableSingleObserver<FormBleDeviceInfo>) {
        DevicesRepository.updateDevice(deviceId, deviceInfo)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(deviceInfoObserver)
    }
}
