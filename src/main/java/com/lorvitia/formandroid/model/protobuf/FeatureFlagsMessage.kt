/*
 * Copies the user's stored feature flags into a FeatureSettings protobuf and sends it as a
 * FEATURE_FLAGS data chunk. When no flags are stored, it returns null and builds no message.
 * Targeted logging settings are attached only when targeted logging is present and enabled.
 */
package com.lorvitia.formandroid.model.protobuf

import com.lorvitia.formandroid.util.managers.UserPreferences
import com.google.protobuf.ByteString
import workouts.CommandMessageOuterClass.CommandMessage2
import workouts.FileTransferProto.FileChunk.FileChunkDataType
import workouts.SensorLoggingProto.FeatureSettings

class FeatureFlagsMessage : DataMessage() {
	companion object {
		private fun generateFeatureFlagsMessageBuilder(): FeatureSettings.Builder {
			return FeatureSettings.newBuilder()
		}

		fun generateFeatureFlagsMessage(): CommandMessage2? {
			val settingsMessage: FeatureSettings.Builder = generateFeatureFlagsMessageBuilder()

			// run makes the flags object the receiver, so its properties read unqualified; the
			// return inside exits generateFeatureFlagsMessage itself, so the trailing null is
			// reached only when featureFlags is null.
			UserPreferences.getInstance().featureFlags?.run {
				settingsMessage.setSensorLogging(sensorLogging)
				targetedDataLogging?.let {
					// The enabled flag is written even when it is false; only the start time,
					// duration and mode are skipped in that case.
					settingsMessage.setTargetedSensorDataLogging(it.enabled)
					it.takeIf { it.enabled }?.let { targetedDataLogging ->
						val targetedLoggingSettings = FeatureSettings.TargetedLoggingSettings.newBuilder()
						targetedLoggingSettings.setStartTime(targetedDataLogging.loggingStartTime)
						targetedLoggingSettings.setDuration(targetedDataLogging.loggingDuration)
						// The mode is always TARGETED_26_HZ, whatever the stored logging settings
						// hold.
						targetedLoggingSettings.setMode(FeatureSettings.TargetedLoggingSettings.Mode.TARGETED_26_HZ)
						settingsMessage.setTargetedSettings(targetedLoggingSettings.build())
					}
				}
				settingsMessage.setPlansEnabled(plans)
				settingsMessage.setCalvoZoEnabled(calvoZo)
				settingsMessage.setTrainingPeaksEnabled(trainingPeaks)
				settingsMessage.setSwimStraightEnabled(swimStraight)
				settingsMessage.setSwimStraightLaunchEnabled(swimStraightLaunch)
				settingsMessage.setCalvoZoV2Enabled(calvoZoV2)
				settingsMessage.setHrDynamicSmoothingEnabled(hrDynamicSmoothing)
				settingsMessage.setCalvoZoFreeTrial(calvoZoTrial)
				settingsMessage.setSwimStraightFreeTrial(swimStraightTrial)
				return settingsMessage.buildPartial()?.let { featureFlagsMessage: FeatureSettings ->
					val formMessageData: ByteString = featureFlagsMessage.toByteString()
					generateDataMessage(FileChunkDataType.FEATURE_FLAGS, formMessageData)
				}
			}
			return null
		}
	}
}
