package goggles

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.observers.DisposableCompletableObserver as CompletionCallback
import com.lorvitia.formandroid.util.repository.DevicesRepository
import dorvonex.BaseDorvoNexInteractor
import dorvonex.DorvoNexInteractor
import io.reactivex.rxjava3.schedulers.Schedulers

class GogglesSettingsInteractor : BaseDorvoNexInteractor(), DorvoNexInteractor {

    /**
     * Unlink the device.
     *
     * @param deviceId the id of the device to unlink.
     * @param unlinkGogglesObserver callback notifying the success or failure of the unlinking.
     */
    fun unlinkGoggles(deviceId: String, unlinkGogglesObserver: CompletionCallback) {
        // The callback joins compositeDisposable before subscribing, so clearing that composite
        // can dispose it while the device removal is still running.
        compositeDisposable.add(unlinkGogglesObserver)
        DevicesRepository.removeDevice(deviceId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(unlinkGogglesObserver)
    }
}
