/*
 * Assembles the DeviceState protobuf message sent to the device. It starts with the phone's
 * current time and time-zone data, then adds display, effortless-sync, magnetic-field and
 * heart-rate settings from the connected device's cached info. Last, it adds the user's
 * alleNorEnabled flag. generateDeviceSettingsMessage is the entry point, and the private helpers
 * write into the single builder it passes them. Each device setting is written only when its
 * source value is non-null, so absent values stay at protobuf defaults.
 */
package com.lorvitia.formandroid.model.protobuf.v2

import app.bluetooth2.BleDeviceManager
import com.lorvitia.formandroid.model.bluetooth.FormBleDeviceInfo
import com.lorvitia.formandroid.util.managers.UserManager
import com.google.protobuf.Timestamp
import java.time.Instant
import java.util.Date
import java.util.TimeZone
import workouts.DeviceStateProto.DeviceState
import workouts.DeviceStateProto.DeviceState.DisplayBrightness
import workouts.DeviceStateProto.DeviceState.DisplayOrientation
import workouts.DeviceStateProto.DeviceState.EffortlessSyncState

class DeviceSettingsV2Message {
    companion object{


        /**
         * Only whole seconds are kept; the nanosecond part of the Instant is dropped.
         */
        private fun getProtobufTimestamp(time: Instant): Timestamp {
            return Timestamp.newBuilder().setSeconds(time.epochSecond).build()
        }

        private fun setBrightnessSetting(builder: DeviceState.DeviceStateBuilder, deviceInfo: FormBleDeviceInfo){

            // Only the exact values 0, 25, 50, 75 and 100 map to their own level; any other value,
            // such as 60, falls back to LEVEL_50. A null brightness leaves the field unset.
            deviceInfo.brightness?.toInt()?.let { brightness ->
                val brightnessLevel = when (brightness){
                    0 -> DisplayBrightness.LEVEL_0
                    25 -> DisplayBrightness.LEVEL_25
                    50 -> DisplayBrightness.LEVEL_50
                    75 -> DisplayBrightness.LEVEL_75
                    100 -> DisplayBrightness.LEVEL_100
                    else -> {DisplayBrightness.LEVEL_50}
                }
                builder.setDisplayBrightness(brightnessLevel)
            }

            deviceInfo.brightnessUpdatedAt?.let {
                builder.setDisplayBrightnessLastModified(getProtobufTimestamp(it))
            }

        }

        private fun setOrientationSetting(builder: DeviceState.DeviceStateBuilder, deviceInfo: FormBleDeviceInfo){

            // Any value other than exactly "left" is sent as RIGHT, and a null orientation leaves
            // the field unset.
            deviceInfo.orientation?.let { orientation ->
                builder.setDisplayOrientation(if (orientation=="left") DisplayOrientation.LEFT else DisplayOrientation.RIGHT)
            }

            deviceInfo.deviceOrientationUpdatedAt?.let {
                builder.setDisplayOrientationLastModified(getProtobufTimestamp(it))
            }
        }

        fun generateDeviceSettingsMessage(): DeviceState{

            val tz: TimeZone = TimeZone.getDefault()
            val now: Date = Date()
            // getOffset returns milliseconds and includes any daylight-saving shift in effect at
            // this instant. For example, a zone at UTC-5 during daylight time gives -14,400,000
            // ms, which is sent as -14400 seconds.
            val offsetTime: Int = tz.getOffset(now.time) / 1000
            val daylightSavings: Boolean = tz.inDaylightTime(now)
            val timeOfDay: Timestamp = Timestamp.newBuilder().setSeconds(Instant.now().epochSecond).build()

            val builder = DeviceState.newBuilder()

            builder.setTimeOfDay(timeOfDay)
            builder.setTimezoneOffset(offsetTime)
            builder.setDaylightSavings(daylightSavings)

            // With no device or device info, only the time fields and alleNorEnabled are filled.
            BleDeviceManager.getInstance()?.device?.deviceInfo?.let{ deviceInfo ->
                setBrightnessSetting(builder, deviceInfo)
                setOrientationSetting(builder, deviceInfo)

                deviceInfo.globalConfiguration?.let { config ->

                    builder.setEffortlessSyncMinBatteryPercent(config.effortlessSyncMinBatteryPercent)
                    builder.setEffortlessSyncMinActivities(config.effortlessSyncMinActivities)
                    builder.setEffortlessSyncAdvertiseDuration(config.effortlessSyncAdvertiseDuration)
                    builder.setEffortlessSyncState(if (config.effortlessSyncEnabled) EffortlessSyncState.ENABLED else EffortlessSyncState.DISABLED)

                }

                // The location message is attached whenever the field object exists, even if east,
                // north and vertical are all null and none of its fields get set.
                deviceInfo.locationMagField?.let{ locationMagField ->
                    val locationBuilder = DeviceState.Location.newBuilder()
                    locationMagField.east?.let{   eastValue -> locationBuilder.setEast(eastValue.toFloat()) }
                    locationMagField.north?.let{   northValue -> locationBuilder.setNorth(northValue.toFloat()) }
                    locationMagField.vertical?.let{   verticalValue ->locationBuilder.setVertical(verticalValue.toFloat()) }
                    builder.setLocationMagField(locationBuilder.build())
                }

                // A null heart-rate flag is sent as disabled.
                builder.setHrSensorEnabled(deviceInfo.isAlwaysOnHeartRateEnabled ?: false)

            }

            builder.setAlleNorEnabled(UserManager.getInstance().currentUser.alleNorDetection)


            // buildPartial does not check required fields, so fields left unset above do not cause
            // an exception here.
            return builder.buildPartial()
        }

    }

}
