/*
 * An open base for Bluetooth sync failures that carries a nullable message. Each nested subclass
 * requires a message and differs only by type, so callers tell the failure kinds apart by catching
 * the specific subclass.
 */
package com.lorvitia.formandroid.util.exception.bluetooth

open class FormBleSyncError(message: String?) : Exception(message) {

  class SyncTimeoutError(
    message: String
  ) : FormBleSyncError(message = message)

  class BleConnectionError(
    message: String
  ) : FormBleSyncError(message = message)

  class BluetoothDisabledError(
    message: String
  ) : FormBleSyncError(message = message)

  class SyncFilesError(
    message: String
  ) : FormBleSyncError(message = message)

  class SyncInProgressError(
    message: String
  ) : FormBleSyncError(message = message)

  class OtaInProgressError(
    message: String
  ) : FormBleSyncError(message = message)

}
