/*
 * Represents one BLE peripheral, either found in a scan or rebuilt from stored device info, and
 * connects to it over LE GATT. The scan constructor parses the advertising bytes for name and
 * serial. The info constructor has no BluetoothDevice, so connecting and bonding do nothing.
 * Writing is allowed once notification on GattChannel.firstCharUuid is enabled, which two
 * AtomicBooleans track. updateDeviceInfo merges incoming info but keeps newer brightness and
 * orientation values.
 */
package com.lorvitia.formandroid.model.bluetooth

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.content.Context

import app.bluetooth2.BleGattCallback
import app.bluetooth2.DeviceSettings.BasicDeviceSettings
import app.bluetooth3.GattChannel

import com.lorvitia.formandroid.model.bluetooth.advertise.FormBleAdvertiseData
import com.lorvitia.formandroid.model.device.AccessoriesInfo
import com.lorvitia.formandroid.model.device.dashboards.DeviceDashboardCategorizedResponse
import com.lorvitia.formandroid.util.managers.AppLogger

import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean

class FormBleDevice {
    /**
     * Every other constructor delegates here, so both flags start false and the name falls back to
     * "Unknown" when the device or its name is null.
     */
    constructor(bluetoothDevice: BluetoothDevice?) {
        mBluetoothDevice = bluetoothDevice
        isReadyToWrite = AtomicBoolean(false)
        devToPhoneNotifyEnabled = AtomicBoolean(false)
        mBleDeviceName = bluetoothDevice?.name ?: "Unknown"
    }

    /**
     * The advertised name overrides the system name set by the delegated constructor; if the
     * advertising data has no name, "Unknown" is used even when a system name existed.
     */
    constructor(bluetoothDevice: BluetoothDevice, rssi: Int, data: ByteArray?) : this(bluetoothDevice) {
        this.mRssi = rssi

        val advertiseData = FormBleAdvertiseData(data)
        this.mBleAdvertiseData = advertiseData

        val deviceName = advertiseData.mDeviceName
        if (deviceName == null) {
            AppLogger.logDebug(TAG, "A proper form device with an unknown name occurred: $advertiseData")
            this.mBleDeviceName = "Unknown"
        } else {
            this.mBleDeviceName = deviceName
        }
        AppLogger.logVerbose(TAG, "FORM device found: $mBleDeviceName")
    }

    /**
     * No BluetoothDevice here, so rssi, advertise data and serial stay empty; the stored name
     * replaces "Unknown" only when it is non-null.
     */
    constructor(
        deviceInfo: FormBleDeviceInfo
    ) : this(null as BluetoothDevice?) {
        deviceInfo.name?.let {
            this.mBleDeviceName = it
        }
        this.deviceInfo = deviceInfo
    }

    /**
     * Manufacturer serial bytes are decoded with the default charset; empty when any link is null,
     * as for info-built devices.
     */
    val deviceSerialNumber: String
        get() {
            return mBleAdvertiseData?.mManufactureData?.mFormSerialNumber?.let { String(it) } ?: ""
        }
    var mBluetoothDevice: BluetoothDevice?
        private set
    private var mRssi: Int? = null
    val rssi: Int?
        get() = mRssi
    var mBleDeviceName: String
    private var mBleAdvertiseData: FormBleAdvertiseData? = null
    /**
     * Set only in charNotificationStatusChanged, copying the current notification flag.
     */
    val isReadyToWrite: AtomicBoolean
    private val devToPhoneNotifyEnabled: AtomicBoolean
    var deviceInfo: FormBleDeviceInfo? = null
        private set


    /**
     * Only the first GattChannel characteristic changes the flag. Any other UUID leaves it
     * unchanged, but isReadyToWrite is still re-synced from it.
     */
    fun charNotificationStatusChanged(charUuid: UUID, isConnected: Boolean) {
        val devToPhoneUUID = GattChannel.firstCharUuid
        if (charUuid == devToPhoneUUID) {
            devToPhoneNotifyEnabled.set(isConnected)
            AppLogger.logVerbose(TAG, "Device to Phone Notification channel opened")
        } else {
            AppLogger.logVerbose(
                TAG,
                "A non dev_to_phone char requesting notification. Method not yet implemented to handle. " +
                        "CharacteristicUUID: $charUuid"
            )
        }
        isReadyToWrite.set(devToPhoneNotifyEnabled.get())
    }

    /**
     * Returns null with no BluetoothDevice or when connectGatt throws IllegalStateException;
     * otherwise the new GATT handle over LE transport.
     */
    fun connectToDevice(
        context: Context,
        gattCallback: BleGattCallback,
        autoConnect: Boolean = false,
    ): BluetoothGatt? {
        AppLogger.logInfo(
            TAG,
            "bluetooth gatt connect to device with autoConnect $autoConnect " +
                    "name ${mBluetoothDevice?.name} $mBleDeviceName ${mBluetoothDevice?.address}"
        )
        return try {
            mBluetoothDevice?.connectGatt(
                context, autoConnect,
                gattCallback, BluetoothDevice.TRANSPORT_LE
            )
        } catch (ex: IllegalStateException) {
            AppLogger.logDebug(TAG, "connectToDevice error ${ex.message}")
            null
        }
    }

    /**
     * Mutates the incoming info, then stores it. For brightness and for orientation, the current
     * value wins only if its timestamp is strictly later. Example: current at 10:05, new at 10:00
     * keeps the old value and time; equal times, a missing timestamp or no current info take the
     * new values.
     */
    fun updateDeviceInfo(newDeviceInfo: FormBleDeviceInfo) {
        deviceInfo?.let { currentDeviceInfo ->
            newDeviceInfo.let { newInfo ->
                newInfo.brightnessUpdatedAt?.let { brightnessTime ->
                    currentDeviceInfo.brightnessUpdatedAt?.let {
                        if (it.isAfter(brightnessTime)) {
                            newInfo.brightness = currentDeviceInfo.brightness
                            newInfo.brightnessUpdatedAt = currentDeviceInfo.brightnessUpdatedAt
                        }
                    }
                }
                newInfo.deviceOrientationUpdatedAt?.let { orientationTime ->
                    currentDeviceInfo.deviceOrientationUpdatedAt?.let {
                        if (it.isAfter(orientationTime)) {
                            newInfo.orientation = currentDeviceInfo.orientation
                            newInfo.deviceOrientationUpdatedAt = currentDeviceInfo.deviceOrientationUpdatedAt
                        }
                    }
                }
            }
        }
        this.deviceInfo = newDeviceInfo
    }

    var basicDeviceSettings: BasicDeviceSettings? = null
    var deviceDashboardSettings: DeviceDashboardCategorizedResponse? = null
    var accessoriesInfo: List<AccessoriesInfo>? = null

    fun bondToDevice() {
        // Does nothing without a BluetoothDevice; the createBond result is ignored.
        mBluetoothDevice?.createBond()
    }

    /**
     * True if info reports heart rate or any accessory is type "heartRate" with model "oh1"; null
     * info or list counts as false.
     */
    fun checkHasHeartRateSensor(): Boolean {
        return deviceInfo?.isHeartRateAvailable == true
                || accessoriesInfo?.any { it.type == "heartRate" && it.model == "oh1" } == true
    }

    companion object {
        private val TAG: String = FormBleDevice::class.java.simpleName
    }
}
