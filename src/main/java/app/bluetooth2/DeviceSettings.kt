/*
 * Turns messages read from the goggles into the app's BasicDeviceSettings record, and names raw
 * messages for logs. Both from-proto converters copy the same eight fields and reduce each
 * last-modified Timestamp to whole epoch seconds; toTimestamp builds a seconds-only Timestamp the
 * other way. unwrapMessage parses a raw notification as a CommandMessage2, then reads its payload
 * as a Command or as a FileChunk, chosen by the command flag. The abstract class holds no state;
 * all of its logic sits in its companion and the nested data class.
 */
package app.bluetooth2

import com.lorvitia.formandroid.util.managers.AppLogger
import com.google.protobuf.Timestamp
import java.time.Instant
import workouts.CommandMessageOuterClass
import workouts.CommandProto
import workouts.BookmarkPresenterImpl as DeviceSettingsProto
import workouts.DeviceStateProto
import workouts.FileTransferProto

abstract class DeviceSettings {

    companion object {
        val TAG = DeviceSettings::class.java.simpleName

        /**
         * Returns the command type name or the chunk data type name. A parse failure in either
         * layer is logged as fatal and swallowed, so the caller gets the initial empty result
         * rather than an exception.
         */
        fun unwrapMessage(byteArray: ByteArray): String {
            var messageType = ""
            try {
                val formMessage = CommandMessageOuterClass.CommandMessage2.parseFrom(byteArray)
                formMessage?.let {
                    if (it.isCommandMessage) {
                        val command = CommandProto.Command.parseFrom(it.data)
                        messageType = command?.commandType.toString()
                    } else {
                        val fileChunk = FileTransferProto.FileChunk.parseFrom(it.data)
                        messageType = fileChunk?.dataType.toString()
                    }
                }
            } catch (ex: Exception) {
                AppLogger.logFatal(TAG, "Cannot unwrap message into FormMessage ${ex.message}")
            }
            return messageType
        }

        fun fromDeviceStateProto(
            deviceSettings: DeviceStateProto.DeviceState
        ): BasicDeviceSettings {
            // Only the seconds of each last-modified Timestamp are kept: a Timestamp of 12 seconds
            // and 700000000 nanos becomes 12.
            return BasicDeviceSettings(
                    softwareVersion = deviceSettings.softwareVersion,
                    serialNumber = deviceSettings.serialNumber,
                    isOobeDone = deviceSettings.isOobeDone,
                    batteryPercentage = deviceSettings.batteryPercentage,
                    displayBrightnessValue = deviceSettings.displayBrightnessValue,
                    displayBrightnessLastModified = deviceSettings.displayBrightnessLastModified.seconds,
                    displayOrientationValue = deviceSettings.displayOrientationValue,
                    displayOrientationLastModified = deviceSettings.displayOrientationLastModified.seconds,
            )
        }

        /**
         * Same field mapping as fromDeviceStateProto, but it reads the Settings message of the
         * aliased proto import.
         */
        fun fromDeviceSettingsProto(
            deviceSettings: DeviceSettingsProto.Settings
        ): BasicDeviceSettings {
            return BasicDeviceSettings(
                    softwareVersion = deviceSettings.softwareVersion,
                    serialNumber = deviceSettings.serialNumber,
                    isOobeDone = deviceSettings.isOobeDone,
                    batteryPercentage = deviceSettings.batteryPercentage,
                    displayBrightnessValue = deviceSettings.displayBrightnessValue,
                    displayBrightnessLastModified = deviceSettings.displayBrightnessLastModified.seconds,
                    displayOrientationValue = deviceSettings.displayOrientationValue,
                    displayOrientationLastModified = deviceSettings.displayOrientationLastModified.seconds,
            )
        }

        fun toTimestamp(instant: Instant?): Timestamp {
            // A null instant gives second 0. Only epochSecond is set, so any sub-second part of
            // the Instant is dropped.
            return Timestamp.newBuilder().setSeconds(instant?.epochSecond ?: 0).build()
        }

    }

    data class BasicDeviceSettings(
        val softwareVersion: String,
        val serialNumber: String,
        val isOobeDone: Boolean,
        val batteryPercentage: Int,
        val displayBrightnessValue: Int,
        val displayBrightnessLastModified: Long,
        val displayOrientationValue: Int,
        val displayOrientationLastModified: Long
    ) {
        /**
         * Returns the same softwareVersion value, typed as nullable.
         */
        val softwareVersion2: String? get() = softwareVersion

        /**
         * The JVM name avoids a clash with the getBatteryPercentage getter that the
         * batteryPercentage property already generates. Java callers use batteryPercentageValue().
         */
        @JvmName("batteryPercentageValue")
        fun getBatteryPercentage(): Int = batteryPercentage
    }
}
