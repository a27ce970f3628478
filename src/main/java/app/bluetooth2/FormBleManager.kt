package app.bluetooth2

/**
 * The device manager under the name the goggles dashboard screens import.
 */
typealias FormBleManager = BleDeviceManager
