/*
 * An open exception with no message. Its nested OTA error types extend FormBleSyncError rather
 * than this class, so a catch for FormBleSyncError receives them.
 */
package com.lorvitia.formandroid.util.exception.bluetooth

open class FormBleOtaError : Exception() {

  class OtaTimeoutError protected constructor() : FormBleSyncError(null)

  class OtaConnectionCancelError(
    message: String
  ) : FormBleSyncError(message = message)

  class OtaConnectionDropError(
    message: String
  ) : FormBleSyncError(message = message)

}
