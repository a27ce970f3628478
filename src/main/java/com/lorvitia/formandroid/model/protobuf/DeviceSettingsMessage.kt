/*
 * Builds the device-settings payload from the clock, the time zone and the stored info of the
 * device held by BleDeviceManager, then sends it as a DEVICE_SETTINGS data chunk.
 * generateDeviceSettingsMessage sets the time fields first. It applies brightness and orientation
 * through the two builder extensions only when device info exists. It always marks battery
 * percentage as enabled and the settings as synced. All timestamps carry whole epoch seconds only.
 */
package com.lorvitia.formandroid.model.protobuf

import com.lorvitia.formandroid.model.bluetooth.FormBleDeviceInfo
import com.google.protobuf.ByteString
import com.google.protobuf.Timestamp
import app.bluetooth2.BleDeviceManager
import java.time.Instant
import java.util.Date
import java.util.TimeZone
import workouts.CommandMessageOuterClass.CommandMessage2
import workouts.BookmarkPresenterImpl as DeviceSettingsProto
import workouts.FileTransferProto.FileChunk.FileChunkDataType

class DeviceSettingsMessage : DataMessage() {

	companion object {
		private fun genericDeviceSettingsMessageBuilder(): DeviceSettingsProto.Settings.SettingsBuilder {
			return DeviceSettingsProto.Settings.newBuilder()
		}

		/**
		 * Only epochSecond is copied, so sub-second precision is dropped: an Instant 12.7 s after
		 * the epoch becomes seconds 12 with nanos left at zero.
		 */
		private fun getProtobufTimestamp(time: Instant): Timestamp {
			return Timestamp.newBuilder().setSeconds(time.epochSecond).build()
		}

		/**
		 * Maps the stored brightness to one of five levels by exact match on its Int value; any
		 * other value, e.g. 30, falls back to LEVEL_50. A null brightness leaves the field unset,
		 * and the last-modified time is copied independently when present.
		 */
		private fun DeviceSettingsProto.Settings.SettingsBuilder.setBrightnessSetting(deviceInfo: FormBleDeviceInfo) {
			deviceInfo.brightness?.let { brightness ->
				when (brightness.toInt()) {
					0 -> setDisplayBrightness(DeviceSettingsProto.Settings.BrightnessLevel.LEVEL_0)
					25 -> setDisplayBrightness(DeviceSettingsProto.Settings.BrightnessLevel.LEVEL_25)
					50 -> setDisplayBrightness(DeviceSettingsProto.Settings.BrightnessLevel.LEVEL_50)
					75 -> setDisplayBrightness(DeviceSettingsProto.Settings.BrightnessLevel.LEVEL_75)
					100 -> setDisplayBrightness(DeviceSettingsProto.Settings.BrightnessLevel.LEVEL_100)
					else -> setDisplayBrightness(DeviceSettingsProto.Settings.BrightnessLevel.LEVEL_50)
				}
			}
			deviceInfo.brightnessUpdatedAt?.let { brightnessUpdatedAt ->
				setDisplayBrightnessLastModified(getProtobufTimestamp(brightnessUpdatedAt))
			}
		}

		/**
		 * Only the exact lowercase string "left" gives LEFT; any other non-null value, including
		 * "Left", becomes RIGHT. A null orientation leaves the field unset, while its modification
		 * time is still copied on its own when present.
		 */
		private fun DeviceSettingsProto.Settings.SettingsBuilder.setOrientationSetting(deviceInfo: FormBleDeviceInfo) {
			deviceInfo.orientation?.let { orientation ->
				setDisplayOrientation(
					if (orientation == "left") {
						DeviceSettingsProto.Settings.Orientation.LEFT
					} else {
						DeviceSettingsProto.Settings.Orientation.RIGHT
					},
				)
			}
			deviceInfo.deviceOrientationUpdatedAt?.let { deviceOrientationUpdatedAt ->
				setDisplayOrientationLastModified(getProtobufTimestamp(deviceOrientationUpdatedAt))
			}
		}

		/**
		 * utcNow supplies the time of day, while currLocalDate is the instant used to look up the
		 * zone offset and daylight saving, so the two are used independently.
		 */
		fun generateDeviceSettingsMessage(utcNow: Instant, timeZone: TimeZone, currLocalDate: Date): CommandMessage2? {
			val currTimestamp = Timestamp.newBuilder().setSeconds(utcNow.epochSecond).build()
			// getOffset returns milliseconds, including any daylight-saving shift, so dividing by
			// 1000 gives seconds; for example, UTC+5:30 gives 19800000 ms, which becomes 19800.
			val timezoneOffsetSeconds = (timeZone.getOffset(currLocalDate.time) / 1000)
			val isDaylightSavingsTime = timeZone.inDaylightTime(currLocalDate)
			// Null when there is no manager instance, no device or no device info; brightness and
			// orientation are then left out.
			val deviceInfo = BleDeviceManager.getInstance()?.device?.deviceInfo

			val settingsMessage = DeviceSettingsMessage.genericDeviceSettingsMessageBuilder().apply {
				setTimeOfDay(currTimestamp)
				setTimezoneOffset(timezoneOffsetSeconds)
				setIsDaylightSavings(isDaylightSavingsTime)
				deviceInfo?.run {
					setBrightnessSetting(this)
					setOrientationSetting(this)
				}
				setBatteryPercentageEnabled(true)
				setIsSynced(true)
			}.buildPartial()

			return settingsMessage?.let { settingsMessage ->
				val formMessageData: ByteString = settingsMessage.toByteString()
				generateDataMessage(FileChunkDataType.DEVICE_SETTINGS, formMessageData)
			}
		}
	}
}
